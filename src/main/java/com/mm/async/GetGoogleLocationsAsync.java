/*
 * Fetches place suggestions for the text the user typed and shows them in a pull-to-refresh list.
 * onPreExecute sets isRunning, shows the progress bar and checks connectivity. doInBackground
 * builds a query URL from resources, the input and the app language and sends it through
 * GlobalFunctions.multipost. onPostExecute clears isRunning, hides the bar and, when the response
 * is not empty, parses the JSON and installs a GoogleLocationAdapter. A request failure shows a
 * dialog that either starts a fresh task with the same arguments or finishes the activity.
 */
package com.mm.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.adapter.GoogleLocationAdapter;
import com.mm.androidapp.R;
import com.mm.bean.GoogleLocation;
import com.mm.bean.MyGenericApp;
import com.mm.handler.GoogleLocationHandler;
import com.mm.utils.GlobalFunctions;

import java.util.ArrayList;

public class GetGoogleLocationsAsync extends AsyncTask<Object, Object, Object> {

    String response;
    String input;    
    Activity activity;  
    ProgressBar bar;
    PullToRefreshListView listView;
    Dialog diag;
    LinearLayout container;
    String key;
    /**
     * Public so callers can check whether a lookup is in flight; it is true from onPreExecute
     * until onPostExecute.
     */
    public boolean isRunning;
    LocationListener loc_listener;
    
    public GetGoogleLocationsAsync(final Activity activity,PullToRefreshListView listView,String input,ProgressBar bar,LinearLayout container,final Dialog diag) {
        this.activity   = activity;
        this.input      = input;       
        this.listView   = listView;
        this.bar        = bar;
        this.diag       = diag;
        this.container  = container;
        key             = activity.getResources().getString(R.string.g_key_autocomplete);
    }

    @Override
    protected Object doInBackground(Object... args) {
        Exception error = null;
        try {
            // Every occurrence of a fixed substring is removed from the input before the input is
            // placed in the URL. The form argument is null, so no multipart body is built here.
            response = GlobalFunctions.multipost(activity.getResources().getString(R.string.google_maps) + TextDecryptor.decrypt("") +input.replace(TextDecryptor.decrypt(""), "") 
            +TextDecryptor.decrypt("")+MyGenericApp.getInstance(activity).getLanguage()+TextDecryptor.decrypt("")
            +activity.getResources().getString(R.string.g_key_autocomplete),null);
        } catch(Exception e) {
            error = e;
            e.printStackTrace();
            response = TextDecryptor.decrypt("");
            // doInBackground runs on a worker thread, so the retry dialog is posted to the UI
            // thread. It is skipped once the activity is finishing, because a dialog cannot be
            // shown for a closing window.
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        AlertDialog.Builder
                        builder = new AlertDialog.Builder(activity);
                        builder.setMessage(TextDecryptor.decrypt(""));

                        builder.setPositiveButton(TextDecryptor.decrypt(""), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // A fresh task is created because an AsyncTask instance can be
                                // executed only once.
                                new GetGoogleLocationsAsync(activity,listView,input,bar,container,diag).execute();
                            }
                        });
                        builder.setNegativeButton(TextDecryptor.decrypt(""), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                            }
                        });        
                        builder.create().show();
                    }
                });
            }
        }
        return error;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            // The flag is cleared first, so a later exception in parsing or in building the
            // adapter cannot leave it stuck at true.
            isRunning = false;
            bar.setVisibility(View.GONE);
            
            // An empty response skips parsing, and the list keeps its previous adapter.
            if(!response.equals("")){
                GoogleLocationHandler   handler     = new GoogleLocationHandler();
                ArrayList<GoogleLocation> obj = handler.parseJson(response);
                GoogleLocationAdapter adapter = new GoogleLocationAdapter(obj, activity, container,diag);
                listView.setAdapter(adapter);   
            } 
        }catch(Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
        		isRunning = true;
        		bar.setVisibility(View.VISIBLE);
            // The network check runs on the UI thread before the request. Without a connection,
            // GlobalFunctions.retryDialog receives this task.
            if(!GlobalFunctions.CheckNetwork(activity)) {
                GlobalFunctions.retryDialog(activity,this);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
