package unnamed;

import android.os.AsyncTask;

import com.localytics.android.BootReceiver;

/**
 * An AsyncTask for handling receiving system boot events off the UI thread.
 */
public final class BootReceiverTask extends AsyncTask
{
    final BootReceiver receiver;


    /**
     * Creates a new task to manage boot receiving in the background.
     * @param receiver The boot receiver.
     */
    public BootReceiverTask(final BootReceiver receiver)
    {
        super();
        this.receiver = receiver;
    }

    @Override
    protected final Object doInBackground(final Object[] params)
    {
        return handleBootReceive();
    }

    private static Void handleBootReceive()
    {
        try
        {
            // Boot work runs only when the tracker says it should.
            if (EventTracker.shouldHandleBoot())
            {
                EventTracker.handleBoot();
            }
        }
        catch (Exception e)
        {
            Logger.logError("Exception while handling boot receive", e);
        }

        return null;
    }
}
