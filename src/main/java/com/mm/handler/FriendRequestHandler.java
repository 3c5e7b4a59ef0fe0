/*
 * Turns a SAX stream into a list of FriendRequest objects, each carrying a Profile, plus two
 * response-wide values. Start tags clear the buffer and characters appends to it. End tags copy
 * the text into the request in progress, its profile, or a handler field. A record-closing element
 * then attaches the profile, adds the request to the list and replaces both objects.
 */
package com.mm.handler;

import com.mm.bean.FriendRequest;
import com.mm.bean.Profile;

import java.io.CharArrayWriter;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FriendRequestHandler extends DefaultHandler {
	/**
	 * These two describe the whole response, not one request, so a later element of either name
	 * overwrites the earlier value.
	 */
	public String messages = "";
	public String friendRequestsNb = "";
	CharArrayWriter content = new CharArrayWriter();
	/**
	 * The request and profile in progress. Profile fields build up on their own and are attached
	 * to the request only at the record-closing element.
	 */
	FriendRequest friendRequest = new FriendRequest();
	Profile profile = new Profile();
	/**
	 * Package-private. Callers outside the package reach it only through getFriendRequests.
	 */
	ArrayList<FriendRequest> friendRequests = new ArrayList<FriendRequest>();

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		content.write(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// In this else-if chain, only the first matching name is handled for a given end tag, so
		// each element name feeds at most one setter.
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			friendRequest.setId(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setFacebookId(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setId(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setProfileImage(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			messages = content.toString();
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			friendRequestsNb = content.toString();
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setName(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setBirthDate(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setDistance(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setBasics(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setPersonality(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setLifestyle(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profile.setScore(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			friendRequest.setType(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			friendRequest.setContent(content.toString());
		}
		else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// Profile and request are linked only here. Profile elements that end after the last
			// record-closing element are never attached to anything.
			friendRequest.setProfile(profile);
			friendRequests.add(friendRequest);

			// Both objects are replaced after the add. Without this, every list entry would be the
			// same object, holding the last record's values.
			friendRequest = new FriendRequest();
			profile = new Profile();
		}
	}

	/**
	 * Returns the handler's own list rather than a copy, so it reflects only the records closed so
	 * far, and a caller's changes alter it.
	 */
	public ArrayList<FriendRequest> getFriendRequests() {
		return friendRequests;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Clearing the buffer here keeps each setter from receiving text left over from earlier
		// sibling elements.
		content.reset();
	}
}
