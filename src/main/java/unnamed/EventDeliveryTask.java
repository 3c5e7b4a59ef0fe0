package unnamed;

import java.util.List;

/**
 * Delegates the delivery of the geofence event to the GeofenceEventManager.
 */

final class EventDeliveryTask implements Runnable
{
  final MessageHandler owner;
  final List events;
  final EventContext context;

  EventDeliveryTask(MessageHandler broadcastReceiver, final List events, final EventContext context)
  {
    this.owner = broadcastReceiver;
    this.events = events;
    this.context = context;
  }

  public final void run()
  {

    GeofenceEventManager geofenceEventManager = this.owner.geofenceEventManager;

    // Events are tried in list order, and the first one the manager reports as handled stops
    // delivery of the rest.
    for (Object geofenceEvent : events)
    {
      // Terminate if the event is handled.
      if (geofenceEventManager.handleEvent((GeofenceEvent) geofenceEvent, this.context))
      {
        break;
      }
    }
  }

}
