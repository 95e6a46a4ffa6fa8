// A local stand-in for the account server, which can't be had (JDK HTTP server on 127.0.0.1).
// It checks each request's sign (the MD5 of its other fields in name order, as AccountRequests
// signs them) and refuses a bad one, creates a session at a third-party login, answers a heartbeat
// for a live session and refuses an unknown one, and counts watched videos. It grants no VIP by
// itself: an account's level stays 0 unless a test's own call sets it.
package com.lorretra.launcher.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only POSTs to v1/account.php and v1/point.php get an answer; anything else gets 404. Each
 * request passes three gates in turn: the sign check (rc 1), then a Google login when
 * thirdlogintype is google (rc 4 if openid or accesstoken is empty), then a match on username and
 * accesstoken (rc 2) before its action (rc 3 if unknown). Accounts live only in this object's
 * memory.
 */
public class AccountServer {

    /** One account, made at its first Google login; accesstoken is null once its session ends. */
    public static final class Account {
        public final String username;
        public volatile String accesstoken;
        public volatile int level;
        public final AtomicInteger videos = new AtomicInteger();

        Account(String username) {
            this.username = username;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private HttpServer server;

    /** Binds 127.0.0.1 on the given port (0 = a free one). */
    public synchronized int start(int port) throws IOException {
        server = Http.serve(port, "account-server", this::handle);
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return Http.baseUrl(server);
    }

    /** The account of this name, or null. */
    public Account account(String username) {
        return accounts.get(username);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The points request is JSON, sent with the form content type; the others are forms.
            Map<String, String> f = path.equals("v1/point.php") ? json(body) : form(body);
            Object answer;
            if (!"POST".equals(ex.getRequestMethod()) || !(path.equals("v1/account.php") || path.equals("v1/point.php"))) {
                answer = null;
            } else if (!sign(f).equals(f.get("sign"))) {
                answer = refuse(1, "bad sign");
            } else if (path.equals("v1/account.php") && "google".equals(f.get("thirdlogintype"))) {
                answer = login(f);
            } else {
                Account a = accounts.get(String.valueOf(f.get("username")));
                if (a == null || a.accesstoken == null || !a.accesstoken.equals(f.get("accesstoken"))) {
                    answer = refuse(2, "no session");
                } else if (path.equals("v1/point.php") && "watchVideo".equals(f.get("action"))) {
                    a.videos.incrementAndGet();
                    answer = result(0, null);
                } else if (path.equals("v1/account.php") && "heartbeat".equals(f.get("action"))) {
                    answer = result(0, data(a));
                } else {
                    answer = refuse(3, "unknown action");
                }
            }
            byte[] out = (answer == null ? "not found" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            Http.send(ex, answer == null ? 404 : 200, answer == null ? "text/plain" : "application/json;charset=UTF-8", out);
        } finally {
            ex.close();
        }
    }

    /** A Google account's login: its account (made on first login) gets a new session. */
    private Object login(Map<String, String> f) {
        String openid = f.get("openid");
        if (openid == null || openid.isEmpty() || f.get("accesstoken") == null || f.get("accesstoken").isEmpty()) {
            return refuse(4, "no google account");
        }
        // The key and username is "g_" plus openid, so later heartbeat and point requests must
        // send "g_<openid>" as username. Each login replaces the token, so an older one is then
        // refused with rc 2.
        Account a = accounts.computeIfAbsent("g_" + openid, Account::new);
        a.accesstoken = UUID.randomUUID().toString();
        return result(0, data(a));
    }

    private Object refuse(int rc, String msg) {
        Map<String, Object> m = result(rc, null);
        m.put("msg", msg);
        return m;
    }

    private static Map<String, Object> result(int rc, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rc", rc);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> data(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", a.username);
        m.put("accesstoken", a.accesstoken);
        m.put("level", a.level);
        m.put("points", a.videos.get());
        return m;
    }

    /** MD5 (hex) of "k=v&..." over every field but sign, in name order. */
    static String sign(Map<String, String> f) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(f).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            // For example, fields {b=2, a=1, sign=x} hash the text "a=1&b=2"; values are used as
            // decoded, not as sent.
            s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.putIfAbsent(Http.decode(pair.substring(0, eq)), Http.decode(pair.substring(eq + 1)));
        }
        return f;
    }

    private static Map<String, String> json(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                f.put(e.getKey(), e.getValue().getAsString());
            }
        } catch (RuntimeException e) {
            // not a JSON object: no fields, so the sign check refuses it
        }
        return f;
    }

    public static void main(String[] args) throws IOException {
        AccountServer s = new AccountServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }
}
