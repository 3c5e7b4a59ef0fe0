package com.mm.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

	/**
	 * <b>SaveBitmapAsync</b> is a Async Class that will be executed to convert a base64-string into a bitmap and then saving it to a SDcard location
	 */
	class SaveBitmapAsync extends AsyncTask<Object, Object, Object>{
		
		/**
		 * Reference to the instance whose bitmap is decoded and saved
		 */
		final getPathOfSaveBitmapImage outer;

		/**
		 * Constructor
		 * @param getPathOfSaveBitmapImage {@link getPathOfSaveBitmapImage}
		 */
		SaveBitmapAsync(getPathOfSaveBitmapImage getPathOfSaveBitmapImage) {
			outer=getPathOfSaveBitmapImage;
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			Bitmap StoredBitmap;
            Object Ex=null;
			try{
			StoredBitmap = GlobalFunctions.decodeBase64toBitmap(outer.encodedBitmap);
			outer.Path=outer.getPath(StoredBitmap);    
			Ex=true;
			}
			catch(Exception e){
			Ex=e;	
			}
		

			return Ex;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			if(!(result instanceof Exception)){
			outer.imageLoader.displayImage(DownloadAndSave.MyTabsCounter.decrypt("")+outer.Path, outer.image, outer.options);
			outer.convertView.setTag(DownloadAndSave.MyTabsCounter.decrypt("")+outer.Path);
			
			}
		}
	
	}
