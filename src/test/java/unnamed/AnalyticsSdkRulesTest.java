/*
 * Runs SDK tasks directly on the app's ApiClient to pin down which events a session start records
 * and when the location-monitoring query answers true.
 */
package unnamed;

import android.content.ContentValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static unnamed.AnalyticsSdkTest.drain;
import static unnamed.AnalyticsSdkTest.events;
import static unnamed.AnalyticsSdkTest.sdk;

// Rules of the given SDK pieces the session, boot and geofence work rest on.
@RunWith(RobolectricTestRunner.class)
public class AnalyticsSdkRulesTest {

    @Test
    public void sessionStartTracksUpgradeAndNoOpenForAResumedSession() throws Exception {
        ApiClient client = sdk();
        drain(client);
        // The handler sits in a static field of EventTracker, which is why get takes null.
        Field field = EventTracker.class.getDeclaredField("handler");
        field.setAccessible(true);
        MessageHandler handler = (MessageHandler) field.get(null);

        // With the last two arguments true, the task stores first-run, open and upgrade events in
        // session 1. With them false, only one more open is added, still numbered 1.
        new SessionStartTask(handler, false, true, true).run();
        assertEquals("[AMP First Run#1, open#1, AMP upgrade#1]", events(client).toString());
        new SessionStartTask(handler, false, false, false).run();
        assertEquals("[AMP First Run#1, open#1, AMP upgrade#1, open#1]", events(client).toString());
    }

    @Test
    public void locationMonitoringIsOnOnlyForANonzeroInfoFlag() throws Exception {
        ApiClient client = sdk();
        drain(client);
        LocationMonitoringQuery query = new LocationMonitoringQuery(client);
        assertEquals(Boolean.FALSE, query.call());

        ContentValues on = new ContentValues();
        // Any nonzero flag counts as on, as the value 2 shows. Once the info row is deleted, the
        // query answers false again.
        on.put("location_monitoring_enabled", 2);
        client.database.update("info", on, null, null);
        assertEquals(Boolean.TRUE, query.call());

        client.database.database.delete("info", null, null);
        assertEquals(Boolean.FALSE, query.call());
    }
}
