/*
 * Plain bean for one request: an id, a type string, a content string and the Profile it concerns.
 * Each is set and read through its own accessor, with no checks.
 */
package com.mm.bean;

public class FriendRequest {

	private String id;
	private String type;
	private String content;
	private Profile profile;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Profile getProfile() {
		return profile;
	}

	public void setProfile(Profile profile) {
		this.profile = profile;
	}
}
