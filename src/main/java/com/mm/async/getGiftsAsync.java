/*
 * An AsyncTask that loads the gift catalogue into a list. onPreExecute shows pbarGift.
 * doInBackground posts a multipart form with the app id, user id, Facebook token and two fixed
 * fields to the Gifts endpoint, and keeps the reply in response. onPostExecute hides the bar,
 * Base64-decodes, AES-decrypts and XML-parses the reply into gifts. It then fills listGifts
 * through GiftsAdapter wrapped in Multirowitem, and wires sendGift to getGiftsAsync$2. A failed
 * request posts a retry-or-finish alert from the worker thread.
 */
package com.mm.async;

import TouchListeners.OnTouchlistener;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.adapter.GiftsAdapter;
import com.mm.androidapp.R;
import com.mm.bean.GiftBean;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.bean.Profile;
import com.mm.custom.Multirowitem;
import com.mm.handler.GiftHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;

public class getGiftsAsync extends AsyncTask<Object, Object, Object>
{
    /**
     * Set by doInBackground and read by onPostExecute, which replaces it with the decrypted text.
     */
    String response;
    Activity activity;
    ListView listGifts;
    ProgressBar pbarGift;
    /**
     * Filled in onPostExecute and read later by getGiftsAsync$2 when the send button is clicked.
     */
    ArrayList<GiftBean> gifts;
    Profile p;
    TextView sendGift;
    /**
     * Package-private like the other fields, so getGiftsAsync$1$1 can build a new task from them
     * and getGiftsAsync$2 can dismiss this dialog.
     */
    Dialog dialog;

    public getGiftsAsync(Activity activity, ListView listGifts, ProgressBar pbarGift, TextView sendGift, Dialog dialog,
            Profile p)
    {
        this.activity = activity;
        this.listGifts = listGifts;
        this.pbarGift = pbarGift;
        this.sendGift = sendGift;
        this.dialog = dialog;
        this.p = p;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        // Returned as the task result. onPostExecute does not branch on it and works from response
        // instead.
        Exception error = null;
        try
        {
            MultipartEntity x = new MultipartEntity();

            x.addPart(AsyncStringDecryptor.decryptString(""),
                    new StringBody(activity.getResources().getString(R.string.appId), Charset.forName(AsyncStringDecryptor
                            .decryptString(""))));

            x.addPart(AsyncStringDecryptor.decryptString(""),
                    new StringBody(AsyncStringDecryptor.decryptString(""), Charset.forName(AsyncStringDecryptor
                            .decryptString(""))));

            x.addPart(AsyncStringDecryptor.decryptString(""),
                    new StringBody(MyUser.getInstance(activity).getId(), Charset.forName(AsyncStringDecryptor
                            .decryptString("")))); // USER_ID

            x.addPart(AsyncStringDecryptor.decryptString(""),
                    new StringBody(MyUser.getInstance(activity).getFacebookToken(), Charset.forName(AsyncStringDecryptor
                            .decryptString(""))));

            x.addPart(AsyncStringDecryptor.decryptString(""),
                    new StringBody(AsyncStringDecryptor.decryptString(""), Charset.forName(AsyncStringDecryptor
                            .decryptString(""))));

            response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()
                    + activity.getResources().getString(R.string.Gifts), x);
        }
        catch (Exception e)
        {
            error = e;
            e.printStackTrace();
            // response gets a fixed string so onPostExecute has a value to try to decode.
            response = AsyncStringDecryptor.decryptString("");
            // An alert cannot be shown on an activity that is already finishing, so that case is
            // skipped.
            if (!activity.isFinishing())
            {
                // doInBackground runs on a worker thread, but dialogs must be built on the UI
                // thread.
                activity.runOnUiThread(new getGiftsAsync$1(this));
            }

        }

        return error;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        super.onPostExecute(result);
        try
        {
            // The bar is hidden first, so it goes away even when decoding or parsing below throws.
            pbarGift.setVisibility(View.GONE);
            // the server answers with Base64-encoded AES ciphertext
            byte[] keyBytes = new byte[16];
            byte[] encryptedTextBytes = Base64.decode(response, Base64.DEFAULT);
            byte[] decryptedBytes = AES256Cipher.AES_Decode(keyBytes, activity.getResources().getString(R.string.encreption_key)
                    .getBytes(TextDecryptor.decrypt("")), encryptedTextBytes);
            response = new String(decryptedBytes, TextDecryptor.decrypt(""));
            GiftHandler handler = new GiftHandler();
            Xml.parse(response, handler);
            this.gifts = handler.gifts;
            // GiftsAdapter also receives sendGift, and Multirowitem wraps that adapter before it
            // is set on listGifts.
            GiftsAdapter adapter = new GiftsAdapter(activity, gifts, listGifts, sendGift);
            Multirowitem adapter2 = new Multirowitem(activity, adapter, 3, 0);
            listGifts.setAdapter(adapter2);
            sendGift.setTextColor(Color.parseColor(TextDecryptor.decrypt("")));
            // The send button starts disabled, with its colour set from a fixed string.
            sendGift.setEnabled(false);
            sendGift.setOnTouchListener(new OnTouchlistener(sendGift));
            // The handler keeps the adapter so it reads selectedGiftIndex at click time, not now.
            sendGift.setOnClickListener(new getGiftsAsync$2(this, adapter));

        }
        catch (Exception e)
        {
            // Failures are only logged. The progress bar is already hidden, and the list stays
            // without gifts.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        pbarGift.setVisibility(View.VISIBLE);
    }

}
