/*
 * Shows coin packages in a panel that slides up, so the user can buy them in-app. The package list
 * is parsed from XML held in MyGenericApp, and the parsed packages go with the PurshaseClass
 * billing wrapper into CoinsAdapter. In onActivityResult the billing helper sees the result first.
 * A successful result with request code 1001 is then sent to VerifyPurchaseAsyncCoins along with
 * the public packageId field, and the result is also passed on to the Facebook session. Tapping
 * outside the panel or pressing back slides it down, and the activity finishes once that animation
 * ends.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.PurshaseClass;
import com.facebook.Session;
import com.mm.adapter.CoinsAdapter;
import com.mm.async.VerifyPurchaseAsyncCoins;
import com.mm.bean.MyGenericApp;
import com.mm.handler.PackagesHandler;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import org.json.JSONObject;

public class CoinsActivity extends Activity {

	CoinsActivity activity;
	RelativeLayout relOutside;
	public String offre;
	public String packageId;
	public String packageBundle;
	PurshaseClass Purchase;
	LinearLayout linAnimateCoins;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.coins_activity);
		
		LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
		
		activity = this;
		
		MyGenericApp.getInstance(activity).setBackFromProfile(true);
		
		linAnimateCoins = (LinearLayout) findViewById(R.id.linAnimateCoins);
		relOutside = (RelativeLayout) findViewById(R.id.relOutside);
		relOutside.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				activity.onBackPressed();
			}
			
		});
		
		Animation animSlideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up_pop_up);
		linAnimateCoins.startAnimation(animSlideUp);
		
		
		TextView txtCoins = (TextView)activity.findViewById(R.id.txtCoins);
		GlobalFunctions.setFont(activity, txtCoins);

		Purchase = new PurshaseClass(activity,false);
		
		ListView coinsList = (ListView) findViewById(R.id.coinsList);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
		
		// The true flag is passed to the handler. Parse failures are only printed, and the adapter
		// then gets whatever packages the handler had collected.
		PackagesHandler handler = new PackagesHandler(activity,true);
		try {
			Xml.parse(MyGenericApp.getInstance(activity).getCoinsPackages(), handler);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		// Parsing runs synchronously on this thread, so the spinner is hidden as soon as the list
		// data is ready.
		progressBar.setVisibility(View.GONE);
		
		CoinsAdapter adapter = new CoinsAdapter(activity, handler.Packages,Purchase);
		coinsList.setAdapter(adapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String purchaseData;
		String signature;

		// Pass on the activity result to the helper for handling
		if(!Purchase.mHelper.handleActivityResult(requestCode, resultCode, data))
		{
			// not handled by the billing helper
			super.onActivityResult(requestCode, resultCode, data);
		}

		// Only request code 1001 with non-null data is read here. An exception anywhere in this
		// block is printed, and nothing is verified.
		if(requestCode==1001 && data!= null )
		{
			try {

				purchaseData = data.getStringExtra(StringDecryptor.decrypt(""));
				signature = data.getStringExtra(StringDecryptor.decrypt(""));

				if(resultCode==RESULT_OK) {
					try {
						JSONObject jo = new JSONObject(
								purchaseData);
						String purchaseJsonValue = jo
								.getString(StringDecryptor.decrypt(""));
						// An empty signature skips verification. Otherwise the full purchase JSON,
						// the value extracted from it, the current packageId and the signature are
						// sent to the verifier.
						if (!signature.equals("")) {
							new VerifyPurchaseAsyncCoins(activity,jo
									.toString(), purchaseJsonValue, packageId, signature).execute();
						}
					}
					catch(Exception ex ) {
						ex.printStackTrace();
					}
				}
			}catch(Exception ex){ ex.printStackTrace();}

		}

		try {
			// Any exception from passing the result to the session is printed and ignored, so
			// billing handling above is not affected.
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}catch(Exception ex) { ex.printStackTrace();}
	}
	@Override
	public void onBackPressed()
	{
		// finish() waits for the slide-down to end so the panel visibly leaves. Setting it to GONE
		// first keeps it from being drawn back at its resting position before the activity closes.
		Animation animSlideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down_pop_up);
		animSlideUp.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) { }
			
			@Override
			public void onAnimationRepeat(Animation animation) { }
			
			@Override
			public void onAnimationEnd(Animation animation) {
				linAnimateCoins.setVisibility(View.GONE);
				activity.finish();
			}
		});
		linAnimateCoins.startAnimation(animSlideUp);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// The flag is true while this screen is paused and is cleared again in onResume.
		MyGenericApp.getInstance(activity).setPushInternal(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		GlobalFunctions.sendGoogleAnalytic(activity,StringDecryptor.decrypt(""));
		MyGenericApp.getInstance(activity).setPushInternal(false);
		
		MMApplication.logCrashes(StringDecryptor.decrypt(""));
	}
}
