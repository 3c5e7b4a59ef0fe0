package com.mm.androidapp;

/**
 * Shared constants only; the class holds no state.
 */
public class MMConstants {

	// start positions of the premium screen, by the screen that opens it
	public static final int PREMIUM_POSITION_FROM_PROFILE = 0;
}
