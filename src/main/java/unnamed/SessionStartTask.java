/*
 * Runnable that records the start of a session. Depending on its flags, it tracks first-run,
 * upgrade and open events on the owner's tracker, then calls MessageHandler.access$2900 with the
 * owner.
 */
package unnamed;

import android.os.Build;

final class SessionStartTask implements Runnable
{
  final MessageHandler owner;
  final boolean firstRun;
  final boolean upgraded;
  final boolean resumed;

  SessionStartTask(MessageHandler broadcastReceiver, final boolean firstRun,
                   final boolean upgraded, final boolean resumed)
  {
    this.owner = broadcastReceiver;
    this.firstRun = firstRun;
    this.upgraded = upgraded;
    this.resumed = resumed;
  }

  public final void run()
  {
    try
    {
      // Below API level 11 none of the three events are tracked, but access$2900 still runs.
      if (Build.VERSION.SDK_INT >= 11)
      {
        if (this.firstRun)
        {
          this.owner.tracker.trackEvent("AMP First Run", null);
        }
        if (this.upgraded)
        {
          this.owner.tracker.trackEvent("AMP upgrade", null);
        }
        // A resumed session sends no open event.
        if (!this.resumed)
        {
          this.owner.tracker.trackEvent("open", null);
        }
      }

      MessageHandler.access$2900(this.owner);
    }
    catch (Exception e)
    {
      Logger.logError(String.format("%s handler can't handle session start runnable"
          , this.owner.name), e);
    }

  }
}
