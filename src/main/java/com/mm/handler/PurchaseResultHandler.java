/*
 * SAX handler that clears its buffer at every start tag and appends character data after it; at an
 * end tag whose local name matches, ignoring case, the name from
 * ProfileHandler$CityDetailHandler.decryptString, the buffer's text is copied into result.
 */
package com.mm.handler;

import java.io.CharArrayWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PurchaseResultHandler extends DefaultHandler {

	public String result = "";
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
		// Only the text since the latest start tag is kept, and a later matching element
		// overwrites an earlier one.
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			result = content.toString();
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		content.reset();
	}
}
