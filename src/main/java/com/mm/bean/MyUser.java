/*
 * Keeps one in-memory profile of the app's user and persists it in the app's private
 * SharedPreferences. getInstance builds the single instance on first use and fills it through
 * loadFromStorage from a JSON string stored under one key. Setters change only memory, and
 * commitUser writes the whole profile back as the JSON built by getJSONObject. Age bounds and the
 * end date are kept as separate preference entries outside the JSON, through the same shared
 * editor. clearData wipes the preferences file and drops the instance, so the next getInstance
 * starts over.
 */
package com.mm.bean;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mm.utils.GlobalFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUser {

    /**
     * The single shared instance: getInstance creates it, clearData resets it to null, and
     * loadFromStorage and getJSONObject read and write its fields directly.
     */
    static MyUser myuser;
    /**
     * Preference key for the lower age bound, stored as an int outside the JSON profile.
     */
    static String MINAGE = MenuBean.GoogleLocation.decode("");
    /**
     * Preference key for the upper age bound, stored the same way as MINAGE.
     */
    static String MAXAGE = MenuBean.GoogleLocation.decode("");

    /**
     * Created once in the constructor and reused by every write, so a value staged by one method
     * is written by whichever commit on this editor runs next.
     */
    private SharedPreferences.Editor editor;
    SharedPreferences preferences;

    // things in this user will be stored!
    String id = "";
    String facebookId = "";
    String facebookToken = "";
    String firstName = "";
    String lastName = "";
    String imageMain = "";
    String image1 = "";
    String image2 = "";
    String image3 = "";
    String image4 = "";
    String image5 = "";
    String email = "";
    String gender = "";
    String birthDate = "";
    String longitude = "";
    String latitude = "";
    String interestedIn = "";
    String discovery = "";
    String distance = "";
    /**
     * Holds the encrypted text produced by setVip, not the plain value; getVip decrypts it.
     */
    String vip = "";
    String days = "";
    String facebookFriends = "";

    /**
     * Opens the preferences file named after the app package in private mode; every later read and
     * write goes through this file.
     */
    private MyUser(Activity activity) {
        preferences
                = activity.getSharedPreferences(activity.getPackageName(),
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Only the first call uses the activity; later calls return the cached instance, whatever
     * activity they pass. On first creation the stored JSON text is parsed so the fields reflect
     * the last commitUser.
     */
    public static MyUser getInstance(Activity activity) {
        if (myuser == null) {
            myuser = new MyUser(activity);
            loadFromStorage(activity.getSharedPreferences(activity.getPackageName(),
                    Context.MODE_PRIVATE).getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode("")));
        }

        return myuser;
    }

    /**
     * Static because it fills the singleton rather than a given object, so it must run only after
     * myuser has been set.
     */
    public static void loadFromStorage(String loadedDataAsJSON) {
        try {
            // If the text is not a JSON object, this throws, and the catch leaves every field at
            // its initial value.
            JSONObject jsonObject = new JSONObject(loadedDataAsJSON);

            // getString throws when a key is absent, so fields are filled in order up to the first
            // missing key. Earlier fields keep the loaded values and later ones keep their
            // defaults; for example, with only the last key missing, every field except
            // facebookFriends is loaded.
            myuser.id = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.facebookId = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.facebookToken = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.firstName = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.lastName = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.imageMain = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.image1 = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.image2 = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.image3 = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.image4 = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.image5 = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.email = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.gender = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.birthDate = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.longitude = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.latitude = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.interestedIn = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.distance = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.vip = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.days = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.discovery = jsonObject.getString(MenuBean.GoogleLocation.decode(""));
            myuser.facebookFriends = jsonObject.getString(MenuBean.GoogleLocation.decode(""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears every entry in the file, including the JSON profile, the age bounds and the end date,
     * and commits synchronously. Setting myuser to null makes the next getInstance build and load
     * a fresh instance; a reference a caller already holds keeps its in-memory fields.
     */
    public void clearData() {
        editor.clear();
        editor.commit();
        myuser = null;
    }

    /**
     * Serializes the whole profile and stores it under a single key with a synchronous commit.
     * This also writes anything staged earlier on the shared editor, such as a value from
     * setEndDate.
     */
    public void commitUser() {
        editor.putString(MenuBean.GoogleLocation.decode(""), getJSONObject().toString()).commit();
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getDays() {
        return days;
    }

    public String getDiscovery() {
        return discovery;
    }

    public String getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Read from preferences rather than from a field, so it reflects only a value that has been
     * committed.
     */
    public String getEndDate() {
        return preferences.getString(MenuBean.GoogleLocation.decode(""), MenuBean.GoogleLocation.decode(""));
    }

    public String getFacebookFriends() {
        return facebookFriends;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage4() {
        return image4;
    }

    public String getImage5() {
        return image5;
    }

    public String getImageMain() {
        return imageMain;
    }

    /**
     * The first time it is read while empty and gender is set, a default is derived from gender:
     * one decoded value when gender matches a decoded value, another otherwise. The result is kept
     * in the field, so later calls and the next commitUser see it. With gender empty, the empty
     * value is returned unchanged.
     */
    public String getInterestedIn() {

        if (interestedIn.equals("") && !gender.equals("")) {
            if (gender.equals(MenuBean.GoogleLocation.decode(""))) {
                interestedIn = MenuBean.GoogleLocation.decode("");
            } else {
                interestedIn = MenuBean.GoogleLocation.decode("");
            }
        }

        return interestedIn;
    }

    /**
     * Reads the singleton's fields rather than this object's, and maps null to empty text so every
     * key is present in the output.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.id == null ? "" : myuser.id);
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.facebookId == null ? "" : myuser.facebookId);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.facebookToken == null ? "" : myuser.facebookToken);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.firstName == null ? "" : myuser.firstName);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.lastName == null ? "" : myuser.lastName);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.imageMain == null ? "" : myuser.imageMain);
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.image1 == null ? "" : myuser.image1);
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.image2 == null ? "" : myuser.image2);
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.image3 == null ? "" : myuser.image3);
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.image4 == null ? "" : myuser.image4);
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.image5 == null ? "" : myuser.image5);
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.email == null ? "" : myuser.email);
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.gender == null ? "" : myuser.gender);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.birthDate == null ? "" : myuser.birthDate);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.longitude == null ? "" : myuser.longitude);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.latitude == null ? "" : myuser.latitude);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.interestedIn == null ? "" : myuser.interestedIn);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.distance == null ? "" : myuser.distance);
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.vip == null ? "" : myuser.vip);
            // Unlike the other fields, a null days is replaced with a decoded default rather than
            // empty text.
            jsonObject.put(MenuBean.GoogleLocation.decode(""), myuser.days == null ? MenuBean.GoogleLocation.decode("") : myuser.days);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.discovery == null ? "" : myuser.discovery);
            jsonObject.put(MenuBean.GoogleLocation.decode(""),
                    myuser.facebookFriends == null ? "" : myuser.facebookFriends);
        } catch (JSONException e) {
            // On failure, the object built so far is returned without the remaining keys.
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Falls back to 65 when no upper bound has been stored.
     */
    public int getMaxAge() {
        return preferences.getInt(MAXAGE, 65);
    }

    /**
     * Falls back to 18 when no lower bound has been stored.
     */
    public int getMinAge() {
        return preferences.getInt(MINAGE, 18);
    }

    /**
     * Decrypts the stored value and keeps the text before the first separator, which undoes the
     * suffix that setVip appends. String.split treats the separator as a regular expression, and
     * index 0 gives the whole text when no separator occurs.
     */
    public String getVip() {
        return GlobalFunctions.decryptData(vip).split(MenuBean.GoogleLocation.decode(""))[0];
    }

    /**
     * Checks the six fields a complete profile needs. The loop stops at the first null or empty
     * one, so i ends below the array length only when a field is missing. For example, with email
     * empty the loop breaks at i = 3 and the method returns true; with all six filled, i reaches 6
     * and it returns false.
     */
    public boolean hasMissingFields() {
        String[] fields =
                {id, firstName, lastName, email, gender, birthDate};
        int i;
        for (i = 0; i < fields.length; i++) {
            if (fields[i] == null || fields[i].equals("")) {
                break;
            }
        }
        return i != fields.length;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setDiscovery(String discovery) {
        this.discovery = discovery;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Only stages the value on the shared editor; it reaches storage when commitUser or another
     * commit on that editor runs.
     */
    public void setEndDate(String endDate) {
        editor.putString(MenuBean.GoogleLocation.decode(""), endDate);
    }

    public void setFacebookFriends(String facebookFriends) {
        this.facebookFriends = facebookFriends;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    public void setImage4(String image4) {
        this.image4 = image4;
    }

    public void setImage5(String image5) {
        this.image5 = image5;
    }

    public void setImageMain(String imageMain) {
        this.imageMain = imageMain;
    }

    public void setInterestedIn(String interestedIn) {
        this.interestedIn = interestedIn;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Commits at once, independent of commitUser and the JSON profile.
     */
    public void setMaxAge(int maxAge) {
        editor.putInt(MAXAGE, maxAge).commit();
    }

    public void setMinAge(int minAge) {
        editor.putInt(MINAGE, minAge).commit();
    }

    /**
     * Joins the value, a separator and the current time in milliseconds, then stores the encrypted
     * result; getVip returns only the part before the separator.
     */
    public void setVip(String vip) {
        this.vip = GlobalFunctions.encryptData(vip + MenuBean.GoogleLocation.decode("") + System.currentTimeMillis());
    }
}
