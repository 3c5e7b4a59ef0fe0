/*
 * Plain holder for one chat message: its text, date and type, the sender's id, name, image and
 * second id, and sent and read flags. Each value is read and written through its own accessor with
 * no checks. Strings start empty rather than null, so a bean never filled in returns "" from every
 * string getter.
 */
package com.mm.bean;

public class UserMessageBean {

	private String localid = "";
	private String id = "";
	private String messageText = "";
	private String messageDate = "";
	private String senderId = "";
	private String messageType = "";
	private String senderImage = "";
	private String senderName = "";
	private String senderFbId = "";
	/**
	 * Both flags start false; getIsSentDesc and getIsReadDesc turn them into "1" or "0".
	 */
	private boolean isSent;
	private boolean isRead;

	/**
	 * Public field kept apart from messageType; no accessor in this class reads or writes it.
	 */
	public String message_type = "";

	/**
	 * localid has a setter but no getter in this class.
	 */
	public void setlocalid(String localid) {
		this.localid = localid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public String getMessageDate() {
		return messageDate;
	}

	public void setMessageDate(String messageDate) {
		this.messageDate = messageDate;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getSenderImage() {
		return senderImage;
	}

	public void setSenderImage(String senderImage) {
		this.senderImage = senderImage;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderFbId() {
		return senderFbId;
	}

	public void setSenderFbId(String senderFbId) {
		this.senderFbId = senderFbId;
	}

	public boolean getIsSent() {
		return isSent;
	}

	public void setIsSent(boolean isSent) {
		this.isSent = isSent;
	}

	public boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	// string form of the flags, as stored in the messages table
	public String getIsSentDesc() {
		return isSent ? "1" : "0";
	}

	public String getIsReadDesc() {
		return isRead ? "1" : "0";
	}
}
