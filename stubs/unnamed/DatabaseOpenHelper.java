// Stand-in for the analytics SDK's SQLite open helper (the SDK is not served by any registry).
// Creates the tables the SDK keeps its data in: the events it would upload, the "info" row and the
// parameters (identifiers, push token, profile attributes).
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseOpenHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    DatabaseOpenHelper(String name, AppContext context) {
        super(context.getContext(), name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE info (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_version INTEGER, "
                + "session_index INTEGER, location_monitoring_enabled INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_name TEXT, "
                + "attributes TEXT, session_index INTEGER, wall_time INTEGER)");
        db.execSQL("CREATE TABLE params (name TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
