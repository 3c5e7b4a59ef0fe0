/*
 * Builds the list of image URLs for a profile photo pager once, in the constructor, then shows one
 * URL per page through the shared ImageLoader. With no Profile it reads the current user's main
 * image and five extra images from MyUser. With a Profile it uses the profile image, or a URL
 * built around the Facebook id when that is empty, followed by the profile's five extra images.
 * Empty entries are skipped, so the page count equals the number of URLs kept. getAge is a
 * standalone helper that derives an age string from a date string.
 */
package com.mm.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mm.androidapp.R;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.custom.AspectRatioImage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProfilePagerAdapter extends PagerAdapter {

	Activity activity;
	Profile profile;
	MyUser myuser;
	ImageLoader imageLoader;
	LayoutInflater inflater;
	DisplayImageOptions options;

	ArrayList<String> imageName;

	public ProfilePagerAdapter(Activity a, Profile p) {
		activity = a;
		profile = p;

		imageName = new ArrayList<String>();

		imageLoader = ImageLoader.getInstance();

		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();

		// The cork placeholder shows while loading and for an empty URI; the grey pen appears only
		// when loading fails.
		optionsBuilder.showStubImage(R.drawable.empty_cork_800);
		optionsBuilder.showImageForEmptyUri(R.drawable.empty_cork_800);
		optionsBuilder.showImageOnFail(R.drawable.pen_grey);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.considerExifParams(true);
		options = optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();

		// A null Profile means the pager shows the current user's own photos from MyUser.
		if (p == null) {
			myuser = MyUser.getInstance(a);
			if (!myuser.getImageMain().equals(""))
				imageName.add(myuser.getImageMain());

			if (!myuser.getImage1().equals(""))
				imageName.add(myuser.getImage1());

			if (!myuser.getImage2().equals(""))
				imageName.add(myuser.getImage2());

			if (!myuser.getImage3().equals(""))
				imageName.add(myuser.getImage3());

			if (!myuser.getImage4().equals(""))
				imageName.add(myuser.getImage4());

			if (!myuser.getImage5().equals(""))
				imageName.add(myuser.getImage5());

		} else {
			// With a Profile the first page always exists: the profile image, or else a URL
			// assembled from the Facebook id between two fixed pieces.
			if (!profile.getProfileImage().equals(""))
				imageName.add(profile.getProfileImage());
			else
				imageName
						.add(FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString("")
								+ profile.getFacebookId()
								+ FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder.decryptString(""));

			if (!profile.getImage1().equals(""))
				imageName.add(profile.getImage1());

			if (!profile.getImage2().equals(""))
				imageName.add(profile.getImage2());

			if (!profile.getImage3().equals(""))
				imageName.add(profile.getImage3());

			if (!profile.getImage4().equals(""))
				imageName.add(profile.getImage4());

			if (!profile.getImage5().equals(""))
				imageName.add(profile.getImage5());
		}

	}

	@Override
	public int getCount() {
		// Pages map one-to-one to imageName entries, which are only filled in the constructor.
		return imageName.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the inflated view itself as the key, so an identity comparison
		// is enough.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

	public String getAge(String date) {
		GregorianCalendar calendar = new GregorianCalendar();
		String age = "";
		// A null string, or one of five characters or fewer, yields an empty age.
		if (date != null && date.length() > 5) {
			String year = date.substring(0, 4);
			// The first four characters must be digits or parseInt throws NumberFormatException.
			// The absolute difference from the current year is used, so a year 30 above or 30
			// below the current one both give 30; results outside 17 to 100 are replaced by a
			// fixed string.
			int myear = Integer.parseInt(year);
			myear = Math.abs(calendar.get(Calendar.YEAR) - myear);

			if (myear <= 100 && myear >= 17)
				age = String.valueOf(myear);
			else
				age = InstaAdapter$OnFireAdapter.decryptString("");
		}
		return age;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		try {
			// The inflater is fetched from the application context on every call and kept in the
			// field.
			inflater = (LayoutInflater) activity.getApplicationContext()
					.getSystemService(InstaAdapter$OnFireAdapter.decryptString(""));

			View itemView = inflater.inflate(R.layout.pager_profile_picture,
					container, false);

			AspectRatioImage vigPic = (AspectRatioImage) itemView
					.findViewById(R.id.second_pgv_profil_picture);

			// The position indexes imageName directly, which holds because getCount returns its
			// size.
			imageLoader.displayImage(imageName.get(position), vigPic, options);

			container.addView(itemView);
			return itemView;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return position;
	}
}
