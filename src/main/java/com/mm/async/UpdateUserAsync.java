/*
 * Sends the user's login and profile data to the server in the background and applies the server's
 * reply on the UI thread. onPreExecute shows the given progress dialog and checks the network.
 * doInBackground may fetch a GCM registration id, then builds a multipart form from device, MyUser
 * and MyGenericApp values and posts it to the app domain plus the login service path.
 * onPostExecute Base64-decodes and decrypts the reply. It then goes to login, shows an alert, or
 * parses the XML with LoginHandler, copies its fields into both singletons and opens the next
 * screen. The response field carries the reply between the two threads, and a failed post offers a
 * retry that runs a new task with the same dialog.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.R;
import com.mm.androidapp.SplashActivity;
import com.mm.androidapp.UpdateProfileIntermediate;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.LoginHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * The fields are shared across the three lifecycle methods: doInBackground sets response, regId,
 * user and myapp, and onPostExecute reads them on the UI thread.
 */
public class UpdateUserAsync extends AsyncTask<Object, Object, Object>
{
    /**
     * Supplies the context for resources, singletons, dialogs and package lookup, and is finished
     * when navigation moves to another screen.
     */
    Activity activity;
    /**
     * Holds the raw reply in doInBackground, or a fixed StringDecryptor value when the post fails.
     * onPostExecute first reads it as Base64, then overwrites it with the decrypted text.
     */
    String response;
    /**
     * May be null, and every use checks for that; it is shown in onPreExecute, dismissed at the
     * start of onPostExecute and handed on to a retry task.
     */
    ProgressDialog dialog;
    /**
     * Sent as a form field even when empty, which happens when the checked package is missing or
     * GCM has no stored id yet. register does not write back to this field.
     */
    String regId = "";
    /**
     * Both are set in doInBackground before the form is built and are reused in onPostExecute to
     * store what the server returned.
     */
    MyUser user;
    MyGenericApp myapp;

    /**
     * Only stores its arguments; no work starts until execute() is called.
     */
    public UpdateUserAsync ( Activity act, ProgressDialog dialog )
    {
        this.activity = act;
        this.dialog = dialog;
    }


    /**
     * Returns true when getApplicationInfo finds the package and false when it throws
     * NameNotFoundException. Flag 0 asks for no extra metadata, so the call serves only as an
     * existence test.
     */
    public static boolean isAppInstalled ( Activity act, String uri )
    {
        PackageManager pm = act.getPackageManager();
        boolean app_installed = false;
        try
        {
            pm.getApplicationInfo ( uri, 0 );
            app_installed = true;
        } catch ( PackageManager.NameNotFoundException e )
        {
        }
        return app_installed;
    }

    /**
     * Reparses a date string from one StringDecryptor pattern into another. A
     * java.text.ParseException is printed and leaves date null.
     */
    public static String parseDateToddMMyyyy ( String time )
    {
        String inputPattern = StringDecryptor.decrypt ( "" );
        String outputPattern = StringDecryptor.decrypt ( "" );
        // Locale.ENGLISH keeps text fields such as month names fixed whatever the device language
        // is.
        SimpleDateFormat inputFormat = new SimpleDateFormat ( inputPattern, Locale.ENGLISH );
        SimpleDateFormat outputFormat = new SimpleDateFormat ( outputPattern, Locale.ENGLISH );

        Date date = null;
        String str = null;

        try
        {
            try
            {
                date = inputFormat.parse ( time );
            } catch ( ParseException e )
            {
                e.printStackTrace ();
            }
            str = outputFormat.format ( date );
        } catch ( android.net.ParseException e )
        {
            e.printStackTrace ();
        }

        return str;
    }

    /**
     * Returns the caught exception, or null when the post finished; onPostExecute ignores this
     * value and works from the response field instead.
     */
    @Override
    protected Object doInBackground ( Object... params )
    {
        Exception error = null;
        try
        {
            // GCM setup runs only when the named package is installed; otherwise the form is still
            // built with regId left empty.
            if ( isAppInstalled ( activity, StringDecryptor.decrypt ( "" ) ) ) {
                // Make sure the device has the proper dependencies.
                GCMRegistrar.checkDevice ( activity );

                // Make sure the manifest was properly set.
                GCMRegistrar.checkManifest ( activity );

                regId = GCMRegistrar.getRegistrationId ( activity );

                // An empty id means the device has no stored registration. register only starts
                // one, and a failure there is printed so the form is still sent.
                if ( regId.equals ( "" ) ) {
                    try
                    {
                        GCMRegistrar.register ( activity, StringDecryptor.decrypt ( "" ) );
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace ();
                    }


                }
            }

            // The same singletons are fetched again later in onPostExecute, so changes made there
            // land on the shared instances.
            myapp = MyGenericApp.getInstance ( activity );
            user = MyUser.getInstance ( activity );


            MultipartEntity form = new MultipartEntity ();

            // An empty stored discovery setting is replaced by a fixed StringDecryptor value
            // before it is sent.
            String discoveryString = user.getDiscovery ();

            if ( discoveryString.equals ( "" ) )
            {
                discoveryString = StringDecryptor.decrypt ( "" );
            }


            // Each part is a text StringBody using the same named charset. Part names and several
            // fixed values come from StringDecryptor, and the parts go into the form in call
            // order.
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( activity.getResources ()
                                            .getString ( R.string.imei ),
                                    Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( GlobalFunctions.getDevice_ID ( activity ),
                                    Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( regId, Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( StringDecryptor.decrypt ( "" ), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( String.valueOf ( myapp.getLanguageId () ),
                                    Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( StringDecryptor.decrypt ( "" ),
                                    Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getFacebookId (),
                                    Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getFacebookToken (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getEmail (),
                                    Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getFirstName (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            // This single part joins first name, a StringDecryptor separator and last name into
            // one value.
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getFirstName () + StringDecryptor.decrypt ( "" ) + user.getLastName (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getGender (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( StringDecryptor.decrypt ( "" ), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getLatitude (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getLongitude (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getImageMain (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getImage1 (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getImage2 (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getImage3 (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getImage4 (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( user.getImage5 (), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( discoveryString, Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );
            // Login type is sent as its String.valueOf text.
            form.addPart ( StringDecryptor.decrypt ( "" ),
                     new StringBody ( String.valueOf ( MyGenericApp.getInstance ( activity ).getLoginType () ), Charset.forName ( StringDecryptor.decrypt ( "" ) ) ) );

            // The target URL is the app domain followed by the service_login string resource.
            // Whatever multipost returns is kept and later treated as Base64 text.
            response = GlobalFunctions.multipost ( MyGenericApp.getInstance ( activity ).getAppDomain () + activity.getResources ().getString ( R.string.service_login ), form );
        } catch ( Exception e )
        {
            // Any failure in GCM setup, form building or the post ends here, and error carries it
            // to the return value.
            error = e;
            e.printStackTrace ();
            // Gives response a fixed value so onPostExecute still has a string to decode after a
            // failure.
            response = StringDecryptor.decrypt ( "" );
            // Dialogs need a live window, so none is shown when the activity is finishing;
            // runOnUiThread is needed because this code runs on the background thread.
            if ( !activity.isFinishing () )
            {
                activity.runOnUiThread ( new Runnable ()
                {
                    @Override
                    public void run ()
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder ( activity );
                        builder.setMessage ( AsyncStringDecryptor.decryptString ( "" ) );
                        builder.setPositiveButton ( AsyncStringDecryptor.decryptString ( "" ), new DialogInterface.OnClickListener ()
                        {
                            @Override
                            public void onClick ( DialogInterface dialog, int which )
                            {
                                dialog.dismiss ();
                                // Retry builds a new task because an AsyncTask instance can
                                // execute only once; it passes on this task's progress dialog.
                                new UpdateUserAsync ( activity, UpdateUserAsync.this.dialog ).execute ();
                            }
                        } );
                        builder.setNegativeButton ( AsyncStringDecryptor.decryptString ( "" ), new DialogInterface.OnClickListener ()
                        {
                            @Override
                            public void onClick ( DialogInterface dialog, int which )
                            {
                                // cancel(true) is called on this task, whose background work has
                                // already reached its catch block.
                                cancel ( true );
                                dialog.dismiss ();
                            }
                        } );

                        builder.create ().show ();
                    }
                } );
            }
        }
        return error;
    }

    @Override
    protected void onPostExecute ( Object result )
    {
        // Runs on the UI thread after doInBackground, even when the post failed. Any exception
        // below, from decoding, decryption, XML parsing or number parsing, is printed and ends
        // processing without navigation.
        super.onPostExecute ( result );
        try
        {
            if ( dialog != null )
                dialog.dismiss ();
            // AES_Decode gets this 16-byte array, a key made from the passkey string resource in a
            // named charset, and ivs. ivs holds the Base64-decoded bytes of response and is the
            // data that gets decrypted.
            byte[] iv = new byte[16];
            byte ivs[] = Base64.decode ( response, Base64.DEFAULT );
            response = new String ( AES256Cipher.AES_Decode ( iv, activity.getResources ().getString ( R.string.passkey )
                                                                          .getBytes ( AsyncStringDecryptor.decryptString ( "" ) ), ivs ), AsyncStringDecryptor.decryptString ( "" ) );

            // The decrypted text is compared with fixed values in order. One match sends the user
            // to login, a second shows a plain alert, and anything else is parsed as XML.
            if ( response.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
            {
                GlobalFunctions.goToLogin ( activity );
            } else
            {
                if ( response.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                {
                    new AlertDialog.Builder ( activity )
                            .setMessage ( AsyncStringDecryptor.decryptString ( "" ) )
                            .setPositiveButton ( android.R.string.yes, new DialogInterface.OnClickListener ()
                            {
                                public void onClick ( DialogInterface dialog, int which )
                                {
                                }
                            } )
                            .setIcon ( android.R.drawable.ic_dialog_alert )
                            .setCancelable ( false ).show ();
                } else
                {
                    // Xml.parse drives the LoginHandler, which fills the public string fields that
                    // the rest of this method reads.
                    LoginHandler handler = new LoginHandler ();
                    Xml.parse ( response, handler );

                    // An empty id means the server returned no user, so the else branch only shows
                    // an alert and stores nothing.
                    if ( !handler.id.equals ( "" ) )
                    {
                        LocalyticsUtils.sendLocalyticsCustomerID ( activity, handler.id );
                        // hasAnswered is tested against StringDecryptor values here and again for
                        // the images and in the navigation choice below.
                        if ( handler.hasAnswered.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                            myapp.clearAnswers ();

                        // When the field equals the marker value, the defaults 17 and 65 are used.
                        // Other text goes to Integer.parseInt, and a NumberFormatException there
                        // reaches the outer catch and skips every later update.
                        if ( !handler.minAge.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                            user.setMinAge ( Integer.parseInt ( handler.minAge ) );
                        else
                            user.setMinAge ( 17 );

                        if ( !handler.maxAge.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                            user.setMaxAge ( Integer.parseInt ( handler.maxAge ) );
                        else
                            user.setMaxAge ( 65 );

                        user.setFirstName ( handler.username );

                        // Each coin count is parsed in its own try, so a bad number only leaves
                        // that one count unchanged and processing goes on.
                        try
                        {
                            myapp.setTotalCoins ( Integer.parseInt ( handler.totalCoins ) );
                        } catch ( NumberFormatException e )
                        {
                            e.printStackTrace ();
                        }

                        try
                        {
                            myapp.setEarnedCoins ( Integer.parseInt ( handler.earnedCoins ) );
                        } catch ( NumberFormatException e )
                        {
                            e.printStackTrace ();
                        }

                        try
                        {
                            myapp.setToEarnedCoins ( Integer.parseInt ( handler.toEarnCoins ) );
                        } catch ( NumberFormatException e )
                        {
                            e.printStackTrace ();
                        }

                        myapp.setIsRandom ( handler.isRandom );

                        if ( handler.interestedIn.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                            user.setInterestedIn ( AsyncStringDecryptor.decryptString ( "" ) );
                        else
                            user.setInterestedIn ( handler.interestedIn );
                        // Gender is copied only when it equals the compared value; otherwise the
                        // stored gender stays as it was.
                        if ( handler.gender.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                            user.setGender ( handler.gender );

                        // A birthdate equal to the marker stores a fixed value; any other text is
                        // reformatted through parseDateToddMMyyyy.
                        if ( handler.birthdate.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                            user.setBirthDate ( AsyncStringDecryptor.decryptString ( "" ) );
                        else
                            user.setBirthDate ( parseDateToddMMyyyy ( handler.birthdate ) );

                        user.setId ( handler.id );

                        // An empty profileImage builds the main image from the stored user's id
                        // getter placed between two fixed strings.
                        if ( handler.profileImage.equals ( "" ) )
                            user.setImageMain ( AsyncStringDecryptor.decryptString ( "" ) + MyUser.getInstance ( activity ).getFacebookId () + AsyncStringDecryptor.decryptString ( "" ) );
                        else
                            user.setImageMain ( handler.profileImage );

                        // The five extra images are replaced only under this hasAnswered value;
                        // otherwise the stored ones stay.
                        if ( handler.hasAnswered.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                        {
                            user.setImage1 ( handler.image1 );
                            user.setImage2 ( handler.image2 );
                            user.setImage3 ( handler.image3 );
                            user.setImage4 ( handler.image4 );
                            user.setImage5 ( handler.image5 );
                        }

                        // These counters and flags are copied as strings or values straight from
                        // the handler, with no checks.
                        myapp.setMessagesNumber ( handler.MessagesNumber );
                        myapp.setHasUsedFree ( handler.hasUsedFree );
                        myapp.setFriendRequests ( handler.friendRequests );
                        myapp.setHundreds ( handler.hundreds );
                        myapp.setTotalNewMallows ( handler.totalMallows );
                        myapp.setTalkAboutYourself ( handler.about, false );

                        // Each push setting is turned off when its field equals the marker value
                        // and on for any other value, including empty.
                        if ( handler.messagesPush.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                            myapp.setNotificationMessagesEnabled ( false );
                        else
                            myapp.setNotificationMessagesEnabled ( true );

                        if ( handler.requestsPush.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                            myapp.setNotificationRequestsEnabled ( false );
                        else
                            myapp.setNotificationRequestsEnabled ( true );

                        user.setDiscovery ( handler.discovery );
                        // Persists the user changes made so far before user1 is fetched again from
                        // MyUser.getInstance and updated further.
                        user.commitUser ();
                        MyUser user1 = MyUser.getInstance ( activity );
                        // For VIP users the days left come from endDate minus startDate, truncated
                        // by TimeUnit. For example, 882,000,000 ms, which is 10 days and 5 hours,
                        // gives "10". A ParseException on either date reaches the outer catch and
                        // skips navigation.
                        if ( handler.isvip.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                        {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat ( AsyncStringDecryptor.decryptString ( "" ) );

                            Date dt1 = simpleDateFormat.parse ( handler.startDate );
                            Date dt2 = simpleDateFormat.parse ( handler.endDate );
                            long diff = dt2.getTime () - dt1.getTime ();

                            user1.setDays ( String.valueOf ( (int) TimeUnit.DAYS.convert ( diff, TimeUnit.MILLISECONDS ) ) );
                            // Stores the end date as Date.toString() text, not in the input
                            // pattern.
                            user1.setEndDate ( "" + dt2 );
                            user1.setVip ( AsyncStringDecryptor.decryptString ( "" ) );
                        }
                        else
                        {
                            user1.setVip ( AsyncStringDecryptor.decryptString ( "" ) );
                            user1.setDays ( AsyncStringDecryptor.decryptString ( "" ) );
                        }
                        user1.commitUser ();

                        // Analytics events are sent for the subscription and VIP states; values
                        // that match neither compared string send no event.
                        if ( handler.isSubscribed.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                        {
                            LocalyticsUtils.addEventWithAtts ( AsyncStringDecryptor.decryptString ( "" ), AsyncStringDecryptor.decryptString ( "" ), true );
                        }
                        else if ( handler.isSubscribed.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                        {
                            LocalyticsUtils.addEventWithAtts ( AsyncStringDecryptor.decryptString ( "" ), AsyncStringDecryptor.decryptString ( "" ), true );
                        }

                        if ( handler.isvip.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                        {
                            LocalyticsUtils.addEventWithAtts ( AsyncStringDecryptor.decryptString ( "" ), AsyncStringDecryptor.decryptString ( "" ), true );
                        }
                        else if ( handler.isvip.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                        {
                            LocalyticsUtils.addEventWithAtts ( AsyncStringDecryptor.decryptString ( "" ), AsyncStringDecryptor.decryptString ( "" ), true );
                        }

                        // The profile-completed value is sent as an event attribute exactly as the
                        // server returned it.
                        LocalyticsUtils.addEventWithAtts ( AsyncStringDecryptor.decryptString ( "" ), handler.isProfileCompleted, true );

                        // Only the first matching branch runs. Subscribed VIP users go to
                        // VerifyPurchaseAsync, and two hasAnswered and isSuspended combinations
                        // lead to the profile update screen or HomeActivity. A suspended match
                        // shows a toast and stays here, and everything else goes to profile
                        // update.
                        if ( handler.isSubscribed.equals ( AsyncStringDecryptor.decryptString ( "" ) ) && handler.isvip.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                        {
                            new VerifyPurchaseAsync ( activity, false, handler.isProfileCompleted, SplashActivity.typePush, false, handler.isSuspended, handler.hasAnswered ).execute ();
                        } else if ( handler.hasAnswered.equals ( AsyncStringDecryptor.decryptString ( "" ) ) && handler.isSuspended.equals ( AsyncStringDecryptor.decryptString ( "" ) ) && handler.isProfileCompleted.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                        {
                            myapp.setUserHasAnswered ( AsyncStringDecryptor.decryptString ( "" ) );
                            Intent intent = new Intent ( activity, UpdateProfileIntermediate.class );
                            // Birth date is reset to a fixed value and committed before the
                            // profile update screen opens.
                            user1.setBirthDate ( AsyncStringDecryptor.decryptString ( "" ) );
                            user1.commitUser ();
                            activity.startActivity ( intent );
                            activity.finish ();
                        } else if ( handler.hasAnswered.equals ( AsyncStringDecryptor.decryptString ( "" ) ) && handler.isSuspended.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                        {
                            myapp.setUserHasAnswered ( AsyncStringDecryptor.decryptString ( "" ) );
                            Intent intent = new Intent ( activity, HomeActivity.class );
                            // A pending push type from SplashActivity is passed on both as an
                            // intent extra and as HomeActivity's static field.
                            if ( SplashActivity.typePush != null )
                            {
                                intent.putExtra ( AsyncStringDecryptor.decryptString ( "" ), SplashActivity.typePush );
                                HomeActivity.typePush = SplashActivity.typePush;
                            }
                            // finish() after startActivity removes this screen so back does not
                            // return to it.
                            intent.setFlags ( Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT );
                            activity.startActivity ( intent );
                            activity.finish ();
                        } else if ( handler.isSuspended.equals ( AsyncStringDecryptor.decryptString ( "" ) ) )
                        {
                            // The user stays on the current screen; the toast text comes from a
                            // string resource.
                            Toast.makeText (
                                    activity, activity.getResources ()
                                                      .getString ( R.string.this_profile_is_suspended_sorry_for_the_inconvenience ), Toast.LENGTH_LONG
                            ).show ();
                        } else
                        {
                            // The fallback path matches the profile update branch: it sets the
                            // answered flag, resets the birth date and opens
                            // UpdateProfileIntermediate.
                            myapp.setUserHasAnswered ( AsyncStringDecryptor.decryptString ( "" ) );
                            Intent intent = new Intent ( activity, UpdateProfileIntermediate.class );
                            user1.setBirthDate ( AsyncStringDecryptor.decryptString ( "" ) );
                            user1.commitUser ();
                            activity.startActivity ( intent );
                            activity.finish ();
                        }
                    } else
                    {
                        // Shown when the parsed reply has an empty id; the button does nothing
                        // beyond closing the alert.
                        new AlertDialog.Builder ( activity )
                                .setMessage ( AsyncStringDecryptor.decryptString ( "" ) )
                                .setPositiveButton ( android.R.string.yes, new DialogInterface.OnClickListener ()
                                {
                                    public void onClick ( DialogInterface dialog, int which )
                                    {
                                    }
                                } )
                                .setIcon ( android.R.drawable.ic_dialog_alert )
                                .setCancelable ( false ).show ();
                    }

                }
            }
        } catch ( Exception e )
        {
            e.printStackTrace ();
        }
    }

    /**
     * Runs on the UI thread before doInBackground: shows the optional dialog, then, when
     * CheckNetwork reports no connection, hands this task to GlobalFunctions.retryDialog.
     * Exceptions are only printed, so the task still starts.
     */
    @Override
    protected void onPreExecute ()
    {
        super.onPreExecute ();
        try
        {
            if ( dialog != null )
                dialog.show ();
            if ( !GlobalFunctions.CheckNetwork ( activity ) )
                GlobalFunctions.retryDialog ( activity, this );
        } catch ( Exception e )
        {
            e.printStackTrace ();
        }
    }
}
