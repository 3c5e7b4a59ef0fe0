/*
 * Builds a list of Packagee entries from a SAX parse, with two tag sets chosen by the isCoins flag
 * given to the constructor. Text is buffered between a start tag and its closing tag; endElement
 * assigns it to a field of the current package through setters or direct field writes, and the
 * record's closing tag appends the package to Packages and starts a new one.
 */
package com.mm.handler;

import android.app.Activity;

import com.mm.bean.Packagee;

import java.io.CharArrayWriter;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PackagesHandler extends DefaultHandler{

	Activity activity;

	public ArrayList<Packagee> Packages = new ArrayList<Packagee>();
	public Packagee Package= new Packagee();
	/**
	 * Fixed at construction and read on every closing tag, so one handler instance parses only one
	 * of the two layouts.
	 */
	boolean isCoins;
	public PackagesHandler(Activity activity,boolean isCoins) {
		this.isCoins = isCoins;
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
		// With isCoins false the chain also recognises promoPercentage and isPromo, nine fields in
		// all; the coins branch below handles seven and never sets those two.
		if(!isCoins){
			if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
				// Each tag name comes from decryptString and is compared without case; the first
				// match in the chain wins, so a closing tag sets at most one field.
				Package.setId(content.toString());
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.setName(content.toString());
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.setAndroidid(content.toString());
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.setDays(content.toString());
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.price = content.toString();
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.coins = content.toString();
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.image = content.toString();
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.promoPercentage = content.toString();
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.isPromo = content.toString();
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
				// Adding and then replacing the object keeps later field tags from altering a
				// package already in the list; a record tag that closes with no fields before it
				// adds a fresh Packagee.
				Packages.add(Package);
				Package= new Packagee();
			}
		}else{
			if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
				Package.setId(content.toString());
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.setName(content.toString());
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.setAndroidid(content.toString());
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.setDays(content.toString());
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.price = content.toString();
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.coins = content.toString();
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
					.decryptString(""))) {
				Package.image = content.toString();
			} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler.decryptString(""))) {
				Packages.add(Package);
				Package= new Packagee();
			}
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Reset on every start tag so a closing tag sees only text written after its own start,
		// not text from earlier sibling elements.
		content.reset();
	}
}
