/*
 * Shows the signed-in user's profile for editing: six photo slots, name, birth date, age range,
 * interested-in boxes, gender and a free-text field, and it drives part of the host HomeActivity's
 * header. onCreateView must run first, because it sets activity, rootview, imageLoader, options,
 * isEdited and the slot paths that every handler later reads. A photo edit starts in onClick,
 * moves through showGalleryCameraPopup or showEditRemoveDiag, records the target slot in
 * indexGalleryCamera, and comes back through onActivityResult to DisplayImageFromGallery, which
 * stores the path, shows it and saves isEdited. Every edit sets the changed flag, and backPress
 * reads it to decide whether to ask about saving.
 */
package com.mm.androidapp;

import TouchListeners.OnTouchlistener;
import TouchListeners.onTouchTextView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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

import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.custom.RangeSeekBar;
import com.mm.utils.DownloadAndSave;
import com.mm.utils.GalleryAndPhotoUtils;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The fragment is its own click listener for the six photo views, so onClick handles all of them
 * by view id.
 */
public class ProfileFragment extends Fragment implements OnClickListener
{
	/*
	 * 
	 * 
	 *     class members
	 * 
	 * 
	 */
	
	/*
	 * Camera Constants
	 */
	public static final String INDEX_CAMERA = StringDecryptor.decrypt("");
	public static final String LINK_CAMERA = StringDecryptor.decrypt("");
	/**
	 * Used as the extra key when the retake-questions row opens CompatablityTestQuestion.
	 */
	public static final String IS_PROFILE = StringDecryptor.decrypt("");
	/**
	 * Holds one marker per photo slot: index 0 is image1 and index 5 is image6. It is loaded in
	 * onCreateView and saved back through saveArrayisEdited after each slot change. Values written
	 * here include "FACEBOOK" and "REMOVED". It must have at least six entries, because the
	 * handlers write indexes 0 to 5.
	 */
	String[] isEdited;
	/**
	 * Written by checkUncheck and by onCreateView from the stored gender.
	 */
	public boolean isFemaleChecked;
	TextView txtRetakeQuestion;
	TextView txtPremiumProfile;
	TextView txtTalkAboutYourself;
	EditText edtTalkAboutYourself;
	LinearLayout birthDate;
	TextView monthtxt, yeartxt, daytxt;
	RelativeLayout relTakeQuestions;
	boolean running;
	RelativeLayout RelProgressTransEdit;
	DisplayImageOptions options;

	ImageLoader imageLoader;

	EditText edtName;
	TextView UPItxtmin;
	TextView UPItxtmax;

	ProgressBar locationProgress;

	CheckBox chkbxPremium;
	MyUser myuser;
	HomeActivity activity;
	Intent intent;
	/**
	 * The age range chosen on the range seek bar. It starts from the user's stored min and max
	 * ages and is updated by the seek bar listener.
	 */
	int minValue;
	int maxValue;
	/**
	 * Starts as the stored value and is rewritten by the male and female check listeners whenever
	 * a box changes.
	 */
	String InterestedIn;
	View view;
	CheckBox male, female;
	String bday;
	TextView maleCheck;
	TextView femaleCheck;
	RelativeLayout relPremiumProfile;
	View rootview;

	public TextView upisave;
	/**
	 * Set to true by every edit handler and never reset here; backPress reads it to decide whether
	 * to show the save dialog.
	 */
	public boolean changed = false;

	/**
	 * The date the picker opens at. month is zero based, as DatePickerDialog expects, so 0 is
	 * January.
	 */
	int day = 1;
	int month = 0;
	int year = 2014;

	/**
	 * Set when a date is picked in DateDialog.
	 */
	boolean BirthChanged = false;

	ImageView image1, image2, image3, image4, image5, image6;
	/**
	 * Path of the slot that was last clicked, set in onClick and compared with "" to choose which
	 * dialog opens.
	 */
	String image ;

	/*
	 * 
	 * 
	 *     class functions
	 * 
	 * 
	 */

	/**
	 * goto fragment page based on index
	 * 
	 * @param index
	 * @param isSetting
	 */
	final void goToSelectedFragment(int index, boolean isSetting)
	{
		// isSetting chooses between two tab sets: the main tabs, indexes 0 to 3, and the
		// profile-settings tabs, indexes 0 and 1. Any other index matches no case and does
		// nothing.
		if (!isSetting)
		{
			switch (index)
			{
				case 0:
					activity.mTabImplement.setSelected(0);
					activity.setSelectedBrowseTabs(0);
					activity.changeFragment(null);
					// Only the browse tab also resets the browse sub-tab and the header text; the
					// other cases only select the tab and swap the fragment.
					activity.changeTextHeader(activity.getResources().getString(R.string.menu_browse), true, false);
					break;
				case 1:
					activity.mTabImplement.setSelected(1);
					activity.changeFragment(new TravelFragment());
					break;
				case 2:
					activity.mTabImplement.setSelected(2);
					activity.changeFragment(new FriendRequestListFragment());
					break;
				case 3:
					activity.mTabImplement.setSelected(3);
					activity.changeFragment(new MyFriendsListFragment(activity, false, activity.TextHeader,
							activity.searchimage));
					break;
			}
		}
		else
		{
			switch (index)
			{
				case 0:
					activity.tabProfileSettings.setSelectedProfileSettingsTabs(0);
					activity.changeFragment(new ProfileFragment());
					break;
				case 1:
					activity.tabProfileSettings.setSelectedProfileSettingsTabs(1);
					activity.changeFragment(new SettingsFragment());
					break;
			}
		}
	}

	/**
	 * Date Picker for birthTextView
	 */
	public void DateDialog()
	{
		// The listener writes the picked date into the three text views and sets BirthChanged. It
		// does not write the year, month and day fields, because its parameters share their names.
		OnDateSetListener listener = new OnDateSetListener()
		{

			@Override
			public void onDateSet(	DatePicker view,
									int yr,
									int month,
									int day)
			{

				// keeps the picked date where the save reads it
				new ProfileFragment$13(ProfileFragment.this).onDateSet(view, yr, month, day);
				// picker months are zero based
				month = month + 1;
				// A date in the third month arrives as month 2 and is shown as 3; day and year are
				// shown exactly as they arrive.
				daytxt.setText(String.valueOf(day));
				monthtxt.setText(String.valueOf(month));
				yeartxt.setText(String.valueOf(yr));
				BirthChanged = true;

			}
		};

		// Opens at the year, month and day fields, which keep their initial values here.
		DatePickerDialog ddd = new DatePickerDialog(activity, listener, year, month, day);

		ddd.show();

	}

	/**
	 * Back Press from home activity click on back button on home activity footer
	 */
	public void backPress()
	{
		// isProfile is cleared before anything else; onCreateView uses it to decide whether to
		// restore a pending photo.
		activity.isProfile = false;

		// The text field has no change watcher, so an edit to it is found only by comparing it
		// with the stored text, base64 decoded, at this point.
		strTalkaboutyourself = edtTalkAboutYourself.getText().toString();
		if (!strTalkaboutyourself.equals(GlobalFunctions.base64decodeFor(MyGenericApp.getInstance(activity)
				.getTalkAboutYourself())))
		{
			changed = true;
		}

		// When there are changes, the dialog cannot be cancelled, so the user must pick Save or No
		// thanks. Save is handed to ProfileFragment$16. No thanks returns to the first tab without
		// saving.
		if (changed)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(getResources().getString(R.string.dialog_saveChanges)).setCancelable(false)
					.setPositiveButton(getResources().getString(R.string.button_save), new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							new ProfileFragment$16(ProfileFragment.this).onClick(dialog, id);

						}
					}).setNegativeButton(getResources().getString(R.string.button_nothanks), new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int id)
						{
							activity.mTabImplement.setSelected(0);
							activity.changeFragment(null);

						}
					});
			builder.create().show();
		}
		else
		{
			activity.mTabImplement.setSelected(0);
			activity.changeFragment(null);
		}
	}

	/**
	 * Mark the talk about yourself text as changed if it differs from the saved one
	 */
	public void checkChangedTalk()
	{
		// Runs the same comparison as backPress without showing a dialog. It can only set changed
		// to true and never clears it.
		strTalkaboutyourself = edtTalkAboutYourself.getText().toString();
		if (!strTalkaboutyourself.equals(GlobalFunctions.base64decodeFor(MyGenericApp.getInstance(activity)
				.getTalkAboutYourself())))
		{
			changed = true;
		}
	}

	/**
	 * Check and uncheck male female on click
	 * @param male2 
	 * 			gender view to show as checked
	 * @param female2 
	 * 			gender view to show as unchecked
	 * @param isfemale
	 * 			cheked gender
	 */
	public void checkUncheck(TextView male2, TextView female2, boolean isfemale)
	{
		// The second view always gets the gender_male_selected drawable and the first view gets
		// gender_female. Callers swap the argument order to move the selection. Below API 16 the
		// older setBackgroundDrawable is used, because setBackground was added in API 16.
		if (android.os.Build.VERSION.SDK_INT < 16)
		{
			female2.setBackgroundDrawable(getResources().getDrawable(R.drawable.gender_male_selected));
		}
		else
		{
			female2.setBackground(getResources().getDrawable(R.drawable.gender_male_selected));
		}

		if (android.os.Build.VERSION.SDK_INT < 16)
		{
			male2.setBackgroundDrawable(getResources().getDrawable(R.drawable.gender_female));
		}
		else
		{
			male2.setBackground(getResources().getDrawable(R.drawable.gender_female));
		}

		// Only the flag passed in is recorded; no other state changes.
		isFemaleChecked = isfemale;

	}
	/**
	 * result from home of delete and edit
	 * @param appData
	 * 		Intent of pick image from gallery and camera
	 */
	
	public void getResultFromHome(Intent appData)
	{
		// Marks a change and reads the slot index from the extras. For slots 1 to 6 it stores the
		// path in the matching field and shows it; for any other index only the flag changes.
		// Unlike DisplayImageFromGallery, it leaves isEdited untouched.
		changed = true;
		int index = appData.getExtras().getInt(StringDecryptor.decrypt(""));

		switch (index)
		{
			case 1:
				// Slot 1 stores into strimageMain, and slots 2 to 6 store into strimage1 to
				// strimage5, so the field number is one below the slot number.
				strimageMain = appData.getExtras().getString(StringDecryptor.decrypt(""));
				imageLoader.displayImage(strimageMain, (ImageView) rootview.findViewById(R.id.image1), options);
				break;
			case 2:
				strimage1 = appData.getExtras().getString(StringDecryptor.decrypt(""));
				imageLoader.displayImage(strimage1, (ImageView) rootview.findViewById(R.id.image2), options);
				break;
			case 3:
				strimage2 = appData.getExtras().getString(StringDecryptor.decrypt(""));
				imageLoader.displayImage(strimage2, (ImageView) rootview.findViewById(R.id.image3), options);
				break;
			case 4:
				strimage3 = appData.getExtras().getString(StringDecryptor.decrypt(""));
				imageLoader.displayImage(strimage3, (ImageView) rootview.findViewById(R.id.image4), options);
				break;
			case 5:
				strimage4 = appData.getExtras().getString(StringDecryptor.decrypt(""));
				imageLoader.displayImage(strimage4, (ImageView) rootview.findViewById(R.id.image5), options);
				break;
			case 6:
				strimage5 = appData.getExtras().getString(StringDecryptor.decrypt(""));
				imageLoader.displayImage(strimage5, (ImageView) rootview.findViewById(R.id.image6), options);
				break;

		}

	}

	/**
	 * return true if age is less than 17
	 * @param strBithdayString , birthday string
	 * @return boolean,   
	 */
	public boolean isAgeMinus17(String strBithdayString)
	{
		// The birthday string is parsed with this pattern. If parsing fails, date keeps its value
		// of now, so the age works out to 0 and the method returns true.
		SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decrypt(""));
		Date date = new Date();
		try
		{
			date = sdf.parse(strBithdayString);
		}
		catch (ParseException e1)
		{

			e1.printStackTrace();
		}
		Date today = new Date();
		// getYear counts from 1900 for both dates, so the difference is the plain year difference.
		// For example, if the birthday in the year 17 years back has not yet come this year, the
		// result is 17 minus 1, which is 16, and the method returns true.
		int age = today.getYear() - date.getYear();
		// not yet 17 before this year's birthday
		if (today.getMonth() < date.getMonth()
				|| (today.getMonth() == date.getMonth() && today.getDate() < date.getDate()))
			age--;
		if (age < 17)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/*
	 * 
	 * 
	 *     callbacks
	 * 
	 * 
	 */
	
	@Override
	/*
	 * on activity result from camera and gallery;
	 */
	public void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		// The request code picks the branch: 3003 is the social-account gallery, 5678 is the
		// device gallery and 8765 is the camera. The 3003 branch checks only that data and extras
		// are present, not resultCode.
		super.onActivityResult(requestCode, resultCode, data);

		/*
		 * 
		 * 
		 * Social account gallery result
		 * 
		 */
		if (requestCode == 3003 && data != null && data.getExtras() != null)
		{

			// Login type 3 skips the social download altogether.
			if (MyGenericApp.getInstance(activity).getLoginType() != 3)
			{

				String url = data.getExtras().getString(StringDecryptor.decrypt(""));
				// The slot is overwritten from the result extras. onSuccess reads this field when
				// the download completes, not when it starts.
				indexGalleryCamera = data.getExtras().getInt(StringDecryptor.decrypt(""));

				final DownloadAndSave downloadAndSave = new DownloadAndSave(activity, url,
						new DownloadAndSave.OptionsDownoloadAndSave()
						{

							@Override
							public void onSuccess(Uri uri)
							{
								// The change flag and the slot are updated only after a successful
								// download. onFailure is empty, so a failed download leaves both
								// as they were.
								changed = true;
								String path = Uri.decode(uri.toString());
								switch (indexGalleryCamera)
								{
									case 1:
										strimageMain = path;
										imageLoader.displayImage(strimageMain, image1, options);
										isEdited[0] = "FACEBOOK";
										break;
									case 2:
										strimage1 = path;
										imageLoader.displayImage(strimage1, image2, options);
										isEdited[1] = "FACEBOOK";
										break;
									case 3:
										strimage2 = path;
										imageLoader.displayImage(strimage2, image3, options);
										isEdited[2] = "FACEBOOK";
										break;
									case 4:
										strimage3 = path;
										imageLoader.displayImage(strimage3, image4, options);
										isEdited[3] = "FACEBOOK";
										break;
									case 5:
										strimage4 = path;
										imageLoader.displayImage(strimage4, image5, options);
										isEdited[4] = "FACEBOOK";
										break;
									case 6:
										strimage5 = path;
										imageLoader.displayImage(strimage5, image6, options);
										isEdited[5] = "FACEBOOK";
										break;
								}

								// Saved right away, so the marker persists even if the profile is
								// never saved.
								MyGenericApp.getInstance(activity).saveArrayisEdited(isEdited);

							}

							@Override
							public void onFailure(Exception exception)
							{

							}

							@Override
							public void onSuccess(List<Uri> uri)
							{

							}

						});
				downloadAndSave.executeAsync();
			}

		}

		/*
		 * 
		 * 
		 * Gallery result
		 * 
		 */
		else if (requestCode == 5678 && resultCode == Activity.RESULT_OK)
		{
			if (data != null)
			{
				// The flag is set before the path is resolved, so it stays true even when
				// resolving fails.
				changed = true;
				String path;

				try
				{
					path = GalleryAndPhotoUtils.handleGalleryResult(activity, data);
					// new File throws NullPointerException for a null path; the catch below turns
					// that into the browse-error toast.
					File imgFile = new File(path);
					Uri photoUri = Uri.fromFile(imgFile);

					String check = photoUri.toString();

					// A file URI that does not contain the marker string is shown directly.
					// Otherwise the image is first fetched by DownloadAndSave, which resolves the
					// gallery result a second time, and the saved copy is shown on success.
					if (!check.contains(StringDecryptor.decrypt("")))
					{
						DisplayImageFromGallery(Uri.fromFile(imgFile));
					}
					else
					{

						final DownloadAndSave downloadAndSave = new DownloadAndSave(activity,
								GalleryAndPhotoUtils.handleGalleryResult(activity, data),
								new DownloadAndSave.OptionsDownoloadAndSave()
								{

									@Override
									public void onSuccess(Uri uri)
									{
										DisplayImageFromGallery(uri);

									}

									@Override
									public void onFailure(Exception exception)
									{

									}

									@Override
									public void onSuccess(List<Uri> uri)
									{

									}

								});

						downloadAndSave.executeAsync();
					}

				}
				catch (Exception e)
				{
					// Any failure in resolving or loading the gallery image ends here, and the
					// slot is left unchanged.
					e.printStackTrace();
					Toast.makeText(activity, getResources().getString(R.string.error_browse_image), Toast.LENGTH_SHORT)
							.show();
				}
			}

		}
		/*
		 * 
		 * 
		 * Camera Result
		 * 
		 */
		else if (requestCode == 8765 && resultCode == Activity.RESULT_OK)
		{
			changed = true;
			// cameraFileName is the timestamp that was passed to getPhotoFileUri as EXTRA_OUTPUT
			// when the camera was launched, so the same value locates the captured photo.
			DisplayImageFromGallery(GalleryAndPhotoUtils.getPhotoFileUri(cameraFileName));

		}

	}

	/**
	 *  set image from gallery or camera
	 * @param path
	 *  uri
	 */
	final void DisplayImageFromGallery(Uri path)
	{
		// Decoding turns escapes back into plain characters, for example %20 into a space, before
		// the path is stored and shown. The slot comes from indexGalleryCamera. For 0 or any value
		// above 6 nothing is stored, but isEdited is still saved.
		String decodedPath = Uri.decode(path.toString());
		switch (indexGalleryCamera)
		{
			case 1:
				strimageMain = decodedPath;
				imageLoader.displayImage(strimageMain, image1, options);
				isEdited[0] = StringDecryptor.decrypt("");

				break;
			case 2:
				strimage1 = decodedPath;
				imageLoader.displayImage(strimage1, image2, options);
				isEdited[1] = StringDecryptor.decrypt("");

				break;
			case 3:
				strimage2 = decodedPath;
				imageLoader.displayImage(strimage2, image3, options);
				isEdited[2] = StringDecryptor.decrypt("");

				break;
			case 4:
				strimage3 = decodedPath;
				imageLoader.displayImage(strimage3, image4, options);
				isEdited[3] = StringDecryptor.decrypt("");

				break;
			case 5:
				strimage4 = decodedPath;
				imageLoader.displayImage(strimage4, image5, options);
				isEdited[4] = StringDecryptor.decrypt("");

				break;
			case 6:
				strimage5 = decodedPath;
				imageLoader.displayImage(strimage5, image6, options);
				isEdited[5] = StringDecryptor.decrypt("");

				break;
		}

		MyGenericApp.getInstance(activity).saveArrayisEdited(isEdited);
	}

	/**
	 * Holds the text from the talk-about-yourself field; backPress and checkChangedTalk overwrite
	 * it before comparing.
	 */
	String strTalkaboutyourself;

	/**
	 * An empty string means the slot has no photo; onClick relies on that to decide which dialog
	 * opens.
	 */
	String strimageMain = "";
	String strimage1 = "";
	String strimage2 = "";
	String strimage3 = "";
	String strimage4 = "";
	String strimage5 = "";

	@Override
	/*
	 * 
	 * 
	 * onclick images
	 * 
	 */
	public void onClick(View v)
	{
		// index starts at 1 for image1. Any other view id sets index to 0 and leaves ismain and
		// image as they were.
		int index = 1;
		switch (v.getId())
		{
			case R.id.image1:
				ismain = true;
				image = strimageMain;
				break;
			case R.id.image2:
				index = 2;
				ismain = false;
				image = strimage1;
				break;
			case R.id.image3:
				index = 3;
				ismain = false;
				image = strimage2;
				break;
			case R.id.image4:
				index = 4;
				ismain = false;
				image = strimage3;
				break;
			case R.id.image5:
				index = 5;
				image = strimage4;
				ismain = false;
				break;
			case R.id.image6:
				index = 6;
				image = strimage5;
				ismain = false;
				break;
			default:
				index = 0;
				break;

		}

		// The main photo always opens the picker, so it can be replaced but not removed here.
		// Another slot opens the picker when it is empty and the edit/remove dialog when it has a
		// photo.
		if (ismain)
		{
			showGalleryCameraPopup(v.getId(), index);
		}
		else if (image.equals(""))
		{
			showGalleryCameraPopup(v.getId(), index);
		}
		else
		{
			showEditRemoveDiag(v.getId());
		}

	}

	@Override
	/*
	 * 
	 * 
	 * On create view
	 * 
	 * 
	 */
	public View onCreateView(	LayoutInflater inflater,
								ViewGroup container,
								Bundle savedInstanceState)
	{

		// Inflate the layout for this fragment
		rootview = inflater.inflate(R.layout.fragment_profile, container, false);
		// A failed cast is only printed. activity then stays null, and the rest of this method
		// uses it.
		try
		{
			activity = (HomeActivity) getActivity();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		/*
		 * 
		 * 
		 * 
		 * retake question premium profile
		 */

		txtRetakeQuestion = (TextView) rootview.findViewById(R.id.txtRetakeQuestion);
		relTakeQuestions = (RelativeLayout) rootview.findViewById(R.id.relTakeQuestions);

		txtPremiumProfile = (TextView) rootview.findViewById(R.id.txtPremiumProfile);
		relPremiumProfile = (RelativeLayout) rootview.findViewById(R.id.relPremiumProfile);
		txtTalkAboutYourself = (TextView) rootview.findViewById(R.id.txtTalkAboutYourself);
		edtTalkAboutYourself = (EditText) rootview.findViewById(R.id.edtTalkAboutYourself);
		// A failure in loading or decoding leaves the text field empty instead of stopping the
		// view from being built.
		try
		{
			strTalkaboutyourself = GlobalFunctions.base64decodeFor(MyGenericApp.getInstance(activity)
					.getTalkAboutYourself());
			edtTalkAboutYourself.setText(strTalkaboutyourself);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		chkbxPremium = (CheckBox) rootview.findViewById(R.id.chkbxPremium);
		GlobalFunctions.setFontBold(activity, txtPremiumProfile);
		GlobalFunctions.setFontBold(activity, txtTalkAboutYourself);
		GlobalFunctions.setFont(activity, txtRetakeQuestion);
		// Any check change, whether on or off, only opens the premium screen; the box itself is
		// not saved here.
		chkbxPremium.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(	CompoundButton buttonView,
											boolean isChecked)
			{
					//show premium screen
					activity.onBrowseClickPremium(MMConstants.PREMIUM_POSITION_FROM_PROFILE);
			}
		});
		// Visibility of the retake row depends on getIsRandom. onResume repeats the check so the
		// row updates after the user returns from the questions screen.
		if (MyGenericApp.getInstance(activity).getIsRandom()
				.equals(ScreenStringDecryptor.decrypt("")))
		{

			relTakeQuestions.setVisibility(View.VISIBLE);
			relTakeQuestions.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(activity, CompatablityTestQuestion.class);
					intent.putExtra(IS_PROFILE, true);
					startActivity(intent);
				}
			});
		}
		else
		{
			relTakeQuestions.setVisibility(View.GONE);
		}

		/*
		 * analytics event and crash log
		 */
		LocalyticsUtils.addEvent(ScreenStringDecryptor.decrypt(""));
		MMApplication.logCrashes(ScreenStringDecryptor.decrypt(""));

		/*
		 * 
		 * 
		 * 
		 * 
		 * initialize image array and global class
		 */
		isEdited = MyGenericApp.getInstance(activity).loadArray();
		myuser = MyUser.getInstance(activity);

		strimage1 = myuser.getImage1();
		strimage2 = myuser.getImage2();
		strimage3 = myuser.getImage3();
		strimage4 = myuser.getImage4();
		strimage5 = myuser.getImage5();
		strimageMain = myuser.getImageMain();

		/*
		 * 
		 * 
		 * 
		 * configuring HomeActivity footer and header
		 */
		RelProgressTransEdit = (RelativeLayout) rootview.findViewById(R.id.RelProgressTransEdit);

		// The following steps change views that belong to the host activity's header, not this
		// fragment's layout: they hide several icons and show the save icon.
		activity.findViewById(R.id.relPhotoQ1).setVisibility(View.GONE);

		TextView txtvGetmoreMatches = (TextView) activity.findViewById(R.id.txtvGetmoreMatches);
		txtvGetmoreMatches.setVisibility(View.GONE);

		ImageView imgvLogoAD = (ImageView) activity.findViewById(R.id.imgvLogoAD);
		ImageView imgvInterestAD = (ImageView) activity.findViewById(R.id.imgvInterestAD);
		ImageView imgvProfileAD = (ImageView) activity.findViewById(R.id.imgvProfileAD);
		ImageView imgvCompatiblityAD = (ImageView) activity.findViewById(R.id.imgvCompatiblityAD);
		final ImageView imgvSaveAD = (ImageView) activity.findViewById(R.id.imgvSaveAD);
		ImageView imgvSearch = (ImageView) activity.findViewById(R.id.imgvSearch);

		imgvSearch.setVisibility(View.GONE);
		imgvSaveAD.setVisibility(View.VISIBLE);
		imgvSaveAD.setOnTouchListener(new OnTouchlistener(imgvSaveAD));
		imgvSaveAD.setImageDrawable(getResources().getDrawable(R.drawable.save));
		// The header save icon clears isProfile and returns to the first tab, just as the upisave
		// text does.
		imgvSaveAD.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				activity.isProfile = false;
				activity.mTabImplement.setSelected(0);
				activity.changeFragment(null);
			}

		});

		myuser.getDays();

		/*
		 * hide the other header icons
		 */

		imgvProfileAD.setVisibility(View.GONE);
		imgvCompatiblityAD.setVisibility(View.GONE);
		imgvLogoAD.setVisibility(View.GONE);
		imgvInterestAD.setVisibility(View.GONE);

		TextView txtMonths = (TextView) rootview.findViewById(R.id.txtMonths);
		TextView txtDays = (TextView) rootview.findViewById(R.id.txtDays);
		GlobalFunctions.setFont(activity, txtMonths);
		GlobalFunctions.setFont(activity, txtDays);

		// imageLoader and options are set here, and every later displayImage call depends on them.
		// With these options, a slot with an empty path shows the no-image drawable, and the same
		// drawable covers loading and failure. RGB_565 uses 2 bytes per pixel instead of 4.
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder cc = new DisplayImageOptions.Builder();
		cc.showImageOnLoading(R.drawable.image_noimg);
		cc.showImageForEmptyUri(R.drawable.image_noimg);
		cc.showImageOnFail(R.drawable.image_noimg);
		cc.cacheInMemory(true);
		cc.cacheOnDisk(true);
		cc.considerExifParams(true);
		options = cc.bitmapConfig(Bitmap.Config.RGB_565).build();

		/*
		 * 
		 * 
		 * initialize all Text View of profile page
		 */

		TextView txtHeader = (TextView) rootview.findViewById(R.id.txtHeader);
		TextView txtPreference = (TextView) rootview.findViewById(R.id.txtPreference);
		upisave = (TextView) rootview.findViewById(R.id.upisave);
		daytxt = (TextView) rootview.findViewById(R.id.daytxt);
		monthtxt = (TextView) rootview.findViewById(R.id.monthtxt);
		yeartxt = (TextView) rootview.findViewById(R.id.yeartxt);
		GlobalFunctions.setFont(activity, upisave);
		GlobalFunctions.setFontBold(activity, txtPreference);

		/*
		 * save button
		 */
		upisave.setOnTouchListener(new onTouchTextView(upisave, onTouchTextView.COLOR_GREY));
		// Returns to the first tab; it does not check the changed flag.
		upisave.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				activity.mTabImplement.setSelected(0);
				activity.changeFragment(null);
			}
		});

		// The stored birth date is split into day, month and year. If it has fewer than three
		// parts, the index error is caught after the parts already set, so for example two parts
		// fill day and month but leave year as it was.
		if (!myuser.getBirthDate().isEmpty())
		{
			String[] bdaySplit = myuser.getBirthDate()
					.split(ScreenStringDecryptor.decrypt(""));
			try
			{
				daytxt.setText(bdaySplit[0]);
				monthtxt.setText(bdaySplit[1]);
				yeartxt.setText(bdaySplit[2]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		TextView txtAgeRnage = (TextView) rootview.findViewById(R.id.txtAgeRnage);
		TextView txtLocation = (TextView) rootview.findViewById(R.id.txtLocation);
		TextView txtInterestedIn = (TextView) rootview.findViewById(R.id.txtInterestedIn);
		LinearLayout linMainRangeSeek = (LinearLayout) rootview.findViewById(R.id.progressDialog);
		edtName = (EditText) rootview.findViewById(R.id.edtName);
		UPItxtmin = (TextView) rootview.findViewById(R.id.UPItxtmin);
		UPItxtmax = (TextView) rootview.findViewById(R.id.UPItxtmax);

		// Name edits only set the change flag; the name value itself is read elsewhere.
		edtName.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(	CharSequence s,
										int start,
										int before,
										int count)
			{

			}

			@Override
			public void beforeTextChanged(	CharSequence s,
											int start,
											int count,
											int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				changed();

			}
		});

		/*
		 * 
		 * 
		 * Age range -- Custom seek bar
		 */
		RangeSeekBar<Integer> rsb = new RangeSeekBar<Integer>(17, 99, activity);
		edtName.setText(myuser.getFirstName());
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lps.setMargins(0, 15, 0, 0);
		rsb.setLayoutParams(lps);
		linMainRangeSeek.addView(rsb);

		/*
		 * 
		 * 
		 * set fonts
		 */
		GlobalFunctions.setFontBold(activity, txtAgeRnage);
		GlobalFunctions.setFontBold(activity, txtLocation);
		GlobalFunctions.setFontBold(activity, txtInterestedIn);
		rsb.setSelectedMinValue(myuser.getMinAge());
		rsb.setSelectedMaxValue(myuser.getMaxAge());
		UPItxtmin.setText(String.valueOf(myuser.getMinAge()));
		UPItxtmax.setText(String.valueOf(myuser.getMaxAge()));
		minValue = myuser.getMinAge();
		maxValue = myuser.getMaxAge();

		rsb.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>()
		{
			@Override
			public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar,
													Integer minValue,
													Integer maxValue)
			{

				UPItxtmin.setText(String.valueOf(minValue));
				UPItxtmax.setText(String.valueOf(maxValue));
				// The parameters share the fields' names, so the qualified form is needed to write
				// the fields.
				ProfileFragment.this.minValue = minValue;
				ProfileFragment.this.maxValue = maxValue;
				changed();
			}
		});

		GlobalFunctions.setFontPercentage(activity, daytxt);
		GlobalFunctions.setFontPercentage(activity, monthtxt);
		GlobalFunctions.setFontPercentage(activity, yeartxt);
		GlobalFunctions.setFontBold(activity, txtHeader);

		/*
		 * 
		 * 
		 * Six Gallery images for user
		 */
		image1 = (ImageView) rootview.findViewById(R.id.image1);
		image2 = (ImageView) rootview.findViewById(R.id.image2);
		image3 = (ImageView) rootview.findViewById(R.id.image3);
		image4 = (ImageView) rootview.findViewById(R.id.image4);
		image5 = (ImageView) rootview.findViewById(R.id.image5);
		image6 = (ImageView) rootview.findViewById(R.id.image6);

		imageLoader.displayImage(strimageMain, image1, options);
		imageLoader.displayImage(strimage1, image2, options);
		imageLoader.displayImage(strimage2, image3, options);
		imageLoader.displayImage(strimage3, image4, options);
		imageLoader.displayImage(strimage4, image5, options);
		imageLoader.displayImage(strimage5, image6, options);

		/*
		 * Set on Click to image views
		 */

		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
		image5.setOnClickListener(this);
		image6.setOnClickListener(this);

		/*
		 * Set gender male female
		 */
		maleCheck = (TextView) rootview.findViewById(R.id.maleCheck);
		femaleCheck = (TextView) rootview.findViewById(R.id.femaleCheck);
		GlobalFunctions.setFont(activity, maleCheck);
		GlobalFunctions.setFont(activity, femaleCheck);
		

		String stinterestedIn = myuser.getInterestedIn();
		male = (CheckBox) rootview.findViewById(R.id.male);
		female = (CheckBox) rootview.findViewById(R.id.female);

		// Both boxes are set from the stored value before their listeners are attached, so loading
		// does not mark a change or rewrite InterestedIn. A value that matches none of the three
		// comparisons leaves both boxes unchecked.
		if (stinterestedIn.equals(ScreenStringDecryptor.decrypt("")))
		{
			male.setChecked(true);
		}
		else if (stinterestedIn.equals(ScreenStringDecryptor.decrypt("")))
		{
			female.setChecked(true);
		}
		else if (stinterestedIn.equals(ScreenStringDecryptor.decrypt("")))
		{
			male.setChecked(true);
			female.setChecked(true);
		}

		InterestedIn = myuser.getInterestedIn();
		male.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(	CompoundButton buttonView,
											boolean isChecked)
			{
				// The two listeners keep at least one box checked. For example, unchecking male
				// while female is unchecked checks female. That fires female's listener with
				// isChecked true and male unchecked, and it sets InterestedIn to its female-only
				// value.
				if (isChecked)
				{
					if (female.isChecked())
					{
						InterestedIn = ScreenStringDecryptor.decrypt("");
					}
					else
					{
						InterestedIn = ScreenStringDecryptor.decrypt("");
					}

				}
				else
				{
					if (female.isChecked())
					{
						InterestedIn = ScreenStringDecryptor.decrypt("");
					}
					else
					{

						female.setChecked(true);

					}

				}
				changed();
			}
		});
		female.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(	CompoundButton buttonView,
											boolean isChecked)
			{
				// Mirrors the male listener: unchecking female while male is unchecked checks
				// male, and male's listener then sets InterestedIn.
				if (isChecked)
				{
					if (male.isChecked())
					{

						InterestedIn = ScreenStringDecryptor.decrypt("");
					}
					else
					{
						InterestedIn = ScreenStringDecryptor.decrypt("");
					}

				}
				else
				{

					if (male.isChecked())
					{
						InterestedIn = ScreenStringDecryptor.decrypt("");
					}
					else
					{
						male.setChecked(true);
					}

				}
				changed();
			}
		});
		// Gender
		String strgender = myuser.getGender();

		// If the stored gender matches neither comparison, isFemaleChecked is false and neither
		// gender view gets a background here.
		if (strgender.equals(ScreenStringDecryptor.decrypt("")))
		{
			isFemaleChecked = true;
		}
		else
		{
			isFemaleChecked = false;
		}

		if (myuser.getGender().equals(ScreenStringDecryptor.decrypt("")))
		{
			checkUncheck(maleCheck, femaleCheck, false);
		}
		else if (myuser.getGender().equals(ScreenStringDecryptor.decrypt("")))
		{
			checkUncheck(femaleCheck, maleCheck, true);
		}
		maleCheck.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				checkUncheck(maleCheck, femaleCheck, false);
				changed();
			}
		});
		// check uncheck male and female
		femaleCheck.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The order of the two calls makes no difference; changed only sets the flag.
				changed();
				checkUncheck(femaleCheck, maleCheck, true);

			}
		});

		view = rootview.findViewById(R.id.viewLocationBarBelow);
		birthDate = (LinearLayout) rootview.findViewById(R.id.linBirthday);
		birthDate.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The change flag is set even if the user then cancels the picker.
				DateDialog();
				changed();
			}
		});
		birthDate.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(	final View v,
										boolean hasFocus)
			{
				// Hides the soft keyboard when the birthday row loses focus.
				if (!hasFocus)
				{
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				}
			}
		});

		try
		{
			// isProfile is a flag on the host activity. When it is true, a photo picked while this
			// fragment was recreated is applied from activity.photoUri and activity.indexImage.
			// This runs last because it needs rootview, imageLoader, options and isEdited. A
			// failure, such as a null photoUri, is only printed.
			if (activity.isProfile)
			{
				reDisplayAfterActivityKill();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return rootview;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		try
		{
			// Hides the keyboard whenever the fragment pauses.
			GlobalFunctions.hideKeyboard(activity);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// The premium row is hidden for one VIP value and shown, unchecked, for another. Any other
		// value leaves its visibility as it was.
		if (MyUser.getInstance(activity).getVip().equals(StringDecryptor.decrypt("")))
		{
			relPremiumProfile.setVisibility(View.GONE);
		}
		else if (MyUser.getInstance(activity).getVip().equals(StringDecryptor.decrypt("")))
		{
			relPremiumProfile.setVisibility(View.VISIBLE);
			chkbxPremium.setChecked(false);
		}

		GlobalFunctions.sendGoogleAnalytic(activity, StringDecryptor.decrypt(""));
		if (MyGenericApp.getInstance(activity).getIsRandom().equals(StringDecryptor.decrypt("")))
		{
			relTakeQuestions.setVisibility(View.VISIBLE);
		}
		else
		{
			relTakeQuestions.setVisibility(View.GONE);
		}
	}

	public void reDisplayAfterActivityKill()
	{
		// Same storing as DisplayImageFromGallery, but the slot and path come from the host
		// activity's fields, not from indexGalleryCamera.
		changed = true;
		String path = Uri.decode(activity.photoUri.toString());
		switch (activity.indexImage)
		{
			case 1:
				strimageMain = path;
				imageLoader.displayImage(strimageMain, (ImageView) rootview.findViewById(R.id.image1), options);
				isEdited[0] = StringDecryptor.decrypt("");
				break;
			case 2:
				strimage1 = path;
				imageLoader.displayImage(strimage1, (ImageView) rootview.findViewById(R.id.image2), options);
				isEdited[1] = StringDecryptor.decrypt("");
				break;
			case 3:
				strimage2 = path;
				imageLoader.displayImage(strimage2, (ImageView) rootview.findViewById(R.id.image3), options);
				isEdited[2] = StringDecryptor.decrypt("");
				break;
			case 4:
				strimage3 = path;
				imageLoader.displayImage(strimage3, (ImageView) rootview.findViewById(R.id.image4), options);
				isEdited[3] = StringDecryptor.decrypt("");
				break;

			case 5:
				strimage4 = path;
				imageLoader.displayImage(strimage4, (ImageView) rootview.findViewById(R.id.image5), options);
				isEdited[4] = StringDecryptor.decrypt("");
				break;

			case 6:
				strimage5 = path;
				imageLoader.displayImage(strimage5, (ImageView) rootview.findViewById(R.id.image6), options);
				isEdited[5] = StringDecryptor.decrypt("");
				break;
		}
		MyGenericApp.getInstance(activity).saveArrayisEdited(isEdited);
	}

	public void saveOnTabChange(final int index, final boolean isSetting)
	{
		// Unlike backPress, it shows the dialog without checking the changed flag. Save is handed
		// to ProfileFragment$25 with the target tab. No thanks goes straight to
		// goToSelectedFragment.
		activity.isProfile = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(getResources().getString(R.string.dialog_saveChanges)).setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.button_save), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						new ProfileFragment$25(ProfileFragment.this, index, isSetting).onClick(dialog, id);
					}
				}).setNegativeButton(getResources().getString(R.string.button_nothanks), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						goToSelectedFragment(index, isSetting);
					}
				});
		builder.create().show();
	}

	
	/**
	 * cameraFileName holds the timestamp of the last camera launch and must keep that value until
	 * the camera result arrives. ismain is read by the edit/remove dialog, and indexGalleryCamera
	 * is the target slot, 1 to 6, with 0 meaning none chosen yet.
	 */
	long cameraFileName;
	boolean ismain = true;
	int indexGalleryCamera = 0;

	/**
	 * Dialog To edit Remove
	 * 
	 * @param id
	 *            id of the clicked image view
	 */
	public void showEditRemoveDiag(final int id)
	{
		// Uses the same layout as the picker popup, with its two rows serving as edit and remove.
		final Dialog MainDialog = new Dialog(activity, R.style.Theme_NoActionBarTranslucent);
		MainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MainDialog.setContentView(R.layout.popup_black_edit_remove);
		TextView txtEditDialog = (TextView) MainDialog.findViewById(R.id.txtEditDialog);
		TextView txtRemoveDialog = (TextView) MainDialog.findViewById(R.id.txtRemoveDialog);
		GlobalFunctions.setFont(activity, txtEditDialog);
		GlobalFunctions.setFont(activity, txtRemoveDialog);
		txtEditDialog.setOnTouchListener(new OnTouchlistener(txtEditDialog));
		txtRemoveDialog.setOnTouchListener(new OnTouchlistener(txtRemoveDialog));
		// Edit on click
		txtEditDialog.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// ismain holds the value from the last onClick. For the main photo, edit opens the
				// picker for slot 1. For any other slot, the dialog is dismissed and the click is
				// handed to ProfileFragment$19.
				if (ismain)
				{
					MainDialog.dismiss();
					showGalleryCameraPopup(id, 1);
				}
				else
				{
					MainDialog.dismiss();
					new ProfileFragment$19(ProfileFragment.this, id, MainDialog).onClick(v);
				}
			}
		});

		txtRemoveDialog.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Removing a photo shows the placeholder, marks the slot "REMOVED" and empties its
				// path. The next click on that slot then opens the picker, not this dialog. The
				// markers are saved right away.
				MainDialog.dismiss();
				changed = true;
				switch (id)
				{
					case R.id.image1:
						image1.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_noimg));
						isEdited[0] = "REMOVED";
						strimageMain = "";
						break;
					case R.id.image2:
						image2.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_noimg));
						isEdited[1] = "REMOVED";
						strimage1 = "";
						break;
					case R.id.image3:
						image3.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_noimg));
						isEdited[2] = "REMOVED";
						strimage2 = "";
						break;
					case R.id.image4:
						image4.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_noimg));
						isEdited[3] = "REMOVED";
						strimage3 = "";
						break;
					case R.id.image5:
						image5.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_noimg));
						isEdited[4] = "REMOVED";
						strimage4 = "";
						break;
					case R.id.image6:
						image6.setImageDrawable(activity.getResources().getDrawable(R.drawable.image_noimg));
						isEdited[5] = "REMOVED";
						strimage5 = "";
						break;
				}

				MyGenericApp.getInstance(activity).saveArrayisEdited(isEdited);
			}
		});

		ImageView imgvClose = (ImageView) MainDialog.findViewById(R.id.imgvClose);
		imgvClose.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				MainDialog.dismiss();
			}
		});
		MainDialog.show();
	}
	
	

	

	/**
	 * Dialog to pick an image from camera, gallery or the social account
	 * 
	 * @param id
	 *            id of the clicked image view
	 * @param number
	 *            index of the image slot
	 */
	public void showGalleryCameraPopup(final int id, final int number)
	{
		// The edit/remove layout is reused here. Its edit row is relabelled as camera and its
		// remove row as gallery, and the third row is shown for the social account only for login
		// types 1 and 2.
		final Dialog MainDialog = new Dialog(activity, R.style.Theme_NoActionBarTranslucent);
		MainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		MainDialog.setContentView(R.layout.popup_black_edit_remove);
		TextView txtEditDialog = (TextView) MainDialog.findViewById(R.id.txtEditDialog);
		TextView txtRemoveDialog = (TextView) MainDialog.findViewById(R.id.txtRemoveDialog);
		TextView txtFacedook = (TextView) MainDialog.findViewById(R.id.txtFaceBook);

		txtEditDialog.setOnTouchListener(new OnTouchlistener(txtEditDialog));
		txtRemoveDialog.setOnTouchListener(new OnTouchlistener(txtRemoveDialog));
		txtFacedook.setOnTouchListener(new OnTouchlistener(txtFacedook));
		
		//hide or show facebook 
		if (MyGenericApp.getInstance(activity).getLoginType() == 1)
		{

			txtFacedook.setVisibility(View.VISIBLE);
			txtFacedook.setText(activity.getResources().getString(R.string.dialog_FromFacebook));
		}
		else if (MyGenericApp.getInstance(activity).getLoginType() == 2)
		{
			txtFacedook.setVisibility(View.VISIBLE);
			txtFacedook.setText(activity.getResources().getString(R.string.dialog_FromGooglePlus));
		}
		txtEditDialog.setText(activity.getResources().getString(R.string.dialog_FromCamera));
		txtRemoveDialog.setText(activity.getResources().getString(R.string.dialog_FromGallery));
		GlobalFunctions.setFont(activity, txtEditDialog);
		GlobalFunctions.setFont(activity, txtRemoveDialog);
		GlobalFunctions.setFont(activity, txtFacedook);
		txtFacedook.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				MainDialog.dismiss();

				// The social row takes its slot from number, while the camera and gallery rows
				// work it out from the view id. For the six photo views both give the same slot.
				indexGalleryCamera = number;

				Intent intent = new Intent(activity, GalleryCameraSelect.class);
				intent.putExtra(GalleryCameraSelect.INDEX_CAMERA_NUMBER, number);
				// Started from the activity, so the 3003 result goes to the activity's
				// onActivityResult.
				activity.startActivityForResult(intent, 3003);

			}
		});
		txtEditDialog.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				MainDialog.dismiss();

				// image slot of the clicked view
				switch (id)
				{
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

				// The launch time is used as the photo file name. The camera branch of
				// onActivityResult rebuilds the same URI from this value.
				cameraFileName = System.currentTimeMillis();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						GalleryAndPhotoUtils.getPhotoFileUri(cameraFileName));

				// Started from the fragment, so the 8765 result comes back to this fragment's
				// onActivityResult.
				startActivityForResult(intent, 8765);

			}
		});

		txtRemoveDialog.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				MainDialog.dismiss();

				// image slot of the clicked view
				switch (id)
				{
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

				// Set before the gallery opens, so even a cancelled pick counts as a change.
				changed = true;

				try
				{

					Intent intent = new Intent();

					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					Intent chooser = Intent.createChooser(intent, activity.getResources().getString(
							R.string.dialog_select_photo));

					// If no app can handle the request, an ActivityNotFoundException is raised and
					// the catch below shows the browse-error toast.
					startActivityForResult(chooser, 5678);

				}
				catch (Exception e)
				{
					// no gallery is open
					Toast.makeText(activity, getResources().getString(R.string.error_browse_image), Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		ImageView imgvClose = (ImageView) MainDialog.findViewById(R.id.imgvClose);
		imgvClose.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				MainDialog.dismiss();
			}
		});
		MainDialog.show();
	}

	
	/**
	 * Called by the edit listeners; it only ever sets the flag to true.
	 */
	void changed()
	{
		changed = true;

	}

}
