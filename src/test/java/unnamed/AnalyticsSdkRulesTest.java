package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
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
        Field field = EventTracker.class.getDeclaredField("handler");
        field.setAccessible(true);
        MessageHandler handler = (MessageHandler) field.get(null);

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
        on.put("location_monitoring_enabled", 2);
        client.database.update("info", on, null, null);
        assertEquals(Boolean.TRUE, query.call());

        client.database.database.delete("info", null, null);
        assertEquals(Boolean.FALSE, query.call());
    }

    @Test
    public void geofencesAreAddedOnlyWithFinePermissionAndAFailedAddIsForgotten() throws Exception {
        ApiClient client = sdk();
        drain(client);
        GeofenceManager manager = client.geofenceManager;
        GeofenceRegion home = new GeofenceRegion("home", 48.85, 2.35, 100f);
        Location here = new Location("test");
        here.setLatitude(48.85);
        here.setLongitude(2.35);

        // Without the permission AddGeofencesTask returns quietly: the region stays monitored.
        // (updateGeofences runs on the SDK's thread, as the app runs it.)
        client.post(() -> manager.updateGeofences(Collections.singletonList(home)));
        drain(client);
        assertEquals(1, manager.checkTransitions(here).size());

        // With it the add is sent and fails; AddGeofencesCallback passes the failure to the manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        client.post(() -> manager.updateGeofences(Arrays.asList(home, new GeofenceRegion("work", 48.86, 2.36, 100f))));
        drain(client);
        here.setLatitude(48.86);
        here.setLongitude(2.36);
        assertEquals(0, manager.checkTransitions(here).size());
    }
}
