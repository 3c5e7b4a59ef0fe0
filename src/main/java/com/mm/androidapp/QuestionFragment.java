/*
 * Shows one question of a quiz with four image answers, lets the user pick one, and on "next"
 * saves the pick and moves on. The constructor turns the 1-based category and level it is given
 * into 0-based indices and loads any stored answer from MyGenericApp. onCreateView fills the text
 * and images from resource-id arrays held by MainActivity and puts its image views into the
 * activity's arrays so both share them. imageClick and the next button update `selected`. The next
 * button stores the answer, the following category and level, then asks the activity to swap
 * fragments. onDestroyView recycles the four answer bitmaps.
 */
package com.mm.androidapp;

import TouchListeners.onTouchTextView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.bean.MyGenericApp;
import com.mm.utils.GlobalFunctions;

public class QuestionFragment extends Fragment {

	/**
	 * Host activity; it holds the question, header and image resource arrays read here, and
	 * receives the image view arrays built in onCreateView.
	 */
	MainActivity activity;
	ImageView image1;
	ImageView image1_selected;
	ImageView image2;
	ImageView image2_selected;
	ImageView image3;
	ImageView image3_selected;
	ImageView image4;
	ImageView image4_selected;
	TextView next;
	/**
	 * Both indices are 0-based, one less than the values passed to the constructor and stored
	 * through setLastLevel/setLastCategory.
	 */
	int currentCategory;
	int currentLevel;
	/**
	 * Answer position 1 to 4, used as selected - 1 to index images_selected; a value above 0 means
	 * an answer is already marked.
	 */
	int selected;
	RelativeLayout layout;

	/**
	 * A level argument of 0 gives -1 and is raised to 0; a category of 0 stays -1 here and is
	 * clamped later in onCreateView.
	 */
	public QuestionFragment(MainActivity pactivity, int pcategory, int plevel) {
		currentCategory = pcategory - 1;
		currentLevel = plevel - 1;
		if (currentLevel == -1) {

			currentLevel = 0;
		}

		activity = pactivity;
		// If reading the stored answer throws, the fragment falls back to the first question of
		// the first category and reads that answer instead.
		try {
			selected = MyGenericApp.getInstance(activity).getLevelAnswer(currentCategory, currentLevel);
		} catch (Exception e) {
			e.printStackTrace();
			currentCategory = 0;
			currentLevel = 0;
			selected = MyGenericApp.getInstance(activity).getLevelAnswer(currentCategory, currentLevel);

		}
	}

	/**
	 * Fragments need a no-argument constructor so the framework can recreate them; on that path
	 * category, level and selected keep their default of 0.
	 */
	public QuestionFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.question, container, false);

		try {

			// Takes the activity the fragment is attached to, which replaces the one passed to the
			// constructor; a failed cast is ignored and the earlier reference is kept.
			activity = (MainActivity) getActivity();

		} catch (Exception e) {
		}

		// Fresh arrays each time, so the activity only ever holds the views of the question being
		// shown.
		activity.images = new ImageView[4];
		activity.images_selected = new ImageView[4];

		TextView question = (TextView) view.findViewById(R.id.questionText);
		// Bounds check before indexing the arrays: -1 or 4 for the category and -1 or 10 for the
		// level both fall back to 0.
		if (currentCategory == -1 || currentCategory == 4)
			currentCategory = 0;
		if (currentLevel == -1 || currentLevel == 10)
						currentLevel = 0;
		// Puts the level index after a fixed prefix and passes it to the crash log, so a report
		// shows which level was open.
		StringBuilder builder = new StringBuilder(StringDecryptor.decrypt(""));
		builder.append(currentLevel);
		MMApplication.logCrashes(builder.toString());
		
		question.setText(getResources().getString(activity.questions[currentCategory][currentLevel]));
		GlobalFunctions.setFont(activity,question);
		activity.changeTextHeader(getResources().getString(activity.categoryHeader[currentCategory]));

		activity.showHeader();

		image1 = (ImageView) view.findViewById(R.id.image1);
		image2 = (ImageView) view.findViewById(R.id.image2);
		image3 = (ImageView) view.findViewById(R.id.image3);
		image4 = (ImageView) view.findViewById(R.id.image4);
		image1_selected = (ImageView) view.findViewById(R.id.image1_selected);
		image2_selected = (ImageView) view.findViewById(R.id.image2_selected);
		image3_selected = (ImageView) view.findViewById(R.id.image3_selected);
		image4_selected = (ImageView) view.findViewById(R.id.image4_selected);

		// Cases 0 to 2 each read their own array, indexed as [answer position 0..3][level].
		switch (currentCategory) {
		case 0:
			Bitmap bitmap0 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat1[0][currentLevel]))
					.getBitmap();
			Bitmap bitmap1 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat1[1][currentLevel]))
					.getBitmap();
			Bitmap bitmap2 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat1[2][currentLevel]))
					.getBitmap();
			Bitmap bitmap3 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat1[3][currentLevel]))
					.getBitmap();
			// onDestroyView recycles the bitmaps it took from these drawables, and drawables
			// loaded from the same resource can share one bitmap, so a recycled one is decoded
			// again from the resource.
			if (bitmap0.isRecycled())
				bitmap0 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat1[0][currentLevel]);
			if (bitmap1.isRecycled())
				bitmap1 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat1[1][currentLevel]);
			if (bitmap2.isRecycled())
				bitmap2 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat1[2][currentLevel]);
			if (bitmap3.isRecycled())
				bitmap3 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat1[3][currentLevel]);

			
			image1.setImageBitmap(bitmap0);
			image2.setImageBitmap(bitmap1);
			image3.setImageBitmap(bitmap2);
			image4.setImageBitmap(bitmap3);
			break;
		case 1:
			Bitmap bitmap5 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat2[0][currentLevel]))
					.getBitmap();
			Bitmap bitmap6 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat2[1][currentLevel]))
					.getBitmap();
			Bitmap bitmap7 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat2[2][currentLevel]))
					.getBitmap();
			Bitmap bitmap8 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat2[3][currentLevel]))
					.getBitmap();

			if (bitmap5.isRecycled())
				bitmap5 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat2[0][currentLevel]);
			if (bitmap6.isRecycled())
				bitmap6 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat2[1][currentLevel]);
			if (bitmap7.isRecycled())
				bitmap7 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat2[2][currentLevel]);
			if (bitmap8.isRecycled())
				bitmap8 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat2[3][currentLevel]);

			image1.setImageBitmap(bitmap5);

			image2.setImageBitmap(bitmap6);

			image3.setImageBitmap(bitmap7);
			image4.setImageBitmap(bitmap8);

			break;
		case 2:

			Bitmap bitmap9 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat3[0][currentLevel]))
					.getBitmap();
			Bitmap bitmap10 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat3[1][currentLevel]))
					.getBitmap();
			Bitmap bitmap11 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat3[2][currentLevel]))
					.getBitmap();
			Bitmap bitmap12 = ((BitmapDrawable) getResources().getDrawable(activity.imagesId_cat3[3][currentLevel]))
					.getBitmap();

			if (bitmap9.isRecycled())
				bitmap9 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat3[0][currentLevel]);
			if (bitmap10.isRecycled())
				bitmap10 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat3[1][currentLevel]);
			if (bitmap11.isRecycled())
				bitmap11 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat3[2][currentLevel]);
			if (bitmap12.isRecycled())
				bitmap12 = BitmapFactory.decodeResource(getResources(), activity.imagesId_cat3[3][currentLevel]);

			image1.setImageBitmap(bitmap9);

			image2.setImageBitmap(bitmap10);

			image3.setImageBitmap(bitmap11);
			image4.setImageBitmap(bitmap12);

			break;

		}
		// Slot i holds answer position i + 1, matching the selected - 1 lookup in imageClick and
		// below.
		activity.images[0] = image1;
		activity.images[1] = image2;
		activity.images[2] = image3;
		activity.images[3] = image4;

		activity.images_selected[0] = image1_selected;
		activity.images_selected[1] = image2_selected;
		activity.images_selected[2] = image3_selected;
		activity.images_selected[3] = image4_selected;

		next = (TextView) view.findViewById(R.id.next);
		GlobalFunctions.setFont(activity, next);
		// Starts grey and turns blue once an answer is selected or restored.
		next.setBackgroundColor(getResources().getColor(R.color.grey));
		
		
		// Restores a stored answer: for example, a stored 3 puts the check icon on
		// images_selected[2] and turns next blue.
		if (selected > 0) {
			activity.images_selected[selected - 1]
					.setImageDrawable(getResources().getDrawable(R.drawable.check_icon));
			next.setBackgroundColor(getResources().getColor(R.color.blue));

		}

		image1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageClick(1);

			}

		});
		image2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageClick(2);

			}
		});

		image3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageClick(3);

			}
		});
		image4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageClick(4);

			}
		});

		next.setOnTouchListener(new onTouchTextView(next, onTouchTextView.COLOR_GREY));

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only advances when an answer is set; the value is saved before the indices
				// change.
				if (selected != -1) {

					MyGenericApp.getInstance(activity).setLevelAnswer(currentCategory, currentLevel, selected);

					// Index 8 is the last level. Example: category 0, level 8 becomes category 1,
					// level -1, stored as last level 0 and last category 2. After category 2 both
					// become -1 and are stored as 0. Any other level just goes up by one, for
					// example 3 becomes 4 and is stored as 5.
					if (currentLevel == 8) {
						if (currentCategory < 2) {
							currentLevel = -1;
							currentCategory++;
						} else {
							currentLevel = -1;
							currentCategory = -1;

						}

					} else {
						currentLevel++;

					}

					// store the next level so it is the one shown next time
					MyGenericApp.getInstance(activity).setLastLevel(currentLevel + 1);
					MyGenericApp.getInstance(activity).setLastCategory(currentCategory + 1);
					activity.setFragment(false,true);

				}

			}

		});

		return view;
	}

	@Override
	public void onDestroy() {

		
		super.onDestroy();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Assumes every answer image holds a BitmapDrawable, as set in onCreateView. Recycling
		// frees the bitmap memory, and clearing the views keeps them from drawing a recycled
		// bitmap.
		Bitmap bitmap = ((BitmapDrawable) image1.getDrawable()).getBitmap();
		Bitmap bitmap1 = ((BitmapDrawable) image2.getDrawable()).getBitmap();
		Bitmap bitmap2 = ((BitmapDrawable) image3.getDrawable()).getBitmap();
		Bitmap bitmap3 = ((BitmapDrawable) image4.getDrawable()).getBitmap();
		bitmap.recycle();
		bitmap1.recycle();
		bitmap2.recycle();
		bitmap3.recycle();
		image1.setImageBitmap(null);
		image2.setImageBitmap(null);
		image3.setImageBitmap(null);
		image4.setImageBitmap(null);
		// Asks the VM to collect garbage after the bitmaps are released; the runtime may ignore
		// the request.
		System.gc();

	}

	/**
	 * Clears all four check marks and then sets one, so exactly one answer is marked. pos must be
	 * 1 to 4.
	 */
	final void imageClick(int pos) {
		selected = pos;

		next.setBackgroundColor(getResources().getColor(R.color.blue));
		image1_selected.setImageBitmap(null);
		image2_selected.setImageBitmap(null);
		image3_selected.setImageBitmap(null);
		image4_selected.setImageBitmap(null);
		activity.images_selected[selected - 1].setImageDrawable(getResources().getDrawable(R.drawable.check_icon));

	}

	/**
	 * Sends an analytics screen event through GlobalFunctions every time the fragment resumes.
	 */
	@Override
	public void onResume() {
		
		super.onResume();
		
		GlobalFunctions.sendGoogleAnalytic(activity, StringDecryptor.decrypt(""));
		
	}

}
