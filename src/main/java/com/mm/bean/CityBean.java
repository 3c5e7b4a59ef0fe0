/*
 * Serializable holder for one city's fields, each starting as an empty string.
 */
package com.mm.bean;

import java.io.Serializable;

public class CityBean implements Serializable {

	public String id = "";
	public String name = "";
	public String country = "";
	public String lat = "";
	public String longi = "";
	public String image = "";
}
