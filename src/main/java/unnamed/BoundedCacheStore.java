package unnamed;

import java.io.File;

final class BoundedCacheStore extends DatabaseStore {
    BoundedCacheStore(String tableName, AppContext context) {
        super(context, tableName);
        this.database = (new DatabaseOpenHelper(this.name, context)).getWritableDatabase();
    }

    @Override
    final long getMaxSize() {
        // Limit is ten times the base size, the same bound checked below.
        return StorageLimits.BASE_SIZE * 10L;
    }

    // True while the database file is still below the size limit.
    @Override
    final boolean isWithinLimit() {
        // Measures the database file size on disk, and equality with the limit already counts as
        // over.
        return (new File(this.database.getPath())).length() < StorageLimits.BASE_SIZE * 10L;
    }
}
