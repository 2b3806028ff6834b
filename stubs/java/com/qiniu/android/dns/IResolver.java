// Stand-in for happy-dns 1.x's IResolver (only 0.2.x is served here), written from the app's callers.
package com.qiniu.android.dns;

import java.io.IOException;

/** One way of resolving a host name. */
public interface IResolver {

    Record[] resolve(String domain, NetworkInfo info) throws IOException;
}
