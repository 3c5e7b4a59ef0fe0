/*
 * Sets up the three travel tabs on HomeActivity: it finds their TextViews, gives them text and the
 * shared font, highlights one, and wires click handlers that drive the TravelFragment pager or its
 * location fragment. implementTravelTab must run before setSelectedTravelTabs, because the latter
 * uses the view fields that the former fills. The choose-location tab switches pages only for
 * users whose VIP value matches a string from StringDecryptor. Other users get a Localytics event
 * and are sent to PremiumActivity.
 */
package com.mm.custom;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.PremiumActivity;
import com.mm.androidapp.R;
import com.mm.androidapp.TravelFragment;
import com.mm.androidapp.TravelLocationFragment;
import com.mm.bean.MyUser;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

public class TabTravel {
    HomeActivity activity;
    TextView tabRecomended;
    TextView tabChooseLocation;
    TextView tabCurrentLocation;

    /**
     * Only stores the activity; the tab views are not looked up until implementTravelTab runs.
     */
    public TabTravel(HomeActivity activity) {
        this.activity = activity;
    }

    public void implementTravelTab() {
        tabRecomended = (TextView) activity.findViewById(R.id.tab_recomended);
        tabChooseLocation = (TextView) activity.findViewById(R.id.tab_chooselocation);
        tabCurrentLocation = (TextView) activity.findViewById(R.id.tab_current_location);

        tabRecomended.setText(activity.getResources().getString(R.string.recomended));
        tabChooseLocation.setText(activity.getResources().getString(R.string.choose_location));
        tabCurrentLocation.setText(activity.getResources().getString(R.string.current_location));
        GlobalFunctions.setFont(activity, tabRecomended);
        GlobalFunctions.setFont(activity, tabChooseLocation);
        GlobalFunctions.setFont(activity, tabCurrentLocation);

        // The recommended tab starts highlighted before any click happens.
        setSelectedTravelTabs(0);
        tabRecomended.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setSelectedTravelTabs(0);
                // The highlight changes even when content_frame holds some other fragment; only
                // the pager move depends on it being a TravelFragment.
                Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (currentFragment instanceof TravelFragment) {
                    ((TravelFragment) currentFragment).travelPager.setCurrentItem(0);
                }
            }
        });
        tabChooseLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (currentFragment instanceof TravelFragment) {
                    // On a match, the pager moves to page 1 and the highlight follows. Otherwise
                    // the highlight stays where it was and the premium screen opens.
                    if (MyUser.getInstance(activity).getVip().equals(StringDecryptor.decrypt(""))) {
                        ((TravelFragment) currentFragment).travelPager.setCurrentItem(1);
                        setSelectedTravelTabs(1);
                    } else {
                        LocalyticsUtils.addEventWithAtts(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                                false);
                        Intent intent2 = new Intent(activity,
                                PremiumActivity.class);
                        activity.startActivity(intent2);

                    }

                }
            }
        });
        tabCurrentLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This handler uses activity.getCurrentFragment rather than the fragment manager.
                // The cast assumes entry 1 of travel.fragments is a TravelLocationFragment.
                // Neither the pager nor the tab highlight is changed here.
                if (activity.getCurrentFragment() instanceof TravelFragment) {
                    TravelFragment travel = (TravelFragment) activity.getCurrentFragment();
                    TravelLocationFragment location = (TravelLocationFragment) travel.fragments.get(1);
                    location.CurrentLocation();
                }

            }
        });
    }


    /**
     * Highlights tab i by giving it the bgdarktransparent resource background and setting the
     * other two to colours parsed from StringDecryptor strings. Only 0 and 1 are handled; any
     * other value, including 2 for the current-location tab, changes nothing.
     */
    public void setSelectedTravelTabs(int i) {
        if (i == 0) {
            tabRecomended.setBackgroundColor(activity.getResources().getColor(R.color.bgdarktransparent));
            // Color.parseColor throws IllegalArgumentException for any string that is not a
            // recognised colour format, so every decrypted value here must be a valid colour.
            tabRecomended.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabChooseLocation.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabChooseLocation.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabCurrentLocation.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabCurrentLocation.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
        } else if (i == 1) {
            tabChooseLocation.setBackgroundColor(activity.getResources().getColor(R.color.bgdarktransparent));
            tabChooseLocation.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabRecomended.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabRecomended.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabCurrentLocation.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabCurrentLocation.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));

        }
    }

}
