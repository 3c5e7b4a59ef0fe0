package com.mm.androidapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mm.adapter.TravelPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The travel page of HomeActivity: a pager with the recommended cities
 * (page 0) and the place picker (page 1). Only HomeActivity's travel tab bar
 * (TabTravel, with its VIP check) turns the pages: the pager is not swiped.
 */
public class TravelFragment extends Fragment {

	public ViewPager travelPager;
	public List<Fragment> fragments;

	public TravelFragment() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new CitiesFragment(StringDecryptor.decrypt("")));
		fragments.add(new TravelLocationFragment());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_pager, container, false);

		travelPager = (ViewPager) view.findViewById(R.id.travelPager);
		travelPager.setAdapter(new TravelPagerAdapter(getChildFragmentManager(), fragments));

		return view;
	}

	public static class TravelPager extends ViewPager {
		public TravelPager(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev) {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			return false;
		}
	}
}
