/*
 * Reports another user to the server in the background. doInBackground posts a multipart form
 * holding the app version, the reporting user's id and Facebook token, and the reported user's id.
 * On failure it posts a dialog to the UI thread that offers either a fresh ReportUser for the same
 * id or finishing the activity. onPostExecute first logs an analytics event, then decodes and
 * decrypts the reply into the response field.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;

import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.LocalyticsUtils;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class ReportUser extends AsyncTask<Object, Object, Object> {

    /**
     * This field carries the server reply, or a fixed fallback on failure, from doInBackground to
     * onPostExecute.
     */
    String response;

    Activity activity;

    /**
     * This is the id of the user being reported, and it is passed unchanged to any retry task.
     */
    String reportedUserId;

    public ReportUser(final Activity activity, final String reportedUserId) {
        this.activity = activity;
        this.reportedUserId = reportedUserId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            MyUser user = MyUser.getInstance(activity);
            MultipartEntity x = new MultipartEntity();
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(activity.getResources().getString(R.string.version), Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""),
                    Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(user.getId(), Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(user.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(reportedUserId, Charset.forName(StringDecryptor.decrypt(""))));
            response = GlobalFunctions.multipost(
                    MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.report_user_path), x);
        } catch (Exception e) {
            e.printStackTrace();
            response = StringDecryptor.decrypt("");
            // The dialog is skipped when the activity is already finishing, so no window is built
            // for a closing activity.
            if (!activity.isFinishing()) {
                // doInBackground runs off the UI thread, so the dialog has to be built and shown
                // through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                        alertDialog.setMessage(StringDecryptor.decrypt(""));
                        alertDialog.setPositiveButton(StringDecryptor.decrypt(""),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // A new instance is needed because an AsyncTask can be
                                        // executed only once.
                                        new ReportUser(activity, reportedUserId).execute();
                                    }
                                });
                        alertDialog.setNegativeButton(StringDecryptor.decrypt(""),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Declining the retry closes the activity that started the
                                        // report.
                                        activity.finish();
                                    }
                                });
                        alertDialog.create().show();
                    }
                });
            }
            // Returning the exception does not prevent onPostExecute from running, and it then
            // works on the fallback response.
            return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            // The event is logged before decoding, so it is recorded even when the reply cannot be
            // decoded.
            LocalyticsUtils.addEvent(AsyncStringDecryptor.decryptString(""));
            // The server answers with Base64-encoded, AES-encrypted text
            byte[] iv = new byte[16];
            // The reply is Base64-decoded, then AES-decoded with the iv array and the mykey
            // resource bytes. Any failure is caught and only logged, and the decrypted text stays
            // in response.
            byte[] mybyte = Base64.decode(response, Base64.DEFAULT);
            response = new String(AES256Cipher.AES_Decode(iv, activity.getResources().getString(R.string.mykey)
                    .getBytes(AsyncStringDecryptor.decryptString("")), mybyte),
                    AsyncStringDecryptor.decryptString(""));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
