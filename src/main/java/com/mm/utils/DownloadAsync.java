/*
 * Runs DownloadAndSave.mDownloadAndSave on an AsyncTask background thread and sends the outcome
 * back on the UI thread. A caught Exception becomes the task result and goes to onError; any other
 * result counts as success, and the file stored in f goes to onDownloadComplete.
 */
package com.mm.utils;

import android.os.AsyncTask;

class DownloadAsync extends AsyncTask<Object, Object, Object> {
	final DownloadAndSave downloadAndSave;

	DownloadAsync(final DownloadAndSave   downloadAndSave) {
		this.downloadAndSave = downloadAndSave;
		
	}

	/**
	 * Returning the exception instead of throwing it lets onPostExecute tell failure from success
	 * by the result's type alone.
	 */
	@Override
	protected Object doInBackground(final Object... params) {

		try {
			downloadAndSave.f= downloadAndSave.mDownloadAndSave();
			return true;
		} catch (final Exception e) {
			e.printStackTrace();
			return e;
		}
	}

	@Override
	protected void onPostExecute(final Object result) {
		super.onPostExecute(result);
		if (result instanceof Exception)
			downloadAndSave.callback.onError((Exception) result);
		else
			downloadAndSave.callback.onDownloadComplete(downloadAndSave.f);
	}
}
