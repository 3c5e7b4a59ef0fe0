/*
 * Reports the user's pending swipe results to the server in the background and, once a reply
 * arrives, decrypts it and tells the owning fragment to clear its pending lists. The constructor
 * takes the activity, the friend and score lists as strings that each end in a separator, and the
 * fragment whose type picks the count field and the endpoint. doInBackground builds a multipart
 * form, posts it through GlobalFunctions.multipost and keeps the raw reply in the response field.
 * onPostExecute then Base64-decodes that reply and decrypts it with AES256Cipher. If posting
 * throws, a dialog offers to retry with the same lists or to close the activity.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Base64;

import com.mm.androidapp.CardContainerFragment;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.OnFireFragment;
import com.mm.androidapp.R;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class UpdateFriendsRequestAsync extends AsyncTask<Object, Object, Object> {

    /**
     * Written on the worker thread in doInBackground and read on the UI thread in onPostExecute;
     * if posting throws, it gets a fixed fallback value instead of a reply.
     */
    String response;
    Activity activity;
    /**
     * Kept untrimmed, with its trailing separator, so that a retry task built from these fields
     * trims the lists again in exactly the same way.
     */
    String friendList;
    String scoreList;
    Fragment fragment;

    public UpdateFriendsRequestAsync(Activity activity, String friendList, String scoreList, Fragment fragment) {
        this.activity = activity;
        this.scoreList = scoreList;
        this.friendList = friendList;
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            MyUser me = MyUser.getInstance(activity);
            MultipartEntity form = new MultipartEntity();
            // drop the trailing separator; the fields keep it for a retry
            String friends = friendList, scores = scoreList;
            // The empty check matters because substring(0, -1) would throw. A 4-character list
            // that ends in a separator becomes substring(0, 3), so only that last character is
            // removed.
            if (!friends.equals("")) {
                friends=friends.substring(0,friends.length()-1);
            }
            if (!scores.equals("")) {
                scores=scores.substring(0,scores.length()-1);
            }
            // In live mode the swipe count held on HomeActivity is sent and then reset to zero, so
            // each swipe is reported once. The cast assumes the activity is a HomeActivity
            // whenever the fragment is an OnFireFragment.
            if (fragment instanceof OnFireFragment) {
                form.addPart(StringDecryptor.decrypt(""), new StringBody(String.valueOf(((HomeActivity) activity).SwipeRightCount), Charset.forName(StringDecryptor.decrypt("")))); // incrementa culos en el modo live
                ((HomeActivity) activity).SwipeRightCount = 0;
            } else {
                if (!friends.equals("")) {
                    // The count is the number of pieces after splitting the trimmed list: three
                    // entries give 3. It is skipped for an empty list, because splitting "" still
                    // yields one element.
                    form.addPart(StringDecryptor.decrypt(""), new StringBody(String.valueOf(friends.split(StringDecryptor.decrypt("")).length), Charset.forName(StringDecryptor.decrypt(""))));
                }
            }

            // These fields are sent in every mode: the app secret from resources, the Facebook
            // token, fixed values, the user id and both trimmed lists.
            form.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.app_secret), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(me.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(String.valueOf(StringDecryptor.decrypt("")), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(String.valueOf(StringDecryptor.decrypt("")), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(me.getId(),Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(friends, Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(scores, Charset.forName(StringDecryptor.decrypt(""))));
            SharedPreferences pref = activity.getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
            if (fragment instanceof OnFireFragment) {
                response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.methodAddScoreToLiveMode), form);
            } else {
                // The stored preference, read with a fixed default, chooses between the "use
                // friends" and "don't use friends" endpoints.
                if (pref.getString(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")).equals(StringDecryptor.decrypt(""))) {
                    response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.methodUpdateWeUseFriends), form);
                } else {
                    response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.methodUpdateWeDontUseFriends), form);
                }

            }
            // Null marks success and the exception marks failure, but onPostExecute ignores this
            // result and works only from response.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            response = StringDecryptor.decrypt("");
            // The dialog is skipped for an activity that is already finishing, because it has no
            // window to attach to.
            if (!activity.isFinishing()) {
                // doInBackground runs off the UI thread, so the dialog has to be built and shown
                // through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

                        dialog.setMessage(StringDecryptor.decrypt(""));
                        dialog.setPositiveButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                // A fresh task is needed because an AsyncTask instance can execute
                                // only once. It gets the original untrimmed lists.
                                new UpdateFriendsRequestAsync(activity,friendList,scoreList,fragment).execute();
                            }
                        });
                        dialog.setNegativeButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                activity.finish();
                            }
                        });
                        dialog.create().show();
                    }
                });

            }
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            byte[] array = new byte[16];
            // If decoding or decryption throws, for example on the fallback value, the catch skips
            // the clearing below, so the lists stay pending.
            byte[] encrypted = Base64.decode(response, Base64.DEFAULT);
            response = new String(AES256Cipher.AES_Decode(array, activity.getResources().getString(R.string.CIPHER).getBytes(StringDecryptor.decrypt("")), encrypted), StringDecryptor.decrypt(""));
            // The fragment's lists are cleared only after a reply decrypts, and only for these two
            // fragment types.
            if (fragment instanceof CardContainerFragment) {
                ((CardContainerFragment) fragment).emptyFriendListandScore();
            } else if (fragment instanceof OnFireFragment) {
                ((OnFireFragment) fragment).emptyFriendListandScore();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
