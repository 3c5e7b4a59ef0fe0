/*
 * Callback that GetMyFriendsAsync calls after decrypting its server response, before parsing it.
 */
package com.mm.async;

public interface GetMyFriendsAsync$asyncFinished {

	public void onSuccess();
}
