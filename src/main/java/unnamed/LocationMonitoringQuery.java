/*
 * Callable that reads location_monitoring_enabled from the first row of the client's info table
 * and returns it as a Boolean. Any nonzero value gives true, and an empty table gives false.
 */
package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

	final class LocationMonitoringQuery implements Callable {
		final ApiClient client;

		LocationMonitoringQuery(ApiClient client) {
			this.client = client;
		}

		public Object call() {
			Cursor c = this.client.database.query("info", new String[] { "location_monitoring_enabled" }, null, null, null);

			try {
				if(c.moveToFirst()) {
					final int status = c.getInt(c.getColumnIndexOrThrow("location_monitoring_enabled"));
					return Boolean.valueOf(status != 0);
				}else {
					return Boolean.valueOf(false);
				}
			} finally {
				c.close();
			}
		}
	}
