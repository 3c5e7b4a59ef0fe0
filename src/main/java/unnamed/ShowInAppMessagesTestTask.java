/*
 * Runnable that asks the owner's tracker to show its in-app message test, logging any exception
 * rather than throwing it.
 */
package unnamed;

final class ShowInAppMessagesTestTask implements Runnable
{
  final MessageHandler owner;

  ShowInAppMessagesTestTask(MessageHandler broadcastReceiver)
  {
    this.owner = broadcastReceiver;
  }

  public final void run()
  {
    try
    {
      this.owner.tracker.showInAppMessagesTest();
    }
    catch (Exception e)
    {
      Logger.logError("Exception handling MESSAGE_SHOW_IN_APP_MESSAGES_TEST", e);
    }
  }

}
