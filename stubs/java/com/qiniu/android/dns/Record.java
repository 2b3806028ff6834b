// Stand-in for happy-dns 1.x's Record (only 0.2.x is served here), written from the app's callers.
package com.qiniu.android.dns;

/** One answer of a lookup: an address (A/AAAA) or a name (CNAME). */
public final class Record {

    public static final int TYPE_A = 1;
    public static final int TYPE_CNAME = 5;
    public static final int TYPE_AAAA = 28;

    public final String value;
    public final int type;
    public final int ttl;
    public final long timeStamp;

    public Record(String value, int type, int ttl, long timeStamp) {
        this.value = value;
        this.type = type;
        this.ttl = ttl;
        this.timeStamp = timeStamp;
    }
}
