package com.mm.async;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.widget.Toast;

import com.mm.androidapp.LoginActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.LoginHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.VerificationEmailUtils;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * Email sign-in with the email and password kept in MyUser.
 */
public class SignInEmailAsync extends AsyncTask<Object,Object,Object>
{
	String response;
	LoginActivity activity;
	boolean isNewAccount;
	ProgressDialog dialog;

	public SignInEmailAsync(LoginActivity activity,boolean isNewAccount)
	{
		this.activity=activity;
		this.isNewAccount=isNewAccount;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		Exception result=null;

		try
		{
			MyUser user=MyUser.getInstance(activity);

			MultipartEntity postParams=new MultipartEntity();

			postParams.addPart(StringDecryptor.decrypt(""),
					new StringBody(MyGenericApp.getInstance(activity).getLanguageId()+"", Charset.forName(StringDecryptor.decrypt(""))));

			postParams.addPart(StringDecryptor.decrypt(""),
					new StringBody(activity.getResources().getString(R.string.valid),
							Charset.forName(StringDecryptor.decrypt(""))));

			postParams.addPart(StringDecryptor.decrypt(""),
					new StringBody(user.getFacebookId(),
							Charset.forName(StringDecryptor.decrypt(""))));

			postParams.addPart(StringDecryptor.decrypt(""),
					new StringBody(user.getFacebookToken(),
							Charset.forName(StringDecryptor.decrypt(""))));

			response=GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()+activity.getResources().getString(R.string.link_signin_email), postParams);
		}

		catch(Exception e)
		{
			result=e;

			e.printStackTrace();

			response=StringDecryptor.decrypt("");

			if(!activity.isFinishing())
			{
				activity.runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						AlertDialog.Builder build=new AlertDialog.Builder(activity);

						build.setMessage(StringDecryptor.decrypt(""));

						build.setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialogInterface, int which)
							{
								dialogInterface.dismiss();

								new SignInEmailAsync(activity, isNewAccount).execute();
							}
						});

						build.setNegativeButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialogInterface, int which)
							{
								dialogInterface.dismiss();
							}
						});

						build.create().show();
					}

				});
			}
		}

		return result;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);

		try
		{
			dialog.dismiss();

			byte[] iv=new byte[16];

			byte[] toDecrypt=Base64.decode(response, Base64.DEFAULT);

			byte[] securityKey=activity.getResources().getString(R.string.security_key).getBytes(StringDecryptor.decrypt(""));

			response=new String(AES256Cipher.AES_Decode(iv, securityKey, toDecrypt),StringDecryptor.decrypt(""));

			LoginHandler handler=new LoginHandler();

			Xml.parse(response, handler);

			if(handler.id.equals("")) //wrong email or password
			{
				Toast.makeText(activity, activity.getResources().getString(R.string.email_invalid), Toast.LENGTH_SHORT).show();
			}

			else //signed in
			{
				MyUser.getInstance(activity).setId(handler.id);

				MyUser.getInstance(activity).commitUser();

				MyGenericApp.getInstance(activity).setLastLoggedInEmail(MyUser.getInstance(activity).getFacebookId());

				MyGenericApp.getInstance(activity).setHasRegistered(true);

				VerificationEmailUtils.getInstance(activity).setIsVerified(handler.isVerified);

				if(isNewAccount)
					VerificationEmailUtils.getInstance(activity).setHasSentVerification(false);

				MyGenericApp.getInstance(activity).setLoginType(3);

				new UpdateUserAsync(activity, null).execute();
			}
		}

		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();

		dialog=ProgressDialog.show(activity, "", activity.getResources().getString(R.string.please_wait), true);

		dialog.setCanceledOnTouchOutside(false);

		dialog.setCancelable(false);
	}
}
