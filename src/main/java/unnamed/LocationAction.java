/*
 * Pending monitoring action; cloneValues returns a copy of the constants in declaration order.
 */
package unnamed;

enum LocationAction
{
  REQUEST_LOCATION_UPDATES, STOP_LOCATION_UPDATES;

  public static LocationAction[] cloneValues() {
    return values().clone();
  }
}
