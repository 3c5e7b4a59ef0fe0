package com.mm.androidapp;

import android.view.ViewGroup;

import com.mm.ColdStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Complete profile: the screen SplashActivity opens when the profile is not complete. */
@RunWith(RobolectricTestRunner.class)
public class UpdateProfileIntermediateTest {

    @Before
    public void coldStart() {
        // Every test builds the screen from a cold start.
        ColdStart.reset();
    }

    @Test
    public void formIsShownAndStopsWhereTheSharedPreferenceKeyHoldsTheLanguage() {
        UpdateProfileIntermediate activity =
                Robolectric.buildActivity(UpdateProfileIntermediate.class).setup().get();

        // the form is there: six photo slots, name, gender, birth date, age range, done
        for (int id : new int[] {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
                R.id.image6, R.id.edtName, R.id.maleCheck, R.id.femaleCheck, R.id.birthDate, R.id.doneText}) {
            assertNotNull(activity.findViewById(id));
        }
        // onCreate stops at loadArray(): getInt("") meets the String setLanguage() just put
        // under the same hidden key, so no photo, gender, date or done listener is set
        assertNull(activity.isEdited);
        assertFalse(activity.findViewById(R.id.image1).hasOnClickListeners());
        assertFalse(activity.findViewById(R.id.maleCheck).hasOnClickListeners());
        assertFalse(activity.findViewById(R.id.doneText).hasOnClickListeners());
        // The age range row stays empty because it is filled only past the stop.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.LinearLayoutAgeRange)).getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ageCheckCountsEveryBirthDateAsUnder17WithTheHiddenDatePattern() {
        UpdateProfileIntermediate activity =
                Robolectric.buildActivity(UpdateProfileIntermediate.class).setup().get();
        // update() refuses with OlderSeventeen instead of starting UpdateUserImagesEmailAsync
        assertTrue(activity.isAgeMinus17("1" + "1" + "1980"));
        assertTrue(activity.isAgeMinus17(""));
    }
}
