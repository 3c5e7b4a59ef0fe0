/*
 * Fetches the user's app configuration from a web service on a worker thread and applies it on the
 * UI thread. doInBackground posts a multipart form and stores the raw reply in the response field.
 * onPostExecute then Base64-decodes and AES-decrypts that reply, parses it as XML with
 * DomainHandler, and copies the parsed values into the MyGenericApp, MyUser and
 * VerificationEmailUtils instances. Depending on those values it shows a connection-error dialog
 * or an update prompt, or schedules a redirect to LoginActivity. The response field is the only
 * channel between the two phases, since doInBackground returns null.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.util.Xml;

import com.mm.androidapp.LoginActivity;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.DomainHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;
import com.mm.utils.VerificationEmailUtils;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class GetDomainResume extends AsyncTask<Object, Object, Object>{
	
	/**
	 * Host activity: it supplies resources, package info and the singletons, and it receives the
	 * dialogs and finish() calls.
	 */
	Activity activity;
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread.
	 * AsyncTask runs onPostExecute only after doInBackground returns, so there is no locking. It
	 * first holds the Base64 reply and is then overwritten with the decrypted XML.
	 */
	String response;
	/**
	 * Created only in the suspended-account branch, where it posts the delayed redirect held in
	 * runnable.
	 */
	Handler handler;
    Runnable runnable;

	
	public GetDomainResume(Activity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		// Any exception here is printed and swallowed, and the task still moves on to
		// onPostExecute.
		try {

			MyUser myUser = MyUser.getInstance(activity);
			
            // Reset before the form is built, so a failure anywhere below leaves response empty
            // and onPostExecute skips all processing. The multipost result replaces it only if
            // that call returns.
            response = "";
			
			// The form has four text parts, each named and encoded with a charset from
			// StringDecryptor. They carry the mainUrl resource, a fixed value, the user id and the
			// Facebook token, in that order.
			MultipartEntity multipartForm = new MultipartEntity();
			multipartForm.addPart(
					StringDecryptor.decrypt(""), 
                    new StringBody(
                            activity.getResources().getString(R.string.mainUrl), 
                            Charset.forName(StringDecryptor.decrypt(""))));
						    
			multipartForm.addPart(
					StringDecryptor.decrypt(""), 
                    new StringBody(
                    		StringDecryptor.decrypt(""), 
                            Charset.forName(StringDecryptor.decrypt(""))));
            
			multipartForm.addPart(
					StringDecryptor.decrypt(""),
                    new StringBody(
                    		myUser.getId(), 
                            Charset.forName(StringDecryptor.decrypt(""))));
            
			multipartForm.addPart(
					StringDecryptor.decrypt(""),
                    new StringBody(
                    		myUser.getFacebookToken(), 
                            Charset.forName(StringDecryptor.decrypt(""))));
			
			// A blocking network call, which is why it sits in doInBackground. The endpoint comes
			// from the serviceURLHMM resource.
			response = GlobalFunctions.multipost(activity.getResources().getString(R.string.serviceURLHMM), multipartForm);
            
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		// The result goes back through the response field, not through this return value.
		return null;
		
	}
	
    /**
     * Returns the installed app's versionCode, read from PackageManager with no flags.
     * onPostExecute compares it with the version the server sends.
     */
    public int getVersionCode(){
        PackageInfo pinfo = null;
		try {
			pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		int versionNumber = pinfo.versionCode;
		return versionNumber;
    }
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// The whole body sits in one try. The first unexpected exception stops every later step
		// and is only printed: bad Base64, a failed decryption, malformed XML, a bad substring
		// range or a non-numeric version code.
		try {
			
			// An empty reply means the request failed or returned nothing. Nothing is changed and
			// no dialog appears.
			if (!response.equals("")) {
				
		        // A freshly allocated 16-byte IV for AES_Decode. The reply is Base64 text and is
		        // decoded into the ciphertext bytes on the next line.
		        byte[] iv = new byte[16];
			  	byte[] cipher = Base64.decode(response, Base64.DEFAULT);
            	
            	// The key is the serviceURLKey string resource, encoded with a charset from
            	// AsyncStringDecryptor. Changing either that resource or that charset changes the
            	// key bytes and breaks decryption of every reply.
            	byte[] key = activity.getResources().getString(R.string.serviceURLKey).getBytes(AsyncStringDecryptor.decryptString(""));
            	byte[] outputDec = AES256Cipher.AES_Decode(iv, key, cipher);
            	// response now holds the plaintext XML, which both the Xml.parse call and the
            	// substring extraction below read.
            	response = new String(outputDec, AsyncStringDecryptor.decryptString(""));
            	
            	// Xml.parse drives DomainHandler as a SAX handler. Once parse returns, the
            	// handler's public fields hold the values read below.
            	DomainHandler handler = new DomainHandler(); 
                Xml.parse(response, handler);
                
                //packages
                if (response.contains(AsyncStringDecryptor.decryptString(""))) {
                	
                	// Keeps the text from the first occurrence of the start marker up to, but not
                	// including, the last occurrence of the end marker, then appends a suffix
                	// before storing it. Example: a start at index 10 and an end marker last found
                	// at index 50 keep characters 10 to 49. If the end marker is missing
                	// (lastIndexOf gives -1) or lies before the start, substring throws and the
                	// outer catch ends all further processing.
                	String packages = response.substring(
                			response.indexOf(AsyncStringDecryptor.decryptString("")), 
                			response.lastIndexOf(AsyncStringDecryptor.decryptString("")));
                	
                    MyGenericApp.getInstance(activity).setPackages(packages + AsyncStringDecryptor.decryptString(""));
                    
                }
                
                //coins packages
                if (response.contains(AsyncStringDecryptor.decryptString(""))) {
                	
                	// The same extraction as for packages, with its own markers, stored as the
                	// coin packages.
                	String packages = response.substring(
                			response.indexOf(AsyncStringDecryptor.decryptString("")), 
                			response.lastIndexOf(AsyncStringDecryptor.decryptString("")));
                	
                    MyGenericApp.getInstance(activity).setCoinsPackages(packages + AsyncStringDecryptor.decryptString(""));
                    
                }
                
			    // An empty domain is treated as a failed lookup. No settings are applied, and the
			    // dialog's only button finishes the activity.
			    if (handler.domain.equals("")) {
			    	
			    	AlertDialog.Builder alert = new AlertDialog.Builder(activity);
					alert.setMessage(activity.getResources().getString(R.string.connection_error))
					       .setCancelable(false)
					       .setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   activity.finish();
					           }
					       });
					AlertDialog alertDialog = alert.create();
					// The dialog is skipped when the activity is already finishing, because its
					// window may be going away.
					if (!activity.isFinishing()) {alertDialog.show();}
			    	
			    } else {
			    
			    	// Parsed values are stored as the handler holds them, with no checks here.
			    	MyGenericApp.getInstance(activity).setAppDomain(handler.domain);
			    	MyGenericApp.getInstance(activity).setDisplayCelebs(handler.displayCelebs);
			    	MyGenericApp.getInstance(activity).setMessagesNumber(handler.MessagesNumber);
			    	MyGenericApp.getInstance(activity).setHasUsedFree(handler.hasUsedFree);
			    	MyGenericApp.getInstance(activity).setFriendRequests(handler.friendRequests);
			    	MyGenericApp.getInstance(activity).setHundreds(handler.hundreds);
			    	MyGenericApp.getInstance(activity).setIsFbFriendMenuShown(handler.displayFbFriends);
			    	MyGenericApp.getInstance(activity).setShowInvite(handler.invite);
			    	MyGenericApp.getInstance(activity).setTotalNewMallows(handler.totalMallows);
			    	MyGenericApp.getInstance(activity).setImageQuality(handler.androidQuality);
			    	MyGenericApp.getInstance(activity).setUserHasAnswered(handler.hasAnswered);
			    	
			    	VerificationEmailUtils.getInstance(activity).setIsVerified(handler.isVerified);
			    	
			    	// Each numeric field is parsed in its own try. A non-numeric value skips only
			    	// its own setter and leaves the stored value as it was, without stopping the
			    	// rest. Example: totalCoins "120" stores 120, while "" throws and the stored
			    	// total stays unchanged.
			    	try {MyGenericApp.getInstance(activity).setTotalCoins(Integer.parseInt(handler.totalCoins));} catch (NumberFormatException e) {e.printStackTrace();}
			    	try {MyGenericApp.getInstance(activity).setEarnedCoins(Integer.parseInt(handler.earnedCoins));} catch (NumberFormatException e) {e.printStackTrace();}
			    	try {MyGenericApp.getInstance(activity).setToEarnedCoins(Integer.parseInt(handler.toEarnCoins));} catch (NumberFormatException e) {e.printStackTrace();}
			    	
			    	try {MyGenericApp.getInstance(activity).setMessageCost(Integer.parseInt(handler.messageCost));} catch (NumberFormatException e) {e.printStackTrace();}
			    	try {MyGenericApp.getInstance(activity).setRequestCost(Integer.parseInt(handler.requestCost));} catch (NumberFormatException e) {e.printStackTrace();}
			    	try {MyGenericApp.getInstance(activity).setRequestLess50Cost(Integer.parseInt(handler.requestLess50));} catch (NumberFormatException e) {e.printStackTrace();}
			    	try {MyGenericApp.getInstance(activity).setRequest5070Cost(Integer.parseInt(handler.request5070));} catch (NumberFormatException e) {e.printStackTrace();}
			    	try {MyGenericApp.getInstance(activity).setRequestGreater70Cost(Integer.parseInt(handler.requestGreater70));} catch (NumberFormatException e) {e.printStackTrace();}
			    
			    	try {MyGenericApp.getInstance(activity).setRequestLess50TravelCost(Integer.parseInt(handler.requestLess50T));} catch (NumberFormatException e) {e.printStackTrace();}
			    	try {MyGenericApp.getInstance(activity).setRequest5070TravelCost(Integer.parseInt(handler.request5070T));} catch (NumberFormatException e) {e.printStackTrace();}
			    	try {MyGenericApp.getInstance(activity).setRequestGreater70TravelCost(Integer.parseInt(handler.requestGreater70T));} catch (NumberFormatException e) {e.printStackTrace();}
			    	
			    	MyUser myUser = MyUser.getInstance(activity);
					
					// An empty profile image keeps the current main image instead of clearing it.
					if (!handler.profileImage.equals("")) {
						myUser.setImageMain(handler.profileImage);
					}
					
					// Records one of two analytics events depending on the subscription flag. Only
					// an exact match of isSubscribed takes the first branch.
					if (handler.isSubscribed.equals(AsyncStringDecryptor.decryptString(""))) {
	  	    	        LocalyticsUtils.addEventWithAtts(
	  	    	        		AsyncStringDecryptor.decryptString(""), 
	  	    	        		AsyncStringDecryptor.decryptString(""), 
	  	    	        		true);
					} else {
	  	    	        LocalyticsUtils.addEventWithAtts(
	  	    	        		AsyncStringDecryptor.decryptString(""), 
	  	    	        		AsyncStringDecryptor.decryptString(""), 
	  	    	        		true);
					}
				    
				    // The VIP flag is set in both branches. A non-matching value also overwrites
				    // the stored days.
				    if (handler.isVip.equals(AsyncStringDecryptor.decryptString(""))) {
				    	myUser.setVip(AsyncStringDecryptor.decryptString(""));
		  	    	    LocalyticsUtils.addEventWithAtts(
		  	    	    		AsyncStringDecryptor.decryptString(""), 
		  	    	    		AsyncStringDecryptor.decryptString(""), 
		  	    	    		true);
				    } else {
				    	myUser.setVip(AsyncStringDecryptor.decryptString(""));
				    	myUser.setDays(AsyncStringDecryptor.decryptString(""));
		  	    	    LocalyticsUtils.addEventWithAtts(
		  	    	    		AsyncStringDecryptor.decryptString(""), 
		  	    	    		AsyncStringDecryptor.decryptString(""), 
		  	    	    		true);
				    }
			    	
				    // Logs the profile-completed value exactly as the server sent it, as the
				    // attribute of a single event.
				    LocalyticsUtils.addEventWithAtts(
			    			AsyncStringDecryptor.decryptString(""), 
			    			handler.isProfileCompleted, 
			    			true);
			    	
					// Persists the user after the main image, VIP and days updates above.
					myUser.commitUser();
					
					// These settings are stored on the app singleton, not the user, so commitUser
					// does not cover them.
					MyGenericApp.getInstance(activity).setPublicCheck(handler.publicCheck);
					MyGenericApp.getInstance(activity).setPublicKey(handler.key);
					
					MyGenericApp.getInstance(activity).setShowAds(handler.ads);
					
					// dispatch on the hash of the language id, then confirm the match with equals
					String langId = handler.langId;
					// An id whose hash matches no case, or matches a case but then fails the
					// equals check, falls to default and leaves the language unchanged.
					switch (langId.hashCode()) {
					case 49:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 50:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 51:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 52:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 53:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 54:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 55:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 56:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 57:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1567:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1568:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1569:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1570:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1571:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1572:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1573:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1574:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1575:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1576:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1598:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1599:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1600:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1601:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1602:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1603:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1604:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					case 1605:
						if (langId.equals(AsyncStringDecryptor.decryptString(""))) {
							MyGenericApp.getInstance(activity).setLanguage(activity, AsyncStringDecryptor.decryptString(""));
						}
						break;
					default:
						break;
					}
					
					// Promo image and link are stored even when empty, replacing any earlier
					// promo.
					MyGenericApp.getInstance(activity).setPromoImg(handler.promoImg);
					MyGenericApp.getInstance(activity).setPromoLink(handler.promoLink);
					
					// Taken again from MyUser.getInstance, for the suspended branch below.
					MyUser user = MyUser.getInstance(activity);
					
				    // Parsed without its own try, so a non-numeric version code jumps to the outer
				    // catch and skips both the update prompt and the suspension check. Example:
				    // server 42 against installed 41 shows the update dialog, while 41 against 41
				    // moves on to the suspension check.
				    int serverVersionCode = Integer.parseInt(handler.androidVersionCode);
					// The update check comes first, so a suspended account on an outdated app sees
					// only the update dialog.
					if (serverVersionCode > getVersionCode()) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle(activity.getResources().getString(R.string.ping));
						// Not cancelable, so the user must choose either exit or update.
						builder.setCancelable(false);
						builder.setMessage(activity.getResources().getString(R.string.newUpdates));
						builder.setNegativeButton(activity.getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								activity.finish();
							}
						});
						builder.setPositiveButton(activity.getResources().getString(R.string.updateNow), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								 try {
									 // Tries the first view intent. If no activity can handle it,
									 // it falls back to a second intent built from another action
									 // and URI prefix, with the package name appended.
									 activity.startActivity(new Intent(StringDecryptor.decrypt(""), Uri.parse(StringDecryptor.decrypt("") + activity.getPackageName())));
								 } catch (ActivityNotFoundException anfe) {
							         activity.startActivity(new Intent(StringDecryptor.decrypt(""), Uri.parse(StringDecryptor.decrypt("") + activity.getPackageName())));
							     }
							}
						});
						builder.show();
					} else if (handler.isSuspended.equals(AsyncStringDecryptor.decryptString(""))) {
						// Clears the stored longitude and latitude before sending the user back to
						// the login screen.
						user.setLongitude(String.valueOf(""));
						user.setLatitude(String.valueOf(""));
						// The explicit this is required, because the local DomainHandler named
						// handler hides the field inside this method.
						this.handler = new Handler();
						runnable = new Runnable(){
					        @Override
					        public void run() {
								Intent intent = new Intent(activity, LoginActivity.class);
								activity.startActivity(intent);
								activity.finish();
					        }
						};
						// Waits 2500 ms, then opens LoginActivity and finishes this activity. Both
						// the Handler and the Runnable are kept in fields.
						this.handler.postDelayed(runnable, 2500);
					}
			    }
			    
			}
            
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
