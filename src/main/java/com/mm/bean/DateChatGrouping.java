/*
 * Collects UserMessageBean items under one date string; messages keep call order and are read by
 * zero-based index.
 */
package com.mm.bean;

import java.util.ArrayList;

public class DateChatGrouping {

	String date;
	ArrayList<UserMessageBean> messages = new ArrayList<UserMessageBean>();

	public void addMessage(UserMessageBean msg) {
		messages.add(msg);
	}

	public String getDate() {
		return date;
	}

	public UserMessageBean getMessage(int j) {
		return messages.get(j);
	}

	public void setDate(String dat) {
		date = dat;
	}

}
