/*
 * Shows users in a paged staggered grid that is loaded by a background task. The grid refreshes on
 * pull-down and loads more pages on scroll, and the fragment also handles the result another
 * screen returns when the user acts on a profile. Paging state lives in start, end and the seed
 * rand, and each load replaces the single async field; that task's isRunning and all fields decide
 * whether a new load may start. Accepted users' ids and scores build up in friendList and
 * scoreList and are sent by an update task on pause. onResume reloads from the first page when the
 * interest or age filters have changed.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.mm.adapter.OnFireAdapter;
import com.mm.async.UpdateFriendsRequestAsync;
import com.mm.async.getOnFireUsersAsync;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.utils.CoinsUtils;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.PopupCoins;
import com.mm.utils.popupMessageGiftRequest;

import com.etsy.android.grid.HeaderViewListAdapter;

public class OnFireFragment extends Fragment {

    Activity activity;
    StaggeredGridView gridview;
    ProgressBar pbar;
    /**
     * start is the offset of the next page and end acts as the page size, not an end index: each
     * further page adds end to start, so offsets go 0, 50, 100.
     */
    int start = 0, end = 50;
    SwipeRefreshLayout swipeOnFire;
    getOnFireUsersAsync async;
    /**
     * rand stays fixed while paging and is renewed only on refresh or a filter change, so all
     * pages between resets are requested with the same seed; type is never assigned here, so every
     * load receives null.
     */
    String rand, type;
    TextView loadMore;
    /**
     * Snapshot of the user's filters, compared in onResume to detect a change made elsewhere.
     */
    String InterestedIn = "";
    int minAge, maxAge;
    /**
     * Each addToFriendList call appends an id or score plus a decrypted suffix, so both strings
     * grow in step, one entry per accepted user.
     */
    public String friendList = "", scoreList ="";
    /**
     * Lets the anonymous listeners below hand the fragment itself to new load tasks.
     */
    OnFireFragment frag = this;
    View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        activity = getActivity();
        rand = String.valueOf(System.currentTimeMillis());
        InterestedIn = MyUser.getInstance(activity).getInterestedIn();
        minAge = MyUser.getInstance(activity).getMinAge();
        maxAge = MyUser.getInstance(activity).getMaxAge();
        LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
        MMApplication.logCrashes(StringDecryptor.decrypt(""));
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        v = inflater.inflate(R.layout.onfire_layout, container, false);
        ((HomeActivity) activity).changeTextHeader(activity.getResources().getString(R.string.string_nav_fire), true, false);

        gridview = (StaggeredGridView) v.findViewById(R.id.myGrid);
        pbar = (ProgressBar) v.findViewById(R.id.pbar_loading);
        swipeOnFire = (SwipeRefreshLayout) v.findViewById(R.id.swipeOnFire);
        // The footer is inflated with no parent, so it has no layout params until the grid adds
        // it.
        LayoutInflater inflater2 = (LayoutInflater) activity.getSystemService(StringDecryptor.decrypt(""));
        View footerView = inflater2.inflate(R.layout.stg_footer, null, false);
        loadMore = (TextView) footerView.findViewById(R.id.loadmore_text);

        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PremiumActivity.class));
                LocalyticsUtils.addEventWithAtts(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), false);
            }
        });

        // The footer with its premium link is added only when the VIP value equals the decrypted
        // constant; otherwise the grid has no footer.
        if (MyUser.getInstance(activity).getVip().equals(StringDecryptor.decrypt("")))
            gridview.addFooterView(footerView);

        // The first load passes false for the flag that every later load in this class sets to
        // true.
        async = new getOnFireUsersAsync(activity, gridview, pbar, start, end, false, swipeOnFire, frag, rand, type);
        async.execute();

        swipeOnFire.setColorScheme(
                android.R.color.holo_blue_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_green_light);

        swipeOnFire.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // If a load is still running, the spinner is shown but no new task starts.
                swipeOnFire.setRefreshing(true);
                if (async != null) {
                    if (!async.isRunning) {
                        // A refresh restarts from offset 0 with a new seed, so paging begins again
                        // rather than appending.
                        start = 0;
                        end =50;
                        rand = String.valueOf(System.currentTimeMillis());
                        async = new getOnFireUsersAsync(activity, gridview, pbar, start, end, true, swipeOnFire, frag, rand, type);
                        async.execute();
                    }
                }
            }
        });

        gridview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Pull-to-refresh is enabled only when the first item is visible, so a downward
                // drag in mid-grid scrolls instead of reloading.
                if (firstVisibleItem == 0)
                    swipeOnFire.setEnabled(true);
                else
                    swipeOnFire.setEnabled(false);

                // load the next page when the end of the grid is reached
                if (firstVisibleItem + 1 + visibleItemCount > totalItemCount) {
                    // Example: firstVisibleItem 40, visibleItemCount 11, totalItemCount 50 gives
                    // 52 > 50, so a load is attempted before the last row is fully reached.
                    if (GlobalFunctions.CheckNetwork((HomeActivity)getActivity())) {
                        if (async != null) {
                            if (!async.isRunning) {
                                // all, set by the task, stops further paging once the server has
                                // nothing more to return.
                                if(!async.all) {
                                    if(MyUser.getInstance(activity).getVip().equals(TextDecryptor.decrypt("")))
                                    {
                                        // Advances the offset by one page, e.g. 0 to 50 on the
                                        // first scroll load, 50 to 100 on the next.
                                        start += end;
                                        async = new getOnFireUsersAsync(activity, gridview, pbar, start, end, true, swipeOnFire, frag, rand, type);
                                        async.execute();
                                        gridview.requestLayout();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The update task runs only when something was collected, and it receives this fragment.
        // The lists are not cleared here; emptyFriendListandScore is public for that.
        if (!friendList.equals("")) {

            new UpdateFriendsRequestAsync(activity,friendList,scoreList,this).execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any change to interest, minimum age or maximum age triggers a reload from page one with
        // a new seed.
        if (!InterestedIn.equals(MyUser.getInstance(activity).getInterestedIn()) || minAge != MyUser.getInstance(activity).getMinAge() || maxAge != MyUser.getInstance(activity).getMaxAge()) {
            start = 0;
            end = 50;
            rand = String.valueOf(System.currentTimeMillis());
            MyFriendsListFragment.setRefreshing(swipeOnFire, true);
            async = new getOnFireUsersAsync(activity, gridview, pbar, start, end, true, swipeOnFire, frag, rand, type);
            async.execute();
            // The snapshot is refreshed after the reload starts, so the next resume compares
            // against the new values.
            InterestedIn = MyUser.getInstance(activity).getInterestedIn();
            minAge = MyUser.getInstance(activity).getMinAge();
            maxAge = MyUser.getInstance(activity).getMaxAge();
        }
    }

    public void removeUser(String id) {

        // The grid's adapter must be a HeaderViewListAdapter wrapping an OnFireAdapter, or these
        // casts throw ClassCastException.
        OnFireAdapter ad = (OnFireAdapter)((HeaderViewListAdapter) gridview.getAdapter()).getWrappedAdapter();
        ad.removeItem(id);
        ad.notifyDataSetChanged();
    }

    public void addToFriendList(String id, String score)
    {
        // Ids and scores are appended in the same call, so position n in each string belongs to
        // the same user.
        friendList +=(id)+ StringDecryptor.decrypt("");
        scoreList +=(score)+ StringDecryptor.decrypt("");
    }

    public void emptyFriendListandScore()
    {
        friendList ="";
        scoreList ="";
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled or other result leaves the grid unchanged.
        if(resultCode == Activity.RESULT_OK) {
            try {
                final String token = data.getStringExtra(TextDecryptor.decrypt(""));
                String AreBothLiked = data.getStringExtra(TextDecryptor.decrypt(""));
                String distance = data.getStringExtra(TextDecryptor.decrypt(""));
                String action = data.getStringExtra(TextDecryptor.decrypt(""));
                Profile mProfile = data.getExtras().getParcelable(TextDecryptor.decrypt(""));

                // The profile score string is parsed as a float and rounded half up, e.g. "7.5"
                // gives 8. A non-numeric score throws, and the catch below handles it.
                int appealWithCoins = Math.round(Float.valueOf(mProfile.getScore()));

                // This action needs enough coins for the request cost plus either an allowed
                // distance or the VIP value. The card is removed and queued for the friend update
                // before coins are decremented.
                if (action.equals(TextDecryptor.decrypt(""))) {
                    if (MyGenericApp.getInstance(activity).getTotalCoins() >= (MyGenericApp.getInstance(activity).getRequestCost(appealWithCoins, true)) && ((GlobalFunctions.canAddWithdistance(activity, distance) || (MyUser.getInstance(activity).getVip().equals(TextDecryptor.decrypt("")))))) {
                        removeUser(token);
                        addToFriendList(token,AreBothLiked);
                        ((HomeActivity)activity).SwipeRightCount++;
                        new CoinsUtils(activity).decrementCoins((MyGenericApp.getInstance(activity).getRequestCost(appealWithCoins, true)), false, mProfile, true);
                    }
                    else if(!GlobalFunctions.canAddWithdistance(activity,distance)&&(MyUser.getInstance(activity).getVip().equals(TextDecryptor.decrypt(""))))
                    {
                        String message =activity.getResources().getString(R.string.string_matches_report_no_coins);
                        ((HomeActivity)activity).showDialog25(message);
                    }
                    else {

                        new PopupCoins(activity).showPopup();


                    }
                } else if (action.equals(TextDecryptor.decrypt(""))) {

                    // The message action checks the message cost instead of the request cost and
                    // removes the card before opening the message popup; no coins are taken here.
                    if (MyGenericApp.getInstance(activity).getTotalCoins() >= MyGenericApp.getInstance(activity).getMessageCost() && ((GlobalFunctions.canAddWithdistance(activity, distance) || (MyUser.getInstance(activity).getVip().equals(TextDecryptor.decrypt("")))))) {
                    removeUser(token);
                    new popupMessageGiftRequest(activity, mProfile).showMessageRequestPopup();
                }
                else {
                        LocalyticsUtils.addEvent(TextDecryptor.decrypt(""));
                    if(!GlobalFunctions.canAddWithdistance(activity,distance)&&(MyUser.getInstance(activity).getVip().equals(TextDecryptor.decrypt(""))))
                    {
                        String message =activity.getResources().getString(R.string.string_matches_report_no_coins);
                        ((HomeActivity)activity).showDialog25(message);
                    }
                    else {

                        new PopupCoins(activity).showPopup();
                    }

                    }
                }
                else if (action.equals(TextDecryptor.decrypt(""))) {

                    // The gift action has no coin check; only distance or the VIP value decides
                    // between the gift popup and the dialog.
                    if((GlobalFunctions.canAddWithdistance(activity,distance)||(MyUser.getInstance(activity).getVip().equals(TextDecryptor.decrypt("")))))
                    {

                    new popupMessageGiftRequest(activity, mProfile).showMessageGiftPopup();
                    }
                    else
                    {
                        String message = activity.getResources().getString(R.string.string_matches_report_no_coins);
                        ((HomeActivity)activity).showDialog25(message);
                    }
                }
            }
            catch (Exception e)
            {
                // A null intent, a missing extra or an unparsable score ends up here and is only
                // printed, so the action is silently dropped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public OnFireFragment() {
    }
}
