package unnamed;

/**
 * Types of data handled by the library.
 */
public enum DataType
{
    ANALYTICS,

    PROFILES,

    MARKETING,

    MANIFEST;

    public static DataType[] getValues()
    {
        // Callers get their own array, so changing it never alters the constants.
        return DataType.values().clone();
    }
}
