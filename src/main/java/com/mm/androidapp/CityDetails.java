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

import unnamed.DisplayOptions;
import unnamed.DisplayOptionsBuilder;
import unnamed.FailReason;
import unnamed.ImageLoader;
import unnamed.ImageLoadingListener;

public class CityDetails extends Activity{

	CityBean city;
	Activity activity;
	ImageView imgCityDetail;
	ImageLoader imageLoader;
	DisplayOptions options;
	
	protected void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		setContentView(R.layout.city_detail);
		activity = this;
		
		imageLoader = ImageLoader.getInstance();
		
		DisplayOptionsBuilder configBuilder = new DisplayOptionsBuilder();
		configBuilder.loadingImage = R.drawable.default_image_pocketbook;
		configBuilder.emptyImage = R.drawable.default_image_pocketbook;
		configBuilder.failImage = R.drawable.failed_border_background;
		configBuilder.cacheInMemory = true;
		configBuilder.cacheOnDisk = true;
		configBuilder.considerExif = true;

		options = configBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		city = (CityBean) getIntent().getExtras().getSerializable(TravelFragment$QuestionFragment$1.C(""));
		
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
