/*
 * Shows the premium offer screen: a pager of feature pages with a caption and dot indicator, a
 * list of purchasable packages loaded from XML in the background, and a Facebook friend invite
 * that can earn a free week. onCreate wires the views, creates the billing helper and starts
 * parsePackages, whose onPostExecute reveals and slides up the hidden panel. Billing results and
 * Facebook login or permission results both come back through onActivityResult. The activity,
 * Purchase and republish fields are shared: the first two are set in onCreate, and republish links
 * a permission request in inviteInsta to a later rerun of that method.
 */
package com.mm.androidapp;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.PurshaseClass;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;
import com.mm.adapter.PremiumPagerAdapter;
import com.mm.adapter.PurchaseAdapter;
import com.mm.async.VerifyPurchaseAsync;
import com.mm.async.getFreeWeekAsync;
import com.mm.bean.MyGenericApp;
import com.mm.handler.PackagesHandler;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.SocialMedia;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PremiumActivity extends Activity{
	/**
	 * Set to this in onCreate; every inner class and helper call uses it, so nothing here works
	 * before onCreate has run.
	 */
	PremiumActivity activity;
	LinearLayout linAnimatePremium;
	RelativeLayout relOutside;
	TextView  txtPager;
	ProgressBar pbarAnimate;
	ViewPager pagerPremium;
	CirclePageIndicator premiumPagerIndicator;
	ImageView leftPremiumPager,rightPremiumPager;
	public String offre = "";
	
	/**
	 * Created in onCreate before parsePackages starts, because its onPostExecute hands this object
	 * to PurchaseAdapter and onActivityResult asks its mHelper to handle billing results first.
	 */
	PurshaseClass Purchase;
	/**
	 * Passed, together with the sku and token from the billing result, to VerifyPurchaseAsync.
	 */
	public String packageId = "";
	public String packageBundle = "";
    /**
     * Set once inviteInsta has asked for an extra read permission; onActivityResult checks it
     * after a RESULT_OK for request 1001 and reruns inviteInsta.
     */
    boolean republish=false; 
	/**
	 * Invites through the existing Facebook session. If the helper reports no open session, it
	 * clicks a new LoginButton in code to start login and marks a pending reauthorization.
	 * Otherwise, if an active session exists, it opens the requests dialog. With neither, it only
	 * sets the pending flag.
	 */
	public void invite(){
		// All callbacks are empty; the subclass is needed only for isSessionOpened, authButton and
		// pendingRequestReauthorization.
		SocialMedia mFbHelper=new SocialMedia() {
			
			@Override
			public void onUserPhotosRecieved(Response response) {
				
			}
			
			@Override
			public void onUserInfoRecieved(GraphUser user, Response response) {
				
			}
			
			@Override
			public void onUserImagesRecieved() {
				
			}
			
			@Override
			public void onUserAlbumsRecieved(Response response) {
				
			}
			
			@Override
			public void onSessionStateChanged(Session session, SessionState state,
					Exception exception) {
				
			}
			
			@Override
			public void onRequestSent() {
				
			}
            
			@Override
			public void onRequestCanceled() {
				
			}
			
			@Override
			public void onRateApp() {
				
			}
			
			@Override
			public void onFacebookShareError(String error) {
				
			}
			
			@Override
			public void onFacebookShare(String id) {
				
			}
			
			@Override
			public void onNetworkError() {
				
			}
			
			@Override
			public void wrongUser() {
				
			}
			@Override
			public void OnReceiveFriends(String data, int code) {}
			@Override
			public void OnReceiveAllFriends(JSONArray friends,int code) {}
		};
		
	    if(!mFbHelper.isSessionOpened()){
	    	mFbHelper.authButton=new LoginButton(activity);
			mFbHelper.authButton.performClick();
			mFbHelper.pendingRequestReauthorization=true;
	    }
	    else if(Session.getActiveSession()!=null)
		{
			// Three dialog parameters under keys from StringDecryptor; two of them carry the
			// invite title resource.
			Bundle data = new Bundle();
			data.putString(StringDecryptor.decrypt(""), activity.getResources().getString(R.string.fb_title_Invite));
			data.putString(StringDecryptor.decrypt(""), activity.getResources().getString(R.string.fb_title_Invite));
			data.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
		    new WebDialog.RequestsDialogBuilder(activity,
		         Session.getActiveSession(), data)
		         .setOnCompleteListener(new WebDialog.OnCompleteListener() {

					@Override
					public void onComplete(Bundle values, FacebookException error) {
						
								
							// keySet().size()-1 counts every returned key but one. With 31 keys
							// the count is 30, so getFreeWeekAsync runs. With 20 keys it is 19, so
							// a toast asks for more and invite() reopens the dialog.
							if ((error == null) && values.getString(TextDecryptor.decrypt(""))!= null) {
								if(values.keySet().size()-1>=30)
								{
									new getFreeWeekAsync(activity).execute();
								  }
								  else
								  {
									  Toast.makeText(activity, activity.getString(R.string.app_code_move_more), Toast.LENGTH_SHORT).show(); 
									  invite();
								  }

							}
						
					}
				 
				 })
		         .build()
		         .show();
		}
		else  {
			mFbHelper.pendingRequestReauthorization=true;
		}
	}
	/**
	 * Runs on the UI thread. It first closes any open session and clears its token, so each call
	 * starts a new login through openActiveSession with the login UI allowed.
	 */
	public void inviteInsta(){
		  activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// start Facebook Login
					if(Session.getActiveSession()!=null)
					{
						if(Session.getActiveSession().isOpened())
						{
							Session.getActiveSession().closeAndClearTokenInformation();  
						}
					}
					
		    		Session.openActiveSession(activity, true, new Session.StatusCallback() {
		         		
		    			@Override
		    			public void call(Session session, SessionState state, Exception exception) {
		    				// The status callback can fire for several state changes; only an
		    				// opened session goes on to build the dialog.
		    				if (session != null && session.isOpened()) {
		    					 Bundle data = new Bundle();
		    					 data.putString(StringDecryptor.decrypt(""), activity.getResources().getString(R.string.fb_title_Invite));
		    					 data.putString(StringDecryptor.decrypt(""), activity.getResources().getString(R.string.fb_title_Invite));
		    					 data.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
				    					
		    					        List<String> fbPerm = session.getPermissions();		    				       
		    					     
		    				    		
		    				    		// The dialog opens only when the session already holds the
		    				    		// one required permission; otherwise the else branch
		    				    		// requests it.
		    				    		if(isSubsetOf(Arrays.asList(new String[]{StringDecryptor.decrypt("")}), fbPerm)){
				    					  new WebDialog.RequestsDialogBuilder(activity,
				    					         Session.getActiveSession(), data)
				    					         .setOnCompleteListener(new WebDialog.OnCompleteListener() {

				    								@Override
				    								public void onComplete(Bundle values, FacebookException error) {
				    									// A user cancel is ignored silently; any other error
				    									// is only printed.
				    									if(error!=null) {
				    										if ((error instanceof FacebookOperationCanceledException)) {
				    											
				    										     
				    										    } else {
				    										            error.printStackTrace();
				    										    }
				    										
				    									}else if ( values.getString(StringDecryptor.decrypt(""))!= null) {
															
															  // Same threshold as in invite(): 30 or more counted
															  // keys earn the free week, fewer show the toast and
															  // restart inviteInsta, which logs in again.
															  if(values.keySet().size()-1>=30)
															  {
																  new getFreeWeekAsync(activity).execute();
															  }
															  else
															  {
																  Toast.makeText(activity, activity.getString(R.string.app_code_move_more), Toast.LENGTH_SHORT).show();
																  inviteInsta();
															  }

												} 
				    								}
				    								 
				    								
				    								 
				    								 })
				    					         .build()
				    					         .show();
		    				    		}
		    				    		else
		    				    		{
		    				    			
		    				    			// The permission result comes back through
		    				    			// onActivityResult, which passes it to the active
		    				    			// session.
		    				    			session.requestNewReadPermissions(new Session.NewPermissionsRequest(activity, Arrays.asList(new String[]{StringDecryptor.decrypt("")})));
		    				    			republish=true;
		    				    		}
		    				    		
		    				    		
			    				}
		    		
		    				
		    					
		    			}
		    			});
				
				
					
					
					}
				});
		  
		  
		  
		  }
	/**
	 * Returns true when every element of subset is found by contains in superset; an empty subset
	 * gives true.
	 */
	protected boolean isSubsetOf(Collection<String> subset,
    Collection<String> superset) {
    for (String string : subset) {
    if (!superset.contains(string)) {
    return false;
    }
    }
    return true;
    }
	

	/**
	 * Parses the package XML from MyGenericApp off the main thread, then fills the list. Parse
	 * exceptions are printed and swallowed, and the returned result is always null and unused.
	 */
	class parsePackages extends AsyncTask<Object, Object, Object>{
		ListView lst;
		ProgressBar pbar;
		PackagesHandler handler;
		public parsePackages(ListView lst,ProgressBar pbar){
			this.lst=lst;
			this.pbar=pbar;
		}
		@Override
		protected Object doInBackground(Object... arg0) {
			try{
			handler=new PackagesHandler(activity, false);
			Xml.parse(MyGenericApp.getInstance(activity).getPackages(), handler);
			}catch(Exception e){e.printStackTrace();}
			return null;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// Hides both progress bars and shows the panel with slide_up; from here onBackPressed
			// takes its animated path.
			pbar.setVisibility(View.GONE);
			linAnimatePremium.setVisibility(View.VISIBLE);
			pbarAnimate.setVisibility(View.GONE);
			linAnimatePremium.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up));
			lst.setAdapter(new PurchaseAdapter(activity, handler.Packages, Purchase));
			
			
		}
		@Override
		protected void onPreExecute() {
			pbar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}
		
	}


	/**
	 * Every result goes through three steps in order: the billing helper, the purchase branch for
	 * request 1001, and then the Facebook session. The last call sits in a try because the active
	 * session can be null.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		super.onActivityResult(requestCode, resultCode, data);
		if (!Purchase.mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
		// The purchase JSON and the signature are read from intent extras under keys from
		// StringDecryptor; a JSON parse failure is printed and skipped.
		if(requestCode == 1001 && data!=null){	
		try{
				    String resultJson = data.getStringExtra(StringDecryptor.decrypt(""));
				    String sig = data.getStringExtra(StringDecryptor.decrypt(""));
				if (resultCode == Activity.RESULT_OK) {
					try {
						JSONObject jo = new JSONObject(resultJson);
						final String sku = jo.getString(StringDecryptor.decrypt(""));
						final String token = jo.getString(StringDecryptor.decrypt(""));
						// Server verification starts only when the signature is not empty.
						if(!sig.equals("")){
                        new VerifyPurchaseAsync(activity,sku,token,true, packageId, packageBundle).execute();
						}
						if(republish){
							inviteInsta();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		}catch(Exception e){e.printStackTrace();}
		}//if request code
		try{
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}catch(Exception e){
	    	e.printStackTrace();
	    }
	}
	/**
	 * If the panel is still hidden because packages have not loaded, finish() is called at once.
	 * Otherwise the slide_down animation runs, and its end hides the panel and finishes.
	 */
	@Override
	public void onBackPressed() {
		if(linAnimatePremium.getVisibility()==View.GONE){
			activity.finish();
		}
		Animation anim=AnimationUtils.loadAnimation(activity, R.anim.slide_down);
		 anim.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					linAnimatePremium.setVisibility(View.GONE);
					activity.finish();
				}
			});
		linAnimatePremium.startAnimation(anim);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_premium);
		// Must be assigned before the listeners and tasks below, which all read it.
		activity=this;
		MyGenericApp.getInstance(activity).setBackFromProfile(true);
		linAnimatePremium=(LinearLayout)findViewById(R.id.linAnimatePremium);
		relOutside=(RelativeLayout)findViewById(R.id.relOutside);
		pbarAnimate=(ProgressBar)findViewById(R.id.pbarAnimate);
		// A tap outside the panel acts like the back button.
		relOutside.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.onBackPressed();				
			}
		});
		pagerPremium=(ViewPager)findViewById(R.id.pagerPremium);
		txtPager=(TextView)findViewById(R.id.txtPager);
	    rightPremiumPager=(ImageView)findViewById(R.id.rightPremiumPager);
	    leftPremiumPager=(ImageView)findViewById(R.id.leftPremiumPager);
		// Stays hidden until parsePackages completes.
		linAnimatePremium.setVisibility(View.GONE);
		pagerPremium.setAdapter(new PremiumPagerAdapter(activity));
		// Keeps up to two pages on each side of the current one alive.
		pagerPremium.setOffscreenPageLimit(2);
		premiumPagerIndicator = (CirclePageIndicator) findViewById(R.id.indicatorPremiumPager);
		premiumPagerIndicator.setViewPager(pagerPremium);
		premiumPagerIndicator.setFillColor(getResources().getColor(R.color.Gold));
		// Moves the pager through the indicator while the current item is 2 or less.
		rightPremiumPager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					try{
						if(pagerPremium.getCurrentItem() <= 2){
							premiumPagerIndicator.setCurrentItem(pagerPremium.getCurrentItem()+1);
						}
				    }catch(Exception e){e.printStackTrace();}
				
			}
		});
		// The left arrow stops at page 0.
		leftPremiumPager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					if(pagerPremium.getCurrentItem() != 0){
						premiumPagerIndicator.setCurrentItem(pagerPremium.getCurrentItem()-1);
					}
			    }catch(Exception e){e.printStackTrace();}
			}
		});
		// Registered on the indicator because setViewPager made the indicator the pager's
		// listener, and it forwards page events here.
		premiumPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				// Only positions 0 to 2 have captions; any other position leaves the text
				// unchanged.
				switch (pos) {
				case 0:
					txtPager.setText(activity.getResources().getString(R.string.app_code_home));
					break;
				case 1:
					txtPager.setText(activity.getResources().getString(R.string.app_code_out));
					break;
				case 2:
					txtPager.setText(activity.getResources().getString(R.string.app_code_send));
					break;
				default:
					break;
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		TextView txtPremiumBy=(TextView)activity.findViewById(R.id.txtPremiumBy);
		GlobalFunctions.setFont(activity, txtPremiumBy);
		GlobalFunctions.setFont(activity, txtPager);
		Purchase=new PurshaseClass(activity,true);
		TextView txtMonth=(TextView)activity.findViewById(R.id.txtMonth);
		GlobalFunctions.setFont(activity, txtMonth);
		
		ListView lst = (ListView)findViewById(R.id.listPackages);
		ProgressBar pbar = (ProgressBar) findViewById(R.id.pbarPackages);
		// Runs after Purchase exists, since the adapter built in onPostExecute needs it.
		new parsePackages(lst,pbar).execute();
		RelativeLayout inviteFrds=(RelativeLayout)findViewById(R.id.inviteFrds);
		// The invite entry is hidden when either stored app value equals its value from
		// TextDecryptor.
		if(MyGenericApp.getInstance(activity).getHasUsedFree().equals(TextDecryptor.decrypt("")) || MyGenericApp.getInstance(activity).getShowInvite().equals(TextDecryptor.decrypt("")))
		{
			inviteFrds.setVisibility(View.GONE);	
		}
		// Login types other than 1, 2 and 3 make the click do nothing.
		inviteFrds.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// login type 1 invites through the current Facebook session, types 2 and 3 open a new one
				if(MyGenericApp.getInstance(activity).getLoginType()==1)
				{

					invite();
				}
				else if(MyGenericApp.getInstance(activity).getLoginType()==2 || MyGenericApp.getInstance(activity).getLoginType()==3)
				{
				  inviteInsta();
				}
			
			}
		});
	 
	  
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// The flag is true while this screen is paused and false while it is resumed.
		MyGenericApp.getInstance(activity).setPushInternal(true);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reports a screen name to analytics and records a crash log tag on every resume.
		GlobalFunctions.sendGoogleAnalytic(activity, StringDecryptor.decrypt(""));
		MyGenericApp.getInstance(activity).setPushInternal(false);
		
		MMApplication.logCrashes(StringDecryptor.decrypt(""));
	}

	

}
