/*
 * Serves a fixed three-page pager of premium images, each page a pager_premium layout whose
 * ImageView is filled by the shared ImageLoader. Every page uses one ImageResizingListener, which,
 * once a bitmap arrives, resizes the ImageView to three tenths of the screen width while keeping
 * the image's aspect ratio. Pages are added to the container on instantiation and removed again in
 * destroyItem.
 */
package com.mm.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.androidapp.R;
import com.mm.utils.GlobalFunctions;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class PremiumPagerAdapter extends PagerAdapter {

	Activity activity;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	LayoutInflater mLayoutInflater;

	public PremiumPagerAdapter(Activity a) {
		this.activity = a;

		mLayoutInflater = (LayoutInflater) activity.getSystemService(InstaAdapter$OnFireAdapter.decryptString(""
				));
		// Unlike OnFireAdapter, this does not initialize the loader, so the singleton must already
		// be initialized before any page is instantiated.
		imageLoader = ImageLoader.getInstance();

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.considerExifParams(true);
		options = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public int getCount() {

		// The page count is fixed at three, matching the three cases in instantiateItem.
		return 3;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the inflated root views, so the layout's root must be a RelativeLayout for
		// this cast and the one in destroyItem.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		final View itemView = mLayoutInflater.inflate(R.layout.pager_premium,
				container, false);

		ImageView imageView = (ImageView) itemView.findViewById(R.id.premIma);

		switch (position) {
		case 0:
			imageLoader.displayImage(InstaAdapter$OnFireAdapter.decryptString(""),
					imageView, options, listener);
			break;
		case 1:
			imageLoader.displayImage(InstaAdapter$OnFireAdapter.decryptString(""),
					imageView, options, listener);
			break;
		case 2:
			imageLoader.displayImage(InstaAdapter$OnFireAdapter.decryptString(""),
					imageView, options, listener);
			break;
		}

		// The page is attached here and the same view is returned as its key object.
		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((RelativeLayout) object);
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists before any page
	 * is instantiated.
	 */
	ImageLoadingListener listener = new ImageResizingListener(this);

	static class ImageResizingListener implements ImageLoadingListener {
		final PremiumPagerAdapter adapter;

		ImageResizingListener(PremiumPagerAdapter adapter) {
			this.adapter=adapter;
		}

		public void onLoadingStarted(String imageUri, View view) {
		}

		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			int originalWidth = loadedImage.getWidth();
			int originalHeight = loadedImage.getHeight();
			// With a screen width of 1080, width is 1080*3/10 = 324; an 800x600 bitmap then gets
			// height 600*324/800 = 243. Integer division truncates both steps.
			int width=GlobalFunctions.getScreenWidth(adapter.activity)*3/10;
			int height = (originalHeight * width) / originalWidth;
			// The ImageView's parent must be a RelativeLayout for this cast to hold.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			view.setLayoutParams(layoutParams);
		}

		public void onLoadingCancelled(String imageUri, View view) {
		}
	}
}
