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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageMessageOnClick {
	PhotoViewAttacher mAttacher;
	MyMessageConversationActivity activity;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	RelativeLayout relImageMessageResizeable;
	ImageView imgResizeableMessage;

	public ImageMessageOnClick(MyMessageConversationActivity activity) {
		this.activity = activity;
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.default_placeholder);
		builder.showImageForEmptyUri(R.drawable.default_placeholder);
		builder.showImageOnFail(R.drawable.default_placeholder);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);

		options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
		relImageMessageResizeable = (RelativeLayout) activity
				.findViewById(R.id.relImageMessageResizeable);
		imgResizeableMessage = (ImageView) activity
				.findViewById(R.id.imgResizeableMessage);
	}

	public void loadImage(String url) {
		imageLoader.displayImage(url, imgResizeableMessage, options,
				new ImageLoadingListener() {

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
							FailReason arg2) {
					}

					@Override
					public void onLoadingStarted(String arg0, View arg1) {
					}
				});
		mAttacher = new PhotoViewAttacher(imgResizeableMessage);
		relImageMessageResizeable.setClickable(true);
		relImageMessageResizeable.setVisibility(View.VISIBLE);
		ColorAnimation color = new ColorAnimation(activity, Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), relImageMessageResizeable);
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
