// Stand-in for happy-dns 1.x's AndroidDnsServer (only 0.2.x is served here), written from the app's callers.
package com.qiniu.android.dns.local;

import android.content.Context;

import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.Record;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/** The system's own resolver. */
public final class AndroidDnsServer {

    private AndroidDnsServer() {
    }

    public static IResolver defaultResolver(Context context) {
        return (domain, info) -> {
            try {
                InetAddress[] addresses = InetAddress.getAllByName(domain);
                Record[] records = new Record[addresses.length];
                long now = System.currentTimeMillis() / 1000;
                for (int i = 0; i < addresses.length; i++) {
                    int type = addresses[i] instanceof Inet6Address ? Record.TYPE_AAAA : Record.TYPE_A;
                    // Every record gets a fixed TTL of 600 seconds because InetAddress exposes
                    // none, unlike happy-dns, which takes the TTL from the DNS answer itself.
                    records[i] = new Record(addresses[i].getHostAddress(), type, 600, now);
                }
                return records;
            } catch (UnknownHostException e) {
                return new Record[0];
            }
        };
    }
}
