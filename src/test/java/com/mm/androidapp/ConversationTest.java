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
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * Read and reply: opened with the match's Profile (as CelebritiesAdapter opens it), the screen stops
     * while reading the messages, at the database's hidden name; opened as ConversationAdapter opens it,
     * the profile image is put under the same "" key, the Profile is lost and the screen closes.
     */
    @Test
    public void conversationStopsAtTheDatabaseNameOrClosesWithoutItsProfile() {
        ColdStart.reset();
        Profile match = new Profile();
        match.setId("42");
        match.setName("Ann");

        Bundle asCelebrities = new Bundle();
        asCelebrities.putParcelable("", match);
        try {
            Robolectric.buildActivity(MyMessageConversationActivity.class, open(asCelebrities)).setup();
            fail("the conversation read its messages");
        } catch (StringIndexOutOfBoundsException e) {
            assertStoppedAt(e, "com.mm.database.MessageDatabaseHelper", "getConversationMessages");
            assertStoppedAt(e, "com.mm.headerlist.TestSectionedAdapter", "init");
        }

        Bundle asConversations = new Bundle();
        asConversations.putParcelable("", match);
        asConversations.putString("", match.getProfileImage());
        MyMessageConversationActivity closed = Robolectric
                .buildActivity(MyMessageConversationActivity.class, open(asConversations)).setup().get();
        assertTrue(closed.isFinishing());
    }

    private static Intent open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMessageConversationActivity.class);
        intent.putExtras(extras);
        return intent;
    }
}
