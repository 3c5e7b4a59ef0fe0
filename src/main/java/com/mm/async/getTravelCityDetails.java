/*
 * Fetches the images of one city and shows them in a list. doInBackground posts a multipart form
 * holding the city id and stores the raw reply in response. onPostExecute decodes and decrypts
 * that reply in the same way as the city list, parses the XML into CityDetail items, and installs
 * a new grid adapter. There is no paging, so each run replaces the whole list. A network failure
 * shows a retry dialog, and the retry launches a fresh task with the same arguments.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mm.adapter.GridViewCityAdapter;
import com.mm.bean.CityDetail;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.custom.Multirowitem;
import com.mm.handler.CityDetailHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;
import com.mm.androidapp.R;

public class getTravelCityDetails extends AsyncTask<Object, Object, Object> {
    String response = "";
    /**
     * Filled from the handler in onPostExecute and passed whole to a new GridViewCityAdapter on
     * every run.
     */
    ArrayList<CityDetail> images;
    Activity activity;
    String cityId;
    ListView listCity;
    /**
     * Set true in onPreExecute and false in onPostExecute.
     */
    public boolean isRunning;
    ProgressBar pbar;
    boolean isFirstTime;

    public getTravelCityDetails(Activity activity, String cityId, ListView listCity, ProgressBar pbar) {
        this.activity = activity;
        this.cityId = cityId;
        this.listCity = listCity;
        this.pbar = pbar;
    }

    @Override
    protected Object doInBackground (Object...params) {
        Exception error;
        try {
            MyUser u = MyUser.getInstance(activity);
            MultipartEntity form = new MultipartEntity();
            form.addPart(StringDecryptor.decrypt(""), new StringBody(activity.getResources().getString(R.string.app_secret), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(u.getFacebookToken(), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(StringDecryptor.decrypt(""), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(u.getId(), Charset.forName(StringDecryptor.decrypt(""))));
            form.addPart(StringDecryptor.decrypt(""), new StringBody(cityId, Charset.forName(StringDecryptor.decrypt(""))));
            response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()+activity.getResources().getString(R.string.link_get_cities_details), form);
            error = null;
        } catch (final Exception e) {
            error = e;
            e.printStackTrace();
            // Gives response a fixed value on failure. onPostExecute still runs, and its decode
            // errors are caught there.
            response = StringDecryptor.decrypt("");
            if (!activity.isFinishing())
                activity.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                        alert .setMessage(StringDecryptor.decrypt(""));
                        alert .setPositiveButton(StringDecryptor.decrypt(""),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // A new task is needed because an AsyncTask instance
                                        // cannot run twice.
                                        new getTravelCityDetails(activity, cityId, listCity, pbar).execute();
                                    }
                                });
                        alert .setNegativeButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining the retry closes the whole activity.
                                activity.finish();
                            }
                        });
                        alert.create().show();
                    }});
        }
        return error;

    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        isRunning = false;
        try {
            // Hidden first, so the bar goes away even if decryption or parsing throws.
            pbar.setVisibility(View.GONE);
            // The response is Base64-encoded AES ciphertext
            byte[] iv = new byte[16];
            // Base64 DEFAULT decode, then AES with the resource key and the 16-byte iv array.
            byte[] ciphertext = Base64.decode(response, 0);
            String key = activity.getResources().getString(R.string.encreption_key);
            byte[] raw = key.getBytes(StringDecryptor.decrypt(""));
            byte[] plaintext = AES256Cipher.AES_Decode(iv, raw, ciphertext);
            String iString = new String(plaintext,StringDecryptor.decrypt(""));
            response = new String(iString);
            // One particular reply sends the user to the login screen and leaves the list
            // untouched.
            if (response.equals(StringDecryptor.decrypt("")))
                GlobalFunctions.goToLogin(activity);
            else {
                CityDetailHandler detailHandler = new CityDetailHandler();
                android.util.Xml.parse(response, detailHandler);
                images = new ArrayList<>();
                images = detailHandler.images;
                GridViewCityAdapter adapter = new GridViewCityAdapter(activity, images);
                Multirowitem multi = new Multirowitem(activity, adapter, 3, 0);
                // Replaces any previous adapter. Since there are no pages, nothing is appended.
                listCity.setAdapter(multi);
            }
        } catch (Exception io) {
            // Errors are only printed, so the list keeps whatever it showed before.
            io.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // pbar is not shown here, so the code that starts the task must make it visible if wanted.
        isRunning = true;
    }
}
