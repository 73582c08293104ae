// Stand-in for the app's backend (ServerHost: the api host "<host>/api/" and the app/ss hosts of each
// host type): a small working replacement of the endpoints the app's jobs call, doing the work on
// its own state. Its input is a data file (JSON) that the run or the test hands in:
//   channels: [{spm, recSpm?, name, mine?: true|false, all?: true}]   the feed channels; "all" lists
//             every article (the recommend channel), "mine": false puts it among the other channels
//   articles: [{code, channel, title, brief?, content?, author?, authorAvatar?, cover?, images?: [url],
//               video?: {url, duration, width, height}, url?, keywords?: [..], publishTime?,
//               kind?: pictures|summary|url|guess, guess?: <guess id>}]   kind: the content type of the
//             older item shape (search, related, guess answers); a guess article opens its guess's page
//   adSlots:  [{channel?, position, ad: {ads: [{pt, ad: [..]}]}}]   feed ad slots (resource type 3): the
//             ad answer handed to the ad SDK at that place of each page of the channel (all channels if unset)
//   ads:      [{positionId, id, title, imageUrl, url, ...}]   the app's own native ads of config/ads
//   users:    [{mobile, nick?, coins?, cash?}]   accounts that exist before the run (cash in fen)
//   tasks:    [{id, card, cardName?, name, action, limit?, coins, memo?, icon?, buttonAction?}]
//             the task center; action is what the app reports: read, comment, share, sign, video, steps
//   guesses:  see BackendGuess
//   settings: {"<endpoint path>": its answer data} for the config endpoints below, and the rules of
//             BackendTasks (signCoins, readCoins, readStages, timeLimitedTasks, festival, ...),
//             "version" for the update check (config/package and sys/popup), "wallet/withdraw/templates"
//             for withdrawals
//   pages:    {"<path>": html}   the H5 pages the app opens under the backend's host (h5/cashflow.html ...)
// Every answer carries both envelopes the app parses: {code, errorCode, message, timestamp, data}.
// Requests name the user by token or userId where the app's request beans carry them, else by the
// device id (did) that every request carries; a login binds the device to the account.
package com.sohu.infonews.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Backend {
    /** code of the new envelope and errorCode of the old one when the session is unknown. */
    static final int TOKEN_EXPIRED = 100003;
    static final int OLD_TOKEN_EXPIRED = 2;
    static final int FAILED = 1001;

    interface Route {
        Object handle(Exchange ex);
    }

    /** One account: a signed-in user, or the visitor of one device. */
    static final class Account {
        final String id;
        final boolean visitor;
        String token = "";
        String mobile = "";
        String nick = "";
        String avatar = "";
        String passport = "";
        String openId = "";
        String wechatNick = "";
        String inviteCode = "";
        String masterId;
        int coins;
        /** cash in fen (1/100 yuan) */
        int cash;
        int totalCash;
        long registered;
        JSONObject bankcard;
        JSONObject identity;
        final JSONObject state = new JSONObject();

        Account(String id, boolean visitor) {
            this.id = id;
            this.visitor = visitor;
        }
    }

    final JSONObject data;
    final JSONObject settings;
    final PassportHost passport;
    private final Map<String, Route> routes = new HashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> deviceSessions = new HashMap<>();
    private final Map<String, Account> visitors = new HashMap<>();
    private final Map<String, List<JSONObject>> reports = new HashMap<>();
    private long clockOffset;
    private int nextId = 10000;

    final BackendContent content;
    final BackendUsers users;
    final BackendTasks tasks;
    final BackendGuess guess;

    Backend(JSONObject data, PassportHost passport) {
        this.data = data;
        this.passport = passport;
        JSONObject s = data.getJSONObject("settings");
        settings = s == null ? new JSONObject() : s;
        content = new BackendContent(this);
        users = new BackendUsers(this);
        tasks = new BackendTasks(this);
        guess = new BackendGuess(this);
        addConfigRoutes();
        addReportRoutes();
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    Exchange.Reply handle(Exchange ex) {
        Route route = routes.get(ex.path);
        if (route == null) {
            synchronized (this) {
                if (ex.path.startsWith("a/")) return content.sharePage(ex.path.substring(2));
                if (ex.path.startsWith("avatar/")) return users.avatar(ex.path.substring(7).replace(".jpg", ""));
                if (data.getJSONObject("pages") != null && data.getJSONObject("pages").getString(ex.path) != null) {
                    return new Exchange.Reply(200, "text/html; charset=utf-8",
                            data.getJSONObject("pages").getString(ex.path).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
            }
            return null;
        }
        Object answer;
        synchronized (this) {
            answer = route.handle(ex);
        }
        return Exchange.Reply.json(answer);
    }

    // ---- clock ----

    /** Moves the stand-in's clock, e.g. by a day, so that a test can see a sign-in streak grow. */
    public synchronized void setClockOffset(long millis) {
        clockOffset = millis;
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    // ---- envelopes ----

    JSONObject ok(Object value) {
        JSONObject o = new JSONObject();
        o.put("code", 0);
        o.put("errorCode", 0);
        o.put("message", "success");
        o.put("timestamp", now());
        if (value != null) o.put("data", value);
        return o;
    }

    JSONObject fail(int code, String message) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("errorCode", code);
        o.put("message", message);
        o.put("timestamp", now());
        return o;
    }

    /** The session is unknown: code 100003 for the new envelope, errorCode 2 for the old one. */
    JSONObject tokenExpired() {
        JSONObject o = fail(TOKEN_EXPIRED, "请重新登录");
        o.put("errorCode", OLD_TOKEN_EXPIRED);
        return o;
    }

    // ---- accounts ----

    static String did(Exchange ex) {
        String did = ex.str("did");
        if (did.isEmpty() && ex.header("did") != null) did = ex.header("did");
        return did;
    }

    /**
     * The account a request speaks for: by token, by userId, else the account signed in on the
     * device, else the device's visitor. Null when a token is given that no account holds.
     */
    Account account(Exchange ex) {
        String token = ex.str("token");
        if (!token.isEmpty()) {
            for (Account a : accounts.values()) {
                if (token.equals(a.token)) return a;
            }
            return null;
        }
        return account(ex.str("userId"), did(ex));
    }

    /** The signed-in account of the user id, else the account signed in on the device, else its visitor. */
    private Account account(String userId, String did) {
        Account byId = userId == null ? null : accounts.get(userId);
        if (byId != null && !byId.token.isEmpty()) return byId;
        String signedIn = deviceSessions.get(did);
        if (signedIn != null) return accounts.get(signedIn);
        Account v = visitors.get(did);
        if (v == null) {
            v = new Account("v" + (nextId++), true);
            v.nick = "游客";
            v.registered = now();
            visitors.put(did, v);
        }
        return v;
    }

    /** An article read to its end, as the app's analytics report it: one more read for the reader's tasks. */
    synchronized void readToEnd(String userId, String did, String code) {
        tasks.markRead(account(userId, did == null ? "" : did), code);
    }

    /** The signed-in account of the request, or null (a visitor or an unknown token). */
    Account member(Exchange ex) {
        Account a = account(ex);
        return a == null || a.visitor ? null : a;
    }

    Account newAccount() {
        Account a = new Account(String.valueOf(nextId++), false);
        a.registered = now();
        a.inviteCode = Integer.toString(Integer.parseInt(a.id) * 7 + 100000, 36).toUpperCase();
        accounts.put(a.id, a);
        return a;
    }

    Account byMobile(String mobile) {
        for (Account a : accounts.values()) {
            if (mobile.equals(a.mobile)) return a;
        }
        return null;
    }

    /** Starts a session of the account on the request's device: a fresh token. */
    void signIn(Account a, Exchange ex) {
        a.token = java.util.UUID.randomUUID().toString().replace("-", "");
        deviceSessions.put(did(ex), a.id);
    }

    void signOut(Account a, Exchange ex) {
        a.token = "";
        deviceSessions.remove(did(ex));
    }

    // ---- settings and reports ----

    JSONObject setting(String path) {
        Object o = settings.get(path);
        return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
    }

    JSONArray settingList(String path) {
        Object o = settings.get(path);
        return o instanceof JSONArray ? (JSONArray) o : new JSONArray();
    }

    int settingInt(String key, int fallback) {
        Integer v = settings.getInteger(key);
        return v == null ? fallback : v;
    }

    /** What the app reported on a path, in order (log, push id, reyun, H5 errors, feedback ...): its parameters and file parts. */
    public synchronized List<JSONObject> reports(String path) {
        List<JSONObject> list = reports.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    void keep(Exchange ex) {
        List<JSONObject> list = reports.get(ex.path);
        if (list == null) {
            list = new ArrayList<>();
            reports.put(ex.path, list);
        }
        JSONObject copy = new JSONObject();
        copy.putAll(ex.params);
        copy.putAll(ex.files);
        list.add(copy);
    }

    /** Endpoints whose answer is the stand-in's settings for that path (an empty one if unset). */
    private void addConfigRoutes() {
        String[] objects = {"config/didAllowed", "config/exceptionfilter", "config/getConfigByVer",
                "config/getUserConfig", "config/auditInfo", "config/getCityList",
                "config/getDomain", "config/halfScreen", "activity/user/banner", "activity/user/button",
                "activity/task/getUrlConfig", "point/getRewardRules", "point/readTiming/getPopupContent",
                "health/class", "engine/ad", "config/getResultPageActions", "config/banner/getActivities",
                "config/getBootConfig", "newtask/showNewtask"};
        for (final String path : objects) {
            route(path, ex -> ok(setting(path)));
        }
        String[] lists = {"config/showActivitiesInfo", "config/static", "point/getExtraEntranceConfig"};
        for (final String path : lists) {
            route(path, ex -> ok(settingList(path)));
        }
        // No skin set: the server's "no skin" code (20001), after which the app keeps its own look.
        route("config/getSkinConfig", ex -> setting("config/getSkinConfig").isEmpty()
                ? fail(20001, "no skin") : ok(setting("config/getSkinConfig")));
        route("config/getDownloadLink", ex -> ok(settings.getString("config/getDownloadLink")));
        route("sys/popup", this::popup);
        route("config/package", this::version);
        route("config/ads", this::ads);
        route("config/getReplaceUrl", this::replaceUrl);
    }

    /** The data's own native ads of the asked position, in their order. */
    private Object ads(Exchange ex) {
        JSONArray list = new JSONArray();
        JSONArray ads = data.getJSONArray("ads");
        for (int i = 0; ads != null && i < ads.size(); i++) {
            if (ads.getJSONObject(i).getIntValue("positionId") == ex.num("positionId")) list.add(ads.getJSONObject(i));
        }
        list.sort(java.util.Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("sort")));
        JSONObject o = new JSONObject();
        o.put("adList", list);
        return ok(o);
    }

    /** The URL with its host replaced by the one the settings name for the domain, else as it is. */
    private Object replaceUrl(Exchange ex) {
        String url = ex.str("url");
        String host = setting("config/getReplaceUrl").getString(ex.str("domain"));
        JSONObject o = new JSONObject();
        o.put("landingPage", host == null ? url : url.replaceFirst("^(\\w+://)[^/]+", "$1" + host));
        return ok(o);
    }

    /** The settings' "version" {version, type, packageUrl, title, subtitle}, or null when the app has it or a later one. */
    private JSONObject newerVersion(Exchange ex) {
        JSONObject latest = setting("version");
        String appVersion = !ex.str("appVersion").isEmpty() ? ex.str("appVersion") : String.valueOf(ex.header("appVersion"));
        return latest.getString("version") == null || compareVersions(appVersion, latest.getString("version")) >= 0 ? null : latest;
    }

    /** The update check of config/package: the newer version's config, else "newest". */
    private Object version(Exchange ex) {
        JSONObject newer = newerVersion(ex);
        JSONObject config = new JSONObject();
        if (newer != null) config.putAll(newer);
        config.remove("version");
        config.put("newest", newer == null);
        JSONObject o = new JSONObject();
        o.put("config", config);
        return ok(o);
    }

    /**
     * The popup of sys/popup's popupType: the one the settings' "sys/popup" give for it, else the
     * update popup of the same version as config/package (no popup when the app is the newest).
     */
    private Object popup(Exchange ex) {
        JSONObject set = setting("sys/popup").getJSONObject(String.valueOf(ex.num("popupType")));
        JSONObject newer = newerVersion(ex);
        if (set != null || newer == null) return ok(set);
        JSONObject o = new JSONObject();
        o.put("taskId", ex.num("popupType"));
        o.put("title", newer.getString("title") == null ? "发现新版本" : newer.getString("title"));
        o.put("subtitle", "V" + newer.getString("version"));
        o.put("content", newer.getString("subtitle"));
        o.put("buttonWords", "立即更新");
        o.put("popupAction", newer.getString("packageUrl"));
        o.put("canClosed", !"force".equals(newer.getString("type")));
        return ok(o);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Reports the app sends: kept for a test to read back, and acknowledged. */
    private void addReportRoutes() {
        String[] paths = {"log/report", "new-push/report", "step/report", "receive/reyun",
                "user/h5/unOpenLogReport", "feedback/report", "comment/report", "mobile/tools/addressBooks",
                "report/reportClipboardData", "user/mobilelist/upload"};
        for (String path : paths) {
            route(path, ex -> {
                keep(ex);
                return ok(null);
            });
        }
    }
}
