/*
 * Backs an Android list of albums, inflating one row per album that shows its name, image count
 * and a cover loaded through Universal Image Loader. A null or empty list is replaced by a single
 * placeholder album named with an error or no-results message. Rows whose id matches one of three
 * decoded ids show only their name and accept no clicks. Other rows carry the album id in their
 * view tag, and a click opens FacebookPhotosActivity with that id and the adapter's index under
 * request code 3003.
 */
package com.mm.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.androidapp.FacebookPhotosActivity;
import com.mm.androidapp.R;
import com.mm.bean.FacebookAlbum;
import com.mm.bean.FriendRequest;
import com.mm.utils.GlobalFunctions;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FacebookAlbumsAdapter extends BaseAdapter {

	Activity activity;
	LayoutInflater inflater;
	ArrayList<FacebookAlbum> listItems;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	int index;
	
	/**
	 * The placeholder album created by the most recent checkIfEmpty call that replaced the list.
	 */
	FacebookAlbum empty;

	public FacebookAlbumsAdapter(ArrayList<FacebookAlbum> list,
			Activity activity, int index) {

		this.activity = activity;
		this.listItems = list;
		this.index = index;
		// checkIfEmpty reads resources through activity, so activity must be assigned before this
		// call.
		checkIfEmpty();
		inflater = (LayoutInflater) activity
				.getSystemService(AdapterStringDecryptor.decrypt(""));

		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder dis = new DisplayImageOptions.Builder();
		dis.showStubImage(R.drawable.default_placeholder);
		dis.showImageForEmptyUri(R.drawable.default_placeholder);
		dis.showImageOnFail(R.drawable.default_placeholder);
		dis.cacheInMemory(true);
		dis.cacheOnDisc(true);
		dis.considerExifParams(true);
		// One placeholder covers loading, empty URIs and failures. RGB_565 stores two bytes per
		// pixel where ARGB_8888 stores four.
		options = dis.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Builds a new list rather than adding to the caller's list, so a list passed in stays
	 * unchanged.
	 */
	private void checkIfEmpty() {
		if (listItems == null) {
			listItems = new ArrayList<FacebookAlbum>();
			empty = new FacebookAlbum();
			empty.setId(AdapterStringDecryptor.decrypt(""));
			empty.setName(activity.getResources().getString(R.string.error_message));
			listItems.add(empty);
		}
		else if (listItems.size()==0) {
			listItems = new ArrayList<FacebookAlbum>();
			empty = new FacebookAlbum();
			empty.setId(AdapterStringDecryptor.decrypt(""));
			empty.setName(activity.getResources().getString(R.string.no_result_message));
			listItems.add(empty);
		}
	}
	
	@Override
	public int getCount() {

		return listItems.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position as an Integer, not the album.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_item_facebook, null);
		}

		TextView titleTextView = (TextView) vi
				.findViewById(R.id.album_title_text);
		titleTextView.setTextSize(18);

		ImageView coverImageView = (ImageView) vi
				.findViewById(R.id.cover_image);

		if (listItems.get(position).getId().equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""))
				|| listItems.get(position).getId().equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""))
				|| listItems.get(position).getId().equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""))){
			coverImageView.setVisibility(View.GONE);
			titleTextView.setText(listItems.get(position).getName());
			// Clearing the listener matters because a recycled view may still carry one from an
			// album row.
			vi.setOnClickListener(null);
		}
		else {
			coverImageView.setVisibility(View.VISIBLE);
			titleTextView.setText(listItems.get(position).getName()
					+ FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")
					+ listItems.get(position).getImageCount()
					+ FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
			imageLoader.displayImage(listItems.get(position).getCoverImage(),
					coverImageView, options);
			// The listener reads the id from the view at click time, so a recycled row opens the
			// album it currently shows.
			vi.setTag(listItems.get(position).getId());

			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(activity,
							FacebookPhotosActivity.class);                  
					intent.putExtra(AdapterStringDecryptor.decrypt(""), v
							.getTag().toString());
					intent.putExtra(AdapterStringDecryptor.decrypt(""), index);
					activity.startActivityForResult(intent, 3003);
				}
			});
		}
		GlobalFunctions.setFont(activity, titleTextView);
		return vi;
	}
	
	public void AddToList(ArrayList<FriendRequest> new_list, Activity activity) {

	}

	public void RemoveEndList() {

	}

	public void removeItem(String id) {

		int i = 0;
		// Linear scan that stops at the first album with an equal id; i equal to size means
		// nothing matched and nothing is removed.
		while (i<listItems.size() && (!listItems.get(i).getId().equals(id))){
			i++;
		}

		if (i<listItems.size()) {
			listItems.remove(listItems.get(i));
		}
		// If this removal emptied the list, a new list holding the no-results placeholder replaces
		// it.
		checkIfEmpty();
	}

}
