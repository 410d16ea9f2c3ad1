/*
 * Round-trips a jg$a through a real Parcel and checks each accessor against what the constructor
 * got. This catches any mismatch between the write order and the read order.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParcelRecordTest {

    @Test
    public void comesBackFromAParcelWithTheSameFields() {
        Parcel parcel = Parcel.obtain();
        new jg$a(3, "title", Arrays.asList("one", "two"), 7, "summary").writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound to 0 before
        // the reads.
        parcel.setDataPosition(0);

        jg$a read = jg$a.CREATOR.createFromParcel(parcel);
        assertEquals(3, read.e());
        assertEquals("title", read.a());
        assertEquals(Arrays.asList("one", "two"), read.d());
        assertEquals(7, read.b());
        assertEquals("summary", read.c());
        parcel.recycle();
    }
}
