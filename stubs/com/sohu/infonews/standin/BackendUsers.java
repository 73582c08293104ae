// Stand-in for the app's backend (part of Backend): accounts. The SMS code for a phone login is
// logged ("[standin] sms code ...") and kept (smsCode); a login with it, or with a passport session
// of PassportHost, signs the device in. Profile, nick and avatar, phone/WeChat/bank card/identity
// binding, invite codes and apprentices, and the messages made of the replies to one's comments.
package com.sohu.infonews.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class BackendUsers {
    private final Backend backend;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Random random = new Random();

    BackendUsers(Backend backend) {
        this.backend = backend;
        JSONArray users = backend.data.getJSONArray("users");
        for (int i = 0; users != null && i < users.size(); i++) {
            JSONObject u = users.getJSONObject(i);
            Backend.Account a = backend.newAccount();
            a.mobile = u.getString("mobile") == null ? "" : u.getString("mobile");
            a.nick = u.getString("nick") == null ? defaultNick(a.mobile) : u.getString("nick");
            a.coins = u.getIntValue("coins");
            a.cash = u.getIntValue("cash");
        }
        backend.route("captcha", this::captcha);
        backend.route("user/login", this::login);
        backend.route("user/login/common", this::login);
        backend.route("user/wechat/login", this::wechatLogin);
        backend.route("user/logoutNew", this::logout);
        backend.route("user/info", ex -> withMember(ex, a -> backend.ok(userEntity(a, false))));
        backend.route("point/getUserInfo", ex -> withMember(ex, a -> backend.ok(userEntity(a, false))));
        backend.route("user/update", this::update);
        backend.route("user/updateNick", this::update);
        backend.route("user/savePic", this::update);
        // what the account has bound; a bound phone may be changed for another (bindMobile)
        backend.route("user/bind/mobile/info", ex -> withMember(ex, a -> backend.ok(bindInfo(a))));
        backend.route("user/bind/mobile", this::bindMobile);
        backend.route("user/bind/mobile/quick", this::bindMobile);
        backend.route("user/bind/wx/info", ex -> withMember(ex, a -> a.openId.isEmpty()
                ? backend.ok(bindInfo(a)) : backend.fail(Backend.FAILED, "已绑定微信")));
        backend.route("user/bind/wx", this::bindWechat);
        backend.route("user/bind/bankcard", this::bindBankcard);
        backend.route("user/bind/bankcard/info", ex -> withMember(ex, a -> backend.ok(a.bankcard == null ? status(0) : a.bankcard)));
        backend.route("user/bind/authentication", this::bindIdentity);
        backend.route("user/bind/authentication/info", ex -> withMember(ex, a -> backend.ok(a.identity == null ? status(0) : a.identity)));
        backend.route("user/bind/authentication/safe/info", ex -> withMember(ex, a -> backend.ok(a.identity == null ? status(0) : a.identity)));
        backend.route("user/bind/authentication/v2", this::certify);
        backend.route("user/bind/authentication/verify", this::certify);
        backend.route("user/bind/authentication/v2/result", this::certifyResult);
        backend.route("point/bindInviteCode", this::bindInviteCode);
        backend.route("friend/newFriendsCount", this::newFriends);
        backend.route("notice/noticecount", ex -> notices(ex, false));
        backend.route("notice/noticeinfo", ex -> notices(ex, true));
    }

    interface MemberRoute {
        Object handle(Backend.Account a);
    }

    /** Runs the route for a signed-in account, else answers that the session is unknown. */
    Object withMember(Exchange ex, MemberRoute route) {
        Backend.Account a = backend.member(ex);
        return a == null ? backend.tokenExpired() : route.handle(a);
    }

    /** The last code sent to this phone number, or null. */
    String smsCode(String mobile) {
        return codes.get(mobile);
    }

    private static String defaultNick(String mobile) {
        return "用户" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
    }

    private static String masked(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static JSONObject status(int status) {
        JSONObject o = new JSONObject();
        o.put("status", status);
        return o;
    }

    private int apprentices(Backend.Account a) {
        int n = 0;
        for (Backend.Account other : backend.accounts.values()) {
            if (a.id.equals(other.masterId)) n++;
        }
        return n;
    }

    /** The account as the app's UserEntity and AccountEntity read it (both sets of names). */
    JSONObject userEntity(Backend.Account a, boolean registered) {
        JSONObject o = new JSONObject();
        o.put("userId", a.id);
        o.put("zxuserId", a.id);
        o.put("access_token", a.token);
        o.put("appSessionToken", a.token);
        o.put("refresh_token", a.token);
        o.put("expires_in", 30L * 24 * 3600);
        o.put("passport", a.passport);
        o.put("nickname", a.nick);
        o.put("nick", a.nick);
        o.put("avatar", a.avatar);
        o.put("pic", a.avatar);
        o.put("mobile", masked(a.mobile));
        o.put("isBindMobile", a.mobile.isEmpty() ? "0" : "1");
        o.put("isBind", a.openId.isEmpty() ? "0" : "1");
        o.put("bindingWechat", !a.openId.isEmpty());
        o.put("wechatNick", a.wechatNick);
        o.put("inviteCode", a.inviteCode);
        Backend.Account master = a.masterId == null ? null : backend.accounts.get(a.masterId);
        o.put("hasMaster", master == null ? 0 : 1);
        o.put("masterNick", master == null ? "" : master.nick);
        o.put("slaves", apprentices(a));
        o.put("gold", a.coins);
        o.put("money", a.cash);
        o.put("totalMoney", a.totalCash);
        int rate = backend.tasks.coinRate();
        o.put("changeRate", rate);
        o.put("newChangeRate", rate);
        o.put("convertedCash", String.format("%.2f", a.coins / (double) rate));
        o.put("identityStatus", a.identity == null ? 0 : a.identity.getIntValue("status"));
        o.put("identityShow", a.identity == null ? 0 : 1);
        o.put("isRegister", registered ? "1" : "0");
        return o;
    }

    private JSONObject bindInfo(Backend.Account a) {
        JSONObject o = new JSONObject();
        o.put("isBindMobile", a.mobile.isEmpty() ? "0" : "1");
        o.put("mobile", masked(a.mobile));
        o.put("isBindWechat", a.openId.isEmpty() ? "0" : "1");
        o.put("wechatNick", a.wechatNick);
        return o;
    }

    // ---- codes and logins ----

    private Object captcha(Exchange ex) {
        String mobile = ex.str("mobile");
        if (!mobile.matches("1\\d{10}")) return backend.fail(Backend.FAILED, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        StandInServer.log("sms code " + code + " for " + mobile);
        return backend.ok(null);
    }

    private boolean useCode(String mobile, String code) {
        String sent = codes.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        codes.remove(mobile);
        return true;
    }

    /** Phone and SMS code, or a passport session of the passport host. */
    private Object login(Exchange ex) {
        String mobile = ex.str("mobile");
        String passport = ex.str("passport");
        if (!ex.str("captcha").isEmpty()) {
            if (!useCode(mobile, ex.str("captcha"))) return backend.fail(Backend.FAILED, "验证码错误");
        } else if (!passport.isEmpty()) {
            PassportHost.Session s = backend.passport.session(passport, ex.str("appSessionToken"));
            if (s == null) return backend.fail(Backend.FAILED, "登录已失效");
            mobile = s.mobile;
        } else {
            return backend.fail(Backend.FAILED, "请输入验证码");
        }
        Backend.Account a = backend.byMobile(mobile);
        boolean registered = a == null;
        if (a == null) {
            a = backend.newAccount();
            a.mobile = mobile;
            a.nick = defaultNick(mobile);
        }
        if (!passport.isEmpty()) a.passport = passport;
        backend.signIn(a, ex);
        return backend.ok(userEntity(a, registered));
    }

    private Object wechatLogin(Exchange ex) {
        String openId = ex.str("openId");
        if (openId.isEmpty()) return backend.fail(Backend.FAILED, "微信授权失败");
        Backend.Account a = null;
        for (Backend.Account o : backend.accounts.values()) {
            if (openId.equals(o.openId)) a = o;
        }
        boolean registered = a == null;
        if (a == null) {
            a = backend.newAccount();
            a.openId = openId;
            a.nick = ex.str("nick").isEmpty() ? "微信用户" : ex.str("nick");
            a.wechatNick = a.nick;
            a.avatar = ex.str("pic");
        }
        backend.signIn(a, ex);
        return backend.ok(userEntity(a, registered));
    }

    private Object logout(Exchange ex) {
        return withMember(ex, a -> {
            backend.signOut(a, ex);
            return backend.ok(null);
        });
    }

    // ---- profile ----

    /** Nick and avatar: JSON fields nick/nickname, a picture part (kept and served). */
    private Object update(Exchange ex) {
        return withMember(ex, a -> {
            String nick = !ex.str("nick").isEmpty() ? ex.str("nick") : ex.str("nickname");
            if (!nick.isEmpty()) {
                for (Backend.Account other : backend.accounts.values()) {
                    if (other != a && nick.equals(other.nick)) return backend.fail(Backend.FAILED, "昵称已被使用");
                }
                a.nick = nick;
            }
            byte[] picture = null;
            for (byte[] file : ex.files.values()) picture = file;
            if (picture != null) {
                avatars.put(a.id, picture);
                a.avatar = "http://" + ex.host + "/avatar/" + a.id + "-" + avatars.size() + ".jpg";
            }
            JSONObject o = new JSONObject();
            o.put("picUrl", a.avatar);
            return ex.path.equals("user/savePic") ? backend.ok(o) : backend.ok(null);
        });
    }

    /** The picture an account uploaded, for its avatar URL. */
    Exchange.Reply avatar(String name) {
        int dash = name.indexOf('-');
        byte[] picture = avatars.get(dash < 0 ? name : name.substring(0, dash));
        return picture == null ? Exchange.Reply.text(404, "no avatar") : new Exchange.Reply(200, "image/jpeg", picture);
    }

    // ---- binding ----

    private Object bindMobile(Exchange ex) {
        return withMember(ex, a -> {
            String mobile = ex.str("mobile");
            if (!ex.str("captcha").isEmpty()) {
                if (!useCode(mobile, ex.str("captcha"))) return backend.fail(Backend.FAILED, "验证码错误");
            } else {
                PassportHost.Session s = backend.passport.session(ex.str("passport"), ex.str("passportToken"));
                if (s == null) return backend.fail(Backend.FAILED, "验证失败");
                mobile = s.mobile;
            }
            Backend.Account owner = backend.byMobile(mobile);
            if (owner != null && owner != a) return backend.fail(Backend.FAILED, "该手机号已绑定其他账号");
            a.mobile = mobile;
            return backend.ok(null);
        });
    }

    private Object bindWechat(Exchange ex) {
        return withMember(ex, a -> {
            String openId = ex.str("openId");
            if (openId.isEmpty()) return backend.fail(Backend.FAILED, "微信授权失败");
            for (Backend.Account other : backend.accounts.values()) {
                if (other != a && openId.equals(other.openId)) return backend.fail(Backend.FAILED, "该微信已绑定其他账号");
            }
            a.openId = openId;
            a.wechatNick = ex.str("nickName");
            return backend.ok(null);
        });
    }

    private static boolean validIdentity(String id) {
        return id.matches("\\d{17}[\\dXx]");
    }

    private Object bindBankcard(Exchange ex) {
        return withMember(ex, a -> {
            String card = ex.str("bankcard").replace(" ", "");
            if (!card.matches("\\d{12,19}") || ex.str("realName").isEmpty() || !validIdentity(ex.str("identity"))) {
                return backend.fail(Backend.FAILED, "银行卡信息有误");
            }
            JSONObject o = status(1);
            o.put("realName", ex.str("realName"));
            o.put("bankcard", card);
            o.put("identity", ex.str("identity"));
            a.bankcard = o;
            return backend.ok(null);
        });
    }

    private Object bindIdentity(Exchange ex) {
        return withMember(ex, a -> {
            if (ex.str("realName").isEmpty() || !validIdentity(ex.str("identity"))) {
                return backend.fail(Backend.FAILED, "身份信息有误");
            }
            JSONObject o = status(1);
            o.put("realName", ex.str("realName"));
            o.put("identity", ex.str("identity"));
            a.identity = o;
            return backend.ok(null);
        });
    }

    /** Starts a face check: an order the result call then confirms. */
    private Object certify(Exchange ex) {
        return withMember(ex, a -> {
            if (ex.str("realName").isEmpty() || !validIdentity(ex.str("identity"))) {
                return backend.fail(Backend.FAILED, "身份信息有误");
            }
            JSONObject order = new JSONObject();
            order.put("orderNo", UUID.randomUUID().toString().replace("-", ""));
            order.put("faceId", UUID.randomUUID().toString().replace("-", ""));
            order.put("nonce", UUID.randomUUID().toString().replace("-", ""));
            order.put("appId", "standin");
            order.put("sign", Integer.toHexString(order.getString("orderNo").hashCode()));
            JSONObject pending = status(-1);
            pending.put("realName", ex.str("realName"));
            pending.put("identity", ex.str("identity"));
            pending.put("orderNo", order.getString("orderNo"));
            a.identity = pending;
            return backend.ok(order);
        });
    }

    private Object certifyResult(Exchange ex) {
        return withMember(ex, a -> {
            if (a.identity == null || !ex.str("orderNo").equals(a.identity.getString("orderNo"))) {
                return backend.fail(Backend.FAILED, "认证订单不存在");
            }
            a.identity.put("status", 1);
            return backend.ok(null);
        });
    }

    // ---- invites and messages ----

    private Object bindInviteCode(Exchange ex) {
        return withMember(ex, a -> {
            String code = ex.str("masterInviteCode").trim().toUpperCase();
            Backend.Account master = null;
            for (Backend.Account other : backend.accounts.values()) {
                if (code.equals(other.inviteCode)) master = other;
            }
            if (master == null) return backend.fail(Backend.FAILED, "邀请码不存在");
            if (master == a) return backend.fail(Backend.FAILED, "不能填写自己的邀请码");
            if (a.masterId != null) return backend.fail(Backend.FAILED, "已填写过邀请码");
            a.masterId = master.id;
            a.state.put("masterSince", backend.today().toString());
            int reward = backend.tasks.rule("inviteCoins", 0);
            backend.tasks.earn(a, reward, "invite");
            JSONObject o = new JSONObject();
            o.put("number", reward);
            o.put("rewardType", 1);
            o.put("hasReward", reward > 0 ? 1 : 0);
            o.put("masterNick", master.nick);
            o.put("myInviteCode", a.inviteCode);
            return backend.ok(o);
        });
    }

    /** Apprentices who entered the account's code today. */
    private Object newFriends(Exchange ex) {
        return withMember(ex, a -> {
            int n = 0;
            for (Backend.Account other : backend.accounts.values()) {
                if (a.id.equals(other.masterId) && backend.today().toString().equals(other.state.getString("masterSince"))) n++;
            }
            JSONObject o = new JSONObject();
            o.put("count", n);
            return backend.ok(o);
        });
    }

    /** Replies to the account's comments, newest first; reading the list marks them read. */
    private Object notices(Exchange ex, boolean read) {
        return withMember(ex, a -> {
            JSONObject readIds = a.state.getJSONObject("readNotices");
            if (readIds == null) {
                readIds = new JSONObject();
                a.state.put("readNotices", readIds);
            }
            List<BackendContent.Comment> replies = backend.content.repliesTo(a);
            JSONArray list = new JSONArray();
            int unread = 0;
            for (int i = replies.size() - 1; i >= 0; i--) {
                BackendContent.Comment c = replies.get(i);
                boolean isRead = readIds.containsKey(c.id);
                if (!isRead) unread++;
                JSONObject m = new JSONObject();
                m.put("noticeId", c.id);
                m.put("noticeType", 1);
                m.put("createTime", c.date);
                m.put("content", c.content);
                m.put("isRead", isRead);
                m.put("uid", c.userId);
                m.put("title", c.userName + " 回复了你");
                m.put("senderNick", c.userName);
                m.put("senderAvatar", c.avatar);
                JSONObject article = backend.content.article(c.code);
                m.put("referDesc", article == null ? "" : article.getString("title"));
                list.add(m);
            }
            if (read) {
                for (BackendContent.Comment c : replies) readIds.put(c.id, true);
            }
            JSONObject o = new JSONObject();
            o.put("noticeCount", unread);
            if (read) o.put("noticeList", list);
            return backend.ok(o);
        });
    }
}
