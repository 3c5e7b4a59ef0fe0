// Stand-in for com.facebook.widget.LoginButton of the Facebook Android SDK 3.x (no Facebook
// sign-in here): a plain Button; a click asks the active Session for the read permissions, which
// fails, so the session's callbacks hear CLOSED_LOGIN_FAILED.
package com.facebook.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;

import java.util.List;

public class LoginButton extends Button {
	private List<String> readPermissions;

	public LoginButton(Context context) {
		super(context);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Session session = Session.getActiveSession();
				// With no active session, a click does nothing.
				if (session != null)
					session.requestNewReadPermissions(
							new Session.NewPermissionsRequest(null, readPermissions));
			}
		});
	}

	public void setReadPermissions(List<String> permissions) {
		this.readPermissions = permissions;
	}
}
