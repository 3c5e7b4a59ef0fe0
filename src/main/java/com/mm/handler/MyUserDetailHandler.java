/*
 * Declares only a no-argument constructor and carries no state or behavior.
 */
package com.mm.handler;

public class MyUserDetailHandler {

	public MyUserDetailHandler() {

	}
}
