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

	CharArrayWriter content = new CharArrayWriter();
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
		if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setId(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setFacebookId(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setName(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setScore(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setTotal(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setExtra(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setProfileImage(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setIsPrivate(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setBasics(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setPersonality(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setLifestyle(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setDistance(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setBirthDate(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setImage1(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setImage2(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setImage3(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setImage4(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.setImage5(content.toString());
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profile.matchDate = content.toString();
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
			profiles.add(profile);
			profile = new Profile();
		}else if(localName.equalsIgnoreCase(PurchaseResultHandler$ProfileHandler.decode(""))){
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
		content.reset();
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		content.write(ch, start, length);
	}
}
