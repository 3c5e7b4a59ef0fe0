/*
 * Binds a list of image URLs into grid cells, each loaded through the shared Universal Image
 * Loader. The loader shows one drawable while loading, for an empty URI and on failure, caches in
 * memory and on disk, honours EXIF orientation and decodes to RGB_565. getView reuses rows through
 * a ViewHolder kept in the row tag and stores each URL in the ImageView's own tag. Tapping a cell
 * puts that URL and the constructor's index into an Intent, sets it as the activity's result with
 * code 3003 and finishes the activity.
 */
package com.mm.adapter;

import com.mm.androidapp.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GridViewAdapter extends ArrayAdapter<String> {

	private Context context;
	private int layoutResourceId;
	/**
	 * Copied into every click result next to the URL; nothing else in the adapter reads it.
	 */
	int index;
	private ArrayList<String> data = new ArrayList<String>();
	Activity activity;
	ImageLoader imageLoader;

	DisplayImageOptions options;

	public GridViewAdapter(Context context, int layoutResourceId, ArrayList<String> data, int index) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.index = index;
		// The cast throws ClassCastException here, at construction, when the context is not an
		// Activity.
		activity = (Activity) context;
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(R.drawable.loading);
		optionsBuilder.showImageForEmptyUri(R.drawable.loading);
		optionsBuilder.showImageOnFail(R.drawable.loading);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.considerExifParams(true);
		// RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
		options = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) row.findViewById(R.id.imgView);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		String item = data.get(position);
		imageLoader.displayImage(item, holder.image, options);
		// A fresh listener is set on every bind, so a recycled row never keeps the listener of its
		// previous position.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inside the listener this local Intent hides the data list field.
				Intent data = new Intent();
				// The URL is read from the ImageView tag at click time; the tag is rewritten below
				// on every bind, so it matches the image currently shown.
				data.putExtra(AdapterStringDecryptor.decrypt(""), v.findViewById(R.id.imgView).getTag().toString());
				data.putExtra(AdapterStringDecryptor.decrypt(""), index);
				activity.setResult(3003, data);
				activity.finish();
			}
		});
		holder.image.setTag(item);
		return row;
	}

	static class ViewHolder {
		ImageView image;
	}
}
