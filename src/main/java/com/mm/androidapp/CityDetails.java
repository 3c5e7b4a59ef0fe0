/*
 * Shows one city, with its name as text and its image loaded by Universal Image Loader. The image
 * is stretched to the full screen width while keeping its aspect ratio. The CityBean arrives
 * serialized in the launching intent's extras. The display options give placeholders for loading,
 * empty and failed states, caching in memory and on disk, and EXIF-aware decoding.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.bean.CityBean;
import com.mm.utils.GlobalFunctions;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CityDetails extends Activity{

	CityBean city;
	Activity activity;
	ImageView imgCityDetail;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	
	protected void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		setContentView(R.layout.city_detail);
		activity = this;
		
		imageLoader = ImageLoader.getInstance();
		
		DisplayImageOptions.Builder configBuilder = new DisplayImageOptions.Builder();
		configBuilder.showImageOnLoading(R.drawable.default_image_pocketbook);
		configBuilder.showImageForEmptyUri(R.drawable.default_image_pocketbook);
		configBuilder.showImageOnFail(R.drawable.failed_border_background);
		configBuilder.cacheInMemory(true);
		configBuilder.cacheOnDisk(true);
		configBuilder.considerExifParams(true);

		// RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, so decoded bitmaps take
		// half the memory.
		options = configBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// The launching intent must carry extras that hold a serialized CityBean. getExtras()
		// returns null when there are none, and this line then throws.
		city = (CityBean) getIntent().getExtras().getSerializable(StringDecryptor.decrypt(""));
		
		imgCityDetail = (ImageView) findViewById(R.id.imgCityDetail);
		
		TextView txtCountry = (TextView) findViewById(R.id.txtCountry);
		GlobalFunctions.setFont(activity, txtCountry);
		txtCountry.setText(city.name);
		displayImage();
	}
	
	private void displayImage()
	{
		imageLoader.displayImage(city.image, imgCityDetail, options, new ImageLoadingListener() 
		{
			@Override
			public void onLoadingCancelled(String imageUri, View view) {}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				int OriginalWidth = loadedImage.getWidth();
				int OriginalHeight = loadedImage.getHeight();
				
				int width = GlobalFunctions.getScreenWidth(activity);
				// The height keeps the image's ratio at screen width. An 800x600 image on a
				// 1080-wide screen gives 1080*600/800 = 810.
				int height = (width*OriginalHeight)/OriginalWidth;
				
				LinearLayout.LayoutParams paramsImg = (LinearLayout.LayoutParams) imgCityDetail.getLayoutParams();
				paramsImg.height = height;
				imgCityDetail.setLayoutParams(paramsImg);
				imgCityDetail.setImageBitmap(loadedImage);
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {}
		});
	}
}
