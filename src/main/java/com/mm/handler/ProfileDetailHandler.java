package com.mm.handler;

import android.app.Activity;

import com.mm.bean.Profile;

import java.io.CharArrayWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProfileDetailHandler extends DefaultHandler {

	Activity activity;
	Profile profile;
	CharArrayWriter content;

	public ProfileDetailHandler(Activity activity, Profile profile) {
		this.activity = activity;
		this.content = new CharArrayWriter();
		this.profile = profile;
	}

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

		if (localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setScore(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setTotal(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setName(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setGender(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setDistance(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setExtra(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setBasics(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setBirthDate(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setFacebookId(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setPersonality(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setProfileImage(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.sentence = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setIsPrivate(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setLifestyle(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setImage1(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setImage2(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setImage3(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setImage4(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.setImage5(content.toString());
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.iscreative = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isnostalgic = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isromantic = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.iscool = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isadventurous = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.ismaterialistic = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.issocial = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isartlover = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.about = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isfamilyoriented = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.iscitylover = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isintellectual = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isnaturelover = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.ispeacelover = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.ishealthy = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isorganized = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isrealistic = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.ismoody = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isfunny = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.issecretive = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.ismelancholic = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.iscinemalover = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.iscalm = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isimaginative = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isachiever = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isstylish = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.iskind = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.issharp = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isbrave = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.issteady = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isexpressive = content.toString();
		} else if (localName
				.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.v(""))) {
			profile.isrisktaker = content.toString();
		}
	}

	public Profile getProfile() {

		return profile;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		super.startElement(uri, localName, qName, attributes);

		content.reset();

	}
}
