/*
 * Turns a JSON string into a list of GoogleLocation objects: it reads one array from the top-level
 * object and, for each entry, takes a description string plus longitude and latitude strings
 * nested two objects deep.
 */
package com.mm.handler;

import com.mm.bean.GoogleLocation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLocationHandler {
	String json;

	public ArrayList<GoogleLocation> parseJson(String s) {
		try {
			json = s;
			ArrayList<GoogleLocation> googleLocations = new ArrayList<GoogleLocation>();
			JSONObject object = new JSONObject(json);
			JSONArray locations = object.getJSONArray(ProfileHandler$CityDetailHandler
					.decryptString(""));
			for (int i = 0; i < locations.length(); i++) {
				JSONObject jLocation = locations.getJSONObject(i);
				GoogleLocation googleLocation = new GoogleLocation();
				googleLocation.setDescription(jLocation.getString(ProfileHandler$CityDetailHandler
						.decryptString("")));
				JSONObject geometry = jLocation.getJSONObject(ProfileHandler$CityDetailHandler
						.decryptString(""));
				JSONObject location = geometry.getJSONObject(ProfileHandler$CityDetailHandler
						.decryptString(""));
				googleLocation.setLongitude(location.getString(ProfileHandler$CityDetailHandler
						.decryptString("")));
				googleLocation.setLatitude(location.getString(ProfileHandler$CityDetailHandler
						.decryptString("")));
				googleLocations.add(googleLocation);
			}
			return googleLocations;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
