// Stand-in for Google Play services' message serializer: each array as its length and its values.
package com.google.android.gms.b;

import com.google.android.gms.clearcut.LogEventParcelable;

import java.nio.ByteBuffer;

class ay {

    static byte[] a(LogEventParcelable.Message message) {
        ByteBuffer out = ByteBuffer.allocate(4 * (2 + message.k.length + message.r.length));
        for (int[] array : new int[][]{message.k, message.r}) {
            out.putInt(array.length);
            for (int value : array) {
                out.putInt(value);
            }
        }
        return out.array();
    }
}
