package com.mm.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mm.androidapp.R;

/**
 * <b>getPathOfSaveBitmapImage</b> is a Java class that converts a base-64 string to a Bitmap and saves it
 *  to a local Path and returns that path of the saved image
 */
public class getPathOfSaveBitmapImage {
	
	  Activity activity;
	  String Path,encodedBitmap, Filename;
	  ImageView image;
	  DisplayImageOptions options;
	  ImageLoader imageLoader;
	  RelativeLayout.LayoutParams params;
	  View convertView;
	/**
	 * Constructor for <b>getPathOfSaveBitmapImage</b> 
	 * @param activity <b>Activity</b>
	 * @param image <b>ImageView</b>
	 * @param c_id <b>String</b>
	 * @param encodedBitmap <b>String</b>
	 * @param view <b>View</b>
	 */
	public getPathOfSaveBitmapImage(Activity activity, ImageView image,String c_id,String encodedBitmap,View view)
	{
		this.activity=activity;
		this.image=image;
		this.encodedBitmap=encodedBitmap;
		Filename=c_id;
		this.convertView=view;
		imageLoader=ImageLoader.getInstance();
		DisplayImageOptions.Builder builder=new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.default_placeholder);
		builder.showImageForEmptyUri(R.drawable.default_placeholder);
		builder.showImageOnFail(R.drawable.default_placeholder);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		options=builder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	  * Async call to convert the encoded Bitmap to an Image and Save it to SD card location
	  * @see getPathOfSaveBitmapImage#getPath(Bitmap)
	  */ 
	
	public void executeAsync(){
		new SaveBitmapAsync(this).execute();
	}
	
	
	/**
	  * Saves the given Bitmap as an Image to the SD card location
	  * @return absolute path of the saved image <b>String</b>
	  */ 
	
	
	public String getPath(Bitmap profPhoto)
	{
		 File file;
		 FileOutputStream out;
		 
	
		 String storeDirectory = Environment.getExternalStoragePublicDirectory(
			        Environment.DIRECTORY_PICTURES).toString() +StringLookupOne.decrypt("");
		 File store = new File(storeDirectory);
		 store.mkdirs();
		 String cleanName=Filename.replaceAll(StringLookupOne.decrypt(""),StringLookupOne.decrypt(""));
			
		 String imageName = storeDirectory +cleanName+ StringLookupOne.decrypt("");
		 file = new File(imageName);
	    if(file.exists()){
	       if(file.delete()){
	        try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	    	   
	        
	       }
	       else{
	       return file.getAbsolutePath();
	       
	       }
	    }
	    										
	    
	 	else{
	 		try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				
			}
	 	}
	    
	    try {
	        out = new FileOutputStream(file);
	        profPhoto.compress(Bitmap.CompressFormat.PNG, 90, out);
	        out.flush();  
	        out.close();
	    	
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return file.getAbsolutePath();
	}

}
