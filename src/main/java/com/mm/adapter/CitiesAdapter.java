package com.mm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.androidapp.CityDetails;
import com.mm.androidapp.R;
import com.mm.bean.CityBean;
import com.mm.utils.GlobalFunctions;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * City cards (picture and name) of the travel page, three to a row.
 */
public class CitiesAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<CityBean> cities;
	String mode;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	/**
	 * The list is kept, not copied, so cities added here later through AddToList appear in the
	 * cards once the adapter is told of the change.
	 */
	public CitiesAdapter(Activity activity, ArrayList<CityBean> cities, String mode) {
		this.activity = activity;
		this.cities = cities;
		this.mode = mode;
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(R.drawable.default_image_pocketbook);
		optionsBuilder.showImageForEmptyUri(R.drawable.default_image_pocketbook);
		optionsBuilder.showImageOnFail(R.drawable.failed_border_background);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.considerExifParams(true);
		// RGB_565 takes two bytes per pixel instead of four, which halves the memory each cached
		// picture uses.
		options = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Appends to the list the adapter shows; nothing is redrawn until notifyDataSetChanged is
	 * called.
	 */
	public void AddToList(ArrayList<CityBean> list, Activity activity) {
		cities.addAll(list);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public CityBean getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids stay stable only while cities are appended at the
		// end.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// The list reuses rows, so text, picture and listener are all set again below and a reused
		// row shows no stale city.
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.travel_list_item, parent, false);
		}
		ImageView image = (ImageView) row.findViewById(R.id.imgView);
		TextView name = (TextView) row.findViewById(R.id.name);
		CityBean city = cities.get(position);
		name.setText(city.name);
		GlobalFunctions.setFont(activity, name);
		imageLoader.displayImage(city.image, image, options);
		// A new listener is set on each bind, so a reused row opens the city it shows now.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, CityDetails.class);
				intent.putExtra(AdapterStringDecryptor.decrypt(""), city);
				activity.startActivity(intent);
			}
		});
		return row;
	}
}
