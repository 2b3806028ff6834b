// Stand-in for happy-dns 1.x's DnsUdpResolver (only 0.2.x is served here), written from the app's callers.
package com.qiniu.android.dns.dns;

import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.Record;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/** Sends one A query over UDP (port 53) to the given server and reads the A records of the answer. */
public final class DnsUdpResolver implements IResolver {

    private static final int TIMEOUT_MS = 5000;
    private final String serverIP;

    public DnsUdpResolver(String serverIP) {
        this.serverIP = serverIP;
    }

    @Override
    public Record[] resolve(String domain, NetworkInfo info) throws IOException {
        int id = new SecureRandom().nextInt(0x10000);
        byte[] query = buildQuery(id, domain);
        byte[] buffer = new byte[1500];
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MS);
            socket.send(new DatagramPacket(query, query.length, InetAddress.getByName(serverIP), 53));
            DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
            socket.receive(answer);
            return parse(id, buffer, answer.getLength());
        }
    }

    private static byte[] buildQuery(int id, String domain) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(id >> 8);
        out.write(id);
        out.write(0x01); // recursion desired
        out.write(0x00);
        out.write(0x00);
        out.write(0x01); // one question
        for (int i = 0; i < 6; i++) {
            out.write(0x00);
        }
        for (String label : domain.split("\\.")) {
            byte[] bytes = label.getBytes(StandardCharsets.US_ASCII);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(0x00);
        out.write(0x00);
        out.write(Record.TYPE_A);
        out.write(0x00);
        out.write(0x01); // class IN
        return out.toByteArray();
    }

    private static Record[] parse(int id, byte[] b, int length) throws IOException {
        if (length < 12 || u16(b, 0) != id) {
            throw new IOException("bad dns response");
        }
        int rcode = b[3] & 0x0f;
        if (rcode != 0) {
            throw new IOException("dns error code " + rcode);
        }
        int questions = u16(b, 4);
        int answers = u16(b, 6);
        int pos = 12;
        for (int i = 0; i < questions; i++) {
            pos = skipName(b, pos) + 4;
        }
        List<Record> records = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < answers && pos < length; i++) {
            pos = skipName(b, pos);
            int type = u16(b, pos);
            int ttl = (u16(b, pos + 4) << 16) | u16(b, pos + 6);
            int rdLength = u16(b, pos + 8);
            pos += 10;
            // Only four-byte A records are kept and every other answer, CNAME included, is stepped
            // over, whereas happy-dns also reports CNAME records from a response.
            if (type == Record.TYPE_A && rdLength == 4) {
                String ip = (b[pos] & 0xff) + "." + (b[pos + 1] & 0xff) + "." + (b[pos + 2] & 0xff) + "." + (b[pos + 3] & 0xff);
                records.add(new Record(ip, Record.TYPE_A, ttl, now));
            }
            pos += rdLength;
        }
        return records.toArray(new Record[0]);
    }

    private static int skipName(byte[] b, int pos) {
        while (true) {
            int len = b[pos] & 0xff;
            if (len == 0) {
                return pos + 1;
            }
            if ((len & 0xc0) == 0xc0) {
                return pos + 2;
            }
            pos += len + 1;
        }
    }

    private static int u16(byte[] b, int pos) {
        return ((b[pos] & 0xff) << 8) | (b[pos + 1] & 0xff);
    }
}
