/*
 * Opens SchemeActivity with a VIEW link whose host is requests, then checks that the host is kept
 * in the static SchemeActivity.host and that the activity finishes itself.
 */
package com.mm.androidapp;

import android.content.Intent;
import android.net.Uri;

import com.mm.ColdStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {

    @Test
    public void deepLinkKeepsItsHostForHomeAndCloses() {
        ColdStart.reset();
        // Only the host part of the link, here requests, is asserted; the scheme is not checked.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.mm.androidapp://requests"));
        SchemeActivity activity = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();
        assertEquals("requests", SchemeActivity.host);
        assertTrue(activity.isFinishing());
    }
}
