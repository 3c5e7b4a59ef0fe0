/*
 * Serializable gift record; fields default to empty strings and the serial version is fixed at 1.
 */
package com.mm.bean;

import java.io.Serializable;

public class GiftBean implements Serializable {
	
	private static final long serialVersionUID=1L;
	
	public String id="";
	public String image="";
	public String coins="";
	public String isAnimated="";

}
