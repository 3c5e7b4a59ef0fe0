// Stand-in for the analytics SDK's static facade (the SDK is not served by any registry).
// init() creates the SDK's data client and handler on the SDK's own thread and opens the session;
// events, identifiers and profile attributes are kept on the device, nothing is uploaded.
package unnamed;

import android.app.Application;
import android.os.HandlerThread;

import java.util.Locale;
import java.util.Map;

public final class EventTracker {
    private static ApiClient apiClient;
    private static MessageHandler handler;

    private EventTracker() {
    }

    public static void init(Application application) {
        HandlerThread thread = new HandlerThread("EventTracker");
        thread.start();
        apiClient = new ApiClient(new AppContext(application), thread.getLooper());
        handler = new MessageHandler("analytics", apiClient, thread.getLooper());
        Logger.log("EventTracker started");
        handler.openSession();
        apiClient.checkLocationMonitoring();
    }

    public static void startSession(String appKey) {
        setParam("app_key", appKey);
        handler.openSession();
    }

    static void openSession() {
        handler.openSession();
    }

    static void closeSession() {
        handler.closeSession();
    }

    public static void setPushToken(String pushToken) {
        setParam("push_token", pushToken);
    }

    public static void setCustomerId(String customerId) {
        setParam("customer_id", customerId);
    }

    public static void setProfileAttribute(String name, String value, ProfileScope scope) {
        setParam("profile." + scope.name().toLowerCase(Locale.US) + "." + name, value);
    }

    public static void setProfileAttribute(String name, long value, ProfileScope scope) {
        setParam("profile." + scope.name().toLowerCase(Locale.US) + "." + name, Long.valueOf(value));
    }

    public static void tagEvent(String event) {
        handler.tagEvent(event, null);
    }

    public static void tagEvent(String event, Map<String, String> attributes) {
        handler.tagEvent(event, attributes);
    }

    // Location updates and geofences don't survive a reboot; they are set up again when monitoring is on.
    public static boolean shouldHandleBoot() {
        return apiClient != null && apiClient.isLocationMonitoringEnabled();
    }

    public static void handleBoot() {
        apiClient.geofenceManager.startMonitoring();
    }

    private static void setParam(String name, Object value) {
        ParamsMap params = new ParamsMap();
        params.put(name, value);
        apiClient.setParams(params);
    }
}
