/*
 * Keeps an Activity's on-screen coin counter in step with the total held by MyGenericApp. The
 * constructor looks up the coin views, decrementCoins changes the stored total and redraws,
 * implementListener opens PopupCoins on a tap, and updateVisibility shows the counter only for
 * certain fragments. The constructor has to run after the activity's layout is set, because
 * findViewById returns null for views that are not yet present.
 */
package com.mm.utils;

import com.mm.androidapp.R;
import TouchListeners.OnTouchlistener;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.androidapp.NearestFragment;
import com.mm.androidapp.OnFireFragment;
import com.mm.bean.MyGenericApp;
import com.mm.bean.Profile;

public class CoinsUtils {
	RelativeLayout relCoins;
	TextView txtCoins;
	ImageView imgCoins;
	Activity activity;

	public CoinsUtils(Activity a) {
		activity = a;
		relCoins = (RelativeLayout) activity.findViewById(R.id.rel_coins);
		txtCoins = (TextView) activity.findViewById(R.id.txt_coins_show);
		imgCoins = (ImageView) activity.findViewById(R.id.img_coins);
	}

	/**
	 * The total drops by nbCoins minus the request cost. With changePrice true, nbCoins 10 and a
	 * cost of 3, the total falls by 7; with changePrice false, the full nbCoins is taken. byUser
	 * is read only when changePrice is true, and its score must then parse as a float.
	 */
	public void decrementCoins (int nbCoins, boolean changePrice , Profile byUser, boolean accepted) {
		int cost  = 0;
		if(changePrice) {
			int bUserScore = Math.round(Float.valueOf(byUser.getScore()));
			cost = MyGenericApp.getInstance(activity).getRequestCost(bUserScore, accepted);
		}
		int coins=MyGenericApp.getInstance(activity).getTotalCoins() - (nbCoins - cost);
		MyGenericApp.getInstance(activity).setTotalCoins(coins);
		 
		updateCoins();
	}

	public void implementListener ( ) {
		

		// opens the coins popup when the coins layout is clicked

		relCoins.setOnTouchListener(new OnTouchlistener(relCoins));
		relCoins.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				PopupCoins popUp = new PopupCoins(activity);
				popUp.showPopup();
			}
		});

	}

	public void updateCoins () {
		txtCoins.setText(MyGenericApp.getInstance(activity).getTotalCoins() + "");
	}

	/**
	 * The counter is visible when no fragment is given or when the fragment is a NearestFragment
	 * or OnFireFragment, and hidden for any other fragment.
	 */
	public void updateVisibility (Fragment f) {

		if (f != null && !(f instanceof NearestFragment) && !(f instanceof OnFireFragment))
			relCoins.setVisibility(View.GONE);

		else
			relCoins.setVisibility(View.VISIBLE);

	}
}
