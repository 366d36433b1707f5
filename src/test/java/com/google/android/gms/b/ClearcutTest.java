/*
 * Checks that a LogEventParcelable's int arrays end up in event.c as big-endian, length-prefixed
 * bytes, both through zt's a call and through its static b.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.clearcut.LogEventParcelable;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearcutTest {

    /** Big-endian ints, e.g. bytes(1, 3) for an array of length 1 holding 3. */
    private static byte[] bytes(int... values) {
        ByteBuffer out = ByteBuffer.allocate(4 * values.length);
        for (int value : values) {
            out.putInt(value);
        }
        return out.array();
    }

    @Test
    public void queuedEventCompletesSerialized() throws Exception {
        LogEventParcelable event = new LogEventParcelable();
        event.i_2.k = new int[]{3};
        event.i_2.r = new int[]{4, 5};
        assertTrue(new zt().a(null, event).await(5, TimeUnit.SECONDS));
        // Each array is written as its length and then its values: {3} gives 1, 3 and {4, 5} gives
        // 2, 4, 5.
        assertArrayEquals(bytes(1, 3, 2, 4, 5), event.c);
    }

    @Test
    public void fillsOnlyEmptyArraysThenSerializes() {
        LogEventParcelable event = new LogEventParcelable();
        event.j = () -> new int[]{1, 2};
        event.k = () -> new int[]{7};
        event.i_2.r = new int[]{9};
        // The test expects k to be filled from j's {1, 2}, while r keeps {9} even though k's
        // supplier offers {7}.
        zt.b(event);
        assertArrayEquals(new int[]{1, 2}, event.i_2.k);
        assertArrayEquals(new int[]{9}, event.i_2.r);
        assertArrayEquals(bytes(2, 1, 2, 1, 9), event.c);
    }
}
