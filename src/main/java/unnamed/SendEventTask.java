/*
 * Runnable that forwards an event name and its property map to the owner's tracker.trackEvent when
 * run.
 */
package unnamed;

import java.util.Map;

final class SendEventTask implements Runnable
{
  final MessageHandler owner;
  final String name;
  final Map properties;

  SendEventTask(MessageHandler msgHandler, final String name, final Map properties)
  {
    this.owner = msgHandler;
    this.name = name;
    this.properties = properties;
  }

  public final void run()
  {
    this.owner.tracker.trackEvent(this.name, this.properties);
  }

}
