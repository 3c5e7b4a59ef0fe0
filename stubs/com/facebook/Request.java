// Stand-in for com.facebook.Request of the Facebook Android SDK 3.x (no Graph API here): an
// executed request completes on the main thread with an error Response and no user.
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private Bundle parameters;
	private Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		this.parameters = parameters != null ? new Bundle(parameters) : new Bundle();
		this.callback = callback;
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
		return new Request(session, graphPath, null, HttpMethod.GET, callback);
	}

	/**
	 * The image is dropped here, so getParameters holds no picture, unlike the Facebook SDK, which
	 * puts the bitmap into the request's parameters.
	 */
	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		return new Request(session, "me/photos", null, HttpMethod.POST, callback);
	}

	public static void executeMeRequestAsync(Session session, final GraphUserCallback callback) {
		post(new Runnable() {
			@Override
			public void run() {
				if (callback != null)
					callback.onCompleted(null, failed());
			}
		});
	}

	public Bundle getParameters() {
		return parameters;
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void executeAsync() {
		final Callback callback = this.callback;
		post(new Runnable() {
			@Override
			public void run() {
				if (callback != null)
					callback.onCompleted(failed());
			}
		});
	}

	private static Response failed() {
		return new Response(new FacebookException("Facebook is not available"));
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
