/*
 * Collects one user's account and profile values from a SAX parse into public String fields.
 * startElement clears a shared text buffer, characters appends to it, and endElement copies the
 * buffered text into whichever field matches the closing tag name, compared without case. Callers
 * read the fields after the parse; a field whose tag never appears keeps its initial value.
 */
package com.mm.handler;

import java.io.CharArrayWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoginHandler extends DefaultHandler{

	/**
	 * Every field starts as an empty string except totalMallows, whose initial value comes from
	 * ProfileHandler$CityDetailHandler.decryptString; because endElement overwrites on each match,
	 * a tag that occurs twice leaves the later text.
	 */
	public String id = "", hasAnswered = "", startDate = "", endDate = "",isvip="",MessagesNumber="",
			hasUsedFree = "", friendRequests = "", hundreds = "",discovery = "",
			messagesPush = "",requestsPush = "",image1 = "",image2 = "",image3 = "",image4 = "",image5 = "",
			profileImage = "",minAge = "",maxAge = "",username = "",interestedIn = "",birthdate = "",gender = "",
			isSuspended = "",isProfileCompleted = "",isVerified = "",isRandom = "",isSubscribed = "", 
			totalMallows = ProfileHandler$CityDetailHandler.decryptString(""),totalCoins = "",earnedCoins = "",toEarnCoins = "",about = "";

	public LoginHandler() {

	}
	/**
	 * Holds only the text seen since the most recent start tag, so for a leaf element it equals
	 * that element's full text.
	 */
	CharArrayWriter content = new CharArrayWriter();
	
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Chunks are appended because one text node may arrive over several calls.
		content.write(ch, start, length);

	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// Tag names are compared against values from decryptString with equalsIgnoreCase, so a
		// name differing only in case still matches.
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			id = content.toString();
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			hasAnswered = content.toString();
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			isvip = content.toString();
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
				startDate = content.toString();
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
				endDate = content.toString();
		} 
		// From here each test is a separate if rather than part of the chain above, so every
		// closing tag is checked against all remaining names, and a tag matching more than one
		// name would fill each of those fields.
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			MessagesNumber = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			hasUsedFree = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			friendRequests = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			hundreds = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			isRandom = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			discovery = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			messagesPush = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			requestsPush = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			image1 = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			image2 = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			image3 = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			image4 = content.toString();
		} 
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			image5 = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			profileImage = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			minAge = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			maxAge = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			username = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			interestedIn = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			birthdate = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			gender = content.toString();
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
			// totalMallows is replaced only when its tag closes; otherwise it keeps the starting
			// value assigned in the declaration.
			totalMallows = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			totalCoins = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			earnedCoins = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			toEarnCoins = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			isVerified = content.toString();
		}
		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
			// There is no record-level tag here: values live in fields rather than beans, so
			// parsing a second user with the same handler overwrites matching fields and leaves
			// the rest from the first.
			about = content.toString();
		}
	}


	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Clearing on every start tag, including container tags, keeps text from earlier siblings
		// out of the next field.
		content.reset();
	}
}
