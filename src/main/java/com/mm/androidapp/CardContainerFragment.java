/*
 * Shows a swipeable stack of profile cards that GetNearestFriendsAsync loads page by page, in one
 * of three modes set by the integer type: 0 uses the device position, 1 builds the task with the
 * true flag and blank coordinates, and 2 passes the stored travel coordinates. onCreateView
 * inflates the layout once and keeps the widgets that every task is given, and onResume picks the
 * flow: wait for a location fix, ask the user to turn location on, or load at once. Liked profiles
 * build up in friendList and scoreList, which go to each load and are sent by updateFriedRequest.
 * start, end and rand hold paging state between createAsyncTask, which goes back to the first
 * page, and createAsyncTaskMore, which moves to the next one. A location fix comes through a
 * listener, with a 7-second handler timeout and a 13-second fallback to the last known fix.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.mm.async.GetNearestFriendsAsync;
import com.mm.async.UpdateFriendsRequestAsync;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.custom.Flip3dAnimation;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.GoItPopup;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.PopupCoins;
import com.mm.utils.VersionFirstTimeUtils;

public class CardContainerFragment extends Fragment {

    View view;
    SwipeFlingAdapterView mCardContainer;
    /**
     * Built up by likeProfile and passed to every new GetNearestFriendsAsync; only
     * emptyFriendListandScore resets it after construction.
     */
    public String friendList;
    public String scoreList;

    /**
     * Offset of the next page; createAsyncTaskMore adds end to it, so with end at 20 the offsets
     * run 0, 20, 40.
     */
    int start = 0;
    int end = 20;
    /**
     * The current load task; its isRunning and response fields decide whether createAsyncTask and
     * createAsyncTaskMore may start another one.
     */
    public GetNearestFriendsAsync async;
    /**
     * When true, the next createAsyncTask keeps the current paging and rand instead of resetting
     * them, and clears the flag.
     */
    public boolean showAd = false;
    double longi = 0;
    double lati = 0;
    /**
     * Set once a fix has been stored; the 13-second fallback in getLocation acts only while it is
     * still false.
     */
    boolean locationAvailable = false;
    RelativeLayout RelNoNearby;
    String travelLongitude, travelLatitude;
    int type;
    ImageView refreshNearby;
    ImageView facebookCard;
    ImageView travelCard;
    /**
     * When set, onResume clears the back-from-profile flag in MyGenericApp, so the resume goes on
     * to the loading logic.
     */
    public boolean setBackFromPremium = false;
    TextView txtCard;
    ImageView loadingImage;
    View loadingLayout;

    LocationManager locationManager;
    Location location;
    public LocationListener loc_listener;

    HomeActivity activity;
    CardContainerFragment fragment;

    SharedPreferences prefs;

    /**
     * Leaves activity, type and the list strings at their defaults; onCreateView takes activity
     * from getActivity(), and type stays 0.
     */
    public CardContainerFragment() {
    }

    /**
     * Both list strings start empty, so the first like appends to an empty string.
     */
    public CardContainerFragment(HomeActivity activity, int type) {
        super();
        this.activity = activity;
        fragment = this;
        friendList = "";
        scoreList = "";
        start = 0;
        this.type = type;
    }

    public CardContainerFragment(HomeActivity activity, int type, String travelLongitude,
                                 String travelLatitude) {
        super();
        this.activity = activity;
        fragment = this;
        friendList = "";
        scoreList = "";
        start = 0;
        this.type = type;
        this.travelLongitude = travelLongitude;
        this.travelLatitude = travelLatitude;
    }

    private void loading() {
    }

    /**
     * Created only on the first buildAlertMessageNoGps call and reused afterwards; the isShowing
     * check keeps a repeat call from showing a second copy.
     */
    AlertDialog alert;
    DialogInterface dialogInterface;

    /*
     * Starting phone GPS options to enable the GPS
     */
    final void launchGPSOptions(DialogInterface dialog) {
        // Started through the host activity with request code 0, so any result goes to
        // HomeActivity, not to this fragment.
        Intent myIntent = new Intent(
                StringDecryptor.decrypt("")); //$NON-NLS-1$
        activity.startActivityForResult(myIntent, 0);
        loading();
    }

    /**
     * Asks the user to turn location on; the settings button opens the options screen, and cancel
     * stores fixed coordinates for the user and loads cards without a fix.
     */
    protected void buildAlertMessageNoGps() {
        try {
            AlertDialog.Builder builder = null;
            try {
                // If building on the parent activity throws, the catch builds the dialog on the
                // activity itself.
                builder = new AlertDialog.Builder(activity.getParent());
            } catch (Exception e) {
                builder = new AlertDialog.Builder(activity);
            }
            builder.setMessage(getResources().getString(R.string.app_uses_gps_location_share))//$NON-NLS-1$
                    .setCancelable(false)
                    .setPositiveButton(
                            getResources().getString(R.string.settings),//$NON-NLS-1$
                            new DialogInterface.OnClickListener() {
                                public void onClick(@SuppressWarnings("unused") final DialogInterface dialog,
                                                    @SuppressWarnings("unused") final int id) {
                                    launchGPSOptions(dialog);
                                    dialog.cancel();
                                    // Cancels the stored dialog as well as the one passed to the
                                    // listener, since both refer to the dialog that was just
                                    // shown.
                                    alert.cancel();
                                }
                            })
                    .setNegativeButton(
                            getResources().getString(R.string.cancel),//$NON-NLS-1$
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                                    @SuppressWarnings("unused") final int id) {

                                    dialog.cancel();
                                    // Writes fixed coordinate strings to the shared user and
                                    // commits them, so the load started below has values to send.
                                    MyUser.getInstance(activity)
                                            .setLatitude(ScreenStringDecryptor.decrypt("")); //$NON-NLS-1$
                                    MyUser.getInstance(activity)
                                            .setLongitude(ScreenStringDecryptor.decrypt("")); //$NON-NLS-1$
                                    MyUser.getInstance(activity).commitUser();

                                    // Marks the prompt as refused; onResume then neither shows the
                                    // dialog again nor waits for a fix, and loads directly.
                                    activity.alertGPScanceled = true;
                                    createAsyncTask();
                                }
                            });
            if (alert == null) {
                alert = builder.create();
            }
            if (!alert.isShowing()) {
                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to mode type, resets paging, clears the travel coordinates, updates the loading
     * text and replaces the running load.
     */
    public void changeType(int type) {
        RelNoNearby.setVisibility(View.GONE);
        start = 0;
        this.type = type;

        this.travelLongitude = "";
        this.travelLatitude = "";

        SharedPreferences tooltipsPreferences = activity
                .getSharedPreferences(
                        ScreenStringDecryptor.decrypt("")
                        //$NON-NLS-1$
                        , 0);

        String inviteFragmentClick = tooltipsPreferences.getString(
                ScreenStringDecryptor.decrypt(""), //$NON-NLS-1$
                ScreenStringDecryptor.decrypt("")); //$NON-NLS-1$

        // When the stored tooltip value matches and the mode is not 1, the call becomes a mode-2
        // search at the user's stored coordinates; the early return skips the rest, since the
        // other overload does its own reset and load.
        if (inviteFragmentClick.equals(ScreenStringDecryptor.decrypt("")) //$NON-NLS-1$
                && type != 1) {
            changeType(2, MyUser.getInstance(activity).getLongitude(),
                    MyUser.getInstance(activity).getLatitude());
            return;
        }

        loadingLayout.findViewById(R.id.loading_image).setVisibility(
                View.VISIBLE);
        TextView loading = (TextView) loadingLayout
                .findViewById(R.id.textview_loading);

        loading.setText(activity.getResources().getString(R.string.searching_nearby)
        );//$NON-NLS-1$

        // Mode 1 also changes the header text; any other mode shows the nearby search text.
        if (this.type == 1) {
            loading.setText(activity.getResources().getString(
                    R.string.searching_anywhere));
            activity.changeTextHeader((activity.getResources().getString(
                    R.string.ask_nearby_users_travelling_here)),
                    true, false);
        } else if (this.type != 1) {
            loading.setText(activity.getResources().getString(
                    R.string.searching_nearby));//$NON-NLS-1$
        }

        // Cancels the old task before starting a new one; createAsyncTask builds a replacement
        // only if the current task reports that it is not running.
        if (async != null) {
            async.cancel(true);
        }
        createAsyncTask();

    }

    /**
     * Like the one-argument overload, but keeps the given travel coordinates, skips the preference
     * check and leaves the header alone.
     */
    public void changeType(int type, String travelLongitude,
                           String travelLatitude) {
        RelNoNearby.setVisibility(View.GONE);
        start = 0;
        this.type = type;
        this.travelLongitude = travelLongitude;
        this.travelLatitude = travelLatitude;

        loadingLayout.findViewById(R.id.loading_image).setVisibility(
                View.VISIBLE);
        TextView loading = (TextView) loadingLayout
                .findViewById(R.id.textview_loading);
		loading.setText(activity.getResources().getString(
				R.string.searching_nearby));//$NON-NLS-1$

        if (async != null) {
            async.cancel(true);
        }
        createAsyncTask();

    }

    /**
     * Returns true only when the user has enough coins for this profile's request cost. For an ad
     * card on its first request, it shows GoItPopup instead and returns false. Otherwise, with
     * enough coins, it records the like unless forSmile, logs an event, and for ad cards swipes
     * the top card right. Without enough coins, it shows the coin popup and returns false.
     */
    public boolean checkToLike(boolean isForAd, Profile currentProfile,
                               boolean forSmile) {
        boolean result = false;
        if (isForAd
                && VersionFirstTimeUtils.getInstance(activity)
                .getIsRequest1stTime(
                        new GoItPopup(activity, currentProfile)
                                .getPercentageString())) {
            new GoItPopup(activity, currentProfile)
                    .showPopUp(StringDecryptor.decrypt(""), //$NON-NLS-1$
                            activity.findViewById(R.id.relative_titlebar), false);
        } else {

            // The score string is parsed and rounded before pricing; for example, "7.6" becomes 8,
            // which is passed to getRequestCost.
            int score = Math.round(Float.valueOf(currentProfile.getScore()));

            if (MyGenericApp.getInstance(activity).getTotalCoins() >= MyGenericApp
                    .getInstance(activity).getRequestCost(score, false)) {
                if (!forSmile) {
                    likeProfile(currentProfile);
                }
                LocalyticsUtils.addEvent(StringDecryptor.decrypt("")); //$NON-NLS-1$
                if (isForAd) {
                    mCardContainer.getTopCardListener().selectRight();
                }
                result = true;
            } else {
                    new PopupCoins(activity).showPopup();
                    LocalyticsUtils.addEvent(StringDecryptor.decrypt("")); //$NON-NLS-1$
            }
        }
        return result;
    }

    public void likeProfile(Profile currentProfile) {
        // Both strings grow in step, each entry followed by the same separator string, so the nth
        // id and the nth score belong to the same profile.
        friendList = friendList + currentProfile.getId() + StringDecryptor.decrypt(""); //$NON-NLS-1$
        scoreList = scoreList + currentProfile.getScore() + StringDecryptor.decrypt(""); //$NON-NLS-1$
    }

    /**
     * Sends the lists built up so far with a reference to this fragment; the lists are not cleared
     * here, emptyFriendListandScore does that.
     */
    public void updateFriedRequest() {
        UpdateFriendsRequestAsync asyn2 = new UpdateFriendsRequestAsync(
                activity, friendList, scoreList, fragment);
        asyn2.execute();
    }

    public void emptyFriendListandScore() {
        friendList = "";
        scoreList = "";
    }

    public void getMoreProfiles() {
        createAsyncTaskMore();
    }

    Handler myHandler;
    Runnable runLocation;

    String rand;

    /**
     * Unless showAd is set, goes back to the first page (start 0, end 20) and takes a new rand
     * from the clock, which later createAsyncTaskMore calls reuse so every page of one search
     * carries the same rand.
     */
    public void createAsyncTask() {
        if (!showAd) {
            start = 0;
            end = 20;
            rand = String.valueOf(System.currentTimeMillis());
        } else {
            showAd = false;
        }
        try {
            // Cancels a pending location timeout, so runLocation cannot start a second load after
            // this one.
            if (myHandler != null)
                myHandler.removeCallbacks(runLocation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Types 0, 1 and 2 each build a task with the shared views and the current paging; a new
        // one is built only when no task exists or the last one has finished.
        if (async == null || (async != null && !async.isRunning)) {
            switch (type) {
                case 0:
                    async = new GetNearestFriendsAsync(activity, fragment, loadingLayout,
                            mCardContainer, friendList, scoreList, start, end,
                            loadingImage, facebookCard, travelCard,
                            refreshNearby, txtCard, RelNoNearby, rand);
                    break;

                case 1:
                    async = new GetNearestFriendsAsync(activity, true, fragment, loadingLayout,
                            mCardContainer, friendList, scoreList, "", "", start, end,
                            loadingImage, facebookCard, travelCard,
                            refreshNearby, txtCard, RelNoNearby, rand);
                    break;
                case 2:
                    async = new GetNearestFriendsAsync(activity, false, fragment, loadingLayout,
                            mCardContainer, friendList, scoreList, travelLongitude,
                            travelLatitude, start, end, loadingImage,
                            facebookCard, travelCard, refreshNearby,
                            txtCard, RelNoNearby, rand);
                    break;
            }
            async.execute();
        }
    }

    /**
     * Loads the next page with the same rand and mode.
     */
    public void createAsyncTaskMore() {
        // start moves forward before the checks below; for example, from 0 to 20 with end at 20.
        start = start + end;

        try {
            if (myHandler != null)
                myHandler.removeCallbacks(runLocation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Besides needing an idle task, the previous task must have a non-null response that
        // differs from a fixed marker string; a null response blocks any further paging.
        if ((async == null || (async != null && !async.isRunning)) && (async == null || async.response != null && !async.response.equals(StringDecryptor.decrypt("")))) {
            switch (type) {
                case 0:
                    async = new GetNearestFriendsAsync(activity, fragment, loadingLayout,
                            mCardContainer, friendList, scoreList, start, end,
                            loadingImage, facebookCard, travelCard,
                            refreshNearby, txtCard, RelNoNearby, rand);
                    break;

                case 1:
                    async = new GetNearestFriendsAsync(activity, true, fragment, loadingLayout,
                            mCardContainer, friendList, scoreList, "", "", start, end,
                            loadingImage, facebookCard, travelCard,
                            refreshNearby, txtCard, RelNoNearby, rand);
                    break;
                case 2:
                    async = new GetNearestFriendsAsync(activity, false, fragment, loadingLayout,
                            mCardContainer, friendList, scoreList, travelLongitude,
                            travelLatitude, start, end, loadingImage,
                            facebookCard, travelCard, refreshNearby,
                            txtCard, RelNoNearby, rand);
                    break;
            }
            async.execute();
        }
    }

    /**
     * Looks up the location service and asks whether one provider, named by a fixed string, is
     * enabled.
     */
    public boolean isGPSEnabled(Activity mContext) {
        LocationManager locationManager = (LocationManager) mContext
                .getSystemService(StringDecryptor.decrypt(""));

        return locationManager
                .isProviderEnabled(StringDecryptor.decrypt(""));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stops here when the host activity reports that it showed its mock-location error dialog.
        if (activity.showMockErrorDialog())
            return;

        // With the provider on, the flag is set as if the prompt had been refused, so this resume
        // never shows the dialog.
        if (isGPSEnabled(activity)) {
            activity.alertGPScanceled = true;
            MMApplication
                    .logCrashes(StringDecryptor.decrypt(""));
        }

        try {

            TextView loading = (TextView) loadingLayout
                    .findViewById(R.id.textview_loading);
            loading.setText(activity.getResources().getString(
                    R.string.searching_nearby));

            if (type == 1) {
                loading.setText(activity.getResources().getString(
                        R.string.searching_anywhere));
            } else if (type == 0) {
                loading.setText(activity.getResources().getString(
                        R.string.searching_nearby));
            }
            // The lines above used the reference given to the constructor; from here on the
            // fragment uses the activity it is attached to.
            activity = (HomeActivity) getActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // A flagged return from premium always counts as a fresh resume.
            if (setBackFromPremium) {
                MyGenericApp.getInstance(activity).setBackFromProfile(false);
                setBackFromPremium = false;
            }
            // If cards were still loading when the user left, the back-from-profile flag is
            // ignored and loading starts again.
            if ((loadingLayout.getVisibility() == View.VISIBLE)
                    && MyGenericApp.getInstance(activity).getBackFromProfile()) {
                MyGenericApp.getInstance(activity).setBackFromProfile(false);
            }
            // Only a resume that is not a return from a profile loads cards; otherwise the flag is
            // cleared and the current stack is kept.
            if (!MyGenericApp.getInstance(activity).getBackFromProfile()) {

                if (type == 0) {
                    // Mode 0 waits for a fix when the provider is on, or when the user has not yet
                    // refused the prompt; with the provider off and the prompt refused, it loads
                    // at once without a fix.
                    if ((getLocationManager() != null
                            && getLocationManager()
                            .isProviderEnabled(
                                    StringDecryptor.decrypt("")))
                            || !activity.alertGPScanceled) {
                        // On the first pass there is no manager yet; getLocation creates it,
                        // registers the listener and timers, and starts a load once a fix is
                        // stored.
                        if (getLocationManager() == null) {
                            setLocationValue(getLocation(activity
                                    .getApplicationContext()));
                        } else if (getLongi() != 0 && getLati() != 0) {
                            createAsyncTask();
                        } else {
                            //CREATING CUSTOM CRITERIA
                            Criteria criteria = new Criteria();
                            criteria.setAccuracy(Criteria.ACCURACY_FINE);
                            criteria.setSpeedAccuracy(Criteria.ACCURACY_FINE);
                            criteria.setAltitudeRequired(false);
                            criteria.setBearingRequired(false);
                            criteria.setCostAllowed(true);
                            criteria.setPowerRequirement(Criteria.POWER_HIGH);

                            //PUTING THAT CRITERIA OVER BEST PROVIDER

                            String bestProvider = getLocationManager()
                                    .getBestProvider(criteria, false);
                            // Use the current thread's looper for the location callbacks
                            Looper looperThread = Looper.myLooper();
                            // Repeats the single-update request of getLocation with the listener
                            // it created; runLocation fires after 7 seconds unless a fix cancels
                            // it.
                            myHandler = new Handler(looperThread);
                            myHandler.postDelayed(runLocation, 7000);
                            getLocationManager().requestSingleUpdate(criteria,
                                    loc_listener, looperThread);

                            location = getLocationManager().getLastKnownLocation(
                                    bestProvider);
                        }
                    } else {
                        createAsyncTask();
                    }

                } else {
                    // Other modes load only when no task has been created yet, so returning to the
                    // fragment keeps cards that are already loaded.
                    if (async == null) {
                        createAsyncTask();
                    }
                }
            } else {
                MyGenericApp.getInstance(activity).setBackFromProfile(false);
            }

        } catch (Exception e) {
        }

        // In mode 0 the prompt appears only while the provider is off and the user has not refused
        // it; an enabled provider does nothing here.
        if (type == 0) {
            if (getLocationManager() != null
                    && getLocationManager().isProviderEnabled(
                    StringDecryptor.decrypt(""))
                ) {

            } else if (!activity.alertGPScanceled){
                /**
                 * Ask the user to switch on the GPS
                 */
                buildAlertMessageNoGps();
            }

        }

        // Sends one analytics screen name per mode; mode 2 adds a value read from the preferences
        // that onCreateView opens.
        switch (type) {
            case 0:
                GlobalFunctions
                        .sendGoogleAnalytic(
                                activity,
                                StringDecryptor.decrypt(""));
                break;
            case 1:
                GlobalFunctions
                        .sendGoogleAnalytic(
                                activity,
                                StringDecryptor.decrypt(""));
                break;
            case 2:
                GlobalFunctions
                        .sendGoogleAnalytic(
                                activity,
                                StringDecryptor.decrypt("")
                                        + prefs.getString(StringDecryptor.decrypt(""), ""));
                break;

            default:
                break;
        }

        // Mode 1 shows the invite title on the empty-state card, and the other modes show the
        // no-nearby title, with a second string if that lookup throws.
        if (type == 1) {
            txtCard.setText(activity.getResources().getString(R.string.invite_title));
        } else if (type != 1) {
            try {
                txtCard.setText(activity.getResources().getString(R.string.invite_no_nearby_title));
            } catch (Exception e) {
                txtCard.setText(activity.getResources().getString(R.string.invite_no_nearby_title_2));
                e.printStackTrace();
            }
        }
    }

    /**
     * Everything above the view check runs on each call, but the layout is inflated only once, so
     * a recreated view returns the same widgets the tasks already hold.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity = (HomeActivity) getActivity();

        prefs = activity.getSharedPreferences(
                StringDecryptor.decrypt(""), 0);

        rand = String.valueOf(System.currentTimeMillis());

        // The location timeout: it stops listening, writes fixed coordinates for the user and
        // loads cards without a fix.
        runLocation = new Runnable() {

            @Override
            public void run() {
                getLocationManager().removeUpdates(loc_listener);
                MyUser.getInstance(activity)
                        .setLatitude(ScreenStringDecryptor.decrypt("")); //$NON-NLS-1$
                MyUser.getInstance(activity)
                        .setLongitude(ScreenStringDecryptor.decrypt("")); //$NON-NLS-1$
                createAsyncTask();
            }
        };

        if (view == null) {

            view = inflater.inflate(
                    R.layout.home_card_fragment, container, false);

            mCardContainer = (SwipeFlingAdapterView) view.findViewById(R.id.frame);

            loadingLayout = view.findViewById(R.id.texthance_load_layout);
            RelNoNearby = (RelativeLayout) view.findViewById(R.id.RelNoNearby);
            facebookCard = (ImageView) view.findViewById(R.id.facebookCard);
            travelCard = (ImageView) view.findViewById(R.id.travelCard);
            refreshNearby = (ImageView) view.findViewById(R.id.refreshNearby);
            txtCard = (TextView) view.findViewById(R.id.txtCard);
            loadingImage = (ImageView) view.findViewById(R.id.loading_image);
            LinearLayout LinLoading = (LinearLayout) view.findViewById(R.id.LinLoading);

            float centerX = loadingImage.getWidth() / 2.0f;
            float centerY = loadingImage.getHeight() / 2.0f;
            // Starts a flip animation on the loading container while the first search runs.
            Flip3dAnimation rotation =
                    new Flip3dAnimation(1, 5, centerX, centerY);
            rotation.setDuration(500);
            rotation.setFillAfter(true);
            rotation.setInterpolator(new AccelerateInterpolator());
            rotation.setAnimationListener(rotation.createDisplayNexView(true, LinLoading, LinLoading));
            LinLoading.startAnimation(rotation);

            TextView loading = (TextView) loadingLayout
                    .findViewById(R.id.textview_loading);
            loading.setText(activity.getResources().getString(
                    R.string.searching_nearby));
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public SwipeFlingAdapterView getCardContainer() {
        return mCardContainer;
    }

    /**
     * 0 means no fix yet; onResume reuses the stored position only when both longi and lati are
     * non-zero.
     */
    public double getLongi() {
        return longi;
    }

    public void setLongi(double longi) {
        this.longi = longi;
    }

    public double getLati() {
        return lati;
    }

    public void setLati(double lati) {
        this.lati = lati;
    }

    /**
     * Goes through getLocation, so each call registers the listener and both timers again.
     */
    public Location getLocationValue() {
        return getLocation(activity);
    }

    public void setLocationValue(Location locationval) {
        this.location = locationval;
    }

    public LocationManager getLocationManager() {
        return locationManager;
    }

    public void setLocationManager(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    /**
     * Sets up the location manager and a one-shot listener, reads the last known fix, and
     * schedules two timers. A fix at 3 seconds stores the coordinates, unregisters the listener
     * and cancels the 7-second timeout; with no fix, runLocation runs at 7 seconds. The 13-second
     * runnable is on a separate Handler, so removeCallbacks on myHandler does not cancel it.
     */
    public Location getLocation(final Context activity2) {

        setLocationManager((LocationManager) activity
                .getSystemService(StringDecryptor.decrypt("")));

        loc_listener = new LocationListener() {

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onLocationChanged(Location location) {

                try {
                    setLongi(location.getLongitude());
                    setLati(location.getLatitude());
                    MyUser.getInstance(activity).setLatitude(
                            String.valueOf(location.getLatitude()));
                    MyUser.getInstance(activity).setLongitude(
                            String.valueOf(location.getLongitude()));
                    locationAvailable = true;
                    // Starts a load only if none has been created yet, so a fix arriving after a
                    // load has started does not trigger another.
                    if (async == null) {
                        createAsyncTask();
                    }
                    getLocationManager().removeUpdates(loc_listener);
                    if (myHandler != null)
                        myHandler.removeCallbacks(runLocation);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        // CREATING CUSTOM CRITERIA
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);

        // PUTING THAT CRITERIA OVER BEST PROVIDER

        String bestProvider = getLocationManager().getBestProvider(criteria,
                false);
        // Use the current thread's looper for the location callbacks
        Looper looperThread = Looper.myLooper();
        myHandler = new Handler(looperThread);
        myHandler.postDelayed(runLocation, 7000);
        getLocationManager().requestSingleUpdate(criteria, loc_listener,
                looperThread);

        location = getLocationManager().getLastKnownLocation(bestProvider);

        // A stored last known fix is used at once, and locationAvailable is set, which stops the
        // 13-second fallback from running.
        if (location != null) {
            setLongi(location.getLongitude());
            setLati(location.getLatitude());
            MyUser.getInstance(activity).setLatitude(
                    String.valueOf(location.getLatitude()));
            MyUser.getInstance(activity).setLongitude(
                    String.valueOf(location.getLongitude()));
            locationAvailable = true;
            if (async == null) {
                createAsyncTask();
            }
        }

        // Fall back to the last known location if no update arrived in time
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!locationAvailable && location != null) {
                    setLongi(location.getLongitude());
                    setLati(location.getLatitude());
                    MyUser.getInstance(activity).setLatitude(
                            String.valueOf(location.getLatitude()));
                    MyUser.getInstance(activity).setLongitude(
                            String.valueOf(location.getLongitude()));
                    locationAvailable = true;
                    if (async == null)
                        createAsyncTask();
                    getLocationManager().removeUpdates(loc_listener);

                }
            }
        }, 13000);

        return location;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The try ignores any exception from clearing the activity flag, such as when activity
            // was never set.
            activity.tonotify = false;

        } catch (Exception e) {
        }

        System.gc();
    }

    public int getType() {
        return type;
    }

}
