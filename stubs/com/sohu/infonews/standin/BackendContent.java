// Stand-in for the app's backend (part of Backend): channels, feed pages per channel, article
// detail, search and hot words, comments and replies with their counts, likes, emotions and play
// counts, and favourites per user, all over the channels and articles of the data file.
package com.sohu.infonews.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class BackendContent {
    /** The app's own scene names: video tab and video page, related articles, ad after the article. */
    private static final String SPM_VIDEO = "smzx.video";
    private static final String SPM_REFER = "smzx.content.fd";
    private static final int PAGE_SIZE = 10;
    /** The content types of the older item shape that an article's "kind" names: picture group, summary, outside link, guess. */
    private static final Map<String, Integer> KINDS = new HashMap<>();

    static {
        KINDS.put("pictures", 2);
        KINDS.put("summary", 6);
        KINDS.put("url", 5);
        KINDS.put("guess", 7);
    }

    /** One comment or reply. */
    static final class Comment {
        String id;
        String code;
        /** top-level comment this one belongs to, or null for a top-level comment */
        String rootId;
        /** comment or reply this one answers, or null */
        String parentId;
        String userId;
        String userName;
        String avatar;
        String content;
        long date;
        final Set<String> likers = new LinkedHashSet<>();
    }

    private final Backend backend;
    private final List<JSONObject> channels = new ArrayList<>();
    private final Map<String, JSONObject> articles = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Set<String>> articleLikes = new HashMap<>();
    private final Map<String, JSONObject> emotions = new HashMap<>();
    private final Map<String, Integer> plays = new HashMap<>();
    private final Map<String, LinkedHashMap<String, Long>> collects = new HashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private final List<JSONObject> adSlots = new ArrayList<>();
    private int nextCommentId = 1;

    BackendContent(Backend backend) {
        this.backend = backend;
        JSONArray c = backend.data.getJSONArray("channels");
        if (c != null) {
            for (int i = 0; i < c.size(); i++) channels.add(c.getJSONObject(i));
        }
        JSONArray a = backend.data.getJSONArray("articles");
        if (a != null) {
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < a.size(); i++) list.add(a.getJSONObject(i));
            // newest first, the order of every feed
            list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("publishTime")).reversed());
            for (JSONObject o : list) articles.put(o.getString("code"), o);
        }
        JSONArray slots = backend.data.getJSONArray("adSlots");
        for (int i = 0; slots != null && i < slots.size(); i++) adSlots.add(slots.getJSONObject(i));
        backend.route("channels", this::channels);
        backend.route("feeds", this::feeds);
        backend.route("content/detail", this::detail);
        backend.route("search/v1/content", this::search);
        backend.route("config/hotwords/get", this::hotwords);
        backend.route("engine/recommend", ex -> engine(ex, null));
        backend.route("engine/channelrec", ex -> engine(ex, channelByIndex(ex.num("channelid"))));
        backend.route("engine/collect", ex -> backend.ok(null));
        backend.route("topic/getPopularity", this::popularity);
        backend.route("topic/emotion", this::emotion);
        backend.route("video/play", this::play);
        backend.route("video/getPlayCount", ex -> backend.ok(String.valueOf(playCount(ex.str("topicId")))));
        backend.route("comment/publish", this::publish);
        backend.route("comment/queryComments", this::queryComments);
        backend.route("comment/queryReplyComments", this::queryReplies);
        backend.route("comment/statistics", this::statistics);
        backend.route("comment/like", this::like);
        backend.route("comment/list", this::oldComments);
        backend.route("comment/replyList", this::oldReplies);
        backend.route("comment/getCommentDetail", this::oldCommentDetail);
        backend.route("commentUser/post", ex -> oldPost(ex, false));
        backend.route("commentUser/reply/post", ex -> oldPost(ex, true));
        backend.route("commentUser/digg", this::oldDigg);
        backend.route("collect/collect", this::collect);
        backend.route("collect/status", this::collectStatus);
        backend.route("collect/mine", this::collectList);
    }

    // ---- articles in the app's shapes ----

    JSONObject article(String code) {
        return code == null ? null : articles.get(code);
    }

    int articleCount() {
        return articles.size();
    }

    private static List<String> images(JSONObject a) {
        List<String> list = new ArrayList<>();
        JSONArray images = a.getJSONArray("images");
        if (images != null) {
            for (int i = 0; i < images.size(); i++) list.add(images.getString(i));
        }
        return list;
    }

    private static String cover(JSONObject a) {
        String cover = a.getString("cover");
        if (cover == null && !images(a).isEmpty()) cover = images(a).get(0);
        return cover == null ? "" : cover;
    }

    /** Display, content and open types of the feed templates the app draws. */
    private static int[] types(JSONObject a) {
        boolean h5 = a.getString("content") == null && a.getString("url") != null;
        int open = h5 ? 102 : 100;
        if (a.getJSONObject("video") != null) return new int[]{7, 4, 101};
        if (images(a).size() >= 3) return new int[]{4, 3, open};
        if (!cover(a).isEmpty()) return new int[]{6, 2, open};
        return new int[]{2, 1, open};
    }

    private JSONObject author(JSONObject a) {
        String name = a.getString("author");
        JSONObject o = new JSONObject();
        o.put("id", name == null ? "" : "author" + Math.abs(name.hashCode()));
        o.put("username", name == null ? "" : name);
        o.put("avatarUrl", a.getString("authorAvatar") == null ? "" : a.getString("authorAvatar"));
        return o;
    }

    private JSONArray imageBeans(JSONObject a) {
        JSONArray list = new JSONArray();
        for (String url : images(a)) {
            JSONObject o = new JSONObject();
            o.put("url", url);
            list.add(o);
        }
        return list;
    }

    private JSONObject video(JSONObject a) {
        JSONObject v = a.getJSONObject("video");
        if (v == null) return null;
        JSONObject o = new JSONObject();
        o.putAll(v);
        o.put("id", a.getString("code"));
        return o;
    }

    private String shareUrl(Exchange ex, JSONObject a) {
        String url = a.getString("url");
        return url != null ? url : "http://" + ex.host + "/a/" + a.getString("code");
    }

    private JSONObject shareInfo(Exchange ex, JSONObject a) {
        JSONObject o = new JSONObject();
        o.put("url", shareUrl(ex, a));
        o.put("title", a.getString("title"));
        o.put("description", a.getString("brief") == null ? "" : a.getString("brief"));
        o.put("imageUrl", cover(a));
        return o;
    }

    /** The ArticleBean a feed item carries as its content string. */
    private JSONObject articleBean(Exchange ex, JSONObject a) {
        JSONObject o = new JSONObject();
        o.put("code", a.getString("code"));
        o.put("id", a.getString("code"));
        o.put("title", a.getString("title"));
        o.put("url", a.getString("url") == null ? "" : a.getString("url"));
        // the page an H5 item opens
        o.put("originalSource", a.getString("url") == null ? "" : a.getString("url"));
        o.put("cover", cover(a));
        o.put("brief", a.getString("brief") == null ? "" : a.getString("brief"));
        o.put("publishTime", a.getLongValue("publishTime"));
        o.put("authorInfo", author(a));
        o.put("videoInfo", video(a));
        o.put("shareInfo", shareInfo(ex, a));
        o.put("images", imageBeans(a));
        return o;
    }

    JSONObject resource(Exchange ex, JSONObject a, String spm) {
        int[] t = types(a);
        JSONObject o = new JSONObject();
        o.put("code", a.getString("code"));
        o.put("resourceType", 1);
        o.put("contentType", t[1]);
        o.put("openType", t[2]);
        o.put("displayType", spm != null && spm.startsWith(SPM_VIDEO) ? 8 : t[0]);
        o.put("displayAction", 0);
        o.put("spm", spm == null ? "" : spm);
        o.put("scm", a.getString("channel") == null ? "" : a.getString("channel"));
        JSONObject contentData = new JSONObject();
        contentData.put("content", JSON.toJSONString(articleBean(ex, a)));
        o.put("contentData", contentData);
        return o;
    }

    /** The older article item (ArticleItemBean) of the engine, search and guess answers. */
    JSONObject articleItem(Exchange ex, JSONObject a) {
        JSONObject o = new JSONObject();
        String code = a.getString("code");
        o.put("newsId", code);
        o.put("title", a.getString("title"));
        o.put("abs", a.getString("brief") == null ? "" : a.getString("brief"));
        o.put("articleUrl", shareUrl(ex, a));
        o.put("mediaName", a.getString("author") == null ? "" : a.getString("author"));
        o.put("createTime", a.getLongValue("publishTime") / 1000);
        JSONArray pics = new JSONArray();
        for (String url : images(a).isEmpty() && !cover(a).isEmpty() ? java.util.Collections.singletonList(cover(a)) : images(a)) {
            JSONObject p = new JSONObject();
            p.put("url", url);
            pics.add(p);
        }
        o.put("pics", pics);
        o.put("picNum", pics.size());
        JSONObject v = a.getJSONObject("video");
        if (v != null) {
            JSONObject vs = new JSONObject();
            vs.put("url", v.getString("url"));
            vs.put("duration", v.getIntValue("duration"));
            JSONArray videos = new JSONArray();
            videos.add(vs);
            o.put("videos", videos);
        }
        o.put("contentType", KINDS.containsKey(a.getString("kind")) ? KINDS.get(a.getString("kind"))
                : v != null ? 5 : images(a).size() >= 3 ? 17 : 1);
        JSONObject guess = "guess".equals(a.getString("kind")) ? backend.guess.guess(a.getString("guess")) : null;
        if (guess != null) o.put("articleUrl", BackendGuess.detailUrl(ex, guess));
        o.put("template", pics.size() >= 3 ? 3 : pics.size());
        o.put("commentNum", commentCount(code));
        o.put("playCount", playCount(code));
        return o;
    }

    // ---- channels and feeds ----

    private JSONObject channels(Exchange ex) {
        JSONArray content = new JSONArray();
        int mine = 0;
        int more = 0;
        for (JSONObject c : channels) {
            boolean isMine = !Boolean.FALSE.equals(c.getBoolean("mine"));
            JSONObject o = new JSONObject();
            o.put("defSpm", c.getString("spm"));
            o.put("recSpm", c.getString("recSpm") == null ? c.getString("spm") : c.getString("recSpm"));
            o.put("name", c.getString("name"));
            o.put("type", isMine ? 0 : 1);
            o.put("range", isMine ? mine++ : more++);
            content.add(o);
        }
        JSONObject data = new JSONObject();
        data.put("content", content);
        data.put("spm", "smzx.home.nav");
        data.put("timeStamp", String.valueOf(backend.now()));
        return backend.ok(data);
    }

    private JSONObject channelBySpm(String spm) {
        for (JSONObject c : channels) {
            if (spm.equals(c.getString("spm")) || spm.equals(c.getString("recSpm"))) return c;
        }
        return null;
    }

    private JSONObject channelByIndex(int index) {
        return index >= 1 && index <= channels.size() ? channels.get(index - 1) : null;
    }

    int channelIndex(String spm) {
        for (int i = 0; i < channels.size(); i++) {
            if (spm != null && (spm.equals(channels.get(i).getString("spm")) || spm.equals(channels.get(i).getString("recSpm")))) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The articles a channel lists: its own, or all of them for an "all" channel. */
    private List<JSONObject> channelArticles(JSONObject channel) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : articles.values()) {
            if (channel == null || Boolean.TRUE.equals(channel.getBoolean("all"))
                    || channel.getString("spm").equals(a.getString("channel"))
                    || (channel.getString("recSpm") != null && channel.getString("recSpm").equals(a.getString("channel")))) {
                list.add(a);
            }
        }
        return list;
    }

    /** The articles of a feed scene: a channel, the video tab or the articles related to one. */
    private List<JSONObject> scene(String spm, JSONObject ext) {
        if (spm.startsWith(SPM_VIDEO)) {
            // the videos, but the one the video page opened with
            String shown = ext == null ? null : ext.getString("articleCode");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : articles.values()) {
                if (a.getJSONObject("video") != null && !a.getString("code").equals(shown)) list.add(a);
            }
            return list;
        }
        if (spm.equals(SPM_REFER)) {
            JSONObject source = article(ext == null ? null : ext.getString("articleCode"));
            List<JSONObject> list = new ArrayList<>();
            if (source != null) {
                for (JSONObject a : articles.values()) {
                    if (a != source && String.valueOf(a.getString("channel")).equals(String.valueOf(source.getString("channel")))) {
                        list.add(a);
                    }
                }
            }
            return list;
        }
        JSONObject channel = channelBySpm(spm);
        return channel == null ? new ArrayList<>() : channelArticles(channel);
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private JSONObject feeds(Exchange ex) {
        JSONArray params = ex.params.getJSONArray("sceneParam");
        JSONObject scene = params == null || params.isEmpty() ? new JSONObject() : params.getJSONObject(0);
        String spm = scene.getString("spm") == null ? "" : scene.getString("spm");
        int size = scene.getIntValue("size") > 0 ? scene.getIntValue("size") : PAGE_SIZE;
        JSONArray resources = new JSONArray();
        for (JSONObject a : page(scene(spm, scene.getJSONObject("ext")), scene.getIntValue("page"), size)) {
            resources.add(resource(ex, a, spm));
        }
        // the channel's ad slots at their places of each page: the ad the SDK is handed to fill
        for (JSONObject slot : adSlots) {
            if (slot.getString("channel") != null && !slot.getString("channel").equals(spm)) continue;
            JSONObject o = new JSONObject();
            o.put("code", slot.getString("code") == null ? "ad" + adSlots.indexOf(slot) : slot.getString("code"));
            o.put("resourceType", 3);
            o.put("spm", spm);
            o.put("scm", spm);
            JSONObject contentData = new JSONObject();
            contentData.put("content", JSON.toJSONString(slot.getJSONObject("ad")));
            o.put("contentData", contentData);
            resources.add(Math.min(resources.size(), Math.max(0, slot.getIntValue("position"))), o);
        }
        JSONObject data = new JSONObject();
        data.put("resources", resources);
        data.put("timeStamp", String.valueOf(backend.now()));
        return backend.ok(data);
    }

    private JSONObject detail(Exchange ex) {
        JSONObject a = article(ex.str("articleCode"));
        if (a == null) return backend.fail(Backend.FAILED, "文章不存在");
        JSONObject o = new JSONObject();
        String code = a.getString("code");
        o.put("id", code);
        o.put("code", code);
        o.put("title", a.getString("title"));
        o.put("brief", a.getString("brief") == null ? "" : a.getString("brief"));
        o.put("content", a.getString("content") == null ? "" : a.getString("content"));
        o.put("type", types(a)[1]);
        o.put("url", a.getString("url") == null ? "" : a.getString("url"));
        o.put("channelId", channelIndex(a.getString("channel")));
        o.put("publishTime", a.getLongValue("publishTime"));
        o.put("keywords", a.getJSONArray("keywords") == null ? new JSONArray() : a.getJSONArray("keywords"));
        o.put("authorInfo", author(a));
        o.put("images", imageBeans(a));
        o.put("videoInfo", video(a));
        o.put("cover", cover(a));
        o.put("shareInfo", shareInfo(ex, a));
        return backend.ok(o);
    }

    /** The page the share link of an article opens: its title and body. */
    Exchange.Reply sharePage(String code) {
        JSONObject a = article(code);
        if (a == null) return Exchange.Reply.text(404, "no article " + code);
        String html = "<html><head><meta charset=\"utf-8\"><title>" + a.getString("title") + "</title></head><body><h1>"
                + a.getString("title") + "</h1>" + (a.getString("content") == null ? "" : a.getString("content")) + "</body></html>";
        return new Exchange.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** An article's detail as the CDN gives it (the summary page reads it whole), error code 3 when there is none. */
    Exchange.Reply cdnDetail(String code) {
        JSONObject a = article(code);
        JSONObject o = new JSONObject();
        o.put("error_code", a == null ? 3 : 0);
        if (a != null) {
            o.put("title", a.getString("title"));
            o.put("description", a.getString("brief") == null ? "" : a.getString("brief"));
            o.put("content", a.getString("content") == null ? "" : a.getString("content"));
            o.put("publish_time", a.getLongValue("publishTime") / 1000);
        }
        return Exchange.Reply.json(o);
    }

    private JSONObject engine(Exchange ex, JSONObject channel) {
        List<JSONObject> list = channelArticles(channel);
        int count = ex.num("count") > 0 ? ex.num("count") : PAGE_SIZE;
        JSONArray items = new JSONArray();
        for (JSONObject a : page(list, ex.num("page"), count)) items.add(articleItem(ex, a));
        JSONObject o = backend.ok(null);
        o.put("articles", items);
        o.put("totalNum", items.size());
        return o;
    }

    // ---- search ----

    private JSONObject search(Exchange ex) {
        String keyword = ex.str("keyword").trim();
        String key = keyword.toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        if (!key.isEmpty()) {
            searches.put(keyword, searches.getOrDefault(keyword, 0) + 1);
            for (JSONObject a : articles.values()) {
                String text = (a.getString("title") + " " + a.getString("brief") + " " + a.getString("content")
                        + " " + a.getString("keywords")).toLowerCase(Locale.ROOT);
                if (text.contains(key)) found.add(a);
            }
        }
        int offset = Math.max(0, ex.num("offset"));
        int limit = ex.num("limit") > 0 ? ex.num("limit") : PAGE_SIZE;
        JSONArray items = new JSONArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) items.add(articleItem(ex, found.get(i)));
        JSONObject o = new JSONObject();
        o.put("errorCode", 0);
        o.put("message", "success");
        o.put("totalNum", found.size());
        o.put("totalCount", found.size());
        o.put("hasMore", offset + limit < found.size() ? 1 : 0);
        o.put("offset", offset + items.size());
        o.put("searchInfo", keyword);
        o.put("Articles", items);
        return o;
    }

    /** The words searched most, then the settings' words: the search page's hot words. */
    private JSONObject hotwords(Exchange ex) {
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(searches.entrySet());
        ranked.sort((x, y) -> y.getValue() - x.getValue());
        JSONArray words = new JSONArray();
        for (Map.Entry<String, Integer> e : ranked) {
            if (words.size() < PAGE_SIZE) words.add(e.getKey());
        }
        JSONObject configured = backend.setting("config/hotwords/get");
        JSONArray extra = configured.getJSONArray("hotWords");
        for (int i = 0; extra != null && i < extra.size() && words.size() < PAGE_SIZE; i++) {
            if (!words.contains(extra.get(i))) words.add(extra.get(i));
        }
        JSONObject o = new JSONObject();
        o.put("hotWords", words);
        o.put("realTimeHotListUrl", configured.getString("realTimeHotListUrl"));
        return backend.ok(o);
    }

    // ---- counts, emotions and plays ----

    int commentCount(String code) {
        int n = 0;
        for (Comment c : comments) {
            if (c.code.equals(code)) n++;
        }
        return n;
    }

    int playCount(String code) {
        return plays.getOrDefault(code, 0);
    }

    private JSONObject play(Exchange ex) {
        String code = ex.str("topicId");
        plays.put(code, playCount(code) + 1);
        return backend.ok(String.valueOf(playCount(code)));
    }

    private JSONObject emotions(String code) {
        JSONObject e = emotions.get(code);
        if (e == null) {
            e = new JSONObject();
            emotions.put(code, e);
        }
        return e;
    }

    /** An emotion on an article: the new one counts up, the one it replaces counts down. */
    private JSONObject emotion(Exchange ex) {
        JSONObject e = emotions(ex.str("topicId"));
        String added = String.valueOf(ex.num("newEmotionType"));
        e.put(added, e.getIntValue(added) + 1);
        if (ex.params.containsKey("changedEmotionType") && ex.num("changedEmotionType") > 0) {
            String removed = String.valueOf(ex.num("changedEmotionType"));
            e.put(removed, Math.max(0, e.getIntValue(removed) - 1));
        }
        return backend.ok(null);
    }

    /** Counts of an article: comments, likes and each emotion (1 like ... 7 angry, in field order). */
    private JSONObject popularity(Exchange ex) {
        String code = ex.str("topicId");
        JSONObject e = emotions(code);
        String[] names = {"likeCount", "laughCount", "surpriseCount", "sadCount", "angryCount", "praiseCount", "amazingCount"};
        JSONObject o = new JSONObject();
        for (int i = 0; i < names.length; i++) o.put(names[i], String.valueOf(e.getIntValue(String.valueOf(i + 1))));
        o.put("commentCount", String.valueOf(commentCount(code)));
        o.put("banComment", "0");
        return backend.ok(o);
    }

    // ---- comments ----

    private Comment comment(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    private Comment add(Backend.Account user, String code, String content, Comment parent) {
        Comment c = new Comment();
        c.id = String.valueOf(nextCommentId++);
        c.code = code;
        c.parentId = parent == null ? null : parent.id;
        c.rootId = parent == null ? null : parent.rootId == null ? parent.id : parent.rootId;
        c.userId = user.id;
        c.userName = user.nick;
        c.avatar = user.avatar;
        c.content = content;
        c.date = backend.now();
        comments.add(c);
        return c;
    }

    private List<Comment> replies(Comment root) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (root.id.equals(c.rootId)) list.add(c);
        }
        return list;
    }

    private List<Comment> topLevel(String code, boolean hot) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.code.equals(code) && c.rootId == null) list.add(c);
        }
        // newest first; "hot" puts the most liked first, newest among equals
        list.sort((x, y) -> Long.compare(y.date, x.date) != 0 ? Long.compare(y.date, x.date)
                : Integer.compare(Integer.parseInt(y.id), Integer.parseInt(x.id)));
        if (hot) list.sort((x, y) -> y.likers.size() - x.likers.size());
        return list;
    }

    /** A comment as ArticleCommentItemBean, for the account that asks. */
    private JSONObject item(Comment c, Backend.Account viewer, int replies) {
        JSONObject o = new JSONObject();
        o.put("id", c.id);
        o.put("topicId", c.code);
        o.put("replyId", c.parentId);
        o.put("date", c.date);
        o.put("userId", c.userId);
        o.put("userName", c.userName);
        o.put("avatar", c.avatar);
        o.put("content", c.content);
        o.put("likeCount", c.likers.size());
        o.put("isLiked", viewer != null && c.likers.contains(viewer.id));
        o.put("displayStatus", 0);
        Comment parent = c.parentId == null ? null : comment(c.parentId);
        if (parent != null && c.rootId != null && !parent.id.equals(c.rootId)) {
            o.put("parentUserName", parent.userName);
        }
        if (c.rootId == null) {
            List<Comment> all = replies(c);
            o.put("replyCount", all.size());
            JSONArray shown = new JSONArray();
            for (int i = 0; i < all.size() && i < replies; i++) shown.add(item(all.get(i), viewer, 0));
            o.put("replyComments", shown);
            o.put("replyHasShownCount", shown.size());
            o.put("isShowReply", !shown.isEmpty());
        }
        return o;
    }

    private JSONObject commentPage(String code, List<Comment> list, Backend.Account viewer, int pageNo, int pageSize, int replies) {
        JSONObject o = new JSONObject();
        JSONArray items = new JSONArray();
        JSONObject users = new JSONObject();
        for (Comment c : page(list, pageNo, pageSize > 0 ? pageSize : PAGE_SIZE)) {
            JSONObject item = item(c, viewer, replies);
            item.put("pageNo", pageNo);
            items.add(item);
        }
        Set<String> people = new LinkedHashSet<>();
        for (Comment c : comments) {
            if (!c.code.equals(code)) continue;
            people.add(c.userId);
            JSONObject u = new JSONObject();
            u.put("userId", c.userId);
            u.put("userName", c.userName);
            u.put("avatar", c.avatar);
            users.put(c.userId, u);
        }
        o.put("comments", items);
        o.put("users", users);
        o.put("totalCount", commentCount(code));
        o.put("outerCmtSum", topLevel(code, false).size());
        o.put("participationSum", people.size());
        Set<String> likes = articleLikes.get(code);
        o.put("topicLikeCount", likes == null ? 0 : likes.size());
        o.put("isLiked", likes != null && viewer != null && likes.contains(viewer.id));
        return o;
    }

    private static String code(Exchange ex) {
        for (String key : new String[]{"sourceId", "code", "topicId"}) {
            if (!ex.str(key).isEmpty()) return ex.str(key);
        }
        return "";
    }

    private JSONObject publish(Exchange ex) {
        Backend.Account user = backend.member(ex);
        if (user == null) return backend.tokenExpired();
        String content = ex.str("content").trim();
        if (content.isEmpty()) return backend.fail(Backend.FAILED, "评论内容不能为空");
        String code = code(ex);
        Comment parent = ex.str("replyId").isEmpty() ? null : comment(ex.str("replyId"));
        if (article(code) == null && parent == null) return backend.fail(Backend.FAILED, "文章不存在");
        Comment c = add(user, parent != null ? parent.code : code, content, parent);
        backend.tasks.reported(user, "comment");
        return backend.ok(item(c, user, 0));
    }

    private JSONObject queryComments(Exchange ex) {
        String code = code(ex);
        return backend.ok(commentPage(code, topLevel(code, ex.num("type") == 0), backend.account(ex),
                ex.num("pageNo"), ex.num("pageSize"), ex.num("replyCount")));
    }

    private JSONObject queryReplies(Exchange ex) {
        Comment root = comment(ex.str("commentId"));
        if (root == null) return backend.fail(Backend.FAILED, "评论不存在");
        return backend.ok(commentPage(root.code, replies(root), backend.account(ex), ex.num("pageNo"), ex.num("pageSize"), 0));
    }

    private JSONObject statistics(Exchange ex) {
        String code = code(ex);
        Backend.Account viewer = backend.account(ex);
        Set<String> likes = articleLikes.get(code);
        JSONObject o = new JSONObject();
        o.put("likeCount", likes == null ? 0 : likes.size());
        o.put("commentCount", commentCount(code));
        o.put("liked", likes != null && viewer != null && likes.contains(viewer.id));
        return backend.ok(o);
    }

    /** A like or its withdrawal, on a comment (commentId) or on an article (code). */
    private JSONObject like(Exchange ex) {
        Backend.Account user = backend.account(ex);
        if (user == null) return backend.tokenExpired();
        boolean onComment = ex.params.containsKey("businessTypeCode") ? ex.num("businessTypeCode") == 0 : !ex.str("commentId").isEmpty();
        String commentId = !ex.str("commentId").isEmpty() ? ex.str("commentId") : onComment ? ex.str("businessId") : "";
        boolean like = ex.params.containsKey("like") ? ex.params.getBooleanValue("like")
                : ex.params.containsKey("isLike") ? ex.params.getBooleanValue("isLike") : ex.num("operationType") == 0;
        Set<String> likers;
        if (!commentId.isEmpty()) {
            Comment c = comment(commentId);
            if (c == null) return backend.fail(Backend.FAILED, "评论不存在");
            likers = c.likers;
        } else {
            String code = code(ex).isEmpty() ? ex.str("businessId") : code(ex);
            if (article(code) == null) return backend.fail(Backend.FAILED, "文章不存在");
            likers = articleLikes.computeIfAbsent(code, k -> new LinkedHashSet<>());
        }
        if (like) likers.add(user.id);
        else likers.remove(user.id);
        return backend.ok(null);
    }

    // ---- the older comment endpoints, over the same comments ----

    private JSONObject oldComment(Comment c, Backend.Account viewer) {
        JSONObject o = new JSONObject();
        o.put("commentId", c.id);
        o.put("content", c.content);
        o.put("userId", c.userId);
        o.put("userName", c.userName);
        o.put("pic", c.avatar);
        o.put("createTime", c.date);
        o.put("diggCount", c.likers.size());
        o.put("hasPraised", viewer != null && c.likers.contains(viewer.id));
        List<Comment> replies = replies(c);
        o.put("replyCount", replies.size());
        JSONArray list = new JSONArray();
        for (Comment r : replies) list.add(oldReply(r));
        o.put("replyList", list);
        return o;
    }

    private JSONObject oldReply(Comment r) {
        Comment target = comment(r.parentId);
        Comment root = comment(r.rootId);
        JSONObject o = new JSONObject();
        o.put("replyId", r.id);
        o.put("content", r.content);
        o.put("createTime", r.date);
        o.put("userId", r.userId);
        o.put("userName", r.userName);
        o.put("userPic", r.avatar);
        o.put("commentUserId", root == null ? "" : root.userId);
        o.put("commentUserName", root == null ? "" : root.userName);
        o.put("commentUserPic", root == null ? "" : root.avatar);
        if (target != null && target != root) {
            o.put("targetReplyId", target.id);
            o.put("targetUserId", target.userId);
            o.put("targetUserName", target.userName);
            o.put("targetUserPic", target.avatar);
        }
        return o;
    }

    private JSONObject oldComments(Exchange ex) {
        List<Comment> list = topLevel(ex.str("topicId"), false);
        Backend.Account viewer = backend.account(ex);
        int offset = Math.max(0, ex.num("offset"));
        int count = ex.num("count") > 0 ? ex.num("count") : PAGE_SIZE;
        JSONArray items = new JSONArray();
        for (int i = offset; i < list.size() && i < offset + count; i++) items.add(oldComment(list.get(i), viewer));
        return backend.ok(items);
    }

    private JSONObject oldReplies(Exchange ex) {
        Comment root = comment(ex.str("commentId"));
        JSONArray items = new JSONArray();
        if (root != null) {
            List<Comment> list = replies(root);
            int offset = Math.max(0, ex.num("offset"));
            int count = ex.num("count") > 0 ? ex.num("count") : PAGE_SIZE;
            for (int i = offset; i < list.size() && i < offset + count; i++) items.add(oldReply(list.get(i)));
        }
        return backend.ok(items);
    }

    private JSONObject oldCommentDetail(Exchange ex) {
        Comment c = comment(ex.str("commentId"));
        if (c == null) return backend.fail(Backend.FAILED, "评论不存在");
        JSONObject o = oldComment(c, backend.account(ex));
        o.remove("replyList");
        o.put("createTimeDiff", backend.now() - c.date);
        return backend.ok(o);
    }

    private JSONObject oldPost(Exchange ex, boolean reply) {
        Backend.Account user = backend.member(ex);
        if (user == null) return backend.tokenExpired();
        String content = ex.str("content").trim();
        if (content.isEmpty()) return backend.fail(Backend.FAILED, "评论内容不能为空");
        Comment parent = null;
        if (reply) {
            parent = comment(ex.str("targetReplyId").isEmpty() ? ex.str("commentId") : ex.str("targetReplyId"));
            if (parent == null) return backend.fail(Backend.FAILED, "评论不存在");
        } else if (article(ex.str("topicId")) == null) {
            return backend.fail(Backend.FAILED, "文章不存在");
        }
        Comment c = add(user, parent != null ? parent.code : ex.str("topicId"), content, parent);
        backend.tasks.reported(user, "comment");
        JSONObject o = new JSONObject();
        o.put("commentId", reply ? c.rootId : c.id);
        if (reply) o.put("replyId", c.id);
        return backend.ok(o);
    }

    private JSONObject oldDigg(Exchange ex) {
        Backend.Account user = backend.account(ex);
        Comment c = comment(ex.str("commentId"));
        if (user == null || c == null) return backend.fail(Backend.FAILED, "评论不存在");
        c.likers.add(user.id);
        return backend.ok(String.valueOf(c.likers.size()));
    }

    /** Comments and replies that answer the account's own: the messages it is notified of. */
    List<Comment> repliesTo(Backend.Account a) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            Comment parent = c.parentId == null ? null : comment(c.parentId);
            if (parent != null && parent.userId.equals(a.id) && !c.userId.equals(a.id)) list.add(c);
        }
        return list;
    }

    // ---- favourites ----

    private LinkedHashMap<String, Long> collectsOf(Backend.Account a) {
        return collects.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
    }

    private JSONObject collect(Exchange ex) {
        Backend.Account user = backend.account(ex);
        if (user == null) return backend.tokenExpired();
        String code = ex.str("contentCode");
        if (article(code) == null) return backend.fail(Backend.FAILED, "文章不存在");
        if (ex.num("collectStatus") == 1) collectsOf(user).put(code, backend.now());
        else collectsOf(user).remove(code);
        return backend.ok(null);
    }

    private JSONObject collectStatus(Exchange ex) {
        Backend.Account user = backend.account(ex);
        if (user == null) return backend.tokenExpired();
        JSONObject o = new JSONObject();
        o.put("collectStatus", collectsOf(user).containsKey(ex.str("contentCode")) ? 1 : 0);
        return backend.ok(o);
    }

    private JSONObject collectList(Exchange ex) {
        Backend.Account user = backend.account(ex);
        if (user == null) return backend.tokenExpired();
        List<String> codes = new ArrayList<>(collectsOf(user).keySet());
        java.util.Collections.reverse(codes);
        int size = ex.num("size") > 0 ? ex.num("size") : PAGE_SIZE;
        JSONArray list = new JSONArray();
        for (String code : page(codes, ex.num("page"), size)) list.add(resource(ex, article(code), "smzx.collect.list"));
        JSONObject pageBean = new JSONObject();
        pageBean.put("hasMore", Math.max(ex.num("page"), 1) * size < codes.size());
        JSONObject o = new JSONObject();
        o.put("list", list);
        o.put("page", pageBean);
        return backend.ok(o);
    }
}
