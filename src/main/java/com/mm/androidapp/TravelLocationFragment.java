/*
 * Lets the user pick a travel location, either by typing a search or by resetting to the device's
 * current position, and shows the stored coordinates on a map page held in a WebView. onCreateView
 * binds the views, loads the map from the coordinates saved in MyUser and calls ImplementSearch to
 * wire the search box and save button. Location fixes come through one shared LocationListener
 * built by implementLocListener. It writes each fix into lati/longi and, depending on a stored
 * preference, into MyUser. The LocationManager is created lazily by getLocation or isGPSenabled,
 * so the other methods expect one of those to have run first. Both a save and a reset end the same
 * way: a preference is written and HomeActivity is switched to the browse tab.
 */
package com.mm.androidapp;

import TouchListeners.onTouchTextView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.location.AppLocationService;
import com.location.LocationAddress;
import com.mm.async.GetGoogleLocationsAsync;
import com.mm.bean.GoogleLocation;
import com.mm.bean.MyUser;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class TravelLocationFragment extends Fragment {
	View view;
	Dialog diag;
	AlertDialog alert;
	public TextView saveMap;
	/**
	 * Static so that the static loadWebView can reach the map view and its progress bar;
	 * onCreateView reassigns both each time the view is created.
	 */
	static WebView webView;
	EditText edt_search_loc;
	public ImageView BtnCurrentLocation;
	public ImageView btnChangeLocation;
	static ProgressBar locationProgress;
	public PullToRefreshListView list_search;
	/**
	 * Set to false only by launchGPSOptions. onResume then treats the next resume with GPS enabled
	 * as a return from the settings screen, switches to browse and sets it back to true.
	 */
	boolean firsttimeload = true;
	ProgressBar progressBarSearch;
	String currentlat, currentlong, txtaddress;
	static HomeActivity activity;
	GetGoogleLocationsAsync async;
	MyUser myuser;
	/**
	 * location is the last known fix returned by getLocation. locationAddress is the fix that
	 * onLocationChanged reverse-geocodes when it is not null.
	 */
	Location location, locationAddress;
	SharedPreferences prefs;
	AppLocationService appLocationService;
	double lati, longi;
	LocationListener loc_listener;
	LocationManager locationManager;

	/**
	 * Asks for confirmation before resetting to the current position. OK clears the user's saved
	 * coordinates, asks for one fresh fix and then either prompts to enable GPS or moves on to the
	 * browse tab. Cancel only closes the dialog.
	 */
	public void CurrentLocation() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				activity);
		alertDialogBuilder.setTitle(activity.getResources().getString(
				R.string.page_title_current_location));
		alertDialogBuilder.setMessage(activity.getResources().getString(
				R.string.Reset_Location_Description));

		alertDialogBuilder.setPositiveButton(activity.getResources().getString(
				R.string.ok),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						try {
							MyUser.getInstance(activity).setLatitude("");
							MyUser.getInstance(activity).setLongitude("");
							MyUser.getInstance(activity).commitUser();
							if (loc_listener == null) {
								// The listener is built lazily so that requestSingleUpdate always
								// gets a non-null listener; when the fix arrives,
								// onLocationChanged fills in the cleared coordinates.
								implementLocListener();
							}
							String provider = StringDecryptor.decrypt("");
							locationManager.requestSingleUpdate(provider,
									loc_listener, Looper.getMainLooper());
							location = locationManager
									.getLastKnownLocation(provider);

							if (!isGPSenabled()) {
								buildAlertMessageNoGps();
							} else {
								prefs.edit()
										.putString(
												StringDecryptor
														.decrypt(""),
												StringDecryptor
														.decrypt(""))
										.commit();
								activity.changeFragment(null);
								activity.changeTextHeader(activity
										.getResources().getString(
												R.string.page_title_browse),
										true, false);
								activity.setSelectedBrowseTabs(0);
							}
						} catch (Exception e) {
							// On any failure above, it retries with whichever provider best
							// matches an empty Criteria. Passing false lets a disabled provider be
							// chosen. It then shows a toast.
							Criteria criteria;
							e.printStackTrace();
							criteria = new Criteria();
							String provider = locationManager.getBestProvider(
									criteria, false);
							locationManager.requestSingleUpdate(provider,
									loc_listener, Looper.getMainLooper());
							Toast.makeText(
									activity,
									StringDecryptor.decrypt(""),
									Toast.LENGTH_SHORT).show();

						}
					}
				});

		alertDialogBuilder.setNegativeButton(activity.getResources().getString(
				R.string.cancel),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.cancel();
					}
				});

		alertDialogBuilder.show();
	}

	/**
	 * The result list starts hidden, with pull-to-refresh off, and only appears once the user
	 * types.
	 */
	public void ImplementSearch() {
		list_search.setMode(Mode.DISABLED);
		list_search.setVisibility(View.GONE);
		edt_search_loc.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Each keystroke cancels a search that is still running, so results from an older
				// query cannot land after those of the newer one.
				if (async != null) {
					if (async.isRunning)
						async.cancel(true);
				}

				list_search.setVisibility(View.VISIBLE);

				// The search gets the whole current text, not just the changed characters, so
				// every query stands on its own.
				async = new GetGoogleLocationsAsync(activity, list_search,
						edt_search_loc.getText().toString(), progressBarSearch,
						null, diag);
				async.execute();

				txtaddress = edt_search_loc.getText().toString();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The keyboard state is checked again on every layout pass of the root view, because the
		// keyboard opening or closing changes the layout.
		edt_search_loc.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						activity.keyboard = activity
								.isKeyboardShown(edt_search_loc.getRootView());
					}

				});

		currentlat = null;
		currentlong = null;

		saveMap.setOnTouchListener(new onTouchTextView(saveMap,
				onTouchTextView.COLOR_GREY));

		// Saving reads the GoogleLocation stored as the button's tag. With no tag set, a click
		// does nothing after logging.
		saveMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MMApplication.logCrashes(StringDecryptor.decrypt(""));

				GoogleLocation loc = (GoogleLocation) v.getTag();

				if (loc != null) {
					prefs.edit()
							.putString(
									StringDecryptor
											.decrypt(""),
									loc.getLongitude()).commit();
					prefs.edit()
							.putString(
									StringDecryptor
											.decrypt(""),
									loc.getLatitude()).commit();

					// split takes a regular expression, and element 0 is the text before the first
					// match. If the separator does not occur, it is the whole description.
					String tempFullAddress = loc.getDescription().split(
							StringDecryptor.decrypt(""))[0];
					prefs.edit()
							.putString(
									StringDecryptor
											.decrypt(""),
									tempFullAddress).commit();

					LocalyticsUtils.addEventWithAtts(
							StringDecryptor
									.decrypt(""),
							loc.getDescription(), false);

					// The stored coordinates are copied into MyUser, and the view moves to browse,
					// only when this preference is present.
					if (prefs.getString(
							StringDecryptor
									.decrypt(""),
							null) != null) {
						MyUser.getInstance(activity)
								.setLongitude(
										prefs.getString(
												StringDecryptor
														.decrypt(""),
												null));
						MyUser.getInstance(activity)
								.setLatitude(
										prefs.getString(
												StringDecryptor
														.decrypt(""),
												null));
						MyUser.getInstance(activity).commitUser();

						prefs.edit()
								.putString(
										StringDecryptor
												.decrypt(""),
										StringDecryptor
												.decrypt(""))
								.commit();
						activity.setSelectedBrowseTabs(0);
						activity.changeFragment(null);

						activity.changeTextHeader(activity.getResources()
								.getString(R.string.page_title_browse), true,
								false);

					}
				}

			}

		});
	}

	/**
	 * The dialog is built on the parent activity's context and falls back to this activity when
	 * that throws.
	 */
	protected void buildAlertMessageNoGps() {
		AlertDialog.Builder builder = null;

		try {
			builder = new AlertDialog.Builder(activity.getParent());
		} catch (Exception e) {
			builder = new AlertDialog.Builder(activity);
		}

		builder.setMessage(getResources().getString(R.string.Enable_GPS))
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									@SuppressWarnings("unused") final int id) {
								launchGPSOptions(dialog);
								dialog.cancel();
								// The cached dialog is also cancelled, so it can be shown again
								// later.
								alert.cancel();
							}
						})
				.setNegativeButton(
						getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog,
									@SuppressWarnings("unused") final int id) {
								dialog.cancel();
							}
						});
		// The dialog is built once and reused, and it is not shown again while it is visible, so
		// repeated calls do not stack prompts. After the first call, later calls show the dialog
		// that was built first.
		if (alert == null)
			alert = builder.create();

		if (!alert.isShowing())
			alert.show();
	}

	public double getLati() {
		return lati;
	}

	/**
	 * The returned location is read before any listener is registered, so it is the provider's
	 * last known fix and may be null. It then registers a fresh listener for continuous updates
	 * from two providers, with zero minimum time and distance. onLocationChanged removes those
	 * updates after the first fix.
	 */
	public Location getLocation(Context context) {
		if (getLocationManager() == null) {
			setLocationManager((LocationManager) activity
					.getSystemService(StringDecryptor
							.decrypt("")));
		}

		Criteria criteria = new Criteria();
		String provider = getLocationManager()
				.getBestProvider(criteria, false);

		Location location = getLocationManager().getLastKnownLocation(provider);

		implementLocListener();

		getLocationManager().requestLocationUpdates(
				StringDecryptor.decrypt(""), 0, 0, loc_listener);

		getLocationManager().requestLocationUpdates(
				StringDecryptor.decrypt(""), 0, 0, loc_listener);

		// This is read again after registering and becomes the fix that onLocationChanged
		// geocodes.
		locationAddress = getLocationManager().getLastKnownLocation(provider);

		return location;
	}

	public LocationManager getLocationManager() {
		return locationManager;
	}

	public Location getLocationValue() {
		return getLocation(activity);
	}

	public double getLongi() {
		return longi;
	}

	/**
	 * Creates the LocationManager if it is missing, so the check works before getLocation has run.
	 * Callers rely on this side effect.
	 */
	final boolean isGPSenabled() {
		if (getLocationManager() == null) {
			setLocationManager((LocationManager) activity
					.getSystemService(StringDecryptor
							.decrypt("")));
		}
		return getLocationManager()
				.isProviderEnabled(
						StringDecryptor.decrypt(""));
	}

	/**
	 * Opens the system settings screen and marks the fragment, so that onResume can tell it is
	 * returning from there.
	 */
	final void launchGPSOptions(DialogInterface d) {
		Intent intentGeo = new Intent(
				StringDecryptor
						.decrypt(""));

		activity.startActivityForResult(intentGeo, 3333);
		firsttimeload = false;
	}

	/**
	 * Reads an HTML asset in full, replaces a placeholder in it with latitude, a separator and
	 * longitude, and loads the result into the map view. The arguments come in
	 * longitude-then-latitude order. On an IOException the trace is printed and the map is left
	 * unloaded.
	 */
	public static void loadWebView(String longitude, String latitude) {
		try {
			InputStream inputStream = activity
					.getAssets()
					.open(StringDecryptor
							.decrypt(""));

			// available() is used as the full size of the asset, and a single read fills the
			// buffer.
			byte[] buffer = new byte[inputStream.available()];

			inputStream.read(buffer);
			inputStream.close();

			String output = new String(buffer)
					.replace(
							StringDecryptor
									.decrypt(""),
							(latitude
									+ StringDecryptor
											.decrypt("") + longitude));

			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebChromeClient(new WebChromeClient() {
				// Keeps the progress bar visible until the page reports 100, then hides the bar
				// and shows the map.
				public void onProgressChanged(WebView view, int progress) {
					if (progress < 100) {
						locationProgress.setVisibility(ProgressBar.VISIBLE);
					}
					if (progress == 100) {
						locationProgress.setVisibility(ProgressBar.GONE);
						view.setVisibility(View.VISIBLE);
					}
				}
			});

			webView.loadDataWithBaseURL(
					StringDecryptor
							.decrypt(""),
					output,
					StringDecryptor
							.decrypt(""),
					StringDecryptor
							.decrypt(""), null);
		}

		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call replaces loc_listener with a new instance. A listener registered earlier keeps the
	 * old instance, because removeUpdates is always given the current one.
	 */
	public void implementLocListener() {

		loc_listener = new LocationListener() {

			@Override
			public void onLocationChanged(final Location loc) {
				try {
					// Prompts to enable GPS if the provider is off or no manager exists, but the
					// fix is still stored below.
					if (getLocationManager() != null) {
						if (!getLocationManager().isProviderEnabled(
								TextDecryptor
										.decrypt(""))) {
							buildAlertMessageNoGps();
						}
					} else {
						buildAlertMessageNoGps();
					}

					setLongi(loc.getLongitude());
					setLati(loc.getLatitude());
					// Removing updates after the first fix turns the continuous requests from
					// getLocation into a one-shot lookup.
					getLocationManager().removeUpdates(loc_listener);

					// The fix goes into MyUser only when a stored preference holds one specific
					// value.
					if (prefs
							.getString(
									TextDecryptor
											.decrypt(""),
									TextDecryptor
											.decrypt(""))
							.equals(TextDecryptor
									.decrypt(""))) {

						MyUser.getInstance(activity).setLatitude(
								String.valueOf(loc.getLatitude()));
						MyUser.getInstance(activity).setLongitude(
								String.valueOf(loc.getLongitude()));
						MyUser.getInstance(activity).commitUser();

					}
					if (locationAddress != null) {
						double latitude = locationAddress.getLatitude();
						double longitute = locationAddress.getLongitude();
						LocationAddress locationAddress = new LocationAddress();

						if (prefs
								.getString(
										TextDecryptor
												.decrypt(""),
										TextDecryptor
												.decrypt(""))
								.equals(TextDecryptor
										.decrypt(""))) {

							// Reverse geocoding uses locationAddress, not the new fix, and runs
							// only under the same preference condition.
							LocationAddress.getAddressFromLocation(latitude,
									longitute, activity, new GeocoderHandler());
						}
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {

			}

		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The activity is stored in the static field that loadWebView and the listeners use, so it
		// must be set before anything else here.
		activity = (HomeActivity) getActivity();
		prefs = activity.getSharedPreferences(
				TextDecryptor.decrypt(""),
				Context.MODE_PRIVATE);
		currentlat = null;
		currentlong = null;
		txtaddress = null;
		view = inflater.inflate(R.layout.fragment_travellocation, container,
				false);
		webView = (WebView) view.findViewById(R.id.world_map_webview);
		progressBarSearch = (ProgressBar) view.findViewById(R.id.progressBar);
		list_search = (PullToRefreshListView) view
				.findViewById(R.id.list_search);
		edt_search_loc = (EditText) view.findViewById(R.id.edt_search_loc);
		saveMap = (TextView) view.findViewById(R.id.saveMap);
		try {
			GlobalFunctions.setFont(activity, saveMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		myuser = MyUser.getInstance(activity);

		locationProgress = (ProgressBar) view
				.findViewById(R.id.pgBarLocationAddress);

		// The map opens at the coordinates already saved in MyUser, before any new fix arrives.
		loadWebView(myuser.getLongitude(), myuser.getLatitude());

		appLocationService = new AppLocationService(activity);

		// A starting fix for geocoding is fetched from AppLocationService only when the two
		// preference checks pass.
		if (!prefs.getString(
				TextDecryptor.decrypt(""),
				TextDecryptor.decrypt("")).equals(
				TextDecryptor.decrypt(""))) {
			if (prefs
					.getString(
							TextDecryptor
									.decrypt(""),
							TextDecryptor
									.decrypt(""))
					.equals(TextDecryptor.decrypt(""))) {
				locationAddress = appLocationService
						.getLocation(TextDecryptor.decrypt(""));
			}
		}
		// Runs last because it needs the list, search box and save button that were bound above.
		ImplementSearch();
		return view;
	}

	/**
	 * After detaching, a private Fragment field found by reflection is set to null. A missing
	 * field or a failed access is only printed.
	 */
	@Override
	public void onDetach() {
		super.onDetach();

		try {
			Field declaredField = Fragment.class
					.getDeclaredField(TextDecryptor
							.decrypt(""));
			declaredField.setAccessible(true);
			declaredField.set(this, null);

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// onResume asks for updates again
		if (getLocationManager() != null && loc_listener != null)
			getLocationManager().removeUpdates(loc_listener);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			activity = (HomeActivity) getActivity();
		} catch (Exception e) {
		}

		// Location work is skipped entirely while HomeActivity reports it is showing its
		// mock-location error. The analytics call below runs either way.
		if (!activity.showMockErrorDialog()) {
			// The null check is evaluated first, on purpose: isGPSenabled creates the manager as a
			// side effect. So this branch runs only on the first resume. Later resumes take the
			// else branch and request a single update.
			if (getLocationManager() == null && isGPSenabled()) {
				setLocationValue(getLocation(activity.getApplicationContext()));
			} else {
				if (isGPSenabled()) {
					if (loc_listener == null) {
						implementLocListener();
					}

					Criteria criteria = new Criteria();
					String provider = getLocationManager().getBestProvider(
							criteria, false);
					getLocationManager().requestSingleUpdate(provider,
							loc_listener, Looper.getMainLooper());
				}
			}
			// When the user comes back from the settings screen with GPS now on, this branch does
			// the same as a confirmed reset: it writes the preference, shows browse, then sets the
			// flag back to true.
			if (isGPSenabled() && firsttimeload == false) {

				prefs.edit()
						.putString(
								StringDecryptor
										.decrypt(""),
								StringDecryptor
										.decrypt(""))
						.commit();
				activity.changeFragment(null);
				activity.changeTextHeader(activity.getResources().getString(
						R.string.page_title_browse), true, false);
				activity.setSelectedBrowseTabs(0);
				firsttimeload = true;
			}

		}
		GlobalFunctions.sendGoogleAnalytic(
				activity,
				StringDecryptor.decrypt(""));

	}

	 /**
	  * Reads a geocoding result from a message. What equal to 1 carries the address string in the
	  * message bundle; any other value gives null.
	  */
	 class GeocoderHandler extends Handler {
		 @Override
		public void handleMessage(Message message) {
			String locationAddress;
			switch (message.what) {
			case 1:
				Bundle bundle = message.getData();
				locationAddress = bundle
						.getString(StringDecryptor.decrypt(""));

				break;
			default:
				locationAddress = null;
			}
		}
	}

	public void setLati(double lati) {
		this.lati = lati;
	}

	public void setLocationManager(LocationManager locationManager) {
		this.locationManager = locationManager;
	}

	public void setLocationValue(Location location) {
		this.location = location;
	}

	public void setLongi(double longi) {
		this.longi = longi;
	}

	public static void changeTextlocation(String data) {
	}

}
