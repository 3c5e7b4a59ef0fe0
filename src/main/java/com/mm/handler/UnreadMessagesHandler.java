package com.mm.handler;

import android.app.Activity;

import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.bean.UserMessageBean;
import com.mm.database.MessageDatabaseHelper;
import com.mm.utils.GlobalFunctions;

import java.io.CharArrayWriter;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UnreadMessagesHandler extends DefaultHandler {
	public ArrayList<UserMessageBean> messages = new ArrayList<UserMessageBean>();
	public UserMessageBean message = new UserMessageBean();
	CharArrayWriter content = new CharArrayWriter();
	Activity activity;

	/**
	 * Normal Handler to parse unread messages
	 * 
	 * @param activity
	 *            Activity from which the method is called
	 */
	public UnreadMessagesHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		content.write(ch, start, length);
	}

	// Stores the parsed messages, marked read or unread by ReadFlag, and adds
	// or updates the profile of each sender
	public void commitMessages(boolean ReadFlag) {
		MessageDatabaseHelper helper = new MessageDatabaseHelper(activity);
		for (int i = 0; i < messages.size(); i++) {
			UserMessageBean user = messages.get(i);
			user.setIsRead(ReadFlag);
			user.setIsSent(false);
			user.setMessageDate(helper.convertStringToLocalDate(user.getMessageDate()));
			helper.addMessage(user, MyUser.getInstance(activity).getId(),
					user.getMessageType());
			Profile profile = new Profile();
			// No image sent: the picture URL is built around the sender's Facebook id
			if(user.getSenderImage().equals("")){
				user.setSenderImage(new StringBuilder(ProfileHandler$CityDetailHandler.decryptString(""))
									.append(user.getSenderFbId())
									.append(ProfileHandler$CityDetailHandler.decryptString("")).toString());
			}
			profile.setProfileImage(user.getSenderImage());
			profile.setId(user.getSenderId());
			profile.setName(user.getSenderName());

			if (helper.getMessageCountAll(user.getSenderId(),
					MyUser.getInstance(activity).getId()) == 1L) {
				helper.addProfile(profile, MyUser.getInstance(activity).getId());
			} else {
				helper.updateProfile(profile, user.getSenderId());
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			message.setId(content.toString());
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			message.setMessageDate(content.toString());
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			message.setSenderFbId(content.toString());
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			message.setMessageType(content.toString());
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			try {
				// texts starting with the marker are kept as they are, the
				// others are base64 encoded
				if (!(content.toString().startsWith(ProfileHandler$CityDetailHandler
						.decryptString(""))))
					message.setMessageText(GlobalFunctions
							.base64decodeForMessageHandler(content.toString()));
				else
					message.setMessageText(content.toString());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				message.setMessageText(content.toString());
			}
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			message.setSenderName(content.toString());
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			message.setSenderId(content.toString());
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			message.setSenderImage(content.toString());
		} else if (localName.equalsIgnoreCase(ProfileHandler$CityDetailHandler
				.decryptString(""))) {
			message.setIsSent(false);
			message.setIsRead(false);
			messages.add(message);
			message = new UserMessageBean();
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		content.reset();
	}
}
