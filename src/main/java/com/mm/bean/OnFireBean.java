/*
 * Groups one entry's text values in public String fields that start as empty strings, so a reader
 * sees no null unless code assigns one.
 */
package com.mm.bean;

public class OnFireBean {
    public String id = "";
    public String name = "";
    public String score = "";
    public String total = "";
    public String extra = "";
    public String basics = "";
    public String personality = "";
    public String lifestyle = "";
    public String distance = "";
    public String fbId = "";
    public String profileImage = "";
}
