/*
 * Reads a flat set of settings and account values from one SAX response into public string fields
 * that callers read after parsing. startElement clears the shared buffer and characters appends to
 * it. endElement compares the closing element's local name, ignoring case, against one name per
 * field and copies the buffer into every field that matches. No value is parsed or converted:
 * numbers, flags and links are all kept as raw text. A field whose element is absent keeps its
 * initial value.
 */
package com.mm.handler;

import java.io.CharArrayWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DomainHandler extends DefaultHandler {
	/**
	 * Every one of these 38 fields has exactly one matching check in endElement, and all of them
	 * start as a literal blank except invite and totalMallows.
	 */
	public String domain = "";
	public String MessagesNumber = "";
	public String hasUsedFree = "";
	public String hasAnswered = "";
	public String friendRequests = "";
	public String hundreds = "";
	public String displayCelebs = "";
	public String publicCheck = "";
	public String key = "";
	public String isVerified = "";
	public String ads = "";
	public String percentage = "";
	public String isVip = "";
	public String displayFbFriends = "";
	public String isSuspended = "";
	public String isProfileCompleted = "";
	public String androidVersionCode = "";
	public String promoImg = "";
	public String promoLink = "";
	public String langId = "";
	public String profileImage = "";
	public String isSubscribed = "";
	/**
	 * invite and totalMallows are seeded from decryptString results, so a response that lacks
	 * these elements leaves those seeded values in place rather than a blank.
	 */
	public String invite = ProfileHandler$CityDetailHandler.decryptString("");
	public String totalMallows = ProfileHandler$CityDetailHandler.decryptString("");
	public String androidQuality = "";
	public String isRandom = "";
	public String totalCoins = "";
	public String earnedCoins = "";
	public String toEarnCoins = "";
	public String messageCost = "";
	public String requestCost = "";
	public String about = "";
	public String requestLess50 = "";
	public String request5070 = "";
	public String requestGreater70 = "";
	public String requestLess50T = "";
	public String request5070T = "";
	public String requestGreater70T = "";

	/**
	 * Shared by all three callbacks. Because it is reset at every start tag, an element that wraps
	 * other elements ends up with only the text after its last child's start tag, not its own
	 * text.
	 */
	CharArrayWriter content = new CharArrayWriter();

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		content.write(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Each end tag runs all 38 checks, and each check calls decryptString again. Since the ifs
		// are independent, a name that matches more than one check sets each of those fields to
		// the same text.
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			domain = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			androidVersionCode = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			promoImg = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			promoLink = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			langId = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// Kept as text exactly as received. A caller that needs a number must convert it and
			// handle non-numeric or blank input itself.
			MessagesNumber = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			ads = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			hasUsedFree = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			percentage = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// A later element with the same name overwrites this value, because nothing stops
			// parsing after the first match.
			friendRequests = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			hundreds = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			displayCelebs = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profileImage = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			publicCheck = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// Flag-like values such as this one are stored verbatim, with surrounding whitespace,
			// so a comparison against a bare token fails if the element is indented.
			isVip = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			key = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			isRandom = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			isSuspended = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			isProfileCompleted = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			isSubscribed = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			displayFbFriends = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// Overwrites the seeded initial value only when the element is present. An empty
			// element sets an empty string.
			invite = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// Same rule as invite: the seed stays in place unless this element ends during the
			// parse.
			totalMallows = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			androidQuality = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// The three coin values come from separate elements and are never checked against one
			// another here.
			totalCoins = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			earnedCoins = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			toEarnCoins = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// Like requestCost below, this is a raw string. Any arithmetic on it is left to the
			// caller.
			messageCost = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			hasAnswered = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			requestCost = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			isVerified = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// The buffer keeps line breaks and any whitespace inside the element, because content
			// is never trimmed.
			about = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// The six request fields that follow are each filled from their own element, with no
			// grouping logic. Missing ones stay blank.
			requestLess50 = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			request5070 = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			requestGreater70 = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			requestLess50T = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			request5070T = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// This is the last check. After it, the buffer is left as is until the next start tag
			// clears it.
			requestGreater70T = content.toString();
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// The buffer must be cleared here. Without it, every field would receive the text of all
		// the elements seen before it in the response.
		content.reset();
	}
}
