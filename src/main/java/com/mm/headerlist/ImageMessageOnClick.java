package com.mm.headerlist;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.androidapp.MyMessageConversationActivity;
import com.mm.androidapp.R;
import com.mm.custom.ColorAnimation;
import com.mm.utils.GlobalFunctions;

import uk.co.senab.photoview.PhotoViewAttacher;

import unnamed.DisplayOptions;
import unnamed.DisplayOptionsBuilder;
import unnamed.ImageLoader;
import unnamed.LoadFailure;
import unnamed.LoadListener;

public class ImageMessageOnClick {
	PhotoViewAttacher mAttacher;
	MyMessageConversationActivity activity;
	ImageLoader imageLoader;
	DisplayOptions options;
	RelativeLayout relImageMessageResizeable;
	ImageView imgResizeableMessage;

	public ImageMessageOnClick(MyMessageConversationActivity activity) {
		this.activity = activity;
		imageLoader = ImageLoader.a();
		DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
		builder.loadingImageRes = 2130838948;
		builder.emptyUriImageRes = 2130838948;
		builder.failImageRes = 2130838948;
		builder.cacheInMemory = true;
		builder.cacheOnDisk = true;
		builder.considerExifParams = true;

		options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
		relImageMessageResizeable = (RelativeLayout) activity
				.findViewById(R.id.relImageMessageResizeable);
		imgResizeableMessage = (ImageView) activity
				.findViewById(R.id.imgResizeableMessage);
	}

	public void loadImage(String url) {
		imageLoader.a(url, imgResizeableMessage, options,
				new LoadListener() {

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
					}

					@Override
					public void onLoadingComplete(String arg0, View arg1,
							Bitmap bm) {
						int width = bm.getWidth();
						int height = bm.getHeight();
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgResizeableMessage
								.getLayoutParams();
						params.height = height
								* ((GlobalFunctions
										.getScreenWidth(activity)) * 9 / 10)
								/ width;
						imgResizeableMessage.setLayoutParams(params);
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
							LoadFailure arg2) {
					}

					@Override
					public void onLoadingStarted(String arg0, View arg1) {
					}
				});
		mAttacher = new PhotoViewAttacher(imgResizeableMessage);
		relImageMessageResizeable.setClickable(true);
		relImageMessageResizeable.setVisibility(View.VISIBLE);
		ColorAnimation color = new ColorAnimation(activity, Color.parseColor(ColorLookup.unscramble("")), Color.parseColor(ColorLookup.unscramble("")), relImageMessageResizeable);
		color.animate();
	}

	public boolean onback() {
		if (relImageMessageResizeable.getVisibility() == View.VISIBLE) {
			relImageMessageResizeable.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT,
					RelativeLayout.TRUE);
			imgResizeableMessage.setLayoutParams(params);
			return true;
		} else
			return false;
	}
}
