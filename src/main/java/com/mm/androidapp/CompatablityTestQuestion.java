package com.mm.androidapp;

/**
 * The questionnaire opened from the profile page to retake the questions
 * (with the extra ProfileFragment.IS_PROFILE): the same screen as MainActivity.
 */
public class CompatablityTestQuestion extends MainActivity {
}
