/*
 * Holds a place description with its latitude and longitude, all kept as strings and passed
 * through plain accessors with no parsing or range checks.
 */
package com.mm.bean;

public class GoogleLocation {

	private String description;
	private String latitude;
	private String longitude;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
}
