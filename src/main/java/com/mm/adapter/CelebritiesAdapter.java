/*
 * Shows a list of celebrity profiles, each row with a name, a rounded score and a round photo, and
 * swaps a single message entry in when the list is null or empty. The list is set up by the
 * constructor, grown by AddToList and shrunk by RemoveEndList and removeItem, and getView reads it
 * to build rows. removeItem calls checkIfEmpty again, so the message entry comes back whenever the
 * last profile is removed. Tapping a profile row opens a detail dialog. From there the user can
 * message the person, open the full profile, or capture the dialog as an image and pass it to the
 * home activity.
 */
package com.mm.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MyMessageConversationActivity;
import com.mm.androidapp.ProfileActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.utils.GlobalFunctions;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CelebritiesAdapter extends BaseAdapter {
	String TAG = InstaAdapter$OnFireAdapter.decryptString("");
	ArrayList<Profile> listItems;
	HomeActivity activity;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	ImageView leave;
	/**
	 * Placeholder built by checkIfEmpty; AddToList compares the list's only entry against it with
	 * equals to decide whether to drop it before appending.
	 */
	Profile empty;

	/**
	 * Keeps a reference to the caller's list, so later adds and removes change that list, unless
	 * checkIfEmpty swaps in a new one-entry list. The same drawable is used while loading, for an
	 * empty URI and on failure. RGB_565 uses 2 bytes per pixel instead of 4.
	 */
	public CelebritiesAdapter(ArrayList<Profile> listItems2, HomeActivity home) {
		this.activity = home;
		this.listItems = listItems2;
		checkIfEmpty();
		inflater = (LayoutInflater) activity.getSystemService(InstaAdapter$OnFireAdapter.decryptString(""));
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
		b.showImageOnLoading(R.drawable.profile_bakcground);
		b.showImageForEmptyUri(R.drawable.profile_bakcground);
		b.showImageOnFail(R.drawable.profile_bakcground);
		b.cacheInMemory(true);
		b.cacheOnDisk(true);
		b.considerExifParams(true);
		options = b.bitmapConfig(Bitmap.Config.RGB_565).build();
		
	}

	// replaces a missing or empty list with a single placeholder entry
	private void checkIfEmpty() {
		// Both branches build the same placeholder and differ only in the message: nomatch for a
		// null list, nomatch_existing_potiential for an empty one. Each builds a fresh list, so
		// the placeholder never enters the caller's list.
		if (listItems == null) {
			listItems = new ArrayList<Profile>();
			empty = new Profile();
			empty.setId(AdapterStringDecryptor.decrypt(""));
			empty.setName(activity.getResources().getString(R.string.nomatch));
			listItems.add(empty);
		} else {
			if (listItems.size() == 0) {
				listItems = new ArrayList<Profile>();
				empty = new Profile();
				empty.setId(AdapterStringDecryptor.decrypt(""));
				empty.setName(activity.getResources().getString(R.string.nomatch_existing_potiential));
				listItems.add(empty);
			}
		}
	}

	/**
	 * Removes the placeholder only when it is the sole entry, then appends every given profile in
	 * order. The inflater is refreshed from the given activity.
	 */
	public void AddToList(ArrayList<Profile> userslist, Activity a) {
		if (listItems.size() == 1)
			if (listItems.get(0).equals(empty))
				listItems.remove(0);
		for (int i = 0; i < userslist.size(); i++)
			listItems.add(userslist.get(i));
		inflater = (LayoutInflater) a.getSystemService(AdapterStringDecryptor.decrypt(""));

	}

	/**
	 * ArrayList.remove throws IndexOutOfBoundsException when the list is empty.
	 */
	public void RemoveEndList() {
		listItems.remove(listItems.size() - 1);
	}

	@Override
	public int getCount() {
		return listItems.size();

	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates only when the list gives no view to reuse; reused rows keep whatever visibility
		// and text the previous item left.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.celebritylist_item, null);
		}
		
		View cellule = convertView.findViewById(R.id.itemcellule);
		// pos is position plus one and is read back as pos - 1, so the profile shown is the one at
		// position.
		final int pos = position + 1;
		final TextView name = (TextView) convertView.findViewById(R.id.name);
		GlobalFunctions.setFont(activity, name);
		ImageView background = (ImageView) convertView.findViewById(R.id.background);
		final TextView rate = (TextView) convertView.findViewById(R.id.rate);
		CircleImageView img = (CircleImageView) convertView.findViewById(R.id.photo);

		final Profile user = listItems.get(pos - 1);
		// Rows whose id is null or matches neither key get the full profile layout; rows matching
		// a key get the message layout in the else branch.
		if (user.getId() == null
				|| (!user.getId().equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""))
						&& !user.getId().equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")))) {
			// Visibility is restored here because a reused row may have been hidden by the message
			// branch.
			rate.setVisibility(View.VISIBLE);
			img.setVisibility(View.VISIBLE);
			// The first split part becomes leading; every later part is appended to tr, each
			// followed by the separator. With three parts, tr holds parts two and three, and each
			// gets its first character upper-cased before the HTML is built.
			String[] trailling = user.getName().split(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
			String leading = trailling[0];
			String tr = "";
			for (int i = 1; i < trailling.length; i++) {
				tr = tr + trailling[i] + FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("");
			}
			Spanned fullname = Html.fromHtml(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")
					+ GlobalFunctions.setUpperCaseFirstChar(leading)
					+ FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")
					+ FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")
					+ GlobalFunctions.setUpperCaseFirstChar(tr));
			name.setText(fullname);
			// The score string is parsed as a float and rounded, so "87.6" shows as 88. A null or
			// non-numeric score makes parseFloat throw.
			rate.setText(String.valueOf(Math.round(Float.parseFloat(user.getScore()))));
			GlobalFunctions.updatebackgroundpercentage(activity, background, Math.round(Float.parseFloat(user.getScore())));
			// Every loading callback sets the image to 90 dp square, so the photo keeps the same
			// size whether loading starts, completes, fails or is cancelled.
			imageLoader.displayImage(user.getProfileImage(), img, options, new ImageLoadingListener() {

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

					ViewGroup.LayoutParams params = view.getLayoutParams();
					params.height = GlobalFunctions.dip2pix(90, activity);
					params.width = GlobalFunctions.dip2pix(90, activity);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap arg2) {
					ViewGroup.LayoutParams params = view.getLayoutParams();
					params.height = GlobalFunctions.dip2pix(90, activity);
					params.width = GlobalFunctions.dip2pix(90, activity);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason arg2) {
					ViewGroup.LayoutParams params = view.getLayoutParams();
					params.height = GlobalFunctions.dip2pix(90, activity);
					params.width = GlobalFunctions.dip2pix(90, activity);

				}

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					ViewGroup.LayoutParams params = view.getLayoutParams();
					params.height = GlobalFunctions.dip2pix(90, activity);
					params.width = GlobalFunctions.dip2pix(90, activity);

				}
			});
			// The profile is stored on the cell, and the click handler reads it back from the
			// clicked view.
			cellule.setTag(user);
			cellule.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final Profile userTag = (Profile) v.getTag();
					final Dialog dialog = new Dialog(activity, R.style.TransparentBlack);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.celebrity_detail);
					ImageView del = (ImageView) dialog.findViewById(R.id.dialog_del);
					ImageView message = (ImageView) dialog.findViewById(R.id.message);
					ImageView fullprofile = (ImageView) dialog.findViewById(R.id.fullprofile);
					final RelativeLayout container = (RelativeLayout) dialog.findViewById(R.id.container);
					TextView score = (TextView) dialog.findViewById(R.id.score);
					TextView firstname = (TextView) dialog.findViewById(R.id.firstname);
					TextView celebrityname = (TextView) dialog.findViewById(R.id.celebrity_name);
					GlobalFunctions.setFont(activity, firstname);
					GlobalFunctions.setFont(activity, celebrityname);
					// The dialog pairs the signed-in user's first name and main image with the
					// tapped profile's name, score and photo.
					firstname.setText(MyUser.getInstance(activity).getFirstName());
					celebrityname.setText(userTag.getName());
					score.setText(String.valueOf(Math.round(Float.parseFloat(userTag.getScore()))));
					ImageView me = (ImageView) dialog.findViewById(R.id.me);
					ImageView he = (ImageView) dialog.findViewById(R.id.me_);
					final LinearLayout shareroot = (LinearLayout) dialog.findViewById(R.id.shareroot);
					imageLoader.displayImage(MyUser.getInstance(activity).getImageMain(), me, options);
					imageLoader.displayImage(userTag.getProfileImage(), he, options);
					final ImageView mainmenu = (ImageView) dialog.findViewById(R.id.mainmenu);
					// Closes the dialog and opens the conversation screen with the profile passed
					// as a Parcelable extra.
					message.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Intent intent = new Intent(activity, MyMessageConversationActivity.class);
							Bundle bundle = new Bundle();
							// Sets the class loader so the Profile Parcelable can be rebuilt when
							// the bundle is unpacked.
							bundle.setClassLoader(Profile.class.getClassLoader());
							bundle.putParcelable(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""), userTag);
							intent.putExtras(bundle);
							activity.startActivity(intent);
							
						}
					});
					// Opens the full profile screen with the profile and two boolean flags, one
					// false and one true, under their own keys.
					fullprofile.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Intent intent = new Intent(activity, ProfileActivity.class);
							Bundle bundle = new Bundle();
							bundle.setClassLoader(Profile.class.getClassLoader());
							bundle.putParcelable(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""), userTag);
							bundle.putBoolean(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""), false);
							bundle.putBoolean(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""), true);
							intent.putExtras(bundle);
							activity.startActivity(intent);
							
						}
					});
					mainmenu.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();							
						}
					});
					// captures the dialog content as an image and uploads it
					del.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The delete button, the menu button and the container are hidden
							// before drawing, so they do not appear in the captured image.
							dialog.dismiss();	
							v.setVisibility(View.INVISIBLE);
							mainmenu.setVisibility(View.INVISIBLE);
							container.setVisibility(View.INVISIBLE);

							// The bitmap is sized to shareroot's current width and height and
							// filled by drawing that layout onto a canvas.
							Bitmap bitmap = Bitmap.createBitmap(shareroot.getWidth(), shareroot.getHeight(),
									Bitmap.Config.ARGB_8888);
							Canvas bCanvas = new Canvas(bitmap);
							shareroot.draw(bCanvas);
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

							Bundle arg = new Bundle();
							arg.putParcelable(InstaAdapter$OnFireAdapter.decryptString(""), bitmap);
							activity.uploadPhoto(arg);

							// Only the two buttons are made visible again; the container stays
							// hidden.
							v.setVisibility(View.VISIBLE);
							mainmenu.setVisibility(View.VISIBLE);

						}
					});

					dialog.show();

				}
			});

		} else {
			// Message row: centres the text at the bottom and removes the photo and score from the
			// layout.
			name.setText(user.getName());
			name.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			img.setVisibility(View.GONE);
			rate.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Finds the first entry whose id equals the given id and removes it; when nothing matches, i
	 * ends at size and nothing is removed. checkIfEmpty then puts the message entry back if the
	 * list is now empty.
	 */
	public void removeItem(String id) {
		int i = 0;
		for (i = 0; i < listItems.size(); i++) {
			if (listItems.get(i).getId().equals(id)) {
				break;
			}
		}
		if (i < listItems.size()) {
			listItems.remove(listItems.get(i));

		}
		checkIfEmpty();
		
	}

}
