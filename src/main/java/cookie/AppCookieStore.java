/*
 * Keeps OkHttp cookies grouped by request host, with each host's cookies in a map keyed by name,
 * domain and path. The constructor reloads every host's saved set from SharedPreferences. add and
 * remove change the in-memory map, then rewrite that host's whole saved set through persist. get
 * and getCookies skip expired cookies but leave them in the map. Every public method is
 * synchronized on the store, and persist is called only from them.
 */
package cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.zhy.http.okhttp.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies per host, kept in memory and in SharedPreferences so that they outlive the process.
 * Expired cookies are dropped when read.
 */
public class AppCookieStore implements CookieStore {

    private static final String PREFS = "app_cookies";

    private final SharedPreferences prefs;
    /**
     * Maps a host name to its cookies, keyed by key(cookie); a host can be left with an empty map
     * after its cookies are removed.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public AppCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) continue;
            // Each preference key is a host, and a URL is rebuilt from it because Cookie.parse
            // needs one to fill in and check the domain; a host that does not form a valid URL is
            // skipped.
            HttpUrl url = HttpUrl.parse("https://" + entry.getKey() + "/");
            if (url == null) continue;
            Map<String, Cookie> hostCookies = new HashMap<>();
            for (Object text : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null) hostCookies.put(key(cookie), cookie);
            }
            cookies.put(entry.getKey(), hostCookies);
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean expired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private void persist(String host) {
        Map<String, Cookie> hostCookies = cookies.get(host);
        Set<String> texts = new HashSet<>();
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                // Session cookies and expired ones are kept in memory only, so they are gone after
                // a restart.
                if (cookie.persistent() && !expired(cookie)) texts.add(cookie.toString());
            }
        }
        // Replaces the host's whole saved set, and writes an empty set when none remain; apply
        // writes asynchronously.
        prefs.edit().putStringSet(host, texts).apply();
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : list) {
            // A cookie that is already expired when it arrives deletes the stored one with the
            // same key, which is how a server clears a cookie.
            if (expired(cookie)) {
                hostCookies.remove(key(cookie));
            } else {
                hostCookies.put(key(cookie), cookie);
            }
        }
        persist(url.host());
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        // The lookup is by exact host, so cookies saved under another host, even a parent domain,
        // are not returned; matches then checks domain, path and the secure flag.
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) return result;
        for (Cookie cookie : hostCookies.values()) {
            if (!expired(cookie) && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            for (Cookie cookie : hostCookies.values()) {
                if (!expired(cookie)) result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized boolean remove(HttpUrl url, Cookie cookie) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        // Returns false when the host or that cookie key is unknown, and nothing is rewritten
        // then.
        if (hostCookies == null || hostCookies.remove(key(cookie)) == null) return false;
        persist(url.host());
        return true;
    }

    @Override
    public synchronized boolean removeAll() {
        cookies.clear();
        // Clears the whole preferences file, not only the host entries.
        prefs.edit().clear().apply();
        return true;
    }
}
