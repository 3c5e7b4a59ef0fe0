/*
 * Fetches one profile from the server on a background thread, decrypts and parses the reply, and
 * fills a profile page view with it. onPreExecute looks up the score labels and bars inside the
 * given view, clears them and shows the progress overlay. doInBackground posts a multipart form
 * and keeps the raw reply in the shared response field. onPostExecute Base64-decodes and
 * AES-decrypts that reply, parses it as XML into a Profile and calls fillData, which relies on the
 * views found in onPreExecute. On a request failure a dialog offers to start a fresh task for the
 * same profile id or to close the activity.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Xml;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.adapter.ProfilePagerAdapter;
import com.mm.androidapp.ProfileActivity;
import com.mm.androidapp.R;
import com.mm.bean.MenuBean;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.custom.ResizeAnim;
import com.mm.handler.ProfileDetailHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.CharacteristicsTranslation;
import com.mm.utils.GlobalFunctions;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * Params, Progress and Result are all Object; the result is the exception caught in doInBackground
 * or null, and onPostExecute decides what to do from the response field, not from that result.
 */
public class GetProfileAsync extends AsyncTask<Object, Object, Object> {

	/**
	 * Optional overlay shown while the request runs; it may be null, so both onPreExecute and
	 * onPostExecute check before touching it.
	 */
	RelativeLayout RelProgressTrans;
	/**
	 * Written on the worker thread in doInBackground and read on the UI thread in onPostExecute;
	 * it first holds the Base64 text from the server and is then replaced by the decrypted text.
	 */
	String response;
	Activity activity;
	String profileId;
	/**
	 * Null when built with the id-only constructor, in which case onPostExecute creates a new
	 * Profile before parsing.
	 */
	Profile profile;
	/**
	 * Root of the profile page; every view lookup in this task searches inside it, and its tag is
	 * compared with profileId before refilling an existing profile.
	 */
	View view;

	/**
	 * These labels and the bar views below are looked up in onPreExecute and stay null until it
	 * has run.
	 */
	TextView pwScore, txtbasic, txtpersonality, txtlifestyle;
	View viewPercentageBasics, viewPercentageBaseBasics,
			viewPercentagePersonality, viewPercentageBasePers,
			viewPercentageLifestyle, viewPercentageBaseLifeStyle;
	ImageView imagePercentage;
	/**
	 * True from onPreExecute until onPostExecute starts.
	 */
	boolean isRunning;
	boolean displayScore;
	boolean displayAllScores;

	/**
	 * Takes the id from the given profile; the reply is later parsed into this same object, and
	 * fillData runs only if the view's tag still equals that id.
	 */
	public GetProfileAsync(Activity activity, Profile profile, View view, RelativeLayout RelProgressTrans) {
		this.activity = activity;
		this.profile = profile;
		this.profileId = profile.getId();
		this.view = view;
		this.RelProgressTrans = RelProgressTrans;
	}

	/**
	 * Leaves profile null, so onPostExecute builds a new Profile from the reply and always fills
	 * the view.
	 */
	public GetProfileAsync(Activity activity, String profileId, View view, RelativeLayout RelProgressTrans) {
		this.activity = activity;
		this.view = view;
		this.profileId = profileId;
		this.RelProgressTrans = RelProgressTrans;
	}

	/**
	 * Sizes a bar as a share of its base view's measured width, keeping the base height, and
	 * animates from the bar's current width to that target. Example: a base 400 px wide and
	 * percentage "75" gives 75 * 400 / 100 = 300 px. A base not yet measured reports 0 and gives a
	 * target of 0; a non-numeric percentage throws and is printed, leaving the bar as it was.
	 */
	private void adjustPercentage(View viewBase, View viewbar, String percentage) {
		try {
			int base = viewBase.getMeasuredWidth();
			int height = viewBase.getMeasuredHeight();
			int target = (int) (Double.parseDouble(percentage) * base / 100.0);

			 ResizeAnim anim = new ResizeAnim(viewbar, viewbar.getWidth(),
			 height, target, height);
			 viewbar.startAnimation(anim);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each of the three bars is scaled against its own base view with the matching percentage
	 * string from profile.
	 */
	private void adjustPercentageBars() {

		adjustPercentage(viewPercentageBaseBasics, viewPercentageBasics,
				profile.getBasics());
		adjustPercentage(viewPercentageBasePers, viewPercentagePersonality,
				profile.getPersonality());
		adjustPercentage(viewPercentageBaseLifeStyle, viewPercentageLifestyle,
				profile.getLifestyle());
	}

	/**
	 * Runs on the UI thread from onPostExecute; any exception stops the remaining steps and is
	 * only printed, so a bad value early on leaves the rest of the page unfilled.
	 */
	private void fillData() {

		try {

			// The image pager is made square with the screen width on both sides, for example 1080
			// x 1080 on a screen 1080 px wide.
			ViewPager viewPager = (ViewPager) view
					.findViewById(R.id.viewPagerImages);
			Display display = activity.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					width, width);
			viewPager.setLayoutParams(params);

			// The adapter and indicator are bound only the first time, so a later fill of the same
			// view keeps the pager as it is.
			if (viewPager.getAdapter() == null) {
				viewPager.setAdapter(new ProfilePagerAdapter(activity, profile));
				CirclePageIndicator indicator = (CirclePageIndicator) view
						.findViewById(R.id.indicatorImages);
				indicator.setViewPager(viewPager);
			}

			TextView txtname = (TextView) view.findViewById(R.id.txtname);
			TextView txtdistance = (TextView) view.findViewById(R.id.txtdist);
			GlobalFunctions.setFontProfile(activity, txtname);
			GlobalFunctions.setFontProfile(activity, txtdistance);

			// Age text is appended only when a birth date is present; getAge itself returns an
			// empty string for short dates.
			if (!profile.getBirthDate().isEmpty()) {
				txtname.setText(profile.getName()
						+ AsyncStringDecryptor.decryptString("") + getAge(profile.getBirthDate()));
			} else {
				txtname.setText(profile.getName());
			}

			// The distance line is left untouched when the profile has no distance.
			if (!profile.getDistance().equals("")) {
				// When the unit setting matches this value the stored distance is converted before
				// display: 10 becomes 6.21371, which is passed to roundTwoDecimals before the unit
				// and the away text are appended.
				if (MyGenericApp.getInstance(activity).getDistanceUnit()
						.equals(AsyncStringDecryptor.decryptString(""))) {
					// kilometres to miles
					Double miles = Double.valueOf(profile.getDistance())
							* 0.621371;
					txtdistance.setText(GlobalFunctions
							.roundTwoDecimals(miles)
							+ AsyncStringDecryptor.decryptString("")
							+ MyGenericApp.getInstance(activity)
									.getDistanceUnit() + AsyncStringDecryptor.decryptString("")
							+ activity.getResources().getString(
									R.string.text_away));
				} else {
					// Any other unit shows the stored distance unchanged.
					txtdistance.setText(profile.getDistance()
							+ AsyncStringDecryptor.decryptString("")
							+ MyGenericApp.getInstance(activity)
									.getDistanceUnit() + AsyncStringDecryptor.decryptString("")
							+ activity.getResources().getString(
									R.string.text_away));
				}
			}

			GlobalFunctions.setFontPercentage(activity, txtbasic);
			GlobalFunctions.setFontPercentage(activity, txtpersonality);
			GlobalFunctions.setFontPercentage(activity, txtlifestyle);
			// fillothers writes into txtbasic and the other labels found in onPreExecute; a
			// percentage that is not a number throws here and skips the score, bars and cards
			// below.
			fillothers(profile);
			imagePercentage = (ImageView) view
					.findViewById(R.id.imagePercentage);
			// The score string is parsed and rounded to a whole number, so "87.6" shows as 88 and
			// picks the matching percentage image.
			pwScore.setText("" + Math.round(Float.valueOf(profile.getScore())));
			GlobalFunctions.setFontPercentage(activity, pwScore);
			GlobalFunctions.updatePercImage(activity, imagePercentage,
					Math.round(Float.valueOf(profile.getScore())));
			adjustPercentageBars();
			fillIsOthers();

			// The about section appears only when the host is ProfileActivity and the about text
			// is present; a decode failure is caught here so it loses just that text and not the
			// rest of the page.
			if (activity instanceof ProfileActivity
					&& !profile.about.equals("")) {
				((ProfileActivity) activity).linAboutProfile
						.setVisibility(View.VISIBLE);
				try {
					((ProfileActivity) activity).txtAboutText
							.setText(GlobalFunctions
									.base64decodeFor(profile.about));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Compares only the year: the first four characters of bd are parsed as a year and subtracted
	 * from the current year, and the absolute value is taken. If the current year is 30 greater, a
	 * is 30 and the number is appended; a result below 17 or above 99 yields text without a
	 * number. Month and day are not used, and a bd of five characters or fewer, or null, gives "".
	 * Non-digit year characters throw NumberFormatException to the caller.
	 */
	public static String getAge(String bd) {
		GregorianCalendar cal = new GregorianCalendar();
		String age = "";

		if (bd != null && bd.length() > 5) {
			int y, a;

			int an = Integer.parseInt(bd.substring(0, 4));
			y = cal.get(Calendar.YEAR);

			a = y - an;
			a = Math.abs(a);
			if (a < 100 && a >= 17) {
				age = TextDecryptor.decrypt("") + String.valueOf(a);
			} else {
				age = TextDecryptor.decrypt("");
			}
		}

		return age;
	}

	/**
	 * Picks a color band: 90 to 100 gives pbar_one, 70 to 89 pbar_two, 50 to 69 pbar_three, 30 to
	 * 49 pbar_four, and anything else, including values below 30 or above 100, pbar_five. Example:
	 * 75 gives pbar_two.
	 */
	public void adjustpbarcolor(int i, View pbar) {
		if (i >= 90 && i <= 100) {
			pbar.setBackgroundColor(activity.getResources().getColor(
					R.color.pbar_one));
		} else if (i < 90 && i >=  70)
			pbar.setBackgroundColor(activity.getResources().getColor(
					R.color.pbar_two));
		else if (i < 70 &&i >=  50) {
			pbar.setBackgroundColor(activity.getResources().getColor(
					R.color.pbar_three));
		} else if (i < 50 &&i >= 30 ) {
			pbar.setBackgroundColor(activity.getResources().getColor(
					R.color.pbar_four));
		} else {
			pbar.setBackgroundColor(activity.getResources().getColor(
					R.color.pbar_five));
		}
	}

	/**
	 * Runs on the worker thread; on success response holds the server's raw text, which
	 * onPostExecute decrypts.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		Exception error = null;
		try {

			// The user's token and id from this singleton are sent with the request.
			MyUser user = MyUser.getInstance(activity);

			response = "";

				MultipartEntity form = new MultipartEntity();

				// Five text parts are sent: the api_key resource, the user's token, a fixed value,
				// the requested profileId and the user's id, each encoded with the named charset.
				form.addPart(
						StringDecryptor.decrypt(""),
						new StringBody(activity.getResources().getString(
								R.string.api_key), Charset
								.forName(StringDecryptor.decrypt(""))));

				form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getFacebookToken(),
						Charset.forName(StringDecryptor.decrypt(""))));
				form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""),
						Charset.forName(StringDecryptor.decrypt(""))));
				form.addPart(StringDecryptor.decrypt(""),
						new StringBody(profileId, Charset.forName(StringDecryptor.decrypt(""))));
				form.addPart(StringDecryptor.decrypt(""), new StringBody(user.getId(),
						Charset.forName(StringDecryptor.decrypt(""))));

				// The endpoint is the app domain followed by the api_getfullprofile path resource.
				response = GlobalFunctions.multipost(MyGenericApp
						.getInstance(activity).getAppDomain()
						+ activity.getResources().getString(R.string.api_getfullprofile), form);

		} catch (Exception e) {
			// The exception becomes the task result, but the outcome in onPostExecute is driven by
			// response, which is reset just below.
			error = e;
			e.printStackTrace();

			
				response = StringDecryptor.decrypt("");
				// The dialog is skipped when the activity is already finishing; it is built inside
				// runOnUiThread because dialogs must be created on the UI thread, not on this
				// worker thread.
				if (!activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(activity);
				alert.setMessage(StringDecryptor.decrypt(""));
				alert.setPositiveButton(StringDecryptor.decrypt(""),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// A new task is created because an AsyncTask instance can be
								// executed only once; it uses the id constructor, so the retry
								// parses into a fresh Profile.
								GetProfileAsync a = new GetProfileAsync(
										activity, profileId, view,
										RelProgressTrans);
								a.execute();
							}
						});

				alert.setNegativeButton(StringDecryptor.decrypt(""),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Declining the retry closes the whole activity rather than
								// leaving an empty page.
								activity.finish();

							}
						});
				alert.create().show();
					}
				});
			}

		}
		return error;
	}

	/**
	 * Lays out the characteristic cards two per row, each half the screen wide, and appends the
	 * rows to mainLinProfilePage. getArrayListforIs always returns 31 entries, so this gives 15
	 * full rows and a last row holding one card.
	 */
	public void fillIsOthers() {
		ArrayList<MenuBean> getisList = getArrayListforIs(this.profile);

		LinearLayout mainLin = (LinearLayout) view
				.findViewById(R.id.mainLinProfilePage);
		LayoutInflater vi = (LayoutInflater) activity
				.getSystemService(TextDecryptor.decrypt(""));
		LinearLayout linChild = new LinearLayout(activity);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(0, 30, 0, 30);
		linChild.setLayoutParams(param);
		linChild.setOrientation(LinearLayout.HORIZONTAL);

		// two characteristics per row
		for (int i = 0; i < getisList.size(); i++) {
			// Inflated without a parent, so the layout params are set explicitly below before the
			// card is added to the row.
			View convertView = vi.inflate(R.layout.card_is, null);

			TextView txt1 = (TextView) convertView.findViewById(R.id.txt1);
			ImageView icoRight = (ImageView) convertView
					.findViewById(R.id.imgTick);
			GlobalFunctions.setFont(activity, txt1);

			try {
				// Menu texts are URL-decoded, turning "%20" or "+" into spaces; if the charset is
				// rejected the card keeps the layout's default text.
				txt1.setText(URLDecoder.decode(getisList.get(i).getMenutext(),
						TextDecryptor.decrypt("")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// A set characteristic gets the selected text color and the tick; an unset one gets
			// another color and the tick is GONE, so it takes no space.
			if (getisList.get(i).getIs() == true) {
				txt1.setTextColor(activity.getResources().getColor(
						R.color.menuSelectedText));
				icoRight.setVisibility(View.VISIBLE);
			} else {
				txt1.setTextColor(Color.parseColor(TextDecryptor.decrypt("")));
				icoRight.setVisibility(View.GONE);
			}

			LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
					GlobalFunctions.getScreenWidth(activity) / 2,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(param1);
			linChild.addView(convertView);

			// After every second card the row is attached and a new one started: i = 1 closes the
			// first row, i = 3 the second.
			if ((i + 1) % 2 == 0) {
				mainLin.addView(linChild);
				// The new row needs the same params as the first one, set again because each row
				// owns its own LayoutParams.
				linChild = new LinearLayout(activity);
				param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				param.setMargins(0, 30, 0, 30);
				linChild.setLayoutParams(param);
				linChild.setOrientation(LinearLayout.HORIZONTAL);
			}

		}
		// an odd count leaves a last row with one characteristic
		if (linChild.getChildCount() > 0)
			mainLin.addView(linChild);

	}

	/**
	 * Each of the three percentages is parsed, rounded and capped at 100: "104.6" rounds to 105
	 * and is shown as 100, while "49.5" rounds to 50. Negative values are not clamped, and a
	 * non-numeric string throws to fillData's catch. Both branches use the same suffix, so only
	 * the capped number differs.
	 */
	public void fillothers(Profile profile) {

		int basics = Math.round(Float.parseFloat(profile.getBasics()));
		int perc = basics;
		if (basics >= 100) {
			perc = 100;
			txtbasic.setText(perc + TextDecryptor.decrypt(""));
		} else {
			txtbasic.setText(perc + TextDecryptor.decrypt(""));
		}

		basics = Math.round(Float.parseFloat(profile.getLifestyle()));
		perc = basics;
		if (basics >= 100) {
			perc = 100;
			txtlifestyle.setText(perc + TextDecryptor.decrypt(""));
		} else {
			txtlifestyle.setText(perc + TextDecryptor.decrypt(""));
		}

		// The test is reversed compared with the two above, but the result is the same cap at 100.
		basics = Math.round(Float.parseFloat(profile.getPersonality()));
		perc = basics;
		if (basics < 100) {
			txtpersonality.setText(perc + TextDecryptor.decrypt(""));
		} else {
			perc = 100;
			txtpersonality.setText(perc + TextDecryptor.decrypt(""));
		}

	}

	/**
	 * Builds one MenuBean per characteristic field, 31 in a fixed order that is also the display
	 * order in fillIsOthers. Each field is compared with a decrypted value and the bean is marked
	 * true only on an exact match; the label comes from a CharacteristicsTranslation chosen by the
	 * profile's gender and the app language. A null field throws NullPointerException here.
	 */
	public ArrayList<MenuBean> getArrayListforIs(Profile profile) {

		ArrayList<MenuBean> list = new ArrayList<MenuBean>();
		CharacteristicsTranslation translation = new CharacteristicsTranslation(
				profile.getGender(),
				MyGenericApp.getInstance(activity).getLanguageId());

		if (profile.isnostalgic.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.iscreative.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.isromantic.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.iscool.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.isadventurous.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.ismaterialistic.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.issocial.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.isartlover.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.isfamilyoriented.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.iscitylover.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.isintellectual.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.isnaturelover.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.ispeacelover.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.ishealthy.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}
		if (profile.isorganized.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.isrealistic.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.ismoody.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.isfunny.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.issecretive.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.ismelancholic.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.iscinemalover.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.iscalm.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.isimaginative.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.isachiever.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.isstylish.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.iskind.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.issharp.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.isbrave.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.issteady.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.isexpressive.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		if (profile.isrisktaker.equals(TextDecryptor.decrypt(""))) {
			MenuBean bean = new MenuBean();

			bean.setIs(true);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		} else {
			MenuBean bean = new MenuBean();

			bean.setIs(false);
			bean.setMenutext(translation
					.getString(TextDecryptor.decrypt("")));
			list.add(bean);

		}

		return list;
	}

	/**
	 * Runs on the UI thread; the overlay is hidden first so it disappears even when decoding or
	 * parsing fails below.
	 */
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		try {
			if (RelProgressTrans != null) {
				RelProgressTrans.setVisibility(View.GONE);
			}
			isRunning = false;

			// An empty response leaves the page as it is.
			if (!response.equals("")) {

				// The server text is Base64-decoded and then decrypted with
				// AES256Cipher.AES_Decode using the fixed_key resource; the plain bytes are turned
				// into the XML string.
				byte[] encrypted_bytes = Base64.decode(response, Base64.DEFAULT);
				byte[] key = new byte[16];
				byte[] encrypted_plain = AES256Cipher.AES_Decode(
						key,
						activity.getResources().getString(
								R.string.fixed_key).getBytes(AsyncStringDecryptor.decryptString("")),
						encrypted_bytes);


				response = new String(encrypted_plain,AsyncStringDecryptor.decryptString(""));
				// This particular decrypted reply sends the user to the login screen instead of
				// being parsed.
				if (response.equals(AsyncStringDecryptor.decryptString(""))) {
					GlobalFunctions.goToLogin(activity);
				} else {

					if (profile == null) {

						profile = new Profile();

						ProfileDetailHandler handler = new ProfileDetailHandler(
								activity, profile);
						// ProfileDetailHandler fills the Profile while Xml.parse walks the reply,
						// and getProfile returns the filled object.
						Xml.parse(response, handler);

						profile = handler.getProfile();
						fillData();
					} else {

						ProfileDetailHandler handler = new ProfileDetailHandler(
								activity, profile);
						Xml.parse(response, handler);
						profile = handler.getProfile();
						// The parsed data is kept either way, but the page is refilled only while
						// the view is still tagged with this profile id; a view with no tag throws
						// here and the exception is caught below.
						if (view.getTag().toString().equals(profileId))
							fillData();

					}

				}
			}
		} catch (Exception e) {
			// Decode, decrypt and parse failures are only printed, so the page keeps its cleared
			// labels.
			e.printStackTrace();
		}

	}

	/**
	 * Runs on the UI thread before doInBackground and must find every label and bar used later by
	 * fillData; the texts are cleared so that no numbers from an earlier profile show while
	 * loading.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {

			viewPercentageBasics = view
					.findViewById(R.id.viewPercentageBasicsBar);
			viewPercentageBaseBasics = view
					.findViewById(R.id.viewPercentageBasicsBase);

			viewPercentagePersonality = view
					.findViewById(R.id.viewPercentagePerBar);
			viewPercentageBasePers = view.findViewById(R.id.viewPercentagePer);

			viewPercentageLifestyle = view
					.findViewById(R.id.viewPercentageLifestyleBar);
			viewPercentageBaseLifeStyle = view
					.findViewById(R.id.viewPercentageLifestyle);

			txtbasic = (TextView) view.findViewById(R.id.txtbasic);
			txtpersonality = (TextView) view.findViewById(R.id.txtpersonality);
			txtlifestyle = (TextView) view.findViewById(R.id.txtlifestyle);
			pwScore = (TextView) view.findViewById(R.id.txtscore);

			txtbasic.setText("");
			txtpersonality.setText("");
			txtlifestyle.setText("");
			pwScore.setText("");

			if (RelProgressTrans != null)
				RelProgressTrans.setVisibility(View.VISIBLE);
			isRunning = true;

			// With no network a retry dialog is given this task; onPreExecute cannot cancel it, so
			// doInBackground still runs afterwards.
			if (!GlobalFunctions.CheckNetwork(activity)) {
				GlobalFunctions.retryDialog(activity, this);
			}
			displayScore = false;
			displayAllScores = false;
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
