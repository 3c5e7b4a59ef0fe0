/*
 * Manages the two-label Profile/Settings switcher in the profile section of HomeActivity.
 * implementProfileSettingsTab finds the labels, sets their text and font, and narrows their
 * container by two 60-dip slots. It then marks Profile selected and attaches click handlers. A
 * click lets a screen with pending changes start a save and stops if one started. Otherwise it
 * highlights the clicked label and replaces the fragment only when the opposite screen is showing.
 */
package com.mm.custom;

import com.mm.androidapp.R;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.ProfileFragment;
import com.mm.androidapp.SettingsFragment;
import com.mm.utils.GlobalFunctions;

public class ProfileSettingsTab {
    HomeActivity activity;
    TextView tabProfileUp;
    LinearLayout linTabProfileSettings;
    TextView tabSettingsUp;

    public ProfileSettingsTab(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * check tab change if it needs saving
     *
     * @param tabNumber tab that was clicked
     */
    final boolean CheckToSaveProfileOrSettings(int tabNumber) {
        // Tab numbers here are 0 for profile and 1 for settings, not the bottom-bar indexes.
        boolean check_state = false;
        Fragment cur_fragment = activity.getCurrentFragment();
        if (cur_fragment instanceof ProfileFragment) {
            ProfileFragment profileFragment = (ProfileFragment) cur_fragment;
            profileFragment.checkChangedTalk();
            if (profileFragment.changed) {
                profileFragment.saveOnTabChange(tabNumber, true);
                check_state = true;
            }
        } else if (cur_fragment instanceof SettingsFragment) {
            SettingsFragment settingsFragment = (SettingsFragment) cur_fragment;
            if (settingsFragment.changed) {
                settingsFragment.saveChange(tabNumber, true);
                check_state = true;
            }
        }
        return check_state;
    }

    /**
     * implement profile/settings tab in profile section and select correct tab and implement their listeners
     */
    public void implementProfileSettingsTab() {
        tabProfileUp = (TextView) activity.findViewById(R.id.tab_item_profile_up);
        tabSettingsUp = (TextView) activity.findViewById(R.id.tab_item_settings_up);
        tabProfileUp.setText(activity.getResources().getString(R.string.tab_profile));
        tabSettingsUp.setText(activity.getResources().getString(R.string.tab_settings));
        LinearLayout lin = (LinearLayout) activity.findViewById(R.id.liner_for_tabs_up);
        // Reserves twice the converted 60-dip width; if that converts to 180 px, a 1080 px screen
        // leaves 1080 - 360 = 720 px for the container.
        int linWidth = 2 * GlobalFunctions.dip2pix(60, activity);

        // The cast requires the container's parent to be a RelativeLayout, otherwise this throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lin.getLayoutParams();
        params.width = GlobalFunctions.getScreenWidth(activity) - linWidth;
        lin.setLayoutParams(params);

        GlobalFunctions.setFont(activity, tabProfileUp);
        GlobalFunctions.setFont(activity, tabSettingsUp);

        // Profile is highlighted at setup regardless of which fragment is showing.
        setSelectedProfileSettingsTabs(0);

        tabProfileUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (CheckToSaveProfileOrSettings(0))
                    return;
                setSelectedProfileSettingsTabs(0);
                // Reads content_frame directly instead of using getCurrentFragment. A new
                // ProfileFragment is made only when Settings is showing, so clicking Profile while
                // on Profile only re-highlights it.
                Fragment cur_fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (cur_fragment instanceof SettingsFragment)
                    activity.changeFragment(new ProfileFragment());
            }
        });

        tabSettingsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (CheckToSaveProfileOrSettings(1))
                    return;
                setSelectedProfileSettingsTabs(1);
                Fragment cur_fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                // Mirror of the profile handler: only a showing ProfileFragment is replaced.
                if (cur_fragment instanceof ProfileFragment)
                    activity.changeFragment(new SettingsFragment());

            }
        });


    }


    /**
     * select tab by number
     *
     * @param tabNumber 0 for profile, 1 for settings
     */
    public void setSelectedProfileSettingsTabs(int tabNumber) {

        // color strings are stored encoded
        if (tabNumber == 0) {

            // The chosen label gets the highlight background; the other label's background and
            // both text colors come from parsed color strings.
            tabProfileUp.setBackgroundColor(activity.getResources().getColor(R.color.highlight));
            tabProfileUp.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabSettingsUp.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabSettingsUp.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));


        } else if (tabNumber == 1) {

            // Same as the profile branch with the labels swapped; any tabNumber other than 0 or 1
            // leaves both labels unchanged.
            tabSettingsUp.setBackgroundColor(activity.getResources().getColor(R.color.highlight));
            tabSettingsUp.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabProfileUp.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));
            tabProfileUp.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
        }


    }

}
