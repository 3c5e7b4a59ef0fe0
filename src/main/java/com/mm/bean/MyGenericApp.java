/*
 * Keeps the app's per-user settings, counters, costs, language choice and quiz answers in one
 * app-private SharedPreferences file, behind a lazily created singleton. Every key and most
 * default values come from MenuBean.GoogleLocation.decode at the point of use. getInstance must
 * run before any accessor, because the constructor opens the preferences and the single shared
 * Editor that every setter uses. Most setters call commit(), which writes synchronously on the
 * calling thread. The quiz-answer methods all parse and rebuild one delimited string, split first
 * into levels and then into per-question entries.
 */
package com.mm.bean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;

import com.mm.utils.GlobalFunctions;

import java.util.Locale;
import java.util.Random;

public class MyGenericApp {

	/**
	 * Activity passed to the first getInstance call. It also serves getRequestCost, which opens a
	 * second preferences file through it.
	 */
	Activity activity;
	// Instance
	static MyGenericApp genericApp;
	// Shared preferences
	private SharedPreferences preferences;
	/**
	 * One Editor is shared by all setters, so puts made by one call are flushed by whichever
	 * commit() runs next. saveArrayisEdited relies on this to batch several puts before a single
	 * commit.
	 */
	private Editor editor;
	/**
	 * Key-name fields, each initialised from MenuBean.GoogleLocation.decode. The constructor
	 * assigns every one of them again. The accessors below pass decode results straight to the
	 * preferences calls instead of reading these fields.
	 */
	String PROMO_LINK = MenuBean.GoogleLocation.decode(""),
			IMAGE_QUALITY = MenuBean.GoogleLocation.decode(""),
			PUSH_INTERNAL = MenuBean.GoogleLocation.decode(""),
			REQUEST_5070 = MenuBean.GoogleLocation.decode(""),
			EARNED_COINS = MenuBean.GoogleLocation.decode(""),
			LAST_LOGGED_EMAIL = MenuBean.GoogleLocation.decode(""),
			IS_SOCKET_CONNECTED = MenuBean.GoogleLocation.decode(""),
			PUBLIC_CHECK = MenuBean.GoogleLocation.decode(""),
			PACKAGES = MenuBean.GoogleLocation.decode(""),
			INVITE = MenuBean.GoogleLocation.decode(""),
			USER_LAST_LEVEL = MenuBean.GoogleLocation.decode(""),
			REQUEST_LESS_50_TRAVEL = MenuBean.GoogleLocation.decode(""),
			REQUEST_COST = MenuBean.GoogleLocation.decode(""),
			MESSAGE_COST = MenuBean.GoogleLocation.decode(""),
			DISTANCE_UNIT = MenuBean.GoogleLocation.decode(""),
			APP_DOMAIN = MenuBean.GoogleLocation.decode(""),
			HAS_USED_FREE = MenuBean.GoogleLocation.decode(""),
			USER_LAST_CATEGORY = MenuBean.GoogleLocation.decode(""),
			TOTAL_COINS = MenuBean.GoogleLocation.decode(""),
			DISPLAY_CELEBS = MenuBean.GoogleLocation.decode(""),
			PROMO_IMG = MenuBean.GoogleLocation.decode(""),
			REQUEST_GREATER70 = MenuBean.GoogleLocation.decode(""),
			MIN_SCORE_MATCH = MenuBean.GoogleLocation.decode(""),
			REQUEST_GREATER70_TRAVEL = MenuBean.GoogleLocation.decode(""),
			IS_FIRST_TIME = MenuBean.GoogleLocation.decode(""),
			BACK_PROFILE = MenuBean.GoogleLocation.decode(""),
			KEY = MenuBean.GoogleLocation.decode(""),
			USER_FACEBOOK_KEY = MenuBean.GoogleLocation.decode(""),
			HUNDREDS = MenuBean.GoogleLocation.decode(""),
			COINS_PACKAGES = MenuBean.GoogleLocation.decode(""),
			REQUEST_5070_TRAVEL = MenuBean.GoogleLocation.decode(""),
			APP_FACEBOOK_KEY = MenuBean.GoogleLocation.decode(""),
			SHOW_ADS = MenuBean.GoogleLocation.decode(""),
			IS_EDITED = MenuBean.GoogleLocation.decode(""),
			FRD_REQUEST = MenuBean.GoogleLocation.decode(""),
			MESSAGES_NB = MenuBean.GoogleLocation.decode(""),
			LANGUAGE_KEY = MenuBean.GoogleLocation.decode(""),
			NOTIFICATION_ENABLED_REQUESTS = MenuBean.GoogleLocation.decode(""),
			MIN_PERCENT = MenuBean.GoogleLocation.decode(""),
			TOTAL_MALLOWS = MenuBean.GoogleLocation.decode(""),
			IS_RANDOM = MenuBean.GoogleLocation.decode(""),
			USER_HAS_ANSWERED = MenuBean.GoogleLocation.decode(""),
			IS_FIRST_TIME_FR = MenuBean.GoogleLocation.decode(""),
			TALK_ABOUT_YOURSELF = MenuBean.GoogleLocation.decode(""),
			NOTIFICATION_ENABLED_MESSAGES = MenuBean.GoogleLocation.decode(""),
			LOGIN_TYPE = MenuBean.GoogleLocation.decode(""),
			TO_EARNED_COINS = MenuBean.GoogleLocation.decode(""),
			FACEBOOKFRIENDISHOWN = MenuBean.GoogleLocation.decode(""),
			INACTIVE_USERS = MenuBean.GoogleLocation.decode(""),
			REQUEST_LESS_50 = MenuBean.GoogleLocation.decode(""),
			HAS_REGISTERED_VIA_EMAIL = MenuBean.GoogleLocation.decode(""),
			FIRST_TIME_SHARE_PROFILE = MenuBean.GoogleLocation.decode(""),
			IS_FIRST_TIME_FB = MenuBean.GoogleLocation.decode(""),
			USER_QUESTIONS_ANSWERS = MenuBean.GoogleLocation.decode("");
	
	/**
	 * The lint suppression is needed because the Editor is created here but committed later,
	 * inside the setters, not in the same method.
	 */
	@SuppressLint("CommitPrefEdits")
	private MyGenericApp(Activity activity){
		// Re-runs decode for every key field, in a different order from the declarations. Each
		// field ends up with its decode result either way.
		PUSH_INTERNAL = MenuBean.GoogleLocation.decode(""); FACEBOOKFRIENDISHOWN = MenuBean.GoogleLocation.decode(""); FIRST_TIME_SHARE_PROFILE = MenuBean.GoogleLocation.decode(""); MESSAGES_NB = MenuBean.GoogleLocation.decode(""); HAS_USED_FREE = MenuBean.GoogleLocation.decode(""); FRD_REQUEST = MenuBean.GoogleLocation.decode(""); HUNDREDS = MenuBean.GoogleLocation.decode(""); PUBLIC_CHECK = MenuBean.GoogleLocation.decode(""); KEY = MenuBean.GoogleLocation.decode(""); PACKAGES = MenuBean.GoogleLocation.decode(""); LANGUAGE_KEY = MenuBean.GoogleLocation.decode(""); INACTIVE_USERS = MenuBean.GoogleLocation.decode(""); USER_FACEBOOK_KEY = MenuBean.GoogleLocation.decode(""); IS_FIRST_TIME = MenuBean.GoogleLocation.decode(""); IS_FIRST_TIME_FB = MenuBean.GoogleLocation.decode(""); IS_FIRST_TIME_FR = MenuBean.GoogleLocation.decode(""); APP_FACEBOOK_KEY = MenuBean.GoogleLocation.decode(""); USER_LAST_LEVEL = MenuBean.GoogleLocation.decode(""); USER_LAST_CATEGORY = MenuBean.GoogleLocation.decode(""); USER_QUESTIONS_ANSWERS = MenuBean.GoogleLocation.decode(""); USER_HAS_ANSWERED = MenuBean.GoogleLocation.decode(""); MIN_SCORE_MATCH = MenuBean.GoogleLocation.decode(""); NOTIFICATION_ENABLED_MESSAGES = MenuBean.GoogleLocation.decode(""); NOTIFICATION_ENABLED_REQUESTS = MenuBean.GoogleLocation.decode(""); DISTANCE_UNIT = MenuBean.GoogleLocation.decode(""); MIN_PERCENT = MenuBean.GoogleLocation.decode(""); APP_DOMAIN = MenuBean.GoogleLocation.decode(""); SHOW_ADS = MenuBean.GoogleLocation.decode(""); DISPLAY_CELEBS = MenuBean.GoogleLocation.decode(""); PROMO_IMG = MenuBean.GoogleLocation.decode(""); PROMO_LINK = MenuBean.GoogleLocation.decode(""); BACK_PROFILE = MenuBean.GoogleLocation.decode(""); TOTAL_MALLOWS = MenuBean.GoogleLocation.decode(""); IMAGE_QUALITY = MenuBean.GoogleLocation.decode("");IS_EDITED = MenuBean.GoogleLocation.decode("");IS_SOCKET_CONNECTED= MenuBean.GoogleLocation.decode("");HAS_REGISTERED_VIA_EMAIL = MenuBean.GoogleLocation.decode("");LOGIN_TYPE= MenuBean.GoogleLocation.decode(""); INVITE = MenuBean.GoogleLocation.decode("");COINS_PACKAGES = MenuBean.GoogleLocation.decode("");TOTAL_COINS = MenuBean.GoogleLocation.decode("");EARNED_COINS = MenuBean.GoogleLocation.decode("");TO_EARNED_COINS = MenuBean.GoogleLocation.decode("");REQUEST_COST = MenuBean.GoogleLocation.decode("");MESSAGE_COST = MenuBean.GoogleLocation.decode("");LAST_LOGGED_EMAIL = MenuBean.GoogleLocation.decode("");IS_RANDOM = MenuBean.GoogleLocation.decode("");TALK_ABOUT_YOURSELF = MenuBean.GoogleLocation.decode("");REQUEST_LESS_50  = MenuBean.GoogleLocation.decode("")  ;  REQUEST_5070 = MenuBean.GoogleLocation.decode("");  REQUEST_GREATER70 = MenuBean.GoogleLocation.decode("");  REQUEST_GREATER70_TRAVEL = MenuBean.GoogleLocation.decode("");  REQUEST_5070_TRAVEL= MenuBean.GoogleLocation.decode("") ;  REQUEST_LESS_50_TRAVEL= MenuBean.GoogleLocation.decode(""); 
		this.activity = activity;
		// The file name is the app's package name, and MODE_PRIVATE limits access to this app.
		// clearData wipes this file only.
		preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
		// This one Editor is kept for the life of the singleton. It is never replaced, even after
		// clearData.
		editor = preferences.edit();
	}
	/**
	 * Builds the instance only when none exists. Later calls return that same object and ignore
	 * their activity argument, so the preferences and the Activity stay bound to the first caller.
	 */
	@SuppressLint("CommitPrefEdits")
	public static MyGenericApp getInstance(Activity activity){
		if (genericApp==null)
			genericApp =new MyGenericApp(activity);
		return genericApp;
	}
	/**
	 * Cost for the regular band below 50. It reads 0 when nothing was stored. getRequestCost picks
	 * this band when the flag matches and comparator is false.
	 */
	public int getRequestLess50Cost(){
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	/**
	 * commit() returns a success boolean, which is dropped here. The write happens synchronously
	 * on the caller's thread.
	 */
	public void setRequestLess50Cost(int cost){
		editor.putInt(MenuBean.GoogleLocation.decode(""), cost).commit();
	}
	/**
	 * Cost for the regular band from 50 up to, but not including, 70. It defaults to 0.
	 */
	public int getRequest5070Cost(){
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	public void setRequest5070Cost(int cost){
		editor.putInt(MenuBean.GoogleLocation.decode(""), cost).commit();
	}
	/**
	 * Cost for the regular band at 70 and above. It defaults to 0.
	 */
	public int getRequestGreater70Cost(){
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	public void setRequestGreater70Cost(int cost){
		editor.putInt(MenuBean.GoogleLocation.decode(""), cost).commit();
	}
	
	/**
	 * The travel cost bands mirror the regular ones and also default to 0. getRequestCost uses
	 * them whenever the flag check fails or comparator is true.
	 */
	public int getRequestLess50TravelCost(){
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	public void setRequestLess50TravelCost(int cost){
		editor.putInt(MenuBean.GoogleLocation.decode(""), cost).commit();
	}
	public int getRequest5070TravelCost(){
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	public void setRequest5070TravelCost(int cost){
		editor.putInt(MenuBean.GoogleLocation.decode(""), cost).commit();
	}
	public int getRequestGreater70TravelCost(){
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	public void setRequestGreater70TravelCost(int cost){
		editor.putInt(MenuBean.GoogleLocation.decode(""), cost).commit();
	}
	/**
	 * Both the key and the default come from decode. Until setUserHasAnswered runs, this returns
	 * that decoded default.
	 */
	public String getUserHasAnswered() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setUserHasAnswered(String answ) {
		editor.putString(MenuBean.GoogleLocation.decode(""), answ).commit();
	}
	/**
	 * Overwrites the value read by getUserHasAnswered with a decoded value, committed immediately.
	 */
	public void clearAnswers() {
		editor.putString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode("")).commit();
	}
	public String getIsRandom() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setIsRandom(String is_random) {
		editor.putString(MenuBean.GoogleLocation.decode(""), is_random).commit();
	}
	public String getHasUsedFree() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setHasUsedFree(String hasUsedFree) {
		editor.putString(MenuBean.GoogleLocation.decode(""), hasUsedFree).commit();
	}
	/**
	 * Defaults to true, so a fresh install, or any state after clearData, reads as first time
	 * until setIsFirstTime(false) is committed.
	 */
	public boolean getIsFirstTime() {
		return preferences.getBoolean(MenuBean.GoogleLocation.decode(""), true);
	}
	public void setIsFirstTime(boolean isFirstTime) {
		editor.putBoolean(MenuBean.GoogleLocation.decode(""), isFirstTime).commit();
	}
	/**
	 * Uses the same default-true rule as getIsFirstTime, but under its own key.
	 */
	public boolean getIsFirstTimeFB() {
		return preferences.getBoolean(MenuBean.GoogleLocation.decode(""), true);
	}
	public void setIsFirstTimeFB(boolean isFirstTimeFB) {
		editor.putBoolean(MenuBean.GoogleLocation.decode(""), isFirstTimeFB).commit();
	}
	/**
	 * Also defaults to true, under a separate key.
	 */
	public boolean getIsFirstTimeFR() {
		return preferences.getBoolean(MenuBean.GoogleLocation.decode(""), true);
	}
	public void setIsFirstTimeFR(boolean isFirstTimeFR) {
		editor.putBoolean(MenuBean.GoogleLocation.decode(""), isFirstTimeFR).commit();
	}
	/**
	 * Unlike most string getters here, the default is the literal empty string, not a decoded
	 * value.
	 */
	public String getIsFbFriendMenuShown() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), "");
	}
	public void setIsFbFriendMenuShown(String ifShown) {
		editor.putString(MenuBean.GoogleLocation.decode(""), ifShown).commit();
	}
	
	
	/**
	 * The count is kept as a string. getTotalNbNot parses it as an int, so it must stay numeric.
	 */
	public String getHundreds() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setHundreds(String hundreds) {
		// An empty argument leaves the stored value untouched, so a blank update cannot wipe the
		// count. A null argument throws NullPointerException from equals.
		if (!hundreds.equals(""))
			editor.putString(MenuBean.GoogleLocation.decode(""), hundreds).commit();
	}
	public String getPublicCheck() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setPublicCheck(String publicCheck) {
		editor.putString(MenuBean.GoogleLocation.decode(""), publicCheck).commit();
	}
	public String getDisplayCelebs() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setDisplayCelebs(String displayCelebs) {
		editor.putString(MenuBean.GoogleLocation.decode(""), displayCelebs).commit();
	}
	// Packages
	public String getPackages() {
		// Defaults to the literal empty string when nothing has been stored.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), "");
	}
	/**
	 * Stores the string as given, with no validation. getCoinsPackages reads it back with a
	 * literal empty default.
	 */
	public void setCoinsPackages(String packages) {
		editor.putString(MenuBean.GoogleLocation.decode(""), packages).commit();
	}
	
	/**
	 * Defaults to the literal empty string.
	 */
	public String getCoinsPackages() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), "");
	}
	// Packages
	public void setPackages(String packages) {
		// Stores the string as given. getPackages reads it with a literal empty default.
		editor.putString(MenuBean.GoogleLocation.decode(""), packages).commit();
	}
	/**
	 * Kept as a string and parsed as an int by getTotalNbNot.
	 */
	public String getFriendRequests() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setFriendRequests(String frdRequests) {
		// Skips empty input, like setHundreds, so only non-empty values replace the stored count.
		if (!frdRequests.equals(""))
			editor.putString(MenuBean.GoogleLocation.decode(""), frdRequests).commit();
	}
	public String getMessagesNumber() {
		// Kept as a string. getTotalNbNot parses it.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setMessagesNumber(String messagesNb) {
		// Empty input is ignored, so the previous count survives.
		if (!messagesNb.equals(""))
			editor.putString(MenuBean.GoogleLocation.decode(""), messagesNb).commit();
	}
	
	public String getTotalNewMallows() {
		// The fourth counter summed by getTotalNbNot.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setTotalNewMallows(String totalMallows) {
		// Empty input is ignored, as in the other counter setters.
		if (!totalMallows.equals(""))
			editor.putString(MenuBean.GoogleLocation.decode(""), totalMallows).commit();
	}
	
	
	/**
	 * Sums the four stored counters after Integer.parseInt on each. For example, "2", "1", "0" and
	 * "3" give 6. If any stored string is not a plain integer, this throws NumberFormatException,
	 * and a sum past Integer.MAX_VALUE wraps negative.
	 */
	public int getTotalNbNot(){
		return Integer.parseInt(getMessagesNumber())+Integer.parseInt(getFriendRequests())+Integer.parseInt(getHundreds())+Integer.parseInt(getTotalNewMallows());
	}
	/**
	 * Defaults to false when absent.
	 */
	public boolean getHasRegistered() {
		return preferences.getBoolean(MenuBean.GoogleLocation.decode(""), false);
	}
	public void setHasRegistered(boolean isSocketConnected) {
		editor.putBoolean(MenuBean.GoogleLocation.decode(""), isSocketConnected).commit();
	}
	public boolean getIsSocketConnected() {
		return false;
	}
	public void setIsSocketConnected(boolean isSocketConnected) {
		editor.putBoolean(MenuBean.GoogleLocation.decode(""), isSocketConnected).commit();
	}
	/**
	 * Maps the stored language string to an id by testing decoded strings in order. The first
	 * match wins: the first test yields 2, each later test yields one more, up to 27, and no match
	 * yields 1. For example, a value that only the fourth test matches gives 5. Reordering the
	 * tests changes the ids.
	 */
	public int getLanguageId(){
		// Uses a decoded default, so an unset language still passes through the same chain of
		// tests.
		String lang = preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
		return lang.equals(MenuBean.GoogleLocation.decode("")) ? 2 : lang.equals(MenuBean.GoogleLocation.decode("")) ? 3 : lang.equals(MenuBean.GoogleLocation.decode("")) ? 4 : lang
				.equals(MenuBean.GoogleLocation.decode("")) ? 5 : lang.equals(MenuBean.GoogleLocation.decode("")) ? 6 : lang.equals(MenuBean.GoogleLocation.decode("")) ? 7
						: lang.equals(MenuBean.GoogleLocation.decode("")) ? 8 : lang.equals(MenuBean.GoogleLocation.decode("")) ? 9 : lang
								.equals(MenuBean.GoogleLocation.decode("")) ? 10 : lang.equals(MenuBean.GoogleLocation.decode("")) ? 11 : lang
										.equals(MenuBean.GoogleLocation.decode("")) ? 12 : lang.equals(MenuBean.GoogleLocation.decode("")) ? 13 : lang
												.equals(MenuBean.GoogleLocation.decode("")) ? 14 : lang.equals(MenuBean.GoogleLocation.decode("")) ? 15 : lang
														.equals(MenuBean.GoogleLocation.decode("")) ? 16 : lang.equals(MenuBean.GoogleLocation.decode("")) ? 17 : lang
																.equals(MenuBean.GoogleLocation.decode("")) ? 18 : lang.equals(MenuBean.GoogleLocation.decode("")) ? 19
																	: lang.equals(MenuBean.GoogleLocation.decode("")) ? 20 : lang
																	.equals(MenuBean.GoogleLocation.decode("")) ? 21 : lang
																	.equals(MenuBean.GoogleLocation.decode("")) ? 22 : lang
																	.equals(MenuBean.GoogleLocation.decode("")) ? 23 : lang
																		.equals(MenuBean.GoogleLocation.decode("")) ? 24 : lang
																			.equals(MenuBean.GoogleLocation.decode("")) ? 25 : lang
																				.equals(MenuBean.GoogleLocation.decode("")) ? 26 : lang
																					.equals(MenuBean.GoogleLocation.decode("")) ? 27 : 1;
	}
	/**
	 * Returns the raw stored string without normalising it. getLanguageId is the numeric form of
	 * the same value.
	 */
	public String getLanguage(){
		String lang = preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
		return lang;
	}
	/**
	 * Goes the other way: the int is turned into its decimal text first, so 12 becomes "12". That
	 * text is compared against decoded strings in order, and the paired decoded code is returned.
	 * If nothing matches, the last decoded value is returned.
	 */
	public String getLanguageCode(int langCode){
		String strVal = String.valueOf(langCode);
		return strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
				.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("")
						: strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
								.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
										.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
												.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
														.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
																.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("")
																	: strVal.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
																	.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
																	.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
																	.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
																		.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
																			.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
																				.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : strVal
																					.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : MenuBean.GoogleLocation.decode("");
	}
	public void setLanguage(Activity activ,String lang){
		// Two specific inputs are both replaced by one decoded value before storing. Any other
		// input is stored unchanged, so the saved value is what getLanguageId and getLanguage see
		// afterwards.
		lang=lang.equals(MenuBean.GoogleLocation.decode("")) || lang.equals(MenuBean.GoogleLocation.decode("")) ? MenuBean.GoogleLocation.decode("") : lang;
		// The value is persisted before the locale changes, so a new getInstance reader in the
		// same process sees it at once.
		editor.putString(MenuBean.GoogleLocation.decode(""), lang).commit();
		// Locale.setDefault changes the process-wide default, which affects every later
		// Locale-sensitive formatting call, not just this Activity.
		Locale myLocale = new Locale(lang);
		Locale.setDefault(myLocale);
		// The fresh Configuration carries only the new locale. Resources fetched through this base
		// context after the update use it, but views already inflated keep their old text until
		// they are rebuilt.
		final Configuration config = new Configuration();
		config.locale = myLocale;
		activ.getBaseContext().getResources().updateConfiguration(config, activ.getBaseContext().getResources().getDisplayMetrics());
	}
	/**
	 * Both the key and the default are decoded.
	 */
	public String getShowInvite() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setShowInvite(String invite) {
		editor.putString(MenuBean.GoogleLocation.decode(""), invite).commit();
	}
	/**
	 * editor.clear() marks every key in this file for removal, and commit applies it. Afterwards
	 * every getter returns its default: first-time flags become true and costs become 0. The
	 * separate file read by getRequestCost is not touched.
	 */
	public void clearData(){
		editor.clear();
		editor.commit();
	}
	/**
	 * Returns the decoded default until setAppDomain stores a value.
	 */
	public String getAppDomain() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setAppDomain(String domain) {
		editor.putString(MenuBean.GoogleLocation.decode(""), domain).commit();
	}
	/**
	 * Stored as a string, with a decoded default.
	 */
	public String getDistanceUnit() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setDistanceUnit(String unit) {
		editor.putString(MenuBean.GoogleLocation.decode(""), unit).commit();
	}
	/**
	 * Defaults to 80 when no float is stored under this key.
	 */
	public float getMinScoreMatch() {
		return preferences.getFloat(MenuBean.GoogleLocation.decode(""), 80);
	}
	public void setMinScoreMatch(float minScore) {
		editor.putFloat(MenuBean.GoogleLocation.decode(""), minScore).commit();
	}
	/**
	 * Stored as a string flag, not a boolean.
	 */
	public String getShowAds() {
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setShowAds(String showAds) {
		editor.putString(MenuBean.GoogleLocation.decode(""), showAds).commit();
	}
	/**
	 * Defaults to true, so requests notifications are on until explicitly disabled.
	 */
	public boolean getNotificationRequestsEnabled() {
		return preferences.getBoolean(MenuBean.GoogleLocation.decode(""), true);
	}
	public void setNotificationRequestsEnabled(boolean notificationEnabled) {
		editor.putBoolean(MenuBean.GoogleLocation.decode(""), notificationEnabled).commit();
	}
	
	/**
	 * Defaults to true, so message notifications are on until explicitly disabled.
	 */
	public boolean getNotificationMessagesEnabled() {
		return preferences.getBoolean(MenuBean.GoogleLocation.decode(""), true);
	}
	public void setNotificationMessagesEnabled(boolean notificationEnabled) {
		editor.putBoolean(MenuBean.GoogleLocation.decode(""), notificationEnabled).commit();
	}
	
	/**
	 * Defaults to true when absent.
	 */
	public boolean getPushInternal() {
		return preferences.getBoolean(MenuBean.GoogleLocation.decode(""), true);
	}
	public void setPushInternal(boolean internal) {
		editor.putBoolean(MenuBean.GoogleLocation.decode(""), internal).commit();
	}
	
	/**
	 * Decrypts the stored string with GlobalFunctions.decryptData, splits it on a decoded
	 * separator, and returns the first part. This drops the timestamp that setPublicKey appended.
	 */
	public String getPublicKey() {
		String dencryptedMallows = GlobalFunctions.decryptData(preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode("")));
		// String.split treats the separator as a regular expression. If the key text itself
		// contains the separator, only the part before its first occurrence is returned.
		String[] retour = dencryptedMallows.split(MenuBean.GoogleLocation.decode(""));
		return retour[0];
	}
	public void setPublicKey(String publicKey) {
		// Appends the separator and the current time in milliseconds before encrypting. Storing
		// the same key twice therefore produces different ciphertexts, while getPublicKey still
		// recovers the leading part.
		String dataToEncrypt = publicKey+MenuBean.GoogleLocation.decode("")+System.currentTimeMillis();
		editor.putString(MenuBean.GoogleLocation.decode(""), GlobalFunctions.encryptData(dataToEncrypt)).commit();
	}
	/**
	 * Defaults to false when absent.
	 */
	public boolean getBackFromProfile() {
		return preferences.getBoolean(MenuBean.GoogleLocation.decode(""), false);
	}
	public void setBackFromProfile(boolean isBack) {
		editor.putBoolean(MenuBean.GoogleLocation.decode(""), isBack).commit();
	}
	public String getPromoImg() {
		// Literal empty default when no promo image has been stored.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), "");
	}
	public void setPromoImg(String promoImg) {
		editor.putString(MenuBean.GoogleLocation.decode(""), promoImg).commit();
	}
	public String getPromoLink() {
		// Literal empty default when no promo link has been stored.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), "");
	}
	public void setPromoLink(String promoLink) {
		editor.putString(MenuBean.GoogleLocation.decode(""), promoLink).commit();
	}
	public int getImageQuality() {
		// Defaults to 60 when no int has been stored.
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 60);
	}
	/**
	 * The value arrives as text and is parsed before storing.
	 */
	public void setImageQuality(String imageQuality) {
		try {
			editor.putInt(MenuBean.GoogleLocation.decode(""), Integer.parseInt(imageQuality)).commit();
		} catch(Exception e) {
			e.printStackTrace();
			editor.putInt(MenuBean.GoogleLocation.decode(""), 60).commit();
		}
		
	}
	public void setInactiveUsers(String inactiveUsersIds,String ids) {
		// Appends rather than replaces: the new text is the current list, then inactiveUsersIds,
		// separator, ids, separator. Each call grows the stored string, and setNewInactiveUsers is
		// the only way shown to overwrite it.
		String inactiveUsersPassed = getInactiveUsers()+inactiveUsersIds+MenuBean.GoogleLocation.decode("")+ids+MenuBean.GoogleLocation.decode("");
		editor.putString(MenuBean.GoogleLocation.decode(""), inactiveUsersPassed).commit();
	}
	public void setNewInactiveUsers(String inactiveUsersIds) {
		// Replaces the whole list with the given string.
		editor.putString(MenuBean.GoogleLocation.decode(""), inactiveUsersIds).commit();
	}
	
	public String getInactiveUsers() {
		// Literal empty default, so the first setInactiveUsers call starts from an empty list.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), "");
	}
	public void setLastLevel(int lastLevel) {
		editor.putInt(MenuBean.GoogleLocation.decode(""), lastLevel).commit();
	}
	public int getLastLevel() {
		// Defaults to 0 when unset.
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	public void setLastCategory(int lastCategory) {
		editor.putInt(MenuBean.GoogleLocation.decode(""), lastCategory).commit();
	}
	public int getLastCategory() {
		// Defaults to 1 when unset, unlike getLastLevel.
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 1);
	}
	public void resetAnswers() {
		// Writes a decoded initial value into the answers key and commits immediately.
		editor.putString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode("")).commit();
	}
	public String getUserAnswers() {
		// Returns the delimited answers string that the level/question methods below parse. The
		// default is a decoded value.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	/**
	 * Replaces one answer inside the stored string. It splits the string into levels, then splits
	 * the chosen level into questions, sets the entry, and rebuilds both layers before committing.
	 */
	public void setLevelAnswer(int lev,int question,int answer){
		String[] userAnswers =getUserAnswers().split(MenuBean.GoogleLocation.decode(""));
		// Both -1 and 4 are folded to level 0, and both -1 and 10 to question 0. For example,
		// setLevelAnswer(4, 10, 3) writes 3 into the first question of the first level. Any other
		// out-of-range index throws ArrayIndexOutOfBoundsException.
		lev=(lev==-1)||(lev==4)?0:lev;
		question=(question==-1)||(question==10)?0:question;
		String level = userAnswers[lev];
		String[] levelQuestions = level.split(MenuBean.GoogleLocation.decode(""));
		levelQuestions[question]=String.valueOf(answer);
		level="";
		for(int i=0;i<levelQuestions.length;i++){
			level+=levelQuestions[i]+MenuBean.GoogleLocation.decode("");
		}
		// The loop appends a separator after every element, so exactly one trailing character is
		// cut here. The same step is repeated for the level string further down.
		level = level.substring(0, level.length()-1);
		userAnswers[lev]=level;
		String tmp = "";
		for(int i=0;i<userAnswers.length;i++){
			tmp+=userAnswers[i]+MenuBean.GoogleLocation.decode("");
		}
		tmp = tmp.substring(0, tmp.length()-1);
		editor.putString(MenuBean.GoogleLocation.decode(""), tmp).commit();
	}
	
	/**
	 * Uses the same -1/4 and -1/10 folding as setLevelAnswer, so both methods address the same
	 * cell. Integer.valueOf throws NumberFormatException if that cell is not numeric.
	 */
	public int getLevelAnswer(int lev,int question){
		String[] userAnswers =getUserAnswers().split(MenuBean.GoogleLocation.decode(""));
		lev=(lev==-1)||(lev==4)?0:lev;
		question=(question==-1)||(question==10)?0:question;
		String level = userAnswers[lev];
		String[] levelQuestions = level.split(MenuBean.GoogleLocation.decode(""));
		return Integer.valueOf(levelQuestions[question]);
	}
	/**
	 * Builds a complete random answer string and commits it. Positions 1 to 29 are walked, and 10
	 * and 20 act as level breaks, leaving 27 answers: three levels of nine. Each answer is
	 * nextInt(4)+1, so it always falls in 1 to 4.
	 */
	public String RandomizeAnswers(){
		Random rnd = new Random();
		String tmp = "";
		int
		nb = 0;
		for(int i=1;i<=29;i++){
			// 9+1 and 19+1 are 10 and 20. At those positions, no answer is drawn.
			if((i!=(9+1))&&(i!=(19+1))){
				nb = rnd.nextInt(4)+1;
				tmp+=(nb+MenuBean.GoogleLocation.decode(""));
			}else{
				// Cuts the trailing question separator left by the previous answer, then appends
				// the level separator.
				tmp = tmp.substring(0, tmp.length()-1);
				tmp+= MenuBean.GoogleLocation.decode("");
			}
		}
		// Removes the separator added after the 27th answer before storing and returning.
		tmp = tmp.substring(0, tmp.length()-1);
		editor.putString(MenuBean.GoogleLocation.decode(""), tmp).commit();
		return tmp;
	}
	/**
	 * Flattens every level's entries, in order, into one int array.
	 */
	public int[] getUserAnswersInt(){
		String tmp= preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
		// The array has room for 29 entries. A 27-answer string from RandomizeAnswers fills
		// indices 0 to 26 and leaves the last two as 0. More than 29 entries throws
		// ArrayIndexOutOfBoundsException.
		int[] anw = new int[29];
		String[] lev = tmp.split(MenuBean.GoogleLocation.decode(""));
		String[] quest = null;
		int count = 0;
		for(int i=0;i<lev.length;i++){
			quest = lev[i].split(MenuBean.GoogleLocation.decode(""));
			for(int j=0;j<quest.length;j++){
				anw[count++]= Integer.valueOf(quest[j]);
			}
		}
		return anw;
	}
	/**
	 * Finds the first entry in the three levels that equals a decoded marker. If the whole string
	 * equals another decoded value, it returns a decoded result without splitting. If no entry
	 * matches, it returns a different decoded value.
	 */
	public String getLastAnsweredLevel(){
		String lastAnswered;
		String tmp = getUserAnswers();
		if(tmp.equals(MenuBean.GoogleLocation.decode(""))){
			lastAnswered = MenuBean.GoogleLocation.decode("");
		}else{
			// Assumes at least three levels with nine entries each. A shorter string throws
			// ArrayIndexOutOfBoundsException.
			String[] userLev = tmp.split(MenuBean.GoogleLocation.decode(""));
			String[] levQues = null;
			levQues = userLev[0].split(MenuBean.GoogleLocation.decode(""));
			String[] levQues1 = userLev[1].split(MenuBean.GoogleLocation.decode(""));
			String[] levQues2 = userLev[2].split(MenuBean.GoogleLocation.decode(""));
			String[][] lastLevel = {levQues,levQues1,levQues2};
			String val;
			boolean foundIt = false;
			int i,j=0;
			// scans at most 9 questions per level
			for(i=0;(i<3)&&!foundIt;i++){
				// Both loop counters are incremented once more after the match sets foundIt,
				// before the loop conditions stop them. So i and j come out one greater than the
				// matching indices.
				for(j=0;(j<9)&&!foundIt;j++){
					val = lastLevel[i][j];
					if(val.equals(MenuBean.GoogleLocation.decode(""))){
						foundIt = true;
					}
					
				}

			}
			if(!foundIt){
				lastAnswered=MenuBean.GoogleLocation.decode("");
			}else{
			// Because of the extra increments, a match at level index 0, question index 2 yields
			// i=1 and j=3. The result is "1", the separator, then "3", so both positions are
			// effectively one-based.
			lastAnswered = i+MenuBean.GoogleLocation.decode("")+j;
			}
		}
		return lastAnswered;
	}
	public void setLoginType(int loginType){
		editor.putInt(MenuBean.GoogleLocation.decode(""), loginType).commit();
	}
	public int getLoginType(){
		// Defaults to 1 when no login type has been stored.
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 1);
	}
	public void setTotalCoins(int coins){
		editor.putInt(MenuBean.GoogleLocation.decode(""), coins).commit();
	}
	public int getTotalCoins(){
		// Defaults to 0.
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	public void setEarnedCoins(int coins){
		editor.putInt(MenuBean.GoogleLocation.decode(""), coins).commit();
	}
	public int getEarnedCoins(){
		// Defaults to 0.
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	public void setToEarnedCoins(int coins){
		editor.putInt(MenuBean.GoogleLocation.decode(""), coins).commit();
	}
	public int getToEarnedCoins(){
		// Defaults to 0.
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	public void setMessageCost(int cost){
		editor.putInt(MenuBean.GoogleLocation.decode(""), cost).commit();
	}
	public int getMessageCost(){
		// Defaults to 0.
		return preferences.getInt(MenuBean.GoogleLocation.decode(""), 0);
	}
	public void setRequestCost(int cost){
		editor.putInt(MenuBean.GoogleLocation.decode(""), cost).commit();
	}
	/**
	 * Picks a cost by distance band, using either the regular table or the travel table.
	 */
	public int getRequestCost(int distance,boolean comparator){
		int cost=0;
		// Opens a second preferences file, whose name comes from decode. clearData does not touch
		// this file.
		SharedPreferences pref=activity.getSharedPreferences(MenuBean.GoogleLocation.decode(""),Context.MODE_PRIVATE);
		String flag = pref.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
		// The regular table is used only when the flag equals a decoded value and comparator is
		// false. Any other flag value, or comparator true, selects the travel table.
		if(flag.equals(MenuBean.GoogleLocation.decode(""))&&!comparator){
			// Band edges: below 50 is the first band, 50 to 69 the second, 70 and above the third.
			// For example, 49 maps to the first band, 50 to the second and 70 to the third.
			// Negative distances fall into the first band.
			if(distance<50){
				cost = getRequestLess50Cost();
			}else if((distance>=50)&&(distance<70)){
				cost = getRequest5070Cost();
			}else{
				cost = getRequestGreater70Cost();
			}
		}else{
			// Uses the same band edges as above, but reads the travel costs.
			if(distance<50){
				cost = getRequestLess50TravelCost();
			}else if((distance>=50)&&(distance<70)){
				cost = getRequest5070TravelCost();
			}else{
				cost = getRequestGreater70TravelCost();
			}
		}
		return cost;
	}
	public void setLastLoggedInEmail(String email){
		editor.putString(MenuBean.GoogleLocation.decode(""), email).commit();
	}
	public String getLastLoggedInEmail(){
		// Literal empty default when no email has been stored.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), "");
	}
	public String[] loadArray() {
        // Reads the count first, defaulting to 6 when none is stored. It then reads one string per
        // index from a key built as the decoded base plus the index. A negative stored count
        // throws NegativeArraySizeException.
        int size = preferences.getInt(MenuBean.GoogleLocation.decode(""),6);
        String array[] = new String[size];
        for(int i=0;i<size;i++){
        	// Missing entries come back as the decoded default rather than null.
        	array[i]= preferences.getString(MenuBean.GoogleLocation.decode("")+i,MenuBean.GoogleLocation.decode(""));
        }
        return array;

    }
	public String getFirstTimeShare(){
		// Both the key and the default are decoded.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
	}
	public void setFirstTimeShare(String sharedImage) {
		editor.putString(MenuBean.GoogleLocation.decode(""), sharedImage).commit();
	}
	/**
	 * Stores non-blank text either Base64-encoded through GlobalFunctions or as given, depending
	 * on encoded. Blank or whitespace-only text is always stored unchanged. A null text throws
	 * NullPointerException at trim.
	 */
	public void setTalkAboutYourself(String text,boolean encoded){
		if(!text.trim().equals("")){
			if(encoded)
				editor.putString(MenuBean.GoogleLocation.decode(""), GlobalFunctions.base64EncodingFor(text)).commit();
			else editor.putString(MenuBean.GoogleLocation.decode(""),text).commit();
		}else {
			editor.putString(MenuBean.GoogleLocation.decode(""), text).commit();
		}
	}
	public String getTalkAboutYourself(){
		// A whitespace-only stored value is returned as "". Anything else is returned as stored,
		// still encoded if it was saved that way.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), "").trim().equals("")?"":preferences.getString(MenuBean.GoogleLocation.decode(""), "");
	}
	public void setGiftsForMessagesResponse(String response) {
		// Stores the response string unchanged and commits.
		editor.putString(MenuBean.GoogleLocation.decode(""), response).commit();
	}
	public String getGiftsForMessagesResponse() {
		// Literal empty default when no response has been stored.
		return preferences.getString(MenuBean.GoogleLocation.decode(""), "");
	}
	/**
	 * Writes the count and each element under the base key plus its index, in the layout loadArray
	 * reads, then makes one commit for all the puts. If an earlier array was longer, its extra
	 * indexed keys remain, but loadArray stops at the new count.
	 */
	public void saveArrayisEdited(String[] resultGallery) {
		editor.putInt(MenuBean.GoogleLocation.decode(""),resultGallery.length);
		for(int i=0;i<resultGallery.length;i++){
			editor.putString(MenuBean.GoogleLocation.decode("")+i, resultGallery[i]);
		}
		editor.commit();
	}
}
