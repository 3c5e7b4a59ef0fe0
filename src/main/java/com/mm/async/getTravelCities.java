/*
 * Loads one page of travel cities into a list. The page is picked by the start and end indexes.
 * onPreExecute adds a progress footer to the list and shows the loading bar. doInBackground posts
 * a multipart form to the server and keeps the raw reply in response. onPostExecute Base64-decodes
 * and AES-decrypts that reply, parses it as XML into CityBean items, and then does one of three
 * things: builds a new grid adapter, appends to the existing one, or swaps in a no-result
 * fragment. AsyncTask runs these three steps in that order.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mm.adapter.CitiesAdapter;
import com.mm.androidapp.HomeActivity;
import com.mm.androidapp.NoResultFragment;
import com.mm.bean.CityBean;
import com.mm.bean.MyGenericApp;
import com.mm.bean.MyUser;
import com.mm.custom.Multirowitem;
import com.mm.handler.CitiesHandler;
import com.mm.utils.AES256Cipher;
import com.mm.utils.GlobalFunctions;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.mime.MultipartEntity;
import com.mm.androidapp.R;

public class getTravelCities extends AsyncTask<Object, Object, Object> {
    /**
     * Written on the worker thread in doInBackground, then read and overwritten with the plaintext
     * in onPostExecute. AsyncTask runs the two steps one after the other, so no locking is needed.
     */
    String response = "";
    ArrayList<CityBean> cities;
    Activity activity;
    String mode;
    /**
     * Both values are sent as the requested range. start == 0 marks the first page, which decides
     * whether the list gets a fresh adapter or is appended to.
     */
    int start, end;
    ListView list;
    ProgressBar loading;
    boolean isFirstTime;
    /**
     * Set true in onPreExecute and false in onPostExecute, so code holding the task can see
     * whether a load is still in flight.
     */
    public boolean isRunning;
    View footerView;
    /**
     * Reset in onPreExecute and set true only when a page after the first returns no cities.
     */
    public boolean all;
    SwipeRefreshLayout swipeRefresh;
    /**
     * When true, onPreExecute leaves the loading bar hidden. The retry path always passes false.
     */
    boolean isSwiped;
    String rand;

    public getTravelCities(Activity activity, ListView list, ProgressBar loading, String mode, int start, int end, boolean isFirstTime, SwipeRefreshLayout swipeRefresh, boolean isSwiped, String rand) {
        this.activity = activity;
        this.mode = mode;
        this.start = start;
        this.end = end;
        this.list = list;
        this.loading = loading;
        this.isFirstTime = isFirstTime;
        this.swipeRefresh = swipeRefresh;
        this.isSwiped = isSwiped;
        this.rand = rand;
    }


    @Override
    protected Object doInBackground (Object...params) {
        Exception error;
        try {
            MyUser u = MyUser.getInstance(activity);
            MultipartEntity form = new MultipartEntity();
            form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(activity.getResources().getString(R.string.app_secret), Charset.forName(AsyncStringDecryptor.decryptString(""))));
            form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(u.getFacebookToken(), Charset.forName(AsyncStringDecryptor.decryptString(""))));
            form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(AsyncStringDecryptor.decryptString(""), Charset.forName(AsyncStringDecryptor.decryptString(""))));
            form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(u.getId(), Charset.forName(AsyncStringDecryptor.decryptString(""))));
            form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(start), Charset.forName(AsyncStringDecryptor.decryptString(""))));
            form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(String.valueOf(end), Charset.forName(AsyncStringDecryptor.decryptString(""))));
            form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(mode, Charset.forName(AsyncStringDecryptor.decryptString(""))));
            form.addPart(AsyncStringDecryptor.decryptString(""), new StringBody(rand, Charset.forName(AsyncStringDecryptor.decryptString(""))));
            response = GlobalFunctions.multipost(MyGenericApp.getInstance(activity).getAppDomain()+activity.getResources().getString(R.string.link_get_cities), form);
            error = null;
        } catch (final Exception e) {
            error = e;
            e.printStackTrace();
            // Gives response a fixed value on failure. onPostExecute still runs afterwards, and
            // any decode or parse error there is caught.
            response = AsyncStringDecryptor.decryptString("");
            // The dialog is built on the UI thread and skipped once the activity is finishing, so
            // no dialog is opened on a closing window.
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
                                        // A retry needs a new task because an AsyncTask instance
                                        // can execute only once. isSwiped is forced to false so
                                        // the loading bar shows this time.
                                        new getTravelCities(activity,list, loading, mode, start, end, isFirstTime, swipeRefresh, false, rand).execute();
                                    }
                                });
                        alert .setNegativeButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
            // The indicators are cleared before decrypting, so they stop even when the steps below
            // throw.
            swipeRefresh.setRefreshing(false);
            loading.setVisibility(View.GONE);
            // The response is Base64-encoded AES ciphertext
            byte[] iv = new byte[16];
            // Undoes the server's encoding: Base64 with flag 0 (DEFAULT), then AES with the
            // resource key and the 16-byte iv array.
            byte[] ciphertext = Base64.decode(response, 0);
            String key = activity.getResources().getString(R.string.encreption_key);
            byte[] raw = key.getBytes(StringDecryptor.decrypt(""));
            byte[] plaintext = AES256Cipher.AES_Decode(iv, raw, ciphertext);
            String iString = new String(plaintext,StringDecryptor.decrypt(""));
            response = new String(iString);
            // One particular reply sends the user to the login screen. In that case the list is
            // left as it is.
            if (response.equals(StringDecryptor.decrypt("")))
                GlobalFunctions.goToLogin(activity);
            else {
                CitiesHandler cHandler = new CitiesHandler();
                android.util.Xml.parse(response, cHandler);
                cities = new ArrayList<>();
                cities = cHandler.Cities;
                CitiesAdapter adapter = new CitiesAdapter(activity, cities, mode);
                // Example: start 0 with no cities shows the no-result fragment. start 30 with no
                // cities sets all, appends nothing and removes the footer.
                if (start == 0 && cities.size() == 0)
                    ((HomeActivity)activity).changeFragment(new NoResultFragment(activity,activity.getResources().getString(R.string.no_result_message), activity.getResources().getString(R.string.travel)));
                else {
                    if (cities.size() == 0)
                        all = true;
                    // For the first page, the footer from onPreExecute is already on the list when
                    // the adapter is set. That makes the ListView wrap the adapter in the
                    // HeaderViewListAdapter that the later-page branch unwraps.
                    if (start == 0) {
                        CitiesAdapter adapter2 = new CitiesAdapter(activity,cities, mode);
                        Multirowitem multi = new Multirowitem(activity, adapter2, 3, 0);
                        list.setAdapter(multi);
                    } else {
                        // Peels off the HeaderViewListAdapter and then the Multirowitem to reach
                        // the CitiesAdapter built for the first page, and appends the new cities
                        // to it.
                        Multirowitem multi = (Multirowitem)((HeaderViewListAdapter)list.getAdapter()).getWrappedAdapter();
                        CitiesAdapter adapter2 = (CitiesAdapter)multi.getWrappedAdapter();
                        adapter2.AddToList(cities, activity);
                        adapter2.notifyDataSetChanged();
                    }
                    // Each task adds its own footer, so this removes exactly the view this run
                    // added.
                    list.removeFooterView(footerView);
                }
            }
        } catch (Exception io) {
            // Any failure is only printed. The indicators are already hidden and the list keeps
            // its previous contents.
            io.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        isRunning = true;
        all = false;
        if (!isSwiped)
            loading.setVisibility(View.VISIBLE);

        // Inflates the footer_pbar layout, colors it and adds it to the bottom of the list for the
        // duration of the load.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(AsyncStringDecryptor.decryptString(""));
        footerView = inflater.inflate(R.layout.footer_pbar, null, false);
        footerView.setBackgroundColor(Color.parseColor(AsyncStringDecryptor.decryptString("")));
        list.addFooterView(footerView);
    }
}
