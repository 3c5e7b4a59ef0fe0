/*
 * Shows one quiz category screen inside MainActivity, with the category's name, header text and an
 * image sized to the screen, and moves on to the next level when the user taps continue. The
 * constructor turns the one-based category number into a zero-based index for MainActivity's
 * category, categoryHeader and categoryImages arrays. onCreateView writes the one-based number
 * back into the shared MyGenericApp state. For the first category, outside a retake, a dialog lets
 * the user either advance a level or randomize the stored answers and upload them through
 * UpdateAnswersAsync.
 */
package com.mm.androidapp;

import TouchListeners.OnTouchlistener;
import TouchListeners.onTouchTextView;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.async.UpdateAnswersAsync;
import com.mm.bean.MyGenericApp;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

public class CategoryFragment extends Fragment{
	
	int currentCategory;
	MainActivity activity;
	TextView continu;
	
	public CategoryFragment() {
		
	}
	
	/**
	 * cat is one-based and is stored as cat-1, so cat 3 selects index 2 of each category array.
	 * The analytics event fires only for the first category.
	 */
	public CategoryFragment(MainActivity activity, int cat) {
		
		if(cat==1)
			LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
		
		currentCategory = cat-1;
		this.activity = activity;
	}
	
	/**
	 * Both choices dismiss the dialog. Pick adds one to lastLevel and swaps in the next fragment,
	 * the same as the continue button. Random shuffles the stored answers and starts an upload
	 * task instead.
	 */
	public void TakeRandomPopup()
	{
		 final Dialog dialog = new Dialog(activity, R.style.Dialog_Theme);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dialog.setContentView(R.layout.pop_take_random);
		 
		 TextView tvPick = (TextView)dialog.findViewById(R.id.tvPick);
		 TextView tvRandom = (TextView)dialog.findViewById(R.id.tvRandom);
		 TextView tvCancel = (TextView)dialog.findViewById(R.id.tvCancel);
		 tvCancel.setVisibility(View.VISIBLE);
		 
		 GlobalFunctions.setFont(activity, tvPick);
		 GlobalFunctions.setFont(activity, tvRandom);
		 GlobalFunctions.setFont(activity, tvCancel);
		 
		tvPick.setText(activity.getResources().getString(R.string.pick_a_category));
		tvRandom.setText(activity.getResources().getString(R.string.take_random));
		
		tvPick.setOnTouchListener(new OnTouchlistener(tvPick));
		tvRandom.setOnTouchListener(new OnTouchlistener(tvRandom));
		
		tvPick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyGenericApp.getInstance(activity).setLastLevel(MyGenericApp.getInstance(activity).getLastLevel()+1);
				activity.setFragment(false,true);
				dialog.dismiss();		
			}
		});
		
		tvRandom.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyGenericApp.getInstance(activity).RandomizeAnswers();
				new UpdateAnswersAsync(activity,null,StringDecryptor.decrypt(""), false).execute();
				dialog.dismiss();				
			}
		});
		dialog.show();	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.category_fragment, container, false);
		
		// Adds one back, so the stored value equals the cat passed to the constructor. This runs
		// on the constructor-supplied activity, because the field is only replaced below.
		MyGenericApp.getInstance(activity).setLastCategory(currentCategory+1);

		try {
			// Rebinds to the attached host so later calls use it; a failed cast is only printed,
			// and the earlier reference is kept.
			activity =  (MainActivity) getActivity();
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		
		MMApplication.logCrashes(ScreenStringDecryptor.decrypt("")+currentCategory);
		
		TextView txtCategory = (TextView) view.findViewById(R.id.category);
		txtCategory.setText(getResources().getString(activity.category[currentCategory]));
		
		activity.changeTextHeader(getResources().getString(activity.categoryHeader[currentCategory]));
		
		GlobalFunctions.setFont(activity, txtCategory);
		
		activity.arrowBack.setVisibility(View.GONE);
		
		// The task's background step is empty, so its onPostExecute just runs the image sizing on
		// the UI thread after this view has been returned.
		new SetImagesAsync(view).execute();
		
		 continu = (TextView) view.findViewById(R.id.continu);
		
		GlobalFunctions.setFont(activity, continu);
		
		continu.setOnTouchListener(new onTouchTextView(continu, onTouchTextView.COLOR_GREY));
		continu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a non-retake visit to the first category opens the popup. Every other case
				// adds one to lastLevel and shows the next fragment.
				if(!activity.isRetake)
				{
					if(currentCategory==0)	
						TakeRandomPopup();	
					else
					{
						MyGenericApp.getInstance(activity).setLastLevel(MyGenericApp.getInstance(activity).getLastLevel()+1);
						activity.setFragment(false,true);
					}
				}
				else
				{
					MyGenericApp.getInstance(activity).setLastLevel(MyGenericApp.getInstance(activity).getLastLevel()+1);
					activity.setFragment(false,true);
				}
			}
		});
		return view;
	}

	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	public class SetImagesAsync extends AsyncTask<Object, Object, Object> {
		
		View view;
		public SetImagesAsync(View view) {
			this.view = view;
		}
		@Override
		protected Object doInBackground(Object... params) {
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			ImageView categoryImage = (ImageView) view.findViewById(R.id.categoryImage);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) categoryImage.getLayoutParams();
			// The image becomes a square whose side is 80% of the screen width, e.g. 1080 px wide
			// gives 1080*8/10 = 864. Multiplying before dividing keeps integer precision.
			params.width = GlobalFunctions.getScreenWidth(activity)* 8/10;
			params.height = GlobalFunctions.getScreenWidth(activity)* 8/10;
			categoryImage.setLayoutParams(params);
			categoryImage.setImageResource(activity.categoryImages[currentCategory]);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reports the screen with the zero-based category index appended.
		GlobalFunctions.sendGoogleAnalytic(activity,StringDecryptor.decrypt("")+currentCategory);
	}	
}
