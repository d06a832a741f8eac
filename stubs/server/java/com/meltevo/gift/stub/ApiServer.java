// Stand-in for the app's API server, which can't be had here. It speaks the app's protocol
// (form field "data", DES/ECB/PKCS5 + Base64, MD5 sign, 26 "api" values) on loopback and keeps
// users, follows and gift codes in memory, seeded from /seed.json. It also serves the game APKs.
package com.meltevo.gift.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    /** AppConfig.key (DES key) and AppConfig.signKey of the app. */
    static final String DES_KEY = "YOUR_KEY";
    static final String SIGN_KEY = "SIGN_KEY";
    static final int PAGE = 8;
    static final int APK_SIZE = 256 * 1024;
    static final long CODE_TTL_MS = 10 * 60 * 1000L;
    /** The only values the app URL-encodes before signing (api.md §1). */
    static final Set<String> ENCODED = new HashSet<>(Arrays.asList("reg.password", "reg.repassword",
            "login.password", "concerngame.token", "gamesearch.word", "getpwd.newpwd"));

    // ---- seed shapes (read by Gson from /seed.json) ----
    static class Game { String id, name, icon; int stars; boolean apk = true; String[] server; }
    static class Card { String id, game, name, content, usage; int add, taken; boolean expired; String[] codes; }
    static class Genre { String id, name, icon; String[] games; }
    static class Slide { String pic, game; }
    static class User {
        String username, password, mobile = "", uid, tgid = "0", reg_from = "";
        Set<String> tokens = new LinkedHashSet<>();
        LinkedHashSet<String> follows = new LinkedHashSet<>();
        transient LinkedHashMap<String, String> box = new LinkedHashMap<>(); // cardid -> code
        transient String code;
        transient long codeUntil;
    }
    static class Seed {
        String share, usage;
        Slide[] slides;
        String[] hot, card_ranking, recommend;
        Map<String, String[]> rankings;
        Genre[] genres;
        Game[] games;
        Card[] cards;
        User[] users;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Seed seed;
    private final Map<String, Game> games = new LinkedHashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, Genre> genres = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> cardGet = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastDone;
    private int nextUid = 10001;
    private int updVersion = 1, updForce = 0;
    private String updDes = "当前已是最新版本";
    /** Test hook: the size of apk/update.apk; the app takes one under 900 KB for a package still being built. */
    public volatile int updateSize = APK_SIZE;
    private String failing;
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    ApiServer() {
        InputStream in = ApiServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json not on the class path");
        seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        for (Game g : seed.games) games.put(g.id, g);
        for (Genre g : seed.genres) genres.put(g.id, g);
        for (Card c : seed.cards) {
            cards.put(c.id, c);
            cardGet.put(c.id, c.taken);
        }
        if (seed.users != null) {
            for (User u : seed.users) {
                u.uid = String.valueOf(nextUid++);
                users.put(u.username, u);
            }
        }
    }

    public static ApiServer start() throws IOException {
        return start(0);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gift-api-stub");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Gift API stand-in at " + s.baseUrl() + "  (run the app with -Dgift.api=" + s.baseUrl() + ")");
        Thread.currentThread().join();
    }

    /** Test hook: what updateapp answers from now on. */
    public synchronized void setUpdate(int version, int force, String des) {
        updVersion = version;
        updForce = force;
        updDes = des;
    }

    /** Test hook: this api answers a failure with no data from now on, as a busy server does (null for none). */
    public synchronized void setFailing(String api) {
        failing = api;
    }

    /** Test hook: the last code sendcode made for this user (null if none). */
    public synchronized String lastCode(String username) {
        return lastCodes.get(username);
    }

    // ---------------------------------------------------------------- HTTP

    /** For tests: a request is being answered, or one was answered less than 150 ms ago. */
    public boolean busy() {
        return inFlight.get() > 0 || System.currentTimeMillis() - lastDone < 150;
    }

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/apk/") && path.endsWith(".apk") && !"POST".equals(method)) {
                serveApk(ex, path.substring(5, path.length() - 4));
            } else if (path.startsWith("/img/") && !"POST".equals(method)) {
                send(ex, 200, "image/png", image(path));
            } else if (path.equals("/" + seed.share) && !"POST".equals(method)) {
                send(ex, 200, "text/html; charset=utf-8",
                        "<html><body><h1>礼包助手</h1><p>海量游戏礼包, 天天免费领.</p></body></html>".getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method) && (path.endsWith("/cyuserapi/index/MelteVoGift")
                    || path.endsWith("/cycardapi/index/MelteVoGift"))) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                Map<String, Object> reply = api(formField(body, "data"));
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            lastDone = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    /** GET /img/<host>/<path>: a placeholder picture, one solid colour picked by the path. */
    static byte[] image(String path) throws IOException {
        // Every picture is a 96x96 PNG in one colour, with the hue taken from the low eight bits
        // of the path's hash, so the host and path under /img/ never lead to any real image.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Color color = java.awt.Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.55f, 0.85f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String formField(String body, String name) throws UnsupportedEncodingException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    /** GET/HEAD /apk/<gameid>.apk (or update.apk): deterministic bytes, with Range support. */
    private void serveApk(HttpExchange ex, String name) throws IOException {
        Game g = games.get(name);
        if (!"update".equals(name) && (g == null || !g.apk)) {
            send(ex, 404, "text/plain", "no such apk".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int size = "update".equals(name) ? updateSize : APK_SIZE;
        long start = 0, end = size - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        int status = 200;
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            try {
                start = Long.parseLong(se[0].trim());
                if (se.length > 1 && !se[1].trim().isEmpty()) end = Math.min(end, Long.parseLong(se[1].trim()));
            } catch (NumberFormatException e) {
                start = 0;
            }
            if (start >= size || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + size);
        }
        int len = (int) (end - start + 1);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        byte[] all = apkBytes(name, size);
        ex.sendResponseHeaders(status, len);
        OutputStream os = ex.getResponseBody();
        os.write(all, (int) start, len);
        os.close();
    }

    /**
     * Only the first four bytes form the zip local-file-header signature that an APK begins with;
     * the rest is a pattern from the index and the name's hash, so the file is not a valid archive
     * and will not install as a package.
     */
    static byte[] apkBytes(String name, int size) {
        byte[] b = new byte[size];
        int salt = name.hashCode();
        for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31 + salt + (i >> 8));
        b[0] = 'P';
        b[1] = 'K';
        b[2] = 3;
        b[3] = 4;
        return b;
    }

    // ---------------------------------------------------------------- protocol

    private Map<String, Object> api(String data) {
        Map<String, String> p = new TreeMap<>();
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8), "DES"));
            String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
            for (String pair : plain.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.put(pair.substring(0, eq), pair.substring(eq + 1));
                else if (!pair.isEmpty()) p.put(pair, "");
            }
        } catch (Exception e) {
            System.out.println("[gift-api] undecodable request: " + e);
            return fail("请求数据错误");
        }
        String sign = p.remove("sign");
        String api = p.get("api");
        if (sign == null || !sign.equalsIgnoreCase(md5(join(p) + SIGN_KEY))) {
            System.out.println("[gift-api] " + api + ": bad sign");
            return fail("签名错误");
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (ENCODED.contains(api + "." + e.getKey())) e.setValue(urlDecode(e.getValue()));
        }
        Map<String, Object> reply;
        synchronized (this) {
            reply = dispatch(api == null ? "" : api, p);
        }
        System.out.println("[gift-api] " + api + " " + p.keySet() + " -> status=" + reply.get("status") + " msg=" + reply.get("msg"));
        return reply;
    }

    static String join(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String urlDecode(String s) {
        try {
            return s == null ? null : URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    static Map<String, Object> ok(Object data, String msg) {
        return obj("status", 1, "msg", msg, "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return obj("status", 0, "msg", msg, "data", null);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Map<String, Object> dispatch(String api, Map<String, String> p) {
        if (api.equals(failing)) return fail("服务器繁忙,请稍后再试");
        switch (api) {
            case "reg": return reg(p);
            case "login": return login(p);
            case "updateapp":
                return ok(obj("version", updVersion, "des", updDes, "force", updForce, "url", baseUrl + "apk/update.apk"), "");
            case "shareinfo":
                return ok(obj("url", baseUrl + seed.share, "title", "礼包助手", "content", "海量游戏礼包, 天天免费领."), "");
            case "cardindex": return cardindex();
            case "recommendcard": return ok(hotPage(page(p)), "");
            case "recommendlist": return ok(recommendPage(page(p)), "");
            case "gamesearch": return gamesearch(p.get("word"));
            case "grabcard": return grabcard(p.get("date_type"));
            case "gameview": return gameview(p.get("gameid"));
            case "cardview": return cardview(p.get("cardid"));
            case "rankinglist": return rankinglist(p.get("sort"));
            case "gamelistalltype": return gamelistalltype();
            case "gamelistbytype": return gamelistbytype(p.get("type"), page(p));
            case "getpwd": return getpwd(p);
            case "userinfo": case "bindphone": case "sendcode": case "setpassword": case "doconcern":
            case "is_concern": case "concernlist": case "concerngame": case "getcardstr":
            case "savecardlist": case "delsavecard":
                User u = users.get(p.get("username"));
                String token = p.get("token");
                if (u == null || token == null || !u.tokens.contains(token)) return fail("登录已失效,请重新登录");
                return userApi(api, u, p);
            default:
                return fail("未知的接口: " + api);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Map<String, Object> reg(Map<String, String> p) {
        String name = p.get("username"), pwd = p.get("password");
        if (name == null || name.isEmpty() || name.length() > 20 || name.matches(".*[&=%\\s].*")) {
            return fail("用户名不合法");
        }
        if (users.containsKey(name)) return fail("该用户名已被注册");
        if (pwd == null || pwd.length() < 6) return fail("密码长度不能少于6位");
        if (!pwd.equals(p.get("repassword"))) return fail("两次输入的密码不一致");
        User u = new User();
        u.username = name;
        u.password = pwd;
        u.uid = String.valueOf(nextUid++);
        u.tgid = p.getOrDefault("tgid", "0");
        u.reg_from = p.getOrDefault("reg_from", "");
        users.put(name, u);
        return ok(obj("username", name, "token", newToken(u), "uid", u.uid), "注册成功");
    }

    private Map<String, Object> login(Map<String, String> p) {
        User u = users.get(p.get("username"));
        String pwd = p.get("password");
        if (u == null) return fail("用户不存在");
        if (pwd == null || !pwd.equals(u.password)) return fail("密码错误");
        return ok(obj("username", u.username, "token", newToken(u), "uid", u.uid, "tgid", u.tgid,
                "inviteurl", baseUrl + seed.share + "?uid=" + u.uid), "登录成功");
    }

    private String newToken(User u) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append("0123456789abcdef".charAt(random.nextInt(16)));
        u.tokens.add(sb.toString());
        return sb.toString();
    }

    private Map<String, Object> getpwd(Map<String, String> p) {
        User u = users.get(p.get("username"));
        String pwd = p.get("newpwd");
        if (u == null) return fail("用户不存在");
        if (u.code == null || !u.code.equals(p.get("code"))) return fail("验证码错误");
        if (System.currentTimeMillis() > u.codeUntil) return fail("验证码已过期,请重新获取");
        if (pwd == null || pwd.length() < 6) return fail("密码长度不能少于6位");
        u.password = pwd;
        u.code = null;
        return ok(null, "密码重置成功");
    }

    private Map<String, Object> userApi(String api, User u, Map<String, String> p) {
        switch (api) {
            case "userinfo":
                return ok(obj("username", u.username, "uid", u.uid, "mobile", u.mobile, "tgid", u.tgid,
                        "concern_num", u.follows.size(), "card_num", u.box.size()), "");
            case "bindphone": {
                String mobile = p.get("mobile");
                if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) return fail("手机号码格式不正确");
                u.mobile = mobile;
                return ok(null, "绑定成功");
            }
            case "sendcode": {
                if (u.mobile == null || u.mobile.isEmpty()) return fail("您还没有绑定手机号码");
                if (!u.mobile.equals(p.get("mobile"))) return fail("手机号码与绑定的号码不一致");
                u.code = String.format("%06d", random.nextInt(1000000));
                u.codeUntil = System.currentTimeMillis() + CODE_TTL_MS;
                lastCodes.put(u.username, u.code);
                // The code is only printed to standard output and kept for lastCode; no text
                // message is sent to the bound number, although the reply says the code has been
                // sent.
                System.out.println("[gift-api SMS] to " + u.mobile + " (" + u.username + "): 您的验证码是 " + u.code + ", 10分钟内有效.");
                return ok(null, "验证码已发送,请注意查收");
            }
            case "setpassword": {
                String pwd = p.get("password");
                if (!u.password.equals(p.get("old_password"))) return fail("原密码错误");
                if (pwd == null || pwd.length() < 6) return fail("密码长度不能少于6位");
                u.password = pwd;
                return ok(null, "密码修改成功");
            }
            case "doconcern": {
                String gid = p.get("gameid");
                if (!games.containsKey(gid)) return fail("游戏不存在");
                if (u.follows.remove(gid)) return ok(null, "取消关注");
                u.follows.add(gid);
                return ok(null, "关注成功");
            }
            case "is_concern":
                return ok(null, u.follows.contains(p.get("gameid")) ? "is_concern" : "not_concern");
            case "concernlist": return concernlist(u);
            case "concerngame": {
                List<Object> list = new ArrayList<>();
                for (String gid : u.follows) if (games.containsKey(gid)) list.add(gameBrief(games.get(gid)));
                return ok(list, "");
            }
            case "getcardstr": return getcardstr(u, p.get("cardid"));
            case "savecardlist": {
                if (u.box.isEmpty()) return fail("暂无数据");
                List<Object> list = new ArrayList<>();
                for (Map.Entry<String, String> e : u.box.entrySet()) {
                    Card c = cards.get(e.getKey());
                    Game g = games.get(c.game);
                    list.add(obj("cardid", c.id, "gameid", g.id, "gamename", g.name, "cardname", c.name,
                            "expiry", expiry(c), "gameicon", g.icon, "card", e.getValue()));
                }
                Collections.reverse(list);
                return ok(list, "");
            }
            case "delsavecard":
                if (u.box.remove(p.get("cardid")) == null) return fail("礼包箱中没有该礼包");
                return ok(null, "删除成功");
            default:
                return fail("未知的接口: " + api);
        }
    }

    private Map<String, Object> getcardstr(User u, String cardid) {
        Card c = cards.get(cardid);
        if (c == null) return fail("礼包不存在");
        if (u.box.containsKey(cardid)) return ok(u.box.get(cardid), "您已经领取过该礼包");
        int get = cardGet.get(cardid);
        if (get >= c.codes.length) return fail("礼包已经被领完了");
        cardGet.put(cardid, get + 1);
        u.box.put(cardid, c.codes[get]);
        return ok(c.codes[get], "领取成功");
    }

    private Map<String, Object> concernlist(User u) {
        List<Object> list = new ArrayList<>(), game = new ArrayList<>();
        for (String gid : u.follows) {
            Game g = games.get(gid);
            if (g == null) continue;
            if (todayNum(g) > 0) list.add(attention(g, "card", "", ""));
            if (g.server != null) list.add(attention(g, "server", g.server[0], g.server[1]));
            game.add(attention(g, "game", "", ""));
        }
        return ok(obj("list", list, "game", game, "num", list.size()), "");
    }

    private Map<String, Object> attention(Game g, String type, String plat, String server) {
        return obj("gameid", g.id, "gamename", g.name, "gameicon", g.icon, "download_url", downloadUrl(g),
                "package_name", packageName(g), "type", type, "plat_name", plat, "servername", server);
    }

    // ---------------------------------------------------------------- catalogue

    private List<Card> cardsOf(Game g) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards.values()) if (c.game.equals(g.id)) list.add(c);
        return list;
    }

    private int todayNum(Game g) {
        int n = 0;
        for (Card c : cardsOf(g)) if (c.add == 0 && !c.expired) n++;
        return n;
    }

    private String downloadUrl(Game g) {
        return g.apk ? baseUrl + "apk/" + g.id + ".apk" : "";
    }

    private static String packageName(Game g) {
        return "com.example.game" + g.id;
    }

    private static String date(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    private static String expiry(Card c) {
        return c.expired ? date(-1) : date(30);
    }

    private static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.get("page")));
        } catch (Exception e) {
            return 1;
        }
    }

    private static <T> List<T> slice(List<T> all, int page) {
        int from = (page - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private Map<String, Object> gameBrief(Game g) {
        return obj("gameid", g.id, "gamename", g.name, "gameicon", g.icon,
                "today_num", String.valueOf(todayNum(g)), "all_num", String.valueOf(cardsOf(g).size()));
    }

    private Map<String, Object> hotCard(Card c) {
        Game g = games.get(c.game);
        return obj("gameid", g.id, "gamename", g.name, "cardname", c.name, "cardid", c.id, "expiry", expiry(c),
                "gameicon", g.icon, "cardcountall", c.codes.length, "cardcountget", cardGet.get(c.id));
    }

    private Map<String, Object> gameCard(Card c) {
        return obj("cardid", c.id, "cardname", c.name, "cardcontent", c.content,
                "cardcountall", String.valueOf(c.codes.length), "cardcountget", String.valueOf(cardGet.get(c.id)),
                "expiry", expiry(c), "icon", games.get(c.game).icon);
    }

    private List<Object> hotPage(int page) {
        List<Object> list = new ArrayList<>();
        for (String id : slice(Arrays.asList(seed.hot), page)) list.add(hotCard(cards.get(id)));
        return list;
    }

    private List<Object> recommendPage(int page) {
        List<String> ids = Arrays.asList(seed.recommend);
        int pages = (ids.size() + PAGE - 1) / PAGE;
        List<Object> list = new ArrayList<>();
        for (String id : slice(ids, (page - 1) % pages + 1)) {
            Game g = games.get(id);
            list.add(obj("gameid", g.id, "gamename", g.name, "gameicon", g.icon, "card_count", String.valueOf(cardsOf(g).size())));
        }
        return list;
    }

    private Map<String, Object> cardindex() {
        List<Object> pics = new ArrayList<>(), ranking = new ArrayList<>(), hot = new ArrayList<>();
        for (Slide s : seed.slides) {
            Game g = games.get(s.game);
            pics.add(obj("pic", s.pic, "url", "com.meltevo.gift/view.activity.GameGiftActivity?game=" + g.id + "&title=" + urlEncode(g.name)));
        }
        for (int i = 0; i < Math.min(6, seed.hot.length); i++) hot.add(hotCard(cards.get(seed.hot[i])));
        for (String id : seed.card_ranking) {
            Card c = cards.get(id);
            Game g = games.get(c.game);
            ranking.add(obj("cardid", c.id, "gamename", g.name, "cardname", c.name, "gameicon", g.icon));
        }
        return ok(obj("plus_pic", pics, "cardlist", hot, "card_ranking", ranking, "recom_game", recommendPage(1)), "");
    }

    private Map<String, Object> gamesearch(String word) {
        if (word == null || word.trim().isEmpty()) return fail("请输入搜索关键字");
        String w = word.trim().toLowerCase();
        List<Object> list = new ArrayList<>();
        for (Game g : games.values()) if (g.name.toLowerCase().contains(w)) list.add(gameBrief(g));
        return ok(list, "");
    }

    private Map<String, Object> grabcard(String type) {
        int t;
        try {
            t = Integer.parseInt(type);
        } catch (Exception e) {
            t = 0;
        }
        if (t < 1 || t > 4) return fail("参数错误");
        List<Object> list = new ArrayList<>();
        for (Game g : games.values()) {
            List<String> names = new ArrayList<>();
            Card first = null;
            for (Card c : cardsOf(g)) {
                int bucket = c.expired ? 4 : c.add == 0 ? 1 : c.add == 1 ? 2 : 3;
                if (bucket != t) continue;
                if (first == null) first = c;
                names.add(c.name);
            }
            if (first == null) continue;
            Map<String, Object> m = gameBrief(g);
            m.put("cardnamelist", names);
            m.put("cardname", first.name);
            m.put("addtime", date(-first.add));
            list.add(m);
        }
        return ok(list.isEmpty() ? null : list, "");
    }

    private Map<String, Object> gameview(String gameid) {
        Game g = games.get(gameid);
        if (g == null) return fail("游戏不存在");
        List<Object> list = new ArrayList<>();
        for (Card c : cardsOf(g)) list.add(gameCard(c));
        Map<String, Object> info = gameBrief(g);
        info.put("download_url", downloadUrl(g));
        info.put("package_name", packageName(g));
        return ok(obj("gameinfo", info, "cardlist", list.isEmpty() ? null : list), "");
    }

    private Map<String, Object> cardview(String cardid) {
        Card c = cards.get(cardid);
        if (c == null) return fail("礼包不存在");
        Game g = games.get(c.game);
        List<Object> list = new ArrayList<>();
        for (Card o : cardsOf(g)) list.add(gameCard(o));
        Map<String, Object> info = obj("gameid", g.id, "cardid", c.id, "cardname", c.name, "cardcontent", c.content,
                "cardusage", c.usage != null ? c.usage : seed.usage, "gamename", g.name, "gameicon", g.icon,
                "download_url", downloadUrl(g), "package_name", packageName(g),
                "cardcountall", String.valueOf(c.codes.length), "cardcountget", String.valueOf(cardGet.get(c.id)));
        return ok(obj("cardinfo", info, "cardlist", list), "");
    }

    private Map<String, Object> rankinglist(String sort) {
        String[] ids = sort == null ? null : seed.rankings.get(sort);
        if (ids == null) return fail("排行榜不存在");
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            Game g = games.get(id);
            Card c = cardsOf(g).get(0);
            Map<String, Object> m = gameBrief(g);
            m.put("stars", String.valueOf(g.stars));
            m.put("cardname", c.name);
            m.put("cardid", c.id);
            m.put("expiry", expiry(c));
            list.add(m);
        }
        return ok(list, "");
    }

    private Map<String, Object> gamelistalltype() {
        List<Object> list = new ArrayList<>();
        for (Genre t : genres.values()) {
            List<Object> gl = new ArrayList<>();
            for (String id : t.games) gl.add(gameBrief(games.get(id)));
            list.add(obj("id", t.id, "genre_name", t.name, "genre_icon", t.icon, "gamelist", gl));
        }
        return ok(list, "");
    }

    private Map<String, Object> gamelistbytype(String type, int page) {
        Genre t = type == null ? null : genres.get(type);
        if (t == null) return fail("分类不存在");
        List<Object> list = new ArrayList<>();
        for (String id : slice(Arrays.asList(t.games), page)) list.add(gameBrief(games.get(id)));
        return ok(list, "");
    }
}
