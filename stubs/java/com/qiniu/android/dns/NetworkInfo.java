// Stand-in for happy-dns 1.x's NetworkInfo (only 0.2.x is served here), written from the app's callers.
package com.qiniu.android.dns;

/** The network the lookups run on. */
public final class NetworkInfo {

    public static final NetworkInfo normal = new NetworkInfo();
}
