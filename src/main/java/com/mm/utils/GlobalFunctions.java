/*
 * Static helpers used across the app's screens: preference storage, date and time formatting,
 * pixel and density conversion, Base64 and cipher wrappers, image scaling and upload bodies,
 * dialogs, fonts, and intents for sharing or opening pages. The class holds shared static state.
 * prefs must be set by laodPreferences before any preference getter or setter runs, and scale, lm
 * and anim are overwritten by whichever call runs last. Several helpers work in pairs:
 * base64EncodingForSocket with base64decodeForSocket, encodeTobase64 with decodeBase64toBitmap,
 * and encryptData with decryptData, each pair using matching flags or parameters. For uploads,
 * getByteArrayBody scales, rotates and compresses a photo into a body that can be added to the
 * MultipartEntity that multipost sends. Most literal strings, such as date patterns, setting keys,
 * service names and asset paths, come from decrypt calls on helper classes.
 */
package com.mm.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mm.androidapp.LoginActivity;
import com.mm.androidapp.MMApplication;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.Profile;
import com.mm.custom.ProgressWheel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;

import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * Holds only static members and is never instantiated in the shown code, so every caller shares
 * the same static fields.
 */
public class GlobalFunctions {
    /**
     * Millisecond constants are built from one another: HOUR_MILLIS is 3,600,000 and DAY_MILLIS is
     * 86,400,000. getDateDiffDays divides timestamps by DAY_MILLIS to count whole days.
     */
    public static final long SECOND_MILLIS = 1000;
    public static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Name of the private SharedPreferences file that laodPreferences opens. It is resolved once,
     * when the class is loaded.
     */
    private static String MY_PREFS = DownloadAndSave.MyTabsCounter.decrypt("");
    public static final int DATE_DIALOG_ID = 0;
    public static final int TIME_DIALOG_ID = 1;
    /**
     * Last animation loaded by setupAnimation, which replaces it on each call.
     */
    public static Animation anim;
    /**
     * Set by each getLocation call to the system location manager.
     */
    public static LocationManager lm;
    public static Tracker tracker;
    /**
     * Display density from the most recent pix2dip or dip2pix call. Both methods read it again
     * before use, so a stale value is never used for the result.
     */
    static float scale;
    static DefaultHttpClient defaultHttpClient;
    /**
     * Null until laodPreferences runs. Every save and get helper below dereferences it, so
     * laodPreferences must be called first.
     */
    private static SharedPreferences prefs;

    /**
     * Reparses a date string with one pattern and reformats it with a second pattern, both using
     * the default locale. Unparseable input is logged and gives an empty string rather than null.
     */
    public static String formatDate(String strdate) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat(UtilsTextDecryptor.decrypt(""));
        SimpleDateFormat format = new SimpleDateFormat(UtilsTextDecryptor.decrypt(""));
        try {
            date = formatter.parse(strdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // date stays null only when parsing failed, so a caller receives "" instead of an
        // exception.
        return date == null ? "" : format.format(date);
    }

    public static void saveintPreferences(String Prefskey, int value) {
        // commit() writes synchronously on the calling thread. Its boolean success result is
        // ignored.
        prefs.edit().putInt(Prefskey, value).commit();

    }

    /**
     * The second argument is the default returned when the key is absent.
     */
    public static int getIntPreferences(String prefsKey, int value) {
        return prefs.getInt(prefsKey, value);
    }

    /**
     * Synchronous write, like saveintPreferences. An existing value under the same key is
     * overwritten.
     */
    public static void saveStringPreferences(String Prefskey, String value) {
        prefs.edit().putString(Prefskey, value).commit();

    }

    /**
     * Returns the supplied default when the key is missing.
     */
    public static String getStringPreferences(String prefsKey, String value) {
        return prefs.getString(prefsKey, value);
    }

    /**
     * Must run, with any Activity, before the other preference helpers. Each call replaces the
     * shared prefs reference, but MY_PREFS always names the same file.
     */
    public static void laodPreferences(Activity act) {
        prefs = act.getSharedPreferences(MY_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts the day boundaries between two dates in one pattern. A result of 0 means either the
     * same day or that at least one string failed to parse. A negative value means SecondDate is
     * earlier than firstDate.
     */
    public static int getDateDiffDays(String firstDate, String SecondDate) {

        int dayDifference = 0;
        Date date1 = null, date2 = null;
        DateFormat df = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.ENGLISH);
        try {
            date1 = df.parse(firstDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = df.parse(SecondDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 != null && date2 != null) {
            // Each timestamp is reduced to a whole-day count since the epoch before subtracting.
            // For example, 23:00 on one day and 01:00 on the next, both in UTC, differ by 1 even
            // though they are two hours apart.
            long days = date2.getTime() / DAY_MILLIS - date1.getTime() / DAY_MILLIS;
            dayDifference = (int) days;
        }
        return dayDifference;
    }

    /**
     * Parses in the time zone set on df and formats with df2 in the default time zone, so the
     * output moves the same instant into local time.
     */
    public static String getConvertDate(String date) {
        DateFormat df = new SimpleDateFormat(StringLookupOne.decrypt(""), Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone(StringLookupOne.decrypt("")));
        DateFormat df2 = new SimpleDateFormat(StringLookupOne.decrypt(""), Locale.ENGLISH);
        // Starts as the current time. If parsing fails the value is not replaced, so the method
        // returns "now" in the output pattern instead of an error value.
        Date date1 = new Date();
        try {
            date1 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return df2.format(date1);

    }

    /**
     * Get rotation of a particular image
     *
     * @param context  Context object
     * @param photoUri URI of particular image
     * @return integer value of rotation angle
     */
    public static int getOrientation(Context context, Uri photoUri) {
        // Queries a single column of the image row. Its first integer is returned as the rotation.
        Cursor cursor = context.getContentResolver().query(photoUri,
                new String[]{StringDecryptor.decrypt("")}, null, null, null);

        try {
            // -1 signals that the URI did not match exactly one row, for example zero rows or
            // several. The finally block still closes the cursor on that early return.
            if (cursor.getCount() != 1) {
                return -1;
            }

            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Sends a screen-view hit whose name is a fixed prefix plus the screen argument. Any failure,
     * such as an application object that is not MMApplication, is caught and logged, so analytics
     * never interrupts the caller.
     */
    public static void sendGoogleAnalytic(Activity act, String screen) {
        try {
            Tracker tracker = ((MMApplication) act.getApplication())
                    .getTracker(MMApplication.TrackerName.APP_TRACKER);
            // Set screen name.
            // Where path is a String representing the screen name.
            tracker.setScreenName(UtilsTextDecryptor.decrypt("") + screen);
            // Send a screen view.
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
            // Pushes queued hits out immediately instead of waiting for the next scheduled
            // dispatch.
            GoogleAnalytics.getInstance(act.getBaseContext())
                    .dispatchLocalHits();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showToast(Activity act, String msg) {
        Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
    }

    public static int pix2dip(int pixel, Context context) {
        // pixels = dip * density, so pixels / density gives dip. With density 2.0, 25 px becomes
        // Math.round(12.5) = 13.
        scale = context.getResources().getDisplayMetrics().density;
        return Math.round(pixel / scale);
    }

    /**
     * @param dip     value in dip
     * @param context
     * @return
     */
    public static int dip2pix(int dip, Context context) {
        scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. With density 1.5, 3 dip gives Math.round(4.5) = 5.
        // getPointsindp gives 4 for the same input because it truncates.
        return Math.round(dip * scale);

    }

    /**
     * Get Device ID
     *
     * @param act
     * @return
     */
    public static String getDevice_ID(Activity act) {
        // Tries the telephony identifier first. It falls back to a secure setting only when that
        // returns null. The result can still be null, and errors from the fallback are swallowed.
        String device_id = ((TelephonyManager) act.getBaseContext()
                .getSystemService(DownloadAndSave.MyTabsCounter.decrypt(""))).getDeviceId();
        if (device_id == null) {
            try {
                device_id = Settings.Secure.getString(act.getContentResolver(),
                        DownloadAndSave.MyTabsCounter.decrypt(""));
            } catch (Exception e) {
            }
        }
        return device_id;
    }

    /**
     * Compiles the pattern on every call and applies it case-insensitively.
     */
    public static boolean isEmailValid(String EmailString) {
        String regEx = DownloadAndSave.MyTabsCounter.decrypt("");
        Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
        // matches() requires the whole string to fit the pattern, not just a substring. A null
        // argument would make matcher throw.
        return p.matcher(EmailString).matches();
    }

    /**
     * Formats the current moment with an English-locale pattern, so month or day names do not
     * change with the device language.
     */
    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(
                DownloadAndSave.MyTabsCounter.decrypt(""), Locale.ENGLISH);
        return df.format(c.getTime());

    }

    public static void retryDialog(final Activity act,
                                   final AsyncTask<Object, Object, Object> task) {
    }

    /**
     * The size bits of screenLayout are ordered small < normal < large < xlarge, so >= LARGE
     * counts both large and xlarge screens as tablets.
     */
    public static boolean isTablet(Activity activity) {
        return (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String screenSize(Activity activity) {
        // Maps each size class to a string. A size that is undefined or newer than xlarge falls
        // through to the final else branch.
        if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return DownloadAndSave.MyTabsCounter.decrypt("");
        } else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            return DownloadAndSave.MyTabsCounter.decrypt("");
        } else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return DownloadAndSave.MyTabsCounter.decrypt("");
        } else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return DownloadAndSave.MyTabsCounter.decrypt("");
        } else {
            return DownloadAndSave.MyTabsCounter.decrypt("");
        }
    }

    /**
     * Only the four listed density buckets get their own label. Every other value, including
     * higher buckets, shares the default label.
     */
    public static String screenDensity(Activity activity) {
        int density = activity.getResources().getDisplayMetrics().densityDpi;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                return StringLookupOne.decrypt("");
            case DisplayMetrics.DENSITY_MEDIUM:
                return StringLookupOne.decrypt("");
            case DisplayMetrics.DENSITY_HIGH:
                return StringLookupOne.decrypt("");
            case DisplayMetrics.DENSITY_XHIGH:
                return StringLookupOne.decrypt("");
            default:
                return StringLookupOne.decrypt("");
        }
    }

    public static boolean isSilentOrVibrate(Activity activity) {
        boolean silentOrvibrate = false;
        AudioManager am = (AudioManager) activity.getSystemService(StringLookupOne.decrypt(""));
        // Silent and vibrate both give true. Normal gives false, and any other mode keeps the
        // initial false.
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                silentOrvibrate = true;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                silentOrvibrate = false;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                silentOrvibrate = true;
                break;
        }
        return silentOrvibrate;
    }

    public static int getPointsindp(int value, Activity act) {
        // Casts instead of rounding, so the fraction is dropped. With density 1.5, 3 gives (int)
        // 4.5 = 4.
        int dp = (int) (value * act.getResources().getDisplayMetrics().density);
        return dp;
    }

    public static float functionNormalize(int num, int min, int max) {
        // Shifts num so that min maps to 0, then returns |(max - num) / num| using the shifted
        // num. For example, num 30, min 10 and max 50 give num 20, so |30 / 20| = 1.5. With num
        // equal to min the float division returns Infinity, or NaN if max is also 0.
        num -= min;
        return Math.abs((float) (max - num) / num);
    }

    public static String getImageUrlFromYoutube(String YoutubeUrl) {
        String imageUrl = null;

        try {
            if (YoutubeUrl != null) {
                Uri uri = Uri.parse(YoutubeUrl);
                // Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical
                // URIs, which is why that exception is caught. A missing parameter yields null,
                // which is then passed to the format.
                String videoId = uri.getQueryParameter(UtilsTextDecryptor.decrypt(""));

                // Inserts the extracted value into a fixed template string. Null input skips this
                // and returns null.
                imageUrl = String.format(UtilsTextDecryptor.decrypt(""), videoId);

            }

        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
        return imageUrl;
    }

    /**
     * Returns the view's bounds in screen coordinates, with width and height added to the
     * on-screen origin. It returns null for a null view or if the location lookup throws.
     */
    public static Rect locateView(View touchview) {
        Rect loc = null;
        int[] location = new int[2];
        if (touchview != null) {
            try {
                // Fills location with x at index 0 and y at index 1.
                touchview.getLocationOnScreen(location);

            } catch (NullPointerException npe) {
                return loc;
            }

            loc = new Rect();
            loc.left = location[0];
            loc.top = location[1];
            loc.right = loc.left + touchview.getWidth();
            loc.bottom = loc.top + touchview.getHeight();
        }
        return loc;
    }

    /**
     * Reports true when the secure setting holds any value other than one fixed string. If the
     * setting is absent, getString returns null and the equals call throws. That exception is
     * caught, so the method returns false.
     */
    public static boolean isMockLocationEnabled(Activity activityGame) {
        boolean allowMockLocation = false;
        try {

            allowMockLocation = !Settings.Secure.getString(
                    activityGame.getContentResolver(),
                    StringDecryptor.decrypt("")).equals(
                    StringDecryptor.decrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allowMockLocation;
    }

    /**
     * Shows an indeterminate progress dialog with an empty title. It cannot be cancelled by touch
     * or by the default back handling. The key listener then handles back itself.
     */
    public static ProgressDialog ProgressDialog(Context context) {
        ProgressDialog dialog = ProgressDialog.show(context, "",
                DownloadAndSave.MyTabsCounter.decrypt(""), true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Cancels only on the release of an uncanceled back press. Returning true for every key
        // means the dialog consumes all key events, so none reach the activity behind it.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    dialog.cancel();

                }
                return true;
            }
        });
        return dialog;
    }

    /**
     * Same pattern as ProgressDialog() but with a different message and
     * setCanceledOnTouchOutside(true). Back still cancels only through the key listener.
     */
    public static ProgressDialog locationDialog(Context context) {
        ProgressDialog dialog = ProgressDialog.show(context, "",
                DownloadAndSave.MyTabsCounter.decrypt(""), true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    dialog.cancel();

                }
                return true;
            }
        });
        return dialog;
    }

    /**
     * Same construction as locationDialog, with its own message text.
     */
    public static ProgressDialog assistanceDialog(Context context) {
        ProgressDialog dialog = ProgressDialog.show(context, "",
                UtilsTextDecryptor.decrypt(""), true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    dialog.cancel();

                }
                return true;
            }
        });
        return dialog;
    }

    /**
     * Decodes with the standard alphabet, since URL_SAFE is not set, and builds a string in a
     * fixed charset. Any failure, including malformed Base64, returns the input unchanged.
     */
    public static final String base64decodeFor(String stringurl) {
        try {
            return new String(Base64.decode(stringurl.getBytes(), 0,
                    stringurl.getBytes().length, Base64.NO_PADDING),
                    UtilsTextDecryptor.decrypt(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers cannot tell decoded text from the original
        // string.
        return stringurl;
    }

    /**
     * Differs from base64decodeFor in two ways. Only an encoding failure is caught and turned into
     * "". A malformed-Base64 IllegalArgumentException propagates to the caller.
     */
    public static final String base64decodeForMessageHandler(String stringurl) {
        String decodedString = "";
        try {
            decodedString = new String(Base64.decode(stringurl.getBytes(), 0,
                    stringurl.getBytes().length, Base64.NO_PADDING),
                    DownloadAndSave.MyTabsCounter.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedString;

    }

    /**
     * Counterpart of base64EncodingForSocket. It uses the URL-safe alphabet ('-' and '_' instead
     * of '+' and '/') and expects no line breaks.
     */
    public static final String base64decodeForSocket(String stringurl) {
        String decodedString = "";
        try {
            decodedString = new String(Base64.decode(stringurl.getBytes(), 0,
                    stringurl.getBytes().length, Base64.URL_SAFE | Base64.NO_WRAP),
                    UtilsTextDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedString;

    }

    /**
     * getBytes() uses the platform default charset. DEFAULT inserts a newline every 76 output
     * characters and at the end, so the output is not one line.
     */
    public static final String base64EncodingFor(String stringurl) {
        return Base64.encodeToString(stringurl.getBytes(), 0,
                stringurl.getBytes().length, Base64.DEFAULT);
    }

    /**
     * Produces one line of URL-safe Base64 with no wrapping, which base64decodeForSocket reverses.
     */
    public static final String base64EncodingForSocket(String stringurl) {
        return Base64.encodeToString(stringurl.getBytes(), 0,
                stringurl.getBytes().length, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String getFormatedDate(String dateToFormat,
                                         String inputFormat, String outputFormat) {
        // An empty input is short-circuited before parsing. An unparseable input also ends in "".
        if (dateToFormat.isEmpty()) {
            return "";
        } else {
            SimpleDateFormat sp_inputFormat = new SimpleDateFormat(inputFormat,
                    Locale.ENGLISH);
            Date date = null;
            try {
                date = sp_inputFormat.parse(dateToFormat);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sp_outputFormat = new SimpleDateFormat(
                    outputFormat, Locale.ENGLISH);

            // date is null only after a ParseException. Both paths return a string, never null.
            return date == null ? "" : sp_outputFormat.format(date);

        }
    }

    public static double getDPFromPixelsSD(Activity act, double px) {
        DisplayMetrics metrics = new DisplayMetrics();
        double calculatedValue = px;
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Multiplies by a fixed factor for each density bucket, from 0.75 for low to 4 for 640
        // dpi. For example, 10 px on a high-density display gives 15.0. Unlisted densities return
        // px unchanged.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                calculatedValue = px * 0.75;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                calculatedValue = px * 1;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                calculatedValue = px * 1.5;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                calculatedValue = px * 2;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                calculatedValue = px * 3;
                break;
            case 640:
                calculatedValue = px * 4;
                break;
            default:
                break;

        }
        return calculatedValue;
    }

    /**
     * Adds a contact through one batch of provider operations. The batch is applied only when
     * displayName is not "" and phoneNumber is not null. Otherwise a toast is shown and nothing is
     * written.
     */
    public static void addToContacts(Activity activity, String displayName, String phoneNumber)

    {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // Operation 0 creates the raw contact. The later operations read its generated id back
        // through withValueBackReference(…, 0), so this insert must stay first in ops.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(StringLookupOne.decrypt(""), null)
                .withValue(StringLookupOne.decrypt(""), null).build());

        //------------------------------------------------------ Names
        if (!"".equals(displayName)) {
            // "".equals(displayName) is false for null, so a null name enters this branch.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(StringLookupOne.decrypt(""), 0)
                    .withValue(StringLookupOne.decrypt(""), StringLookupOne.decrypt(""))
                    .withValue(StringLookupOne.decrypt(""), displayName).build());

            //------------------------------------------------------ Mobile Number
            if (phoneNumber != null) {
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(StringLookupOne.decrypt(""), 0)
                        .withValue(StringLookupOne.decrypt(""), StringLookupOne.decrypt(""))
                        .withValue(StringLookupOne.decrypt(""), phoneNumber)
                        .withValue(StringLookupOne.decrypt(""), ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                        .build());

                // Asking the Contact provider to create a new contact
                try {
                    // Applies all operations in one batch. The success toast follows applyBatch
                    // inside the try, so it appears only when the batch did not throw.
                    activity.getContentResolver().applyBatch(StringLookupOne.decrypt(""), ops);
                    Toast.makeText(activity, StringLookupOne.decrypt(""), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, StringLookupOne.decrypt(""), Toast.LENGTH_LONG).show();
            }
        } else {
            // Toast for the empty-name case. The phone-number branch has its own toast.
            Toast.makeText(activity, StringLookupOne.decrypt(""), Toast.LENGTH_LONG).show();
        }
    }

    public static String getSimSerialNumber(Activity activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(StringLookupOne.decrypt(""));
        // Returns the value as the platform gives it. It may be null.
        return telephonyManager.getSimSerialNumber();

    }

    /**
     * True when the account manager holds at least one account of one fixed type. An empty array
     * gives false.
     */
    public static boolean checkgGoogleAccount(Activity activity) {
        Account[] accounts = AccountManager.get(activity)
                .getAccountsByType(DownloadAndSave.MyTabsCounter.decrypt(""));
        if (accounts == null || accounts.length <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public static Bitmap blurImage(Context context, Bitmap bmap,
                                   int blurRadius) {
        Bitmap blurredBitmap = bmap;
        return blurredBitmap;
    }

    /**
     * Reparses a time with one pattern and formats it with another. Unparseable input returns "".
     */
    public static String convert24to12time(String timecoverted) {
        try {
            String _24HourTime = timecoverted;
            SimpleDateFormat _24HourSDF = new SimpleDateFormat(
                    DownloadAndSave.MyTabsCounter.decrypt(""), Locale.ENGLISH);
            SimpleDateFormat _12HourSDF = new SimpleDateFormat(
                    DownloadAndSave.MyTabsCounter.decrypt(""), Locale.ENGLISH);
            Date _24HourDt = _24HourSDF.parse(_24HourTime);
            return _12HourSDF.format(_24HourDt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean canAddWithdistance(Activity activity, String distance) {
        boolean canAdd = false;
        String distalias = MyGenericApp.getInstance(activity).getDistanceUnit();
        // Throws NumberFormatException for non-numeric text. It is not caught here.
        double dist = Double.parseDouble(distance);

        // When the stored unit matches the fixed alias, the raw value is compared to 160.0.
        // Otherwise it is scaled by 0.621371 and compared to 100.0. For example, 150 on the second
        // path gives 93.2, so canAdd is true. 170 gives 105.6, so it is false.
        if (distalias.equalsIgnoreCase(UtilsTextDecryptor.decrypt(""))) {
            if (dist <= 160.0) {
                canAdd = true;
            }
        } else {
            double riels = dist * 0.621371;
            if (riels <= 100.0) {
                canAdd = true;
            }

        }
        return canAdd;
    }

    public static void updatePercImage(Activity act, ImageView imgViewPercent,
                                       float wpper) {
        // Values above 100 are clamped, so 130 shows the same image as 100.
        if (wpper > 100) {
            wpper = 100;
        }
        // Each band is open at the bottom and closed at the top: 85 selects the 90 image, while
        // exactly 80 selects the 70 image. (0,10] and 0 share one drawable. Negative values match
        // no branch and leave the current image.
        if (wpper == 100) {

            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0_100));
        } else if (wpper < 100 && wpper > 80) {
            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0_90));
        } else if (wpper <= 80 && wpper > 70) {
            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0_70));
        } else if (wpper <= 70 && wpper > 60) {
            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0_60));
        } else if (wpper <= 60 && wpper > 50) {
            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0_50));
        } else if (wpper <= 50 && wpper > 40) {
            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0_40));
        } else if (wpper <= 40 && wpper > 30) {
            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0_30));
        } else if (wpper <= 30 && wpper > 20) {
            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0_20));
        } else if (wpper <= 20 && wpper > 10) {
            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0_10));
        } else if (wpper <= 10 && wpper > 0) {
            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0));
        } else if (wpper == 0) {
            imgViewPercent.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.img_percent_0));
        }

    }

    /**
     * Uses the same banding as updatePercImage but sets background drawables. Exactly 0 gets its
     * own empty drawable instead of sharing with (0,10].
     */
    public static void updatebackgroundpercentage(Activity act,
                                                  ImageView backgroundpercentage, float wpper) {
        if (wpper > 100) {
            wpper = 100;
        }

        if (wpper == 100) {

            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg_100));
        } else if (wpper < 100 && wpper > 80) {
            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg_90));
        } else if (wpper <= 80 && wpper > 70) {
            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg_70));
        } else if (wpper <= 70 && wpper > 60) {
            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg_60));
        } else if (wpper <= 60 && wpper > 50) {
            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg_50));
        } else if (wpper <= 50 && wpper > 40) {
            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg_40));
        } else if (wpper <= 40 && wpper > 30) {
            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg_30));
        } else if (wpper <= 30 && wpper > 20) {
            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg_20));
        } else if (wpper <= 20 && wpper > 10) {
            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg_10));
        } else if (wpper <= 10 && wpper > 0) {
            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg));
        } else if (wpper == 0) {
            // Only reached for exactly 0. A negative wpper matches no branch and leaves the
            // current drawable.
            backgroundpercentage.setImageDrawable(act.getResources().getDrawable(
                    R.drawable.record_img_bg_empty));
        }

    }

    /**
     * Scales the bitmap to fit 400×400 with resizeImageForImageViewChat, then encodes it as JPEG
     * at quality 60. decodeBase64toBitmap reverses it, because both use URL_SAFE | NO_WRAP.
     */
    public static String encodeTobase64(Bitmap image) {

        Bitmap immagex = image;
        immagex = resizeImageForImageViewChat(immagex);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] b = baos.toByteArray();

        String imageEncoded = Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP);

        return imageEncoded;
    }

    /**
     * Wraps each occurrence of search in a red background span. Positions are found in an
     * accent-stripped, lower-cased copy of the text and applied to originalText.
     */
    public static CharSequence highlight(String search, String originalText) {
        // ignore case and accents
        // the same thing should have been done for the search text
        String normalizedText = Normalizer
                .normalize(originalText, Normalizer.Form.NFD)
                .replaceAll(StringDecryptor.decrypt(""), "")
                .toLowerCase();

        // search is used as given, so it must already be lower-case and normalized for matches to
        // be found.
        int start = normalizedText.indexOf(search);
        if (start < 0) {
            // not found, nothing to to
            return originalText;
        } else {
            // highlight each appearance in the original text
            // while searching in normalized text
            Spannable highlighted = new SpannableString(originalText);
            while (start >= 0) {
                // Removing characters during normalization can make normalizedText shorter than
                // originalText. Clamping both ends keeps setSpan within the original string's
                // bounds.
                int spanStart = Math.min(start, originalText.length());
                int spanEnd = Math.min(start + search.length(),
                        originalText.length());

                highlighted.setSpan(new BackgroundColorSpan(0xFFFF0000),
                        spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Continues after the previous match, so overlapping occurrences are not
                // highlighted.
                start = normalizedText.indexOf(search, spanEnd);
            }
            return highlighted;
        }
    }

    /**
     * Encodes the UTF-bytes of urlData with AES256Cipher.AES_Encode, using a key derived from a
     * fixed string, then returns the result as DEFAULT Base64 text. Any exception gives "".
     * decryptData reverses this only if it passes an equal 16-byte array and key.
     */
    public static String encryptData(String urlData) {
        try {
            byte[] params1 = Base64.encode(
                    AES256Cipher.AES_Encode(
                            new byte[16],
                            StringDecryptor.decrypt("")
                                    .getBytes(
                                            StringDecryptor.decrypt("")),
                            urlData
                                    .getBytes(StringDecryptor
                                            .decrypt(""))), Base64.DEFAULT);
            // DEFAULT Base64 output includes line breaks every 76 characters, so long ciphertexts
            // produce multi-line strings.
            String temp1 = new String(params1,
                    StringDecryptor.decrypt(""));
            return temp1;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds an intent with a fixed recipient array, a prefixed subject and the body. If an
     * installed activity matches the package or name filter, the intent is pinned to it. Otherwise
     * startActivity uses the unpinned intent.
     */
    public static void shareEmail(Activity act, String subject, String textbody,
                                  String title) {
        Intent emailIntent = new Intent(
                StringDecryptor.decrypt(""));
        emailIntent.putExtra(
                StringDecryptor.decrypt(""),
                new String[]{StringDecryptor.decrypt("")});
        emailIntent.putExtra(
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + subject);
        emailIntent.putExtra(
                StringDecryptor.decrypt(""),
                textbody);
        emailIntent.setType(StringDecryptor
                .decrypt(""));

        ResolveInfo ri = null;
        List<ResolveInfo> resolveInfo = act.getPackageManager()
                .queryIntentActivities(emailIntent, 0);
        // The loop never breaks, so when several apps match, the last one in the query result
        // wins.
        for (ResolveInfo resinfo : resolveInfo) {
            if (resinfo.activityInfo.packageName
                    .endsWith(StringDecryptor
                            .decrypt(""))
                    || (resinfo.activityInfo.name.toLowerCase()
                    .contains(StringDecryptor
                            .decrypt("")))) {
                ri = resinfo;
            }
        }

        if (ri != null) {
            emailIntent.setClassName(ri.activityInfo.packageName,
                    ri.activityInfo.name);
        }
        act.startActivity(emailIntent);
    }

    /**
     * Starts with one URL built from the page id. If no activity can handle it, the data is
     * replaced with a second URL built from the same id, and that one is started instead.
     */
    public static void openFacebookPage(Activity act, String facebookPageID) {
        String facebookUrl = StringDecryptor.decrypt("")
                + facebookPageID;
        Intent facebookIntent = new Intent(
                StringDecryptor.decrypt(""));
        facebookIntent.setData(Uri.parse(facebookUrl));
        List<ResolveInfo>  olist = act.getPackageManager()
                .queryIntentActivities(facebookIntent, PackageManager.MATCH_DEFAULT_ONLY);
        int size = olist.size();
        // size is 0 only when no default activity resolves the first URL.
        if (size == 0) {
            facebookUrl = StringDecryptor
                    .decrypt("")
                    + facebookPageID;
            facebookIntent.setData(Uri.parse(facebookUrl));
        }
        act.startActivity(facebookIntent);
    }

    public static void openTwitterPage(Activity act, String name, String Turl) {
        Intent intent = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. That sends
            // control to the catch branch, which builds a URL from Turl instead of name.
            act.getPackageManager().getPackageInfo(StringLookupOne.decrypt(""), 0);
            intent = new Intent(StringLookupOne.decrypt(""), Uri.parse(StringLookupOne.decrypt("") + name));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            // This fallback intent does not carry FLAG_ACTIVITY_NEW_TASK, unlike the app-path
            // intent above.
            intent = new Intent(StringLookupOne.decrypt(""), Uri.parse(StringLookupOne.decrypt("") + Turl));
        }
        act.startActivity(intent);
    }

    public static void openInstagramPage(Activity act, String userName) {
        Uri uri = Uri.parse(StringLookupOne.decrypt("") + userName);
        Intent likeIng = new Intent(StringLookupOne.decrypt(""), uri);
        // setPackage limits resolution to one package. isIntentAvailable then reports whether that
        // package can handle the URI, and if not a package-free intent is started.
        likeIng.setPackage(StringLookupOne.decrypt(""));

        if (isIntentAvailable(act.getApplicationContext(), likeIng)) {
            act.startActivity(likeIng);
        } else {
            act.startActivity(new Intent(StringLookupOne.decrypt(""),
                    Uri.parse(StringLookupOne.decrypt("") + userName)));
        }
    }

    /**
     * True when at least one activity resolves the intent with MATCH_DEFAULT_ONLY. The result
     * lists only activities that accept the default category.
     */
    public static boolean isIntentAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    // Check network available
    public static boolean CheckNetwork(Context context) {
        // Returns true when either the Wi-Fi or the mobile network reports connected. A missing
        // ConnectivityManager leaves this flag at false.
        boolean mobileDataEnabled = false;
        ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(UtilsTextDecryptor.decrypt(""));
        if (connManager != null) {
            NetworkInfo wifiNtw = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNtw = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifiNtw != null && wifiNtw.isConnected()) {
                return true;
            } else if (mobileNtw != null && mobileNtw.isConnected()) {
                return true;
            } else {
                return false;
            }
        }
        return mobileDataEnabled;
    }

    /**
     * Shows the soft keyboard for whichever view currently has focus. Any exception is logged
     * instead of propagating.
     */
    @SuppressLint("NewApi")
    public static void showKeyboard(Activity act) {
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) act
                    .getSystemService(StringLookupOne.decrypt(""));
            View v = act.getCurrentFocus();

            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    public static void hideKeyboard(Activity act) {
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) act
                    .getSystemService(StringDecryptor.decrypt(""));
            View v = act.getCurrentFocus();

            // With no focused view, v is null and this call throws. The exception is caught, so
            // nothing happens.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Get user country*/
    public static String getUserCountry(Context context) {
        // Any exception, such as a missing telephony service, ends in the final return null.
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decrypt(""));
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) {// SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {// device is not 3G (would be unreliable)
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {// network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }
        // Null means neither the SIM nor the network supplied a two-letter code.
        return null;
    }

    // Get particular image bitmap
    public static Bitmap getBmapFromImage(Activity act, String imgPic) {
        File imgFile = new File(imgPic);
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // decodeFile returns null when the path cannot be decoded, so callers must handle a null
        // bitmap.
        Bitmap bmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), bmOptions);
        return bmp;
    }

    // For particular image convert into byte array
    public static ByteArrayBody getByteArrayBody(Activity activity, String imgName,
                                                 String filepath) {
        // Produces JPEG bytes for an upload part. The photo is first reduced to fit 500×500, then
        // rotated to match its EXIF orientation, and finally compressed at the quality from
        // MyGenericApp.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(filepath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Missing orientation data defaults to ORIENTATION_NORMAL, which gives an identity matrix.
        int orientation = exifInterface.getAttributeInt(
                StringLookupOne.decrypt(""),
                ExifInterface.ORIENTATION_NORMAL);

        // Only the three pure rotations are handled. Mirrored orientation values leave the matrix
        // unrotated.
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        // Decodes with default options, not the options object built above.
        Bitmap bitmap = BitmapFactory.decodeFile(filepath);
        // Scaling before the rotation lets createBitmap work on at most 500×500 pixels.
        bitmap = resizeImageForImageView(bitmap);
        Bitmap rotByteBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The byte array is named imgName inside the multipart body.
        rotByteBitmap.compress(Bitmap.CompressFormat.JPEG, MyGenericApp.getInstance(activity).getImageQuality(), bos);
        byte[] data = bos.toByteArray();
        ByteArrayBody lbyteArrayBody = new ByteArrayBody(data, imgName);
        return lbyteArrayBody;

    }

    /**
     * Returns a mutable copy by dumping the pixels to a temporary memory-mapped file, recycling
     * the original and rebuilding it. If the file cannot be opened, the original bitmap is
     * returned unchanged.
     */
    public static Bitmap convertToMutable(Bitmap imgIn) {
        try {
            //this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw image data.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + DownloadAndSave.MyTabsCounter.decrypt(""));

            //Open an RandomAccessFile
            //Make sure you have added uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"
            //into AndroidManifest.xml file
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, DownloadAndSave.MyTabsCounter.decrypt(""));

            // get the width and height of the source bitmap.
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();

            //Copy the byte to the file
            FileChannel channel = randomAccessFile.getChannel();
            // Maps exactly getRowBytes() × height bytes, which covers every pixel row including
            // row padding.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes() * height);
            imgIn.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            //Create a new bitmap to load the bitmap again. Probably the memory will be available.
            imgIn = Bitmap.createBitmap(width, height, type);
            // copyPixelsToBuffer advanced the buffer position to the end. Rewinding to 0 is
            // required, or copyPixelsFromBuffer would read from the wrong place.
            map.position(0);
            //load it back from temporary
            imgIn.copyPixelsFromBuffer(map);
            //close the temporary file and channel , then delete that also
            channel.close();
            randomAccessFile.close();

            // delete the temp file
            file.delete();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgIn;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Exceptions are swallowed, and neither
     * stream is closed here, so both remain the caller's to close.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the stream as text in a fixed charset and returns it as one string. The stream is not
     * closed.
     */
    public static String PrintStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is,
                UtilsTextDecryptor.decrypt("")));
        StringBuilder builder = new StringBuilder();
        String line;
        // readLine strips line terminators and nothing is added back, so "a\nb" becomes "ab".
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }
        return builder.toString();
    }

    /**
     * Sends the form over HTTPS and returns the response body for status 200. For any other status
     * or an I/O error, it returns a fixed fallback string.
     */
    public static String multipost(String urlString, MultipartEntity form) {
        MyTLSLSocketFactory socketFactory = null;
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance(StringDecryptor.decrypt(""));
        } catch (NoSuchAlgorithmException e) {
        }
        try {
            // Null arguments make init use the default key managers, trust managers and random
            // source.
            sslContext.init(null, null, null);
        } catch (KeyManagementException e) {
        }
        try {
            // MyTLSLSocketFactory wraps the context. Its sslContext field supplies the socket
            // factory for the connection below.
            socketFactory = new MyTLSLSocketFactory(sslContext);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(urlString).openConnection();
            connection.setSSLSocketFactory(socketFactory.sslContext.getSocketFactory());
            // Both timeouts are 30,000 ms, so a stalled server returns the fallback after about 30
            // s per phase.
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            connection.setRequestMethod(StringDecryptor.decrypt(""));
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Length and content-type headers are taken from the form so they describe exactly the
            // bytes writeTo produces.
            connection.setRequestProperty(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            if (form != null) {
                connection.addRequestProperty(StringDecryptor.decrypt(""),
                        String.valueOf(form.getContentLength()));
                connection.addRequestProperty(form.getContentType().getName(), form.getContentType().getValue());
            }
            OutputStream outputStream = connection.getOutputStream();
            if (form != null) {
                form.writeTo(connection.getOutputStream());
            }
            outputStream.close();
            connection.connect();
            // Only 200 is read as success. Other 2xx codes fall through to the fallback value.
            if (connection.getResponseCode() == 200) {
                return PrintStream(connection.getInputStream());
            }
        } catch (InterruptedIOException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return StringDecryptor.decrypt("");
    }

    /**
     * Asks one fixed provider for a single update on the main looper. That request does not block,
     * and its listener ignores the result, so the value returned is whatever last-known location
     * already exists.
     */
    public static Location getLocation(Context context) {
        lm = (LocationManager) context.getSystemService(StringDecryptor.decrypt(""));
        // true restricts the list to enabled providers.
        List<String> providers = lm.getProviders(true);
        lm.requestSingleUpdate(StringDecryptor.decrypt(""), new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
        Location location = null;
        // take the last known location of the first provider that has one, from the end of the list
        for (int i = providers.size() - 1; i >= 0; i--) {
            location = lm.getLastKnownLocation(providers.get(i));
            if (location != null) {
                break;
            }
        }
        return location;
    }

    /**
     * Finds the media-store URI for a file path. If no row exists and the file is present, a new
     * media row is inserted and its URI returned. Otherwise the method returns null.
     */
    public static Uri getImageContentUri(Activity act, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = act.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{StringLookupOne.decrypt("")},
                StringLookupOne.decrypt(""),
                new String[]{filePath}, null);
        // The cursor is closed on both paths: directly before the early return, or just below when
        // no row matched.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(StringLookupOne.decrypt("")));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(StringLookupOne.decrypt(""), filePath);
            return act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    /**
     * Size of the default display in pixels, read through a system window manager.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringLookupOne.decrypt(""));
        return wm.getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringLookupOne.decrypt(""));
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Inverse of encryptData: it decodes Base64 and decrypts with AES256Cipher.AES_Decode using a
     * new 16-byte iv and a key from a fixed string. Any failure returns "".
     */
    public static String decryptData(String encryptedData) {
        try {
            byte[] iv = new byte[16];
            byte[] params1 = Base64.decode(encryptedData, Base64.DEFAULT);
            String temp2 = new String(
                    AES256Cipher.AES_Decode(
                            iv,
                            UtilsTextDecryptor.decrypt("")
                                    .getBytes(UtilsTextDecryptor.decrypt("")), params1),
                    UtilsTextDecryptor.decrypt(""));
            return temp2;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reverses the list in place by recursion and returns the same instance. For [a,b,c]: a is
     * removed and [b,c] is reversed to [c,b], then a is appended, giving [c,b,a]. Recursion depth
     * grows with list size.
     */
    public static ArrayList<Profile> reverseArrayList(ArrayList<Profile> list) {
        if (list.size() > 1) {
            Profile value = list.remove(0);
            reverseArrayList(list);
            list.add(value);
        }
        return list;
    }

    /**
     * Reverses encodeTobase64. It throws IllegalArgumentException on malformed input and returns
     * null if the bytes are not an image.
     */
    public static Bitmap decodeBase64toBitmap(String base64) {
        byte[] decoded = Base64.decode(base64, Base64.URL_SAFE | Base64.NO_WRAP);
        Bitmap bmp = BitmapFactory
                .decodeByteArray(decoded, 0, decoded.length);
        return bmp;
    }

    public static final String setUpperCaseFirstChar(String str) {
        if (str == null || str.length() == 0) return str;
        // "abc" becomes "Abc". A one-character string skips the substring.
        return Character.toUpperCase(str.charAt(0)) + (str.length() > 1 ? str.substring(1) : "");
    }

    /**
     * Walks the view tree depth-first. It clears each background drawable's callback, then removes
     * a group's children only after they have been processed. Exceptions are swallowed, and act is
     * not read.
     */
    public static final void unbindDrawables(View view, Activity act) {
        try {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }

            // Children are recursed into before removeAllViews, because after removal the group no
            // longer reports them.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(
                            ((ViewGroup) view).getChildAt(i), act);
                }
                ((ViewGroup) view).removeAllViews();
            }
        } catch (Exception e) {
        }
    }

    public static void noInternet(Activity act) {
        Toast.makeText(act, UtilsTextDecryptor.decrypt(""),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Modal retry prompt. Each failed retry opens a new copy of the same dialog, and the negative
     * button finishes act.
     */
    public static void noInternetDialog(final Activity act, final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setMessage(UtilsTextDecryptor.decrypt(""));
        builder.setPositiveButton(UtilsTextDecryptor.decrypt(""),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // retry the action of the view once the network is back
                        if (CheckNetwork(act)) {
                            view.performClick();
                        } else {
                            noInternetDialog(act, view);
                        }
                    }
                });
        // Closes the calling activity instead of only dismissing the dialog.
        builder.setNegativeButton(UtilsTextDecryptor.decrypt(""),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        act.finish();
                    }
                });
        builder.show();
    }

    /**
     * Shifts today by the given number of days, forward for positive values and backward for
     * negative ones. For example, -1 gives yesterday in the default-locale pattern.
     */
    public static String getCalculatedDateFromNow(int calcuatedDay) {


        Calendar calendar1 = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                UtilsTextDecryptor.decrypt(""));
        calendar1.add(Calendar.DAY_OF_YEAR, calcuatedDay);
        Date dateobj = new Date(calendar1.getTimeInMillis());
        return simpleDateFormat.format(dateobj);
    }

    /**
     * Same parse-and-reformat as convert24to12time, with its own pair of patterns. Failure gives
     * "".
     */
    public static String getTimeOnly(String fromTime24hr) {
        String strTime = "";

        try {
            String _24HourTime = fromTime24hr;
            SimpleDateFormat _24HourSDF = new SimpleDateFormat(
                    DownloadAndSave.MyTabsCounter.decrypt(""), Locale.ENGLISH);
            SimpleDateFormat _12HourSDF = new SimpleDateFormat(
                    DownloadAndSave.MyTabsCounter.decrypt(""), Locale.ENGLISH);
            Date _24HourDt = _24HourSDF.parse(_24HourTime);


            strTime = _12HourSDF.format(_24HourDt);


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strTime;
    }

    /**
     * Digests each signing certificate and Base64-encodes the digest. flags 0 is DEFAULT, so the
     * result ends with a newline. All exceptions are swallowed, leaving key null.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {

            String packageName = context.getApplicationContext().getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // key is overwritten on each pass, so with several signatures only the last one's hash
            // is returned.
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance(StringLookupOne.decrypt(""));
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), 0));
            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        } catch (Exception e) {
        }

        return key;
    }

    public static void updatebarcolor(Activity act, ProgressWheel pr,
                                      float wpper) {

        // Picks one of three colour resources: (50,100] gives green, (30,50] yellow, and [0,30]
        // the base colour. Values outside 0 to 100 leave the colour unchanged.
        if (wpper <= 100 && wpper > 50) {
            pr.setBarColor(act.getResources().getColor(
                    R.color.color_progress_recording_green));
        } else if (wpper <= 50 && wpper > 30) {
            pr.setBarColor(act.getResources().getColor(
                    R.color.color_progress_recording_yello));
        } else if (wpper <= 30 && wpper >= 0) {
            pr.setBarColor(act.getResources().getColor(
                    R.color.color_progress_recording));
        }
    }

    /**
     * Logs out of the social session, opens LoginActivity, then finishes the caller so back does
     * not return to it.
     */
    public static void goToLogin(Activity act) {
        SocialMedia.callFacebookLogout(act, false);
        act.startActivity(new Intent(act, LoginActivity.class));
        act.finish();
    }

    /**
     * Plays the anim_blink_blue resource once, with whatever repeat settings that resource
     * defines.
     */
    public static void BlinkAnimation(Activity act, View blinkView) {
        Animation startAnimation = AnimationUtils.loadAnimation(act,
                R.anim.anim_blink_blue);

        blinkView.startAnimation(startAnimation);
    }

    /**
     * Scans every char and returns true on the first one inside any of the four Unicode ranges.
     * Empty strings give false, and a null argument throws.
     */
    public static boolean ContainsArabicLetters(String str) {
        char[] a = str.toCharArray();
        for (char ch : a) {
            if ((ch >= 0x0600 && ch <= 0x06ff) || (ch >= 0x0750 && ch <= 0x077f)
                    || (ch >= 0xfb50 && ch <= 0xfc3f) || (ch >= 0xfe70 && ch <= 0xfefc))
                return true;
        }
        return false;
    }

    public static void setFont(Activity act, TextView txt) {
        Typeface myTypeface;
        try {
            // A language id of 3 selects a different font asset. A null TextView or an asset
            // failure leaves the text untouched.
            if (MyGenericApp.getInstance(act).getLanguageId() != 3)
                myTypeface = Typeface.createFromAsset(act.getAssets(),
                        StringLookupOne.decrypt(""));
            else
                myTypeface = Typeface.createFromAsset(act.getAssets(),
                        StringLookupOne.decrypt(""));

            if (txt != null && myTypeface != null)
                txt.setTypeface(myTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Local detail page set text arabic Font
    public static void setFontArabic(Activity act, TextView txt) {
        // Always loads one fixed asset, whatever the language setting.
        Typeface myTypeface;
        try {
            myTypeface = Typeface.createFromAsset(act.getAssets(),
                    DownloadAndSave.MyTabsCounter.decrypt(""));

            if (txt != null && myTypeface != null)
                txt.setTypeface(myTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a fixed font asset on every call. Failures are logged.
     */
    public static void setFontPercentage(Activity act, TextView txt) {
        Typeface myTypeface;
        try {

            myTypeface = Typeface.createFromAsset(act.getAssets(),
                    StringDecryptor.decrypt(""));

            if (txt != null && myTypeface != null)
                txt.setTypeface(myTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bold variant of setFont, with the same language-id 3 switch and null handling.
     */
    public static void setFontBold(Activity act, TextView txt) {
        Typeface myTypeface;
        try {
            if (MyGenericApp.getInstance(act).getLanguageId() != 3)
                myTypeface = Typeface.createFromAsset(act.getAssets(),
                        DownloadAndSave.MyTabsCounter.decrypt(""));
            else
                myTypeface = Typeface.createFromAsset(act.getAssets(),
                        DownloadAndSave.MyTabsCounter.decrypt(""));

            if (txt != null && myTypeface != null)
                txt.setTypeface(myTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed font for profile text. Behaves like setFontPercentage.
     */
    public static void setFontProfile(Activity act, TextView txt) {
        Typeface myTypeface;
        try {

            myTypeface = Typeface.createFromAsset(act.getAssets(),
                    StringLookupOne.decrypt(""));


            if (txt != null && myTypeface != null)
                txt.setTypeface(myTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // English font
    public static void setFontEnglish(Activity act, TextView txt) {
        // Fixed font asset, applied regardless of the language setting.
        Typeface myTypeface;
        try {
            myTypeface = Typeface.createFromAsset(act.getAssets(),
                    UtilsTextDecryptor.decrypt(""));

            if (txt != null && myTypeface != null)
                txt.setTypeface(myTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fits the bitmap inside 500×500 while keeping its aspect ratio, using unfiltered scaling.
     * 1000 wide by 2000 high becomes 250×500, 2000×1000 becomes 500×250, 600×600 becomes 500×500,
     * and 400×300 is returned as the same object.
     */
    public static Bitmap resizeImageForImageView(Bitmap bitmap) {
        Bitmap resizedBitmap = null;
        final int ihTmp = 500;// ImageView height
        final int iw = 500; // ImageView width
        int origWidth = bitmap.getWidth();
        int origHeight = bitmap.getHeight();
        final int destWidth = iw;
        if (origHeight > origWidth && origHeight > ihTmp) {
            // picture is higher than its width
            int destHeight = ihTmp;
            // Float division keeps the ratio before truncation. For 1000×2000 this is 0.5 × 500 =
            // 250.
            int destWidth2 = (int) (origWidth / (float) origHeight * ihTmp);

            resizedBitmap = Bitmap.createScaledBitmap(bitmap, destWidth2, destHeight, false);
        } else if (origWidth > origHeight && origWidth > destWidth) {
            // picture is wider than its height
            int destHeight2 = (int) (origHeight / (float) origWidth
                    * destWidth);
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight2, false);
        } else if (origHeight == origWidth && origHeight > destWidth) {
            // if the pic it's equals in width and height & is greater then
            // imageView's width
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destWidth, false);
        } else {
            resizedBitmap = bitmap;
        }
        return resizedBitmap;
    }

    /**
     * Same fitting rules as resizeImageForImageView with a 400×400 limit. For example, 800×1200
     * becomes 266×400, because (int) (0.666… × 400) = 266.
     */
    public static Bitmap resizeImageForImageViewChat(Bitmap bitmap) {
        Bitmap resizedBitmap = null;
        final int ihTmp = 400;// ImageView height
        final int iw = 400; // ImageView width
        int origWidth = bitmap.getWidth();
        int origHeight = bitmap.getHeight();
        final int destWidth = iw;
        if (origHeight > origWidth && origHeight > ihTmp) {
            // picture is higher than its width
            int destHeight = ihTmp;
            int destWidth2 = (int) (origWidth / (float) origHeight * ihTmp);

            resizedBitmap = Bitmap.createScaledBitmap(bitmap, destWidth2, destHeight, false);
        } else if (origWidth > origHeight && origWidth > destWidth) {
            // picture is wider than its height
            int destHeight2 = (int) (origHeight / (float) origWidth
                    * destWidth);
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight2, false);
        } else if (origHeight == origWidth && origHeight > destWidth) {
            // if the pic it's equals in width and height & is greater then
            // imageView's width
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, destWidth, destWidth, false);
        } else {
            resizedBitmap = bitmap;
        }
        return resizedBitmap;
    }

    /**
     * Makes the view visible and gives its children a 500 ms slide-in layout animation, which runs
     * at the next layout pass. listview must be a ViewGroup, or the cast throws
     * ClassCastException.
     */
    public static void setupAnimation(Activity act, View listview) {

        anim = AnimationUtils.loadAnimation(act, android.R.anim.slide_in_left);
        anim.setDuration(500);

        LayoutAnimationController controller = new LayoutAnimationController(
                anim);
        listview.setVisibility(View.VISIBLE);
        ((ViewGroup) listview).setLayoutAnimation(controller);
    }

    /**
     * Walks the tree and sets one asset font on every TextView, including subclasses such as
     * Button and EditText. A new Typeface is loaded for each match.
     */
    @SuppressLint("NewApi")
    public static void SetupTextView(View view, Activity act) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.createFromAsset(
                    act.getAssets(), StringDecryptor.decrypt("")));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View indexView = ((ViewGroup) view).getChildAt(i);
                SetupTextView(indexView, act);
            }
        }
    }

    public static String GetSisoForDomains() {
        return StringLookupOne.decrypt("");
    }

    /**
     * The type parameter is named String, so any element type is accepted. It removes repeats in
     * place, keeping the first of each and their order, based on equals and hashCode. For
     * [a,b,a,c,b], a, b and c are written to slots 0–2, then slots 4 and 3 are removed.
     */
    public static <String> void removeDuplicates(ArrayList<String> list) {
        int size = list.size();
        int out = 0;
        {
            Set<String> encountered = new HashSet<String>();
            for (int in = 0; in < size; in++) {
                String t = list.get(in);
                final boolean first = encountered.add(t);
                if (first) {
                    list.set(out++, t);
                }
            }
        }
        // Trims from the end so each remove shifts no elements.
        while (out < size) {
            list.remove(--size);
        }
    }

    /**
     * Same in-place compaction as removeDuplicates, but it also returns the list. The type
     * parameter is named Profile, so inside the method that name means the generic type, not the
     * imported bean.
     */
    public static <Profile> ArrayList<Profile> removeDuplicatesProfile(ArrayList<Profile> list) {
        int size = list.size();
        int out = 0;
        {
            Set<Profile> encountered = new HashSet<Profile>();
            for (int in = 0; in < size; in++) {
                Profile t = list.get(in);
                final boolean first = encountered.add(t);
                if (first) {
                    list.set(out++, t);
                }
            }
        }
        while (out < size) {
            list.remove(--size);
        }
        return list;
    }

    /**
     * Formats with a fixed locale and pattern. If formatting throws, it falls back to
     * Double.toString output.
     */
    public static String roundTwoDecimals(double value) {
        try {
            return String.format(new Locale(UtilsTextDecryptor.decrypt("")), UtilsTextDecryptor.decrypt(""), value);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(value);
        }
    }

    /**
     * outputFormat is used as the parse pattern. The result is null when the string does not
     * parse.
     */
    public static Date convertStringToDate(String StrDate, String outputFormat) {
        DateFormat format = new SimpleDateFormat(outputFormat, Locale.ENGLISH);
        Date date = null;
        try {
            date = format.parse(StrDate);

        } catch (Exception e) {
            // Handle exception
            e.printStackTrace();
        }
        return date;
    }
}
