/*
 * Lookup table from each LocationAction ordinal to a switch code: REQUEST_LOCATION_UPDATES
 * (ordinal 0) gets 1, STOP_LOCATION_UPDATES (ordinal 1) gets 2, and any unset slot stays 0.
 */
package unnamed;

final class LocationActionMapping
{
  static final int[] $SwitchMap$unnamed$LocationAction;

  static
  {
    int[] map = new int[LocationAction.cloneValues().length];

    try
    {
      map[LocationAction.REQUEST_LOCATION_UPDATES.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
      ;
    }

    try
    {
      map[LocationAction.STOP_LOCATION_UPDATES.ordinal()] = 2;
    }
    catch (NoSuchFieldError e)
    {
      ;
    }

    $SwitchMap$unnamed$LocationAction = map;
  }

}
