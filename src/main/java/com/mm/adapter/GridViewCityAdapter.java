package com.mm.adapter;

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

import unnamed.fZ;
import unnamed.ga;
import unnamed.gb;
import unnamed.go;
import unnamed.gW;

public class GridViewCityAdapter extends BaseAdapter
{
	
	private ArrayList<CityDetail> images;
	Activity activity;

	gb imageLoader;
	LayoutInflater inflater;
	fZ options;
	public GridViewCityAdapter(Activity context,
			ArrayList<CityDetail> postImages) {
		this.activity = context;
		this.images = postImages;
		
        imageLoader = gb.a();
		ga optionsBuilder = new ga();
		optionsBuilder.a = R.drawable.loading;
		optionsBuilder.b = R.drawable.loading;
		optionsBuilder.c = R.drawable.loading;
		optionsBuilder.h = true;
		optionsBuilder.i = true;
		optionsBuilder.m = true;
		options = optionsBuilder.a(Bitmap.Config.RGB_565).a();
		
		inflater = (LayoutInflater) context.getSystemService(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decrypt(""));

	}
	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		GridViewCityAdapter$ViewHolder holder;
		if (row == null) {
			row = inflater.inflate(R.layout.item_city_detail, parent, false);
			holder = new GridViewCityAdapter$ViewHolder(this);
			holder.image = (ImageView) row.findViewById(R.id.imgViewcd);	
			holder.pbarimagecd = (ProgressBar) row.findViewById(R.id.pbarimagecd);	
			row.setTag(holder);
		} else {
			holder = (GridViewCityAdapter$ViewHolder) row.getTag();
		}
		imageLoader.a(images.get(position).url,
				holder.image, options,new gW() {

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
							View view, go failReason) {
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
}
