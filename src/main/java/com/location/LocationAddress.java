package com.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import com.mm.androidapp.StringDecryptor;

/**
 * Finds the street address of a place off the UI thread and sends it to the handler
 * (what 1 with the address, what 0 when none is found).
 */
public class LocationAddress {

	public static void getAddressFromLocation(final double latitude, final double longitude,
			final Context context, final Handler handler) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				Geocoder geocoder = new Geocoder(context, Locale.getDefault());
				String result = null;
				try {
					List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
					if (addressList != null && addressList.size() > 0) {
						Address address = addressList.get(0);
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
							if (i > 0)
								sb.append("\n");
							sb.append(address.getAddressLine(i));
						}
						result = sb.toString();
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					Message message = Message.obtain();
					message.setTarget(handler);
					if (result != null) {
						message.what = 1;
						Bundle bundle = new Bundle();
						bundle.putString(StringDecryptor.decrypt(""), result);
						message.setData(bundle);
					} else {
						message.what = 0;
					}
					message.sendToTarget();
				}
			}
		};
		thread.start();
	}
}
