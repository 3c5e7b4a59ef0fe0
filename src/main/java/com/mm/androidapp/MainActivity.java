package com.mm.androidapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import com.mm.bean.MyGenericApp;
import com.mm.utils.GlobalFunctions;

/**
 * The compatibility questionnaire: three categories of nine questions, each with four picture answers.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Questions per category; the answer picture tables have this many columns.
	 */
	private static final int LEVELS = 9;

	public View arrowBack;
	public boolean isRetake;
	View header;
	TextView txtHeader;

	/** Filled by QuestionFragment with the four answers on screen */
	public ImageView[] images;
	public ImageView[] images_selected;

	/** Category titles, headers and pictures, by category */
	public int[] category = { R.string.category_text_1, R.string.category_text_2, R.string.category_text_3 };
	public int[] categoryHeader = { R.string.category_text_header_1, R.string.category_text_header_2,
			R.string.category_text_header_3 };
	public int[] categoryImages = { R.drawable.question_category_1, R.drawable.question_category_2,
			R.drawable.question_category_3 };

	/** Question texts, by [category][level] */
	public int[][] questions = {
			{ R.string.question_text_1_1, R.string.question_text_1_2, R.string.question_text_1_3, R.string.question_text_1_4, R.string.question_text_1_5,
					R.string.question_text_1_6, R.string.question_text_1_7, R.string.question_text_1_8, R.string.question_text_1_9 },
			{ R.string.question_text_2_1, R.string.question_text_2_2, R.string.question_text_2_3, R.string.question_text_2_4, R.string.question_text_2_5,
					R.string.question_text_2_6, R.string.question_text_2_7, R.string.question_text_2_8, R.string.question_text_2_9 },
			{ R.string.question_text_3_1, R.string.question_text_3_2, R.string.question_text_3_3, R.string.question_text_3_4, R.string.question_text_3_5,
					R.string.question_text_3_6, R.string.question_text_3_7, R.string.question_text_3_8, R.string.question_text_3_9 }
	};

	/**
	 * Answer pictures of each category, by [answer][level]; a category shows
	 * the same four pictures at every level
	 */
	public int[][] imagesId_cat1 = answerImages(R.drawable.question_1_answer_1, R.drawable.question_1_answer_2,
			R.drawable.question_1_answer_3, R.drawable.question_1_answer_4);
	public int[][] imagesId_cat2 = answerImages(R.drawable.question_2_answer_1, R.drawable.question_2_answer_2,
			R.drawable.question_2_answer_3, R.drawable.question_2_answer_4);
	public int[][] imagesId_cat3 = answerImages(R.drawable.question_3_answer_1, R.drawable.question_3_answer_2,
			R.drawable.question_3_answer_3, R.drawable.question_3_answer_4);

	/**
	 * Builds one row per answer, each filled with that answer's picture for every level, so four
	 * ids give a 4 x 9 table.
	 */
	private static int[][] answerImages(int... answers) {
		int[][] ids = new int[answers.length][LEVELS];
		for (int answer = 0; answer < answers.length; answer++)
			Arrays.fill(ids[answer], answers[answer]);
		return ids;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// True when opened from the profile to retake the test.
		isRetake = getIntent().getBooleanExtra(ProfileFragment.IS_PROFILE, false);

		header = findViewById(R.id.relative_titlebar);
		txtHeader = (TextView) findViewById(R.id.txtHeader);
		arrowBack = findViewById(R.id.arrowBack);
		arrowBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow goes one level back, with a fade.
				setFragment(true, true);
			}
		});

		// A retake restarts at category 1, level 0, which is its category page; otherwise the
		// saved place is resumed.
		if (isRetake) {
			MyGenericApp.getInstance(this).setLastCategory(1);
			MyGenericApp.getInstance(this).setLastLevel(0);
		}
		setFragment(false, false);
	}

	/**
	 * Shows the page of the place MyGenericApp holds.
	 *
	 * @param back
	 *            step back one level first (the arrow in the header)
	 * @param animate
	 *            fade from the page on screen to the new one
	 */
	public void setFragment(boolean back, boolean animate) {
		MyGenericApp app = MyGenericApp.getInstance(this);
		// Level 0 is the category page, so stepping back stops there and never moves into the
		// previous category.
		if (back && app.getLastLevel() > 0)
			app.setLastLevel(app.getLastLevel() - 1);

		int cat = app.getLastCategory();
		int level = app.getLastLevel();
		Fragment fragment;
		// Any category outside 1 to 3, for example 0 or 4, shows the done page.
		if (cat < 1 || cat > 3)
			fragment = new DoneFragment(this);
		else if (level < 1)
			fragment = new CategoryFragment(this, cat);
		else
			fragment = new QuestionFragment(this, cat, level);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (animate)
			transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		// Allowing state loss lets the page change even after the activity state was saved, but
		// that change may then be lost on restore.
		transaction.replace(R.id.container, fragment).commitAllowingStateLoss();
	}

	public void changeTextHeader(String text) {
		txtHeader.setText(text);
		GlobalFunctions.setFont(this, txtHeader);
	}

	public void showHeader() {
		header.setVisibility(View.VISIBLE);
		arrowBack.setVisibility(View.VISIBLE);
	}
}
