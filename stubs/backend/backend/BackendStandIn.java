/*
 * Stand-in for the app's servers (every *.example host the code names). It is not the real
 * service: it keeps records per resource in memory, seeded from stubs/backend/seed*.json, and
 * answers by generic rules on the request path. Runs on loopback only: HTTPS on 443 with a
 * self-signed certificate made at start, plain HTTP on 80 and 48848, and a DNS answerer on UDP 53
 * (for api.CustomDns with -Dapi.dns.server=127.0.0.1) that resolves the names of stubs/backend/hosts.
 * Started by main (its own program) or by start() (tests, runs), which runs main as a child.
 */
package backend;

import com.frame.compiler.utils.DigestUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class BackendStandIn {

    static final String DIR = System.getProperty("backend.dir", "stubs/backend");
    static final String SETTINGS = System.getProperty("backend.settings", "src/main/assets/app_settings.properties");
    static final int HTTPS_PORT = 443;
    static final int[] HTTP_PORTS = {80, 48848};
    static final char[] STORE_PASSWORD = "changeit".toCharArray();
    /** The clients' trust store: -Djavax.net.ssl.trustStore=target/backend/trust.p12 (password changeit). */
    /** One key pair per machine, so a stand-in already serving on 443 (from another checkout) is trusted too. */
    static final File TRUST = new File(System.getProperty("backend.keys", "/tmp/backend-standin"), "trust.p12");

    /** Verbs read from the last path segment: a prefix first, else a suffix. */
    static final Pattern PREFIX = Pattern.compile("^(register|regist|reg|add|save|insert|edit|update|change|modify|delete|del|cancel|revoke|query|get|list|detail)(.*)$");
    static final Pattern SUFFIX = Pattern.compile("^(.*?)(registration|reg|add|save|edit|update|change|delete|del|cancel|revoke|query|list|detail)$");

    /** Resources whose records are told apart by other fields than ids and codes. */
    static final Map<String, String> KEYS = Map.of("datadic", "type,value", "diseasehistoryrecord", "phone");
    /**
     * Resources whose records belong to a person (the xHeader's username, kept as "owner") or an
     * institution (its fixmedins_code): an add keeps the caller's, the other calls see only those.
     */
    static final Map<String, String> OWNED = Map.ofEntries(Map.entry("familyaccount", "owner"), Map.entry("shiptoaddress", "owner"),
            Map.entry("goodscollection", "owner"), Map.entry("storecollection", "owner"), Map.entry("usersharingrecord", "owner"),
            Map.entry("sharingrecord", "fixmedins_code"), Map.entry("dept", "fixmedins_code"), Map.entry("usermessage", "owner"),
            Map.entry("outpatientsetlinfo", "fixmedins_code"), Map.entry("pharmacysetlinfo", "fixmedins_code"), Map.entry("doctor", "fixmedins_code"),
            Map.entry("outpatientmdtrtinfo", "fixmedins_code"));
    /** Resources whose queries answer a list though the call names none (the app reads data as an array). */
    static final Set<String> LISTED = Set.of("storeinformation", "logisticsset", "medinsinfoactivation", "doctoractivation", "monsetlappyinfo", "personneltreatmentinspection");
    /**
     * Resources that calls name in several ways: the categories (pCatalogue/classificationList,
     * homePageList), the mall's goods, stores, cart and orders; "folder/name" for one folder's call.
     */
    static final Map<String, String> ALIASES = new java.util.HashMap<>();

    static {
        for (String pair : ("classification=catalogue homepage=catalogue userclassification=catalogue userhomepage=catalogue"
                + " rotatepictures/insured=rotatepictures storeinfo=nearbystore storerecommend=goods usersearch=goods"
                + " usertargeted=goods storegoods=goods usergoods=goods storesimilarity=goods").split(" ")) {
            ALIASES.put(pair.split("=")[0], pair.split("=")[1]);
        }
    }
    static final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    static final Map<String, byte[]> files = new LinkedHashMap<>();
    static Set<String> hosts;
    static Properties settings;
    static long lastId = 1000;

    /**
     * The stand-in as its own program: serves until killed, or with --until-eof until its input
     * closes (its parent, start(), has ended).
     */
    public static void main(String[] args) throws Exception {
        serve();
        System.out.println("ready: https " + HTTPS_PORT + ", http 80/48848, dns udp 53 on 127.0.0.1; trust store " + TRUST.getAbsolutePath());
        if (args.length > 0 && args[0].equals("--until-eof")) {
            while (System.in.read() >= 0) {
            }
            System.exit(0);
        }
        Thread.currentThread().join();
    }

    /**
     * For tests and in-process runs: starts the stand-in as a child program (Robolectric's
     * sandbox puts Conscrypt first, which the JDK's TLS server can't run on) unless one already
     * answers on 443, then makes this JVM trust its certificate and points api.CustomDns here.
     * Once per JVM: a system property marks it, as Robolectric loads this class in each sandbox.
     */
    public static synchronized int start() throws Exception {
        if (System.getProperty("backend.started") != null) {
            return HTTPS_PORT;
        }
        if (!answers()) {
            String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
                    BackendStandIn.class.getName(), "--until-eof").redirectErrorStream(true).start();
            java.io.BufferedReader out = new java.io.BufferedReader(new java.io.InputStreamReader(child.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("ready")) {
                System.out.println("backend: " + line);
            }
            if (line == null) {
                throw new IllegalStateException("the backend stand-in did not start");
            }
            Thread drain = new Thread(() -> out.lines().forEach(l -> System.out.println("backend: " + l)), "backend-out");
            drain.setDaemon(true);
            drain.start();
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(TRUST)) {
            trustStore.load(in, STORE_PASSWORD);
        }
        System.setProperty("javax.net.ssl.trustStore", TRUST.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        System.setProperty("api.dns.server", "127.0.0.1");
        System.setProperty("backend.started", "true");
        return HTTPS_PORT;
    }

    static boolean answers() {
        try (java.net.Socket socket = new java.net.Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), HTTPS_PORT), 1000);
            return TRUST.exists();
        } catch (Exception e) {
            return false;
        }
    }

    static void serve() throws Exception {
        settings = new Properties();
        try (InputStream in = new FileInputStream(SETTINGS)) {
            settings.load(in);
        }
        hosts = new LinkedHashSet<>();
        for (String line : Files.readAllLines(new File(DIR, "hosts").toPath())) {
            String[] parts = line.replaceAll("#.*", "").trim().split("\\s+");
            if (parts.length > 1) {
                hosts.add(parts[1]);
            }
        }
        // seed.json and the seed-<part>.json files beside it: their lists of one resource add up.
        File[] seeds = new File(DIR).listFiles((dir, name) -> name.startsWith("seed") && name.endsWith(".json"));
        java.util.Arrays.sort(seeds);
        for (File file : seeds) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> list = records.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
                for (JsonElement r : e.getValue().getAsJsonArray()) {
                    list.add(r.getAsJsonObject());
                }
            }
        }
        SSLContext serverTls = makeCertificate();
        InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverTls));
        List<HttpServer> servers = new ArrayList<>();
        servers.add(https);
        for (int port : HTTP_PORTS) {
            servers.add(HttpServer.create(new InetSocketAddress(loopback, port), 0));
        }
        for (HttpServer server : servers) {
            server.createContext("/", BackendStandIn::exchange);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        DatagramSocket dns = new DatagramSocket(new InetSocketAddress(loopback, 53));
        new Thread(() -> answerDns(dns), "backend-dns").start();
    }

    /** A self-signed certificate for all hosts, made with keytool; TRUST holds it for the clients. */
    static SSLContext makeCertificate() throws Exception {
        File keys = new File(TRUST.getParentFile(), "tls.p12");
        TRUST.getParentFile().mkdirs();
        // One certificate per build folder: JVMs that loaded the trust store earlier keep trusting it.
        if (!keys.isFile() || !TRUST.isFile()) {
            keys.delete();
            makeKeys(keys);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, STORE_PASSWORD);
        }
        return serverContext(keyStore);
    }

    static void makeKeys(File keys) throws Exception {
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String host : hosts) {
            san.append(",dns:").append(host);
        }
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "backend",
                "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650", "-dname", "CN=backend stand-in", "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes());
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool: " + output);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, STORE_PASSWORD);
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("backend", keyStore.getCertificate("backend"));
        try (OutputStream out = new FileOutputStream(TRUST)) {
            trustStore.store(out, STORE_PASSWORD);
        }
    }

    static SSLContext serverContext(KeyStore keyStore) throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD);
        SSLContext server = SSLContext.getInstance("TLS");
        server.init(kmf.getKeyManagers(), null, null);
        return server;
    }

    static void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod()) && files.containsKey(path)) {
                send(ex, 200, files.get(path));
                return;
            }
            boolean sm = path.startsWith("/sm/");
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject header = new JsonObject();
            JsonObject body;
            String reply;
            if (type.startsWith("multipart/form-data")) {
                for (String name : new String[]{"fixmedins_code", "fixmedins_name", "username", "password", "uni_code", "insuplc_admdvs", "phoneType"}) {
                    if (ex.getRequestHeaders().getFirst(name) != null) {
                        header.addProperty(name, ex.getRequestHeaders().getFirst(name));
                    }
                }
                body = upload(ex, type, raw);
                reply = route("/api/attachmentUpload/addAttachmentUpload", header, body, false).toString();
            } else {
                String xHeader = ex.getRequestHeaders().getFirst("xHeader");
                if (xHeader != null) {
                    header = JsonParser.parseString(aes(false, xHeader)).getAsJsonObject();
                }
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty() && !text.startsWith("{")) {
                    text = sm ? sm4(false, text) : aes(false, text);
                }
                JsonElement json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                // A posted list (a batch of records) comes to the rules as the body's "list".
                body = json.isJsonArray() ? new JsonObject() : json.getAsJsonObject();
                if (json.isJsonArray()) {
                    body.add("list", json);
                }
                String plain = route(path, header, body, sm).toString();
                reply = sm ? sm4(true, plain) : aes(true, plain);
            }
            send(ex, 200, reply.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    static void send(HttpExchange ex, int status, byte[] bytes) throws Exception {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A module's own calls (one class per app module), tried before the generic rules. */
    interface Routes {
        JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm);
    }

    static final Routes[] MODULES = {HomeRoutes::route, SettlementRoutes::route, InsuredRoutes::route,
            InsuredServicesRoutes::route, ZhyfManageRoutes::route, ZhyfManageAccountRoutes::route, ZhyfUserRoutes::route, MineRoutes::route};

    /** Answers one call by the rules of its last path segment; see the README (Backend stand-in). */
    static synchronized JsonObject route(String path, JsonObject header, JsonObject body, boolean sm) {
        String[] segments = path.replaceAll("/+$", "").split("/");
        String last = segments[segments.length - 1].replaceAll("V\\d+$", "");
        String lower = last.toLowerCase();
        if (lower.equals("querydatadic")) {
            return dictionary(body);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            // Ids posted in quotes ('1009','1010') are read without them.
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().matches("'[^']*'(,'[^']*')*")) {
                e.setValue(new com.google.gson.JsonPrimitive(e.getValue().getAsString().replace("'", "")));
            }
        }
        String smsCode = first(body, "verificationCode");
        String smsPhone = first(body, "phone", "dr_phone", "Phone");
        if (smsCode != null && !smsChecked(smsPhone == null ? first(header, "username") : smsPhone, smsCode)) {
            // A posted SMS code is the last one sent to the posted phone (else the caller's).
            return reply(sm, false, "验证码错误", null);
        }
        for (Routes module : MODULES) {
            JsonObject answer = module.route(path, lower, header, body, sm);
            if (answer != null) {
                return answer;
            }
        }
        if (lower.contains("login") && !lower.startsWith("query")) {
            return login(segments[segments.length - 2].toLowerCase().replace("login", ""), header, body, sm);
        }
        if (lower.equals("drugquery")) {
            // The resident-wallet catalogue: pageNumN/pageSizeN paging, data {totalNum, smDirectoryMaintenance}.
            JsonObject query = body.deepCopy();
            query.add("pagesize", body.get("pageSizeN"));
            JsonObject reply = route("/sm/smInterface/directoryMaintenanceList", header, query, sm);
            JsonObject data = new JsonObject();
            data.addProperty("totalNum", reply.remove("totalItems").getAsString());
            data.add("smDirectoryMaintenance", reply.get("data"));
            reply.add("data", data);
            return reply;
        }
        if (lower.equals("comparison") || lower.equals("deletecatalogcompaudited")) {
            // Catalogue mapping: the institution's catalogue (MICComparison) gains or loses an entry.
            JsonObject reply = route("/api/MICComparison/" + (lower.equals("comparison") ? "add" : "del"), header, body, sm);
            if (lower.equals("comparison")) {
                reply.getAsJsonObject("data").add("MICComparisonItemId", reply.getAsJsonObject("data").get("id"));
            }
            return reply;
        }
        if (lower.equals("sendsms")) {
            return sendSms(body, sm);
        }
        if (lower.equals("querydoctordetail")) {
            // The staff member's own record: the account the xHeader names.
            for (JsonObject user : records.computeIfAbsent("user", k -> new ArrayList<>())) {
                if (String.valueOf(first(header, "username")).equals(first(user, "username"))) {
                    JsonObject data = user.deepCopy();
                    data.remove("password");
                    return reply(sm, true, "成功", data);
                }
            }
            return reply(sm, false, "账号不存在", null);
        }
        if (lower.equals("queryphone")) {
            // The phone kept with an account, for a password reset.
            for (JsonObject user : records.computeIfAbsent("user", k -> new ArrayList<>())) {
                if (String.valueOf(first(body, "username")).equals(first(user, "username"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("phone", first(user, "dr_phone"));
                    return reply(sm, true, "成功", data);
                }
            }
            return reply(sm, false, "账号不存在", null);
        }
        if (lower.equals("checkversion")) {
            // The newest published version of the app (none published: no data).
            JsonObject newest = null;
            for (JsonObject version : records.computeIfAbsent("appversion", k -> new ArrayList<>())) {
                if (newest == null || version.get("interiorVersionNum").getAsInt() > newest.get("interiorVersionNum").getAsInt()) {
                    newest = version;
                }
            }
            return reply(sm, true, "成功", newest);
        }
        if (lower.equals("systemset") || lower.equals("updateunions")) {
            // Settings of the caller's institution (the xHeader names it).
            JsonObject edit = new JsonObject();
            if (lower.equals("systemset")) {
                edit = body.deepCopy();
            } else {
                edit.add("Unions", body.get("unions"));
            }
            edit.add("fixmedins_code", header.get("fixmedins_code"));
            JsonObject reply = route("/api/medinsinfo/editMedinsinfo", header, edit, sm);
            if (reply.get("data").isJsonObject()) {
                reply.getAsJsonObject("data").add("unions", reply.getAsJsonObject("data").get("Unions"));
            }
            return reply;
        }
        if (lower.equals("forgetpassword")) {
            if (!smsChecked(first(body, "dr_phone"), first(body, "verificationCode"))) {
                return reply(sm, false, "验证码错误", null);
            }
            for (JsonObject user : records.computeIfAbsent("user", k -> new ArrayList<>())) {
                if (String.valueOf(first(body, "username")).equals(first(user, "username"))) {
                    user.add("passwordDigest", body.get("newPassword"));
                    return reply(sm, true, "密码修改成功", null);
                }
            }
            return reply(sm, false, "账号不存在", null);
        }
        if (lower.equals("onoffgoods")) {
            return onOffGoods(body);
        }
        if (lower.equals("logout") || lower.equals("syncmedlistmap")) {
            return reply(sm, true, "成功", null);
        }
        if (lower.equals("querymonsetl")) {
            return monthlySettlement(header, body);
        }
        JsonObject done = unanswered(path, lower, header, body, sm);
        if (done != null) {
            return done;
        }
        JsonObject mall = mall(path.toLowerCase(), lower, String.valueOf(first(header, "username")), body);
        if (mall != null) {
            return mall;
        }
        JsonObject store = storeOrders(lower, header, body);
        if (store != null) {
            return store;
        }
        JsonObject settled = settlement(lower, body);
        if (settled != null) {
            return settled;
        }
        String folder = segments.length > 1 ? segments[segments.length - 2].toLowerCase() : "";
        if (folder.equals("reg") && lower.equals("register")) {
            register(header, body);
        }
        if (folder.equals("insuredset")) {
            return insuredAccount(lower, header, body, sm);
        }
        String verb = null;
        String rest = lower;
        String spelled = last;
        Matcher m = PREFIX.matcher(lower);
        if (m.matches()) {
            verb = m.group(1);
            rest = m.group(2);
            spelled = last.substring(m.start(2));
        } else if ((m = SUFFIX.matcher(lower)).matches()) {
            verb = m.group(2);
            rest = m.group(1);
            spelled = last.substring(0, m.end(1));
        } else if (lower.equals("isquestionnaire")) {
            // The questionnaire prompt: the record its folder holds.
            verb = "query";
            rest = "";
        }
        if (verb == null) {
            return reply(sm, false, "未知接口: " + path, null);
        }
        // An empty rest ("/api/pGoods/list") names the resource by the folder, less a leading p.
        spelled = rest.isEmpty() && segments.length > 1 ? segments[segments.length - 2].replaceFirst("^p(?=[A-Z])", "") : spelled;
        String resource = spelled.toLowerCase();
        resource = ALIASES.getOrDefault(folder + "/" + resource, ALIASES.getOrDefault(resource, resource));
        if (rest.equals("content") && segments.length > 1
                && matching(records.computeIfAbsent("content", k -> new ArrayList<>()), body, "content").isEmpty()) {
            // Help articles are content records; another folder's getcontent (news) reads that folder's records.
            resource = segments[segments.length - 2].replaceFirst("^p(?=[A-Z])", "").toLowerCase();
        }
        if (segments.length > 1 && segments[segments.length - 2].equals("pDrafts")) {
            // Every call under pDrafts (list, addGoods, delGoods) is about the drafts.
            resource = "drafts";
        }
        List<JsonObject> all = records.computeIfAbsent(resource, k -> new ArrayList<>());
        List<JsonObject> list = all;
        String ownerField = OWNED.get(resource);
        String owner = ownerField == null ? null : String.valueOf(first(header, ownerField.equals("owner") ? "username" : ownerField));
        if (ownerField != null) {
            // The caller's own records only.
            list = new ArrayList<>();
            for (JsonObject record : all) {
                if (owner.equals(first(record, ownerField))) {
                    list.add(record);
                }
            }
        }
        switch (verb) {
            case "register": case "regist": case "reg": case "registration": case "add": case "save": case "insert": {
                JsonObject record = body.deepCopy();
                String id = String.valueOf(++lastId);
                record.addProperty("id", id);
                // Its id under the name the call spells (addShipToAddress: ShipToAddressId), as the app reads it.
                record.addProperty(spelled + "Id", id);
                if (ownerField != null) {
                    record.addProperty(ownerField, owner);
                }
                // Under the name the other records give their id too (CatalogueId).
                for (String name : list.isEmpty() ? java.util.Collections.<String>emptySet() : list.get(0).keySet()) {
                    if (name.equalsIgnoreCase(resource + "Id") && !record.has(name)) {
                        record.addProperty(name, id);
                    }
                }
                stamp(resource, record);
                all.add(record);
                return reply(sm, true, "保存成功", record);
            }
            case "edit": case "update": case "change": case "modify": {
                List<JsonObject> found = matching(list, body, resource);
                if (found.isEmpty() && named(body) == 0 && header.has("fixmedins_code")) {
                    // A change that names no record is to the caller's own: its institution's (xHeader).
                    JsonObject own = new JsonObject();
                    own.add("fixmedins_code", header.get("fixmedins_code"));
                    found = matching(list, own, resource);
                }
                if (found.isEmpty()) {
                    return reply(sm, false, "记录不存在", null);
                }
                if ("1".equals(first(body, "IsDefault"))) {
                    // One default among the caller's records (an address made the default).
                    list.forEach(record -> record.addProperty("IsDefault", "0"));
                }
                for (JsonObject record : found) {
                    body.entrySet().forEach(e -> record.add(e.getKey(), e.getValue()));
                    stamp(resource, record);
                }
                return reply(sm, true, "修改成功", found.get(0));
            }
            case "delete": case "del": case "cancel": case "revoke": {
                List<JsonObject> found = matching(list, body, resource);
                if (found.isEmpty()) {
                    return reply(sm, false, "记录不存在", null);
                }
                for (JsonObject record : found) {
                    if (verb.startsWith("del")) {
                        all.remove(record);
                    } else {
                        record.addProperty("cancel_flag", "1");
                        stamp(resource, record);
                    }
                }
                return reply(sm, true, "操作成功", found.get(0));
            }
            default: {
                List<JsonObject> found = matching(list, body, name -> true, false);
                // One record unless the call names a list or posts paging: one that has the posted id.
                if (!lower.contains("list") && !body.has("pageindex") && !LISTED.contains(resource)) {
                    found.removeIf(record -> !hasPostedId(record, body));
                    return found.isEmpty() ? reply(sm, false, "记录不存在", null) : reply(sm, true, "成功", found.get(0));
                }
                int size = intOf(body, "pagesize", found.size());
                int from = pageFrom(body, size);
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(found.size(), from + size); i++) {
                    page.add(found.get(i));
                }
                JsonObject reply = reply(sm, true, "成功", page);
                reply.addProperty("totalItems", found.size());
                return reply;
            }
        }
    }

    /**
     * The insured person's (xHeader username) pharmacy mall: the cart, whose lines keep the goods'
     * fields and list grouped by store; orders placed from the posted goods (self-pay, awaiting
     * payment), listed by status and counted, cancelled, received or deleted; the default address,
     * the store's delivery settings, the payment token and the unread messages. Null for other
     * calls (a store's goods list goes on to the generic rules).
     */
    static JsonObject mall(String path, String lower, String owner, JsonObject body) {
        List<JsonObject> cart = records.computeIfAbsent("shoppingcart", k -> new ArrayList<>());
        List<JsonObject> orders = records.computeIfAbsent("order", k -> new ArrayList<>());
        String store = String.valueOf(first(body, "fixmedins_code"));
        String goodsNo = String.valueOf(first(body, "GoodsNo"));
        String orderNo = String.valueOf(first(body, "OrderNo"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject line : cart) {
            if (owner.equals(first(line, "owner")) && (store.isEmpty() || store.equals("null") || store.equals(first(line, "fixmedins_code")))) {
                mine.add(line);
            }
        }
        JsonObject order = null;
        for (JsonObject o : orders) {
            order = owner.equals(first(o, "owner")) && orderNo.equals(first(o, "OrderNo")) ? o : order;
        }
        switch (lower) {
            case "goodslist":
                // A store's goods: category and kind "0" are all of them.
                for (String all : new String[]{"CatalogueId", "DrugsClassification"}) {
                    if ("0".equals(first(body, all))) {
                        body.remove(all);
                    }
                }
                return null;
            case "addshoppingcartgoods": case "addordershoppingcartgoods": {
                JsonArray lines = new JsonArray();
                if (order != null) {
                    lines = order.getAsJsonArray("OrderGoods");
                } else {
                    JsonObject line = body.deepCopy();
                    line.addProperty("GoodsNum", body.has("ShoppingCartNum") ? body.get("ShoppingCartNum").getAsInt() : 1);
                    lines.add(line);
                }
                for (JsonElement e : lines) {
                    JsonObject line = e.getAsJsonObject();
                    String no = first(line, "GoodsNo");
                    String code = String.valueOf(first(line, "fixmedins_code")).equals("null") && order != null ? first(order, "fixmedins_code") : first(line, "fixmedins_code");
                    int count = line.get("GoodsNum").getAsInt();
                    cart.removeIf(c -> owner.equals(first(c, "owner")) && no.equals(first(c, "GoodsNo")) && code.equals(first(c, "fixmedins_code")));
                    for (JsonObject goods : records.computeIfAbsent("goods", k -> new ArrayList<>())) {
                        if (count > 0 && no.equals(first(goods, "GoodsNo")) && code.equals(first(goods, "fixmedins_code"))) {
                            JsonObject added = goods.deepCopy();
                            added.addProperty("owner", owner);
                            added.addProperty("ShoppingCartNum", count);
                            cart.add(added);
                        }
                    }
                }
                return reply(false, true, "保存成功", null);
            }
            case "delshoppingcartgoods":
                cart.removeIf(c -> owner.equals(first(c, "owner")) && goodsNo.equals(first(c, "GoodsNo")));
                return reply(false, true, "删除成功", null);
            case "delallshoppingcartgoods":
                cart.removeAll(mine);
                return reply(false, true, "删除成功", null);
            case "queryshoppingcartnum": {
                JsonObject data = new JsonObject();
                data.addProperty("ShoppingCartNum", "0");
                mine.stream().filter(c -> goodsNo.equals(first(c, "GoodsNo"))).forEach(c -> data.add("ShoppingCartNum", c.get("ShoppingCartNum")));
                return reply(false, true, "成功", data);
            }
            case "defaultaddress": case "userqueryerrandservice": case "getusertoken": case "userisreadmessagecount": {
                JsonObject data = null;
                if (lower.equals("defaultaddress")) {
                    for (JsonObject address : records.computeIfAbsent("shiptoaddress", k -> new ArrayList<>())) {
                        boolean own = owner.equals(first(address, "owner"));
                        data = own && (data == null || "1".equals(first(address, "IsDefault"))) ? address : data;
                    }
                } else if (lower.equals("userqueryerrandservice")) {
                    for (JsonObject service : records.computeIfAbsent("errandservice", k -> new ArrayList<>())) {
                        data = store.equals(first(service, "fixmedins_code")) ? service : data;
                    }
                } else if (lower.equals("getusertoken")) {
                    data = new JsonObject();
                    data.addProperty("UserToken", Base64.getEncoder().encodeToString((owner + ":" + (++lastId)).getBytes(StandardCharsets.UTF_8)));
                } else {
                    data = new JsonObject();
                    data.addProperty("MessageCount", String.valueOf(records.computeIfAbsent("usermessage", k -> new ArrayList<>()).stream()
                            .filter(m -> owner.equals(first(m, "owner")) && "0".equals(first(m, "IsRead"))).count()));
                }
                return data == null ? reply(false, false, "记录不存在", null) : reply(false, true, "成功", data);
            }
            case "useronlineordernumbystatus": {
                JsonObject data = new JsonObject();
                String[] names = {"AwaitingPaymentNum", "PendingShipmentNum", "ShippedNum", "", "CancelNum"};
                for (int status = 1; status <= 5; status++) {
                    String wanted = String.valueOf(status);
                    if (!names[status - 1].isEmpty()) {
                        data.addProperty(names[status - 1], orders.stream().filter(o -> owner.equals(first(o, "owner")) && wanted.equals(first(o, "OrderStatus"))).count());
                    }
                }
                return reply(false, true, "成功", data);
            }
            case "userorderlist": {
                JsonObject filter = body.deepCopy();
                for (String all : new String[]{"OrderStatus", "IsPrescription"}) {
                    if ("0".equals(first(filter, all))) {
                        filter.remove(all);
                    }
                }
                List<JsonObject> own = new ArrayList<>();
                orders.stream().filter(o -> owner.equals(first(o, "owner"))).forEach(own::add);
                java.util.Collections.reverse(own);
                List<JsonObject> found = matching(own, filter, name -> true, false);
                int size = intOf(body, "pagesize", found.size());
                int from = Math.min(found.size(), pageFrom(body, size));
                JsonArray page = new JsonArray();
                found.subList(Math.min(from, found.size()), Math.min(found.size(), from + size)).forEach(page::add);
                JsonObject reply = reply(false, true, "成功", page);
                reply.addProperty("totalItems", found.size());
                return reply;
            }
            case "orderpayonline": case "orderpay": case "orderenterprisefundpay": case "prescriptionvouchersubmitapprove":
                return order == null ? reply(false, false, "订单不存在", null) : orderPayment(lower, owner, order, body);
            case "queryorderpayonline": {
                if (order == null) {
                    return reply(false, false, "订单不存在", null);
                }
                JsonObject data = new JsonObject();
                data.add("OrderNo", order.get("OrderNo"));
                data.addProperty("IsPaid", "1".equals(first(order, "OrderStatus")) || "5".equals(first(order, "OrderStatus")) ? "0" : "1");
                return reply(false, true, "成功", data);
            }
            case "paynotify":
                // The payment service's notice of an online payment (not the app's call): the order awaiting it is paid.
                for (JsonObject o : orders) {
                    if (orderNo.equals(first(o, "OrderNo")) && "1".equals(first(o, "OrderStatus")) && o.has("payType")) {
                        o.addProperty("OrderStatus", "2");
                        o.addProperty("OnlinePayStatus", "1");
                        return reply(false, true, "成功", o);
                    }
                }
                return reply(false, false, "订单不存在或已支付", null);
            case "orderdetail":
                // Its goods carry the diagnoses that the store keeps for them (AssociatedDiagnostics)
                // as AssociatedDiseases, the name the order detail reads; the generic rules answer it.
                for (JsonElement e : order == null ? new JsonArray() : order.getAsJsonArray("OrderGoods")) {
                    for (JsonObject goods : records.computeIfAbsent("goods", k -> new ArrayList<>())) {
                        if (first(e.getAsJsonObject(), "GoodsNo").equals(first(goods, "GoodsNo")) && goods.has("AssociatedDiagnostics")
                                && String.valueOf(first(e.getAsJsonObject(), "fixmedins_code")).equals(first(goods, "fixmedins_code"))) {
                            e.getAsJsonObject().add("AssociatedDiseases", goods.get("AssociatedDiagnostics"));
                        }
                    }
                }
                return null;
            case "cancelorder": case "confirmreceipt": case "delorder": case "remindshipment": case "reminderapproveorder":
                if (order == null) {
                    return reply(false, false, "订单不存在", null);
                }
                if (lower.equals("delorder")) {
                    orders.remove(order);
                } else if (!lower.startsWith("remind")) {
                    order.addProperty("OrderStatus", lower.equals("cancelorder") ? "5" : "4");
                }
                return reply(false, true, "操作成功", null);
            default:
                break;
        }
        if (!path.endsWith("/neworder/order") && !path.endsWith("/pshoppingcart/list")) {
            return null;
        }
        if (path.endsWith("/list")) {
            // One entry per store, its lines under ShoppingCartGoods.
            Map<String, JsonObject> stores = new LinkedHashMap<>();
            for (JsonObject line : mine) {
                JsonObject group = stores.computeIfAbsent(first(line, "fixmedins_code"), code -> {
                    JsonObject g = new JsonObject();
                    for (JsonObject info : records.computeIfAbsent("nearbystore", k -> new ArrayList<>())) {
                        if (code.equals(first(info, "fixmedins_code"))) {
                            info.entrySet().forEach(e -> g.add(e.getKey(), e.getValue()));
                        }
                    }
                    g.addProperty("fixmedins_code", code);
                    g.addProperty("ShoppingCartId", stores.size() + 1);
                    g.add("ShoppingCartGoods", new JsonArray());
                    return g;
                });
                group.getAsJsonArray("ShoppingCartGoods").add(line);
            }
            int size = intOf(body, "pagesize", stores.size());
            int from = pageFrom(body, size);
            JsonArray page = new JsonArray();
            new ArrayList<>(stores.values()).subList(Math.min(from, stores.size()), Math.min(stores.size(), from + size)).forEach(page::add);
            return reply(false, true, "成功", page);
        }
        // An order of the posted goods at their posted prices, awaiting payment for 30 minutes;
        // its goods leave the cart.
        JsonObject placed = body.deepCopy();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        boolean prescription = false;
        for (JsonElement e : placed.getAsJsonArray("OrderGoods")) {
            JsonObject line = e.getAsJsonObject();
            total = total.add(new java.math.BigDecimal(line.get("Price").getAsString()).multiply(new java.math.BigDecimal(line.get("GoodsNum").getAsString())));
            prescription |= "2".equals(first(line, "ItemType"));
            line.addProperty("fixmedins_code", store);
            cart.removeIf(c -> owner.equals(first(c, "owner")) && store.equals(first(c, "fixmedins_code")) && first(line, "GoodsNo").equals(first(c, "GoodsNo")));
        }
        for (JsonObject info : records.computeIfAbsent("nearbystore", k -> new ArrayList<>())) {
            if (store.equals(first(info, "fixmedins_code"))) {
                for (String name : new String[]{"StoreName", "StoreAdress", "Telephone", "StartingPrice", "StoreAccessoryUrl"}) {
                    placed.add(name, info.get(name));
                }
            }
        }
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        placed.addProperty("owner", owner);
        placed.addProperty("OrderNo", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++lastId));
        placed.addProperty("OrderStatus", "1");
        placed.addProperty("OrderType", "1");
        placed.addProperty("IsPrescription", prescription ? "1" : "0");
        placed.addProperty("TotalAmount", total.setScale(2).toPlainString());
        placed.addProperty("OriginalTotalAmount", total.setScale(2).toPlainString());
        placed.addProperty("OnlineAmount", total.setScale(2).toPlainString());
        placed.addProperty("CreateDT", time.format(new Date()));
        placed.addProperty("LastPaytTime", time.format(new Date(System.currentTimeMillis() + 30 * 60000)));
        for (String zero : new String[]{"LogisticsFee", "DiscountAmount", "MedicareAmount", "EnterpriseFundAmount"}) {
            placed.addProperty(zero, "0");
        }
        for (String no : new String[]{"IsApprove", "IsLogistics", "IsViewLogistics", "IsThirdPartyPres", "IsEnterpriseFundPay", "IsRefunded", "SettlementStatus", "IsPayForRelatives"}) {
            placed.addProperty(no, "0");
        }
        orders.add(placed);
        return reply(false, true, "提交订单成功", placed);
    }

    /**
     * Calls the generic rules can't read: a staff member's logoff (the doctor and his login go), an
     * errand delivery's track page, the insured person's password reset, the mall's zone detail and
     * its messages read. Null for other calls.
     */
    static JsonObject unanswered(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        switch (lower) {
            case "logoffdoctor": {
                // Refused while the staff member's cash account holds money.
                String id = String.valueOf(first(body, "doctorId"));
                List<JsonObject> doctors = records.computeIfAbsent("doctor", k -> new ArrayList<>());
                if (doctors.stream().noneMatch(d -> id.equals(first(d, "doctorId")))) {
                    return reply(sm, false, "人员不存在", null);
                }
                for (JsonObject user : records.computeIfAbsent("user", k -> new ArrayList<>())) {
                    for (JsonObject account : records.computeIfAbsent("cashaccount", k -> new ArrayList<>())) {
                        if (id.equals(first(user, "doctorId")) && String.valueOf(first(user, "username")).equals(first(account, "UserName"))
                                && new java.math.BigDecimal(String.valueOf(first(account, "AccountBalance")).replace("null", "0")).signum() > 0) {
                            return reply(sm, false, "账户有余额，无法注销", null);
                        }
                    }
                }
                doctors.removeIf(d -> id.equals(first(d, "doctorId")));
                records.computeIfAbsent("user", k -> new ArrayList<>()).removeIf(u -> id.equals(first(u, "doctorId")));
                return reply(sm, true, "注销成功", null);
            }
            case "track": {
                // The errand service's track page of the delivery, served here: the order's store and address.
                if (!path.contains("/errandService/")) {
                    return null;
                }
                String errand = String.valueOf(first(body, "ErrandOrderId"));
                for (JsonObject order : records.computeIfAbsent("order", k -> new ArrayList<>())) {
                    if (errand.equals(first(order, "ErrandOrderId"))) {
                        String page = "/errand/track/" + errand;
                        files.put(page, ("<html><body><h3>配送轨迹 " + errand + "</h3><p>" + first(order, "StoreName") + " → "
                                + first(order, "Address") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                        JsonObject data = new JsonObject();
                        data.addProperty("trackUrl", "https://api.example" + page);
                        return reply(sm, true, "成功", data);
                    }
                }
                return reply(sm, false, "配送单不存在", null);
            }
            case "insuredforgotpassword": {
                // The code was checked in route; the account of the phone takes the new password.
                if (!String.valueOf(first(body, "pwd")).equals(first(body, "confirm_pwd"))) {
                    return reply(sm, false, "两次输入的密码不一致", null);
                }
                for (JsonObject account : records.computeIfAbsent("insured", k -> new ArrayList<>())) {
                    if (String.valueOf(first(body, "phone")).equals(first(account, "phone"))) {
                        account.add("passwordDigest", body.get("pwd"));
                        return reply(sm, true, "密码重置成功", null);
                    }
                }
                return reply(sm, false, "账号不存在", null);
            }
            case "userdetailcatalogue":
                return route("/api/pCatalogue/detailCatalogue", header, body, sm);
            case "userisreadmessage": {
                // One message (MessageId) or, with IsAll "1", all of the caller's (xHeader username) read.
                int read = 0;
                for (JsonObject message : records.computeIfAbsent("usermessage", k -> new ArrayList<>())) {
                    if ("1".equals(first(body, "IsAll")) && String.valueOf(first(header, "username")).equals(first(message, "owner")) || String.valueOf(first(body, "MessageId")).equals(first(message, "MessageId"))) {
                        message.addProperty("IsRead", "1");
                        read++;
                    }
                }
                return read == 0 && !"1".equals(first(body, "IsAll")) ? reply(sm, false, "消息不存在", null) : reply(sm, true, "成功", null);
            }
            default:
                return null;
        }
    }

    /**
     * Paying the caller's order awaiting payment: orderPay settles it with the buyer's medical
     * insurance (the fund 70%, the personal account with IsAcct_pay "1", what remains is paid
     * online); orderEnterpriseFundPay takes what the enterprise fund holds for the order, with the
     * account's payment password; orderPayOnline hands the rest to the payment app (paid when the
     * payment service's notice comes). A paid order awaits shipment ("2"). An Rx order's
     * prescription voucher (a picture) goes to the pharmacist's review (IsApprove "1").
     */
    static JsonObject orderPayment(String lower, String owner, JsonObject order, JsonObject body) {
        if (lower.equals("prescriptionvouchersubmitapprove")) {
            if (String.valueOf(first(body, "OrderAccessoryId")).isEmpty()) {
                return reply(false, false, "请上传处方凭证图片", null);
            }
            order.add("OrderAccessoryId", body.get("OrderAccessoryId"));
            for (JsonObject upload : records.computeIfAbsent("attachmentupload", k -> new ArrayList<>())) {
                if (String.valueOf(first(body, "OrderAccessoryId")).equals(first(upload, "accessoryId"))) {
                    order.add("OrderAccessoryUrl", upload.get("accessoryUrl"));
                }
            }
            order.addProperty("IsPrescription", "2");
            order.addProperty("IsApprove", "1");
            return reply(false, true, "提交成功，等待药师审核", null);
        }
        if (!"1".equals(first(order, "OrderStatus"))) {
            return reply(false, false, "订单已支付或已取消", null);
        }
        java.math.BigDecimal online = new java.math.BigDecimal(String.valueOf(first(order, "OnlineAmount")));
        JsonObject data = new JsonObject();
        data.add("OrderNo", order.get("OrderNo"));
        if (lower.equals("orderpayonline")) {
            if (online.signum() <= 0) {
                return reply(false, false, "订单无需在线支付", null);
            }
            order.add("payType", body.get("payType"));
            JsonObject request = new JsonObject();
            request.add("orderRequestKey", order.get("OrderNo"));
            JsonObject mpayInfo = new JsonObject();
            mpayInfo.addProperty("appletInfo", "");
            mpayInfo.add("orderRequestInfo", request);
            data.add("mpayInfo", mpayInfo);
            return reply(false, true, "成功", data);
        }
        JsonObject account = null;
        for (JsonObject record : records.computeIfAbsent("insured", k -> new ArrayList<>())) {
            account = owner.equals(first(record, "phone")) ? record : account;
        }
        if (account == null) {
            return reply(false, false, "账号不存在", null);
        }
        java.math.BigDecimal paid;
        if (lower.equals("orderpay")) {
            if ("1".equals(first(order, "SettlementStatus"))) {
                return reply(false, false, "订单已医保结算", null);
            }
            JsonObject fees = new JsonObject();
            JsonObject fee = new JsonObject();
            fee.addProperty("det_item_fee_sumamt", online.toPlainString());
            fees.add("feedetail", new JsonArray());
            fees.getAsJsonArray("feedetail").add(fee);
            fees.addProperty("acct_used_flag", "1".equals(first(body, "IsAcct_pay")) ? "1" : "0");
            for (JsonObject person : records.computeIfAbsent("personnelinfo", k -> new ArrayList<>())) {
                if (String.valueOf(first(account, "id_card_no")).equals(first(person, "mdtrt_cert_no"))) {
                    fees.add("psn_no", person.getAsJsonObject("baseinfo").get("psn_no"));
                }
            }
            JsonObject setl = settle(fees, "SETL" + (++lastId));
            setl.add("fixmedins_code", order.get("fixmedins_code"));
            records.computeIfAbsent("pharmacysetlinfo", k -> new ArrayList<>()).add(setl);
            paid = online.subtract(new java.math.BigDecimal(setl.get("psn_cash_pay").getAsString()));
            order.addProperty("SettlementStatus", "1");
            order.add("setl_id", setl.get("setl_id"));
            order.addProperty("MedicareAmount", paid.setScale(2).toPlainString());
            data.add("acct_pay", setl.get("acct_pay"));
            data.add("setl_id", setl.get("setl_id"));
        } else {
            if (!"1".equals(first(order, "IsEnterpriseFundPay")) || "1".equals(first(order, "EnterpriseFundPayStatus"))) {
                return reply(false, false, "不支持企业基金支付或已支付", null);
            } else if (!"1".equals(first(account, "IsSetPaymentPwd"))) {
                return reply(false, false, "请先设置企业基金交易密码", null);
            } else if (!String.valueOf(first(body, "PaymentPwd")).equals(String.valueOf(first(account, "PaymentPwd")))) {
                return reply(false, false, "交易密码错误", null);
            }
            paid = online.min(new java.math.BigDecimal(String.valueOf(first(order, "EnterpriseFundAmount"))));
            order.addProperty("EnterpriseFundPayStatus", "1");
            order.addProperty("EnterpriseFundPay", paid.setScale(2).toPlainString());
            order.addProperty("EnterpriseFundAmount", new java.math.BigDecimal(first(order, "EnterpriseFundAmount")).subtract(paid).setScale(2).toPlainString());
            data.add("EnterpriseFundPay", order.get("EnterpriseFundPay"));
            data.add("EnterpriseFundAmount", order.get("EnterpriseFundAmount"));
        }
        online = online.subtract(paid);
        order.addProperty("OnlineAmount", online.setScale(2).toPlainString());
        if (online.signum() <= 0) {
            order.addProperty("OrderStatus", "2");
        }
        data.add("OnlineAmount", order.get("OnlineAmount"));
        data.add("SettlementStatus", order.get("SettlementStatus"));
        data.add("EnterpriseFundPayStatus", order.get("EnterpriseFundPayStatus"));
        return reply(false, true, "支付成功", data);
    }

    /**
     * Outpatient and pharmacy settlement: registration numbers, the fee list kept by its batch
     * number, (pre-)settlement amounts computed from the posted or kept fee list (the fund pays
     * 70%, the personal account the rest up to its balance when used, cash what remains), the
     * settlement records the record lists show, their revoking, their tickets and the count of
     * tickets not uploaded. Null for other calls.
     */
    static JsonObject settlement(String lower, JsonObject body) {
        switch (lower) {
            case "outpatientregistration": {
                JsonObject record = body.deepCopy();
                String id = String.valueOf(++lastId);
                record.addProperty("mdtrt_id", "MDTRT" + id);
                record.addProperty("ipt_otp_no", "OTP" + id);
                record.addProperty("begntime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                records.computeIfAbsent("outpatientregistration", k -> new ArrayList<>()).add(record);
                return reply(false, true, "挂号成功", record);
            }
            case "outpatientmdtrtinfoupa": {
                JsonObject record = body.has("mdtrtinfo") ? body.getAsJsonObject("mdtrtinfo").deepCopy() : new JsonObject();
                record.add("diseinfo", body.get("diseinfo"));
                records.computeIfAbsent("outpatientmdtrtinfo", k -> new ArrayList<>()).add(record);
                return reply(false, true, "上传成功", record);
            }
            case "outpatientfeelistup": {
                JsonObject record = body.deepCopy();
                String batch = "CB" + (++lastId);
                record.addProperty("chrg_bchno", batch);
                records.computeIfAbsent("outpatientfeelistup", k -> new ArrayList<>()).add(record);
                JsonObject reply = reply(false, true, "上传成功", new JsonArray());
                reply.addProperty("chrg_bchno", batch);
                return reply;
            }
            case "presettletmenta": case "presettlement":
                return reply(false, true, "成功", settle(body, null));
            case "settletmenta": case "pharmacysettlement": {
                JsonObject setl = settle(body, "SETL" + (++lastId));
                records.computeIfAbsent(lower.equals("settletmenta") ? "outpatientsetlinfo" : "pharmacysetlinfo", k -> new ArrayList<>()).add(setl);
                JsonObject data = new JsonObject();
                data.add("setlinfo", setl);
                return reply(false, true, "结算成功", data);
            }
            case "canclesettletment": case "drugstoresettlerevoke": {
                for (String list : new String[]{"outpatientsetlinfo", "pharmacysetlinfo"}) {
                    for (JsonObject setl : records.computeIfAbsent(list, k -> new ArrayList<>())) {
                        if (setl.get("setl_id").getAsString().equals(first(body, "setl_id")) && "1".equals(first(setl, "status"))) {
                            setl.addProperty("status", "0");
                            setl.addProperty("statusName", "已召回");
                            return reply(false, true, "召回成功", setl);
                        }
                    }
                }
                return reply(false, false, "结算记录不存在或已召回", null);
            }
            case "smallticket": {
                for (String list : new String[]{"outpatientsetlinfo", "pharmacysetlinfo"}) {
                    for (JsonObject setl : records.computeIfAbsent(list, k -> new ArrayList<>())) {
                        if (setl.get("setl_id").getAsString().equals(first(body, "setl_id"))) {
                            JsonObject data = new JsonObject();
                            data.addProperty("content", setl.get("content").getAsString());
                            data.addProperty("imgurl", "");
                            return reply(false, true, "成功", data);
                        }
                    }
                }
                return reply(false, false, "结算记录不存在", null);
            }
            case "getsettleunuploadnum": {
                int count = 0;
                for (String list : new String[]{"outpatientsetlinfo", "pharmacysetlinfo"}) {
                    for (JsonObject setl : records.computeIfAbsent(list, k -> new ArrayList<>())) {
                        count += "0".equals(first(setl, "isUpload")) ? 1 : 0;
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("unUploadNum", String.valueOf(count));
                return reply(false, true, "成功", data);
            }
            default:
                return null;
        }
    }

    /** A settlement of the fee list the body posts (or names by chrg_bchno); a record when setlId is given. */
    static JsonObject settle(JsonObject body, String setlId) {
        JsonObject fees = body;
        for (JsonObject kept : records.computeIfAbsent("outpatientfeelistup", k -> new ArrayList<>())) {
            if (body.has("chrg_bchno") && body.get("chrg_bchno").equals(kept.get("chrg_bchno"))) {
                fees = kept;
            }
        }
        java.math.BigDecimal total = feeSum(fees);
        java.math.BigDecimal fund = total.multiply(new java.math.BigDecimal("0.7")).setScale(2, java.math.RoundingMode.HALF_UP);
        java.math.BigDecimal balance = new java.math.BigDecimal("0");
        for (JsonObject person : records.computeIfAbsent("personnelinfo", k -> new ArrayList<>())) {
            if (person.getAsJsonObject("baseinfo").get("psn_no").getAsString().equals(first(body, "psn_no"))) {
                balance = new java.math.BigDecimal(person.getAsJsonArray("insuinfo").get(0).getAsJsonObject().get("balc").getAsString());
            }
        }
        java.math.BigDecimal account = "0".equals(first(body, "acct_used_flag")) ? java.math.BigDecimal.ZERO : total.subtract(fund).min(balance);
        java.math.BigDecimal cash = total.subtract(fund).subtract(account);
        JsonObject setl = new JsonObject();
        for (String name : new String[]{"psn_no", "psn_name", "mdtrt_id", "mdtrt_cert_no", "ipt_otp_no", "insutype", "med_type", "chrg_bchno"}) {
            if (first(body, name) != null) {
                setl.addProperty(name, first(body, name));
            }
        }
        setl.addProperty("setl_type", "2".equals(first(body, "settlementClassification")) ? "2" : "1");
        setl.addProperty("medfee_sumamt", total.setScale(2).toPlainString());
        setl.addProperty("fund_pay_sumamt", fund.toPlainString());
        setl.addProperty("acct_pay", account.setScale(2).toPlainString());
        setl.addProperty("psn_cash_pay", cash.setScale(2).toPlainString());
        setl.addProperty("balc", balance.subtract(account).setScale(2).toPlainString());
        setl.addProperty("setl_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        setl.addProperty("content", "医疗费总额: " + setl.get("medfee_sumamt").getAsString() + "\n基金支付: " + fund.toPlainString()
                + "\n个人账户支付: " + setl.get("acct_pay").getAsString() + "\n个人现金支付: " + setl.get("psn_cash_pay").getAsString());
        if (setlId != null) {
            setl.addProperty("setl_id", setlId);
            setl.addProperty("status", "1");
            setl.addProperty("statusName", "已结算");
            setl.addProperty("tracStatus", "0");
            setl.addProperty("isUpload", "0");
        }
        return setl;
    }

    /** The sum of det_item_fee_sumamt over every list the fee list holds; a herbal item's (one dose) times the doses (cmDrugNum). */
    static java.math.BigDecimal feeSum(JsonObject fees) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> e : fees.entrySet()) {
            if (e.getValue().isJsonArray()) {
                String doses = e.getKey().equals("cmPrescription") ? first(fees, "cmDrugNum") : null;
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    if (item.isJsonObject() && item.getAsJsonObject().has("det_item_fee_sumamt")) {
                        sum = sum.add(new java.math.BigDecimal(item.getAsJsonObject().get("det_item_fee_sumamt").getAsString())
                                .multiply(new java.math.BigDecimal(doses == null || doses.isEmpty() ? "1" : doses)));
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Records whose fields equal (or, for a list, contain) the posted ones. A change or removal
     * goes by the resource's key fields (KEYS), else the posted ids, else the posted codes.
     */
    static List<JsonObject> matching(List<JsonObject> list, JsonObject body, String resource) {
        if (KEYS.containsKey(resource)) {
            List<String> keys = java.util.Arrays.asList(KEYS.get(resource).split(","));
            List<JsonObject> found = matching(list, body, keys::contains, true);
            return found == null ? new ArrayList<>() : found;
        }
        List<JsonObject> found = matching(list, body, name -> name.endsWith("id"), true);
        if (found != null) {
            found.removeIf(record -> !hasPostedId(record, body));
        } else {
            found = matching(list, body, name -> name.endsWith("code") || name.endsWith("codg") || name.endsWith("no"), true);
        }
        return found == null ? new ArrayList<>() : found;
    }

    /**
     * The pharmacy's side of the mall's orders: those placed at the caller's institution (xHeader);
     * status and approval "0" list all of them, a store cancels to status 5.
     */
    static JsonObject storeOrders(String lower, JsonObject header, JsonObject body) {
        String store = String.valueOf(first(header, "fixmedins_code"));
        List<JsonObject> orders = records.computeIfAbsent("order", k -> new ArrayList<>());
        List<JsonObject> own = new ArrayList<>();
        orders.stream().filter(o -> store.equals(first(o, "fixmedins_code"))).forEach(own::add);
        JsonObject order = own.stream().filter(o -> String.valueOf(first(body, "OrderNo")).equals(first(o, "OrderNo"))).findFirst().orElse(null);
        switch (lower) {
            case "storeorderlist": {
                JsonObject filter = body.deepCopy();
                for (String all : new String[]{"OrderStatus", "IsApprove"}) {
                    if ("0".equals(first(filter, all))) {
                        filter.remove(all);
                    }
                }
                List<JsonObject> found = matching(own, filter, name -> true, false);
                int size = intOf(body, "pagesize", found.size());
                int from = Math.min(found.size(), pageFrom(body, size));
                JsonArray page = new JsonArray();
                found.subList(from, Math.min(found.size(), from + size)).forEach(page::add);
                JsonObject reply = reply(false, true, "成功", page);
                reply.addProperty("totalItems", found.size());
                return reply;
            }
            case "storeorderdetail":
                return order == null ? reply(false, false, "订单不存在", null) : reply(false, true, "成功", order);
            case "storecancelorder": case "storedelorder":
                if (order == null) {
                    return reply(false, false, "订单不存在", null);
                }
                if (lower.equals("storedelorder")) {
                    orders.remove(order);
                    return reply(false, true, "删除成功", null);
                }
                order.addProperty("OrderStatus", "5");
                return reply(false, true, "取消成功", null);
            default:
                return null;
        }
    }

    /** Puts goods on sale or off (IsOnSale); a draft put on sale leaves the drafts for the goods. */
    static JsonObject onOffGoods(JsonObject body) {
        JsonObject key = new JsonObject();
        key.add("GoodsNo", body.get("GoodsNo"));
        List<JsonObject> goods = records.computeIfAbsent("goods", k -> new ArrayList<>());
        List<JsonObject> found = matching(goods, key, "goods");
        if (found.isEmpty()) {
            List<JsonObject> drafts = records.computeIfAbsent("drafts", k -> new ArrayList<>());
            found = matching(drafts, key, "drafts");
            drafts.removeAll(found);
            goods.addAll(found);
        }
        if (found.isEmpty()) {
            return reply(false, false, "记录不存在", null);
        }
        found.forEach(record -> record.add("IsOnSale", body.get("IsOnSale")));
        return reply(false, true, "操作成功", found.get(0));
    }

    /** The record's field for a posted name: the same name in any case; a posted "id" that it lacks is its own id (its first ...Id). */
    static String fieldOf(JsonObject record, String posted) {
        for (String field : record.keySet()) {
            if (field.equalsIgnoreCase(posted)) {
                return field;
            }
        }
        if (posted.equalsIgnoreCase("id")) {
            for (String field : record.keySet()) {
                if (field.endsWith("Id")) {
                    return field;
                }
            }
        }
        return posted;
    }

    /** Whether the record has one of the ids (fields ending in id) that the body posts, or the body posts none. */
    static boolean hasPostedId(JsonObject record, JsonObject body) {
        boolean posted = false;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getKey().toLowerCase().endsWith("id") && e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) {
                posted = true;
                if (record.has(fieldOf(record, e.getKey()))) {
                    return true;
                }
            }
        }
        return !posted;
    }

    /** How many ids and codes the body posts. */
    static long named(JsonObject body) {
        return body.keySet().stream().map(String::toLowerCase)
                .filter(k -> k.endsWith("id") || k.endsWith("code") || k.endsWith("codg") || k.endsWith("no")).count();
    }

    /** Null when no posted field of the kind was compared. */
    static List<JsonObject> matching(List<JsonObject> list, JsonObject body, java.util.function.Predicate<String> kind, boolean exact) {
        List<JsonObject> found = new ArrayList<>();
        boolean comparedAny = false;
        for (JsonObject record : list) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                String name = e.getKey();
                String key = name.toLowerCase();
                // Field names match in any case (a posted "id", the record's own id); a list's "name" with no such field is a free-text query.
                name = fieldOf(record, name);
                boolean anyText = key.equals("name") && !exact && !record.has(name);
                if (key.equals("pageindex") || key.equals("pagesize") || !kind.test(key) || !e.getValue().isJsonPrimitive()
                        || !anyText && (!record.has(name) || !record.get(name).isJsonPrimitive())) {
                    continue;
                }
                String want = e.getValue().getAsString();
                String have = anyText ? String.valueOf(record.entrySet()) : record.get(name).getAsString();
                if (want.isEmpty() && !exact) {
                    continue;
                }
                comparedAny = true;
                boolean isKey = key.endsWith("id") || key.endsWith("code") || key.endsWith("codg") || key.endsWith("no");
                match &= exact || isKey ? have.equals(want) : have.contains(want);
            }
            if (match) {
                found.add(record);
            }
        }
        return exact && !comparedAny ? null : found;
    }

    /**
     * The monthly settlement summary (queryMonSetl): the caller's institution's (xHeader) settlements
     * of the posted month (setlym, yyyyMM) that are not revoked, of the posted setl_type ("1" insured,
     * "2" own expense) when one is given, counted and summed.
     */
    static JsonObject monthlySettlement(JsonObject header, JsonObject body) {
        String month = String.valueOf(first(body, "setlym"));
        String type = first(body, "setl_type");
        int count = 0;
        java.math.BigDecimal[] sums = {java.math.BigDecimal.ZERO, java.math.BigDecimal.ZERO, java.math.BigDecimal.ZERO, java.math.BigDecimal.ZERO};
        String[] names = {"medfee_sumamt", "fund_pay_sumamt", "acct_pay", "psn_cash_pay"};
        for (String resource : new String[]{"outpatientsetlinfo", "pharmacysetlinfo"}) {
            for (JsonObject setl : records.computeIfAbsent(resource, k -> new ArrayList<>())) {
                if (!String.valueOf(first(setl, "setl_time")).replace("-", "").startsWith(month) || "1".equals(first(setl, "cancel_flag"))
                        || !String.valueOf(first(header, "fixmedins_code")).equals(first(setl, "fixmedins_code"))
                        || type != null && !type.isEmpty() && !type.equals(first(setl, "setl_type"))) {
                    continue;
                }
                count++;
                for (int i = 0; i < names.length; i++) {
                    sums[i] = sums[i].add(new java.math.BigDecimal(setl.has(names[i]) ? setl.get(names[i]).getAsString() : "0"));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", "结算月份: " + month + "\n结算笔数: " + count + "\n医疗费总额: " + sums[0].setScale(2)
                + "\n基金支付: " + sums[1].setScale(2) + "\n个人账户支付: " + sums[2].setScale(2) + "\n现金支付: " + sums[3].setScale(2));
        return reply(false, true, "成功", data);
    }

    /**
     * The SMS gateway: a six-digit code for the phone, kept with the "sms" records (where a test,
     * as the phone's owner, reads it).
     */
    static JsonObject sendSms(JsonObject body, boolean sm) {
        String phone = first(body, "phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return reply(sm, false, "手机号码格式不正确", null);
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("type", first(body, "type"));
        sms.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
        records.computeIfAbsent("sms", k -> new ArrayList<>()).add(sms);
        return reply(sm, true, "发送成功", null);
    }

    /** Whether the code is the last one sent to the phone. */
    static boolean smsChecked(String phone, String code) {
        String last = null;
        for (JsonObject sms : records.computeIfAbsent("sms", k -> new ArrayList<>())) {
            if (sms.get("phone").getAsString().equals(phone)) {
                last = sms.get("code").getAsString();
            }
        }
        return last != null && last.equals(code);
    }

    /**
     * The data dictionary: the entries newer than the posted ver (a yyyyMMddHHmmss time stamp),
     * and the newest ver of all.
     */
    static JsonObject dictionary(JsonObject body) {
        String since = body.has("ver") ? body.get("ver").getAsString() : "";
        if (!since.isEmpty() && !since.matches("\\d{14}")) {
            return reply(false, false, "版本号有误", null);
        }
        JsonArray data = new JsonArray();
        String max = since;
        for (JsonObject entry : records.computeIfAbsent("datadic", k -> new ArrayList<>())) {
            String ver = entry.get("ver").getAsString();
            if (ver.compareTo(since) > 0) {
                data.add(entry);
            }
            if (ver.compareTo(max) > 0) {
                max = ver;
            }
        }
        JsonObject reply = reply(false, true, "成功", data);
        reply.addProperty("max_ver", max);
        return reply;
    }

    /** Dictionary entries carry the version (a time stamp) at which they last changed. */
    static void stamp(String resource, JsonObject record) {
        if (resource.equals("datadic")) {
            String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String max = dictionary(new JsonObject()).get("max_ver").getAsString();
            record.addProperty("ver", now.compareTo(max) > 0 ? now : String.valueOf(Long.parseLong(max) + 1));
        }
    }

    /**
     * Checks the posted account (body phone/username, else the xHeader's username) and password
     * (body pwd/password, else the xHeader's) against the accounts of the resource (user, insured):
     * the seed holds plain passwords, the app sends DigestUtils.digestHex of them.
     */
    /** What the app sends for an account's password: the kept digest, else the digest of the seed's plain password. */
    static String passwordDigest(JsonObject account) {
        return account.has("passwordDigest") ? first(account, "passwordDigest") : DigestUtils.digestHex(String.valueOf(first(account, "pwd", "password")));
    }

    static JsonObject login(String resource, JsonObject header, JsonObject body, boolean sm) {
        String account = first(body, "phone", "username", "LoginName");
        if (account == null) {
            account = first(header, "username");
        }
        String password = body.has("phone") || body.has("username") ? first(body, "pwd", "password") : first(header, "password");
        // A login by the SMS code alone (checked in route) asks for no password.
        boolean byCode = password == null && body.has("verificationCode");
        for (JsonObject record : records.computeIfAbsent(resource, k -> new ArrayList<>())) {
            String name = first(record, "phone", "username", "LoginName");
            if (name != null && name.equals(account)) {
                if (!byCode && !String.valueOf(passwordDigest(record)).equals(String.valueOf(password))) {
                    break;
                }
                JsonObject data = record.deepCopy();
                data.remove("password");
                data.remove("pwd");
                data.remove("passwordDigest");
                return reply(sm, true, "登录成功", data);
            }
        }
        return reply(sm, false, "账号或密码错误", null);
    }

    /**
     * Device activation (/api/reg/register, before the generic add keeps the registration): the
     * institution of the xHeader (code, URL-encoded name) is kept with the registration, gets its
     * institution record and an account to log in with, its code and the posted password.
     */
    static void register(JsonObject header, JsonObject body) {
        String code = String.valueOf(first(header, "fixmedins_code"));
        String name = java.net.URLDecoder.decode(String.valueOf(first(header, "fixmedins_name")), StandardCharsets.UTF_8);
        body.addProperty("fixmedins_code", code);
        body.addProperty("fixmedins_name", name);
        JsonObject medins = new JsonObject();
        medins.addProperty("fixmedins_code", code);
        medins.addProperty("fixmedins_name", name);
        medins.add("fixmedins_type", body.get("fixmedins_type"));
        medins.add("phone", body.get("fixmedins_phone"));
        records.computeIfAbsent("medinsinfo", k -> new ArrayList<>()).add(medins);
        JsonObject account = new JsonObject();
        account.addProperty("username", code);
        account.addProperty("LoginName", code);
        account.add("passwordDigest", body.get("password"));
        account.addProperty("type", "");
        account.add("dr_name", body.get("Director"));
        account.add("dr_phone", body.get("fixmedins_phone"));
        account.addProperty("fixmedins_code", code);
        account.addProperty("fixmedins_name", name);
        records.computeIfAbsent("user", k -> new ArrayList<>()).add(account);
    }

    /**
     * The insured person's own account (/insuredSet/): the record of the xHeader's phone takes the
     * posted fields, or with logoffinsured is removed.
     */
    static JsonObject insuredAccount(String call, JsonObject header, JsonObject body, boolean sm) {
        List<JsonObject> accounts = records.computeIfAbsent("insured", k -> new ArrayList<>());
        JsonObject account = null;
        for (JsonObject record : accounts) {
            if (String.valueOf(first(header, "username")).equals(first(record, "phone"))) {
                account = record;
            }
        }
        if (account == null) {
            return reply(sm, false, "账号不存在", null);
        } else if (call.startsWith("logoff")) {
            accounts.remove(account);
            return reply(sm, true, "注销成功", null);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            account.add(e.getKey(), e.getValue());
        }
        return reply(sm, true, "操作成功", null);
    }

    static String first(JsonObject o, String... names) {
        for (String name : names) {
            if (o.has(name) && o.get(name).isJsonPrimitive()) {
                return o.get(name).getAsString();
            }
        }
        return null;
    }

    /**
     * Where the posted page starts, under any page key the app's lists post: pageindex and page_num
     * count from 0 (BaseRecyclerViewActivity: 0 on refresh, +1 per load-more), pageNumN from 1.
     */
    static int pageFrom(JsonObject body, int size) {
        for (String key : new String[]{"pageindex", "page_num", "pageNumN"}) {
            if (body.has(key)) {
                try {
                    return Math.max(0, Integer.parseInt(body.get(key).getAsString()) - (key.equals("pageNumN") ? 1 : 0)) * size;
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    static int intOf(JsonObject o, String name, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(o.get(name).getAsString()));
        } catch (Exception e) {
            return Math.max(1, fallback);
        }
    }

    /** The envelope the callbacks read: code "1" (or 200 on /sm/) on success, "0" (500) otherwise. */
    static JsonObject reply(boolean sm, boolean ok, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        if (sm) {
            reply.addProperty("code", ok ? 200 : 500);
        } else {
            reply.addProperty("code", ok ? "1" : "0");
        }
        reply.addProperty("msg", msg);
        reply.add("data", data);
        reply.addProperty("server_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return reply;
    }

    /**
     * Keeps each multipart file under /upload/...; the form fields and the file's URL form the
     * record, added to the uploads (which delAttachmentUpload removes by accessoryId).
     */
    static JsonObject upload(HttpExchange ex, String type, byte[] raw) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4).replaceAll("\r\n$", "");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                String url = "/upload/" + (++lastId) + "-" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(url, content.getBytes(StandardCharsets.ISO_8859_1));
                fields.addProperty("accessoryUrl", "https://" + ex.getRequestHeaders().getFirst("Host") + url);
            } else {
                fields.addProperty(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (!fields.has("accessoryId")) {
            fields.addProperty("accessoryId", String.valueOf(++lastId));
        }
        return fields;
    }

    /** AES/CBC/PKCS7 with the key's SHA-256 and the IV's UTF-8 bytes, Base64: the app's AesCrypto scheme. */
    static String aes(boolean encrypt, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] key = MessageDigest.getInstance("SHA-256").digest(settings.getProperty("aes256.key").getBytes(StandardCharsets.UTF_8));
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(settings.getProperty("aes256.iv").getBytes(StandardCharsets.UTF_8)));
        return encrypt ? Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                : new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** SM4/CBC/PKCS7 with the Base64-decoded sm.key and sm.iv, Base64: the app's SmAesUtils scheme. */
    static String sm4(boolean encrypt, String text) throws Exception {
        byte[] key = Base64.getDecoder().decode(settings.getProperty("sm.key"));
        byte[] input = encrypt ? text.getBytes(StandardCharsets.UTF_8) : Base64.getDecoder().decode(text);
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SM4Engine()));
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), settings.getProperty("sm.iv").getBytes(StandardCharsets.UTF_8)));
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int n = cipher.processBytes(input, 0, input.length, out, 0);
        n += cipher.doFinal(out, n);
        byte[] result = java.util.Arrays.copyOf(out, n);
        return encrypt ? Base64.getEncoder().encodeToString(result) : new String(result, StandardCharsets.UTF_8);
    }

    /** Answers A queries for the hosts file's names with 127.0.0.1, others with "no such name". */
    static void answerDns(DatagramSocket socket) {
        byte[] buffer = new byte[512];
        // Answers over UDP only, one datagram per query. A standard DNS server must also serve
        // TCP, so a client that retries over TCP after a truncated answer gets no reply here.
        while (true) {
            try {
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                socket.receive(query);
                int pos = 12;
                StringBuilder name = new StringBuilder();
                while (buffer[pos] != 0) {
                    int len = buffer[pos] & 0xff;
                    name.append(name.length() > 0 ? "." : "").append(new String(buffer, pos + 1, len, StandardCharsets.US_ASCII));
                    pos += len + 1;
                }
                // The end value is the byte after the first question's zero label, QTYPE and
                // QCLASS (pos + 1 + 4). Only the first question is copied into the reply, and any
                // records after it in the query are cut off, such as an EDNS OPT record. With
                // ARCOUNT cleared below, the reply is a plain answer without EDNS, as a server
                // that does not support EDNS gives.
                int end = pos + 5;
                boolean known = hosts.contains(name.toString().toLowerCase());
                boolean typeA = buffer[pos + 1] == 0 && buffer[pos + 2] == 1;
                byte[] answer = java.util.Arrays.copyOf(buffer, end + 16);
                answer[2] = (byte) 0x81;
                // The flags set QR and RD (0x81) and RA (0x80), so recursion is advertised. Names
                // outside the hosts file still get RCODE 3 (no such name) here, with no lookup
                // elsewhere, unlike a recursive resolver. A known name asked for another type,
                // such as AAAA, gets RCODE 0 with no answer, as a standard server gives.
                answer[3] = (byte) (known ? 0x80 : 0x83);
                answer[6] = 0;
                answer[7] = (byte) (known && typeA ? 1 : 0);
                answer[8] = answer[9] = answer[10] = answer[11] = 0;
                byte[] record = {(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, 1};
                System.arraycopy(record, 0, answer, end, 16);
                int length = known && typeA ? end + 16 : end;
                socket.send(new DatagramPacket(answer, length, query.getSocketAddress()));
            } catch (Exception e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }
}
