// Stand-in for the app's backend (part of Backend): coins and cash computed from what the app
// reports: daily sign-in with its 7-day streak and make-up cards, reading rewards (per article, read
// time stages, the read timer, the floating red packet, the feed red packet), the task center's
// tasks and their rewards, reward videos, shares, red packets, time-limited rushes, steps and
// withdrawals. The amounts are the rules below, each of which the data file's settings may change.
package com.sohu.infonews.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.TreeSet;

final class BackendTasks {
    private static final String[] RULES = {
            "coinRate", "10000",          // coins worth one yuan
            "signTreasure", "100",        // extra coins on the 7th day of a streak
            "readCoins", "10",            // coins for an article read, once per article a day
            "readLimit", "20",            // articles rewarded a day
            "effectiveReadSeconds", "10", // reading time that makes a read effective
            "timingSeconds", "30",        // reading time one report of the read timer stands for
            "timingCircle", "3",          // read timer reports that fill one circle
            "timingCoins", "20",          // coins of a full circle
            "rewardVideoCoins", "100",    // coins for a watched reward video
            "rewardVideoLimit", "5",
            "shareCoins", "50",           // the share gift, once a day after a share
            "newUserRedPacket", "100",    // cash (fen) of the new user's red packet
            "patchCardPrice", "500",      // coins of a sign-in make-up card
            "inviteCoins", "0",           // coins for entering an invite code
            "ballCoins", "5",             // floating red packet: coins an article adds
            "ballMinCoins", "20",         // ... that it must hold to be drawn
            "ballMaxCoins", "200",        // ... that it holds at most
            "ballSeconds", "5",           // ... reading time of one round of it
            "feedRedPackReads", "5",      // articles that fill the feed red packet
            "feedRedPackCoins", "50"};
    private static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 70};

    private final Backend backend;

    BackendTasks(Backend backend) {
        this.backend = backend;
        backend.route("point/getSignInfo", ex -> member(ex, a -> backend.ok(signInfo(a))));
        backend.route("sign/everyday/get", ex -> member(ex, a -> backend.ok(signInfo(a))));
        backend.route("point/signIn", this::signIn);
        backend.route("sign/everyday/sign", this::signIn);
        backend.route("point/getCompensateSignCardList", ex -> member(ex, a -> backend.ok(cards(a))));
        backend.route("point/exchangeCompensateSignCard", this::buyCard);
        backend.route("point/useCompensateSignCard", ex -> makeUp(ex, false));
        backend.route("point/doCompensateSign", ex -> makeUp(ex, true));
        backend.route("point/taskBehavior", ex -> member(ex, a -> read(a, ex, "old")));
        backend.route("activity/task/behavior", ex -> anyone(ex, a -> read(a, ex, "new")));
        backend.route("point/effectiveRead", this::effectiveRead);
        backend.route("read/everyday/get", ex -> member(ex, this::readStages));
        backend.route("read/everyday/earn", this::earnStage);
        backend.route("point/readTiming/timingTaskBehavior", this::timing);
        backend.route("point/readTiming/getFeedRedPack", ex -> member(ex, this::feedRedPack));
        backend.route("read/abilityBall/get", ex -> member(ex, a -> backend.ok(ball(a, ex.str("articleId"), false))));
        backend.route("read/abilityBall/turn", ex -> member(ex, a -> backend.ok(ball(a, ex.str("articleId"), true))));
        backend.route("read/abilityBall/earn", this::earnBall);
        backend.route("task/getAllTask", ex -> member(ex, a -> backend.ok(allTasks(a))));
        backend.route("task/withdrawTaskReward", this::withdrawReward);
        backend.route("point/withdrawTaskReward", this::collectTask);
        backend.route("user/task/rewardNotice", ex -> member(ex, a -> backend.ok(allTasks(a))));
        backend.route("user/task/getTaskForResultPage", ex -> member(ex, this::nextTask));
        backend.route("user/task/getCardDetail", this::cardDetail);
        backend.route("activity/task/incentiveVideoReward", this::rewardVideo);
        backend.route("activity/task/share/report", ex -> member(ex, a -> {
            reported(a, "share");
            return backend.ok(null);
        }));
        backend.route("activity/task/share/getGift", this::shareGift);
        backend.route("activity/task/getRedPacketInfo", ex -> anyone(ex, a -> backend.ok(newUserPacket(a))));
        backend.route("activity/task/openRedPacket", this::openNewUserPacket);
        backend.route("task/activity/festival/info", ex -> anyone(ex, a -> backend.ok(festival(a))));
        backend.route("task/activity/festival/open", this::openFestival);
        backend.route("point/getRedPackInfo", ex -> member(ex, this::redPackInfo));
        backend.route("point/getTimeLimitedTask", ex -> member(ex, a -> backend.ok(rushes(a, "timeLimitedTasks"))));
        backend.route("point/getActivityRedPacket", ex -> member(ex, a -> backend.ok(rushes(a, "activityRedPackets"))));
        backend.route("point/participateTimeLimitedTask", ex -> rush(ex, "timeLimitedTasks", false));
        backend.route("point/participateGrapRedPacket", ex -> rush(ex, "activityRedPackets", false));
        backend.route("activity/task/openTimeLimitedRush", ex -> rush(ex, "timeLimitedTasks", true));
        backend.route("task/step/updateCount", this::steps);
        backend.route("user/mobilelist/sendSMS", ex -> member(ex, a -> {
            backend.keep(ex);
            return backend.ok(award(0, "邀请短信已发送"));
        }));
        backend.route("wallet/withdraw/templates", ex -> backend.ok(backend.setting("wallet/withdraw/templates")));
        backend.route("point/getWithdrawRulesNew", ex -> member(ex, a -> {
            JSONObject o = new JSONObject();
            o.putAll(backend.setting("point/getWithdrawRulesNew"));
            o.put("totalMoney", a.cash);
            return backend.ok(o);
        }));
        backend.route("wallet/user/withdraw", this::withdraw);
    }

    interface MemberRoute {
        Object handle(Backend.Account a);
    }

    private Object member(Exchange ex, MemberRoute route) {
        Backend.Account a = backend.member(ex);
        return a == null ? backend.tokenExpired() : route.handle(a);
    }

    /** Routes the app asks as a visitor too (the home dialogs, the push article's report): the device's visitor answers. */
    private Object anyone(Exchange ex, MemberRoute route) {
        Backend.Account a = backend.account(ex);
        return a == null ? backend.tokenExpired() : route.handle(a);
    }

    // ---- rules, coins and the day's record ----

    int rule(String key, int fallback) {
        for (int i = 0; i < RULES.length; i += 2) {
            if (RULES[i].equals(key)) fallback = Integer.parseInt(RULES[i + 1]);
        }
        return backend.settingInt(key, fallback);
    }

    int coinRate() {
        return rule("coinRate", 10000);
    }

    private int signCoins(int day) {
        JSONArray custom = backend.settings.getJSONArray("signCoins");
        return custom != null && custom.size() == 7 ? custom.getIntValue(day) : SIGN_COINS[day];
    }

    /** Adds coins (or cash in fen when reason ends with "cash") and records them in the ledger. */
    void earn(Backend.Account a, int amount, String reason) {
        if (amount == 0) return;
        if (reason.endsWith("cash")) {
            a.cash += amount;
            a.totalCash += amount;
        } else {
            a.coins += amount;
        }
        JSONArray ledger = a.state.getJSONArray("ledger");
        if (ledger == null) {
            ledger = new JSONArray();
            a.state.put("ledger", ledger);
        }
        JSONObject entry = new JSONObject();
        entry.put("time", backend.now());
        entry.put("amount", amount);
        entry.put("reason", reason);
        ledger.add(entry);
    }

    /** Today's record of the account, started afresh on a new day. */
    private JSONObject day(Backend.Account a) {
        String today = backend.today().toString();
        JSONObject d = a.state.getJSONObject("day");
        if (d == null || !today.equals(d.getString("date"))) {
            d = new JSONObject();
            d.put("date", today);
            a.state.put("day", d);
        }
        return d;
    }

    private static JSONObject sub(JSONObject o, String key) {
        JSONObject s = o.getJSONObject(key);
        if (s == null) {
            s = new JSONObject();
            o.put(key, s);
        }
        return s;
    }

    /** Something the app reported (read, comment, share, video, steps ...): counts for the tasks. */
    void reported(Backend.Account a, String action) {
        JSONObject actions = sub(day(a), "actions");
        actions.put(action, actions.getIntValue(action) + 1);
    }

    private int done(Backend.Account a, String action) {
        if ("sign".equals(action)) return signed(a).contains(backend.today().toString()) ? 1 : 0;
        return sub(day(a), "actions").getIntValue(action);
    }

    static JSONObject award(int coins, String title) {
        JSONObject o = new JSONObject();
        o.put("addCount", coins);
        o.put("addType", 1);
        o.put("title", title);
        o.put("content", coins > 0 ? "+" + coins + "金币" : "");
        o.put("buttonTag", "知道了");
        return o;
    }

    // ---- sign-in ----

    private TreeSet<String> signed(Backend.Account a) {
        JSONArray days = a.state.getJSONArray("signDays");
        TreeSet<String> set = new TreeSet<>();
        if (days != null) for (Object d : days) set.add((String) d);
        return set;
    }

    private void setSigned(Backend.Account a, TreeSet<String> days) {
        a.state.put("signDays", new JSONArray(new java.util.ArrayList<>(days)));
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private int streak(Backend.Account a) {
        TreeSet<String> days = signed(a);
        LocalDate d = backend.today();
        if (!days.contains(d.toString())) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** Today's place (0..6) in the 7-day cycle of the streak. */
    private int cycleDay(Backend.Account a) {
        boolean today = signed(a).contains(backend.today().toString());
        int s = streak(a);
        return today ? (s - 1) % 7 : s % 7;
    }

    private JSONObject signInfo(Backend.Account a) {
        TreeSet<String> days = signed(a);
        int p = cycleDay(a);
        JSONArray list = new JSONArray();
        for (int i = 0; i < 7; i++) {
            JSONObject o = new JSONObject();
            o.put("earnCoin", signCoins(i));
            o.put("thatDaySigned", days.contains(backend.today().plusDays(i - p).toString()) ? 1 : 0);
            o.put("hasTreasure", i == 6 ? 1 : 0);
            o.put("isToday", i == p ? 1 : 0);
            list.add(o);
        }
        JSONObject o = new JSONObject();
        boolean today = days.contains(backend.today().toString());
        o.put("isSignedToday", today ? 1 : 0);
        o.put("signCount", streak(a));
        o.put("continuousSignDayCount", streak(a));
        o.put("todayCoin", signCoins(p));
        o.put("tomorrowCoin", signCoins((p + 1) % 7));
        o.put("compensateSignCardCount", cards(a).getIntValue("size"));
        o.put("signInfoList", list);
        o.put("btText", today ? "已签到" : "签到");
        return o;
    }

    private Object signIn(Exchange ex) {
        return member(ex, a -> {
            TreeSet<String> days = signed(a);
            if (days.contains(backend.today().toString())) return backend.fail(Backend.FAILED, "今日已签到");
            int p = cycleDay(a);
            days.add(backend.today().toString());
            setSigned(a, days);
            int coins = signCoins(p);
            int treasure = p == 6 ? rule("signTreasure", 0) : 0;
            earn(a, coins + treasure, "sign");
            JSONObject o = new JSONObject();
            o.put("todayReward", coins);
            o.put("tomorrowReward", signCoins((p + 1) % 7));
            o.put("hasTreasure", treasure > 0 ? 1 : 0);
            o.put("treasureReward", treasure);
            o.put("signCount", streak(a));
            return backend.ok(o);
        });
    }

    private JSONArray cardList(Backend.Account a) {
        JSONArray list = a.state.getJSONArray("cards");
        if (list == null) {
            list = new JSONArray();
            a.state.put("cards", list);
        }
        return list;
    }

    private JSONObject cards(Backend.Account a) {
        JSONObject o = new JSONObject();
        JSONArray list = cardList(a);
        o.put("cardList", list);
        o.put("size", list.size());
        o.put("activityId", 1);
        o.put("configId", 1);
        return o;
    }

    /** A make-up card bought with coins. */
    private Object buyCard(Exchange ex) {
        return member(ex, a -> {
            int price = rule("patchCardPrice", 0);
            if (a.coins < price) return backend.fail(Backend.FAILED, "金币不足");
            earn(a, -price, "patchCard");
            JSONObject card = new JSONObject();
            card.put("id", String.valueOf(backend.now()));
            card.put("name", "补签卡");
            card.put("desc", "补签最近一天漏签");
            card.put("expireDate", backend.today().plusDays(30).toString());
            card.put("status", 0);
            cardList(a).add(card);
            JSONObject o = cards(a);
            o.put("message", "兑换成功");
            return backend.ok(o);
        });
    }

    /** Uses a card on the latest day missed in the last week: the streak joins up again. */
    private Object makeUp(Exchange ex, boolean answerSignInfo) {
        return member(ex, a -> {
            JSONArray list = cardList(a);
            JSONObject card = null;
            for (int i = 0; i < list.size(); i++) {
                if (ex.str("cardId").isEmpty() || ex.str("cardId").equals(list.getJSONObject(i).getString("id"))) card = list.getJSONObject(i);
            }
            if (card == null) return backend.fail(Backend.FAILED, "没有补签卡");
            TreeSet<String> days = signed(a);
            LocalDate missed = null;
            for (int i = 1; i <= 7 && missed == null; i++) {
                LocalDate d = backend.today().minusDays(i);
                if (!days.contains(d.toString())) missed = d;
            }
            if (missed == null) return backend.fail(Backend.FAILED, "没有需要补签的日期");
            days.add(missed.toString());
            setSigned(a, days);
            list.remove(card);
            if (answerSignInfo) return backend.ok(signInfo(a));
            JSONObject o = new JSONObject();
            o.put("cardId", card.getString("id"));
            o.put("message", "已补签" + missed);
            return backend.ok(o);
        });
    }

    // ---- reading ----

    /** Marks an article read today; true the first time, which counts for the "read" tasks. */
    boolean markRead(Backend.Account a, String code) {
        JSONObject reads = sub(day(a), "reads");
        if (code.isEmpty() || reads.containsKey(code)) return false;
        reads.put(code, backend.now());
        reported(a, "read");
        return true;
    }

    /**
     * What the app reports of an article: a share (change type 8), else a read, paid once per
     * article a day up to the daily limit; a visitor's reads count but earn no coins.
     */
    private Object read(Backend.Account a, Exchange ex, String shape) {
        JSONObject d = day(a);
        int coins = 0;
        if (ex.num("changeType") == 8) {
            reported(a, "share");
        } else if (markRead(a, ex.str("topicId"))) {
            int paid = d.getIntValue("paidReads");
            if (paid < rule("readLimit", 0) && !a.visitor) {
                coins = rule("readCoins", 0);
                d.put("paidReads", paid + 1);
                earn(a, coins, "read");
            }
        }
        d.put("readSeconds", d.getLongValue("readSeconds") + ex.lng("viewTime") / 1000);
        JSONObject o = new JSONObject();
        if ("new".equals(shape)) {
            o.put("rewardCoin", coins);
        } else {
            o.put("changeType", ex.num("changeType"));
            o.put("itemType", 1);
            o.put("number", coins);
            o.put("isAddPoint", coins > 0 ? 1 : 0);
        }
        return backend.ok(o);
    }

    private Object effectiveRead(Exchange ex) {
        return member(ex, a -> {
            JSONObject d = day(a);
            long seconds = ex.lng("viewTime") / 1000;
            d.put("readSeconds", d.getLongValue("readSeconds") + seconds);
            JSONObject o = new JSONObject();
            o.put("isEffective", seconds >= rule("effectiveReadSeconds", 0) ? 1 : 0);
            return backend.ok(o);
        });
    }

    private JSONArray stageRules() {
        JSONArray custom = backend.settings.getJSONArray("readStages");
        if (custom != null) return custom;
        JSONArray list = new JSONArray();
        int[][] stages = {{5, 50}, {10, 100}, {30, 300}};
        for (int i = 0; i < stages.length; i++) {
            JSONObject s = new JSONObject();
            s.put("id", String.valueOf(i + 1));
            s.put("minutes", stages[i][0]);
            s.put("coins", stages[i][1]);
            list.add(s);
        }
        return list;
    }

    /** Read time today against the stages: 0 not reached, 1 can be earned, 2 earned. */
    private Object readStages(Backend.Account a) {
        JSONObject d = day(a);
        long minutes = d.getLongValue("readSeconds") / 60;
        JSONObject earned = sub(d, "stages");
        JSONArray list = new JSONArray();
        JSONArray rules = stageRules();
        for (int i = 0; i < rules.size(); i++) {
            JSONObject r = rules.getJSONObject(i);
            JSONObject s = new JSONObject();
            s.put("id", r.getString("id"));
            s.put("readMinuteText", r.getIntValue("minutes") + "分钟");
            s.put("coinText", r.getIntValue("coins") + "金币");
            s.put("earnStatus", earned.containsKey(r.getString("id")) ? 2 : minutes >= r.getIntValue("minutes") ? 1 : 0);
            list.add(s);
        }
        JSONObject o = new JSONObject();
        o.put("title", "每日阅读");
        o.put("readTimeText", "今日已阅读" + minutes + "分钟");
        o.put("readList", list);
        o.put("isNovicePeriod", 0);
        return backend.ok(o);
    }

    private Object earnStage(Exchange ex) {
        return member(ex, a -> {
            JSONObject d = day(a);
            JSONObject earned = sub(d, "stages");
            JSONArray rules = stageRules();
            for (int i = 0; i < rules.size(); i++) {
                JSONObject r = rules.getJSONObject(i);
                if (!r.getString("id").equals(ex.str("id"))) continue;
                if (earned.containsKey(r.getString("id"))) return backend.fail(Backend.FAILED, "已领取");
                if (d.getLongValue("readSeconds") / 60 < r.getIntValue("minutes")) return backend.fail(Backend.FAILED, "阅读时长不足");
                earned.put(r.getString("id"), true);
                earn(a, r.getIntValue("coins"), "readStage");
                JSONObject o = new JSONObject();
                o.put("earnCoin", String.valueOf(r.getIntValue("coins")));
                return backend.ok(o);
            }
            return backend.fail(Backend.FAILED, "阶段不存在");
        });
    }

    /** The read timer: each report adds reading time; a full circle pays its coins. */
    private Object timing(Exchange ex) {
        return member(ex, a -> {
            JSONObject d = day(a);
            markRead(a, ex.str("topicId"));
            d.put("readSeconds", d.getLongValue("readSeconds") + rule("timingSeconds", 0));
            int circle = Math.max(1, rule("timingCircle", 1));
            int count = d.getIntValue("timing") + 1;
            d.put("timing", count);
            int coins = count % circle == 0 ? rule("timingCoins", 0) : 0;
            earn(a, coins, "timing");
            JSONObject o = new JSONObject();
            o.put("getCoins", coins);
            o.put("currentNum", count % circle);
            o.put("totalNum", circle);
            o.put("currentProcess", (count % circle) / (float) circle);
            o.put("articleProcess", (count % circle) / (float) circle);
            o.put("process", (count % circle) + "/" + circle);
            return backend.ok(o);
        });
    }

    private Object feedRedPack(Backend.Account a) {
        int reads = done(a, "read");
        int total = rule("feedRedPackReads", 1);
        JSONObject o = new JSONObject();
        o.put("currentNum", Math.min(reads, total));
        o.put("totalNum", total);
        o.put("redPackState", reads >= total ? 1 : 0);
        o.put("redPackTitle", reads >= total ? "红包已满" : "再读" + (total - reads) + "篇领红包");
        return backend.ok(o);
    }

    /**
     * The floating red packet fills as articles are read (a turn: one round of reading an article,
     * once per article a day) and is drawn once it holds enough; turnStatus 1 while the article
     * can still fill it.
     */
    private JSONObject ball(Backend.Account a, String articleId, boolean turn) {
        JSONObject b = sub(a.state, "ball");
        int added = 0;
        int max = rule("ballMaxCoins", 0);
        JSONObject seen = sub(day(a), "ballArticles");
        if (turn && articleId != null && !articleId.isEmpty()) {
            // a turn is one round of reading, which counts for the day's reading time
            day(a).put("readSeconds", day(a).getLongValue("readSeconds") + rule("ballSeconds", 0));
            if (!seen.containsKey(articleId) && b.getIntValue("total") < max) {
                seen.put(articleId, true);
                added = Math.min(rule("ballCoins", 0), max - b.getIntValue("total"));
                b.put("total", b.getIntValue("total") + added);
            }
        }
        int total = b.getIntValue("total");
        int min = rule("ballMinCoins", 0);
        JSONObject o = new JSONObject();
        o.put("totalCoin", String.valueOf(total));
        o.put("addCoin", String.valueOf(added));
        o.put("minCoin", min);
        o.put("drawStatus", total >= min && total > 0 ? 1 : 0);
        o.put("turnStatus", articleId != null && !articleId.isEmpty() && !seen.containsKey(articleId) && total < max ? 1 : 0);
        o.put("fullStatus", total >= max ? 1 : 0);
        o.put("speed", rule("ballSeconds", 1));
        return o;
    }

    private Object earnBall(Exchange ex) {
        return member(ex, a -> {
            JSONObject b = sub(a.state, "ball");
            int total = b.getIntValue("total");
            if (total < rule("ballMinCoins", 0) || total == 0) return backend.fail(Backend.FAILED, "金币不足，继续阅读吧");
            b.put("total", 0);
            earn(a, total, "ball");
            JSONObject o = ball(a, ex.str("articleId"), false);
            o.put("earnCoin", String.valueOf(total));
            o.put("remainCoin", "0");
            return backend.ok(o);
        });
    }

    // ---- the task center ----

    private JSONArray taskRules() {
        JSONArray t = backend.data.getJSONArray("tasks");
        return t == null ? new JSONArray() : t;
    }

    /** 0 to do, 1 done and its reward waiting, 2 reward collected today. */
    private int taskState(Backend.Account a, JSONObject task) {
        if (sub(day(a), "collected").containsKey(task.getString("id"))) return 2;
        return done(a, task.getString("action")) >= Math.max(1, task.getIntValue("limit")) ? 1 : 0;
    }

    private JSONObject taskInfo(Backend.Account a, JSONObject task) {
        int limit = Math.max(1, task.getIntValue("limit"));
        int progress = Math.min(limit, done(a, task.getString("action")));
        int state = taskState(a, task);
        JSONObject o = new JSONObject();
        o.put("id", task.getLongValue("id"));
        o.put("name", task.getString("name"));
        o.put("memo", task.getString("memo") == null ? "+" + task.getIntValue("coins") + "金币" : task.getString("memo"));
        o.put("icon", task.getString("icon") == null ? "" : task.getString("icon"));
        o.put("showType", 1);
        o.put("cardId", task.getLongValue("card"));
        o.put("status", state == 1 ? 1 : state == 2 ? 2 : 0);
        o.put("buttonStatus", state == 2 ? 2 : 1);
        o.put("buttonTag", state == 0 ? "去完成" : state == 1 ? "领取" : "已完成");
        o.put("buttonProcessValue", progress / (float) limit);
        o.put("absolutProcess", progress + "/" + limit);
        o.put("buttonAction", task.getString("buttonAction") == null ? "" : task.getString("buttonAction"));
        o.put("extraRewardTagValue", task.getIntValue("coins"));
        return o;
    }

    private JSONObject allTasks(Backend.Account a) {
        JSONArray rules = taskRules();
        java.util.Map<Long, JSONObject> cards = new java.util.LinkedHashMap<>();
        int waiting = 0;
        for (int i = 0; i < rules.size(); i++) {
            JSONObject task = rules.getJSONObject(i);
            long cardId = task.getLongValue("card");
            JSONObject card = cards.get(cardId);
            if (card == null) {
                card = new JSONObject();
                card.put("type", cardId);
                card.put("typeName", task.getString("cardName") == null ? "日常任务" : task.getString("cardName"));
                card.put("list", new JSONArray());
                cards.put(cardId, card);
            }
            card.getJSONArray("list").add(taskInfo(a, task));
            if (taskState(a, task) == 1) waiting++;
        }
        JSONObject o = new JSONObject();
        o.put("taskArray", new JSONArray(new java.util.ArrayList<>(cards.values())));
        o.put("rewardTaskCount", waiting);
        o.put("noticeTitle", waiting > 0 ? waiting + "个任务奖励待领取" : "");
        return o;
    }

    private Object collectTask(Exchange ex) {
        return member(ex, a -> {
            JSONArray rules = taskRules();
            for (int i = 0; i < rules.size(); i++) {
                JSONObject task = rules.getJSONObject(i);
                if (!task.getString("id").equals(ex.str("taskId"))) continue;
                int state = taskState(a, task);
                if (state == 0) return backend.fail(Backend.FAILED, "任务未完成");
                if (state == 2) return backend.fail(Backend.FAILED, "奖励已领取");
                sub(day(a), "collected").put(task.getString("id"), true);
                earn(a, task.getIntValue("coins"), "task");
                return backend.ok(award(task.getIntValue("coins"), task.getString("name")));
            }
            return backend.fail(Backend.FAILED, "任务不存在");
        });
    }

    /**
     * A task's reward, or with no task id the home screen's ask for coins back after a withdrawal,
     * which a visitor asks too: a visitor has withdrawn nothing, so nothing comes back.
     */
    private Object withdrawReward(Exchange ex) {
        Backend.Account a = backend.account(ex);
        if (ex.str("taskId").isEmpty() && a != null && a.visitor) return backend.ok(award(0, ""));
        return collectTask(ex);
    }

    private Object nextTask(Backend.Account a) {
        JSONArray rules = taskRules();
        for (int i = 0; i < rules.size(); i++) {
            if (taskState(a, rules.getJSONObject(i)) == 0) return backend.ok(taskInfo(a, rules.getJSONObject(i)));
        }
        return backend.ok(null);
    }

    /** A card of the task center: its tasks and how many are done. */
    private Object cardDetail(Exchange ex) {
        return member(ex, a -> {
            JSONArray rules = taskRules();
            JSONArray items = new JSONArray();
            int finished = 0;
            int total = 0;
            for (int i = 0; i < rules.size(); i++) {
                JSONObject task = rules.getJSONObject(i);
                if (task.getIntValue("card") != ex.num("cardId")) continue;
                total++;
                if (taskState(a, task) > 0) finished++;
                JSONObject item = new JSONObject();
                item.put("text", task.getString("name"));
                item.put("icon", task.getString("icon") == null ? "" : task.getString("icon"));
                items.add(item);
            }
            JSONObject o = new JSONObject();
            o.put("title", "任务卡");
            // the card's texts and its button's action, as the data file's "cards" setting gives them
            JSONObject texts = backend.setting("cards").getJSONObject(String.valueOf(ex.num("cardId")));
            if (texts != null) o.putAll(texts);
            o.put("cardId", ex.num("cardId"));
            o.put("progress", total == 0 ? 0f : finished / (float) total);
            o.put("progressText", finished + "/" + total);
            o.put("cardItems", items);
            o.put("buttonText", finished == total ? "已完成" : "去完成");
            return backend.ok(o);
        });
    }

    // ---- videos, shares, red packets ----

    private Object rewardVideo(Exchange ex) {
        return member(ex, a -> {
            if (done(a, "video") >= rule("rewardVideoLimit", 0)) return backend.fail(Backend.FAILED, "今日奖励次数已用完");
            reported(a, "video");
            int coins = rule("rewardVideoCoins", 0);
            earn(a, coins, "video");
            JSONObject o = new JSONObject();
            o.put("rewardCoin", coins);
            return backend.ok(o);
        });
    }

    private Object shareGift(Exchange ex) {
        return member(ex, a -> {
            JSONObject d = day(a);
            if (done(a, "share") == 0) return backend.fail(Backend.FAILED, "分享后才能领取");
            if (d.getBooleanValue("shareGift")) return backend.fail(Backend.FAILED, "今日已领取");
            d.put("shareGift", true);
            int coins = rule("shareCoins", 0);
            earn(a, coins, "share");
            return backend.ok(award(coins, "分享奖励"));
        });
    }

    private JSONObject newUserPacket(Backend.Account a) {
        boolean opened = a.state.getBooleanValue("newUserPacket");
        int fen = rule("newUserRedPacket", 0);
        JSONObject o = new JSONObject();
        // 0 not opened yet; 2 opened and paid (1 would be a round that paid nothing)
        o.put("earnStatus", opened ? 2 : 0);
        o.put("money", String.format("%.2f", fen / 100.0));
        o.put("title", "新人红包");
        o.put("message", opened ? "红包已存入钱包" : "打开领取现金红包");
        o.put("btText", opened ? "去看看" : "开");
        return o;
    }

    private Object openNewUserPacket(Exchange ex) {
        return member(ex, a -> {
            if (a.state.getBooleanValue("newUserPacket")) return backend.fail(Backend.FAILED, "红包已领取");
            a.state.put("newUserPacket", true);
            earn(a, rule("newUserRedPacket", 0), "redpacket cash");
            return backend.ok(newUserPacket(a));
        });
    }

    /** The settings' "festival" {activityId, title, coins, unOpenImg, openedImg}: one packet per account. */
    private JSONObject festival(Backend.Account a) {
        JSONObject f = backend.setting("festival");
        JSONObject o = new JSONObject();
        o.put("activityId", f.getIntValue("activityId"));
        o.put("unOpenImg", f.getString("unOpenImg"));
        o.put("openedImg", f.getString("openedImg"));
        boolean opened = sub(a.state, "festivals").containsKey(f.getString("activityId"));
        o.put("showStatus", !f.isEmpty() && !opened ? 1 : 0);
        return o;
    }

    private Object openFestival(Exchange ex) {
        return member(ex, a -> {
            JSONObject f = backend.setting("festival");
            if (f.isEmpty() || f.getIntValue("activityId") != ex.num("activityId")) return backend.fail(Backend.FAILED, "活动已结束");
            JSONObject opened = sub(a.state, "festivals");
            if (opened.containsKey(f.getString("activityId"))) return backend.fail(Backend.FAILED, "红包已领取");
            opened.put(f.getString("activityId"), true);
            int coins = f.getIntValue("coins");
            earn(a, coins, "festival");
            JSONObject o = new JSONObject();
            o.put("activityId", f.getIntValue("activityId"));
            o.put("drawStatus", 1);
            o.put("title", f.getString("title") == null ? "节日红包" : f.getString("title"));
            o.put("reward", String.valueOf(coins));
            o.put("text", "+" + coins + "金币");
            o.put("tag", "金币");
            o.put("btnText", "知道了");
            return backend.ok(o);
        });
    }

    /** Red packets received, from the ledger. */
    private Object redPackInfo(Backend.Account a) {
        JSONArray packs = new JSONArray();
        JSONArray ledger = a.state.getJSONArray("ledger");
        for (int i = 0; ledger != null && i < ledger.size(); i++) {
            JSONObject e = ledger.getJSONObject(i);
            if (e.getString("reason").startsWith("redpacket")) {
                JSONObject p = new JSONObject();
                p.put("gainTime", e.getLongValue("time"));
                p.put("amount", e.getIntValue("amount"));
                packs.add(p);
            }
        }
        JSONObject o = new JSONObject();
        o.put("loginRedpacks", packs);
        return backend.ok(o);
    }

    // ---- time-limited rushes and activity red packets (settings: [{taskId, title, reward, times}]) ----

    private long todayAt(String hhmm) {
        return backend.today().atTime(LocalTime.parse(hhmm)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private JSONObject rushes(Backend.Account a, String kind) {
        JSONArray tasks = new JSONArray();
        JSONArray rules = backend.settingList(kind);
        JSONObject got = sub(day(a), kind);
        for (int i = 0; i < rules.size(); i++) {
            JSONObject r = rules.getJSONObject(i);
            JSONObject t = new JSONObject();
            t.put("taskId", r.getIntValue("taskId"));
            t.put("title", r.getString("title"));
            t.put("maxReward", r.getIntValue("reward"));
            t.put("rewardType", 1);
            JSONArray times = new JSONArray();
            JSONArray slots = r.getJSONArray("times");
            for (int j = 0; slots != null && j < slots.size(); j++) {
                JSONObject s = slots.getJSONObject(j);
                JSONObject o = new JSONObject();
                o.put("subTaskId", s.getIntValue("subTaskId"));
                o.put("startTime", String.valueOf(todayAt(s.getString("startTime"))));
                o.put("endTime", String.valueOf(todayAt(s.getString("endTime"))));
                o.put("hasDone", got.containsKey(r.getIntValue("taskId") + "/" + s.getIntValue("subTaskId")) ? 1 : 0);
                times.add(o);
            }
            t.put("times", times);
            tasks.add(t);
        }
        JSONObject o = new JSONObject();
        o.put("loadtime", backend.now());
        o.put("task", tasks);
        return o;
    }

    /** Takes part in the slot that is open now: its reward once. */
    private Object rush(Exchange ex, String kind, boolean newShape) {
        return member(ex, a -> {
            JSONArray rules = backend.settingList(kind);
            JSONObject got = sub(day(a), kind);
            for (int i = 0; i < rules.size(); i++) {
                JSONObject r = rules.getJSONObject(i);
                if (r.getIntValue("taskId") != ex.num("taskId")) continue;
                JSONArray slots = r.getJSONArray("times");
                String next = "";
                for (int j = 0; slots != null && j < slots.size(); j++) {
                    JSONObject s = slots.getJSONObject(j);
                    long now = backend.now();
                    if (now < todayAt(s.getString("startTime"))) {
                        if (next.isEmpty()) next = s.getString("startTime");
                        continue;
                    }
                    if (s.getIntValue("subTaskId") != ex.num("subTaskId") && ex.num("subTaskId") != 0) continue;
                    if (now > todayAt(s.getString("endTime"))) continue;
                    String key = r.getIntValue("taskId") + "/" + s.getIntValue("subTaskId");
                    if (got.containsKey(key)) {
                        if (newShape) continue;
                        return backend.fail(Backend.FAILED, "本场已领取");
                    }
                    got.put(key, true);
                    int coins = r.getIntValue("reward");
                    earn(a, coins, kind);
                    JSONObject o = new JSONObject();
                    o.put("number", coins);
                    o.put("rewardType", 1);
                    if (newShape) {
                        o.put("rushStatus", 1);
                        o.put("btText", "知道了");
                    } else {
                        o.put("rewardTitle", r.getString("title"));
                        o.put("hasReward", 1);
                    }
                    return backend.ok(o);
                }
                if (newShape) {
                    // a missed rush: rushStatus 0 and the next session's start as "HHmm" (empty when none is left)
                    JSONObject o = new JSONObject();
                    o.put("rushStatus", 0);
                    o.put("nextTime", next.replace(":", ""));
                    o.put("btText", "知道了");
                    return backend.ok(o);
                }
                return backend.fail(Backend.FAILED, next.isEmpty() ? "今日场次已结束" : "下一场" + next + "开始");
            }
            return backend.fail(Backend.FAILED, "活动不存在");
        });
    }

    // ---- steps and withdrawals ----

    private Object steps(Exchange ex) {
        return member(ex, a -> {
            int steps;
            try {
                steps = Integer.parseInt(ex.str("stepCount").trim());
            } catch (NumberFormatException e) {
                return backend.fail(Backend.FAILED, "步数有误");
            }
            JSONObject actions = sub(day(a), "actions");
            actions.put("steps", Math.max(actions.getIntValue("steps"), steps));
            return backend.ok(null);
        });
    }

    /** Takes cash (fen) of one of the templates to WeChat (type 0) or a bound bank card (type 1). */
    private Object withdraw(Exchange ex) {
        return member(ex, a -> {
            int money = ex.num("money");
            boolean offered = false;
            for (Object list : backend.setting("wallet/withdraw/templates").values()) {
                if (!(list instanceof JSONArray)) continue;
                for (int i = 0; i < ((JSONArray) list).size(); i++) {
                    if (((JSONArray) list).getJSONObject(i).getIntValue("amount") == money) offered = true;
                }
            }
            if (money <= 0 || !offered) return backend.fail(Backend.FAILED, "提现金额有误");
            if (money > a.cash) return backend.fail(Backend.FAILED, "余额不足");
            boolean toCard = ex.num("withdrawType") == 1;
            // the codes the app's withdraw screen turns into the binding it asks for
            if (toCard && a.bankcard == null) return backend.fail(101106, "请先绑定银行卡");
            if (!toCard && a.openId.isEmpty()) return backend.fail(101104, "请先绑定微信");
            a.cash -= money;
            JSONArray list = a.state.getJSONArray("withdrawals");
            if (list == null) {
                list = new JSONArray();
                a.state.put("withdrawals", list);
            }
            JSONObject w = new JSONObject();
            w.put("time", backend.now());
            w.put("money", money);
            w.put("to", toCard ? "bankcard" : "wechat");
            list.add(w);
            return backend.ok(null);
        });
    }
}
