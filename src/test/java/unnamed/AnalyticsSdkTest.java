package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// The analytics SDK as MMApplication.onCreate starts it (EventTracker.init): boot work.
@RunWith(RobolectricTestRunner.class)
public class AnalyticsSdkTest {

    // The ApiClient EventTracker.init made for the app.
    static ApiClient sdk() throws Exception {
        Field field = EventTracker.class.getDeclaredField("apiClient");
        field.setAccessible(true);
        // apiClient is static, hence get(null).
        return (ApiClient) field.get(null);
    }

    // Runs what is queued on the SDK's thread (tasks post further tasks, hence a few rounds).
    static void drain(ApiClient client) {
        // A task run on one looper can post to the other, so both are idled four times over. Work
        // needing more hops than that stays queued.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(client.getLooper()).idle();
        }
    }

    static List<String> events(ApiClient client) {
        List<String> names = new ArrayList<String>();
        // Sorted by _id, so rows come back in insert order, e.g. "open#1".
        Cursor c = client.database.query("events", new String[] { "event_name", "session_index" }, null, null, "_id");
        while (c.moveToNext()) {
            names.add(c.getString(0) + "#" + c.getInt(1));
        }
        c.close();
        return names;
    }

    @Test
    public void bootCompletedRunsBootTaskWhichRestartsMonitoring() throws Exception {
        ApiClient client = sdk();
        drain(client);
        // At app start monitoring is off, so the SDK asked to stop it.
        assertEquals(LocationAction.STOP_LOCATION_UPDATES, client.geofenceManager.pendingAction);

        // Monitoring is switched on before the boot broadcast; any nonzero flag reads as on.
        ContentValues on = new ContentValues();
        on.put("location_monitoring_enabled", 1);
        client.database.update("info", on, null, null);
        // AsyncTask work runs inline on the calling thread, so the boot task finishes within the
        // drain below.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            public void execute(Runnable task) {
                task.run();
            }
        });
        // The broadcast is delivered when the main looper idles, hence the drain after it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        drain(client);

        // The manifest's BootReceiver ran BootReceiverTask -> EventTracker.handleBoot -> StartMonitoringTask.
        assertEquals(LocationAction.REQUEST_LOCATION_UPDATES, client.geofenceManager.pendingAction);
    }
}
