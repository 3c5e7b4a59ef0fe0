/*
 * Builds a list of OnFireBean entries from a SAX parse. Each closing field tag copies the text
 * buffered since the last start tag into the entry under construction, and the record's closing
 * tag appends that entry to OnFires and replaces it with a new bean.
 */
package com.mm.handler;

import android.app.Activity;

import com.mm.bean.OnFireBean;

import java.io.CharArrayWriter;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OnFireHandler extends DefaultHandler{

	Activity activity;

	public ArrayList<OnFireBean> OnFires = new ArrayList<OnFireBean>();
	/**
	 * Public and swapped for a new object after each record, so a reference taken from outside
	 * goes stale once its record closes.
	 */
	public OnFireBean OnFire= new OnFireBean();

	public OnFireHandler(Activity activity) {
	}

	CharArrayWriter content = new CharArrayWriter();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		content.write(ch, start, length);

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		// The chain stops at the first matching name, compared without case, so each closing tag
		// sets at most one field.
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			OnFire.id = content.toString();
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
				OnFire.name = content.toString();
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			OnFire.score = content.toString();
	} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
		OnFire.total = content.toString();
} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
	OnFire.profileImage = content.toString();
} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
	OnFire.distance = content.toString();
}else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// A record tag with no field tags before it still adds a bean, holding whatever
			// defaults OnFireBean has.
			OnFires.add(OnFire);
			OnFire= new OnFireBean();
		}

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		content.reset();
	}
}
