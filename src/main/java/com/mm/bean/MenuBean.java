package com.mm.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class MenuBean implements Serializable{
	public boolean getIs() {
		return is;
	}
	public void setIs(boolean selected) {
		this.is = selected;
	}
	boolean is;
	public Drawable getMenuicon() {
		return icon;
	}
	public void setMenuicon(Drawable icon) {
		this.icon = icon;
	}
	Drawable icon;
	public String getMenutext() {
		return menutext;
	}
	public void setMenutext(String menutext) {
		this.menutext = menutext;
	}
	String menutext;
}
