// Stand-in for the app's backend (part of Backend): the guess (quiz) tab over the data file's guesses
// [{id (a number), title, description?, reason?, options: [..], start?, deadline?, answer?, betLimit?, amounts?,
// cover?: {url, width, height}, url?}]
// (url: the guess's page, else the backend's guess/detail, computed from the guess) (times in epoch
// milliseconds; options and the answer by index, which is also the option id the app sends). Bets
// are paid in coins; once a guess is past its deadline and its answer is known, the pool is shared
// among the winners in proportion to their bets. Topic votes are counted.
package com.sohu.infonews.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackendGuess {
    /** One bet of an account on an option of a guess. */
    static final class Bet {
        String guessId;
        String userId;
        int option;
        int coins;
        long time;
        int gain;
    }

    private final Backend backend;
    private final Map<String, JSONObject> guesses = new LinkedHashMap<>();
    private final List<Bet> bets = new ArrayList<>();
    private final Map<String, String> settled = new HashMap<>();
    /** topic id -> (option id -> voters) */
    private final Map<String, Map<String, List<String>>> votes = new HashMap<>();

    BackendGuess(Backend backend) {
        this.backend = backend;
        JSONArray list = backend.data.getJSONArray("guesses");
        for (int i = 0; list != null && i < list.size(); i++) {
            guesses.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
        }
        backend.route("engine/guesstab", ex -> feed(ex, false));
        backend.route("engine/guessuserhis", ex -> feed(ex, true));
        backend.route("engine/query", this::refer);
        backend.route("guessQuery/guessInfo", this::info);
        backend.route("guess/detail", ex -> detail(ex.str("id")));
        backend.route("guess/participateGuess", this::bet);
        backend.route("subject/participate", this::vote);
        backend.route("guess/getUserGuessHistory2Ver", this::history);
        backend.route("guessQuery/getBalance2Ver", ex -> member(ex, a -> balance(a)));
        backend.route("guess/getUserGuessResult2Ver", this::result);
        backend.route("guess/enterGuessBonus", ex -> member(ex, a -> backend.ok(new JSONObject())));
        backend.route("guess/getGuessBillboard", this::billboard);
        backend.route("gamble/all", ex -> gambles(ex, false));
        backend.route("gamble/mine", ex -> gambles(ex, true));
        backend.route("gamble/statistics", this::statistics);
        backend.route("voucher/guessVoucherInfo", ex -> member(ex, a -> {
            JSONObject o = new JSONObject();
            o.put("guessText", "");
            o.put("size", "0");
            o.put("isShowRedDot", false);
            o.put("cardNames", new JSONArray());
            return backend.ok(o);
        }));
        backend.route("voucher/guessVoucherList", ex -> member(ex, a -> {
            JSONObject o = new JSONObject();
            o.put("size", "0");
            o.put("cards", new JSONArray());
            return backend.ok(o);
        }));
        backend.route("voucher/guessVoucherRedDot", ex -> {
            JSONObject o = new JSONObject();
            o.put("isShowRedDot", false);
            return backend.ok(o);
        });
    }

    interface MemberRoute {
        Object handle(Backend.Account a);
    }

    private Object member(Exchange ex, MemberRoute route) {
        settle();
        Backend.Account a = backend.member(ex);
        return a == null ? backend.tokenExpired() : route.handle(a);
    }

    private JSONObject balance(Backend.Account a) {
        JSONObject o = new JSONObject();
        o.put("balance", a.coins);
        return backend.ok(o);
    }

    private static long deadline(JSONObject g) {
        return g.containsKey("deadline") ? g.getLongValue("deadline") : Long.MAX_VALUE;
    }

    private static List<String> options(JSONObject g) {
        List<String> list = new ArrayList<>();
        JSONArray o = g.getJSONArray("options");
        for (int i = 0; o != null && i < o.size(); i++) list.add(o.getString(i));
        return list;
    }

    /** 0 open for bets, 1 closed and waiting for the answer, 2 announced. */
    private int status(JSONObject g) {
        if (backend.now() <= deadline(g)) return 0;
        return g.containsKey("answer") ? 2 : 1;
    }

    private List<Bet> betsOn(String guessId, String userId) {
        List<Bet> list = new ArrayList<>();
        for (Bet b : bets) {
            if (b.guessId.equals(guessId) && (userId == null || b.userId.equals(userId))) list.add(b);
        }
        return list;
    }

    private static int sum(List<Bet> list, int option) {
        int n = 0;
        for (Bet b : list) {
            if (option < 0 || b.option == option) n += b.coins;
        }
        return n;
    }

    private static int people(List<Bet> list, int option) {
        java.util.Set<String> set = new java.util.HashSet<>();
        for (Bet b : list) {
            if (option < 0 || b.option == option) set.add(b.userId);
        }
        return set.size();
    }

    /** Pays the winners of every announced guess not paid yet: the pool shared by their bets. */
    private void settle() {
        for (JSONObject g : guesses.values()) {
            String id = g.getString("id");
            if (status(g) != 2 || settled.containsKey(id)) continue;
            settled.put(id, "");
            List<Bet> all = betsOn(id, null);
            int answer = g.getIntValue("answer");
            int pool = sum(all, -1);
            int winning = sum(all, answer);
            for (Bet b : all) {
                if (b.option != answer || winning == 0) continue;
                b.gain = (int) ((long) b.coins * pool / winning);
                Backend.Account a = backend.accounts.get(b.userId);
                if (a != null) backend.tasks.earn(a, b.gain, "guess");
            }
        }
    }

    /** The page a guess article's URL gives (the app reads it whole, without the envelope): its title, times and options. */
    private JSONObject detail(String id) {
        JSONObject g = guesses.get(id);
        JSONObject o = new JSONObject();
        if (g == null) {
            o.put("error_code", 1);
            o.put("message", "竞猜不存在");
            return o;
        }
        o.put("error_code", 0);
        o.put("type", 1);
        o.put("article_id", id);
        o.put("title", g.getString("title"));
        o.put("description", g.getString("description") == null ? "" : g.getString("description"));
        o.put("published_reason", g.getString("reason") == null ? "" : g.getString("reason"));
        o.put("start_time", g.getLongValue("start"));
        o.put("publish_time", g.getLongValue("start"));
        o.put("created_at", g.getLongValue("start"));
        o.put("end_time", deadline(g));
        o.put("deadline_time", deadline(g));
        JSONArray opts = new JSONArray();
        List<String> options = options(g);
        for (int i = 0; i < options.size(); i++) {
            JSONObject t = new JSONObject();
            t.put("id", String.valueOf(i));
            t.put("option_content", options.get(i));
            opts.add(t);
        }
        o.put("topic_options", opts);
        // the amounts a bet may take
        o.put("guess_number", g.getJSONArray("amounts") != null ? g.getJSONArray("amounts") : JSON.parseArray("[10, 100, 1000]"));
        // the page sizes its cover picture by the cover's width and height (none: no picture)
        JSONObject cover = g.getJSONObject("cover") != null ? g.getJSONObject("cover") : new JSONObject();
        o.put("topic_cover_big", cover);
        o.put("topic_cover_small", cover);
        return o;
    }

    /** The URL of a guess's page: the data's, else the backend's own. */
    static String detailUrl(Exchange ex, JSONObject g) {
        return g.getString("url") != null ? g.getString("url") : "http://" + ex.host + "/api/guess/detail?id=" + g.getString("id");
    }

    JSONObject guess(String id) {
        return id == null ? null : guesses.get(id);
    }

    private JSONObject article(Exchange ex, JSONObject g, Backend.Account viewer) {
        String id = g.getString("id");
        List<Bet> all = betsOn(id, null);
        List<Bet> mine = viewer == null ? new ArrayList<>() : betsOn(id, viewer.id);
        JSONObject o = new JSONObject();
        o.put("newsId", id);
        o.put("title", g.getString("title"));
        o.put("articleUrl", detailUrl(ex, g));
        o.put("contentType", 7);
        JSONArray pics = new JSONArray();
        if (g.getJSONObject("cover") != null) {
            JSONObject p = new JSONObject();
            p.put("url", g.getJSONObject("cover").getString("url"));
            pics.add(p);
        }
        o.put("pics", pics);
        o.put("starttime", g.getLongValue("start"));
        o.put("publishtime", g.getLongValue("start"));
        o.put("endtime", deadline(g));
        o.put("deadlinetime", deadline(g));
        o.put("status", status(g));
        o.put("beanpool", sum(all, -1));
        o.put("isjoin", mine.isEmpty() ? 0 : 1);
        JSONObject userStatus = new JSONObject();
        int gain = 0;
        long time = 0;
        for (Bet b : mine) {
            gain += b.gain;
            time = b.time;
        }
        userStatus.put("gainGolds", gain);
        userStatus.put("guessTime", time);
        o.put("userGuessStatus", userStatus);
        JSONArray opts = new JSONArray();
        List<String> options = options(g);
        for (int i = 0; i < options.size(); i++) {
            JSONObject t = new JSONObject();
            t.put("id", String.valueOf(i));
            t.put("optionContent", options.get(i));
            t.put("participants", people(all, i));
            t.put("isJoin", sum(mine, i) > 0 ? 1 : 0);
            opts.add(t);
        }
        o.put("topicOptions", opts);
        return o;
    }

    private Object feed(Exchange ex, boolean joinedOnly) {
        settle();
        Backend.Account viewer = backend.account(ex);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : guesses.values()) {
            if (!joinedOnly || (viewer != null && !betsOn(g.getString("id"), viewer.id).isEmpty())) list.add(g);
        }
        int index = Math.max(0, ex.num("index"));
        int count = ex.num("count") > 0 ? ex.num("count") : 10;
        JSONArray articles = new JSONArray();
        for (int i = index; i < list.size() && i < index + count; i++) articles.add(article(ex, list.get(i), viewer));
        JSONObject o = backend.ok(null);
        o.put("articles", articles);
        o.put("totalNum", articles.size());
        o.put("loadtime", backend.now());
        return o;
    }

    /** The articles a guess refers to (the newsids the app asks for). */
    private Object refer(Exchange ex) {
        JSONArray ids = ex.params.getJSONArray("newsids");
        JSONArray articles = new JSONArray();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject a = backend.content.article(ids.getString(i));
            if (a != null) articles.add(backend.content.articleItem(ex, a));
        }
        JSONObject o = backend.ok(null);
        o.put("articles", articles);
        return o;
    }

    private Object info(Exchange ex) {
        settle();
        Backend.Account viewer = backend.account(ex);
        JSONArray ids = ex.params.getJSONArray("guessIds");
        JSONArray list = new JSONArray();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            JSONObject g = guesses.get(ids.getString(i));
            if (g == null) continue;
            List<Bet> all = betsOn(g.getString("id"), null);
            JSONObject o = new JSONObject();
            o.put("guessId", g.getString("id"));
            o.put("status", status(g));
            o.put("startTime", g.getLongValue("start"));
            o.put("endTime", deadline(g));
            o.put("announceTime", deadline(g));
            o.put("currentTime", backend.now());
            o.put("participants", people(all, -1));
            o.put("betTotalCount", sum(all, -1));
            o.put("personalBetTopLimit", g.containsKey("betLimit") ? g.getLongValue("betLimit") : 10000L);
            o.put("winOption", status(g) == 2 ? g.getString("answer") : "");
            JSONArray opts = new JSONArray();
            for (int j = 0; j < options(g).size(); j++) {
                JSONObject t = new JSONObject();
                t.put("optionId", String.valueOf(j));
                t.put("participants", people(all, j));
                t.put("count", sum(all, j));
                opts.add(t);
            }
            o.put("options", opts);
            list.add(o);
        }
        return backend.ok(list);
    }

    private Object bet(Exchange ex) {
        return member(ex, a -> {
            JSONObject g = guesses.get(ex.str("guessId"));
            if (g == null) return backend.fail(Backend.FAILED, "竞猜不存在");
            int option;
            try {
                option = Integer.parseInt(ex.str("optionId"));
            } catch (NumberFormatException e) {
                option = -1;
            }
            if (option < 0 || option >= options(g).size()) return backend.fail(Backend.FAILED, "选项不存在");
            int coins = ex.num("betCount");
            if (coins <= 0) return backend.fail(Backend.FAILED, "投注数量有误");
            long limit = g.containsKey("betLimit") ? g.getLongValue("betLimit") : 10000L;
            // the outcome the app reads from the answer's code: 1 closed, 2 not started, 3 past the
            // personal limit, 5 past the balance (with the balance), 0 placed
            JSONObject o = new JSONObject();
            o.put("balance", String.valueOf(a.coins));
            o.put("timeBonus", 1.0f);
            o.put("code", status(g) != 0 ? 1 : backend.now() < g.getLongValue("start") ? 2
                    : sum(betsOn(g.getString("id"), a.id), -1) + coins > limit ? 3 : coins > a.coins ? 5 : 0);
            if (o.getIntValue("code") != 0) return backend.ok(o);
            backend.tasks.earn(a, -coins, "guessBet");
            Bet b = new Bet();
            b.guessId = g.getString("id");
            b.userId = a.id;
            b.option = option;
            b.coins = coins;
            b.time = backend.now();
            bets.add(b);
            o.put("balance", String.valueOf(a.coins));
            return backend.ok(o);
        });
    }

    /** A vote on a topic: one option per account, the counts of each option answered. */
    private Object vote(Exchange ex) {
        return member(ex, a -> {
            String topic = ex.str("subjectId");
            Map<String, List<String>> options = votes.computeIfAbsent(topic, k -> new LinkedHashMap<>());
            for (List<String> voters : options.values()) {
                if (voters.contains(a.id)) return backend.fail(Backend.FAILED, "已参与");
            }
            options.computeIfAbsent(ex.str("optionId"), k -> new ArrayList<>()).add(a.id);
            JSONArray stats = new JSONArray();
            for (Map.Entry<String, List<String>> e : options.entrySet()) {
                JSONObject s = new JSONObject();
                s.put("optionId", e.getKey());
                s.put("count", e.getValue().size());
                stats.add(s);
            }
            JSONObject o = new JSONObject();
            o.put("type", 1);
            o.put("topicId", topic);
            o.put("userSelectOption", ex.str("optionId"));
            o.put("optionStat", stats);
            return backend.ok(o);
        });
    }

    private Object history(Exchange ex) {
        return member(ex, a -> {
            JSONArray list = new JSONArray();
            for (Bet b : betsOn(ex.str("guessId"), a.id)) {
                JSONObject o = new JSONObject();
                o.put("optionId", String.valueOf(b.option));
                o.put("count", b.coins);
                o.put("timeBonus", 1.0f);
                o.put("createTime", b.time);
                list.add(o);
            }
            return backend.ok(list);
        });
    }

    /** 0 not announced, 1 won, 2 lost; the coins bet and won. */
    private Object result(Exchange ex) {
        return member(ex, a -> {
            JSONObject g = guesses.get(ex.str("guessId"));
            if (g == null) return backend.fail(Backend.FAILED, "竞猜不存在");
            List<Bet> mine = betsOn(g.getString("id"), a.id);
            int gain = 0;
            for (Bet b : mine) gain += b.gain;
            JSONObject o = new JSONObject();
            o.put("result", status(g) != 2 ? 0 : gain > 0 ? 1 : 2);
            o.put("betCount", sum(mine, -1));
            o.put("bonus", gain);
            return backend.ok(o);
        });
    }

    private Object billboard(Exchange ex) {
        settle();
        Backend.Account viewer = backend.account(ex);
        Map<String, Integer> gains = new LinkedHashMap<>();
        for (Bet b : betsOn(ex.str("guessId"), null)) {
            if (b.gain > 0) gains.put(b.userId, gains.getOrDefault(b.userId, 0) + b.gain);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(gains.entrySet());
        ranked.sort((x, y) -> y.getValue() - x.getValue());
        JSONArray list = new JSONArray();
        for (int i = 0; i < ranked.size(); i++) {
            Backend.Account a = backend.accounts.get(ranked.get(i).getKey());
            JSONObject o = new JSONObject();
            o.put("rank", i + 1);
            o.put("gainCount", ranked.get(i).getValue());
            o.put("userName", a == null ? "" : a.nick);
            o.put("userPic", a == null ? "" : a.avatar);
            o.put("myself", viewer != null && a == viewer ? 1 : 0);
            o.put("source", ex.num("source"));
            list.add(o);
        }
        return backend.ok(list);
    }

    /** Two-option guesses as the "gamble" list (GuessItemBean), all or the account's own. */
    private Object gambles(Exchange ex, boolean mineOnly) {
        settle();
        Backend.Account viewer = backend.account(ex);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : guesses.values()) {
            if (!mineOnly || (viewer != null && !betsOn(g.getString("id"), viewer.id).isEmpty())) list.add(g);
        }
        int size = ex.num("size") > 0 ? ex.num("size") : 10;
        int from = Math.max(0, (Math.max(1, ex.num("page")) - 1) * size);
        JSONArray items = new JSONArray();
        for (int i = from; i < list.size() && i < from + size; i++) {
            JSONObject g = list.get(i);
            List<Bet> all = betsOn(g.getString("id"), null);
            List<Bet> mine = viewer == null ? new ArrayList<>() : betsOn(g.getString("id"), viewer.id);
            List<String> options = options(g);
            int gain = 0;
            for (Bet b : mine) gain += b.gain;
            JSONObject o = new JSONObject();
            o.put("id", g.getString("id"));
            o.put("title", g.getString("title"));
            o.put("option1", options.size() > 0 ? options.get(0) : "");
            o.put("option2", options.size() > 1 ? options.get(1) : "");
            o.put("option1Index", 0);
            o.put("option2Index", 1);
            o.put("status", status(g));
            o.put("statusName", status(g) == 0 ? "进行中" : status(g) == 1 ? "待揭晓" : "已揭晓");
            o.put("resultIndex", status(g) == 2 ? g.getIntValue("answer") : -1);
            o.put("result", status(g) == 2 ? options.get(g.getIntValue("answer")) : "");
            o.put("option1Coins", sum(all, 0));
            o.put("option2Coins", sum(all, 1));
            o.put("participantsCount", people(all, -1));
            o.put("personalBetCoins", sum(mine, -1));
            o.put("personalResultCoins", gain);
            o.put("isWinner", gain > 0);
            o.put("isOption1Betted", sum(mine, 0) > 0);
            o.put("isOption2Betted", sum(mine, 1) > 0);
            items.add(o);
        }
        JSONObject o = new JSONObject();
        o.put("list", items);
        return backend.ok(o);
    }

    private Object statistics(Exchange ex) {
        return member(ex, a -> {
            int win = 0;
            int lose = 0;
            for (JSONObject g : guesses.values()) {
                List<Bet> mine = betsOn(g.getString("id"), a.id);
                if (mine.isEmpty() || status(g) != 2) continue;
                int gain = 0;
                for (Bet b : mine) gain += b.gain;
                if (gain > 0) win++;
                else lose++;
            }
            JSONObject o = new JSONObject();
            o.put("winCount", win);
            o.put("loseCount", lose);
            return backend.ok(o);
        });
    }
}
