package com.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Gives the device location for one provider: asks the provider for updates
 * and answers the last location it knows, or null when the provider is off.
 */
public class AppLocationService implements LocationListener {

	private static final long MIN_TIME_FOR_UPDATE = 1000 * 60 * 2;
	private static final long MIN_DISTANCE_FOR_UPDATE = 10;

	protected LocationManager locationManager;
	Location location;

	public AppLocationService(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public Location getLocation(String provider) {
		try {
			if (locationManager.isProviderEnabled(provider)) {
				locationManager.requestLocationUpdates(provider, MIN_TIME_FOR_UPDATE,
						MIN_DISTANCE_FOR_UPDATE, this);
				location = locationManager.getLastKnownLocation(provider);
				locationManager.removeUpdates(this);
				return location;
			}
		} catch (RuntimeException e) {
			// unknown provider or no location permission
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
