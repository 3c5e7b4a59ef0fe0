/*
 * Runnable that sets the given index on the owner's tracker when it runs.
 */
package unnamed;

final class SetIndexTask implements Runnable
{
  final MessageHandler owner;
  final int index;

  SetIndexTask(MessageHandler broadcastReceiver, final int index)
  {
    this.owner = broadcastReceiver;
    this.index = index;
  }

  public final void run()
  {
    this.owner.tracker.setIndex(this.index);
  }
}
