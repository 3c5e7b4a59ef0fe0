/*
 * Feeds a grid from a list of CityDetail items, loading each item's url into a recycled row
 * through the shared image loader. It uses the same drawable, caching, EXIF and RGB_565 options as
 * the URL grids. Each row carries a ProgressBar that a per-bind loading listener hides once the
 * load completes, fails or is cancelled. Rows are inflated from item_city_detail and reused
 * through a ViewHolder kept in the row tag, and getItemId returns the position itself.
 */
package com.mm.adapter;

import com.mm.androidapp.R;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mm.bean.CityDetail;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class GridViewCityAdapter extends BaseAdapter
{
	
	private ArrayList<CityDetail> images;
	Activity activity;

	ImageLoader imageLoader;
	LayoutInflater inflater;
	DisplayImageOptions options;
	public GridViewCityAdapter(Activity context,
			ArrayList<CityDetail> postImages) {
		this.activity = context;
		this.images = postImages;
		
        imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(R.drawable.loading);
		optionsBuilder.showImageForEmptyUri(R.drawable.loading);
		optionsBuilder.showImageOnFail(R.drawable.loading);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.considerExifParams(true);
		options = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		// The service name is produced by decryptString, and the result is cast to LayoutInflater;
		// getView uses it for every new row.
		inflater = (LayoutInflater) context.getSystemService(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));

	}
	@Override
	public int getCount() {
		// The list passed in is used directly, so later changes to it show only after
		// notifyDataSetChanged.
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as IDs, so an item's ID shifts when items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		if (row == null) {
			// Only a fresh row is inflated; a recycled one already holds its views in the tag.
			row = inflater.inflate(R.layout.item_city_detail, parent, false);
			holder = new ViewHolder(this);
			holder.image = (ImageView) row.findViewById(R.id.imgViewcd);	
			holder.pbarimagecd = (ProgressBar) row.findViewById(R.id.pbarimagecd);	
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		// The listener captures this bind's holder, so whichever callback ends the load hides the
		// bar in that same row.
		imageLoader.displayImage(images.get(position).url,
				holder.image, options,new ImageLoadingListener() {

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						holder.pbarimagecd.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri,
							View view, Bitmap loadedImage) {
						holder.pbarimagecd.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingFailed(String imageUri,
							View view, FailReason failReason) {
						holder.pbarimagecd.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingStarted(String imageUri,
							View view) {
					}
				});
			row.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
		return row;
	}

	static class ViewHolder {
		ImageView image;
		final GridViewCityAdapter adapter;
		ProgressBar pbarimagecd;

		ViewHolder(GridViewCityAdapter gridviewcityadapter)
		{
			adapter = gridviewcityadapter;
		}
	}
}
