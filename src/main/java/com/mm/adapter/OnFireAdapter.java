/*
 * Feeds a StaggeredGridView with profile cells built from an OnFireBean list, each showing an
 * image loaded through the shared Universal Image Loader, a name and a score. checkIfEmpty puts a
 * single placeholder bean into a missing or empty list. AddToList drops that placeholder before
 * appending, and removeItem restores it once the last entry is removed. getView binds cells
 * through a ViewHolder kept in the view tag and stores the position on the cell's content panel.
 * GridItemClickListener reads that position back and forwards taps to the grid's own item-click
 * handling.
 */
package com.mm.adapter;

import TouchListeners.OnTouchlistener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.mm.androidapp.R;
import com.mm.bean.OnFireBean;
import com.mm.bean.Profile;
import com.mm.utils.GlobalFunctions;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class OnFireAdapter extends BaseAdapter {

	/**
	 * Backing list: the caller's list unless checkIfEmpty replaced it, and getOnFires hands out
	 * this same instance.
	 */
	ArrayList<OnFireBean> OnFires;

	LayoutInflater inflater;

	StaggeredGridView grid;

	Activity activity;

	ImageLoader imageLoader;

	DisplayImageOptions options;

	String type;

	int gridPercentageParentWidth;

	/**
	 * Placeholder bean created by checkIfEmpty; AddToList compares the only remaining item against
	 * it to decide whether to discard it.
	 */
	OnFireBean empty;

	public OnFireAdapter(Activity a, ArrayList<OnFireBean> users,
			StaggeredGridView staggeredGridView,
			String type) {
		OnFires = users;
		activity = a;
		this.type = type;
		grid = staggeredGridView;
		inflater = (LayoutInflater) activity
				.getSystemService(InstaAdapter$OnFireAdapter.decryptString(""));
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so it is configured only on first use and later
		// adapters reuse that configuration.
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(activity));

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();

		// The grey pen drawable stands in while loading, for an empty URI and on failure.
		optionsBuilder.showStubImage(R.drawable.pen_grey);
		optionsBuilder.showImageForEmptyUri(R.drawable.pen_grey);
		optionsBuilder.showImageOnFail(R.drawable.pen_grey);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.considerExifParams(true);
		// RGB_565 stores two bytes per pixel instead of four, halving bitmap memory at the cost of
		// alpha.
		options = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();

		checkIfEmpty();

	}

	// keeps a placeholder item in the list when there is nothing to show
	private void checkIfEmpty() {
		// Both branches give the adapter a fresh list holding one placeholder, so getCount returns
		// 1 instead of 0; an empty list passed by the caller is replaced, not filled.
		if (OnFires == null) {
			OnFires = new ArrayList<OnFireBean>();
			empty = new OnFireBean();
			empty.id = InstaAdapter$OnFireAdapter.decryptString("");
			Profile profile = new Profile();
			profile.setName(activity.getResources().getString(
					R.string.profiles_search_empty));
			OnFires.add(empty);
		} else if (OnFires.size() == 0) {
			OnFires = new ArrayList<OnFireBean>();
			empty = new OnFireBean();
			empty.id = InstaAdapter$OnFireAdapter.decryptString("");

			OnFires.add(empty);
		}
	}

	public void AddToList(ArrayList<OnFireBean> users, Activity activity) {
		// Only a list of exactly one item equal to the placeholder is cleared, so real entries are
		// never removed here; new users are then appended in their given order.
		if (OnFires.size() == 1)
			if (OnFires.get(0).equals(empty))
				OnFires.remove(0);

		for (int i = 0; i < users.size(); i++) {
			OnFires.add(users.get(i));
		}

	}

	// return number of items of the list
	@Override
	public int getCount() {
		return OnFires.size();
	}

	// return object associated to position
	@Override
	public Object getItem(int position) {
		return OnFires.get(position);
	}

	// return id of object associated to position
	@Override
	public long getItemId(int position) {
		// Item ids are positions, so an item's id shifts when earlier items are removed.
		return position;
	}

	public ArrayList<OnFireBean> getOnFires() {
		return OnFires;
	}

	// return line View
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// check if the cell is recycled

		if (convertView == null) {

			// New cells are inflated with the parent only for layout params, not attached; the
			// holder caches the child lookups in the view tag so recycled cells skip findViewById.
			convertView = inflater.inflate(
					R.layout.cell_profile_grid_listing_1, parent, false);
			// get all visual component from the cell
			holder = new ViewHolder(this);

			holder.img = (ImageView) convertView
					.findViewById(R.id.cell_profile_img_stagered);
			holder.name = (TextView) convertView
					.findViewById(R.id.cell_profile_name_base_and_age);
			holder.match = (TextView) convertView
					.findViewById(R.id.cell_profile_name_base_score);
			holder.panel_content = (LinearLayout) convertView
					.findViewById(R.id.cell_panel_content);

			holder.txtNBWantedAndGenerous = (TextView) convertView
					.findViewById(R.id.nb_wanted__and_gener);

			GlobalFunctions.setFontPercentage(activity, holder.match);
			holder.match.setTextColor(activity.getResources().getColor(
					R.color.pink_dark));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A recycled cell may have shown any position, so every field is rebound below; the
		// counter text is hidden on every bind.
		holder.txtNBWantedAndGenerous.setVisibility(View.GONE);

		String url = "";

		url = OnFires.get(position).profileImage;
		// Image paths not starting with the expected prefix get that prefix prepended to form the
		// load URL.
		if (!url.startsWith(InstaAdapter$OnFireAdapter.decryptString("")))
			url = InstaAdapter$OnFireAdapter.decryptString("") + OnFires.get(position).profileImage;

		imageLoader.displayImage(url, holder.img, options);

		// name
		holder.name.setText(OnFires.get(position).name);

		holder.match.setText(OnFires.get(position).score
				+ InstaAdapter$OnFireAdapter.decryptString(""));

		// The position stored on the panel is what GridItemClickListener reads back; a fresh touch
		// and click listener are attached on each bind.
		holder.panel_content.setTag(position);
		holder.panel_content.setOnTouchListener(new OnTouchlistener(
				holder.panel_content));
		holder.panel_content.setOnClickListener(new GridItemClickListener(this));

		return convertView;
	}

	public void removeItem(String profileId) {
		int index = 0;
		// Linear scan for the first item whose id matches; if none does, index ends at the list
		// size and nothing is removed.
		while (index < OnFires.size()
				&& !(OnFires.get(index).id.equals(profileId))) {
			index++;
		}
		if (index < OnFires.size()) {
			OnFires.remove(OnFires.get(index));
		}
		// Restores the placeholder when this removal emptied the list.
		checkIfEmpty();
	}

	static class GridItemClickListener implements View.OnClickListener {
		final OnFireAdapter adapter;

		GridItemClickListener(OnFireAdapter adapter) {
			this.adapter=adapter;
		}

		public void onClick(View v) {
			int position = (Integer) v.getTag();
			// Routes the tap through the grid so its registered item-click listener receives the
			// position and the grid's id for it.
			adapter.grid.performItemClick(null, position,adapter.grid.getItemIdAtPosition(position));
		}
	}

	static class ViewHolder {
		ImageView img;
		LinearLayout panel_content;
		TextView name;
		TextView match;
		TextView txtNBWantedAndGenerous;
		final OnFireAdapter adapter;

		ViewHolder(OnFireAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
