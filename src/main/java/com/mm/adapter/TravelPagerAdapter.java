/*
 * Serves a caller-supplied list of fragments as pages. The page count and each page come directly
 * from that list, which is held by reference, so changes made by the caller show through.
 */
package com.mm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class TravelPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> frag;

    public TravelPagerAdapter(FragmentManager fm, List<Fragment> frag) {
        super(fm);
        this.frag = frag;
    }

    @Override
    public int getCount() {
        return frag.size();
    }

    @Override
    public Fragment getItem(int position) {
        return frag.get(position);
    }
}
