// Stand-in for the analytics SDK's database store base class (the SDK is not served by any registry).
// Subclasses open `database` and say how large it may grow; writes stop once the limit is reached.
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

abstract class DatabaseStore {
    final AppContext context;
    final String name;
    SQLiteDatabase database;

    DatabaseStore(AppContext context, String name) {
        this.context = context;
        this.name = name;
    }

    abstract long getMaxSize();

    abstract boolean isWithinLimit();

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    long insert(String table, ContentValues values) {
        if (!isWithinLimit()) {
            Logger.log(String.format("Store %s is full (%d bytes); row for %s dropped", name, getMaxSize(), table));
            return -1L;
        }
        return database.insert(table, null, values);
    }

    long replace(String table, ContentValues values) {
        if (!isWithinLimit()) {
            Logger.log(String.format("Store %s is full (%d bytes); row for %s dropped", name, getMaxSize(), table));
            return -1L;
        }
        return database.replace(table, null, values);
    }

    int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }
}
