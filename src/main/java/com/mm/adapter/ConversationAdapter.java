package com.mm.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MyFriendsListFragment;
import com.mm.androidapp.MyMessageConversationActivity;
import com.mm.androidapp.NoResultFragment;
import com.mm.androidapp.R;
import com.mm.async.GetProfileAsync;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.bean.UserMessageBean;
import com.mm.database.MessageDatabaseHelper;
import com.mm.utils.GlobalFunctions;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ConversationAdapter extends BaseAdapter {
	HomeActivity activity;
	ArrayList<Profile> listItems;
	LayoutInflater	inflater;
	DisplayImageOptions options;
	ImageLoader			imageLoader;
	MessageDatabaseHelper	databaseHelper;
	Typeface				tf;
	boolean					isNew;
	Profile					empty;

	public ConversationAdapter(HomeActivity activity, boolean isNew) {
		super();

		this.activity = activity;
		getMessages();
		inflater = (LayoutInflater) activity
				.getSystemService(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showStubImage(R.drawable.pin_default_image);
		builder.showImageOnLoading(R.drawable.pin_default_image);
		builder.showImageForEmptyUri(R.drawable.pin_default_image);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		// builder.bitmapRecycle = true; (UIL 1.9.5 has no such option)
		options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
		if (MyGenericApp.getInstance(activity).getLanguageId() != 3) {
			tf = Typeface.createFromAsset(activity.getAssets(),
					FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
		} else {
			tf = Typeface.createFromAsset(activity.getAssets(),
					FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
		}
		this.isNew = isNew;

	}
	public ConversationAdapter(HomeActivity activity, boolean isNew,
			ArrayList<Profile> apps) {
		super();

		this.activity = activity;
		this.listItems = apps;
		getMessages();
		inflater = (LayoutInflater) activity
				.getSystemService(InstaAdapter$OnFireAdapter.decryptString(""));
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showStubImage(R.drawable.pin_default_image);
		builder.showImageOnLoading(R.drawable.pin_default_image);
		builder.showImageForEmptyUri(R.drawable.pin_default_image);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		// builder.bitmapRecycle = true; (UIL 1.9.5 has no such option)
		options = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
		if (MyGenericApp.getInstance(activity).getLanguageId() != 3) {
			tf = Typeface.createFromAsset(activity.getAssets(),
					InstaAdapter$OnFireAdapter.decryptString(""));
		} else {
			tf = Typeface.createFromAsset(activity.getAssets(),
					InstaAdapter$OnFireAdapter.decryptString(""));
		}
		this.isNew = isNew;

	}

	private void checkIfEmpty() {
		if (listItems == null) {
			listItems = new ArrayList<Profile>();
			empty = new Profile();
			empty.setName(activity.getResources().getString(R.string.tab_message));
			empty.setId(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
			listItems.add(empty);
		} else if (listItems.size() == 0) {
			activity.changeFragment(new NoResultFragment(activity, activity
					.getResources().getString(R.string.network_not_available),
					activity.getResources()
							.getString(R.string.my_message_empty)));
			empty = new Profile();
			empty.setName(activity.getResources().getString(
					R.string.message_info5));
			empty.setId(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
			listItems.add(empty);

		}
	}

	public static ArrayList<Profile> clearListFromDuplicateID(
			ArrayList<Profile> list) {
		Map<String, Profile> result = new LinkedHashMap<String, Profile>();
		for (int i = 0; i < list.size(); i++) {
			result.put(list.get(i).getId(), list.get(i));
		}
		return new ArrayList<Profile>(result.values());

	}

	public static ArrayList<UserMessageBean> clearListFromDuplicateIDMessages(
			ArrayList<UserMessageBean> list) {
		Map<String, UserMessageBean> result = new LinkedHashMap<String, UserMessageBean>();
		for (int i = 0; i < list.size(); i++) {
			result.put(list.get(i).getId(), list.get(i));
		}
		return new ArrayList<UserMessageBean>(result.values());
	}

	// Bubble sort: conversations with the newest last message come first
	public static ArrayList<Profile> sortArrayList(Activity activity,
			ArrayList<Profile> list) {

		boolean sorted = true;
		MessageDatabaseHelper messageDatabaseHelper = new MessageDatabaseHelper(
				activity);
		while (sorted) {
			sorted = false;
			for (int i = 0; i < list.size() - 1; i++) {
				Date d1 = GlobalFunctions.convertStringToDate(
						messageDatabaseHelper.getLastmessageDate(
								list.get(i).getId(),
								MyUser.getInstance(activity).getId()),
						FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
				Date d2 = GlobalFunctions.convertStringToDate(
						messageDatabaseHelper.getLastmessageDate(
								list.get(i + 1).getId(),
								MyUser.getInstance(activity).getId()),
						FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
				if (d1.getTime() < d2.getTime()) {
					Collections.swap(list, i, i + 1);
					sorted = true;
				}
			}
		}

		return list;
	}

	public void deleteConv(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(
				R.string.alert_message_delete_conv_title));
		builder.setMessage(activity.getResources().getString(
				R.string.alert_message_delete_conv));
		builder.setPositiveButton(activity.getResources().getString(R.string.ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						MessageDatabaseHelper messageDatabaseHelper = new MessageDatabaseHelper(
								activity);
						messageDatabaseHelper.deleteConv(getItem(position)
								.getId(), MyUser.getInstance(activity).getId());
						getList().remove(position);
						notifyDataSetChanged();
						if (activity instanceof HomeActivity) {
							Fragment fragment = activity
									.getCurrentFragment();
							if (fragment instanceof MyFriendsListFragment) {
								if (!MyGenericApp.getInstance(activity)
										.getIsSocketConnected())
									((MyFriendsListFragment) fragment)
											.executeAsync();

							}
						}
					}
				});
		builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.show();
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Profile getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public ArrayList<Profile> getList() {
		return listItems;
	}

	public void getMessages() {
		databaseHelper = new MessageDatabaseHelper(activity);
		if (listItems == null) {
			listItems = databaseHelper.getConversationList(MyUser
					.getInstance(activity).getId());
			listItems = clearListFromDuplicateID(listItems);
			listItems = GlobalFunctions.reverseArrayList(listItems);
			listItems = sortArrayList(activity, listItems);
		}
		checkIfEmpty();

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.conversation_row, null);
		}
		ViewHolder holder = new ViewHolder();
		holder.txtttile = (TextView) view
				.findViewById(R.id.txtLastMessageName);
		holder.txtage = (TextView) view
				.findViewById(R.id.txtLastMessageAge);
		holder.txttime = (TextView) view
				.findViewById(R.id.txtLastMessageTime);
		holder.txtscore = (TextView) view
				.findViewById(R.id.txtLastMessageScore);
		holder.txtMessageCount = (TextView) view
				.findViewById(R.id.txtLastMessageCount);

		holder.txtsubject = (EmojiconTextView) view
				.findViewById(R.id.txtLastMessagesubject);

		holder.imgType = (ImageView) view.findViewById(R.id.imgType);

		holder.txtttile.setTextSize(16);

		holder.imgPropic = (ImageView) view.findViewById(R.id.profile_image);
		holder.statusIcon = (ImageView) view
				.findViewById(R.id.conversationStatusIcon);
		holder.conversationAlertIcon = (ImageView) view
				.findViewById(R.id.conversationAlertIcon);

		holder.txtttile.setTypeface(tf);
		holder.txtscore.setTypeface(tf);
		final long iDminus4Count = databaseHelper.getIdMinus4Count(
				listItems.get(position).getId(),
				MyUser.getInstance(activity).getId());
		final long messageCount = databaseHelper.getMessagesCount(
				listItems.get(position).getId(),
				MyUser.getInstance(activity).getId());
		if (listItems.get(position).getId()
				.equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""))) {
			holder.txtsubject.setVisibility(View.GONE);
			holder.txttime.setVisibility(View.GONE);
			holder.imgPropic.setVisibility(View.GONE);
			holder.txtttile.setText(listItems.get(position).getName());
			view.setOnClickListener(null);
			view.setOnLongClickListener(null);
			return view;
		} else {

			holder.imgPropic.setVisibility(View.VISIBLE);
			final String messageDate = databaseHelper.getLastmessageDate(
					listItems.get(position).getId(),
					MyUser.getInstance(activity).getId());
			final String lastMessage = databaseHelper.getLastmessages(
					listItems.get(position).getId(),
					MyUser.getInstance(activity).getId(), messageDate);

			final String messageType = databaseHelper.getMessageType(
					listItems.get(position).getId(),
					MyUser.getInstance(activity).getId(), messageDate);

			if (iDminus4Count == 1 && messageCount == 1) {

				holder.statusIcon.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.conversation_icon_inactive));
				holder.conversationAlertIcon.setVisibility(View.GONE);
				holder.txtttile
						.setTextColor(activity.getResources().getColor(
								R.color.white_grey));
				holder.txttime.setTextColor(activity.getResources()
						.getColor(R.color.light_grey));
				float scor = Float.valueOf(databaseHelper
						.getScore(listItems.get(position).getId()));
				double i1 = Math.round(scor);
				holder.txtscore.setText(String.valueOf(i1)
						+ FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
				holder.txtttile.setText(listItems.get(position).getName());
				holder.txtage.setText(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")
						+ GetProfileAsync
								.getAge(String.valueOf(databaseHelper
										.getBday(listItems.get(position)
												.getId())))
						+ FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));

				holder.txtsubject.setVisibility(View.VISIBLE);
				holder.imgType.setVisibility(View.GONE);
				holder.txtsubject.setText(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));

				holder.txttime.setVisibility(View.VISIBLE);

				holder.txttime.setText(GlobalFunctions
						.getConvertDate(messageDate));

				if (databaseHelper.getMessageCount(listItems.get(position)
						.getId()) > 0) {
					holder.txtMessageCount.setVisibility(View.VISIBLE);
				} else {
					holder.txtMessageCount.setVisibility(View.GONE);

				}

			} else {
				holder.txtMessageCount.setVisibility(View.GONE);
				holder.txttime.setVisibility(View.VISIBLE);

				if (databaseHelper.getMessageCount(listItems.get(position)
						.getId()) > 0) {
					holder.statusIcon
							.setImageDrawable(activity
									.getResources()
									.getDrawable(
											R.drawable.conversation_icon_unread));
					holder.conversationAlertIcon.setVisibility(View.VISIBLE);
					holder.txtttile.setTextColor(activity.getResources()
							.getColor(R.color.app_red_color));
					holder.txttime.setTextColor(activity.getResources()
							.getColor(R.color.app_red_color));
				} else {
					holder.statusIcon.setImageDrawable(activity
							.getResources().getDrawable(
									R.drawable.conversation_icon_inactive));
					holder.conversationAlertIcon.setVisibility(View.GONE);
					holder.txtttile
							.setTextColor(activity.getResources().getColor(
									R.color.white_grey));
					holder.txttime.setTextColor(activity.getResources()
							.getColor(R.color.light_grey));
				}

				if (listItems.get(position).getId()
						.equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""))) {
					holder.txtscore.setVisibility(View.GONE);
					holder.txtage.setVisibility(View.GONE);

				} else {
					holder.txtscore.setVisibility(View.VISIBLE);
					holder.txtage.setVisibility(View.VISIBLE);
				}
				if (!messageType.equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""))) {
					holder.txtsubject.setVisibility(View.GONE);
					holder.imgType.setVisibility(View.VISIBLE);
				} else {
					holder.txtsubject.setVisibility(View.VISIBLE);
					holder.imgType.setVisibility(View.GONE);
					holder.txtsubject.setText(lastMessage);
				}

				float scor = databaseHelper.getScore(listItems
						.get(position).getId());
				double i1 = Math.round(scor);
				holder.txtscore.setText(String.valueOf(i1)
						+ FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
				holder.txtttile.setText(listItems.get(position).getName());
				holder.txtage.setText(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")
						+ GetProfileAsync
								.getAge(String.valueOf(databaseHelper
										.getBday(listItems.get(position)
												.getId())))
						+ FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));
				final String stringCurrentdate = GlobalFunctions
						.getCurrentDate();
				final String dateString = GlobalFunctions
						.getConvertDate(messageDate);
				if (GlobalFunctions.getDateDiffDays(dateString,
						stringCurrentdate) == 0) {
					holder.txttime.setText(GlobalFunctions
							.getTimeOnly(messageDate));
				} else if (GlobalFunctions.getDateDiffDays(dateString,
						stringCurrentdate) == 1) {
					holder.txttime.setText(activity.getResources()
							.getString(R.string.message_info3));

				} else {
					holder.txttime.setText(dateString);

				}

			}
			if (listItems.get(position).getId()
					.equals(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")))
				imageLoader.displayImage(
						FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""),
						holder.imgPropic, options);
			else
				imageLoader.displayImage(
						listItems.get(position).getProfileImage(),
						holder.imgPropic, options);

		}
		view.setTag(position);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int id = (Integer) v.getTag();
				Intent intentDetail = new Intent(activity,
						MyMessageConversationActivity.class);

				Bundle arg = new Bundle();
				arg.setClassLoader(Profile.class.getClassLoader());
				arg.putParcelable(AdapterStringDecryptor.decrypt(""),
						ConversationAdapter.this.getItem(id));
				arg.putString(AdapterStringDecryptor.decrypt(""),
						ConversationAdapter.this.getItem(id).getProfileImage());
				intentDetail.putExtras(arg);
				activity.startActivity(intentDetail);

				notifyDataSetChanged();
			}
		});

		view.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				int pos = (Integer) v.getTag();
				deleteConv(pos);
				return true;
			}
		});

		return view;
	}

	private static class ViewHolder {
		TextView txttime;
		TextView txtttile;
		ImageView imgPropic;
		TextView txtage;
		TextView txtscore;
		TextView txtMessageCount;
		EmojiconTextView txtsubject;
		ImageView statusIcon;
		ImageView conversationAlertIcon;
		ImageView imgType;
	}

}
