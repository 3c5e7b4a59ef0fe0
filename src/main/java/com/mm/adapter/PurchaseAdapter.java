/*
 * Lists purchasable packages, one cell each, showing a package image loaded via ImageLoader, a
 * promo badge, the coin amount, the name and the price. Each cell stores its position in its tag
 * and gets a PurchaseAdapter$1 click listener. That listener reads this adapter's activity,
 * Packages and Purchase fields to start a purchase, so those fields are the state the two classes
 * share.
 */
package com.mm.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.PurshaseClass;
import com.mm.androidapp.R;
import com.mm.bean.Packagee;
import com.mm.utils.GlobalFunctions;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PurchaseAdapter extends BaseAdapter {

	Activity activity;
	ArrayList<Packagee> Packages;
	LayoutInflater inflater;
	PurshaseClass Purchase;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	public PurchaseAdapter(Activity a, ArrayList<Packagee> Package,
			PurshaseClass pc) {

		activity = a;
		Packages = Package;
		inflater = activity.getLayoutInflater();
		Purchase = pc;

		imageLoader = ImageLoader.getInstance();

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.considerExifParams(true);
		options = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {

		return Packages.size();
	}

	@Override
	public Object getItem(int position) {

		// Items are not exposed this way; the click listener reads Packages directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflated without a parent, so the layout params on the XML root are not applied; child
		// views are looked up again on every call because no holder is cached.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.cell_purchase_cokens, null);

		TextView price = (TextView) convertView
				.findViewById(R.id.cell_purchase_coken_price);
		TextView title_package_end = (TextView) convertView
				.findViewById(R.id.title_package_end);
		TextView title_package_start = (TextView) convertView
				.findViewById(R.id.title_package_start);
		TextView coken = (TextView) convertView
				.findViewById(R.id.cell_purchase_coken_coken);
		ImageView img_package = (ImageView) convertView
				.findViewById(R.id.cell_purchase_coken_img_package);
		ImageView img_sale = (ImageView) convertView
				.findViewById(R.id.cell_purchase_coken_img_promo);

		// The promo badge shows only when isPromo equals one fixed string; any other value hides
		// it, which also clears the badge on a recycled cell.
		if(Packages.get(position).isPromo.equals(InstaAdapter$OnFireAdapter.decryptString("")))
		img_sale.setVisibility(View.VISIBLE);
		else
		img_sale.setVisibility(View.GONE);
		
		imageLoader.displayImage(Packages.get(position).image,
				img_package, options);

		GlobalFunctions.setFont(activity, title_package_end);
		GlobalFunctions.setFont(activity, title_package_start);
		GlobalFunctions.setFont(activity, price);
		GlobalFunctions.setFontBold(activity, coken);

		// coins must parse as an int or parseInt throws; it is shown with US grouping, so "12000"
		// becomes "12,000".
		coken.setText(NumberFormat.getNumberInstance(Locale.US).format(
				Integer.parseInt(Packages.get(position).coins)));

		title_package_end.setText(Packages.get(position).getName());

		// price is parsed as a float and formatted with a fixed pattern after a fixed prefix; a
		// non-numeric price throws NumberFormatException.
		price.setText(InstaAdapter$OnFireAdapter.decryptString("")
				+ String.format(InstaAdapter$OnFireAdapter.decryptString(""), Float
						.parseFloat(Packages.get(position).price)));

		// The position tag is how PurchaseAdapter$1 finds the chosen package; a new listener is
		// attached on every bind.
		convertView.setTag(position);
		convertView.setOnClickListener(new PurchaseAdapter$1(this));

		return convertView;
	}

}
