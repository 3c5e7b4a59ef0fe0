package com.mm.androidapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.adapter.TravelPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The travel page of HomeActivity: a pager with the recommended cities
 * (page 0) and the place picker (page 1). HomeActivity's travel tab bar
 * (TabTravel) turns the pages.
 */
public class TravelFragment extends Fragment {

	public ViewPager travelPager;
	public List<Fragment> fragments;

	public TravelFragment() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new CitiesFragment());
		fragments.add(new TravelLocationFragment());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_pager, container, false);

		travelPager = (ViewPager) view.findViewById(R.id.travelPager);
		travelPager.setAdapter(new TravelPagerAdapter(getChildFragmentManager(), fragments));

		return view;
	}
}
