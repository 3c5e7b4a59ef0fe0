/*
 * Asks the server to resend a verification email to the given address while a modal progress
 * dialog blocks the screen. onPreExecute shows the dialog, and doInBackground posts the language
 * id, app version, a fixed field and the email as a multipart form. If that post fails, a
 * retry-or-finish dialog is posted to the UI thread. onPostExecute dismisses the progress dialog,
 * decrypts the reply and compares it with two fixed values: one shows a "sent" toast, the other
 * records a sent verification and shows an error toast. Any other reply shows nothing.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.VerificationEmailUtils;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class ResendVerification extends AsyncTask<Object, Object, Object> {

    /**
     * The progress dialog is created in onPreExecute and dismissed at the start of onPostExecute.
     * It stays up behind a retry dialog until then.
     */
    ProgressDialog dialog;
    Activity activity;
    String email;
    String response;

    public ResendVerification(Activity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Both the touch-outside and the back-button cancel are turned off, so the user has to
        // wait for onPostExecute.
        dialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.LoadingDialog), true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            MultipartEntity x = new MultipartEntity();
            // getLanguageId is turned into text because StringBody carries only strings.
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(String.valueOf(MyGenericApp.getInstance(activity).getLanguageId()),
                            Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(activity.getResources().getString(R.string.version), Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""),
                    Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(email, Charset.forName(StringDecryptor.decrypt(""))));

            // This is a blocking POST to the app domain joined with the resend-verification path.
            response = GlobalFunctions.multipost(
                    MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.resend_verification_path), x);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback value keeps response non-null, so onPostExecute still has something to
            // decode after a failure.
            response = StringDecryptor.decrypt("");
            if (!activity.isFinishing()) {
                // Dialogs must be created on the UI thread, and this code runs on the worker
                // thread.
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
                                        // A fresh task is started with the same email because an
                                        // AsyncTask instance runs only once. It shows its own
                                        // progress dialog.
                                        new ResendVerification(activity, email).execute();
                                    }
                                });
                        alertDialog.setNegativeButton(StringDecryptor.decrypt(""),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Choosing not to retry closes the calling activity.
                                        activity.finish();
                                    }
                                });
                        alertDialog.create().show();
                    }
                });
            }
            // The exception is returned but not read by onPostExecute.
            return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            // Dismissing first means the progress dialog closes even if decoding below throws.
            dialog.dismiss();
            // The server answers with Base64-encoded, AES-encrypted text
            byte[] iv = new byte[16];
            // The reply is Base64-decoded, then AES-decoded with the iv array and the mykey
            // resource bytes before the comparisons.
            byte[] mybyte = Base64.decode(response, Base64.DEFAULT);
            response = new String(AES256Cipher.AES_Decode(iv, activity.getResources().getString(R.string.mykey)
                    .getBytes(StringDecryptor.decrypt("")), mybyte), StringDecryptor.decrypt(""));
            if (response.equals(StringDecryptor.decrypt(""))) {
                Toast.makeText(activity, activity.getResources().getString(R.string.verification_email_sent),
                        Toast.LENGTH_SHORT).show();
            } else if (response.equals(StringDecryptor.decrypt(""))) {
                // Only this second reply value sets the has-sent flag, and it does so together
                // with the error toast.
                VerificationEmailUtils.getInstance(activity).setHasSentVerification(true);
                Toast.makeText(activity, activity.getResources().getString(R.string.verification_email_error),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
