// Stand-in for Google Play services' clearcut log event: its message, the producers of the message's arrays, and the serialized message.
package com.google.android.gms.clearcut;

public class LogEventParcelable {

    /** Gives an array of the message. */
    public interface Producer {
        int[] a();
    }

    /** The message. */
    public static class Message {
        public int[] k = new int[0];
        public int[] r = new int[0];
    }

    public final Message i_2 = new Message();
    /** Fills i_2.k where it is empty. */
    public Producer j;
    /** Fills i_2.r where it is empty. */
    public Producer k;
    /** i_2 serialized. */
    public byte[] c;
}
