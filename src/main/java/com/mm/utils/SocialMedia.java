/*
 * Base activity that wires the Facebook SDK session into an Android screen and defers user actions
 * until login or permissions are ready. A hidden LoginButton starts login, UiLifecycleHelper
 * receives the lifecycle calls, and every session change is routed through onSessionStateChange.
 * Public actions such as sharing, uploading, album or photo fetches, friend lookups and app
 * requests check the session first. If the session is not ready, they set a pending flag and click
 * the login button, and onSessionStateChange later replays the action. Results go to the abstract
 * callbacks that each subclass implements.
 */
package com.mm.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphMultiResult;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;
import com.mm.androidapp.LoginActivity;
import com.mm.androidapp.R;
import com.mm.androidapp.ShareProfile;
import com.mm.androidapp.SplashActivity;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Subclasses supply every abstract callback; the clickable views of a subclass can use this
 * activity as their listener and are dispatched by tag in onClick.
 */
public abstract class SocialMedia extends FragmentActivity implements
		View.OnClickListener {
	private static final String PENDING_PUBLISH_KEY = StringDecryptor.decrypt("");

	/**
	 * Held as a field so the anonymous callbacks and dialogs below can reach the activity without
	 * a qualified this.
	 */
	protected Activity activity = this;
	private SharedPreferences preferences;
	public static final String SHARETAG = StringDecryptor.decrypt("");
	public static final String RATETAG = StringDecryptor.decrypt("");
	public static final String ALL_READY_SIGNED_IN_KEY = StringDecryptor.decrypt("");
	public static final String REQUESTTAG = StringDecryptor.decrypt("");
	
	
	/**
	 * Mirrors a boolean in the shared preferences. It is loaded in onCreate and flipped in
	 * onSessionStateChange, and it decides whether an opened session first fetches the user before
	 * replaying a pending action.
	 */
	public boolean signed_in;
	/**
	 * Created in onCreate and not placed in a layout here; performClick on it starts the SDK login
	 * flow.
	 */
	public LoginButton authButton;
	/**
	 * Must receive each lifecycle call (create, resume, pause, destroy, save state, activity
	 * result) or the SDK session is not restored or closed correctly.
	 */
	public UiLifecycleHelper uiHelper;
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};
	private ProgressDialog progressDialog;
	/**
	 * Set when publishStory or uploadPhoto had to wait for login or for publish permission. It is
	 * kept across recreation through the instance state and cleared in onSessionStateChange just
	 * before the action is replayed.
	 */
	protected boolean pendingPublishReauthorization = false;
	// the pending publish is a story for the feed dialog, not a photo upload
	boolean pendingStory = false;
	public boolean pendingRequestReauthorization = false;
	/**
	 * Clears pendingRequestReauthorization when the permission change fails, leaves the session
	 * unopened, or still lacks the required permission.
	 */
	private Session.StatusCallback newPermissionsCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (exception != null || !session.isOpened()
					|| !session.getPermissions().contains(
							UtilsTextDecryptor.decrypt("")))
				pendingRequestReauthorization = false;
		}
	};

	// Facebook publish permissions
	protected static final List<String> PERMISSIONS = Arrays.asList(
			StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
			StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
			StringDecryptor.decrypt(""));
	public final static int TWITTER_CALLBACK = 31;
	/**
	 * Last bundle given to publishStory or uploadPhoto, kept so that the replay after login posts
	 * the same content.
	 */
	Bundle bundle;
	String albumId;
	// set when albums or photos were requested before login
	boolean pendingAlbums, pendingPhotos;
	// view passed to the no-internet dialog for retrying
	View retryView;

	/**
	 * Simulates a tap on the login button; the outcome arrives later through the status callback
	 * in onSessionStateChange.
	 */
	public void LoginActivity() {
		authButton.performClick();
	}

	public void loginRequest(View view) {
		// Remembered so that the no-internet dialog raised in onSessionStateChange can retry from
		// the same view.
		retryView = view;
		LoginActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Restores the pending publish flag first, so a replay that was interrupted by recreation
		// still happens once the session opens.
		if (savedInstanceState != null) {
			pendingPublishReauthorization = savedInstanceState.getBoolean(
					UtilsTextDecryptor.decrypt(""), false);
		}
		
		authButton = new LoginButton(activity);
		// The read permissions must be set before any performClick, because the button requests
		// them at login time.
		authButton.setReadPermissions(Arrays.asList(UtilsTextDecryptor.decrypt(""),
				UtilsTextDecryptor.decrypt(""), UtilsTextDecryptor.decrypt(""),
				UtilsTextDecryptor.decrypt(""), UtilsTextDecryptor.decrypt("")));
		preferences = getSharedPreferences(activity.getPackageName(),
				MODE_PRIVATE);
		signed_in = preferences.getBoolean(UtilsTextDecryptor.decrypt(""), false);
		// Built after the preferences are read, so the first session callback already sees the
		// stored signed_in value.
		uiHelper = new UiLifecycleHelper(activity, callback);
		uiHelper.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// For scenarios where the main activity is launched and user
		// session is not null, the session state change notification
		// may not be triggered. Trigger it if it's open/closed.
		Session session = Session.getActiveSession();
		if (session != null
				&& (session.isOpened() || session.isClosed()))
			onSessionStateChange(session, session.getState(), null);
		// The manual dispatch above runs before the helper resumes, so subclasses see the current
		// state even when the SDK sends no notification.
		uiHelper.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written before the helper adds its own session state to the same bundle.
		outState.putBoolean(UtilsTextDecryptor.decrypt(""), pendingPublishReauthorization);
		uiHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result goes to the helper and then to the active session again, so the SDK can
		// finish a login or permission dialog.
		uiHelper.onActivityResult(requestCode, resultCode, data);
		Session session = Session.getActiveSession();
		List<String> permissions = session.getPermissions();
		// After a successful dialog that still lacks the checked permission, the pending publish
		// is dropped instead of retried; a ShareProfile screen closes because it cannot share.
		if (resultCode == Activity.RESULT_OK) {
			if (!isSubsetOf(Arrays.asList(DownloadAndSave.MyTabsCounter.decrypt("")), permissions)) {
				pendingPublishReauthorization = false;
				if (activity instanceof ShareProfile)
					activity.finish();
			}
		}
		Session.getActiveSession().onActivityResult(activity,
				requestCode, resultCode, data);
	}

	public List<GraphUser> getResults(Response response) {
		// Returns null when the response carries no graph object; otherwise it returns the data
		// list typed as users.
		GraphMultiResult multiResult = response
				.getGraphObjectAs(GraphMultiResult.class);
		return multiResult == null ? null : multiResult.getData().castToListOf(GraphUser.class);
	}

	private Request createRequest(Session session) {
		Request request = Request.newGraphPathRequest(session,
				UtilsTextDecryptor.decrypt(""), null);

		// The HashSet removes duplicate field names, and TextUtils.join writes them in the set's
		// iteration order, which is not the array order.
		Set<String> fields = new HashSet<String>();
		String[] requiredFields = new String[] { UtilsTextDecryptor.decrypt(""),
				UtilsTextDecryptor.decrypt(""), UtilsTextDecryptor.decrypt(""),
				UtilsTextDecryptor.decrypt("") };

		fields.addAll(Arrays.asList(requiredFields));

		Bundle parameters = request.getParameters();
		parameters.putString(UtilsTextDecryptor.decrypt(""), TextUtils.join(
				UtilsTextDecryptor.decrypt(""), fields));
		request.setParameters(parameters);

		return request;
	}

	/* App Center requests */

	public void requestMyAppFacebookFriends() {
		// Without an open session this only requests login; the flag makes onSessionStateChange
		// call the overload below once the session opens.
		if (!isSessionOpened()) {
			authButton.performClick();
			pendingRequestAppFriendsList = true;
		} else {
			Session session = Session.getActiveSession();
			if (session != null)
				requestMyAppFacebookFriends(session);
			else
				pendingRequestAppFriendsList = true;
		}
	}

	public void requestMyAppFacebookFriends(final Session session) {
		// Runs asynchronously. The callback counts users that have the checked property, appends
		// their ids to friendsID, hands the text and count to OnReceiveFriends, and then resets
		// friendsID.
		Request request = createRequest(session);
		request.setCallback(new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				int x = 0;
				// If getResults returns null, results.size() throws; the catch still lets
				// OnReceiveFriends run, with x at 0 and friendsID unchanged.
				try {
					List<GraphUser> results = getResults(response);
					for (int i = 0; i < results.size(); i++) {
						GraphUser result = results.get(i);
						if (result.getProperty(StringDecryptor.decrypt("")) != null) {
							x++;
							friendsID += StringDecryptor.decrypt("") + result.getId()
									+ StringDecryptor.decrypt("")
									+ StringDecryptor.decrypt("");
						}
					}
					// Drops the last character of the accumulated text, and only when it holds
					// more than one character.
					if (friendsID.length() > 1)
						friendsID = friendsID.substring(0,
								friendsID.length() - 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				OnReceiveFriends(friendsID, x);
				// Reset after the callback so the next request does not append to old ids.
				friendsID = "";

			}
		});
		request.executeAsync();
	}

	/**
	 * Shared by the request callback and by publishStory, which reloads friends after a share
	 * whenever this is still empty.
	 */
	String friendsID = "";

	// Method to notify the caller
	public abstract void OnReceiveFriends(String friendsIDs, int firends_count);

	public abstract void OnReceiveAllFriends(JSONArray array, int count);

	/**
	 * Checked in priority order by onSessionStateChange; only the first flag that is set is acted
	 * on per session opening.
	 */
	boolean pendingRequestAppFriendsList, pendingRequestLogin;

	/* Facebook share stuff */

	private void WaitScreenOn() {
		// Creates the dialog once and reuses it. The back key dismisses it and finishes the
		// activity, because the dialog itself is not cancelable.
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(activity, "",
					getResources().getString(R.string.loading), true, false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialogInterface, int keyCode,
						KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						dialogInterface.dismiss();
						activity.finish();
					}
					// Returning false leaves the key event unconsumed.
					return false;
				}
			});
		}

		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	protected void WaitScreenOff() {
		// Does nothing when the dialog was never created or is already hidden.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	final void onSessionStateChange(final Session session, SessionState state,
			Exception exception) {
		// The subclass hook runs before any local handling, so it sees the state even when the
		// code below closes the session.
		onSessionStateChanged(session, state, exception);
		// On error, the stored token is cleared. If the user was not signed in, login is retried
		// when the network is up, unless the failure was CLOSED_LOGIN_FAILED; in that case only
		// the LoginActivity dialog is dismissed. Without a network, the retry dialog is shown
		// instead.
		if (exception != null) {
			session.closeAndClearTokenInformation();
			if (!signed_in) {
				if (GlobalFunctions.CheckNetwork(activity)) {
					if (state != SessionState.CLOSED_LOGIN_FAILED)
						authButton.performClick();
					else if (activity instanceof LoginActivity) {
						if (((LoginActivity) activity).dialog != null)
							((LoginActivity) activity).dialog.dismiss();
					}
				} else
					GlobalFunctions.noInternetDialog(activity, retryView);
			}
		} else {
			// Logged on every change that arrives without an exception, including closes.
			LocalyticsUtils.addEvent(DownloadAndSave.MyTabsCounter.decrypt(""));
			if (state.isOpened()) {
				// First opening after being signed out: the flag is persisted, then the user is
				// fetched, and only after the user arrives is one pending action replayed.
				if (!signed_in) {
					preferences.edit()
							.putBoolean(DownloadAndSave.MyTabsCounter.decrypt(""), true)
							.commit();
					signed_in = true;
					Request.executeMeRequestAsync(session,
							new Request.GraphUserCallback() {
								@Override
								public void onCompleted(GraphUser user,
										Response response) {
									if (user != null) {
										// Order of precedence: login info, then the friend list,
										// then publish or upload, then albums, then photos. For
										// example, if both pendingAlbums and pendingPhotos are
										// set, only getAlbums runs.
										if (pendingRequestLogin) {
											onUserInfoRecieved(user, response);
											pendingRequestLogin = false;
										} else if (pendingRequestAppFriendsList) {
											pendingRequestAppFriendsList = false;
											requestMyAppFacebookFriends(session);
										} else if (pendingPublishReauthorization) {
											pendingPublishReauthorization = false;
											if (pendingStory)
												publishStory(bundle);
											else
												uploadPhoto(bundle);
										} else if (pendingAlbums) {
											pendingAlbums = false;
											getAlbums();
										} else if (pendingPhotos) {
											pendingPhotos = false;
											getPhotos(albumId);
										}
									} else {
										wrongUser();
									}
								}
							});
				} else {

					// An already signed-in user only has the friend list or publish replayed here;
					// the album and photo flags are not checked in this branch.
					if (pendingRequestAppFriendsList) {
						pendingRequestAppFriendsList = false;
						requestMyAppFacebookFriends(session);
					} else if (pendingPublishReauthorization) {
						pendingPublishReauthorization = false;
						if (pendingStory)
							publishStory(bundle);
						else
							uploadPhoto(bundle);
					}

				}
			} else if (state.isClosed()) {
				// A closed session clears the stored flag, so the next opening takes the
				// fetch-user branch again.
				preferences.edit()
						.putBoolean(DownloadAndSave.MyTabsCounter.decrypt(""), false).commit();
				signed_in = false;
			}
		}
	}

	public abstract void onSessionStateChanged(Session session,
			SessionState state, Exception exception);

	public abstract void onUserInfoRecieved(GraphUser user, Response response);

	public abstract void wrongUser();

	/**
	 * With isfinish set and a session present, a callback restarts the app at SplashActivity on a
	 * cleared task once the session reports closed. If no session is active, one is created and
	 * made active only so that its stored token can be cleared.
	 */
	public static void callFacebookLogout(final Activity context,
			boolean isfinish) {
		Session session = Session.getActiveSession();
		if (isfinish && session != null) {
			session.addCallback(new Session.StatusCallback() {

				@Override
				public void call(Session closedSession, SessionState state, Exception exception) {
					if (closedSession.isClosed()) {
						Intent intent = new Intent(context, SplashActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(intent);
						context.finish();
					}
				}
			});
		}
		if (session != null) {
			session.closeAndClearTokenInformation();
		} else {
			session = new Session(context);
			Session.setActiveSession(session);
			session.closeAndClearTokenInformation();
		}
	}

	/**
	 * Returns true for an empty subset. It does one contains call per element, so with lists the
	 * cost is subset size times superset size.
	 */
	public boolean isSubsetOf(Collection<String> subset,
			Collection<String> superset) {
		for (String string : subset)
			if (!superset.contains(string))
				return false;

		return true;
	}

	/**
	 * Does nothing unless a session is open; no login fallback and no result handling are
	 * provided.
	 */
	public void upLoad(Bitmap bitmap, String caption) {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {

			Request request = Request.newUploadPhotoRequest(session, bitmap,
					new Request.Callback() {
						@Override
						public void onCompleted(Response response) {

						}
					});
			// The caption is added to the parameters that the upload request already holds, and
			// then written back.
			Bundle parameters = request.getParameters();
			parameters.putString(StringDecryptor.decrypt(""), caption);
			request.setParameters(parameters);
			request.executeAsync();
		}
	}

	public void upLoadnew(Bitmap bitmap, String caption, final Dialog dialog,
			final String page) {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {

			Request request = Request.newUploadPhotoRequest(session, bitmap,
					new Request.Callback() {
						@Override
						public void onCompleted(Response response) {
							// The dialog is cancelled and the toast shown whatever the response,
							// including errors; page is opened only when a dialog was given.
							if (dialog != null) {
								dialog.cancel();
								Toast.makeText(
										activity,
										UtilsTextDecryptor.decrypt(""),
										Toast.LENGTH_SHORT).show();
								if (page != null)
									startActivity(new Intent(UtilsTextDecryptor.decrypt(""),
											Uri.parse(page)));
							}
						}
					});
			Bundle parameters = request.getParameters();
			parameters.putString(StringDecryptor.decrypt(""), caption);
			request.setParameters(parameters);
			request.executeAsync();
		} else {
			// With no open session the only effect is closing the caller's dialog.
			if (dialog != null)
				dialog.cancel();
		}
	}

	public void publishStory(Bundle bundle) {
		// The bundle and pendingStory are stored first, so a replay after login calls publishStory
		// and not uploadPhoto.
		this.bundle = bundle;
		pendingStory = true;
		if (!isSessionOpened()) {
			authButton.performClick();
			pendingPublishReauthorization = true;
		} else {

			final Session session = Session.getActiveSession();

			if (session != null) {

				// Check for publish permissions
				List<String> permissions = session.getPermissions();
				// Missing publish permissions trigger a permission request and an early return;
				// the resulting session change replays this method through
				// pendingPublishReauthorization.
				if (!isSubsetOf(PERMISSIONS, permissions)) {
					pendingPublishReauthorization = true;
					Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
							activity, PERMISSIONS);
					session.requestNewPublishPermissions(newPermissionsRequest);
					return;
				}

				// passing the above steps means the user is logged in before
				// we get here
				if (bundle == null)
					bundle = new Bundle();
				// Only a bundle that already carries a byte array gets the extra string entry.
				if (bundle.getByteArray(DownloadAndSave.MyTabsCounter.decrypt("")) != null) {
					bundle.putByteArray(DownloadAndSave.MyTabsCounter.decrypt(""),
							bundle.getByteArray(DownloadAndSave.MyTabsCounter.decrypt("")));
					bundle.putString(DownloadAndSave.MyTabsCounter.decrypt(""),
							DownloadAndSave.MyTabsCounter.decrypt(""));
				}
				bundle.putString(DownloadAndSave.MyTabsCounter.decrypt(""), activity.getResources()
						.getString(R.string.app_name));

				bundle.putString(DownloadAndSave.MyTabsCounter.decrypt(""),
						DownloadAndSave.MyTabsCounter.decrypt(""));
				bundle.putString(
						DownloadAndSave.MyTabsCounter.decrypt(""),
						DownloadAndSave.MyTabsCounter.decrypt(""));
				WebDialog.FeedDialogBuilder feedDialogBuilder = new WebDialog.FeedDialogBuilder(
						activity, Session.getActiveSession(), bundle);
				feedDialogBuilder
						.setOnCompleteListener(new WebDialog.OnCompleteListener() {

							@Override
							public void onComplete(Bundle values,
									FacebookException error) {
								// Success with a post id calls onFacebookShare, and a user cancel
								// calls onFacebookShareError. Any other error reaches neither
								// callback and only triggers the friend-list reload below.
								if (error == null) {
									// When the story is posted, echo the success
									// and the post Id.
									final String postId = values
											.getString(StringDecryptor.decrypt(""));

									if (postId != null)
										onFacebookShare(postId);
								} else if (error instanceof FacebookOperationCanceledException) {
									// User clicked the Cancel button
									onFacebookShareError(error.getMessage());
								}

								// load the friends list if it is still empty
								if (friendsID == null
										|| friendsID.equalsIgnoreCase(""))
									requestMyAppFacebookFriends(session);
							}

						});
				WebDialog feedDialog = feedDialogBuilder.build();
				feedDialog.show();
			} else {
				pendingPublishReauthorization = true;
			}
		}
	}

	public void uploadPhoto(final Bundle mbundle) {
		try {
			this.bundle = mbundle;
			// Cleared so the replay after login goes to uploadPhoto and not publishStory.
			pendingStory = false;
			if (!isSessionOpened()) {
				authButton = new LoginButton(activity);
				authButton.performClick();
				pendingPublishReauthorization = true;
			} else {
				Session session = Session.getActiveSession();
				// Permissions are refreshed before the check, so a grant made elsewhere is seen.
				session.refreshPermissions();
				List<String> permissions = session.getPermissions();

				if (!isSubsetOf(Arrays.asList(StringDecryptor.decrypt("")), permissions)) {
					pendingPublishReauthorization = true;
					Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
							activity, Arrays.asList(StringDecryptor.decrypt("")));
					session.requestNewPublishPermissions(newPermissionsRequest);
					return;
				}

				// Posts this.bundle to the graph path. On success it shows a toast, and a
				// ShareProfile screen closes; errors go to onFacebookShareError.
				Request request = new Request(session, StringDecryptor.decrypt(""), this.bundle,
						HttpMethod.POST, new Request.Callback() {
							@Override
							public void onCompleted(Response response) {
								if (response.getError() != null)
									onFacebookShareError(response.getError().getMessage());
								else {
									Toast.makeText(activity, UtilsTextDecryptor.decrypt(""),
											Toast.LENGTH_SHORT).show();
									if (activity instanceof ShareProfile)
										activity.finish();
								}

							}
						});

				request.executeAsync();
			}
		} catch (Exception e) {
			// Exceptions raised while building or sending the request are only logged, so the
			// caller gets no callback.
			e.printStackTrace();
		}
	}

	public void getAlbums() {
		// The pending flag is replayed only when the session opens for a signed-out user, per
		// onSessionStateChange.
		if (!isSessionOpened()) {
			authButton.performClick();
			pendingAlbums = true;
		} else {

			Session sessions = Session.getActiveSession();
			new Request(sessions, StringDecryptor.decrypt(""), null,
					HttpMethod.GET, new Request.Callback() {
						@Override
						public void onCompleted(Response response) {
							onUserAlbumsRecieved(response);
						}
					}).executeAsync();
		}
	}

	public void getPhotos(String album_id) {
		if (!isSessionOpened()) {
			authButton.performClick();
			pendingPhotos = true;
			// The album id is kept so that getPhotos can be replayed with it after login.
			this.albumId = album_id;
		} else {
			// Cleared when the request goes out at once, since no replay is needed.
			this.albumId = "";
			Session sessions = Session.getActiveSession();
			// The graph path is built as a prefix, then the album id, then a suffix.
			new Request(sessions, StringDecryptor.decrypt("")
					+ album_id
					+ StringDecryptor.decrypt(""), null, HttpMethod.GET,
					new Request.Callback() {
						@Override
						public void onCompleted(Response response) {
							onUserPhotosRecieved(response);
						}
					}).executeAsync();

		}
	}

	public boolean isSessionOpened() {
		Session session = Session.getActiveSession();
		return session != null && session.isOpened();
	}

	public abstract void onUserAlbumsRecieved(Response response);

	public abstract void onUserPhotosRecieved(Response response);

	public abstract void onUserImagesRecieved();

	public abstract void onFacebookShareError(String error);

	public abstract void onFacebookShare(String postId);

	@Override
	public void onClick(View v) {
		// Views without a tag, or with a non-String tag, are ignored; matching is
		// case-insensitive.
		if (v.getTag() != null) {
			if (v.getTag() instanceof String) {
				String tag = (String) v.getTag();

				if (tag.equalsIgnoreCase(StringDecryptor.decrypt("")))
					publishStory(bundle);
				else if (tag.equalsIgnoreCase(StringDecryptor.decrypt("")))
					Rate();
				else if (tag.equalsIgnoreCase(StringDecryptor.decrypt("")))
					sendRequestDialog(activity);
			}
		}
	}

	private void Rate() {
		try {
			// The target is built from a prefix plus this app's package name.
			Uri uri = Uri.parse(new StringBuilder(UtilsTextDecryptor.decrypt(""))
					.append(activity.getPackageName()).toString());
			startActivity(new Intent(UtilsTextDecryptor.decrypt(""), uri));
			// onRateApp runs only if startActivity did not throw; ActivityNotFoundException is
			// caught and only logged.
			onRateApp();
		} catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
		}
	}

	public abstract void onRateApp();

	// Request Section

	public void sendRequestDialog(Activity act) {
		// The login button here is rebuilt on the given activity, and the flag records that the
		// request dialog is wanted.
		if (!isSessionOpened()) {
			authButton = new LoginButton(act);
			authButton.performClick();
			pendingRequestReauthorization = true;
		} else {
			Session session = Session.getActiveSession();
			if (session != null) {
				Bundle params = new Bundle();
				params.putString(
						StringDecryptor.decrypt(""),
						act.getResources().getString(R.string.app_name));
				WebDialog.RequestsDialogBuilder feedDialogBuilder = new WebDialog.RequestsDialogBuilder(
						act, Session.getActiveSession(), params);
				feedDialogBuilder
						.setOnCompleteListener(new WebDialog.OnCompleteListener() {
							@Override
							public void onComplete(Bundle values,
									FacebookException error) {
								// Mapping of outcomes: a cancel exception gives onRequestCanceled,
								// and any other error gives onNetworkError. Success without a
								// request id also counts as canceled.
								if (error != null) {
									if (error instanceof FacebookOperationCanceledException) {
										onRequestCanceled();
									} else {
										onNetworkError();
									}
								} else {
									final String requestId = values
											.getString(UtilsTextDecryptor.decrypt(""));
									if (requestId != null) {
										onRequestSent();
									} else
										onRequestCanceled();
								}
							}
						});
				WebDialog feedDialog = feedDialogBuilder.build();
				feedDialog.show();
			} else {
				pendingRequestReauthorization = true;
			}
		}
	}

	public abstract void onNetworkError();

	public abstract void onRequestCanceled();

	public abstract void onRequestSent();
}
