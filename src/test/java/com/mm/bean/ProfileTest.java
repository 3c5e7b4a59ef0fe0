/*
 * Checks that a Profile put in a Bundle, written to a Parcel and read back keeps each instance
 * String field and its request-sent flag, as a receiving screen would get it.
 */
package com.mm.bean;

import android.os.Bundle;
import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Screens hand a Profile on in a Bundle: every field must cross the Parcel. */
    @Test
    public void everyFieldCrossesFromOneScreenToTheNext() throws Exception {
        Profile profile = new Profile();
        // Each non-static String field gets its own value, "v-" plus its name, so a field that is
        // dropped or read into the wrong field fails the check with that field's name.
        for (Field field : Profile.class.getDeclaredFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(profile, "v-" + field.getName());
            }
        }
        profile.setRequestSent(true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("profile", profile);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        // Reading has to start from position 0, otherwise readBundle starts after the written
        // data.
        parcel.setDataPosition(0);
        Bundle received = parcel.readBundle(Profile.class.getClassLoader());
        Profile copy = received.getParcelable("profile");
        for (Field field : Profile.class.getDeclaredFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                assertEquals(field.getName(), "v-" + field.getName(), field.get(copy));
            }
        }
        assertTrue("a sent request stays sent", copy.isRequestSent());
    }
}
