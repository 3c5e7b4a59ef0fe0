/*
 * Loads the celebrity list from the server and shows it in a pull-to-refresh list. onPreExecute
 * sets isRunning and all, and on a first load swaps the list for a progress bar. doInBackground
 * posts the app key, the user's Facebook token and id and a fixed field to the app domain plus the
 * sc path. onPostExecute restores the views, Base64-decodes and AES-decrypts the reply, parses it
 * as XML with ProfileHandler and binds the profiles through CelebritiesAdapter wrapped in a
 * Multirowitem. An empty result hides the list and asks the activity, cast to HomeActivity, to
 * show a NoResultFragment.
 */
package com.mm.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.adapter.CelebritiesAdapter;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.NoResultFragment;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.custom.Multirowitem;
import com.mm.handler.ProfileHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class GetCelebsAsync extends AsyncTask<Object, Object, Object> {
	Activity activity;
	PullToRefreshListView pullToRefreshListView;
	ProgressBar loading;
	/**
	 * When true, the list is hidden behind the loading bar during the request; a refresh leaves
	 * the list visible.
	 */
	boolean firstTime;
	/**
	 * isRunning is true from onPreExecute until onPostExecute begins, so callers can tell whether
	 * a load is in flight; all is set true in onPreExecute and not read in this class.
	 */
	public boolean all, isRunning;
	String response;

	public GetCelebsAsync(Activity activity,
			PullToRefreshListView pullToRefreshListView, ProgressBar loading,
			boolean firstTime) {
		this.activity = activity;
		this.pullToRefreshListView = pullToRefreshListView;
		this.loading = loading;
		this.firstTime = firstTime;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			MyUser user = MyUser.getInstance(activity);
			MultipartEntity nameValuePairs = new MultipartEntity();
			nameValuePairs.addPart(StringDecryptor.decrypt(""),
					new StringBody(activity.getResources().getString(
							R.string.key), Charset
							.forName(StringDecryptor.decrypt(""))));
			nameValuePairs.addPart(StringDecryptor.decrypt(""), new StringBody(user
					.getFacebookToken(), Charset
					.forName(StringDecryptor.decrypt(""))));
			nameValuePairs.addPart(StringDecryptor.decrypt(""), new StringBody(
					StringDecryptor.decrypt(""), Charset
							.forName(StringDecryptor.decrypt(""))));
			nameValuePairs.addPart(StringDecryptor.decrypt(""), new StringBody(user
					.getId(), Charset
					.forName(StringDecryptor.decrypt(""))));
			response = GlobalFunctions.multipost(MyGenericApp
					.getInstance(activity).getAppDomain()
					+ activity.getResources().getString(R.string.sc),
					nameValuePairs);
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback reply so onPostExecute still has a non-null string to decode after a
			// failure.
			response = StringDecryptor.decrypt("");
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// Cleared before any decoding, so a failure below still marks the task as finished.
		isRunning = false;
		// Undoes the swap from onPreExecute before parsing, so a failed parse does not leave the
		// progress bar showing.
		if (firstTime) {
			pullToRefreshListView.setVisibility(View.VISIBLE);
			loading.setVisibility(View.GONE);
		}
		try {

			byte[] ivBytes = new byte[16];
			byte[] dataBytes = Base64.decode(response, 0);
			response = new String(AES256Cipher.AES_Decode(ivBytes, activity
					.getResources().getString(R.string.keyJ).getBytes(StringDecryptor
					.decrypt("")), dataBytes), StringDecryptor.decrypt(""));

			ProfileHandler handler = new ProfileHandler(activity);
			Xml.parse(response, handler);
			ArrayList<Profile> celebs = handler.getProfiles();
			// After switching to the no-result fragment the code still builds and sets an adapter
			// below, here with an empty list.
			if (celebs.size() == 0) {
				pullToRefreshListView.setVisibility(View.GONE);
				((HomeActivity) activity)
						.changeFragment(new NoResultFragment(activity, activity
								.getResources().getString(R.string.noResult),
								activity.getResources()
										.getString(R.string.null_celebrity)));
			}

			CelebritiesAdapter adapter = new CelebritiesAdapter(celebs,
					(HomeActivity) activity);
			// The adapter is wrapped with the arguments 3 and 0 before it is set on the list.
			Multirowitem multirowitem = new Multirowitem(activity, adapter, 3,
					0);
			pullToRefreshListView.setAdapter(multirowitem);
			// onRefreshComplete is called on both the success and the failure path, so the
			// pull-to-refresh indicator always stops.
			pullToRefreshListView.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
			pullToRefreshListView.onRefreshComplete();
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		isRunning = true;
		all = true;
		if (firstTime) {
			pullToRefreshListView.setVisibility(View.GONE);
			loading.setVisibility(View.VISIBLE);
		}
	}

}
