/*
 * Fetches one page of users from the server in the background and shows them in a staggered grid.
 * onPreExecute marks the task as running and shows a progress bar (only when not started by a
 * swipe) and a footer spinner. doInBackground posts a multipart form built from the logged-in
 * user, the paging bounds and the fragment's pending friend and score lists, and keeps the raw
 * reply. onPostExecute decrypts and parses that reply, then either swaps in a no-result fragment,
 * sets a new adapter for the first page, or appends to the current adapter. On failure, a dialog
 * lets the user rerun the same request or finish the activity.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.etsy.android.grid.StaggeredGridView;
import com.mm.adapter.OnFireAdapter;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.NoResultFragment;
import com.mm.androidapp.OnFireFragment;
import com.mm.androidapp.ProfileActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.OnFireBean;
import com.mm.bean.Profile;
import com.mm.handler.OnFireHandler;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.content.StringBody;
import com.etsy.android.grid.HeaderViewListAdapter;
import org.apache.http.entity.mime.MultipartEntity;

public class getOnFireUsersAsync extends AsyncTask<Object, Object, Object> {

	Activity activity;
	StaggeredGridView grid;
	ProgressBar pbar;
	String response;
	ArrayList<OnFireBean> OnFires;
	/**
	 * Inflated anew by each task in onPreExecute and removed from the grid once results are shown
	 * or an error dialog appears.
	 */
	View footerView;
	/**
	 * Paging bounds sent to the server. A start of 0 marks the first page, which replaces the
	 * adapter instead of appending to it.
	 */
	int start, end;
	boolean isSwiped;
	SwipeRefreshLayout swipe;
	OnFireFragment frag;
	String type;
	/**
	 * Set true in onPreExecute and back to false in onPostExecute, so callers can tell whether
	 * this task is still in flight.
	 */
	public boolean isRunning = false;
	/**
	 * Set only when a page after the first comes back empty, so it signals that no more rows are
	 * left to load; it is reset at the start of each run.
	 */
	public boolean all = false;
	String link = "";
	String rand;

	public getOnFireUsersAsync(Activity activity, StaggeredGridView grid,
			ProgressBar pbar, int start, int end, boolean isSwiped,
			SwipeRefreshLayout swipe, OnFireFragment frag, String rand,
			String type) {
		this.activity = activity;
		this.grid = grid;
		this.pbar = pbar;
		this.start = start;
		this.end = end;
		this.isSwiped = isSwiped;
		this.swipe = swipe;
		this.frag = frag;
		this.rand = rand;
		this.type = type;
	}

	@Override
	protected Object doInBackground(Object... params) {

		try {

			// The user which is logged in
			final MyUser user = MyUser.getInstance(activity);

			link = MyGenericApp.getInstance(this.activity).getAppDomain()
					+ activity.getResources().getString(R.string.check_on_fire);

			// We create a form to send data to server
			MultipartEntity form = new MultipartEntity();

			// Drop the trailing separator character of copies of each list;
			// the fragment empties its lists once the request succeeds
			String friendList = frag.friendList, scoreList = frag.scoreList;
			if (friendList.equals("") == false) {
				friendList = friendList.substring(0,
						friendList.length() - 1);
			}
			if (scoreList.equals("") == false) {
				scoreList = scoreList.substring(0,
						scoreList.length() - 1);
			}

			// Add the number of the friends
			if (friendList.equals("") == false) {
				// The count part is sent only for a non-empty list, because splitting an empty
				// string in Java yields one empty element and would report a count of 1.
				form.addPart(
						StringDecryptor.decrypt(""),
						new StringBody(
								String.valueOf(friendList.split(StringDecryptor.decrypt(""))
										.length),
								Charset.forName(StringDecryptor.decrypt(""))));
			}

			form.addPart(
					StringDecryptor.decrypt(""),
					new StringBody(activity.getResources().getString(
							R.string.developer_key),
							Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(
					StringDecryptor.decrypt(""),
					new StringBody(user.getFacebookToken(), Charset
							.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""),
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getId(),
					Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(
					StringDecryptor.decrypt(""),
					new StringBody(String.valueOf(start), Charset
							.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""),
					new StringBody(String.valueOf(end), Charset
							.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(rand, Charset
					.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(
					friendList, Charset.forName(StringDecryptor.decrypt(""))));
			form.addPart(StringDecryptor.decrypt(""), new StringBody(
					scoreList, Charset.forName(StringDecryptor.decrypt(""))));

			// The reply is stored still encrypted; onPostExecute decrypts it on the UI thread.
			response = GlobalFunctions.multipost(link, form);

		} catch (Exception e) {
			e.printStackTrace();
			// The returned exception, not this fallback reply, tells onPostExecute to keep the
			// fragment's lists for the retry.
			response = StringDecryptor.decrypt("");
			// doInBackground runs off the UI thread, so the dialog is posted to the UI thread, and
			// only while the activity is still alive.
			if (activity.isFinishing() == false) {
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder b = new AlertDialog.Builder(
								activity);
						b.setMessage(StringDecryptor
								.decrypt(""));
						b.setPositiveButton(StringDecryptor
								.decrypt(""),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										// An AsyncTask instance runs only once, so the retry
										// builds a new task with the same arguments. Because the
										// lists were not emptied, it resends the same friend and
										// score data.
										new getOnFireUsersAsync(activity, grid,
												pbar, start, end, isSwiped,
												swipe, frag, rand, type)
												.execute();
									}
								});
						b.setNegativeButton(StringDecryptor
								.decrypt(""),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										activity.finish();
									}
								});
						b.create().show();
						grid.removeFooterView(footerView);

					}
				});

			}
			return e;
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Any failure while emptying the lists is ignored so that the grid is still updated below.
		try {
			// a failed request keeps the lists for its retry
			if (!(result instanceof Exception))
				frag.emptyFriendListandScore();
		} catch (Exception e) {

		}
		try {
			swipe.setRefreshing(false);
			isRunning = false;
			pbar.setVisibility(View.GONE);
			response = GlobalFunctions.decryptData(response);
			OnFireHandler parseHandler = new OnFireHandler(activity);
			Xml.parse(response, parseHandler);
			OnFires = parseHandler.OnFires;
			OnFireAdapter adapter = new OnFireAdapter(activity, OnFires, grid,
					type);

			// An empty first page replaces the whole screen with a no-result fragment. This cast
			// requires the host to be a HomeActivity.
			if (start == 0 && OnFires.size() == 0) {
				((HomeActivity) activity)
						.changeFragment(new NoResultFragment(activity, activity
								.getResources().getString(
										R.string.no_users_found), AsyncStringDecryptor
								.decryptString("")));
			} else {
				if (OnFires.size() == 0) {
					all = true;
				}
				if (start == 0) {
					adapter = new OnFireAdapter(activity, OnFires, grid, type);
					grid.setAdapter(adapter);
				} else {

					// Later pages rely on the grid wrapping its adapter in a HeaderViewListAdapter
					// once a footer has been added. The new rows are appended to the existing
					// OnFireAdapter, which is then told to redraw.
					OnFireAdapter adapterMoment = ((OnFireAdapter) ((HeaderViewListAdapter) grid
							.getAdapter()).getWrappedAdapter());
					adapterMoment.AddToList(OnFires, activity);
					adapterMoment.notifyDataSetChanged();

				}
				grid.removeFooterView(footerView);
				// The listener is set again on each run and looks up the wrapped adapter at click
				// time, so rows from every appended page can be clicked.
				grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long arg3) {
						Profile profile = new Profile();
						OnFireAdapter adapterMoment = ((OnFireAdapter) ((HeaderViewListAdapter) grid
								.getAdapter()).getWrappedAdapter());
						// Positions past the list, such as the footer at position 10 after 10
						// users, are ignored.
						if (position < adapterMoment.getOnFires().size()
								&& adapterMoment.getOnFires().size() > 0) {

							profile.setName(adapterMoment.getOnFires()
									.get(position).name);
							profile.setId(adapterMoment.getOnFires()
									.get(position).id);
							profile.setScore(adapterMoment.getOnFires()
									.get(position).total);
							profile.setDistance(adapterMoment.getOnFires()
									.get(position).distance);

							Intent intent = new Intent(activity,
									ProfileActivity.class);
							Bundle mBundle = new Bundle();
							mBundle.setClassLoader(Profile.class
									.getClassLoader());
							mBundle.putParcelable(StringDecryptor.decrypt(""), profile);
							mBundle.putBoolean(StringDecryptor.decrypt(""), false);
							mBundle.putBoolean(StringDecryptor.decrypt(""), true);
							mBundle.putBoolean(StringDecryptor.decrypt(""), true);
							intent.putExtras(mBundle);
							// The result is sent to the fragment rather than the activity, so the
							// fragment receives it under this request code.
							frag.startActivityForResult(intent, 4555);
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		isRunning = true;
		all = false;
		// A swipe refresh already shows its own indicator, so the progress bar is shown only for
		// other loads.
		if (isSwiped == false) {
			pbar.setVisibility(View.VISIBLE);
		}
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(AsyncStringDecryptor.decryptString(""));
		footerView = inflater.inflate(R.layout.footer_pbar, null, false);
		// The footer spinner stays at the end of the grid while the page loads.
		grid.addFooterView(footerView);
	}
}
