/*
 * Album record filled through setters. getCoverImage joins two decoded strings around the cover
 * photo id and appends the access token of the currently active Session, so a session must be
 * active before calling it.
 */
package com.mm.bean;

import com.facebook.Session;

public class FacebookAlbum {

	String id, coverPhoto, imageCount, name;

	public String getCoverImage() {
		// Both decode calls mix this method's class and name into their key stream, so moving or
		// renaming getCoverImage changes the decoded text.
		return MenuBean.GoogleLocation.decode("")
				+ coverPhoto
				+ MenuBean.GoogleLocation.decode("")
				+ com.facebook.Session.getActiveSession().getAccessToken();
	}

	public String getCoverPhoto() {
		return coverPhoto;
	}

	public String getId() {
		return id;
	}

	public String getImageCount() {
		return imageCount;
	}

	public String getName() {
		return name;
	}

	public void setCoverPhoto(String coverPhoto) {
		this.coverPhoto = coverPhoto;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageCount(String imageCount) {
		this.imageCount = imageCount;
	}

	public void setName(String name) {
		this.name = name;
	}

}
