/*
 * Gets the device's position for an Activity and records it in the MyUser singleton. It also shows
 * a dialog whose two buttons either start an activity for result or store decoded fallback
 * coordinates and commit them. getLocation looks up a LocationManager and registers a one-shot
 * listener that copies each fix into lati/longi and MyUser, then unregisters itself. It returns
 * the last known fix at once. A Handler callback ten seconds later re-reads the stored location
 * field and removes the listener if that field is non-null.
 */
package com.mm.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mm.bean.MyUser;

public class LocationClass {

    //Our working objects
    double lati;
    /**
     * lati and longi stay 0.0 until a fix or a setter assigns them; getLati and getLongi only read
     * them and never start a lookup.
     */
    double longi;
    public void setLati(double lati) {
        this.lati = lati;
    }
    public void setLongi(double longi) {
        this.longi = longi;
    }
    LocationManager lm;
    LocationListener loc_listener;
    Activity activity;
    /**
     * Assigned only by getLastKnownLocation in getLocation or by setLocationValue; the listener's
     * parameter of the same name shadows it, so new fixes never reach this field.
     */
    Location location;
    public void setLocationManager(LocationManager lm) {
        this.lm = lm;
    }
    public LocationClass(Activity activity)
    {
        this.activity=activity;
    }
    /**
     * The action string is decoded at run time, and request code 0 is what the activity's
     * onActivityResult receives.
     */
    final void launchGPSOptions(DialogInterface dialog)
    {
        final Intent    intent = new Intent(DownloadAndSave.MyTabsCounter.decrypt(""));

        activity.startActivityForResult(intent, 0);
    }

    //Method for displaying location dialoguebox
    protected void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Because setCancelable is false, the dialog closes only through one of its two buttons.
        builder.setMessage(StringDecryptor.decrypt("" ))
                .setCancelable( false )
                .setPositiveButton( StringDecryptor.decrypt(""), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id)
                    {
                        launchGPSOptions(dialog);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(StringDecryptor.decrypt(""), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id)
                    {
                        dialog.cancel();
                        // Stores decoded strings as the coordinates and commits them, so MyUser
                        // holds values even when no fix is taken.
                        MyUser.getInstance(activity).setLatitude(DownloadAndSave.MyTabsCounter.decrypt(""));
                        MyUser.getInstance(activity).setLongitude(DownloadAndSave.MyTabsCounter.decrypt(""));
                        MyUser.getInstance(activity).commitUser();

                    }
                });
        builder.show();
    }


    //Our public getter to pass the current location to our activity
    public double getLati()
    {
        return this.lati;
    }

    //Method to get our current location
    public Location getLocation(final Context c)
    {

        //Create the lm
        setLocationManager((LocationManager) activity.getSystemService(DownloadAndSave.MyTabsCounter.decrypt("")));
        loc_listener = new LocationListener() {
            @Override
            public void onLocationChanged(final Location location) {

                try{
                    //Set the new location as currant location
                    setLongi(location.getLongitude());
                    setLati(location.getLatitude());
                    // Coordinates are saved as their String.valueOf text; for example, 12.5
                    // becomes "12.5".
                    MyUser.getInstance(activity).setLatitude(String.valueOf(location.getLatitude()));
                    MyUser.getInstance(activity).setLongitude(String.valueOf(location.getLongitude()));
                    //Stop searching
                    getLocationManager().removeUpdates(loc_listener);
                }
                catch(Exception e)
                {
                    // On an exception the stack trace is printed, and any coordinates set before
                    // the failure remain.
                    e.printStackTrace();
                }

            }
            //Some extra Override
            @Override
            public void onProviderDisabled(String provider) {}
            @Override
            public void onProviderEnabled(String provider) {}
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}
        };
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        // With enabledOnly false, the chosen provider may be disabled, so the last-known lookup
        // can yield null, which is checked below.
        String provider = getLocationManager().getBestProvider(criteria, false);
        // At most one fix is delivered, on the calling thread's looper.
        getLocationManager().requestSingleUpdate(criteria,loc_listener, Looper.myLooper());
        // This cached, possibly null, fix is what getLocation returns; the fresh fix arrives later
        // through the listener.
        location = getLocationManager().getLastKnownLocation(provider);
        if (location!=null){
        setLongi(location.getLongitude());
        setLati(location.getLatitude()); }

        // start a timer to stop searching after a certain time
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Since the field holds only the cached fix, the timer leaves the listener
                // registered when that fix was null.
                if (location!=null) {
                    setLongi(location.getLongitude());
                    setLati(location.getLatitude());
                    getLocationManager().removeUpdates(loc_listener);
                }
            }
        }, 10000); //time in milliseconds before we stop searching

    return location;
    }
    //Some getters for our locations
    public double getLongi(){
        return longi;
    }
    public void setLocationValue( Location location) {
        this.location = location;
    }

    public Location getLocationValue()
    {
        // Each call runs a full getLocation, registering a new listener and a new 10-second timer.
        return this.getLocation(activity);
    }
    public LocationManager getLocationManager() {
        return lm;
    }

}
