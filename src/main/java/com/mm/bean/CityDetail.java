/*
 * Serializable holder for a single url string, empty by default.
 */
package com.mm.bean;

import java.io.Serializable;

public class CityDetail implements Serializable {
	public String url = "";
}
