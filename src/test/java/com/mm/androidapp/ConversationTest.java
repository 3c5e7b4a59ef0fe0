/*
 * Opens the message conversation screen with a match Profile in its extras and expects setup to
 * throw while the messages are read. The test passes only if the exception's stack trace holds
 * both expected frames, checked through HomeActivityTest.assertStoppedAt.
 */
package com.mm.androidapp;

import android.content.Intent;
import android.os.Bundle;

import com.mm.ColdStart;
import com.mm.bean.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.mm.androidapp.HomeActivityTest.assertStoppedAt;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * Read and reply: opened with the match's Profile (as CelebritiesAdapter opens it), the screen stops
     * while reading the messages, at the database's hidden name.
     */
    @Test
    public void conversationStopsAtTheDatabaseName() {
        ColdStart.reset();
        Profile match = new Profile();
        match.setId("42");
        match.setName("Ann");

        Bundle asCelebrities = new Bundle();
        asCelebrities.putParcelable("", match);
        try {
            // setup() runs create, start and resume in turn, and the exception has to escape from
            // it; reaching fail() means the messages were read.
            Robolectric.buildActivity(MyMessageConversationActivity.class, open(asCelebrities)).setup();
            fail("the conversation read its messages");
        } catch (StringIndexOutOfBoundsException e) {
            // Both frames must appear in the same trace, so a StringIndexOutOfBoundsException
            // thrown from anywhere else fails with an AssertionError.
            assertStoppedAt(e, "com.mm.database.MessageDatabaseHelper", "getConversationMessages");
            assertStoppedAt(e, "com.mm.headerlist.TestSectionedAdapter", "init");
        }
    }

    /**
     * An explicit intent aimed at the conversation activity, carrying the caller's extras
     * unchanged.
     */
    private static Intent open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMessageConversationActivity.class);
        intent.putExtras(extras);
        return intent;
    }
}
