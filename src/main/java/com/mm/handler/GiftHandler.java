/*
 * Builds a list of GiftBean records from a SAX parse: characters accumulates text in a shared
 * buffer, startElement clears it, and endElement copies the buffered text into a field of the gift
 * being built or, on the record's closing tag, appends that gift to gifts and starts a new one.
 * Callers read gifts after the parse finishes.
 */
package com.mm.handler;

import com.mm.bean.GiftBean;

import java.io.CharArrayWriter;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GiftHandler extends DefaultHandler{
	
	public ArrayList<GiftBean> gifts = new ArrayList<GiftBean>();
	GiftBean gift = new GiftBean();

	public GiftHandler() {
	}

	CharArrayWriter content = new CharArrayWriter();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Appends rather than replaces, since a parser may deliver one text node in several calls;
		// chunks "4" and "2" end up as "42".
		content.write(ch, start, length);

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			gift.id = content.toString();
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			gift.image = content.toString();
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			gift.coins = content.toString();
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			gift.isAnimated = content.toString();
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// The bean is stored and then replaced, so field tags after this point fill a fresh
			// object instead of altering the stored one.
			gifts.add(gift);
			gift = new GiftBean();
		}

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		content.reset();
	}
}
