/*
 * The constructor inflates the sign-in and register forms into the activity's content frame once
 * and starts them hidden. After that, switchToLoginAll hides the whole forms layer, while
 * switchToEmail and switchToRegister show it with just one form, and isLoginAllViewShown tracks
 * which state is on screen. The two Initalize methods set fonts and click handlers; their buttons
 * pass the entered values to SignInEmailAsync, RegisterAsync or ForgotMyPassword, and each form's
 * link switches to the other form and runs that form's initializer.
 */
package com.mm.utils;

import TouchListeners.OnTouchlistener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.androidapp.LoginActivity;
import com.mm.androidapp.R;
import com.mm.async.ForgotMyPassword;
import com.mm.async.RegisterAsync;
import com.mm.async.SignInEmailAsync;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;

/**
 * Switches LoginActivity between its login buttons and the email sign-in and register forms.
 */
public class MyLoginLayoutChangeUtils {
	LoginActivity activity;
	/**
	 * True while the forms layer is hidden; every switch method updates it.
	 */
	public boolean isLoginAllViewShown = true;

	View formsView, signinView, registerView;
	EditText edtSignInEmail, edtSignInPassword, edtRegisterEmail, edtRegisterPassword;

	public MyLoginLayoutChangeUtils(LoginActivity activity) {
		this.activity = activity;
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Inflated without attaching, then added last, so the forms draw above the activity's own
		// layout.
		formsView = activity.getLayoutInflater().inflate(R.layout.layout_signin_signup_included, content, false);
		content.addView(formsView);
		signinView = formsView.findViewById(R.id.linSignInEmail);
		registerView = formsView.findViewById(R.id.linRegisterEmail);
		edtSignInEmail = (EditText) formsView.findViewById(R.id.edtSignInEmail);
		edtSignInPassword = (EditText) formsView.findViewById(R.id.edtSignInPassword);
		edtRegisterEmail = (EditText) formsView.findViewById(R.id.edtRegisterEmail);
		edtRegisterPassword = (EditText) formsView.findViewById(R.id.edtRegisterPassword);
		switchToLoginAll();
	}

	public void switchToLoginAll() {
		formsView.setVisibility(View.GONE);
		isLoginAllViewShown = true;
	}

	public void switchToEmail() {
		formsView.setVisibility(View.VISIBLE);
		signinView.setVisibility(View.VISIBLE);
		registerView.setVisibility(View.GONE);
		// The home back button is hidden whenever a form shows; switchToLoginAll does not make it
		// visible again.
		activity.findViewById(R.id.btn_back_home).setVisibility(View.GONE);
		isLoginAllViewShown = false;
	}

	public void switchToRegister() {
		formsView.setVisibility(View.VISIBLE);
		signinView.setVisibility(View.GONE);
		registerView.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.btn_back_home).setVisibility(View.GONE);
		isLoginAllViewShown = false;
	}

	public void InitalizeSigninLayout() {
		TextView btnSignIn = (TextView) formsView.findViewById(R.id.btnSignInEmail);
		TextView txtForgot = (TextView) formsView.findViewById(R.id.txtForgotPassword);
		TextView txtToRegister = (TextView) formsView.findViewById(R.id.txtGoToRegister);
		GlobalFunctions.setFont(activity, edtSignInEmail);
		GlobalFunctions.setFont(activity, edtSignInPassword);
		GlobalFunctions.setFontBold(activity, btnSignIn);
		GlobalFunctions.setFont(activity, txtForgot);
		GlobalFunctions.setFont(activity, txtToRegister);

		// The email field is filled with the last email used to log in.
		edtSignInEmail.setText(MyGenericApp.getInstance(activity).getLastLoggedInEmail());

		btnSignIn.setOnTouchListener(new OnTouchlistener(btnSignIn));
		btnSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = edtSignInEmail.getText().toString().trim();
				String password = edtSignInPassword.getText().toString();
				// With no network only a dialog is shown and nothing is stored. The email is
				// trimmed but the password is not, so a password of spaces counts as entered,
				// while an empty field makes the click do nothing.
				if (!GlobalFunctions.CheckNetwork(activity)) {
					GlobalFunctions.noInternetDialog(activity, v);
				} else if (!email.equals("") && !password.equals("")) {
					GlobalFunctions.hideKeyboard(activity);
					// Email and the Base64 of the password go into the user's Facebook id and
					// token fields, and they are committed before the sign-in task starts.
					MyUser.getInstance(activity).setFacebookId(email); // email is the login's id
					MyUser.getInstance(activity).setFacebookToken(GlobalFunctions.base64EncodingFor(password));
					MyUser.getInstance(activity).commitUser();
					new SignInEmailAsync(activity, false).execute();
				}
			}
		});

		txtForgot.setOnTouchListener(new OnTouchlistener(txtForgot));
		txtForgot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = edtSignInEmail.getText().toString().trim();
				// Needs only a non-empty email; unlike the sign-in button, there is no network
				// check here.
				if (!email.equals(""))
					new ForgotMyPassword(activity, email).execute();
			}
		});

		txtToRegister.setOnTouchListener(new OnTouchlistener(txtToRegister));
		txtToRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each switch runs the initializer again, which replaces the click listeners; text
				// already typed in the fields stays.
				switchToRegister();
				InitalizeRegisterLayout();
			}
		});
	}

	public void InitalizeRegisterLayout() {
		TextView btnRegister = (TextView) formsView.findViewById(R.id.btnRegisterEmail);
		TextView txtToSignIn = (TextView) formsView.findViewById(R.id.txtGoToSignIn);
		GlobalFunctions.setFont(activity, edtRegisterEmail);
		GlobalFunctions.setFont(activity, edtRegisterPassword);
		GlobalFunctions.setFontBold(activity, btnRegister);
		GlobalFunctions.setFont(activity, txtToSignIn);

		btnRegister.setOnTouchListener(new OnTouchlistener(btnRegister));
		btnRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = edtRegisterEmail.getText().toString().trim();
				String password = edtRegisterPassword.getText().toString();
				if (!GlobalFunctions.CheckNetwork(activity)) {
					GlobalFunctions.noInternetDialog(activity, v);
				} else if (!email.equals("") && !password.equals("")) {
					GlobalFunctions.hideKeyboard(activity);
					new RegisterAsync(activity, email, password).execute();
				}
			}
		});

		txtToSignIn.setOnTouchListener(new OnTouchlistener(txtToSignIn));
		txtToSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchToEmail();
				InitalizeSigninLayout();
			}
		});
	}

	/**
	 * This also clears the email that InitalizeSigninLayout filled in.
	 */
	public void resetEditTexts() {
		edtSignInEmail.setText("");
		edtSignInPassword.setText("");
		edtRegisterEmail.setText("");
		edtRegisterPassword.setText("");
	}
}
