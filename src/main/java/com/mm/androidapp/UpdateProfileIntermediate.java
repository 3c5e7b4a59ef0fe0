/*
 * Shows and edits the signed-in user's profile: name, gender, birth date, the interested-in
 * checkboxes, an age-range seek bar, an about-yourself text and six photo slots. onCreate fills
 * the views from the MyUser and MyGenericApp singletons and attaches listeners that write edits
 * back through their setters, some committing at once. A photo tap opens a dialog that records the
 * slot in indexGalleryCamera and then starts the gallery, the camera or an external album
 * activity. onActivityResult sends each result to DisplayImageFromGallery, which stores the URI in
 * that slot and flags it in isEdited. The Done button validates the form and calls update(), which
 * checks the age and starts UpdateUserImagesEmailAsync.
 */
package com.mm.androidapp;

import TouchListeners.OnTouchlistener;
import TouchListeners.onTouchTextView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.async.UpdateUserImagesEmailAsync;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.custom.RangeSeekBar;
import com.mm.custom.RangeSeekBar.OnRangeSeekBarChangeListener;
import com.mm.utils.DownloadAndSave;
import com.mm.utils.DownloadAndSave.DownloadCompleteListener;
import com.mm.utils.GalleryAndPhotoUtils;
import com.mm.utils.GlobalFunctions;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UpdateProfileIntermediate extends Activity implements OnClickListener {

	TextView txtTalkAboutYourself;
	EditText edtTalkAboutYourself;

	/**
	 * Shared user singleton; setters change it in memory and commitUser() persists it.
	 */
	MyUser myuser;
	/**
	 * Built in onCreate over 17..99 and added to LinearLayoutAgeRange; its listener writes the
	 * chosen ages straight into myuser.
	 */
	RangeSeekBar<Integer> agerange;
	boolean running;

	/**
	 * Bundle and extra keys read from StringDecryptor when the class loads.
	 */
	public final static String INDEX_CAMERA = StringDecryptor.decrypt("");

	public final static String LINK_CAMERA = StringDecryptor.decrypt("");

	public final static String IS_PROFILE = StringDecryptor.decrypt("");
	/**
	 * Set to true by the edit listeners, the photo dialogs and reDisplayAfterActivityKill.
	 */
	boolean changed = false;
	/**
	 * Only onDateSet sets this. update() uses it to choose between checking the picked date and
	 * checking the stored birth date.
	 */
	boolean BirthChanged = false;
	
	TextView UPItxtmin;
	TextView UPItxtmax;
	EditText edtName;
	RelativeLayout RelProgressTransEdit;
	/**
	 * isProfile, indexImage and linkCamera are saved in onSaveInstanceState and restored in
	 * onCreate. When isProfile is true, the image at linkCamera is shown again in slot indexImage.
	 */
	public boolean isProfile = false;
	public int indexImage = 0;
	Uri photoUri;
	public String linkCamera = "";
	/**
	 * Millisecond timestamp taken when the camera is launched. The same value is passed to
	 * getPhotoFileUri for request code 8765 to find the captured file.
	 */
	long cameraFileName;
	ProgressBar locationProgress;
	View view;
	UpdateProfileIntermediate activity;
	CheckBox male, female;
	ImageView image1, image2, image3, image4, image5, image6;
	/**
	 * True only after the main slot is tapped. The main slot always goes to the picker popup and
	 * is never offered the clear option.
	 */
	boolean ismain = true;
	TextView femaleCheck, maleCheck;
	/**
	 * 1-based photo slot, from 1 to 6, that the next picked image goes to. With any other value
	 * DisplayImageFromGallery updates no slot.
	 */
	int indexGalleryCamera = 0;
	DisplayImageOptions options;
	ImageLoader imageLoader;
	/**
	 * Current URI of the slot last tapped; an empty string means the slot has no photo.
	 */
	String image;
	/**
	 * minage is the lower bound of the seek bar; its upper bound is minage + 82, so 17 + 82 = 99.
	 */
	int minage = 17;
	int maxage = 100;

	/**
	 * Shows the unchecked background on one gender box. Below API 16 it uses
	 * setBackgroundDrawable, because setBackground only exists from API 16.
	 */
	public void uncheckBoth(TextView view) {
		if (android.os.Build.VERSION.SDK_INT < 16) {

			view.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.unchecked));

		} else {
			view.setBackground(getResources().getDrawable(
					R.drawable.unchecked));
		}
	}

	private void changed() {
		changed = true;
	}

	
	/**
	 * All setup runs inside one try block. An exception at any step is only printed, and the steps
	 * after it, including later listeners, are skipped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {

			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Called before setContentView, so any locale it sets is in place when the layout's
			// strings are inflated.
			MyGenericApp.getInstance(this).setLanguage(UpdateProfileIntermediate.this,
					MyGenericApp.getInstance(UpdateProfileIntermediate.this).getLanguage());
			
			setContentView(R.layout.update_profile_intermediate);
			activity = this;
			
			txtTalkAboutYourself = (TextView) findViewById(R.id.txtTalkAboutYourself);
			edtTalkAboutYourself = (EditText) findViewById(R.id.edtTalkAboutYourself);

			// Saves the text only when it is not blank and differs from the stored value. Clearing
			// the field or typing only spaces never overwrites the saved text.
			edtTalkAboutYourself.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

					// The watcher is attached before the setText call below, so filling the field
					// with the decoded text also runs this check and can save it.
					if (!s.toString().trim().equals("") && 
							!(MyGenericApp.getInstance(activity).getTalkAboutYourself().equals(s.toString()))
							) {
						
							changed = true;
							MyGenericApp.getInstance(activity).setTalkAboutYourself(s.toString(), true);
						
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {}
				@Override
				public void afterTextChanged(Editable s) {}
			});
			
			try {
				// The stored text is base64-decoded for display. If decoding fails the stack trace
				// is printed and the field stays empty.
				edtTalkAboutYourself.setText(GlobalFunctions.base64decodeFor(MyGenericApp.getInstance(activity).getTalkAboutYourself()));
			  } catch (Exception e) {
					e.printStackTrace();
			}
			
			
			GlobalFunctions.setFontBold(activity, txtTalkAboutYourself);

			
			
			MMApplication.logCrashes(TextDecryptor.decrypt(""));
			
			// Edit flags with one entry per photo slot. Indexes 0..5 are written below, so the
			// loaded array must hold at least six entries.
			isEdited=MyGenericApp.getInstance(activity).loadArray();
			
			myuser = MyUser.getInstance(activity);
			RelProgressTransEdit = (RelativeLayout) findViewById(R.id.RelProgressTransEdit);
			try {
				// The intermediate progress overlay may be missing from this layout, so a failure
				// to find it is ignored.
				activity.findViewById(R.id.RelIntermediateProgress).setVisibility(
						View.GONE);
			  } catch (Exception e) {}
				TextView txtHeader = (TextView) activity
						.findViewById(R.id.txtHead);
				// The fonttype integer resource picks the regular font (0) or the bold font (1).
				// Any other value leaves the layout's font.
				if (activity.getResources().getInteger(R.integer.fonttype) == 0) {
					GlobalFunctions.setFont(activity, txtHeader);
				} else if (activity.getResources().getInteger(R.integer.fonttype) == 1) {
					GlobalFunctions.setFontBold(activity, txtHeader);
				}
				txtHeader.setText(getResources().getString(R.string.ProfileSettingEdit));
				

				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

				ImageView hiddenImage1 = (ImageView) findViewById(R.id.hiddenImage1);
				ImageView hiddenImage2 = (ImageView) findViewById(R.id.hiddenImage2);
				ImageView hiddenImage3 = (ImageView) findViewById(R.id.hiddenImage3);
				ImageView hiddenImage4 = (ImageView) findViewById(R.id.hiddenImage4);

				myuser.getDays();
				hiddenImage3.setVisibility(View.GONE);
				hiddenImage4.setVisibility(View.GONE);

				hiddenImage1.setVisibility(View.GONE);
				hiddenImage2.setVisibility(View.GONE);
				
				
				// The avatar image stands in while loading, for an empty URI and on failure, so a
				// cleared slot shows the avatar. RGB_565 uses 2 bytes per pixel instead of 4 for
				// ARGB_8888, which halves bitmap memory.
				imageLoader = ImageLoader.getInstance();
				DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
				builder.showImageOnLoading(R.drawable.avatar_man);
				builder.showImageForEmptyUri(R.drawable.avatar_man);
				builder.showImageOnFail(R.drawable.avatar_man);
				builder.cacheInMemory(true);
				builder.cacheOnDisk(true);
				builder.considerExifParams(true);
				options = //
				builder.bitmapConfig(Bitmap.Config.RGB_565).build();

				TextView personal = (TextView) findViewById(R.id.personal);

				TextView interestedIn = (TextView) findViewById(R.id.interestedIn);


				daytxt = (TextView) findViewById(R.id.daytxt);
				monthtxt = (TextView) findViewById(R.id.monthtxt);
				yeartxt = (TextView) findViewById(R.id.yeartxt);

				myuser.setBirthDate(TextDecryptor.decrypt(""));
				
				myuser.commitUser();

				// The birth date is split into day, month and year tokens. A token equal to the
				// sentinel is shown as the replacement text. With fewer than three tokens the
				// index error is caught after the earlier fields are set, so a two-token date
				// fills day and month and leaves year unchanged.
				if (!myuser.getBirthDate().isEmpty()) {
					String delims = TextDecryptor.decrypt("");
					String[] tokens = myuser.getBirthDate().split(delims);
					try {
						if (tokens[0].equals(TextDecryptor.decrypt(""))) {
							daytxt.setText(TextDecryptor.decrypt(""));
						} else {
							daytxt.setText(tokens[0]);
						}

						if (tokens[1].equals(TextDecryptor.decrypt(""))) {
							monthtxt.setText(TextDecryptor.decrypt(""));
						} else {
							monthtxt.setText(tokens[1]);
						}
						if (tokens[2].equals(TextDecryptor.decrypt(""))) {
							yeartxt.setText(TextDecryptor.decrypt(""));
						} else {
							yeartxt.setText(tokens[2]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				GlobalFunctions.setFontPercentage(activity, daytxt);
				GlobalFunctions.setFontPercentage(activity, monthtxt);
				GlobalFunctions.setFontPercentage(activity, yeartxt);
				
				GlobalFunctions.setFontBold(activity, personal);
				GlobalFunctions.setFontBold(activity, interestedIn);

				TextView highlightGender = (TextView) findViewById(R.id.highlightGender);
				TextView highlightName = (TextView) findViewById(R.id.highlightName);

				GlobalFunctions.setFont(activity, highlightGender);
				GlobalFunctions.setFont(activity, highlightName);
				
				
				
				
				
				image1 = (ImageView) findViewById(R.id.image1);
				image2 = (ImageView) findViewById(R.id.image2);
				image3 = (ImageView) findViewById(R.id.image3);
				image4 = (ImageView) findViewById(R.id.image4);
				image5 = (ImageView) findViewById(R.id.image5);
				image6 = (ImageView) findViewById(R.id.image6);
				 				 				 
				// Slot mapping used throughout: view image1 shows ImageMain, and views
				// image2..image6 show Image1..Image5.
				imageLoader.displayImage(myuser.getImageMain(), image1,
						options);
				imageLoader.displayImage(myuser.getImage1(), image2, options);
				imageLoader.displayImage(myuser.getImage2(), image3, options);
				imageLoader.displayImage(myuser.getImage3(), image4, options);
				imageLoader.displayImage(myuser.getImage4(), image5, options);
				imageLoader.displayImage(myuser.getImage5(), image6, options);
				 
                 				 				
				image1.setOnClickListener(this);
				image2.setOnClickListener(this);
				image3.setOnClickListener(this);
				image4.setOnClickListener(this);
				image5.setOnClickListener(this);
				image6.setOnClickListener(this);

				maleCheck = (TextView) findViewById(R.id.maleCheck);
				femaleCheck = (TextView) findViewById(R.id.femaleCheck);

				GlobalFunctions.setFont(activity, maleCheck);
				GlobalFunctions.setFont(activity, femaleCheck);

				TextView iamA = (TextView) findViewById(R.id.iamA);
				TextView enterYourName = (TextView) findViewById(R.id.enterYourName);
				TextView birthdateTxt = (TextView) findViewById(R.id.birthdateTxt);
				TextView doneText = (TextView) findViewById(R.id.doneText);

				LinearLayout LinearLayoutAgeRange = (LinearLayout) findViewById(R.id.LinearLayoutAgeRange);

				edtName = (EditText) findViewById(R.id.edtName);
				UPItxtmin = (TextView) findViewById(R.id.UPItxtmin);
				UPItxtmax = (TextView) findViewById(R.id.UPItxtmax);

				// Range from minage to minage + 82, that is 17 to 99.
				agerange = new RangeSeekBar<Integer>(minage, minage + 82,
						activity);
				edtName.setText(myuser.getFirstName());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// setMargins takes raw pixels, so the 15-pixel top gap varies in size with screen
				// density.
				params.setMargins(0, 15, 0, 0);
				agerange.setLayoutParams(params);

				LinearLayoutAgeRange.addView(agerange);

				GlobalFunctions.setFontBold(activity, iamA);
				GlobalFunctions.setFontBold(activity, enterYourName);
				GlobalFunctions.setFontBold(activity, birthdateTxt);
				GlobalFunctions.setFont(activity, doneText);
				doneText.setOnTouchListener(new onTouchTextView(doneText, onTouchTextView.COLOR_GREY));

				// Checks the name, the gender and the date in that order and toasts only for the
				// first one that fails. Only when all three pass is a main photo required before
				// the name is committed and update() runs.
				doneText.setOnClickListener(new OnClickListener() {

					
					@Override
					public void onClick(View v) {
						// Built from the day, month and year fields, which only onDateSet changes,
						// not from the text views filled in above.
						String date = day + StringDecryptor.decrypt("") + month + StringDecryptor.decrypt("") + year;

						// The name counts as empty once the StringDecryptor token is stripped from
						// it.
						if (!edtName.getText().toString()
								.replace(StringDecryptor.decrypt(""), "").equals("")
								&& hasgender
								&& !date.equals(StringDecryptor.decrypt(""))) {
							if (!myuser.getImageMain().equals("")) {
								myuser.setFirstName(edtName.getText().toString());
								myuser.commitUser();
								// The name is committed before update() so the stored user already
								// has it when the upload task starts.
								update();
							} else {
								Toast.makeText(
										activity,
										activity.getResources().getString(
												R.string.uploadYourImageMain),
										Toast.LENGTH_SHORT).show();
							}
						} else if (edtName.getText().toString()
								.replace(StringDecryptor.decrypt(""), "").equals("")) {
							Toast.makeText(
									activity,
									activity.getResources().getString(
											R.string.please)
											+ StringDecryptor.decrypt("")
											+ activity.getResources()
													.getString(R.string.nameAt),
									Toast.LENGTH_SHORT).show();
						} else if (!hasgender) {
							Toast.makeText(
									activity,
									activity.getResources().getString(
											R.string.please)
											+ StringDecryptor.decrypt("")
											+ activity.getResources()
													.getString(R.string.genderAt),
									Toast.LENGTH_SHORT).show();
						} else if (date.equals(StringDecryptor.decrypt(""))) {
							Toast.makeText(
									activity,
									activity.getResources().getString(
											R.string.please)
											+ StringDecryptor.decrypt("")
											+ activity.getResources()
													.getString(R.string.dateB),
									Toast.LENGTH_SHORT).show();
						}

					}
				});
				
				// The selection is always reset to 18..65 on create, whatever ages are stored.
				agerange.setSelectedMinValue(18);
				agerange.setSelectedMaxValue(65);
				UPItxtmin.setText(TextDecryptor.decrypt(""));
				UPItxtmax.setText(TextDecryptor.decrypt(""));
				// Each drag writes both ages and commits at once, so the range is saved even if
				// Done is never pressed.
				agerange.setOnRangeSeekBarChangeListener(new OnRangeSeekBarChangeListener<Integer>() {

					@Override
					public void onRangeSeekBarValuesChanged(
							RangeSeekBar<?> bar, Integer minValue,
							Integer maxValue) {
						myuser.setMinAge(minValue);
						myuser.setMaxAge(maxValue);
						UPItxtmin.setText(String.valueOf(minValue));
						UPItxtmax.setText(String.valueOf(maxValue));
						myuser.commitUser();
					}
				});

				// The checkboxes are set before their listeners are attached, so restoring them
				// does not rewrite interestedIn or set changed. A value matching none of the three
				// cases leaves both boxes unchecked.
				String interestedInTxt = myuser.getInterestedIn();
				male = (CheckBox) findViewById(R.id.male);
				female = (CheckBox) findViewById(R.id.female);

				if (interestedInTxt.equals(TextDecryptor.decrypt(""))) {
					male.setChecked(true);
				} else if (interestedInTxt.equals(TextDecryptor.decrypt(""))) {
					female.setChecked(true);
				} else if (interestedInTxt.equals(TextDecryptor.decrypt(""))) {
					male.setChecked(true);
					female.setChecked(true);
				}

				// Stores one of three values: both boxes checked, only this box checked, or this
				// box unchecked.
				male.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						changed=true;
						if (isChecked && female.isChecked()) {
							myuser.setInterestedIn(StringDecryptor.decrypt(""));
						} else if (isChecked) {
							myuser.setInterestedIn(StringDecryptor.decrypt(""));
						} else if (!isChecked) {
							myuser.setInterestedIn(StringDecryptor.decrypt(""));
						}
					}
				});

				// Mirrors the male listener for the female box, using TextDecryptor values.
				female.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						changed=true;
						if (isChecked && male.isChecked()) {
							myuser.setInterestedIn(TextDecryptor.decrypt(""));
						} else if (isChecked) {
							myuser.setInterestedIn(TextDecryptor.decrypt(""));
						} else if (!isChecked) {
							myuser.setInterestedIn(TextDecryptor.decrypt(""));
						}
					}
				});

				// checkUncheck below overwrites isFemaleChecked again for the two known genders.
				// The third branch leaves hasgender false, so Done asks for a gender.
				if (myuser.getGender().equals(TextDecryptor.decrypt(""))) {
					isFemaleChecked = true;
				} else {
					isFemaleChecked = false;
				}

				if (myuser.getGender().equals(TextDecryptor.decrypt(""))) {
					checkUncheck(maleCheck, femaleCheck, false);
				} else if (myuser.getGender().equals(TextDecryptor.decrypt(""))) {
					checkUncheck(femaleCheck, maleCheck, true);
				} else if (myuser.getGender().equals(TextDecryptor.decrypt("")) || //
						   myuser.getGender().equals("")) {
					uncheckBoth(femaleCheck);
					uncheckBoth(maleCheck);
				}

				// Both boxes act as a radio pair: checkUncheck marks the tapped one, clears the
				// other and records the gender.
				maleCheck.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						checkUncheck(maleCheck, femaleCheck, false);
						changed = true;
					}
				});

				femaleCheck.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						checkUncheck(femaleCheck, maleCheck, true);
						changed = true;
					}
				});
				view = findViewById(R.id.view);

				birthDate = (LinearLayout) findViewById(R.id.birthDate);

				birthDate.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						DateDialog();
						changed = true;
					}
				});

				birthDate.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							changed = true;
						}
					}
				});

				// Reads the same keys that onSaveInstanceState writes, with defaults false, "" and
				// 0 when a key is missing.
				if (savedInstanceState != null) {
					isProfile = savedInstanceState.getBoolean(//
							TextDecryptor.decrypt(""),//
							false);

					linkCamera = savedInstanceState.getString(//
							TextDecryptor.decrypt(""),//
							"");

					indexImage = savedInstanceState.getInt(//
							TextDecryptor.decrypt(""),//
							0);

					if (isProfile) {
						// linkCamera is treated as a file path and rebuilt into a file URI before
						// the slot is redrawn.
						photoUri = Uri.fromFile(new File(linkCamera));
						reDisplayAfterActivityKill();
					}
				}
				
		  } catch (Exception e) {
				e.printStackTrace();
		  }
		
	}

	
	@Override
	public void onPause() {
		super.onPause();
		// pushInternal is true while the screen is paused and false again on resume.
		MyGenericApp.getInstance(activity).setPushInternal(true);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports a screen view to Google Analytics on each resume.
		GlobalFunctions.sendGoogleAnalytic(activity, StringDecryptor.decrypt(""));
		MyGenericApp.getInstance(activity).setPushInternal(false);

	}

	/**
	 * These keys must match the ones onCreate reads, or the values are lost when the activity is
	 * recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(StringDecryptor.decrypt(""), isProfile);
		outState.putInt(StringDecryptor.decrypt(""), indexImage);
		outState.putString(StringDecryptor.decrypt(""), linkCamera);
	}


	/**
	 * Puts photoUri into slot indexImage using the same 1..6 mapping as DisplayImageFromGallery.
	 * Any other index changes no slot but still saves the edit flags.
	 */
	public void reDisplayAfterActivityKill() {
		changed=true;
		String imageURI = Uri.decode(activity.photoUri.toString());

		switch (activity.indexImage) {
		case 1:
			myuser.setImageMain(imageURI);
			ImageView mainImage = (ImageView) findViewById(R.id.image1);
			imageLoader.displayImage(myuser.getImageMain(), mainImage, options);
			isEdited[0] = StringDecryptor.decrypt("");
			break;
		case 2:
			myuser.setImage1(imageURI);
			ImageView image1 = (ImageView) findViewById(R.id.image2);
			imageLoader.displayImage(myuser.getImage1(), image1, options);
			isEdited[1] = StringDecryptor.decrypt("");
			break;
		case 3:
			myuser.setImage2(imageURI);
			ImageView image2 = (ImageView) findViewById(R.id.image3);
			imageLoader.displayImage(myuser.getImage2(), image2, options);
			isEdited[2] = StringDecryptor.decrypt("");
			break;
		case 4:
			myuser.setImage3(imageURI);
			ImageView image3 = (ImageView) findViewById(R.id.image4);
			imageLoader.displayImage(myuser.getImage3(), image3, options);
			isEdited[3] = StringDecryptor.decrypt("");
			break;
		case 5:
			myuser.setImage4(imageURI);
			ImageView image4 = (ImageView) findViewById(R.id.image5);
			imageLoader.displayImage(myuser.getImage4(), image4, options);
			isEdited[4] = StringDecryptor.decrypt("");
			break;
		case 6:
			myuser.setImage5(imageURI);
			ImageView image5 = (ImageView) findViewById(R.id.image6);
			imageLoader.displayImage(myuser.getImage5(), image5, options);
			isEdited[5] = StringDecryptor.decrypt("");
			break;
		}
		MyGenericApp.getInstance(activity).saveArrayisEdited(isEdited);

	}

	
	/**
	 * Opened for a filled non-main slot. The editImage button clears the slot to an empty string,
	 * so the loader shows the avatar, and flags it as edited. The removeImage button maps the view
	 * to slot 1..6 and opens the picker popup to replace the photo.
	 */
	public void showEditRemoveDiag(final int viewID) {

		final Dialog addPhoto = new Dialog(activity,
				R.style.custom_dialog_theme);
		addPhoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addPhoto.setContentView(R.layout.dialog_image_delete_edit);
		TextView editImage = (TextView) addPhoto.findViewById(R.id.editImage);
		TextView removeImage = (TextView) addPhoto
				.findViewById(R.id.removeImage);

		GlobalFunctions.setFont(activity, editImage);
		GlobalFunctions.setFont(activity, removeImage);

		editImage.setOnTouchListener(new OnTouchlistener(editImage));
		removeImage.setOnTouchListener(new OnTouchlistener(removeImage));

		editImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changed = true;
				switch (viewID) {
				case R.id.image1:
					myuser.setImageMain("");
					imageLoader.displayImage(myuser.getImageMain(), image1,
							options);
					isEdited[0] = StringDecryptor.decrypt("");
					break;
				case R.id.image2:
					myuser.setImage1("");
					imageLoader.displayImage(myuser.getImage1(), image2,
							options);
					isEdited[1] = StringDecryptor.decrypt("");
					break;
				case R.id.image3:
					myuser.setImage2("");
					imageLoader.displayImage(myuser.getImage2(), image3,
							options);
					isEdited[2] = StringDecryptor.decrypt("");
					break;
				case R.id.image4:
					myuser.setImage3("");
					imageLoader.displayImage(myuser.getImage3(), image4,
							options);
					isEdited[3] = StringDecryptor.decrypt("");
					break;
				case R.id.image5:
					myuser.setImage4("");
					imageLoader.displayImage(myuser.getImage4(), image5,
							options);
					isEdited[4] = StringDecryptor.decrypt("");
					break;
				case R.id.image6:
					myuser.setImage5("");
					imageLoader.displayImage(myuser.getImage5(), image6,
							options);
					isEdited[5] = StringDecryptor.decrypt("");
					break;
				}
				// The edit flags are saved after every clear so the cleared slot survives a
				// restart.
				addPhoto.dismiss();
				MyGenericApp.getInstance(activity).saveArrayisEdited(isEdited);

			}
		});

		removeImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Slot number from 1 to 6 for the view; it stays 0 if the view is not one of the
				// six photo views.
				int indexInsta = 0;
				switch (viewID) {
				case R.id.image1:
					indexInsta = 1;
					break;
				case R.id.image2:
					indexInsta = 2;
					break;
				case R.id.image3:
					indexInsta = 3;
					break;
				case R.id.image4:
					indexInsta = 4;
					break;
				case R.id.image5:
					indexInsta = 5;
					break;
				case R.id.image6:
					indexInsta = 6;
					break;
				}
				showGalleryCameraPopup(viewID, indexInsta);
				addPhoto.dismiss();
			}
		});

		ImageView closePopup = (ImageView) addPhoto.findViewById(R.id.closePopup);
		closePopup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addPhoto.dismiss();
			}
		});

		addPhoto.show();

	}
	
	
	
	Intent intent;

	/**
	 * Only the six photo views register this listener. The main slot always opens the picker.
	 * Another slot opens the picker when empty and the edit/remove dialog when it holds a URI.
	 */
	@Override
	public void onClick(View v) {
		int index = 1;

		switch (v.getId()) {

		case R.id.image1:
			ismain = true;
			index = 1;
			image = myuser.getImageMain();
			break;
		case R.id.image2:
			ismain = false;
			index = 2;
			image = myuser.getImage1();
			break;
		case R.id.image3:
			ismain = false;
			index = 3;
			image = myuser.getImage2();
			break;
		case R.id.image4:
			ismain = false;
			index = 4;
			image = myuser.getImage3();
			break;
		case R.id.image5:
			ismain = false;
			index = 5;
			image = myuser.getImage4();
			break;
		case R.id.image6:
			ismain = false;
			index = 6;
			image = myuser.getImage5();
			break;
		// Not reached from the six photo views; here ismain and image keep the values from the
		// previous tap.
		default:
			index = 0;
			break;
		}

		final int indexInsta = index;

		if (ismain) {
			showGalleryCameraPopup(v.getId(), indexInsta);
		} else {
			if (image.equals("")) {
				showGalleryCameraPopup(v.getId(), indexInsta);
			} else {
				showEditRemoveDiag(v.getId());
			}
		}

	}

	/**
	 * Reuses the edit/remove layout as a source chooser: editImage opens the gallery, removeImage
	 * opens the camera, and cancel opens an external album activity. Cancel is made visible only
	 * for login types 1 and 2.
	 */
	public void showGalleryCameraPopup(final int viewID,//
			final int indexInsta) {

		final Dialog addPhoto = new Dialog(activity,

		R.style.custom_dialog_theme);
		addPhoto.requestWindowFeature(Window.FEATURE_NO_TITLE);
		addPhoto.setContentView(R.layout.dialog_image_delete_edit);
		TextView editImage = (TextView) addPhoto.findViewById(R.id.editImage);
		TextView removeImage = (TextView) addPhoto
				.findViewById(R.id.removeImage);
		TextView cancel = (TextView) addPhoto.findViewById(R.id.cancel);

		editImage.setOnTouchListener(new OnTouchlistener(editImage));
		removeImage.setOnTouchListener(new OnTouchlistener(removeImage));
		cancel.setOnTouchListener(new OnTouchlistener(cancel));

		if (MyGenericApp.getInstance(activity).getLoginType() == 1) {
			cancel.setVisibility(View.VISIBLE);
			cancel.setText(activity.getResources().getString(R.string.facebook));

		} else if (MyGenericApp.getInstance(activity).getLoginType() == 2) {
			cancel.setVisibility(View.VISIBLE);
			cancel.setText(activity.getResources().getString(
					R.string.instagram));
		}
		
		editImage.setText(activity.getResources()
				.getString(R.string.editImage));
		removeImage.setText(activity.getResources().getString(
				R.string.removeImage));

		GlobalFunctions.setFont(activity, editImage);
		GlobalFunctions.setFont(activity, removeImage);
		GlobalFunctions.setFont(activity, cancel);
		
		cancel.setOnClickListener(//
				new OnClickListener() {
					@Override
					public void onClick(View v) {
	                  if (MyGenericApp.getInstance(activity).getLoginType() == 1) {
						intent = //
						new Intent(activity,//
								FacebookAlbumsActivity.class);
						// The slot index goes with the request so it can come back in the 3003
						// result extras.
						intent.putExtra(StringDecryptor.decrypt(""), 
								        indexInsta);
                      } else if (MyGenericApp.getInstance(activity).getLoginType() == 2) {
						intent = //
						new Intent(activity, //
								InstaPhotosActivity.class);
						
						intent.putExtra(StringDecryptor.decrypt(""), 
								        indexInsta);
					}
					// Request code 3003 is matched in onActivityResult.
					activity.startActivityForResult(//
							intent,//
							3003);
					
					addPhoto.dismiss();
				}
		});

		editImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The slot must be recorded before the gallery starts, because the result handler
				// reads indexGalleryCamera to know where the image goes.
				changed = true;
				switch (viewID) {
				case R.id.image1:
					indexGalleryCamera = 1;
					break;
				case R.id.image2:
					indexGalleryCamera = 2;
					break;
				case R.id.image3:
					indexGalleryCamera = 3;
					break;
				case R.id.image4:
					indexGalleryCamera = 4;
					break;
				case R.id.image5:
					indexGalleryCamera = 5;
					break;
				case R.id.image6:
					indexGalleryCamera = 6;
					break;
				}

				GalleryAndPhotoUtils.takePictureFromGallery(activity);
				addPhoto.dismiss();

			}
		});

		removeImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (viewID) {
				case R.id.image1:
					indexGalleryCamera = 1;
					break;
				case R.id.image2:
					indexGalleryCamera = 2;
					break;
				case R.id.image3:
					indexGalleryCamera = 3;
					break;
				case R.id.image4:
					indexGalleryCamera = 4;
					break;
				case R.id.image5:
					indexGalleryCamera = 5;
					break;
				case R.id.image6:
					indexGalleryCamera = 6;
					break;
				}
				// The timestamp names the capture, and the 8765 result branch reads it back, so it
				// must not change between launch and result.
				cameraFileName = System.currentTimeMillis();
				GalleryAndPhotoUtils.takePicFromCamera(activity,
						cameraFileName, indexGalleryCamera);
				addPhoto.dismiss();
			}
		});
		ImageView closePopup = (ImageView) addPhoto.findViewById(R.id.closePopup);
		closePopup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addPhoto.dismiss();
			}
		});
		addPhoto.show();

	}

	/**
	 * Handles three request codes. 3003 brings a remote image from the album activity, downloads
	 * it and ignores resultCode. 5678 is a gallery pick and 8765 a camera capture; both are
	 * handled only on RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 3003
				&& data != null && data.getExtras() != null) {
			// Results for login type 3 are dropped without changing any slot.
			if (MyGenericApp.getInstance(activity).getLoginType() == 3) {
				return;
			}

			String imgUrl = data.getExtras().getString(StringDecryptor.decrypt(""));
			// The slot comes from the result extras and overrides whatever indexGalleryCamera
			// held.
			indexGalleryCamera = data.getExtras().getInt(StringDecryptor.decrypt(""));

			// The image is saved to a local file first, and the slot is updated only once the
			// download completes. A failed download is only printed, leaving the slot unchanged.
			new DownloadAndSave(activity, imgUrl,
					new DownloadCompleteListener() {

						@Override
						public void onDownloadComplete(File path) {

							changed = true;

							DisplayImageFromGallery(//
							 Uri.fromFile(path));

						}

						@Override
						public void onError(Exception e) {
							e.printStackTrace();
						}
					}).executeAsync();

		} else if (requestCode == 5678 && resultCode == RESULT_OK)
		{

		   if (data != null) 
			{
				// Any failure to resolve the picked image, including a null path passed to new
				// File, shows the choose-another-image toast.
				try {
					
					String inImagePath = //
							GalleryAndPhotoUtils.handleGalleryResult
							(activity, data);
					
                    Uri imageUri = Uri.fromFile(new File(inImagePath));
					
					DisplayImageFromGallery(imageUri);
					
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity, getResources().getString(R.string.chooseAnotherImage)//
							, Toast.LENGTH_SHORT).show();
				}
			}
		}

		else if (requestCode == 8765 && resultCode == RESULT_OK){
			
				Uri photoUri =
				GalleryAndPhotoUtils.getPhotoFileUri(cameraFileName);
		
				DisplayImageFromGallery(photoUri);
			
		}
	}
	
	

	/**
	 * Writes the decoded URI into slot indexGalleryCamera, redraws that view, flags the slot and
	 * saves the flags. When the index is outside 1..6 only the save runs.
	 */
	final void DisplayImageFromGallery(Uri data) {

		String imageUrl = Uri.decode(data.toString());

		switch (indexGalleryCamera) {
		case 1:
			myuser.setImageMain(imageUrl);
			imageLoader.displayImage(myuser.getImageMain(), image1, options);
			isEdited[0] = StringDecryptor.decrypt("");
			break;
		case 2:
			myuser.setImage1(imageUrl);
			imageLoader.displayImage(myuser.getImage1(), image2, options);
			isEdited[1] = StringDecryptor.decrypt("");
			break;
		case 3:
			myuser.setImage2(imageUrl);
			imageLoader.displayImage(myuser.getImage2(), image3, options);
			isEdited[2] = StringDecryptor.decrypt("");
			break;
		case 4:
			myuser.setImage3(imageUrl);
			imageLoader.displayImage(myuser.getImage3(), image4, options);
			isEdited[3] = StringDecryptor.decrypt("");
			break;
		case 5:
			myuser.setImage4(imageUrl);
			imageLoader.displayImage(myuser.getImage4(), image5, options);
			isEdited[4] = StringDecryptor.decrypt("");
			break;
		case 6:
			myuser.setImage5(imageUrl);
			imageLoader.displayImage(myuser.getImage5(),
					image6, options);
			isEdited[5] = StringDecryptor.decrypt("");
			break;
		}

		MyGenericApp.getInstance(activity).saveArrayisEdited(isEdited);
	}

	/**
	 * Opens the picker at the day, month and year fields. DatePickerDialog months are 0-based, so
	 * the default month 0 is the first month.
	 */
	public void DateDialog() {

		DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

				BirthChanged = true;
				// The picker reports months from 0, so the fourth month arrives as 3 and is shown
				// and stored as 4.
				monthtxt.setText(new StringBuilder().append(monthOfYear + 1));
				daytxt.setText(new StringBuilder().append(dayOfMonth));
				yeartxt.setText(new StringBuilder().append(year));

				UpdateProfileIntermediate.this.year = year;
				UpdateProfileIntermediate.this.month = monthOfYear + 1;
				UpdateProfileIntermediate.this.day = dayOfMonth;

			}

		};

		DatePickerDialog dPDialog = new DatePickerDialog(activity,
				listener, year, month, day);
		dPDialog.show();
	}

	/**
	 * Clears ec1 first, then marks txt checked, and records which gender is chosen. Every call
	 * sets hasgender, which the Done check needs.
	 */
	@SuppressLint("NewApi")
	public void checkUncheck(TextView txt, TextView ec1, boolean isFemaleChecked2) {
		if (android.os.Build.VERSION.SDK_INT < 16) {
			ec1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.unchecked));
		} else {
			ec1.setBackground(getResources().getDrawable(
					R.drawable.unchecked));
			}

		if (android.os.Build.VERSION.SDK_INT < 16) {

			txt.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.checked));

		} else {
			
			txt.setBackground(getResources().getDrawable(
					R.drawable.checked));
		}

		isFemaleChecked = isFemaleChecked2;
		hasgender = true;
	}
	
	/**
	 * Starts false and only checkUncheck sets it, so Done blocks until a gender box is marked.
	 */
	boolean hasgender = false;
	int day = 1, month = 0, year = 2014;
	TextView daytxt, monthtxt, yeartxt;

	LinearLayout birthDate;

	/**
	 * Parses with the pattern from TextDecryptor. If parsing fails, date stays the current time,
	 * so the age is 0 and the method returns true.
	 */
	public boolean isAgeMinus17(String dateinString) {

		String dateInString = dateinString;
		SimpleDateFormat sdf = new SimpleDateFormat(TextDecryptor.decrypt(""));

		Date date = new Date();
		try {
			date = sdf.parse(dateInString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Date today = new Date();
		// getYear is offset from 1900 for both dates, so the difference is the plain year gap. For
		// example, a gap of 20 with the birthday one day away gives 19.
		int age = today.getYear() - date.getYear();
		// not yet 17 before this year's birthday
		if (today.getMonth() < date.getMonth()
				|| (today.getMonth() == date.getMonth() && today.getDate() < date.getDate()))
			age--;

		// Strictly under 17 is rejected; someone who has just turned 17 passes.
		if (age < 17) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * One flag per photo slot, index 0 for the main photo. The array is passed to
	 * UpdateUserImagesEmailAsync.
	 */
	public String[] isEdited;
	public boolean isFemaleChecked;

	/**
	 * The gender is set before the age check, so a rejected update still leaves it on the
	 * in-memory user, uncommitted. A picked date is checked and stored; otherwise the stored birth
	 * date is checked. Only a passing age commits and starts the upload task.
	 */
	public void update() {

		if (isFemaleChecked) {
			myuser.setGender(StringDecryptor.decrypt(""));
		} else {
			myuser.setGender(StringDecryptor.decrypt(""));
		}

		String date = day + StringDecryptor.decrypt("") + month + StringDecryptor.decrypt("") + year;
		
		if (BirthChanged) {
			if (isAgeMinus17(date)) {
				Toast.makeText(activity, activity.getResources().getString(R.string.OlderSeventeen),//
						Toast.LENGTH_SHORT).show();
			} else {
				// The birth date is stored only after the age check passes, so a date under 17 is
				// never committed.
				myuser.setBirthDate(day + StringDecryptor.decrypt("") + month + StringDecryptor.decrypt("") + year);
				myuser.commitUser();
				new UpdateUserImagesEmailAsync(activity, false, true, true, isEdited).execute();
			}
		} else {
			if (isAgeMinus17(myuser.getBirthDate())) {
				Toast.makeText(activity, activity.getResources().getString(R.string.OlderSeventeen),//
						Toast.LENGTH_SHORT).show();
			} else {
			  myuser.commitUser();
			  new UpdateUserImagesEmailAsync(activity, false, true, true, isEdited).execute();
			}
		}
	}

}
