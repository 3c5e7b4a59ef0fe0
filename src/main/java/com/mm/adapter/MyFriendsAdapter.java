/*
 * Backs a list of friend profiles shown in a HomeActivity, turning each Profile into a row with
 * the name, a rounded score, a percentage background and a round avatar loaded through Universal
 * Image Loader. When the supplied list is null or empty, checkIfEmpty swaps in one placeholder
 * Profile carrying an error or no-result message, and getView recognises that row by its id and
 * collapses everything except a centred title. AddToList and removeItem edit the shared listItems
 * and keep the placeholder consistent. Tapping a real row either opens a popup with a score
 * summary and share, message and profile actions when isFacebook is set, or goes straight to the
 * message conversation screen for a result.
 */
package com.mm.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MyMessageConversationActivity;
import com.mm.androidapp.ProfileActivity;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.utils.GlobalFunctions;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.mm.androidapp.R;

public class MyFriendsAdapter extends BaseAdapter {
	String														TAG	= FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("");

	HomeActivity												activity;
	ArrayList<Profile>											listItems;
	/**
	 * Holder of the row most recently bound; getView reassigns it on every call, so it only
	 * describes the current row during one getView pass.
	 */
	MyFriendsAdapter.ViewHolder									holder;
	LayoutInflater												inflater;
	ImageLoader													imageLoader;
	DisplayImageOptions												options;
	LinearLayout												friendDialog;
	boolean														isFacebook;
	/**
	 * The placeholder created by checkIfEmpty; stays null until a placeholder is needed, and
	 * AddToList compares the single remaining item against it with equals to decide whether to
	 * drop it.
	 */
	Profile														empty;
	/**
	 * Search text to highlight inside names; null turns highlighting off.
	 */
	String														keyword;

	ImageView													leave;

	public MyFriendsAdapter(ArrayList<Profile> list, HomeActivity activity, LinearLayout friendDialog,
							boolean isFacebook, String keyword) {
		this.activity = activity;
		this.listItems = list;
		this.friendDialog = friendDialog;

		// Must run after activity is assigned, because building the placeholder reads string
		// resources from it.
		checkIfEmpty();

		this.inflater = (LayoutInflater) activity
			.getSystemService(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));

		this.imageLoader = ImageLoader.getInstance();

		// Rows show default_placeholder while loading, for an empty URI and on failure, and
		// results are cached in memory and on disk with EXIF orientation applied.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.default_placeholder);
		builder.showImageForEmptyUri(R.drawable.default_placeholder);
		builder.showImageOnFail(R.drawable.default_placeholder);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.considerExifParams(true);

		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving avatar memory at
		// the cost of transparency.
		this.options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();

		this.keyword = keyword;
		this.isFacebook = isFacebook;

	}

	/**
	 * A null list becomes a one-item list with the error message, an empty list becomes a new
	 * one-item list with the no-result message, and a non-empty list is left as it is. In the
	 * empty case the caller's list is no longer referenced.
	 */
	private void checkIfEmpty() {
		if (listItems == null) {
			listItems = new ArrayList<Profile>();
			empty = new Profile();
			empty.setId(InstaAdapter$OnFireAdapter.decryptString(""));
			empty.setName(activity.getResources().getString(R.string.error_message));

			listItems.add(empty);

		} else if (listItems.size() == 0) {
			listItems = new ArrayList<Profile>();
			empty = new Profile();
			empty.setId(InstaAdapter$OnFireAdapter.decryptString(""));
			empty.setName(activity.getResources().getString(R.string.no_result_message));

			listItems.add(empty);
		}

	}

	/**
	 * When the current content is only the placeholder, it is removed before appending, so real
	 * results never sit after the message row. The inflater is also replaced with one from the
	 * given activity.
	 */
	public void AddToList(ArrayList<Profile> list, Activity activity) {
		if (list != null) {
			if (listItems.size() == 1 && listItems.get(0).equals(empty)) {
				listItems.remove(0);
			}
		}
		for (int i = 0; i < list.size(); i++) {
			listItems.add(list.get(i));
		}
		this.inflater = (LayoutInflater) activity
			.getSystemService(InstaAdapter$OnFireAdapter.decryptString(""));
	}

	public void RemoveEndList() {

	}

	@Override
	public int getCount() {
		// Includes the placeholder, so an empty result still reports 1.
		return this.listItems.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the Profile at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View v = convertView;
		// New rows are inflated and their child views looked up once into a ViewHolder kept as the
		// view's tag; recycled rows reuse that holder.
		if (convertView == null) {
			v = inflater.inflate(R.layout.three_list_item, null);

			holder = new MyFriendsAdapter.ViewHolder();

			holder.view1 = v.findViewById(R.id.profile_container_1_request);
			holder.title = (TextView) v.findViewById(R.id.title);

			holder.linparent = (LinearLayout) v.findViewById(R.id.linparent);

			holder.lin_1_request = (LinearLayout) v.findViewById(R.id.lin_1_request);
			holder.rel1 = (RelativeLayout) v.findViewById(R.id.rel1);
			holder.rel2 = (RelativeLayout) v.findViewById(R.id.rel2);

			holder.profile_container_1_request = (RelativeLayout) v
				.findViewById(R.id.profile_container_1_request);

			holder.imagePercentageBackground1 = (ImageView) v
				.findViewById(R.id.imagePercentageBackground1);

			holder.score1request = (ImageView) v.findViewById(R.id.score1request);
			holder.score = (TextView) v.findViewById(R.id.score);
			holder.icon = (CircleImageView) v.findViewById(R.id.icon);
			holder.lineseparator_request = v.findViewById(R.id.lineseparator_request);

			v.setTag(holder);

		}
		else {
			holder = (MyFriendsAdapter.ViewHolder) convertView.getTag();
		}

		final Profile p = listItems.get(position);

		// A row counts as the placeholder when its id equals either decryptString value, the same
		// call checkIfEmpty uses to set the placeholder id; a null id goes to the normal branch.
		if (p.getId() != null && (p.getId().equals(InstaAdapter$OnFireAdapter.decryptString("")) || p.getId()
			.equals(InstaAdapter$OnFireAdapter.decryptString("")))) {
			// Placeholder row shown when there are no friends to list
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
			// One params object, full width and 200 pixels high, is applied to both the title and
			// the profile container.
			layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			layoutParams.height = 200;
			holder.title.setLayoutParams(layoutParams);
			holder.profile_container_1_request.setLayoutParams(layoutParams);

			RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) holder.lin_1_request
				.getLayoutParams();
			pp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			pp.height = 200;

			holder.lin_1_request.setLayoutParams(pp);
			holder.title.setText(p.getName());

			GlobalFunctions.setFont(activity, holder.title);

			holder.title.setGravity(Gravity.CENTER);
			holder.linparent.setGravity(Gravity.CENTER);

			// Every score and avatar element is hidden so only the centred message shows.
			holder.title.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.GONE);
			holder.lineseparator_request.setVisibility(View.GONE);
			holder.rel1.setVisibility(View.GONE);
			holder.rel2.setVisibility(View.GONE);
			holder.score.setVisibility(View.GONE);
			holder.score1request.setVisibility(View.GONE);
			holder.imagePercentageBackground1.setVisibility(View.GONE);

		}
		else {
			// Elements are made visible again because a recycled view may previously have been the
			// placeholder row with them set to GONE.
			holder.score.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.lineseparator_request.setVisibility(View.VISIBLE);
			holder.rel1.setVisibility(View.VISIBLE);
			holder.rel2.setVisibility(View.VISIBLE);
			holder.score1request.setVisibility(View.VISIBLE);
			holder.imagePercentageBackground1.setVisibility(View.VISIBLE);

			// String.split treats its argument as a regex and drops trailing empty pieces. The
			// first piece is the first name and the rest are joined, each followed by another
			// decryptString value; a name in three pieces gives pieces 1 and 2 as lastNames.
			String[] namesArray = p.getName().split(InstaAdapter$OnFireAdapter.decryptString(""));
			String lastNames = "";
			String firstName = namesArray[0];
			for (int i = 1; i < namesArray.length; i++) {
				lastNames = lastNames + namesArray[i] + InstaAdapter$OnFireAdapter.decryptString("");
			}

			// Matching is case-insensitive, and the whole name part is lowercased before
			// replacing. With firstName "Sara" and keyword "ar", it becomes "s", the prefix, "ar",
			// the suffix, then "a"; setUpperCaseFirstChar later restores only the first letter.
			// String.replace is literal, so regex characters in the keyword are not special.
			if (keyword != null) {
				if (firstName.toLowerCase().contains(keyword.toLowerCase())) {
					firstName = firstName
						.toLowerCase()
						.replace(
							keyword.toLowerCase(),
							InstaAdapter$OnFireAdapter.decryptString("") + keyword
								+ InstaAdapter$OnFireAdapter.decryptString(""));
				}
				if (lastNames.toLowerCase().contains(keyword.toLowerCase())) {
					lastNames = lastNames
						.toLowerCase()
						.replace(
							keyword.toLowerCase(),
							InstaAdapter$OnFireAdapter.decryptString("") + keyword
								+ InstaAdapter$OnFireAdapter.decryptString(""));
				}

			}

			// The font is chosen from the first name alone, after highlighting.
			if (GlobalFunctions.ContainsArabicLetters(firstName)) {
				GlobalFunctions.setFontArabic(activity, holder.title);
			}
			else {
				GlobalFunctions.setFontEnglish(activity, holder.title);
			}

			// The pieces are parsed by Html.fromHtml, so the inserted decryptString values and any
			// markup in the name are interpreted as HTML rather than shown literally.
			holder.title
				.setText(Html
					.fromHtml(InstaAdapter$OnFireAdapter.decryptString("") + GlobalFunctions
						.setUpperCaseFirstChar(firstName) + InstaAdapter$OnFireAdapter
						.decryptString("")
						+ InstaAdapter$OnFireAdapter.decryptString("")
						+ GlobalFunctions.setUpperCaseFirstChar(lastNames)));

			// The score string is parsed as a float and rounded, so "72.6" shows as 73; a value
			// that does not parse throws NumberFormatException here.
			holder.score.setText(Math.round(Float.parseFloat(p.getScore())) + "");

			GlobalFunctions.setFontPercentage(activity, holder.score);

			GlobalFunctions.updatebackgroundpercentage(activity,
				holder.imagePercentageBackground1,
				Math.round(Float.parseFloat(p.getScore())));

			// Every loading callback forces the icon to 80 dp square (converted by dip2pix), so
			// the avatar size is the same whether the load starts, fails, completes or is
			// cancelled.
			imageLoader.displayImage(p.getProfileImage(), holder.icon, options, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					view.getLayoutParams().height = GlobalFunctions
						.dip2pix(80, activity);
					view.getLayoutParams().width = GlobalFunctions.dip2pix(
						80,
						activity);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					view.getLayoutParams().height = GlobalFunctions
						.dip2pix(80, activity);
					view.getLayoutParams().width = GlobalFunctions.dip2pix(
						80,
						activity);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					view.getLayoutParams().height = GlobalFunctions
						.dip2pix(80, activity);
					view.getLayoutParams().width = GlobalFunctions.dip2pix(
						80,
						activity);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					view.getLayoutParams().height = GlobalFunctions
						.dip2pix(80, activity);
					view.getLayoutParams().width = GlobalFunctions.dip2pix(
						80,
						activity);
				}
			});

			// The Profile is stored on the view and read back in onClick, and both tag and
			// listener are replaced on every bind, so a recycled view always acts on the profile
			// it currently shows.
			holder.view1.setTag(p);
			holder.view1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Profile tag = (Profile) v.getTag();

					// The popup shows both users' names and images, the rounded score and a
					// summary chosen from the score.
					if (isFacebook) {
						final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog_Popup);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.transparent_window_popup_facebook);

						final ImageView shareButton = (ImageView) dialog
							.findViewById(R.id.shareButton);
						final ImageView sendButton = (ImageView) dialog
							.findViewById(R.id.sendButton);
						final ImageView profileButton = (ImageView) dialog
							.findViewById(R.id.profileButton);
						final LinearLayout bottomPopup = (LinearLayout) dialog
							.findViewById(R.id.bottomPopup);

						TextView userScoreTextView = (TextView) dialog
							.findViewById(R.id.userScoreTextView);
						TextView myFirstNameTextView = (TextView) dialog
							.findViewById(R.id.myFirstNameTextView);
						TextView otherFirstNameTextView = (TextView) dialog
							.findViewById(R.id.otherFirstNameTextView);
						TextView dialog_score_summary = (TextView) dialog
							.findViewById(R.id.dialog_score_summary);

						GlobalFunctions.BlinkAnimation(activity, shareButton);

						GlobalFunctions.setFontPercentage(activity, userScoreTextView);

						GlobalFunctions.setFont(activity, myFirstNameTextView);
						GlobalFunctions.setFont(activity, otherFirstNameTextView);
						GlobalFunctions.setFont(activity, dialog_score_summary);

						myFirstNameTextView.setText(MyUser.getInstance(activity).getFirstName());
						otherFirstNameTextView.setText(tag.getName());

						// The score is clamped to 100 and bucketed into 0–49, 50–74 and 75–100;
						// 82.4 rounds to 82 and picks the third text, 130 is clamped to 100 and
						// also does. A negative score matches no bucket and leaves the layout's
						// own text.
						int numScore = Math.round(Float.parseFloat(tag.getScore()));

						if (numScore > 100)
							numScore = 100;

						if (numScore >= 0 && numScore < 50) {
							dialog_score_summary.setText(activity.getResources().getString(
								R.string.share_less_50));
						}
						else if (numScore >= 50 && numScore < 75) {
							dialog_score_summary.setText(activity.getResources().getString(
								R.string.share_between_50_75));
						}
						else if (numScore >= 75 && numScore <= 100) {
							dialog_score_summary.setText(activity.getResources().getString(
								R.string.share_between_75_90));
						}

						// Shows the unclamped rounded score, so 130 appears as 130 although the
						// summary used 100.
						userScoreTextView.setText("" + Math.round(Float.parseFloat(tag.getScore())));

						ImageView userImage = (ImageView) dialog
							.findViewById(R.id.userImage);
						ImageView otherImage = (ImageView) dialog
							.findViewById(R.id.otherImage);
						final LinearLayout friendDialogLayout = (LinearLayout) dialog
							.findViewById(R.id.friendDialogLayout);

						imageLoader.displayImage(MyUser.getInstance(activity).getImageMain(),
							userImage,
							options);
						imageLoader.displayImage(tag.getProfileImage(), otherImage, options);

						final ImageView quitButton = (ImageView) dialog
							.findViewById(R.id.quitButton);

						// Controls are hidden before drawing friendDialogLayout onto a bitmap so
						// they are absent from the captured image, which is passed in a Bundle to
						// activity.uploadPhoto. createBitmap throws IllegalArgumentException if
						// the layout has zero width or height. The share and quit buttons are made
						// visible afterwards but bottomPopup stays invisible.
						shareButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								v.setVisibility(View.INVISIBLE);
								quitButton.setVisibility(View.INVISIBLE);
								bottomPopup.setVisibility(View.INVISIBLE);

								Bitmap b = Bitmap.createBitmap(friendDialogLayout.getWidth(),
									friendDialogLayout.getHeight(),
									Bitmap.Config.ARGB_8888);
								Canvas c = new Canvas(b);
								friendDialogLayout.draw(c);

								ByteArrayOutputStream stream = new ByteArrayOutputStream();
								b.compress(Bitmap.CompressFormat.PNG, 100, stream);
								Bundle params = new Bundle();
								params.putParcelable(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""), b);
								activity.uploadPhoto(params);

								v.setVisibility(View.VISIBLE);
								quitButton.setVisibility(View.VISIBLE);
							}
						});

						// Opens the conversation with the Profile as a parcelable and its image
						// URL; the bundle uses Profile's class loader so the parcelable can be
						// read back.
						sendButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();

								Intent intent = new Intent(activity,
									MyMessageConversationActivity.class);
								Bundle bundle = new Bundle();
								bundle.setClassLoader(Profile.class.getClassLoader());

								bundle.putParcelable(
									InstaAdapter$OnFireAdapter.decryptString(""),
									tag);
								bundle.putString(
									InstaAdapter$OnFireAdapter.decryptString(""),
									tag.getProfileImage());

								intent.putExtras(bundle);

								activity.startActivity(intent);
							}
						});

						quitButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});

						// Opens the profile screen with the Profile and two boolean extras, false
						// and true, under their decryptString keys.
						profileButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								Intent intent = new Intent(activity, ProfileActivity.class);
								Bundle bundle = new Bundle();
								bundle.setClassLoader(Profile.class.getClassLoader());

								bundle.putParcelable(
									InstaAdapter$OnFireAdapter.decryptString(""),
									tag);
								bundle.putBoolean(
									InstaAdapter$OnFireAdapter.decryptString(""),
									false);
								bundle.putBoolean(
									InstaAdapter$OnFireAdapter.decryptString(""),
									true);
								intent.putExtras(bundle);

								activity.startActivity(intent);
							}
						});

						dialog.show();

						// The analytics event is sent after the dialog is shown, on every tap of a
						// row in this mode.
						GlobalFunctions.sendGoogleAnalytic(
							activity,
							FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
					}
					else if (!isFacebook) {
						Intent intent = new Intent(activity, MyMessageConversationActivity.class);
						Bundle bundle = new Bundle();
						bundle.setClassLoader(Profile.class.getClassLoader());

						bundle.putParcelable(
							FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""),
							tag);
						bundle.putString(
							FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""),
							tag.getProfileImage());

						intent.putExtras(bundle);

						activity.startActivityForResult(intent, activity.BACK_FROM_MESSAGES);

					}
				}
			});
			return v;
		}

		return v;
	}

	/**
	 * True for show, false for hide
	 * 
	 * @param showHide
	 */
	void hideShowDialog(boolean showHide) {
		// The slide animation is started first and visibility switched right after; showing uses
		// friend_dialog_in and hiding uses friend_dialog_out.
		if (showHide) {
			Animation slideIn = AnimationUtils.loadAnimation(
				activity.getApplicationContext(),
				R.anim.friend_dialog_in);
			friendDialog.startAnimation(slideIn);
			friendDialog.setVisibility(View.VISIBLE);
		}
		else {
			Animation slideOut = AnimationUtils.loadAnimation(
				activity.getApplicationContext(),
				R.anim.friend_dialog_out);
			friendDialog.startAnimation(slideOut);
			friendDialog.setVisibility(View.GONE);
		}
	}

	/**
	 * A linear scan finds the first profile whose id equals friendId; if none matches, nothing is
	 * removed. checkIfEmpty then puts back a no-result placeholder when the last row is gone.
	 * Neither this method nor AddToList calls notifyDataSetChanged, so callers must do so for the
	 * list to redraw.
	 */
	public void removeItem(String friendId) {
		int i = 0;
		while (i < listItems.size()) {
			if (listItems.get(i).getId().equals(friendId))
				break;
			i++;
		}
		if (i < listItems.size())
			listItems.remove(listItems.get(i));

		checkIfEmpty();

	}

	/**
	 * Caches the child views of one row; view1 and profile_container_1_request are looked up by
	 * the same id, so they are the same view.
	 */
	static class ViewHolder {
		TextView							title;
		LinearLayout						linparent;

		CircleImageView						icon;
		LinearLayout						lin_1_request;
		RelativeLayout						profile_container_1_request;

		ImageView							imagePercentageBackground1, score1request;
		TextView							score;
		RelativeLayout						rel1, rel2;
		View								view1, lineseparator_request;

	}
}
