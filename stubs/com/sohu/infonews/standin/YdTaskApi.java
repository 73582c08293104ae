// Stand-in for the YD task SDK's task server (https://sdk.example, HDBaseDataStorage's domain): a
// small working replacement of the endpoints its jobs call, each a POST of JSON carrying the
// channel and the virtual user id (vuid). State per vuid, computed from what the SDK sends: the
// lucky wheel (draws a day, prizes picked in turn among those in stock, doubled once after a
// video), its prize records and the channel's notices, the points mall (exchanges paid with
// points, exchange codes, point log), walk-to-earn (the step sensor's readings counted into the day's steps, exchanged for coins), the coin
// withdrawals (Alipay/WeChat) and the task hall (tasks with their completions and rewards, sign-in,
// the carousel and the recent rewards).
// Input: the "yd" object of the data file:
//   products:    [{product_id, name, type (1 points, 3 coins, 4 goods), value?, stock?, icon?}]
//   draws:       draws a day (5)      turntable_value: the wheel button's text
//   fragments:   the prize fragments being collected (the home's fragment_data) [{product_id, name, total_num, get_num, status?}]
//   ad:          the ad settings handed to the wheel (e.g. {video_media})
//   mall:        [{exchange_id, name, integral (price), stock?, icon?, landing_url?, explain?}]
//   rate:        coins worth one yuan (10000)    rule: the wheel's rule text
//   draw_moneys: [{id, num (yuan), gold_num (coins)}]    ways: pay ways offered ([2, 1])
//   walk:        {max_step (10000), min_step (100), steps_per_coin (10)}
//   tasks:       [{id, name, execute_way (1 web, 3 news, 17 walk ...), reward, max_completion_num, url?,
//                 is_icon?, banner_url? (shown in the carousel)}]
//   type:        the hall's kind (1 bus, 2 cash, 3 phone credit)    task_title: the carousel's title
//   sign_rewards: the coins of each sign-in day ([10, 20, 30, 40, 50, 60, 100])
package com.sohu.infonews.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YdTaskApi {
    private static final int PAGE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** What one virtual user holds. */
    static final class Account {
        int integral;
        int balance;
        int totalIntegral;
        LocalDate drawDay;
        int drawsUsed;
        int steps;
        int stepsExchanged;
        LocalDate stepDay;
        int lastSystemStep = -1;
        int lastUptime;
        LocalDate signDay;
        int checkInDays;
        final List<JSONObject> prizes = new ArrayList<>();
        final List<JSONObject> exchanges = new ArrayList<>();
        final List<JSONObject> integralLog = new ArrayList<>();
        final List<JSONObject> deals = new ArrayList<>();
        final Map<String, Integer> completions = new HashMap<>();
    }

    private final JSONObject data;
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<JSONObject> notices = new ArrayList<>();
    private final List<JSONObject> rewards = new ArrayList<>();
    private final Map<String, Integer> given = new HashMap<>();
    private final Map<String, JSONObject> draws = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private int drawSeq;
    private int exchangeSeq;

    YdTaskApi(JSONObject data) {
        JSONObject yd = data.getJSONObject("yd");
        this.data = yd == null ? new JSONObject() : yd;
    }

    static boolean serves(String host) {
        return host.equals("sdk.example");
    }

    /** The task server calls received so far, as paths. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The account of a virtual user, created on first use. */
    private Account account(String vuid) {
        return accounts.computeIfAbsent(vuid, k -> new Account());
    }

    synchronized Exchange.Reply handle(Exchange ex) {
        synchronized (calls) {
            calls.add(ex.path);
        }
        Account a = account(ex.str("vuid"));
        switch (ex.path) {
            case "turntable/new/getHomePageData": return ok(home(a));
            case "turntable/new/rotate": return rotate(ex, a);
            case "turntable/new/multiple": return multiple(ex, a);
            case "turntable/new/getChannelRewardDetail": return ok(page(notices, ex.num("page"), "list")
                    .fluentPut("title", "中奖公告"));
            case "turntable/new/getUserInfo": return ok(userInfo(a));
            case "turntable/new/getResultInfo": return ok(page(a.prizes, ex.num("page"), "list")
                    .fluentPut("type", ex.num("type")));
            case "single/task/getRule": return ok(new JSONObject().fluentPut("rule", data.getString("rule")));
            case "mall/exchange/list": return ok(mall(a, ex.num("page")));
            case "mall/exchange/details": return mallItem(ex.str("exchange_id")) == null ? fail("商品不存在")
                    : ok(new JSONObject(mallItem(ex.str("exchange_id"))).fluentPut("status", status(a, mallItem(ex.str("exchange_id")))));
            case "mall/exchange/report": return exchange(ex, a);
            case "mall/exchange/records": return ok(page(a.exchanges, ex.num("page"), "exchange_data")
                    .fluentPut("title", "兑换记录").fluentPut("unit", "积分"));
            case "mall/exchange/detailed": return ok(page(a.integralLog, ex.num("page"), "exchange_data")
                    .fluentPut("title", "积分明细").fluentPut("unit", "积分").fluentPut("integral", a.integral));
            case "walk/getHomePageData": return ok(walk(a, ex.num("step")));
            case "walk/exchange": return walkExchange(a, ex.num("step"));
            case "walk/reportUserStep": return reportStep(a, ex.num("system_step"), ex.num("uptime"));
            case "walk/getUserStep": today(a); return ok(new JSONObject().fluentPut("step", a.steps));
            case "deal/getDrawMoney": return ok(drawMoney(a));
            case "deal/check": return dealCheck(a, ex.str("id"));
            case "deal/submit": return dealSubmit(ex, a);
            case "deal/history": return ok(page(a.deals, ex.num("page"), "list"));
            case "task/getHomePageData": return ok(taskHome(a));
            case "task/getCarousel": return ok(new JSONObject().fluentPut("display_content", str("task_title", ""))
                    .fluentPut("list", new JSONArray().fluentAddAll(banners())));
            case "task/getRecentReward": return ok(new JSONObject().fluentPut("list", new JSONArray().fluentAddAll(rewards)));
            case "task/signIn": return signIn(ex, a);
            case "task/getUserBalance": return ok(asset(a));
            case "task/getTaskById": return task(ex.str("task_id")) == null ? fail("任务不存在")
                    : ok(taskFor(a, task(ex.str("task_id"))));
            case "task/click": return ok(new JSONObject().fluentPut("reward", 0));
            case "task/completeReport":
            case "task/videoReport": return complete(ex, a, ex.str("task_id"));
            default: return null;
        }
    }

    // ---- the lucky wheel ----

    private JSONObject home(Account a) {
        JSONArray products = new JSONArray();
        for (JSONObject p : list("products")) {
            int stock = p.getIntValue("stock");
            products.add(new JSONObject(p).fluentPut("status", stock > 0 && given(p) >= stock ? 1 : 0));
        }
        return new JSONObject().fluentPut("product_data", products)
                .fluentPut("total_num", draws()).fluentPut("remain_num", draws() - used(a))
                .fluentPut("turntable_value", str("turntable_value", "抽奖"))
                .fluentPut("title", str("title", "幸运大转盘")).fluentPut("ad", data.getJSONObject("ad"))
                .fluentPut("fragment_data", data.getJSONArray("fragments"));
    }

    private Exchange.Reply rotate(Exchange ex, Account a) {
        if (used(a) >= draws()) return fail("今日抽奖次数已用完");
        List<JSONObject> inStock = new ArrayList<>();
        for (JSONObject p : list("products")) {
            int stock = p.getIntValue("stock");
            if (stock <= 0 || given(p) < stock) inStock.add(p);
        }
        if (inStock.isEmpty()) return fail("奖品已抽完");
        JSONObject p = inStock.get(drawSeq++ % inStock.size());
        a.drawsUsed++;
        given.merge(p.getString("product_id"), 1, Integer::sum);
        String uuid = "d" + drawSeq;
        String desc = award(a, p, 1);
        JSONObject prize = new JSONObject(p).fluentPut("order_id", uuid).fluentPut("num", 1)
                .fluentPut("status", p.getIntValue("type") == 4 ? 0 : 1).fluentPut("reward_desc", desc)
                .fluentPut("create_time", now());
        a.prizes.add(0, prize);
        draws.put(uuid, prize);
        notices.add(0, new JSONObject().fluentPut("desc", "用户" + tail(ex.str("vuid")) + "抽中了" + p.getString("name"))
                .fluentPut("create_time", now()));
        return ok(new JSONObject(p).fluentPut("uuid", uuid).fluentPut("multiple", 2).fluentPut("title", "恭喜")
                .fluentPut("tip", desc).fluentPut("reward_desc", desc));
    }

    /** Doubles the points or coins of a draw, once (after the video the dialog offers). */
    private Exchange.Reply multiple(Exchange ex, Account a) {
        JSONObject prize = draws.get(ex.str("uuid"));
        if (prize == null || !a.prizes.contains(prize) || prize.getBooleanValue("doubled")) return fail("已领取");
        prize.put("doubled", true);
        return ok(new JSONObject().fluentPut("tip", award(a, prize, 1)));
    }

    private String award(Account a, JSONObject p, int times) {
        int value = p.getIntValue("value") * times;
        switch (p.getIntValue("type")) {
            case 1:
                a.integral += value;
                a.totalIntegral += value;
                a.integralLog.add(0, new JSONObject().fluentPut("name", "抽奖获得").fluentPut("integral", "+" + value)
                        .fluentPut("create_time", now()));
                return "获得" + value + "积分";
            case 3:
                a.balance += value;
                return "获得" + value + "金币";
            default:
                return "获得" + p.getString("name");
        }
    }

    private JSONObject userInfo(Account a) {
        return new JSONObject().fluentPut("type", 0).fluentPut("balance", a.balance).fluentPut("rate", rate())
                .fluentPut("integral", a.integral).fluentPut("total_integral", a.totalIntegral)
                .fluentPut("titles", new JSONArray().fluentAdd("我的奖品").fluentAdd("我的积分"));
    }

    // ---- the points mall ----

    private JSONObject mall(Account a, int page) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject m : list("mall")) {
            items.add(new JSONObject(m).fluentPut("status", status(a, m)));
        }
        return page(items, page, "mall_data").fluentPut("title", "积分商城").fluentPut("unit", "积分")
                .fluentPut("integral", String.valueOf(a.integral));
    }

    private Exchange.Reply exchange(Exchange ex, Account a) {
        JSONObject m = mallItem(ex.str("exchange_id"));
        if (m == null) return fail("商品不存在");
        if (soldOut(m)) return fail("商品已兑完");
        int price = m.getIntValue("integral");
        if (a.integral < price) return fail("积分不足");
        a.integral -= price;
        given.merge("mall:" + m.getString("exchange_id"), 1, Integer::sum);
        String code = String.format("YD%06d", ++exchangeSeq);
        a.exchanges.add(0, new JSONObject(m).fluentPut("create_time", now()).fluentPut("exchange_code", code)
                .fluentPut("effective_time", LocalDateTime.now().plusDays(30).format(TIME)));
        a.integralLog.add(0, new JSONObject().fluentPut("name", "兑换" + m.getString("name"))
                .fluentPut("integral", "-" + price).fluentPut("create_time", now()));
        return ok(new JSONObject().fluentPut("tip", "兑换成功").fluentPut("exchange_code", code)
                .fluentPut("url", m.getString("landing_url")));
    }

    /** 0 not enough points, 1 can be exchanged, 2 none left. */
    private int status(Account a, JSONObject m) {
        return soldOut(m) ? 2 : a.integral >= m.getIntValue("integral") ? 1 : 0;
    }

    private boolean soldOut(JSONObject m) {
        int stock = m.getIntValue("stock");
        return stock > 0 && given.getOrDefault("mall:" + m.getString("exchange_id"), 0) >= stock;
    }

    private JSONObject mallItem(String id) {
        for (JSONObject m : list("mall")) {
            if (m.getString("exchange_id").equals(id)) return m;
        }
        return null;
    }

    // ---- walk-to-earn ----

    private JSONObject walk(Account a, int step) {
        today(a);
        a.steps = Math.max(a.steps, step);
        int counted = Math.min(a.steps, walkRule("max_step", 10000));
        int coins = (counted - a.stepsExchanged) / walkRule("steps_per_coin", 10);
        return new JSONObject().fluentPut("balance", a.balance).fluentPut("max_step", walkRule("max_step", 10000))
                .fluentPut("min_step", walkRule("min_step", 100)).fluentPut("step", a.steps)
                .fluentPut("desc", "兑换" + coins + "金币").fluentPut("rule", "每" + walkRule("steps_per_coin", 10) + "步兑换1金币")
                .fluentPut("today", new JSONObject().fluentPut("mileage", String.format("%.2f", a.steps * 0.0007))
                        .fluentPut("time", String.valueOf(a.steps / 100)).fluentPut("calorie", String.valueOf(a.steps / 25)));
    }

    private Exchange.Reply walkExchange(Account a, int step) {
        today(a);
        a.steps = Math.max(a.steps, step);
        int open = Math.min(a.steps, walkRule("max_step", 10000)) - a.stepsExchanged;
        if (open < walkRule("min_step", 100)) {
            return ok(new JSONObject().fluentPut("reward", 0).fluentPut("tip", "步数不足" + walkRule("min_step", 100) + "步，多走走再来吧"));
        }
        int coins = open / walkRule("steps_per_coin", 10);
        a.stepsExchanged += coins * walkRule("steps_per_coin", 10);
        a.balance += coins;
        // the reward block the app reads (multiple, reward, uuid): 1 times, no doubling offered
        return ok(new JSONObject().fluentPut("reward", coins).fluentPut("multiple", 1).fluentPut("uuid", "")
                .fluentPut("tip", "获得" + coins + "金币"));
    }

    /**
     * The phone's step sensor counts since boot: today's steps grow by the difference to the last
     * reading, or by the whole reading after a reboot (a smaller reading or uptime).
     */
    private Exchange.Reply reportStep(Account a, int systemStep, int uptime) {
        today(a);
        if (a.lastSystemStep >= 0) {
            boolean reboot = systemStep < a.lastSystemStep || uptime < a.lastUptime;
            a.steps += reboot ? systemStep : systemStep - a.lastSystemStep;
        }
        a.lastSystemStep = systemStep;
        a.lastUptime = uptime;
        return ok(new JSONObject().fluentPut("step", a.steps));
    }

    private void today(Account a) {
        if (!LocalDate.now().equals(a.stepDay)) {
            a.stepDay = LocalDate.now();
            a.steps = 0;
            a.stepsExchanged = 0;
        }
    }

    private int walkRule(String key, int def) {
        JSONObject walk = data.getJSONObject("walk");
        return walk == null || !walk.containsKey(key) ? def : walk.getIntValue(key);
    }

    // ---- withdrawals ----

    private JSONObject drawMoney(Account a) {
        JSONArray ways = new JSONArray();
        JSONArray offered = data.containsKey("ways") ? data.getJSONArray("ways") : new JSONArray().fluentAdd(2).fluentAdd(1);
        for (Object id : offered) ways.add(new JSONObject().fluentPut("id", id));
        return new JSONObject().fluentPut("rule", "余额" + a.balance + "金币").fluentPut("ways", ways)
                .fluentPut("draw_moneys", new JSONArray().fluentAdd(new JSONObject().fluentPut("title", "提现金额")
                        .fluentPut("list", new JSONArray().fluentAddAll(list("draw_moneys")))));
    }

    private Exchange.Reply dealCheck(Account a, String id) {
        JSONObject amount = amount(id);
        if (amount == null) return fail("请选择提现金额");
        if (a.balance < amount.getIntValue("gold_num")) return fail("金币不足");
        return ok(new JSONObject());
    }

    private Exchange.Reply dealSubmit(Exchange ex, Account a) {
        Exchange.Reply check = dealCheck(a, ex.str("id"));
        if (check.status != 200 || !new String(check.body).contains("\"code\":200")) return check;
        int way = ex.num("pay_way");
        if (way == 2 && (ex.str("account").trim().isEmpty() || ex.str("name").trim().isEmpty())) return fail("请填写支付宝账号");
        JSONObject amount = amount(ex.str("id"));
        a.balance -= amount.getIntValue("gold_num");
        a.deals.add(0, new JSONObject().fluentPut("title", way == 2 ? "支付宝提现" : "微信提现").fluentPut("money", amount.getString("num"))
                .fluentPut("status", "审核中").fluentPut("create_time", now()));
        return ok(new JSONObject().fluentPut("tip", "提现" + amount.getString("num") + "元申请已提交"));
    }

    private JSONObject amount(String id) {
        for (JSONObject m : list("draw_moneys")) {
            if (m.getString("id").equals(id)) return m;
        }
        return null;
    }

    // ---- the task hall ----

    /** The hall's rows: head of the type (1 bus, 2 cash, 3 phone credit), sign-in, time reward, icon tasks, the team. */
    private JSONObject taskHome(Account a) {
        JSONArray tasks = new JSONArray();
        JSONArray icons = new JSONArray();
        for (JSONObject t : list("tasks")) (t.getIntValue("is_icon") == 1 ? icons : tasks).add(taskFor(a, t));
        boolean signed = LocalDate.now().equals(a.signDay);
        return new JSONObject().fluentPut("type", data.containsKey("type") ? data.getIntValue("type") : 2)
                .fluentPut("rate", rate()).fluentPut("asset", asset(a))
                .fluentPut("sign_in", new JSONObject().fluentPut("type", 1).fluentPut("check_in_days", a.checkInDays)
                        .fluentPut("check_in_today", signed ? 1 : 0).fluentPut("day_rewards", signRewards()))
                .fluentPut("time_reward", new JSONObject().fluentPut("time", 3600000)).fluentPut("icon_tasks", icons)
                .fluentPut("task_teams", new JSONArray().fluentAdd(new JSONObject().fluentPut("name", "日常任务").fluentPut("tasks", tasks)));
    }

    private Exchange.Reply signIn(Exchange ex, Account a) {
        if (LocalDate.now().equals(a.signDay)) return fail("今日已签到");
        a.signDay = LocalDate.now();
        int reward = signRewards().getIntValue(a.checkInDays % signRewards().size());
        a.checkInDays = a.checkInDays % signRewards().size() + 1;
        a.balance += reward;
        rewards.add(0, new JSONObject().fluentPut("content", "用户" + tail(ex.str("vuid")) + "签到获得" + reward + "金币"));
        return ok(new JSONObject().fluentPut("reward", reward).fluentPut("tip", "签到获得" + reward + "金币"));
    }

    private JSONArray signRewards() {
        return data.containsKey("sign_rewards") ? data.getJSONArray("sign_rewards")
                : new JSONArray().fluentAdd(10).fluentAdd(20).fluentAdd(30).fluentAdd(40).fluentAdd(50).fluentAdd(60).fluentAdd(100);
    }

    /** The carousel: the tasks that have a banner image. */
    private List<JSONObject> banners() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : list("tasks")) {
            if (t.containsKey("banner_url")) out.add(t);
        }
        return out;
    }

    private JSONObject taskFor(Account a, JSONObject t) {
        return new JSONObject(t).fluentPut("completion_num", a.completions.getOrDefault(t.getString("id"), 0));
    }

    private Exchange.Reply complete(Exchange ex, Account a, String taskId) {
        JSONObject t = task(taskId);
        if (t == null) return fail("任务不存在");
        int done = a.completions.getOrDefault(taskId, 0);
        if (done >= Math.max(1, t.getIntValue("max_completion_num"))) {
            return ok(new JSONObject().fluentPut("reward", 0).fluentPut("tip", "任务已完成"));
        }
        a.completions.put(taskId, done + 1);
        a.balance += t.getIntValue("reward");
        rewards.add(0, new JSONObject().fluentPut("content", "用户" + tail(ex.str("vuid")) + "完成" + t.getString("name")
                + "，获得" + t.getIntValue("reward") + "金币"));
        return ok(new JSONObject().fluentPut("reward", t.getIntValue("reward")).fluentPut("tip", "获得" + t.getIntValue("reward") + "金币"));
    }

    private JSONObject task(String id) {
        for (JSONObject t : list("tasks")) {
            if (t.getString("id").equals(id)) return t;
        }
        return null;
    }

    private JSONObject asset(Account a) {
        return new JSONObject().fluentPut("balance", String.valueOf(a.balance));
    }

    // ---- helpers ----

    private int draws() {
        return data.containsKey("draws") ? data.getIntValue("draws") : 5;
    }

    private int used(Account a) {
        if (!LocalDate.now().equals(a.drawDay)) {
            a.drawDay = LocalDate.now();
            a.drawsUsed = 0;
        }
        return a.drawsUsed;
    }

    private int given(JSONObject product) {
        return given.getOrDefault(product.getString("product_id"), 0);
    }

    private int rate() {
        return data.containsKey("rate") ? data.getIntValue("rate") : 10000;
    }

    private String str(String key, String def) {
        String v = data.getString(key);
        return v == null ? def : v;
    }

    private List<JSONObject> list(String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray array = data.getJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) out.add(array.getJSONObject(i));
        }
        return out;
    }

    /** One page (1-based; 0 is read as 1) of a list under the given key, with has_more. */
    private static JSONObject page(List<JSONObject> all, int page, String key) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE);
        int to = Math.min(all.size(), from + PAGE);
        JSONArray items = new JSONArray();
        if (from < to) items.addAll(all.subList(from, to));
        return new JSONObject().fluentPut(key, items).fluentPut("has_more", to < all.size());
    }

    private static String tail(String vuid) {
        return vuid.length() > 4 ? "***" + vuid.substring(vuid.length() - 4) : vuid;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Exchange.Reply ok(JSONObject body) {
        return Exchange.Reply.json(new JSONObject().fluentPut("code", 200).fluentPut("msg", "").fluentPut("data", body));
    }

    private static Exchange.Reply fail(String msg) {
        return Exchange.Reply.json(new JSONObject().fluentPut("code", 201).fluentPut("msg", msg));
    }
}
