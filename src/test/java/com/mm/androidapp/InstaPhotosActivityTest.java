/*
 * Queues the activity's AsyncTask work on a paused executor. The test then checks the progress bar
 * before and after the background request runs, and that the photo grid ends up with an empty
 * adapter.
 */
package com.mm.androidapp;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstaPhotosActivityTest {

    /** Instagram photos: asked for with the session's token in the background while progressBar1 shows. */
    @Test
    public void photosAreAskedForInTheBackgroundWhileTheProgressShows() {
        PausedExecutorService background = new PausedExecutorService();
        // The override must come before setup(); otherwise the task would already have gone to the
        // default executor.
        ShadowPausedAsyncTask.overrideExecutor(background);
        InstaPhotosActivity photos = Robolectric.buildActivity(InstaPhotosActivity.class).setup().get();
        View progress = photos.findViewById(R.id.progressBar1);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // runAll() returns how many tasks it ran, so 1 means the activity queued exactly one
        // background task.
        assertEquals(1, background.runAll());
        // Delivers the result the task posted back to the main thread; without this step the
        // progress bar would still be visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(0, ((GridView) photos.findViewById(R.id.gridView1)).getAdapter().getCount());
    }
}
