/*
 * Runnable that stores the given timestamp in the owner's sessionTimer through setTimestamp when
 * run.
 */
package unnamed;

final class SetTimestampTask implements Runnable
{
  final MessageHandler owner;
  final long timestamp;

  SetTimestampTask(MessageHandler broadcastReceiver, final long timestamp)
  {
    this.owner = broadcastReceiver;
    this.timestamp = timestamp;
  }

  public final void run()
  {
    owner.sessionTimer.setTimestamp(this.timestamp);
  }

}
