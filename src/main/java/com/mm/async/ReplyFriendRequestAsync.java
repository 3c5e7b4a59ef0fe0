/*
 * Sends the user's accept or decline answer to a friend request to the server on a background
 * thread, then refreshes app-wide counters from the reply. onPreExecute checks connectivity, and
 * doInBackground posts a multipart form with the app version, the user's Facebook token and id,
 * the request id, and the requesting profile's id and score. The reply travels to onPostExecute
 * through the response field. There it is decoded, decrypted and parsed as XML into the
 * MyGenericApp singleton, and an accepted request also bumps the stored new-match total.
 * onPostExecute casts the activity to HomeActivity, so any other activity makes that cast throw,
 * and the catch only logs it.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;

import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.R;
import com.mm.bean.FriendRequest;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.handler.AppendedDataHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;
import com.mm.utils.MyTabsCounter;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class ReplyFriendRequestAsync extends AsyncTask<Object, Object, Object> {
    
    Activity activity;
    /**
     * Holds the raw Base64 reply from doInBackground, then the decrypted text after onPostExecute.
     * It is the only data passed between the two phases.
     */
    String response;
    MyUser user;
    FriendRequest friendRequest;
    /**
     * Picks which of two fixed answer values goes into the form, and whether onPostExecute
     * increments the new-match total.
     */
    boolean accept;
    MyGenericApp myapp;

    public ReplyFriendRequestAsync(Activity activity,FriendRequest request, boolean accept) {
        this.activity = activity;
        this.friendRequest = request;
        this.accept = accept;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            
            myapp = MyGenericApp.getInstance(activity);
            user = MyUser.getInstance(activity);
            MultipartEntity x = new MultipartEntity();
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(activity.getResources().getString(R.string.version), Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""),
                    Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(user.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(friendRequest.getId(), Charset.forName(StringDecryptor.decrypt(""))));

            // The accept flag selects one of two fixed strings as the answer value.
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(accept?StringDecryptor.decrypt(""):StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(user.getId(), Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(friendRequest.getProfile().getId(), Charset.forName(StringDecryptor.decrypt(""))));
            x.addPart(StringDecryptor.decrypt(""),
                    new StringBody(friendRequest.getProfile().getScore(), Charset.forName(StringDecryptor.decrypt(""))));
            // This is a blocking POST to the app domain joined with the reply-friend-request path,
            // and its result is kept for onPostExecute.
            response = GlobalFunctions.multipost(
                    MyGenericApp.getInstance(activity).getAppDomain() + activity.getResources().getString(R.string.reply_friend_request_path), x);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, response gets a fixed fallback string and params is returned instead
            // of null. onPostExecute ignores result and still tries to decode response.
            response = StringDecryptor.decrypt("");
            return params;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            
            // The server answers with Base64-encoded, AES-encrypted XML
            byte[] iv = new byte[16];
            // The reply is Base64-decoded, then passed to AES_Decode with the 16-byte iv array and
            // the bytes of the mykey resource. Any decode or parse failure jumps to the outer
            // catch, so no counters are updated.
            byte[] mybyte = Base64.decode(response, Base64.DEFAULT);
            response = new String(AES256Cipher.AES_Decode(iv, activity.getResources().getString(R.string.mykey).getBytes(StringDecryptor.decrypt("")), mybyte),
                    StringDecryptor.decrypt(""));
            AppendedDataHandler handler = new AppendedDataHandler();
            // The handler collects MessagesNumber and friendRequests, which replace the values
            // held by the app singleton.
            Xml.parse(response, handler);
            MyGenericApp.getInstance(activity).setMessagesNumber(handler.MessagesNumber);
            MyGenericApp.getInstance(activity).setFriendRequests(handler.friendRequests);
            // This inner try keeps a non-numeric stored total or a failed cast from skipping the
            // tonotify flag below. For example, a stored "4" is parsed, incremented and stored
            // back as "5".
            try {
                if(accept){
                    int totalNewMallows = Integer.parseInt(MyGenericApp.getInstance(activity).getTotalNewMallows());
                    totalNewMallows++;
                    MyGenericApp.getInstance(activity).setTotalNewMallows(totalNewMallows+"");
                    new MyTabsCounter((HomeActivity) activity).updateMatches();
                }
            } catch (Exception  e1) {
                e1.printStackTrace();
            }
            ((HomeActivity)activity).tonotify = true;
            // A decrypted reply equal to this fixed value opens an alert that cannot be cancelled,
            // and its OK button does nothing beyond closing it.
            if (response.equals(StringDecryptor.decrypt(""))) {
                new AlertDialog.Builder(activity).setMessage(StringDecryptor.decrypt(""))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).setCancelable(false).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // When CheckNetwork reports no connection, retryDialog is handed this task instance.
            // This method does not stop the task itself.
            if (!GlobalFunctions.CheckNetwork(activity)) {
                GlobalFunctions.retryDialog(activity, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
