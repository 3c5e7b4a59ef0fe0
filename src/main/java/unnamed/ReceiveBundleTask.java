/*
 * Runnable that passes the whole bundle, unparsed, to the owner's locationReceiver.handleBundle;
 * ParseLocationTask, by contrast, parses it first.
 */
package unnamed;

import android.os.Bundle;

final class ReceiveBundleTask implements Runnable
{
  final MessageHandler owner;
  final Bundle bundle;

  ReceiveBundleTask(MessageHandler broadcastReceiver, final Bundle bundle)
  {
    this.owner = broadcastReceiver;
    this.bundle = bundle;
  }

  public final void run()
  {
    this.owner.locationReceiver.handleBundle(this.bundle);
  }

}
