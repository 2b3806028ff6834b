/*
 * Resolves host names for OkHttp by querying a DnsManager that holds a UDP resolver followed by
 * the device's default Android resolver, then expanding each returned record into addresses. If
 * the manager couldn't be built, returns no records, or its query or expansion throws an
 * IOException, lookup falls back to Dns.SYSTEM.
 */
package api;

import android.util.Log;

import com.frame.compiler.utils.PhoneUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.Record;
import com.qiniu.android.dns.dns.DnsUdpResolver;
import com.qiniu.android.dns.local.AndroidDnsServer;

public class CustomDns implements Dns {

    /**
     * Stays null when construction throws, and lookup checks for that before using it.
     */
    public DnsManager resolver;

    public CustomDns() {
        try {
            // The UDP server comes from the system property api.dns.server, with a fixed address
            // as the default, and is listed ahead of the Android resolver.
            resolver = new DnsManager(NetworkInfo.normal, new IResolver[]{new DnsUdpResolver(System.getProperty("api.dns.server", "119.29.29.29")), AndroidDnsServer.defaultResolver(PhoneUtils.getContext())});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        if (resolver == null) {
            return Dns.SYSTEM.lookup(hostname);
        } else {
            try {
                Record[] ips = resolver.query(hostname);
                // A null or empty answer is treated like a failure and handed to the system
                // resolver.
                if (ips == null || ips.length == 0) {
                    return Dns.SYSTEM.lookup(hostname);
                } else {
                    List<InetAddress> list = new ArrayList<>();
                    for (Record ip : ips) {
                        Log.e("66666", "ips===" + ip.value);
                        // Each record value goes through getAllByName, which returns an IP literal
                        // directly; an UnknownHostException here is an IOException, so it ends in
                        // the system fallback.
                        list.addAll(Arrays.asList(InetAddress.getAllByName(ip.value)));
                    }
                    return list;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return Dns.SYSTEM.lookup(hostname);
            }
        }
    }
}
