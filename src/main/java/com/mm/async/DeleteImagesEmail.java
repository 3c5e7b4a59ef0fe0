/*
 * Sends the current user's profile fields to the app server as a multipart form on a background
 * thread, decodes the server's reply, then starts DeleteAccountAsync. onPreExecute shows a
 * blocking progress dialog. doInBackground builds and posts the form and stores the raw reply in
 * response. onPostExecute Base64-decodes and deciphers that reply, then hands the still-open
 * dialog on to the next task. Form names, charset names and fixed form values are produced by
 * StringDecryptor.decrypt at run time.
 */
package com.mm.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Base64;

import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.HttpMultipartMode;

/**
 * The reply travels from doInBackground to onPostExecute through the response field, and
 * doInBackground itself returns null.
 */
public class DeleteImagesEmail extends AsyncTask<Object, Object, Object> {

    Activity activity;
    /**
     * Raw server reply, written on the background thread and read in onPostExecute on the UI
     * thread; AsyncTask orders those two steps, so no locking is used.
     */
    String response;
    /**
     * Created in onPreExecute and passed to DeleteAccountAsync on success; this class dismisses it
     * only when onPostExecute fails.
     */
    ProgressDialog dialog;

    public DeleteImagesEmail(Activity act) {

        this.activity = act;
    }

    protected Object doInBackground(Object... arg0) {

        try {
            // u and s both come from MyUser.getInstance(activity). The token, id and birth date
            // are read from u, and the gender, age range, interest and first name from s.
            MyUser u = MyUser.getInstance(activity);
            MyUser s = MyUser.getInstance(activity);
            MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // Each addPart call adds one text field whose name and charset come from decrypt.
            // Because decrypt seeds its keystream with the calling class and method, these calls
            // must stay inside this method of this class to decode as they do now.
            entity.addPart(StringDecryptor.decrypt(""), new StringBody(activity
                    .getResources().getString(R.string.cnst_facebook_id),
                    Charset.forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""), new StringBody(u
                    .getFacebookToken(), Charset
                    .forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""),
                    new StringBody(StringDecryptor.decrypt(""), Charset
                            .forName(StringDecryptor.decrypt(""))));
            entity.addPart(
                    StringDecryptor.decrypt(""),
                    new StringBody(u.getId(), Charset
                            .forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""),
                    new StringBody(StringDecryptor.decrypt(""), Charset
                            .forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""),
                    new StringBody(StringDecryptor.decrypt(""), Charset
                            .forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""),
                    new StringBody(StringDecryptor.decrypt(""), Charset
                            .forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""),
                    new StringBody(StringDecryptor.decrypt(""), Charset
                            .forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""),
                    new StringBody(StringDecryptor.decrypt(""), Charset
                            .forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""),
                    new StringBody(StringDecryptor.decrypt(""), Charset
                            .forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""), new StringBody(s
                    .getGender(), Charset.forName(StringDecryptor
                    .decrypt(""))));
            // The birth date is reformatted by GlobalFunctions.getFormatedDate with two format
            // strings, also from decrypt, before it is sent.
            entity.addPart(
                    StringDecryptor.decrypt(""),
                    new StringBody(GlobalFunctions.getFormatedDate(
                            u.getBirthDate(), StringDecryptor
                                    .decrypt(""),
                            StringDecryptor.decrypt("")),
                            Charset.forName(StringDecryptor
                                    .decrypt(""))));
            // The age limits are turned into text with String.valueOf before they become form
            // bodies.
            entity.addPart(StringDecryptor.decrypt(""), new StringBody(
                    String.valueOf(s.getMinAge()), Charset
                    .forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""), new StringBody(
                    String.valueOf(s.getMaxAge()), Charset
                    .forName(StringDecryptor.decrypt(""))));
            entity.addPart(StringDecryptor.decrypt(""), new StringBody(s
                    .getInterestedIn(), Charset
                    .forName(StringDecryptor.decrypt(""))));
            entity.addPart(
                    StringDecryptor.decrypt(""),
                    new StringBody(s.getFirstName(), Charset
                            .forName(StringDecryptor.decrypt(""))));
            // The target URL is the app domain followed by the edit-profile path resource. The
            // string that multipost returns is kept for onPostExecute.
            response = GlobalFunctions.multipost(
                    MyGenericApp.getInstance(activity).getAppDomain()
                            + activity.getResources().getString(
                            R.string.cnst_url_edit_profile), entity);

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, response is set to a decrypted value so that onPostExecute still has
            // a reply to work on.
            response = StringDecryptor.decrypt("");
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {

            String clear = null;
            byte[] key = new byte[16];
            // The reply is treated as Base64 text; any decoding or deciphering error falls into
            // the catch below.
            byte[] encrypted = Base64.decode(this.response, Base64.DEFAULT);
            byte[] bytes;

            // AES_Decode gets a 16-byte array and the bytes of the cnst_encrypt_key resource,
            // using a charset from decrypt. The deciphered bytes then replace response as text.
            bytes = AES256Cipher.AES_Decode(key, activity.getResources()
                    .getString(R.string.cnst_encrypt_key)
                    .getBytes(StringDecryptor.decrypt("")), encrypted);

            clear = new String(bytes, StringDecryptor.decrypt(""));
            this.response = clear;

            // DeleteAccountAsync starts only after the reply has been decoded. It receives the
            // same progress dialog, which stays on screen because this path does not dismiss it.
            new DeleteAccountAsync(activity, dialog).execute();

            if (response.equals(StringDecryptor.decrypt(""))) {

            }

        } catch (Exception e) {
            e.printStackTrace();
            // Closes the progress dialog so the screen is not left blocked when decoding fails.
            dialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try {
            // The dialog is indeterminate and can be neither cancelled nor dismissed by touching
            // outside it, so the user waits until the task chain ends.
            dialog = ProgressDialog.show(activity, "",
                    activity.getResources().getString(R.string.cnst_please_wait),
                    true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
