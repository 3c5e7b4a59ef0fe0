/*
 * Turns a stream of SAX events into Profile objects. startElement clears the shared content
 * buffer, characters appends text to it, and endElement stores the buffered text in the current
 * Profile according to the element name, with each name obtained at runtime from decryptString.
 * One element name closes the current Profile, adds it to the list and starts a new one; another
 * writes a VIP value to the MyUser instance and saves it. Callers parse a document with this
 * handler and then read getProfiles.
 */
package com.mm.handler;

import android.app.Activity;

import com.mm.bean.MyUser;
import com.mm.bean.Profile;

import java.io.CharArrayWriter;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProfileHandler extends DefaultHandler {

	/**
	 * Collects the text since the last start tag; characters may arrive in several chunks, which
	 * are appended.
	 */
	CharArrayWriter content = new CharArrayWriter();
	/**
	 * The profile being filled; it is replaced after each one is added, so list entries stay
	 * distinct.
	 */
	Profile profile = new Profile();
	ArrayList<Profile> profiles = new ArrayList<Profile>();
	Activity activity;
	public ProfileHandler(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void endElement(String uri, String localName,
			String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Branches are tried in order with a case-insensitive match on localName, so only the
		// first match runs and unmatched names are ignored; SAX fills localName only when
		// namespace processing is on.
		if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setId(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setFacebookId(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setName(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setScore(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setTotal(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setExtra(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setProfileImage(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setIsPrivate(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setBasics(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setPersonality(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setLifestyle(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setDistance(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setBirthDate(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setImage1(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setImage2(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setImage3(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setImage4(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.setImage5(content.toString());
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			profile.matchDate = content.toString();
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			// Closes the current profile: it is added, and a fresh one receives the fields that
			// follow.
			profiles.add(profile);
			profile = new Profile();
		}else if(localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))){
			// Updates the VIP value on the user instance and commits it each time this element
			// ends.
			MyUser.getInstance(activity).setVip(content.toString());
			MyUser.getInstance(activity).commitUser();
		}
	}
	
	public ArrayList<Profile> getProfiles(){
		return profiles;
	}
	
	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes)
			throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Clearing here keeps text from earlier elements out of the next value.
		content.reset();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		content.write(ch, start, length);
	}
}
