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

import dns.DnsServer;
import dns.HostResolver;
import dns.IpRecord;
import udpdns.UdpDnsServer;
import systemdns.DefaultDnsServer;

public class CustomDns implements Dns {

    public HostResolver resolver;

    public CustomDns() {
        try {
            resolver = new HostResolver(com.qiniu.android.dns.a_2.d, new DnsServer[]{new UdpDnsServer("119.29.29.29"), DefaultDnsServer.create(PhoneUtils.getContext())});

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
                IpRecord[] ips = resolver.query(hostname);
                if (ips == null || ips.length == 0) {
                    return Dns.SYSTEM.lookup(hostname);
                } else {
                    List<InetAddress> list = new ArrayList<>();
                    for (IpRecord ip : ips) {
                        Log.e("66666", "ips===" + ip.ip);
                        list.addAll(Arrays.asList(InetAddress.getAllByName(ip.ip)));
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
