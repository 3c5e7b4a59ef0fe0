/*
 * Checks, on the JVM through Robolectric, how the conversation list is ordered once rows are
 * reduced to one per profile id and the result is reversed.
 */
package com.mm.adapter;

import com.mm.bean.Profile;
import com.mm.utils.GlobalFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConversationAdapterTest {

    /** Conversation list order: one row per profile id (first place, last row), then newest first. */
    @Test
    public void conversationListKeepsOneRowPerProfileThenReverses() {
        ArrayList<Profile> rows = new ArrayList<Profile>(Arrays.asList(
                profile("1", "a"), profile("2", "b"), profile("1", "c"), profile("3", "d")));

        // Trace: ids 1, 2, 1, 3 with names a, b, c, d reduce to c, b, d, where id 1 keeps its
        // first position but takes the later row c. Reversing that gives d, b, c, which the
        // asserts below require.
        ArrayList<Profile> list = GlobalFunctions.reverseArrayList(ConversationAdapter.clearListFromDuplicateID(rows));

        assertEquals(3, list.size());
        assertEquals("d", list.get(0).getName());
        assertEquals("b", list.get(1).getName());
        assertEquals("c", list.get(2).getName());
    }

    /**
     * Sets only id and name, the two fields the ordering and the asserts read.
     */
    private static Profile profile(String id, String name) {
        Profile profile = new Profile();
        profile.setId(id);
        profile.setName(name);
        return profile;
    }
}
