/*
 * Lists the coin packages as rows with an image, a formatted coin count and a price line, and
 * starts a purchase when a row is tapped. Before starting the purchase through the given
 * PurshaseClass, the click handler stores the chosen package's days, id and store id on
 * CoinsActivity.
 */
package com.mm.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.PurshaseClass;
import com.mm.androidapp.CoinsActivity;
import com.mm.androidapp.R;
import com.mm.bean.Packagee;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CoinsAdapter extends BaseAdapter {
	CoinsActivity activity;
	PurshaseClass Purchase;
	LayoutInflater inflater;
	ArrayList<Packagee> Packages;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	public CoinsAdapter(CoinsActivity coinsActivity, ArrayList<Packagee> Packagees,
			PurshaseClass purshase) {
		this.activity = coinsActivity;
		this.Purchase = purshase;
		this.Packages = Packagees;
		inflater = activity.getLayoutInflater();
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);
		options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public int getCount() {
		return Packages.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the package object itself, unlike getItemId, which returns the position.
		return Packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.coins_item, null);
		final TextView description = (TextView) vi.findViewById(R.id.description);
		TextView price = (TextView) vi.findViewById(R.id.price);
		ImageView imageview = (ImageView) vi.findViewById(R.id.coins);
		imageLoader.displayImage(Packages.get(position).image, imageview, options);
		GlobalFunctions.setFont(activity, description);
		GlobalFunctions.setFontBold(activity, price);
		// The coin string is parsed as an int and grouped with US separators, so "12000" shows as
		// "12,000". A non-numeric value makes parseInt throw.
		price.setText(NumberFormat.getNumberInstance(Locale.US)
				.format(Integer.parseInt(Packages.get(position).coins)));
		// The price string is parsed as a float and passed into a format pattern, which is
		// appended to a fixed prefix.
		description.setText(AdapterStringDecryptor.decrypt("")
				+ String.format(AdapterStringDecryptor.decrypt(""),
				Float.parseFloat(Packages.get(position).price)));
		// The row's current position is stored as its tag, so a reused row's click resolves to the
		// package it now shows.
		vi.setTag(position);
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Purchasing goes ahead only when the account check passes; otherwise a short
				// toast asks the user to add a Google account.
				if (GlobalFunctions.checkgGoogleAccount(activity)) {
					LocalyticsUtils.addEvent(InstaAdapter$OnFireAdapter.decryptString(""));
					int i = (Integer) v.getTag();
					activity.offre = Packages.get(i).getDays();
					activity.packageId = Packages.get(i).getId();
					activity.packageBundle = Packages.get(i).getAndroidid();
					// flagEndAsync is called only when the helper exists, and it runs before the
					// new purchase starts.
					if (Purchase.mHelper != null) Purchase.mHelper.flagEndAsync();
					Purchase.Purchasing(Packages.get(i).getAndroidid());
				} else {
					Toast.makeText(activity,
							activity.getResources().getString(R.string.addGoogleaccount), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		return vi;
	}
}
