package com.mm.utils;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadAndSave {
	Activity activity;
	String link;
	DownloadCompleteListener callback;
	public File f;

	public DownloadAndSave(Activity byContext, String forLink,
			DownloadCompleteListener byCallback) {
		activity = byContext;
		link = forLink;
		callback = byCallback;
	}


	public static void CopyStream(InputStream is, OutputStream os) {
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
		} catch (Exception pror) {

		}
	}
	
	public void executeAsync () {
		new DownloadAsync(this).execute();
	}

	public File mDownloadAndSave() {
		String imageFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + DownloadAndSave$MyTabsCounter.decrypt("");
		File imageFolder = new File(imageFolderPath);
		imageFolder.mkdirs();
						
		String imageFilePath = imageFolderPath + System.currentTimeMillis() + DownloadAndSave$MyTabsCounter.decrypt("");
		File imageFile = new File(imageFilePath);
		try {
			imageFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		try {
			URL url = new URL(link);

			InputStream pic = url.openStream();
			FileOutputStream streamOut = new FileOutputStream(imageFile);
			CopyStream(pic, streamOut);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	
		
		return imageFile;
	}

	public interface DownloadCompleteListener {

		public void onDownloadComplete(File downloadedFile);
		public void onError(Exception exception);
	}

}
