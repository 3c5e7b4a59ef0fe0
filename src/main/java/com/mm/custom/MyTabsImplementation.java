/*
 * Drives a five-tab bottom bar for HomeActivity. implement() looks up each tab's layout, icon and
 * label by id into parallel arrays, then attaches click handlers. A click first lets a Profile or
 * Settings screen with pending changes start a save, and stops if one started. Otherwise it does
 * nothing when the target screen is already shown; if not, it highlights the tab through
 * setSelected and asks the activity to swap fragments. SetSelectedFragment maps a shown fragment
 * back to its tab index, and it, setSelected and refreshLangs all read the arrays, so implement()
 * must run first.
 */
package com.mm.custom;

import com.mm.androidapp.R;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.androidapp.FriendRequestListFragment;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.MyFriendsListFragment;
import com.mm.androidapp.NearestFragment;
import com.mm.androidapp.OnFireFragment;
import com.mm.androidapp.ProfileFragment;
import com.mm.androidapp.SettingsFragment;
import com.mm.androidapp.TravelFragment;

public class MyTabsImplementation {

    HomeActivity activity;
    /**
     * Tab containers indexed 0 browse, 1 travel, 2 friend request, 3 chat, 4 profile; imgTabs and
     * txtTabs use the same indexes, and all three stay null until implement() fills them.
     */
    RelativeLayout[] myTabs;
    ImageView[] imgTabs;
    TextView[] txtTabs;
    /**
     * Root bar view, found by R.id.my_tabs; the three arrays are looked up inside it.
     */
    RelativeLayout myTab;

    public MyTabsImplementation(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * check tab change if it needs saving
     *
     * @param tabNumber tab that was clicked
     */
    final boolean CheckToSaveProfileOrSettings(int tabNumber) {
        // True means a save was started for the clicked tab, and each caller then returns without
        // changing tab or fragment itself.
        boolean check_state = false;
        Fragment cur_fragment = activity.getCurrentFragment();
        if (cur_fragment instanceof ProfileFragment) {
            ProfileFragment profileFragment = (ProfileFragment) cur_fragment;
            // Runs before the changed flag is read, so that flag is read only after this call.
            profileFragment.checkChangedTalk();
            if (profileFragment.changed) {
                // Passes false as the second argument, whereas ProfileSettingsTab passes true from
                // its own copy of this check.
                profileFragment.saveOnTabChange(tabNumber, false);
                check_state = true;
            }
        } else if (cur_fragment instanceof SettingsFragment) {
            SettingsFragment settingsFragment = (SettingsFragment) cur_fragment;
            if (settingsFragment.changed) {
                settingsFragment.saveChange(tabNumber, false);
                check_state = true;
            }
        }
        return check_state;
    }


    /**
     * implement listeners for tabs
     */
    private void implementTabListeners() {

        // Browse counts as already shown when either NearestFragment or OnFireFragment is current;
        // otherwise it passes null to changeFragment instead of a new fragment, resets the browse
        // tabs to 0 and sets the browse header text.
        myTabs[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckToSaveProfileOrSettings(0))
                    return;
                Fragment cur_fragment = activity.getCurrentFragment();
                if (cur_fragment instanceof NearestFragment || cur_fragment instanceof OnFireFragment)
                    return;
                setSelected(0);
                activity.setSelectedBrowseTabs(0);
                activity.changeFragment(null);
                activity.changeTextHeader(activity.getResources().getString(R.string.browse_tab_title), true, false);
            }
        });
        myTabs[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckToSaveProfileOrSettings(1))
                    return;

                Fragment cur_fragment = activity.getCurrentFragment();
                if (cur_fragment instanceof TravelFragment)
                    return;
                setSelected(1);
                activity.changeFragment(new TravelFragment());
            }
        });
        myTabs[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckToSaveProfileOrSettings(2))
                    return;
                Fragment cur_fragment = activity.getCurrentFragment();
                if (cur_fragment instanceof FriendRequestListFragment)
                    return;
                setSelected(2);
                activity.changeFragment(new FriendRequestListFragment());
            }
        });

        // The friends list is built with the activity's header text view and search image, unlike
        // the other tabs, which construct their fragments with no arguments.
        myTabs[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckToSaveProfileOrSettings(3))
                    return;

                Fragment cur_fragment = activity.getCurrentFragment();
                if (cur_fragment instanceof MyFriendsListFragment)
                    return;
                setSelected(3);
                activity.changeFragment(new MyFriendsListFragment(activity, false, activity.TextHeader, activity.searchimage));
            }
        });
        // No save check is needed here: the only screens that need one, Profile and Settings, make
        // this handler return early. The fragment is swapped before the highlight, the reverse of
        // the other tabs.
        myTabs[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment cur_fragment = activity.getCurrentFragment();
                if (cur_fragment instanceof ProfileFragment || cur_fragment instanceof SettingsFragment)
                    return;
                activity.changeFragment(new ProfileFragment());
                setSelected(4);
            }

        });

    }

    /**
     * set correct tab for certain fragment
     *
     * @param fragment fragment currently shown
     */
    public void SetSelectedFragment(Fragment fragment) {
        // Both null and NearestFragment map to tab 0. OnFireFragment and SettingsFragment match no
        // branch, so the highlight stays as it was.
        if (fragment != null && !(fragment instanceof NearestFragment)) {
            if (fragment instanceof TravelFragment)
                setSelected(1);
            else if (fragment instanceof FriendRequestListFragment)
                setSelected(2);
            else if (fragment instanceof MyFriendsListFragment)
                setSelected(3);
            else if (fragment instanceof ProfileFragment)
                setSelected(4);
        } else
            setSelected(0);
    }


    /**
     * implement tabs
     */
    public void implement() {

        // Looks up views in the activity, so the activity's layout must already be set before this
        // runs.
        myTab = (RelativeLayout) activity.findViewById(R.id.my_tabs);
        // color strings are stored encoded
        myTab.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));

        // Size 5 matches the five fixed indexes the listeners and setSelected use.
        myTabs = new RelativeLayout[5];
        imgTabs = new ImageView[5];
        txtTabs = new TextView[5];

        myTabs[0] = (RelativeLayout) myTab.findViewById(R.id.tab_browse);
        myTabs[1] = (RelativeLayout) myTab.findViewById(R.id.tab_travel);
        myTabs[2] = (RelativeLayout) myTab.findViewById(R.id.tab_friend_request);
        myTabs[3] = (RelativeLayout) myTab.findViewById(R.id.tab_chat);
        myTabs[4] = (RelativeLayout) myTab.findViewById(R.id.tab_profile);

        imgTabs[0] = (ImageView) myTab.findViewById(R.id.img_tab_browse);
        imgTabs[1] = (ImageView) myTab.findViewById(R.id.img_tab_travel);
        imgTabs[2] = (ImageView) myTab.findViewById(R.id.img_tab_friend_request);
        imgTabs[3] = (ImageView) myTab.findViewById(R.id.img_tab_chat);
        imgTabs[4] = (ImageView) myTab.findViewById(R.id.img_tab_profile);

        txtTabs[0] = (TextView) myTab.findViewById(R.id.txt_tab_browse);
        txtTabs[1] = (TextView) myTab.findViewById(R.id.txt_tab_travel);
        txtTabs[2] = (TextView) myTab.findViewById(R.id.txt_tab_friend);
        txtTabs[3] = (TextView) myTab.findViewById(R.id.txt_tab_chat);
        txtTabs[4] = (TextView) myTab.findViewById(R.id.txt_tab_profile);

        // Attached last because every listener reads myTabs entries filled above.
        implementTabListeners();

    }


    /**
     * Resets every label from current resources so the text follows a locale change without
     * rebuilding the bar; needs implement() first.
     */
    public void refreshLangs() {
        txtTabs[0].setText(activity.getResources().getString(R.string.tab_browse));
        txtTabs[1].setText(activity.getResources().getString(R.string.tab_travel));
        txtTabs[2].setText(activity.getResources().getString(R.string.tab_friend));
        txtTabs[3].setText(activity.getResources().getString(R.string.tab_chat));
        txtTabs[4].setText(activity.getResources().getString(R.string.tab_profile));
    }


    /**
     * set selected tab highlighted
     *
     * @param selected index of the tab to highlight
     */
    public void setSelected(int selected) {

        // Every tab gets one animation for its icon and one for its label. For example,
        // setSelected(2) after tab 0 was chosen animates tab 2 into the highlight color and tab 0
        // back out of it. Tabs 1, 3 and 4 take the last branch.
        for (int i = 0; i < myTabs.length; i++)

        {
            if (i == selected) {

                ColorAnimation colorAnimation = new ColorAnimation(activity, Color.parseColor(StringDecryptor.decrypt("")), activity.getResources().getColor(R.color.highlight), imgTabs[i]);
                colorAnimation.animate();
                ColorAnimation colorAnimation2 = new ColorAnimation(activity, Color.parseColor(StringDecryptor.decrypt("")), activity.getResources().getColor(R.color.highlight), txtTabs[i]);
                colorAnimation2.animate();

            } else if (txtTabs[i].getCurrentTextColor() == activity.getResources().getColor(R.color.highlight)) {

                // A tab counts as previously selected when its label's current text color equals
                // R.color.highlight; the icon's color is not checked.
                ColorAnimation colorAnimation = new ColorAnimation(activity, activity.getResources().getColor(R.color.highlight), Color.parseColor(StringDecryptor.decrypt("")), imgTabs[i]);
                colorAnimation.animate();
                ColorAnimation colorAnimation2 = new ColorAnimation(activity, activity.getResources().getColor(R.color.highlight), Color.parseColor(StringDecryptor.decrypt("")), txtTabs[i]);
                colorAnimation2.animate();
            } else {
                // Tabs neither chosen nor highlighted still get animations, with start and end
                // colors built by the same call.
                ColorAnimation colorAnimation = new ColorAnimation(activity, Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), imgTabs[i]);
                colorAnimation.animate();
                ColorAnimation colorAnimation2 = new ColorAnimation(activity, Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")), txtTabs[i]);
                colorAnimation2.animate();
            }
        }
    }
}
