package com.mm.bean;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mm.utils.GlobalFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUser {

    static MyUser myuser;
    static String MINAGE = StringDecoder.decode("");
    static String MAXAGE = StringDecoder.decode("");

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
    String vip = "";
    String days = "";
    String facebookFriends = "";

    private MyUser(Activity activity) {
        preferences
                = activity.getSharedPreferences(activity.getPackageName(),
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static MyUser getInstance(Activity activity) {
        if (myuser == null) {
            myuser = new MyUser(activity);
            loadFromStorage(activity.getSharedPreferences(activity.getPackageName(),
                    Context.MODE_PRIVATE).getString(KeyDecoder.decrypt(""), KeyDecoder.decrypt("")));
        }

        return myuser;
    }

    public static void loadFromStorage(String loadedDataAsJSON) {
        try {
            JSONObject jsonObject = new JSONObject(loadedDataAsJSON);

            myuser.id = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.facebookId = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.facebookToken = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.firstName = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.lastName = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.imageMain = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.image1 = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.image2 = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.image3 = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.image4 = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.image5 = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.email = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.gender = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.birthDate = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.longitude = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.latitude = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.interestedIn = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.distance = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.vip = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.days = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.discovery = jsonObject.getString(KeyDecoder.decrypt(""));
            myuser.facebookFriends = jsonObject.getString(KeyDecoder.decrypt(""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void clearData() {
        editor.clear();
        editor.commit();
    }

    public void commitUser() {
        editor.putString(KeyDecoder.decrypt(""), getJSONObject().toString()).commit();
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

    public String getEndDate() {
        return preferences.getString(KeyDecoder.decrypt(""), KeyDecoder.decrypt(""));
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

    public String getInterestedIn() {

        if (interestedIn.equals("") && !gender.equals("")) {
            if (gender.equals(StringDecoder.decode(""))) {
                interestedIn = StringDecoder.decode("");
            } else {
                interestedIn = StringDecoder.decode("");
            }
        }

        return interestedIn;
    }

    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KeyDecoder.decrypt(""), myuser.id == null ? "" : myuser.id);
            jsonObject.put(KeyDecoder.decrypt(""), myuser.facebookId == null ? "" : myuser.facebookId);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.facebookToken == null ? "" : myuser.facebookToken);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.firstName == null ? "" : myuser.firstName);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.lastName == null ? "" : myuser.lastName);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.imageMain == null ? "" : myuser.imageMain);
            jsonObject.put(KeyDecoder.decrypt(""), myuser.image1 == null ? "" : myuser.image1);
            jsonObject.put(KeyDecoder.decrypt(""), myuser.image2 == null ? "" : myuser.image2);
            jsonObject.put(KeyDecoder.decrypt(""), myuser.image3 == null ? "" : myuser.image3);
            jsonObject.put(KeyDecoder.decrypt(""), myuser.image4 == null ? "" : myuser.image4);
            jsonObject.put(KeyDecoder.decrypt(""), myuser.image5 == null ? "" : myuser.image5);
            jsonObject.put(KeyDecoder.decrypt(""), myuser.email == null ? "" : myuser.email);
            jsonObject.put(KeyDecoder.decrypt(""), myuser.gender == null ? "" : myuser.gender);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.birthDate == null ? "" : myuser.birthDate);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.longitude == null ? "" : myuser.longitude);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.latitude == null ? "" : myuser.latitude);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.interestedIn == null ? "" : myuser.interestedIn);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.distance == null ? "" : myuser.distance);
            jsonObject.put(KeyDecoder.decrypt(""), myuser.vip == null ? "" : myuser.vip);
            jsonObject.put(KeyDecoder.decrypt(""), myuser.days == null ? KeyDecoder.decrypt("") : myuser.days);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.discovery == null ? "" : myuser.discovery);
            jsonObject.put(KeyDecoder.decrypt(""),
                    myuser.facebookFriends == null ? "" : myuser.facebookFriends);
        } catch (JSONException e) {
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

    public int getMaxAge() {
        return preferences.getInt(MAXAGE, 65);
    }

    public int getMinAge() {
        return preferences.getInt(MINAGE, 18);
    }

    public String getVip() {
        return GlobalFunctions.decryptData(vip).split(KeyDecoder.decrypt(""))[0];
    }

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

    public void setEndDate(String endDate) {
        editor.putString(StringDecoder.decode(""), endDate);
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

    public void setMaxAge(int maxAge) {
        editor.putInt(MAXAGE, maxAge).commit();
    }

    public void setMinAge(int minAge) {
        editor.putInt(MINAGE, minAge).commit();
    }

    public void setVip(String vip) {
        this.vip = GlobalFunctions.encryptData(vip + StringDecoder.decode("") + System.currentTimeMillis());
    }
}
