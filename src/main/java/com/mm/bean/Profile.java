/*
 * Carries one person's data between screens as a Parcelable. The private fields go through
 * accessors, while the sentence, about, match date, online and trait strings are public fields.
 * writeToParcel writes 57 strings and then one byte for requestSent, and the private constructor,
 * reached only through CREATOR, reads them back in the same order. A field added on one side must
 * be added at the same position on the other, or every later value lands in the wrong field.
 */
package com.mm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Profile implements Parcelable {
	/**
	 * These start null on a new Profile and are parcelled as they are, so null values come back as
	 * null.
	 */
	private String id;
	private String name;
	private String profileImage;
	private String facebookId;
	private String score;
	private String gender;
	private String distance;
	private String basics;
	private String personality;
	private String lifestyle;
	private String birthDate;
	private String image1;
	private String image2;
	private String image3;
	private String image4;
	private String image5;
	private String lastMessageDate;
	private String lastMessage;
	private String lastMessageRead;
	private String total;
	private String extra;
	private String isPrivate;
	private boolean requestSent;

	/**
	 * Unlike the private fields, these start as empty strings. A Profile rebuilt from a parcel
	 * holds whatever was written, including null.
	 */
	public String sentence = "";
	public String about = "";
	public String matchDate = "";
	public String isOnline = "";

	/**
	 * Each trait is kept as a string and parcelled in the order it is declared here.
	 */
	public String iscreative = "", isnostalgic = "", isromantic = "", iscool = "";
	public String isadventurous = "", ismaterialistic = "", issocial = "", isartlover = "";
	public String isfamilyoriented = "", iscitylover = "", isintellectual = "", isnaturelover = "";
	public String ispeacelover = "", ishealthy = "", isorganized = "", isrealistic = "";
	public String ismoody = "", isfunny = "", issecretive = "", ismelancholic = "";
	public String iscinemalover = "", iscalm = "", isimaginative = "", isachiever = "";
	public String isstylish = "", iskind = "", issharp = "", isbrave = "";
	public String issteady = "", isexpressive = "", isrisktaker = "";

	public Profile() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: 22 private strings, then sentence, about,
	 * matchDate and isOnline, then the 31 trait strings, then the byte.
	 */
	private Profile(Parcel in) {
		id = in.readString();
		name = in.readString();
		profileImage = in.readString();
		facebookId = in.readString();
		score = in.readString();
		gender = in.readString();
		distance = in.readString();
		basics = in.readString();
		personality = in.readString();
		lifestyle = in.readString();
		birthDate = in.readString();
		image1 = in.readString();
		image2 = in.readString();
		image3 = in.readString();
		image4 = in.readString();
		image5 = in.readString();
		lastMessageDate = in.readString();
		lastMessage = in.readString();
		lastMessageRead = in.readString();
		total = in.readString();
		extra = in.readString();
		isPrivate = in.readString();
		sentence = in.readString();
		about = in.readString();
		matchDate = in.readString();
		isOnline = in.readString();
		iscreative = in.readString();
		isnostalgic = in.readString();
		isromantic = in.readString();
		iscool = in.readString();
		isadventurous = in.readString();
		ismaterialistic = in.readString();
		issocial = in.readString();
		isartlover = in.readString();
		isfamilyoriented = in.readString();
		iscitylover = in.readString();
		isintellectual = in.readString();
		isnaturelover = in.readString();
		ispeacelover = in.readString();
		ishealthy = in.readString();
		isorganized = in.readString();
		isrealistic = in.readString();
		ismoody = in.readString();
		isfunny = in.readString();
		issecretive = in.readString();
		ismelancholic = in.readString();
		iscinemalover = in.readString();
		iscalm = in.readString();
		isimaginative = in.readString();
		isachiever = in.readString();
		isstylish = in.readString();
		iskind = in.readString();
		issharp = in.readString();
		isbrave = in.readString();
		issteady = in.readString();
		isexpressive = in.readString();
		isrisktaker = in.readString();
		// Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
		requestSent = in.readByte() != 0;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getBasics() {
		return basics;
	}

	public void setBasics(String basics) {
		this.basics = basics;
	}

	public String getPersonality() {
		return personality;
	}

	public void setPersonality(String personality) {
		this.personality = personality;
	}

	public String getLifestyle() {
		return lifestyle;
	}

	public void setLifestyle(String lifestyle) {
		this.lifestyle = lifestyle;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getImage3() {
		return image3;
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}

	public String getImage4() {
		return image4;
	}

	public void setImage4(String image4) {
		this.image4 = image4;
	}

	public String getImage5() {
		return image5;
	}

	public void setImage5(String image5) {
		this.image5 = image5;
	}

	/**
	 * lastMessageDate, lastMessage, lastMessageRead, total, extra and isPrivate have setters but
	 * no getters here. Their values leave the object only through the parcel.
	 */
	public void setLastMessageDate(String lastMessageDate) {
		this.lastMessageDate = lastMessageDate;
	}

	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}

	public void setLastMessageRead(String lastMessageRead) {
		this.lastMessageRead = lastMessageRead;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setIsPrivate(String isPrivate) {
		this.isPrivate = isPrivate;
	}

	/**
	 * This is the only boolean field, and it is parcelled as a single byte at the end.
	 */
	public boolean isRequestSent() {
		return requestSent;
	}

	public void setRequestSent(boolean requestSent) {
		this.requestSent = requestSent;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(profileImage);
		dest.writeString(facebookId);
		dest.writeString(score);
		dest.writeString(gender);
		dest.writeString(distance);
		dest.writeString(basics);
		dest.writeString(personality);
		dest.writeString(lifestyle);
		dest.writeString(birthDate);
		dest.writeString(image1);
		dest.writeString(image2);
		dest.writeString(image3);
		dest.writeString(image4);
		dest.writeString(image5);
		dest.writeString(lastMessageDate);
		dest.writeString(lastMessage);
		dest.writeString(lastMessageRead);
		dest.writeString(total);
		dest.writeString(extra);
		dest.writeString(isPrivate);
		dest.writeString(sentence);
		dest.writeString(about);
		dest.writeString(matchDate);
		dest.writeString(isOnline);
		dest.writeString(iscreative);
		dest.writeString(isnostalgic);
		dest.writeString(isromantic);
		dest.writeString(iscool);
		dest.writeString(isadventurous);
		dest.writeString(ismaterialistic);
		dest.writeString(issocial);
		dest.writeString(isartlover);
		dest.writeString(isfamilyoriented);
		dest.writeString(iscitylover);
		dest.writeString(isintellectual);
		dest.writeString(isnaturelover);
		dest.writeString(ispeacelover);
		dest.writeString(ishealthy);
		dest.writeString(isorganized);
		dest.writeString(isrealistic);
		dest.writeString(ismoody);
		dest.writeString(isfunny);
		dest.writeString(issecretive);
		dest.writeString(ismelancholic);
		dest.writeString(iscinemalover);
		dest.writeString(iscalm);
		dest.writeString(isimaginative);
		dest.writeString(isachiever);
		dest.writeString(isstylish);
		dest.writeString(iskind);
		dest.writeString(issharp);
		dest.writeString(isbrave);
		dest.writeString(issteady);
		dest.writeString(isexpressive);
		dest.writeString(isrisktaker);
		// true becomes 1 and false becomes 0. This byte must stay last to match the read in the
		// constructor.
		dest.writeByte((byte) (requestSent ? 1 : 0));
	}

	/**
	 * Required by Parcelable. getParcelable uses it to rebuild a Profile, as the conversation
	 * screen does with its extras.
	 */
	public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
		@Override
		public Profile createFromParcel(Parcel in) {
			return new Profile(in);
		}

		@Override
		public Profile[] newArray(int size) {
			// Only allocates the array; its entries start null.
			return new Profile[size];
		}
	};
}
