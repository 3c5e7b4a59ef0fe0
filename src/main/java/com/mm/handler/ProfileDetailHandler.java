/*
 * Fills one Profile object from an XML document as a SAX parser walks it. startElement clears a
 * shared character buffer, characters appends each text chunk to it, and endElement copies the
 * collected text into the Profile field chosen by the closing element's local name. Filling
 * depends on the parser calling these in document order. When parsing ends, getProfile hands back
 * the same Profile passed to the constructor, now filled.
 */
package com.mm.handler;

import android.app.Activity;

import com.mm.bean.Profile;

import java.io.CharArrayWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The buffer is plain instance state with no locking, so one instance serves one parse at a time.
 */
public class ProfileDetailHandler extends DefaultHandler {

	Activity activity;
	/**
	 * Written in place rather than copied, so the caller's object sees each value as soon as its
	 * element closes.
	 */
	Profile profile;
	/**
	 * Holds the text read since the most recent start tag; it is reset in startElement and read in
	 * endElement, so for a leaf element it holds exactly that element's text.
	 */
	CharArrayWriter content;

	/**
	 * The profile is stored as given; with null, the first endElement whose name matches a branch
	 * would throw NullPointerException.
	 */
	public ProfileDetailHandler(Activity activity, Profile profile) {
		this.activity = activity;
		this.content = new CharArrayWriter();
		this.profile = profile;
	}

	/**
	 * A parser may split one text node across several calls, for example "Jo" then "hn"; appending
	 * rather than replacing keeps the full "John".
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		super.characters(ch, start, length);

		// Copies the chars from start to start+length-1 into the buffer, so the value survives
		// even if the parser reuses the ch array after this call returns.
		content.write(ch, start, length);

	}

	/**
	 * The chain compares the closing element's local name, ignoring case, with strings returned by
	 * ProfileHandler$CityDetailHandler.decryptString, and the first branch that matches wins. A
	 * name that matches no branch leaves the profile untouched, and an element that appears twice
	 * overwrites the earlier value.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		super.endElement(uri, localName, qName);

		// The match uses localName rather than qName, and SAX reports localName as empty when
		// namespace processing is off, so the parser must be namespace-aware for these names to be
		// seen.
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// Text is passed on as it arrived, with no trimming or conversion, so surrounding
			// whitespace stays part of the value. For an element with children, the buffer holds
			// only the text since the last child's start tag, not the parent's full text.
			profile.setScore(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setTotal(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setName(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setGender(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setDistance(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setExtra(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setBasics(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setBirthDate(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setFacebookId(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setPersonality(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setProfileImage(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// Some values go through setters while others, like this one, are assigned straight to
			// fields; both take the buffer's string unchanged.
			profile.sentence = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setIsPrivate(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setLifestyle(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setImage1(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setImage2(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setImage3(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setImage4(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setImage5(content.toString());
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// Each trait branch from here on copies the element's text as a string into its field;
			// nothing here turns it into a boolean.
			profile.iscreative = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isnostalgic = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isromantic = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.iscool = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isadventurous = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.ismaterialistic = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.issocial = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isartlover = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.about = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isfamilyoriented = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.iscitylover = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isintellectual = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isnaturelover = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.ispeacelover = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.ishealthy = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isorganized = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isrealistic = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.ismoody = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isfunny = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.issecretive = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.ismelancholic = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.iscinemalover = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.iscalm = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isimaginative = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isachiever = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isstylish = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.iskind = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.issharp = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isbrave = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.issteady = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.isexpressive = content.toString();
		} else if (localName
				.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// The final branch; a name that reaches past it falls through with no effect.
			profile.isrisktaker = content.toString();
		}
	}

	/**
	 * Returns the instance given to the constructor, not a copy; a call before parsing finishes
	 * sees a partly filled profile.
	 */
	public Profile getProfile() {

		return profile;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		super.startElement(uri, localName, qName, attributes);

		// Reset runs on every start tag, including wrapper or unknown elements, so text before a
		// child is dropped. For example, with "<a>x<b>y</b></a>" the buffer holds "y" when b
		// closes, and still "y" when a closes.
		content.reset();

	}
}
