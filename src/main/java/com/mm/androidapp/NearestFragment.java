package com.mm.androidapp;

/**
 * The browse page of HomeActivity: the cards of people nearby or near a travel place.
 */
public class NearestFragment extends CardContainerFragment {

	/**
	 * The empty constructor lets the system recreate the fragment after a restart.
	 */
	public NearestFragment() {
	}

	public NearestFragment(HomeActivity activity, int type) {
		super(activity, type);
	}

	public NearestFragment(HomeActivity activity, int type, String travelLongitude, String travelLatitude) {
		super(activity, type, travelLongitude, travelLatitude);
	}
}
