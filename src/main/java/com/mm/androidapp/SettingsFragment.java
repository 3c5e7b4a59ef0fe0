/*
 * Shows and edits the user's settings: discovery, search distance and its unit, the two
 * notification toggles and the language, plus links for contact, terms, privacy, account deletion
 * and logout. onCreateView loads the stored values from the MyUser and MyGenericApp singletons
 * into the widgets, hides the host activity's header, tab layout and tab icons, and wires the
 * listeners. Most listeners only set `changed` and stage the distance and unit in fields. Nothing
 * is written until backPress or saveChange shows a confirmation dialog and the user accepts; both
 * dialog outcomes then navigate through the host activity. The language spinner is the exception:
 * picking a different language applies it at once and restarts the activity.
 */
package com.mm.androidapp;

import TouchListeners.onTouchTextView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.mm.async.DeleteImagesEmail;
import com.mm.async.ResendVerification;
import com.mm.async.UpdateDiscoveryStatusAsync;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.SocialInsta;
import com.mm.utils.SocialMedia;
import com.mm.utils.VerificationEmailUtils;

/**
 * One onClick serves the checkboxes, unit buttons and link texts, all registered with `this` in
 * onCreateView.
 */
public class SettingsFragment extends Fragment 
       implements OnClickListener {
    /**
     * Cast from getActivity() in onCreateView; every other method uses it, so onCreateView must
     * have run first.
     */
    HomeActivity activity;
    MyUser user;
    View rootview;
    MyGenericApp myapp;
    ScrollView scrollSettings;
    /**
     * Set by checkbox clicks, unit buttons, seek bar progress and the discovery toggle; backPress
     * reads it to decide whether to ask before leaving.
     */
    public boolean changed = false;
    /**
     * Vertical offset that onCreateView scrolls to once the layout has been laid out.
     */
    int scrollposition = 0;
 
    CheckBox notification, notificationrequests,discovery; 
    SeekBar distanceSeekBar;
    TextView distanceProgress,logOut, deleteAccount,txtNot,termsService,privacyPolicy,contactUs,km,mi,txtversionname,txtVerification;
    AlertDialog.Builder builder;
    AlertDialog alert;
    /**
     * distanceTosave holds the raw seek bar progress as a string, whichever unit is shown, because
     * miles are converted only for the label. distanceunitTosave is the staged unit, written to
     * myapp only on save.
     */
    String distanceTosave,distanceunitTosave;

	int maxDistance;
    public final static String KEY_LANG_CODE = StringDecryptor.decrypt("");
    public final static String KEY_SELECTED_LANG = StringDecryptor.decrypt("");
    public final static String KEY_SCROLL_POS = StringDecryptor.decrypt("");
    /**
     * Language code read when the view is created; the spinner compares against it to tell a real
     * change from a repeat of the current language, and save paths write it back.
     */
    String langCode;
    /**
     * -1 means no index was chosen, so the spinner falls back to myapp.getLanguageId() - 1,
     * turning a 1-based id into a 0-based position.
     */
    int selectedLang = -1;
    RelativeLayout verification_layout;

    /**
     * Uppercases the first letter of each whitespace-separated word and leaves every other
     * character unchanged, so "acme x1" becomes "Acme X1". Null or empty input is returned as is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                // continue skips the append below, so the uppercased letter is not added a second
                // time.
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * If the model already starts with the manufacturer (case-sensitive), only the capitalized
     * model is returned, which avoids repeating the brand. Otherwise it returns the capitalized
     * manufacturer, a separator and the model as stored. Any exception yields "".
     */
    public static String getDeviceName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
                return capitalize(model);
            } else {
                return capitalize(manufacturer) + StringDecryptor.decrypt("") + model;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * Called by saveChange after its dialog closes. Main tabs 0 to 3 select browse, travel, friend
     * requests and friends list. Profile tabs 0 and 1 select profile and settings. Any other index
     * leaves the current fragment in place.
     */
    final void goToSelectedFragment(int index, boolean isTabProfile)
    {
    	if (isTabProfile==false)
    	{
	        switch (index) 
	        {
            case 0:
                activity.mTabImplement.setSelected(0);
        		activity.setSelectedBrowseTabs(0);
        		// Browse is shown by passing null, the same call backPress uses, and the header is
        		// reset to the browse title.
        		activity.changeFragment(null);
    			activity.changeTextHeader(activity.getResources().
    								      getString(R.string.browse), true, false);
                break;

            case 1:
                activity.mTabImplement.setSelected(1);
                activity.changeFragment(new TravelFragment());
                break;

            case 2:
                activity.mTabImplement.setSelected(2);
                activity.changeFragment(new FriendRequestListFragment());
                break;
                
            case 3:
                activity.mTabImplement.setSelected(3);
                activity.changeFragment(new MyFriendsListFragment(activity, false, activity.TextHeader, activity.searchimage));
                break;

	        }
	        
    	}
    	else
    	{
	        switch (index) 
	        {
	            case 0:
	            	activity.tabProfileSettings.setSelectedProfileSettingsTabs(0);
	        		activity.changeFragment(new ProfileFragment());
	                break;

	            case 1:
	            	activity.tabProfileSettings.setSelectedProfileSettingsTabs(1);
	        		// A new SettingsFragment is created, so it reloads from the stored values
	        		// rather than from this instance's staged fields.
	        		activity.changeFragment(new SettingsFragment());
	                break;
	        }
    	}
    }

    /**
     * Builds the email-verification prompt. The negative button, labelled verify now, starts
     * ResendVerification with the user's Facebook id. The positive button, labelled later, only
     * dismisses. Shown only from the verification banner, and only while no verification has been
     * sent.
     */
    final void implementResendListeners() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.verification_body));
        builder.setNegativeButton(activity.getResources().getString(R.string.verify_now),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new ResendVerification(activity, MyUser.getInstance(activity).getFacebookId()).execute();
                    }
                });
        builder.setPositiveButton(activity.getResources().getString(R.string.later),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Starts the activity again with its current intent right after finishing it, so the activity
     * is rebuilt and picks up the language just set.
     */
    final void restartActivity()
    {
		Intent intent = activity.getIntent();
		activity.finish();
		activity.startActivity(intent);
    }
    
    /**
     * With nothing changed it goes straight to the browse tab. Otherwise a non-cancelable dialog
     * forces a save or discard choice, and both choices end on the browse tab.
     */
    public void backPress() 
    {
        if (changed)
    	{
	        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	        builder.setMessage(getResources().getString(R.string.save_changes))
	        	   .setCancelable(false)
	        	   .setPositiveButton(getResources().getString(R.string.sure),
	                   new DialogInterface.OnClickListener() {
	                       @Override
                                   public void onClick(DialogInterface dialog, int id) {
	                    	   // Writes the checkbox state and the staged distance to the user and
	                    	   // commits before UpdateDiscoveryStatusAsync is started, so the task
	                    	   // gets the discovery value just set. Notification flags, unit and
	                    	   // langCode go to myapp.
	                    	   user.setDiscovery(discovery.isChecked() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
	                    	   user.setDistance(distanceTosave);
	                    	   user.commitUser();
	                    	   myapp.setNotificationMessagesEnabled(notification.isChecked());
	                    	   myapp.setNotificationRequestsEnabled(notificationrequests.isChecked());
	                	       myapp.setDistanceUnit(distanceunitTosave);
	                	       myapp.setLanguage(activity, langCode);
	                	    	new UpdateDiscoveryStatusAsync(activity, user.getDiscovery()).execute();
                		       activity.mTabImplement.setSelected(0);
               		           activity.changeFragment(null);
	                	       LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
        	               }
	               })
	               .setNegativeButton(getResources().getString(R.string.cancel),
	                   new DialogInterface.OnClickListener() {
		                   @Override
		                       public void onClick(DialogInterface dialog, int id) {
		                           // Discard writes none of the staged values; it only reapplies
		                           // the stored language before leaving.
		                           myapp.setLanguage(activity, myapp.getLanguage());
	                		       activity.mTabImplement.setSelected(0);
               		           	   activity.changeFragment(null);
		                       }
		               });
	        AlertDialog alert = builder.create();
	        alert.show();
    	}
    	else
    	{
	        activity.mTabImplement.setSelected(0);
	        activity.changeFragment(null);
    	}
    }
    
    /**
     * Checkbox clicks only set the flag, because their checked state is read when a save dialog is
     * accepted.
     */
    @Override
    public void onClick(View view) 
    {
    	switch (view.getId()) 
    	{
		    case R.id.checkBox2:
				changed = true;
				break;
				
		    case R.id.checkBox3:
				changed = true;
				break;
				
		    case R.id.textViewMile:
		    	changed = true;
    			// View.setBackground exists only from API 16; older releases need the deprecated
    			// setBackgroundDrawable.
    			if (Build.VERSION.SDK_INT < 16) 
    			{
    				// The clicked button gets the nofrate drawable and the other one the plain
    				// gradient, the same pairing onCreateView applies for the stored unit.
    				km.setBackgroundDrawable(getResources().getDrawable(R.drawable.aqua_gradient));			    
    			} 
    			else 
    			{
    				km.setBackground(getResources().getDrawable(R.drawable.aqua_gradient));
    			}
    			if (Build.VERSION.SDK_INT < 16) 
    			{
    				mi.setBackgroundDrawable(getResources().getDrawable(R.drawable.aqua_gradient_nofrate));			    
    			} 
    			else 
    			{
    				mi.setBackground(getResources().getDrawable(R.drawable.aqua_gradient_nofrate));
    			}
    			distanceunitTosave = StringDecryptor.decrypt("");
    			// Moving to 1 and back forces onProgressChanged to run (a SeekBar notifies only on
    			// a real change), so the label is redrawn in the new unit and distanceTosave is
    			// refreshed.
    			int prog = distanceSeekBar.getProgress();
    			distanceSeekBar.setProgress(1);
    			distanceSeekBar.setProgress(prog);
		    	break;
			    
		    case R.id.textViewKm:
		    	changed = true;
    			if (Build.VERSION.SDK_INT < 16) 
    			{
    				mi.setBackgroundDrawable(getResources().getDrawable(R.drawable.aqua_gradient));			    
    			} 
    			else 
    			{
    				mi.setBackground(getResources().getDrawable(R.drawable.aqua_gradient));
    			}
    			if (Build.VERSION.SDK_INT < 16) 
    			{
    				km.setBackgroundDrawable(getResources().getDrawable(R.drawable.aqua_gradient_nofrate));			    
    			} 
    			else 
    			{
    				km.setBackground(getResources().getDrawable(R.drawable.aqua_gradient_nofrate));
    			}
    			distanceunitTosave = StringDecryptor.decrypt("");			    
    			int prog1 = distanceSeekBar.getProgress();
    			distanceSeekBar.setProgress(1);
    			distanceSeekBar.setProgress(prog1);
    			break;
		    	
		    case R.id.contactus:
		    	// The mail body is built from the user's first name, the device name and the OS
		    	// release. If reading the release throws, that part stays "". The other two
		    	// shareEmail arguments are passed empty.
		    	String userId = MyUser.getInstance(activity).getFirstName();
		    	String appVersion = "";
		    	try 
		    	{
		    		appVersion = StringDecryptor.decrypt("") + Build.VERSION.RELEASE;
				} 
		    	catch (Exception e) 
		    	{
					e.printStackTrace();
				}
		    	String deviceName = getDeviceName();

		    	String desc = StringDecryptor.decrypt("")+userId+StringDecryptor.decrypt("")+deviceName+StringDecryptor.decrypt("")+appVersion;
		        GlobalFunctions.shareEmail(activity, "", desc,"" );
		    	break;
		    	
		    case R.id.termsService:
				// Opens WebViewActivity with the terms URL from resources and an integer extra of
				// 2; the privacy link uses the same keys with 3.
				Intent intent1 = new Intent(activity, WebViewActivity.class); 
				intent1.putExtra(StringDecryptor.decrypt(""), getResources().getString(R.string.terms_of_service_url));
				intent1.putExtra(StringDecryptor.decrypt(""), 2);
				activity.startActivity(intent1);
		    	break;
		    
		    case R.id.privacyPolicy:
				Intent intent2 = new Intent(activity, WebViewActivity.class); 
				intent2.putExtra(StringDecryptor.decrypt(""), getResources().getString(R.string.privacy_url));
				intent2.putExtra(StringDecryptor.decrypt(""),3);
				activity.startActivity(intent2);
	    		break;

		    	
		    // Only the positive button acts: it logs a crash breadcrumb and starts
		    // DeleteImagesEmail. The later button only closes the dialog.
		    case R.id.deleteAccount:
    			builder = new AlertDialog.Builder(activity);
                builder.setMessage(getResources().getString(R.string.are_u_sure)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.sure),  new DialogInterface.OnClickListener() {
                	   public void onClick(DialogInterface dialog, int id) {
                		   MMApplication.logCrashes(StringDecryptor.decrypt(""));
                		   new DeleteImagesEmail(activity).execute();
                		   
                		   
                	   }
                   })
                   .setNegativeButton(getResources().getString(R.string.later), new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                       }
                   });
	           alert = builder.create();
	           alert.show();
	           break;
		    	
		    	
		    // Before logging out, all five image slots are cleared and the user is committed.
		    // Login type 1 calls the Facebook logout with true. Type 2 calls it with false and
		    // then logs out of SocialInsta. Type 3 calls it with false, resets the type to 1 and
		    // relaunches SplashActivity. Any other type only clears the images.
		    case R.id.logOut:
                builder = new AlertDialog.Builder(activity);
                builder.setMessage(getResources().getString(R.string.log_out)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.sure),  new DialogInterface.OnClickListener() {
                	   public void onClick(DialogInterface dialog, int id) {
                		   MMApplication.logCrashes(StringDecryptor.decrypt(""));
                		   MyUser myuser=MyUser.getInstance(activity);
                		   
                		   myuser.setImage1("");
                	       myuser.setImage2("");
                		   myuser.setImage3("");
                		   myuser.setImage4("");
                		   myuser.setImage5("");
                		   myuser.commitUser();
                		   int loginType =  MyGenericApp.getInstance(activity).getLoginType();
						   if(loginType == 1){
							   SocialMedia.callFacebookLogout(activity,true);
						   }else if(loginType == 2){         		       	   
							   SocialMedia.callFacebookLogout(activity, false);
							   SocialInsta instaLogin = new SocialInsta(activity);
							   instaLogin.logout(activity,true);
						   }else if(loginType == 3){
							   SocialMedia.callFacebookLogout(activity, false);
							   MyGenericApp.getInstance(activity).setLoginType(1);
							   Intent i = new Intent(activity, SplashActivity.class);  
			                   // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot
			                   // return to the logged-in screens; finish closes this activity as
			                   // well.
			                   i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
						       activity.startActivity(i); 
						       activity.finish();
						   }
                		       
                	       }
                   })
                   .setNegativeButton(getResources().getString(R.string.later), new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                       }
                   });
	           alert = builder.create();
	           alert.show();
	           break;
    	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        rootview = inflater.inflate(R.layout.settings_layout, container, false);
        // Hosting this fragment in anything other than HomeActivity throws ClassCastException
        // here, outside the try block below.
        activity = (HomeActivity) getActivity();
        // Any exception in setup is printed and the view built so far is still returned, so later
        // widgets may stay unwired.
        try 
        {
                LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
                MMApplication.logCrashes(StringDecryptor.decrypt(""));
        	    langCode =  MyGenericApp.getInstance(activity).getLanguage();
        	    
        	    scrollSettings = (ScrollView) rootview.findViewById(R.id.scrollSettings);
        	    

    	        // hide the tab bar icons while the settings are shown
    	    	final ImageView browseIcon = (ImageView) activity.findViewById(R.id.browseIcon);
    	    	final ImageView travelIcon = (ImageView) activity.findViewById(R.id.travelIcon);
    	    	final ImageView favouriteIcon = (ImageView) activity.findViewById(R.id.favouriteIcon);
    	    	final ImageView chatsIcon = (ImageView) activity.findViewById(R.id.chatsIcon);
    	    	final ImageView editProfileIcon = (ImageView) activity.findViewById(R.id.editProfileIcon);
    	    	final ImageView settingsIcon = (ImageView) activity.findViewById(R.id.settingsIcon);
    	    	txtVerification = (TextView)rootview.findViewById(R.id.txtVerfiy);
    	    	verification_layout = (RelativeLayout) rootview.findViewById(R.id.emailVerification_layout);
    	    	GlobalFunctions.setFont(activity, txtVerification);
    	    	// The verification banner appears only for login type 3 when the stored verified
    	    	// flag does not match the expected value.
    	    	if(MyGenericApp.getInstance(activity).getLoginType() == 3){
           		 if(!VerificationEmailUtils.getInstance(activity).getIsVerified().equals(StringDecryptor.decrypt(""))){
           			
           			verification_layout.setVisibility(View.VISIBLE);
           		 } else {
           			 verification_layout.setVisibility(View.GONE);
           		 }
           	   } else {
           		 verification_layout.setVisibility(View.GONE);
           	   }
    	    	// Once a verification has been sent, taps on the banner do nothing.
    	    	verification_layout.setOnClickListener(new OnClickListener(){

    	    		@Override
    	    		public void onClick(View view) {
    	    			if(!VerificationEmailUtils.getInstance(activity).getHasSentVerification()){
   	                        implementResendListeners();
   	                    }
   	                }
    	    	});
    	    	settingsIcon.setVisibility(View.GONE);
	    	    editProfileIcon.setVisibility(View.GONE);
    	    	chatsIcon.setVisibility(View.GONE);
	            favouriteIcon.setVisibility(View.GONE);
	    	    travelIcon.setVisibility(View.GONE);
	    	    browseIcon.setVisibility(View.GONE);

    	    	txtversionname =  (TextView)rootview.findViewById(R.id.txtversionname);
    	    	GlobalFunctions.setFont(activity, txtversionname);
    	    	// Fallback label used if the package lookup below throws.
    	    	String version = StringDecryptor.decrypt("");
    	    	try 
    	    	{
    	    		version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0 ).versionName;
				} 
    	    	catch (Exception e) 
    	    	{
					e.printStackTrace();
				}
    	    	txtversionname.setText(activity.getResources().getString(R.string.version) + StringDecryptor.decrypt("") + version);
    	    	
		    	// The staged values start from the stored ones, so saving without touching the
		    	// distance or unit writes back the same values.
		    	user = MyUser.getInstance(activity);
		    	myapp = MyGenericApp.getInstance(activity);
		    	distanceTosave = user.getDistance();
		    	distanceunitTosave =  myapp.getDistanceUnit();
		    	
                
		    	txtNot =  (TextView)rootview.findViewById(R.id.textView6);
		    	GlobalFunctions.setFont(activity, txtNot);
		    	
		    	distanceProgress =  (TextView)rootview.findViewById(R.id.distanceinmile);
		    	discovery = (CheckBox) rootview.findViewById(R.id.checkBox1);
		    	distanceSeekBar = (SeekBar) rootview.findViewById(R.id.seekBar1);
		    	
		    	// Posting delays the scroll until after layout; before layout the ScrollView's
		    	// child has no height and scrollTo would be clamped to 0.
		    	scrollSettings.post(new Runnable() 
		    	{
					
					@Override
					public void run() 
					{
				    	scrollSettings.scrollTo(0, scrollposition);
		    			
					}
				});
		    	
		    	
		    	// Progress is always kilometres from 0 to 160. The mile label shows the truncated
		    	// conversion: 100 km shows 62 mi (100 × 0.621371 = 62.14), and 160 km shows 99 mi.
		    	distanceSeekBar.setMax(160);
		    	if (user.getDiscovery().equals(StringDecryptor.decrypt(""))) 
		    	{
			    	discovery.setChecked(true);
					
		    	}
		    	// An empty stored distance becomes 0. A non-numeric value throws
		    	// NumberFormatException, which the outer catch swallows, skipping the rest of
		    	// setup.
		    	int p = (user.getDistance().equals("")) ? 0 : Integer.valueOf(user.getDistance());
		    	
		    	if (MyGenericApp.getInstance(activity).getDistanceUnit().equals(StringDecryptor.decrypt(""))) 
                {
                    Double miles = Double.valueOf(p) * 0.621371;
                    distanceProgress.setText(miles.intValue() + StringDecryptor.decrypt("")
                            + activity.getResources().getString(R.string.distance_mile_hp));
                }
                else 
                {
                    // The km label shows the stored string directly rather than p, so an empty
                    // distance shows only the unit text.
                    distanceProgress.setText(user.getDistance() + StringDecryptor.decrypt("")
                            + activity.getResources().getString(R.string.distance_km_hp));
                }
		    	// Progress is set before the listener is attached, so the initial load neither
		    	// sets changed nor touches distanceTosave.
		    	distanceSeekBar.setProgress(p);
		    	
		    	
		        distanceSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() 
		        {
		            @Override
		            public void onStopTrackingTouch(SeekBar seekBar) {
		            }

		            @Override
		            public void onStartTrackingTouch(SeekBar seekBar) {
		            }

		            // Fires for drags and for the programmatic setProgress calls from the unit
		            // buttons, so changed is set regardless of fromUser. Both branches store the
		            // same kilometre progress; only the label differs.
		            @Override
		            public void onProgressChanged(SeekBar seekBar, int progress,
		                    boolean fromUser) 
		            {
		            	changed = true;
		                if (distanceunitTosave.equals(TextDecryptor.decrypt("")))
		                {
		                    Double miles = Double.valueOf(progress) * 0.621371;
		                    distanceTosave = String.valueOf(progress);
		                    distanceProgress.setText(miles.intValue() + TextDecryptor.decrypt("") + activity.getResources().
		                    		getString(R.string.distance_mile_hp));
		                } 
		                else 
		                {
		                	distanceProgress.setText(progress + TextDecryptor.decrypt("") + activity.getResources().
		                			getString(R.string.distance_km_hp));
		                	distanceTosave = String.valueOf(progress);
		                }
		            }
		        });
		        
		        // The toggle only flags a change; discovery.isChecked() is read when a save is
		        // accepted.
		        discovery.setOnCheckedChangeListener(new OnCheckedChangeListener() 
		        {
		            
		            @Override
		            public void onCheckedChanged(CompoundButton buttonView,
		                    boolean isChecked) 
		            {
		                changed=true;
		            }
		        });
		    	
		    	
		    	TextView txtNA =  (TextView)rootview.findViewById(R.id.textView1);
		    	TextView txtNotificationHP =  (TextView)rootview.findViewById(R.id.textView2);
		    	TextView txtdis =  (TextView)rootview.findViewById(R.id.distanceinmile);
		    	TextView txtAuto =  (TextView)rootview.findViewById(R.id.textViewAO);
		    	GlobalFunctions.setFont(activity, txtNA);
		    	GlobalFunctions.setFont(activity, txtNotificationHP);
		    	GlobalFunctions.setFont(activity, txtdis);
		    	GlobalFunctions.setFont(activity, txtAuto);
		    	
		    	// The host's header and tab layout are hidden while settings are shown.
		    	final TextView txtHeader = (TextView) activity.findViewById(R.id.header);
		    	activity.findViewById(R.id.tabLayout).setVisibility(View.GONE);
		    	txtHeader.setVisibility(View.GONE);

                contactUs = (TextView) rootview.findViewById(R.id.contactus);
                GlobalFunctions.setFont(activity, contactUs);
                contactUs.setOnClickListener(this);
                contactUs.setOnTouchListener(new onTouchTextView(contactUs, onTouchTextView.COLOR_RED));
                
                termsService = (TextView) rootview.findViewById(R.id.termsService);
                GlobalFunctions.setFont(activity, termsService);
                termsService.setOnClickListener(this);
                termsService.setOnTouchListener(new onTouchTextView(termsService, onTouchTextView.COLOR_RED));

                privacyPolicy = (TextView) rootview.findViewById(R.id.privacyPolicy);
                GlobalFunctions.setFont(activity, privacyPolicy);
                privacyPolicy.setOnClickListener(this);
                privacyPolicy.setOnTouchListener(new onTouchTextView(privacyPolicy, onTouchTextView.COLOR_RED));

                deleteAccount = (TextView) rootview.findViewById(R.id.deleteAccount);
                GlobalFunctions.setFont(activity, deleteAccount);
                deleteAccount.setOnClickListener(this);
                deleteAccount.setOnTouchListener(new onTouchTextView(deleteAccount, onTouchTextView.COLOR_RED));

                logOut = (TextView) rootview.findViewById(R.id.logOut);
                GlobalFunctions.setFont(activity, logOut);
                logOut.setOnClickListener(this);
                logOut.setOnTouchListener(new onTouchTextView(logOut, onTouchTextView.COLOR_RED));

		    	// Both unit buttons go to onClick, which swaps their backgrounds and refreshes the
		    	// distance label.
		    	km = (TextView) rootview.findViewById(R.id.textViewKm);
		    	GlobalFunctions.setFont(activity, km);
		    	km.setOnClickListener(this);

                mi = (TextView) rootview.findViewById(R.id.textViewMile);
		    	GlobalFunctions.setFont(activity, mi);
		    	mi.setOnClickListener(this);

		    	notification = (CheckBox) rootview.findViewById(R.id.checkBox2);
		    	notificationrequests  = (CheckBox) rootview.findViewById(R.id.checkBox3);
                // Click listeners, not checked-change listeners, are used, so the setChecked calls
                // that load stored values further down do not mark the screen as changed.
                notificationrequests.setOnClickListener(this);
                notification.setOnClickListener(this);
		    	

		    	TextView txtnotRequests =  (TextView)rootview.findViewById(R.id.textView4);
		    	TextView txtnotmessage =  (TextView)rootview.findViewById(R.id.textView5);
		    	
                TextView txtlang =  (TextView)rootview.findViewById(R.id.textViewLa);
                TextView txtinstatext =  (TextView)rootview.findViewById(R.id.textViewLIA);
		    	GlobalFunctions.setFont(activity, txtlang);
		    	GlobalFunctions.setFont(activity, txtinstatext);
		    	GlobalFunctions.setFont(activity, txtnotRequests);
		    	GlobalFunctions.setFont(activity, txtnotmessage);
		    	
		        // Spinner positions are 0-based while myapp's language ids and codes are looked up
		        // with position + 1.
		        Spinner spinnerLanguage =  (Spinner)rootview.findViewById(R.id.spinner1);
		        String[] elements = activity.getResources().getStringArray(R.array.my_message_names);
		        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,android.R.layout.simple_spinner_item , elements)
		        {
		        	@Override
		        	public View getDropDownView(int position, View convertView,ViewGroup parent) 
		        	{

		        	    // Drop-down rows are left-aligned; getView below just returns the default
		        	    // view.
		        	    View view = super.getDropDownView(position, convertView, parent);
		        	    TextView tv = (TextView) view;
		        	    tv.setGravity(Gravity.LEFT);
		   
		        	    return view;
		        	}
		        	    
		        	 @Override
		        	 public View getView(int position, View convertView, ViewGroup parent) 
		        	 {
		        		 View view = super.getView(position, convertView, parent);
		        		 return view;
		        	 }
		         };
		        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        spinnerLanguage.setAdapter(dataAdapter);
                if (selectedLang == -1)
                {
                    spinnerLanguage.setSelection(myapp.getLanguageId() - 1);
                }
                else
                {
                    spinnerLanguage.setSelection(selectedLang);
                }
		        // The spinner also reports its initial selection after layout, which here matches
		        // langCode, so only a different language is applied. That change is written
		        // immediately, outside the save dialog, and the activity is restarted.
		        spinnerLanguage.setOnItemSelectedListener(new OnItemSelectedListener() 
		        {
	                @Override
	                public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
	                {
	                	if(langCode.equals(myapp.getLanguageCode(position+1)) == false)
	                	{
	                		myapp.setLanguage(activity, myapp.getLanguageCode(position+1)); 
	         	    	    new UpdateDiscoveryStatusAsync(activity, user.getDiscovery()).execute();
	                		restartActivity();
	                		activity.finish();
	                	}
	                	GlobalFunctions.setFont(activity, (TextView)view);
	                }


	                @Override
	                public void onNothingSelected(AdapterView<?> parent) {
	                }
		        });

	            
                // The stored notification flags are loaded with setChecked, which does not trigger
                // the click listeners set above.
                boolean checkMessage = myapp.getNotificationMessagesEnabled();
                notification.setChecked(checkMessage);
                boolean checkrequest = myapp.getNotificationRequestsEnabled();
                notificationrequests.setChecked(checkrequest);
		    	// Initial unit highlight, using the same drawable pairing as the unit handlers in
		    	// onClick.
		    	if (myapp.getDistanceUnit().equals(StringDecryptor.decrypt("")))
		    	{
		    		if (Build.VERSION.SDK_INT < 16) 
		    		{
		    			km.setBackgroundDrawable(getResources().getDrawable(R.drawable.aqua_gradient));			    
		    		} 
		    		else 
		    		{
		    			km.setBackground(getResources().getDrawable(R.drawable.aqua_gradient));
		    		}
		    		if (Build.VERSION.SDK_INT < 16) 
		    		{
		    			mi.setBackgroundDrawable(getResources().getDrawable(R.drawable.aqua_gradient_nofrate));
		    		} 
		    		else 
		    		{
		    			mi.setBackground(getResources().getDrawable(R.drawable.aqua_gradient_nofrate));
		    		}
		    	}
		    	else
		    	{
		    		if (Build.VERSION.SDK_INT < 16) 
		    		{
		    			km.setBackgroundDrawable(getResources().getDrawable(R.drawable.aqua_gradient_nofrate));			    			    
		    		}
		    		else 
		    		{
		    			km.setBackground(getResources().getDrawable(R.drawable.aqua_gradient_nofrate));
		    		}
		    		if (Build.VERSION.SDK_INT < 16)
		    		{
		    			mi.setBackgroundDrawable(getResources().getDrawable(R.drawable.aqua_gradient));
		    		} 
		    		else 
		    		{
		    			mi.setBackground(getResources().getDrawable(R.drawable.aqua_gradient));
		    		}		    		
		    	}
		    	
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    	return rootview;
    }

    /**
     * Reports this screen to analytics each time it resumes; activity was assigned in
     * onCreateView, which runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlobalFunctions.sendGoogleAnalytic(activity, TextDecryptor.decrypt(""));
    }
    
    /**
     * Same save and discard logic as backPress, but it always asks, without checking changed, and
     * both outcomes navigate to the given tab index through goToSelectedFragment.
     */
    public void saveChange(final int index, final boolean isTabProfile) 
    {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(getResources().getString(R.string.save_changes))
        	   .setCancelable(false)
        	   .setPositiveButton(getResources().getString(R.string.sure),
                   new DialogInterface.OnClickListener() {
                       @Override
	                       public void onClick(DialogInterface dialog, int id) {
                    	   // Save commits the user before starting UpdateDiscoveryStatusAsync,
                    	   // then navigates; the analytics event is added after navigation starts.
                    	   user.setDiscovery(discovery.isChecked() ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
                    	   user.setDistance(distanceTosave);
                    	   user.commitUser();
                    	   myapp.setNotificationMessagesEnabled(notification.isChecked());
                    	   myapp.setNotificationRequestsEnabled(notificationrequests.isChecked());
                	       myapp.setDistanceUnit(distanceunitTosave);
                	       myapp.setLanguage(activity, langCode);
                	       new UpdateDiscoveryStatusAsync(activity, user.getDiscovery()).execute();
                	       goToSelectedFragment(index,isTabProfile);
                	       LocalyticsUtils.addEvent(StringDecryptor.decrypt(""));
        	           }
	           })
	           .setNegativeButton(getResources().getString(R.string.cancel),
	               new DialogInterface.OnClickListener() {
		                   @Override
	                       public void onClick(DialogInterface dialog, int id) {
		                       // Discard reapplies the stored language and writes none of the
		                       // staged fields before navigating.
		                       myapp.setLanguage(activity, myapp.getLanguage());
		                       goToSelectedFragment(index,isTabProfile);
	                       }
	               });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
