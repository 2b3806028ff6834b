// Stand-in for happy-dns 1.x's DnsManager (only 0.2.x is served here), written from the app's callers.
package com.qiniu.android.dns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Asks its resolvers in order and returns the address records of the first that answers. */
public final class DnsManager {

    private final NetworkInfo info;
    private final IResolver[] resolvers;

    public DnsManager(NetworkInfo info, IResolver[] resolvers) {
        this.info = info == null ? NetworkInfo.normal : info;
        this.resolvers = resolvers.clone();
    }

    public Record[] query(String domain) throws IOException {
        if (domain == null || domain.trim().isEmpty()) {
            throw new IOException("empty domain " + domain);
        }
        IOException lastError = null;
        for (IResolver resolver : resolvers) {
            try {
                Record[] records = resolver.resolve(domain, info);
                List<Record> addresses = new ArrayList<>();
                if (records != null) {
                    for (Record record : records) {
                        if (record.type == Record.TYPE_A || record.type == Record.TYPE_AAAA) {
                            addresses.add(record);
                        }
                    }
                }
                if (!addresses.isEmpty()) {
                    return addresses.toArray(new Record[0]);
                }
            } catch (IOException e) {
                lastError = e;
            }
        }
        if (lastError != null) {
            throw lastError;
        }
        return new Record[0];
    }
}
