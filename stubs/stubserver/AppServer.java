/*
 * Stand-in for the app's server (the backend behind EnpcryptionRetrofitWrapper). This is a small
 * in-memory stand-in, not the real service: a com.sun.net.httpserver.HttpServer on 127.0.0.1 that
 * keeps users, merit counts, clock-ins, likes and the configure items (read from
 * configure_items.json next to this class on the class path) in memory.
 *
 * Every answer is HTTP 200 with the envelope {"code":0,"message":"ok","data":...}; a refusal has a
 * non-zero code and a message ("请先登录" for a call needing a user without a valid "token"
 * header). Time is LocalDateTime.now() in the JVM default zone.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's server stand-in. start(port) serves on 127.0.0.1 (port 0 picks a free one);
 * addUser(...) makes a user with a random token; clear() drops every user and record.
 */
public class AppServer {

    /** Envelope codes. */
    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = 1;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_NOT_LOGIN = 401;
    public static final int CODE_NOT_FOUND = 404;

    public static final String TOKEN_HEADER = "token";
    public static final String MSG_NOT_LOGIN = "请先登录";
    public static final String MSG_NOT_CLOCKED = "该用户今日未打卡";
    public static final String MSG_ALREADY_CLOCKED = "今日已打卡";

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Longest range getUserGetUpRecords answers, in days. */
    private static final int MAX_RECORD_DAYS = 3660;

    /**
     * A user of the stand-in. The token goes in the "token" header of the app's requests.
     */
    public static class User {
        public long id;
        public String nickname;
        public String avatarUrl;
        public String token;
    }

    /** One configure item, as configure_items.json holds it. */
    private static class ConfigureItem {
        String settingMark;
        boolean android;
        int androidVersionCode;
    }

    /** Merit counts of one user; today is the day todayGongde belongs to. */
    private static class Merit {
        int todayGongde;
        int totalGongde;
        LocalDate today;
    }

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();

    // All state below is guarded by this.
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<Long, Merit> merits = new HashMap<>();
    /** user id -> day -> clock-in time on that day. */
    private final Map<Long, TreeMap<LocalDate, LocalDateTime>> clockIns = new HashMap<>();
    /** day -> liker id -> liked user ids, in like order. */
    private final Map<LocalDate, Map<Long, LinkedHashSet<Long>>> likes = new HashMap<>();
    private long nextUserId = 1;

    private AppServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts a server on 127.0.0.1:port; 0 picks any free port (see baseUrl()).
     */
    public static AppServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "AppServer");
            t.setDaemon(true);
            return t;
        });
        AppServer appServer = new AppServer(httpServer);
        httpServer.createContext("/", appServer::handle);
        httpServer.setExecutor(executor);
        httpServer.start();
        return appServer;
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Adds a user with the next id (from 1) and a random token.
     */
    public synchronized User addUser(String nickname, String avatarUrl) {
        User user = new User();
        user.id = nextUserId++;
        user.nickname = nickname;
        user.avatarUrl = avatarUrl;
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        user.token = token.toString();
        users.put(user.id, user);
        usersByToken.put(user.token, user);
        return user;
    }

    /**
     * Drops all users, merit, clock-ins and likes; ids start again from 1.
     */
    public synchronized void clear() {
        users.clear();
        usersByToken.clear();
        merits.clear();
        clockIns.clear();
        likes.clear();
        nextUserId = 1;
    }

    // ---------------------------------------------------------------- HTTP

    /** A refusal answered inside the envelope. */
    private static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            String method = exchange.getRequestMethod().toUpperCase();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = readBody(exchange);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
            String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
            Object data;
            synchronized (this) {
                data = route(method, path, params, body, token);
            }
            envelope.put("code", CODE_OK);
            envelope.put("message", "ok");
            envelope.put("data", data);
        } catch (Refusal r) {
            envelope.put("code", r.code);
            envelope.put("message", r.getMessage());
            envelope.put("data", null);
        } catch (RuntimeException e) {
            envelope.put("code", CODE_FAIL);
            envelope.put("message", "服务器错误: " + e);
            envelope.put("data", null);
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String method, String path, Map<String, String> params, String body, String token)
            throws Refusal {
        String p = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        switch (method + " " + p) {
            case "GET /api/configure/items":
                return configureItems();
            case "GET /api/gongde/info":
                return gongDeInfo(requireUser(token));
            case "POST /api/gongde/update":
                return updateGongDe(requireUser(token), body);
            case "GET /api/gongde/ranking":
                return gongDeRanking();
            case "GET /api/getup/info":
                return getUpInfo(requireUser(token));
            case "GET /api/getup/records":
                return getUpRecords(requireUser(token), params.get("startDate"), params.get("endDate"));
            case "POST /api/getup/clock":
                return doClock(requireUser(token));
            case "GET /api/getup/like/mine":
                return mineTodayLikes(requireUser(token));
            case "GET /api/getup/ranking/today":
                return todayRanking(intParam(params, "pageNum", 1), intParam(params, "pageSize", 10));
            case "POST /api/getup/like":
                return likeOrCancel(requireUser(token), params.get("userid"));
            default:
                throw new Refusal(CODE_NOT_FOUND, "接口不存在: " + method + " " + path);
        }
    }

    private User requireUser(String token) throws Refusal {
        User user = token == null ? null : usersByToken.get(token.trim());
        if (user == null) {
            throw new Refusal(CODE_NOT_LOGIN, MSG_NOT_LOGIN);
        }
        return user;
    }

    // ---------------------------------------------------------------- endpoints

    private List<ConfigureItem> configureItems() {
        try (InputStream in = AppServer.class.getResourceAsStream("configure_items.json")) {
            if (in == null) {
                return new ArrayList<>();
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            List<ConfigureItem> items = gson.fromJson(reader,
                    new TypeToken<List<ConfigureItem>>() { }.getType());
            return items == null ? new ArrayList<>() : items;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private Merit merit(User user) {
        Merit merit = merits.get(user.id);
        if (merit == null) {
            merit = new Merit();
            merits.put(user.id, merit);
        }
        // Today's count starts again on a new day.
        LocalDate today = LocalDate.now();
        if (!today.equals(merit.today)) {
            merit.today = today;
            merit.todayGongde = 0;
        }
        return merit;
    }

    private Map<String, Object> gongDeInfo(User user) {
        Merit merit = merit(user);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", user.id);
        m.put("nickname", user.nickname);
        m.put("avatarUrl", user.avatarUrl);
        m.put("todayGongde", merit.todayGongde);
        m.put("totalGongde", merit.totalGongde);
        return m;
    }

    private Map<String, Object> updateGongDe(User user, String body) throws Refusal {
        JsonObject json;
        try {
            json = new JsonParser().parse(body == null ? "" : body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Refusal(CODE_BAD_REQUEST, "参数错误");
        }
        if (!json.has("todayGongde") || !json.has("totalGongde")) {
            throw new Refusal(CODE_BAD_REQUEST, "参数错误");
        }
        int today;
        int total;
        try {
            today = json.get("todayGongde").getAsInt();
            total = json.get("totalGongde").getAsInt();
        } catch (RuntimeException e) {
            throw new Refusal(CODE_BAD_REQUEST, "参数错误");
        }
        if (today < 0 || total < 0) {
            throw new Refusal(CODE_BAD_REQUEST, "参数错误");
        }
        Merit merit = merit(user);
        merit.todayGongde = today;
        merit.totalGongde = total;
        return gongDeInfo(user);
    }

    /** Every user, by today's merit, highest first (ties by id). */
    private List<Map<String, Object>> gongDeRanking() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User user : users.values()) {
            list.add(gongDeInfo(user));
        }
        list.sort((a, b) -> {
            int c = Integer.compare((Integer) b.get("todayGongde"), (Integer) a.get("todayGongde"));
            return c != 0 ? c : Long.compare((Long) a.get("userid"), (Long) b.get("userid"));
        });
        return list;
    }

    private TreeMap<LocalDate, LocalDateTime> clockIns(long userId) {
        TreeMap<LocalDate, LocalDateTime> map = clockIns.get(userId);
        if (map == null) {
            map = new TreeMap<>();
            clockIns.put(userId, map);
        }
        return map;
    }

    private Map<String, Object> getUpInfo(User user) {
        TreeMap<LocalDate, LocalDateTime> days = clockIns(user.id);
        LocalDate today = LocalDate.now();
        boolean todayIsGetUp = days.containsKey(today);
        int continueDay = 0;
        LocalDate day = todayIsGetUp ? today : today.minusDays(1);
        while (days.containsKey(day)) {
            continueDay++;
            day = day.minusDays(1);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("todayIsGetUp", todayIsGetUp);
        m.put("lastDayDate", days.isEmpty() ? null : days.lastEntry().getValue().format(DATE_TIME));
        m.put("totalDay", days.size());
        m.put("continueDay", continueDay);
        return m;
    }

    private List<Map<String, Object>> getUpRecords(User user, String startDate, String endDate) throws Refusal {
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(startDate == null ? "" : startDate.trim(), DATE);
            end = LocalDate.parse(endDate == null ? "" : endDate.trim(), DATE);
        } catch (DateTimeParseException e) {
            throw new Refusal(CODE_BAD_REQUEST, "日期格式错误");
        }
        if (end.isAfter(start.plusDays(MAX_RECORD_DAYS))) {
            throw new Refusal(CODE_BAD_REQUEST, "日期范围过大");
        }
        TreeMap<LocalDate, LocalDateTime> days = clockIns(user.id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            LocalDateTime time = days.get(day);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("dayDate", day.format(DATE));
            m.put("isGetUp", time != null);
            m.put("getUpTime", time == null ? null : time.format(DATE_TIME));
            list.add(m);
        }
        return list;
    }

    private Map<String, Object> doClock(User user) throws Refusal {
        LocalDateTime now = LocalDateTime.now();
        TreeMap<LocalDate, LocalDateTime> days = clockIns(user.id);
        if (days.containsKey(now.toLocalDate())) {
            throw new Refusal(CODE_FAIL, MSG_ALREADY_CLOCKED);
        }
        days.put(now.toLocalDate(), now);
        return result(true);
    }

    private Map<Long, LinkedHashSet<Long>> todayLikes() {
        LocalDate today = LocalDate.now();
        Map<Long, LinkedHashSet<Long>> map = likes.get(today);
        if (map == null) {
            map = new HashMap<>();
            likes.put(today, map);
        }
        return map;
    }

    private List<Map<String, Object>> mineTodayLikes(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        Set<Long> targets = todayLikes().get(user.id);
        if (targets != null) {
            for (Long target : targets) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("targetId", target);
                list.add(m);
            }
        }
        return list;
    }

    private int likesReceivedToday(long userId) {
        int count = 0;
        for (Set<Long> targets : todayLikes().values()) {
            if (targets.contains(userId)) {
                count++;
            }
        }
        return count;
    }

    /** Today's clock-ins, earliest first (ties by id), page pageNum (from 1) of pageSize. */
    private List<Map<String, Object>> todayRanking(int pageNum, int pageSize) {
        LocalDate today = LocalDate.now();
        List<Object[]> clocked = new ArrayList<>();
        for (User user : users.values()) {
            LocalDateTime time = clockIns(user.id).get(today);
            if (time != null) {
                clocked.add(new Object[]{user, time});
            }
        }
        clocked.sort((a, b) -> {
            int c = ((LocalDateTime) a[1]).compareTo((LocalDateTime) b[1]);
            return c != 0 ? c : Long.compare(((User) a[0]).id, ((User) b[0]).id);
        });
        int page = Math.max(pageNum, 1);
        int size = pageSize <= 0 ? 10 : pageSize;
        long from = (long) (page - 1) * size;
        List<Map<String, Object>> list = new ArrayList<>();
        for (long i = from; i < clocked.size() && i < from + size; i++) {
            User user = (User) clocked.get((int) i)[0];
            LocalDateTime time = (LocalDateTime) clocked.get((int) i)[1];
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", user.id);
            m.put("nickname", user.nickname);
            m.put("avatarUrl", user.avatarUrl);
            m.put("lastDayDate", time.format(DATE_TIME));
            m.put("likeCount", likesReceivedToday(user.id));
            m.put("totalDay", clockIns(user.id).size());
            list.add(m);
        }
        return list;
    }

    /** Toggles the like; result is true when the like is now on, false when it was cancelled. */
    private Map<String, Object> likeOrCancel(User user, String userid) throws Refusal {
        long targetId;
        try {
            targetId = Long.parseLong(userid == null ? "" : userid.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(CODE_BAD_REQUEST, "参数错误");
        }
        User target = users.get(targetId);
        if (target == null || !clockIns(target.id).containsKey(LocalDate.now())) {
            throw new Refusal(CODE_FAIL, MSG_NOT_CLOCKED);
        }
        Map<Long, LinkedHashSet<Long>> today = todayLikes();
        LinkedHashSet<Long> targets = today.get(user.id);
        if (targets == null) {
            targets = new LinkedHashSet<>();
            today.put(user.id, targets);
        }
        boolean liked;
        if (targets.remove(targetId)) {
            liked = false;
        } else {
            targets.add(targetId);
            liked = true;
        }
        return result(liked);
    }

    private static Map<String, Object> result(boolean value) {
        return Collections.<String, Object>singletonMap("result", value);
    }

    // ---------------------------------------------------------------- helpers

    private static int intParam(Map<String, String> params, String name, int def) throws Refusal {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(CODE_BAD_REQUEST, "参数错误: " + name);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
