/*
 * Stand-in for the app's back-end server: one method per request code ("LS0000xx") that reads the request body,
 * changes the in-memory Store and computes the returnContent the app reads (see shared gaps/server-api.md).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store.Address;
import stubserver.Store.Bag;
import stubserver.Store.Cart;
import stubserver.Store.Category;
import stubserver.Store.Combine;
import stubserver.Store.Coupon;
import stubserver.Store.CouponCode;
import stubserver.Store.Crit;
import stubserver.Store.Exchange;
import stubserver.Store.Gift;
import stubserver.Store.Good;
import stubserver.Store.Join;
import stubserver.Store.Money;
import stubserver.Store.Order;
import stubserver.Store.Period;
import stubserver.Store.Question;
import stubserver.Store.Show;
import stubserver.Store.User;

final class Api {

    static final class Reply {
        final String code;
        final String msg;
        final Object content;

        Reply(String code, String msg, Object content) {
            this.code = code;
            this.msg = msg;
            this.content = content;
        }
    }

    private final Store st;

    Api(Store st) {
        this.st = st;
    }

    /** Answers one request; null for a code this server does not know. */
    Reply handle(String code, JsonObject b, String ip) {
        long now = System.currentTimeMillis();
        switch (code) {
            case "LS000001": return register(b);
            case "LS000002": return login(b);
            case "LS000004": return updateProfile(b);
            case "LS000005": return ok(page(st.d.questions, b, 20));
            case "LS000006": return announcements(b, now);
            case "LS000008": return detail(b);
            case "LS000010": return pastPeriods(b);
            case "LS000011": return userInfo(b);
            case "LS000013": return backpack(b);
            case "LS000014": return cart(b);
            case "LS000018": return goodsList(b);
            case "LS000021": return buyRecords(b);
            case "LS000022": return winRecords(b);
            case "LS000024": return saveAddress(b);
            case "LS000026": return joinRecords(b);
            case "LS000027": return home(b);
            case "LS000028": return cartChange(b);
            case "LS000030": return coupons(b, now);
            case "LS000031": return balance(b);
            case "LS000035": return categories();
            case "LS000036": return smsCode(b);
            case "LS000038": return luckyNumbers(b);
            case "LS000039": return query(b);
            case "LS000043": return saveShow(b, now, ip);
            case "LS000044": return showList(b);
            case "LS000045": return combine(b, now);
            case "LS000047": return give(b, now);
            case "LS000048": return giveRecords(b);
            case "LS000050": return createOrder(b, now);
            case "LS000051": return pay(b, now, ip);
            case "LS000052": return exchangeRecords(b);
            case "LS000053": return redeemCoupon(b, now);
            case "LS000054": return orderProgress(b);
            case "LS000060": return moneyRecords(b);
            case "LS000064": return wechatPrepay(b, now);
            case "LS000065": return oauthLogin(b);
            case "LS000066": return payState(b);
            case "LS000067": return setOrderStatus(b, now);
            case "LS000068": return version();
            case "LS000069": return combineTarget();
            case "LS000072": return resetPassword(b);
            case "LS000073": return combineRecords(b);
            case "LS000074": return combineDetail(b);
            case "LS000075": return st.d.buyOpen ? ok("可以许愿", null) : fail("服务器维护中，暂时无法许愿");
            case "LS000076": return critResult(b);
            case "LS000077": return deleteAddress(b);
            case "LS000078": return exchangeGood(b, now);
            default: return null;
        }
    }

    // ---- accounts ----

    private Reply smsCode(JsonObject b) {
        String mobile = s(b, "mobile");
        if (empty(mobile)) return fail("请输入手机号");
        int code = 100000 + st.rnd.nextInt(900000);
        st.smsCodes.put(mobile, code);
        return ok("验证码已发送", m("phone", mobile));
    }

    private Reply register(JsonObject b) {
        String account = s(b, "userid");
        String mobile = empty(s(b, "mobile")) ? account : s(b, "mobile");
        if (empty(account) || empty(s(b, "pwd"))) return fail2("注册信息不完整");
        if (st.byAccount(account) != null || st.byAccount(mobile) != null) return fail("用户名已存在");
        Integer code = st.smsCodes.get(mobile);
        if (code == null || !String.valueOf(code).equals(trim(s(b, "verificationCode")))) return fail2("验证码错误");
        String nickname = s(b, "nickname");
        if (empty(nickname)) {
            nickname = mobile.length() > 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        }
        User u = st.addUser(account, nickname);
        u.pwd = s(b, "pwd");
        u.mobile = mobile;
        u.pnumid = empty(s(b, "pnumid")) ? "" : s(b, "pnumid");
        st.smsCodes.remove(mobile);
        return ok("注册成功", null);
    }

    private Reply login(JsonObject b) {
        String account = s(b, "userid");
        String sid = s(b, "sid");
        if (empty(account) && !empty(sid)) {
            User u = st.bySid(sid);
            if (u == null) return fail("未查询到用户");
            return ok(m("id", u.id, "sid", u.sid, "nickname", u.nickname, "header", st.url(u.header)));
        }
        User u = st.byAccount(account);
        if (u == null || u.pwd == null || !u.pwd.equals(s(b, "pwd"))) return fail("账号或密码错误");
        return ok("登录成功", session(u));
    }

    private Reply oauthLogin(JsonObject b) {
        String openid = s(b, "userid");
        if (empty(openid)) return fail("授权信息不完整");
        User u = null;
        for (User o : st.users) if (openid.equals(o.openid)) u = o;
        if (u == null) {
            u = st.addUser(openid, s(b, "nickname"));
            u.openid = openid;
            if (empty(u.nickname)) u.nickname = "许愿用户" + u.sid;
            if (!empty(s(b, "headimgurl"))) u.header = s(b, "headimgurl");
        }
        return ok("登录成功", session(u));
    }

    /** A new session key for the user: earlier keys go stale. */
    private Map<String, Object> session(User u) {
        u.key = st.newKey();
        return m("id", u.id, "userid", u.userid, "key", u.key, "sid", u.sid, "nickname", u.nickname,
                "header", st.url(u.header));
    }

    private Reply userInfo(JsonObject b) {
        User target = st.user(s(b, "id"));
        if (target == null) return stale();
        String key = s(b, "key");
        User viewer = null;
        if (!empty(key)) {
            viewer = empty(s(b, "userid")) ? target : st.byAccount(s(b, "userid"));
            if (keyed(viewer, b) == null) return stale();
        }
        Map<String, Object> info = m("id", target.id, "sid", target.sid, "nickname", target.nickname,
                "header", st.url(target.header));
        if (viewer == target) {
            List<Object> list = new ArrayList<>();
            for (Address a : st.addresses) {
                if (a.numid == target.id) {
                    list.add(m("id", a.id, "name", a.name, "mobile", a.mobile, "post", a.post, "address", a.address,
                            "isdefault", a.isdefault));
                }
            }
            info.put("mobile", target.mobile);
            info.put("vtype", null);
            info.put("money", target.money);
            info.put("pnumid", target.pnumid);
            info.put("address", list);
        }
        return ok(info);
    }

    private Reply updateProfile(JsonObject b) {
        User u = auth(b, "id");
        if (u == null) return stale();
        if (b.has("headimg") && !b.get("headimg").isJsonNull()) {
            String path = st.saveImage(b.get("headimg"));
            if (path == null) return fail("头像数据有误");
            u.header = path;
        }
        if (s(b, "nickname") != null) u.nickname = s(b, "nickname");
        if (s(b, "mobile") != null) u.mobile = s(b, "mobile");
        if (s(b, "pnumid") != null) {
            if (!empty(u.pnumid)) return fail("推广员已设置");
            u.pnumid = s(b, "pnumid");
        }
        return ok("修改成功", null);
    }

    private Reply resetPassword(JsonObject b) {
        String mobile = s(b, "mobile");
        Integer code = st.smsCodes.get(mobile);
        if (code == null || !String.valueOf(code).equals(trim(s(b, "verificationCode")))) return fail("验证码错误");
        User u = st.byAccount(mobile);
        if (u == null) return fail("用户不存在");
        if (empty(s(b, "password"))) return fail("请输入密码");
        u.pwd = s(b, "password");
        u.key = null;
        st.smsCodes.remove(mobile);
        return ok("密码已重置", null);
    }

    private Reply balance(JsonObject b) {
        User u = auth(b, "numid");
        return u == null ? stale() : ok(m("money", u.money));
    }

    // ---- addresses ----

    private Reply saveAddress(JsonObject b) {
        User u = auth(b, "numid");
        if (u == null) return stale();
        Address a;
        if (!empty(s(b, "id"))) {
            a = address(toInt(s(b, "id"), -1), u.id);
            if (a == null) return fail("地址不存在");
        } else {
            if (empty(s(b, "name")) || empty(s(b, "mobile")) || empty(s(b, "address"))) return fail("地址信息不完整");
            a = new Address();
            a.id = st.nextId();
            a.numid = u.id;
            a.isdefault = "2";
            st.addresses.add(a);
        }
        if (s(b, "name") != null) a.name = s(b, "name");
        if (s(b, "mobile") != null) a.mobile = s(b, "mobile");
        if (s(b, "post") != null) a.post = s(b, "post");
        if (s(b, "address") != null) a.address = s(b, "address");
        if (s(b, "isdefault") != null) a.isdefault = s(b, "isdefault");
        if ("1".equals(a.isdefault)) {
            for (Address o : st.addresses) if (o.numid == u.id && o != a) o.isdefault = "2";
        }
        return ok("保存成功", null);
    }

    private Reply deleteAddress(JsonObject b) {
        User u = auth(b, "numid");
        if (u == null) return stale();
        Address a = address(toInt(s(b, "id"), -1), u.id);
        if (a == null) return fail("地址不存在");
        st.addresses.remove(a);
        return ok("删除成功", null);
    }

    private Address address(int id, int numid) {
        for (Address a : st.addresses) if (a.id == id && a.numid == numid) return a;
        return null;
    }

    // ---- goods ----

    private Reply categories() {
        List<Object> list = new ArrayList<>();
        for (Category c : st.d.categories) {
            list.add(m("id", c.id, "typename", c.typename, "typeheader", st.url(c.typeheader)));
        }
        return ok(list);
    }

    private Reply home(JsonObject b) {
        User u = st.user(s(b, "numid"));
        List<Object> ads = new ArrayList<>();
        for (String ad : st.d.ads) ads.add(m("header", st.url(ad)));
        List<Good> newest = new ArrayList<>();
        for (Good g : st.goods) if (g.current != null) newest.add(g);
        Collections.sort(newest, new Comparator<Good>() {
            @Override
            public int compare(Good a, Good c) {
                return a.created != c.created ? Long.compare(c.created, a.created) : c.id - a.id;
            }
        });
        List<Object> shelve = new ArrayList<>();
        for (int i = 0; i < 3 && i < newest.size(); i++) shelve.add(goodBean(newest.get(i).current));
        List<Period> announced = st.announced();
        List<Object> lottery = new ArrayList<>();
        if (announced.size() >= 3) for (int i = 0; i < 3; i++) lottery.add(goodBean(announced.get(i)));
        List<Object> winners = new ArrayList<>();
        for (int i = 0; i < 5 && i < announced.size(); i++) {
            Period p = announced.get(i);
            winners.add(m("nickname", p.winner.nickname, "period", p.period, "goodname", p.good.goodname));
        }
        List<Object> bask = new ArrayList<>();
        for (Show s : newestShows(null, null, true)) {
            if (bask.size() < 5) bask.add(m("nickname", st.user(s.numid).nickname, "note", st.d.showBonus));
        }
        List<Object> compose = new ArrayList<>();
        for (int i = st.combines.size() - 1; i >= 0 && compose.size() < 5; i--) {
            Combine c = st.combines.get(i);
            compose.add(m("nickname", st.user(c.numid).nickname, "goodname", st.good(c.goodid).goodname));
        }
        List<Object> crits = new ArrayList<>();
        for (int i = st.crits.size() - 1; i >= 0 && crits.size() < 5; i--) {
            Crit c = st.crits.get(i);
            crits.add(m("nickname", st.user(c.numid).nickname, "goodname", st.good(c.goodid).goodname,
                    "note", c.times));
        }
        return ok(m("advertisementList", ads,
                "shelveInfo", shelve.size() == 3 ? shelve : null,
                "lotteryInfo", lottery,
                "broadcastModel", m("baskInfo", bask, "winnerInfo", winners, "composeInfo", compose,
                        "critInfo", crits),
                "popularityInfo", beans(page(running(null, 1, 2), b, 10)),
                "shoppingCount", u == null ? 0 : st.cartCount(u.id)));
    }

    private Reply goodsList(JsonObject b) {
        Integer typeId = empty(s(b, "typeId")) ? null : toInt(s(b, "typeId"), 0);
        List<Period> list = running(typeId, toInt(s(b, "sortType"), 1), toInt(s(b, "direction"), 2));
        return ok(beans(page(list, b, 10)));
    }

    /** Running periods: sortType 1 popularity, 2 newest, 3 progress, 4 total need; direction 2 down, 1 up (3 and 4). */
    private List<Period> running(Integer typeId, final int sortType, final int direction) {
        List<Period> list = new ArrayList<>();
        for (Good g : st.goods) {
            if (g.current != null && (typeId == null || g.typeid == typeId)) list.add(g.current);
        }
        // popularity: all joins ever made into the good's periods
        final Map<Good, Integer> popularity = new HashMap<>();
        for (Period p : st.periods) {
            Integer n = popularity.get(p.good);
            popularity.put(p.good, (n == null ? 0 : n) + p.now);
        }
        Collections.sort(list, new Comparator<Period>() {
            @Override
            public int compare(Period a, Period c) {
                int r;
                if (sortType == 2) {
                    r = Long.compare(c.good.created, a.good.created);
                } else if (sortType == 3) {
                    r = Long.compare((long) a.now * c.good.need(), (long) c.now * a.good.need());
                    if (direction != 1) r = -r;
                } else if (sortType == 4) {
                    r = a.good.need() - c.good.need();
                    if (direction != 1) r = -r;
                } else {
                    r = popularity.get(c.good) - popularity.get(a.good);
                }
                return r != 0 ? r : a.good.id - c.good.id;
            }
        });
        return list;
    }

    private List<Object> beans(List<Period> list) {
        List<Object> out = new ArrayList<>();
        for (Period p : list) out.add(goodBean(p));
        return out;
    }

    /** A period as CommonGoodBean. */
    private Map<String, Object> goodBean(Period p) {
        Good g = p.good;
        return m("id", p.id, "goodid", g.id, "period", p.period, "goodname", g.goodname,
                "midheader", st.url(g.midheader), "goodheader", st.url(g.midheader), "goodprice", g.goodprice,
                "singleprice", g.singleprice, "needpeople", g.need(), "nowpeople", p.now,
                "progress", p.now * 100 / g.need(), "status", st.countingDown(p) ? 1 : p.status, "typeid", g.typeid,
                "exchange", g.exchange, "createtime", (int) (p.createtime / 1000),
                "lotterytime", p.status == 2 ? Store.fmt(p.lotterytime) : null,
                "winnumber", announced(p) ? p.winnumber : null, "winnumid", announced(p) ? p.winner.id : null,
                "winner", announced(p) ? p.winner.nickname : null);
    }

    private boolean announced(Period p) {
        return p.winner != null && !st.countingDown(p);
    }

    private Reply detail(JsonObject b) {
        Period p = st.period(toInt(s(b, "id"), -1));
        if (p == null) return fail("该期不存在");
        return ok(detailBean(p, st.user(s(b, "numid"))));
    }

    private Map<String, Object> detailBean(Period p, User viewer) {
        Good g = p.good;
        List<String> imgs = new ArrayList<>();
        for (String img : g.goodimgs) imgs.add(st.url(img));
        int mine = viewer == null ? 0 : st.joinCount(p, viewer.id);
        Map<String, Object> bean = goodBean(p);
        bean.put("goodimgs", join(imgs));
        bean.put("myJoinCount", String.valueOf(mine));
        bean.put("isjoin", mine > 0);
        bean.put("shoppingCount", viewer == null ? 0 : st.cartCount(viewer.id));
        if (announced(p)) {
            bean.put("nickName", p.winner.nickname);
            bean.put("sid", String.valueOf(p.winner.sid));
            bean.put("header", st.url(p.winner.header));
            bean.put("address", p.winner.area);
            bean.put("joinCount", st.joinCount(p, p.winner.id));
            bean.put("computing", p.sum + " % " + p.good.need() + " + 10000001");
        }
        return bean;
    }

    private Reply query(JsonObject b) {
        if (!empty(s(b, "goodid"))) {
            Good g = st.good(toInt(s(b, "goodid"), -1));
            if (g == null || g.current == null) return fail("该物品已下架");
            return ok(detailBean(g.current, null));
        }
        int price = toInt(s(b, "goodprice"), 0);
        List<Object> list = new ArrayList<>();
        for (Period p : running(null, 1, 2)) {
            if (p.good.goodprice <= price) {
                list.add(m("id", p.id, "period", p.period, "goodid", p.good.id, "goodname", p.good.goodname,
                        "midheader", st.url(p.good.midheader), "goodprice", p.good.goodprice));
            }
        }
        return ok(list);
    }

    // ---- announcements and records ----

    private Reply announcements(JsonObject b, long now) {
        List<Period> announced = st.announced();
        List<Object> list = new ArrayList<>();
        for (Period p : page(announced, b, 10)) {
            Map<String, Object> bean = goodBean(p);
            if (announced(p)) {
                bean.put("nickname", p.winner.nickname);
                bean.put("joinCount", st.joinCount(p, p.winner.id));
            }
            list.add(bean);
        }
        Map<String, Object> content = m("newRevelationList", list, "currentTime", String.valueOf(now));
        if (!announced.isEmpty()) {
            Period last = announced.get(0);
            String digits = String.format("%05d", last.sum % 100000);
            content.put("period", announced.size());
            content.put("firstWinnumber", last.winnumber);
            content.put("secondWinnumber", digits);
            content.put("caipiaofirstWinnumberTime", String.valueOf(last.lotterytime / 1000));
        }
        return ok(content);
    }

    private Reply pastPeriods(JsonObject b) {
        int goodid = toInt(s(b, "goodid"), -1);
        List<Period> mine = new ArrayList<>();
        for (Period p : st.announced()) if (p.good.id == goodid) mine.add(p);
        List<Object> list = new ArrayList<>();
        for (Period p : page(mine, b, 10)) {
            list.add(m("id", p.id, "period", p.period, "nickName", p.winner.nickname, "area", p.winner.area,
                    "sid", p.winner.sid, "header", st.url(p.winner.header), "winnumid", p.winner.id,
                    "winnumber", p.winnumber, "joinCount", st.joinCount(p, p.winner.id),
                    "lotterytime", Store.fmt(p.lotterytime)));
        }
        return ok("查询成功", list);
    }

    private Reply joinRecords(JsonObject b) {
        Period p = st.period(toInt(s(b, "id"), -1));
        if (p == null) return fail("该期不存在");
        List<Join> joins = new ArrayList<>(p.joins);
        Collections.reverse(joins);
        List<Object> list = new ArrayList<>();
        for (Join j : page(joins, b, 10)) {
            User u = st.user(j.numid);
            list.add(m("numid", u.id, "nickname", u.nickname, "header", st.url(u.header), "area", u.area,
                    "ipaddr", j.ip, "joincount", j.count, "createtime", (int) (j.time / 1000),
                    "createtimeString", Store.fmtMs(j.time), "isWinner", String.valueOf(p.winner == u),
                    "bugNumberList", j.numbers));
        }
        return ok("查询成功", m("fightId", p.id, "createTime", (int) (p.createtime / 1000), "winnumber", p.winnumber,
                "returnModelList", list));
    }

    private Reply luckyNumbers(JsonObject b) {
        Period p = st.period(toInt(s(b, "goodfightid"), -1));
        User u = st.user(s(b, "numid"));
        if (p == null || u == null) return fail("没有许愿记录");
        List<Object> list = new ArrayList<>();
        for (Join j : p.joins) {
            if (j.numid != u.id) continue;
            for (String n : j.numbers) {
                list.add(m("fightnum", n, "numid", u.id, "createtime", (int) (j.time / 1000), "id", j.id,
                        "goodfightid", p.id));
            }
        }
        return ok(m("goodname", p.good.goodname, "period", p.period, "returnFightList", list));
    }

    /** The user's joins, one row per period, newest first. */
    private Reply buyRecords(JsonObject b) {
        User u = st.user(s(b, "numid"));
        if (u == null) return ok(new ArrayList<>());
        List<Period> list = new ArrayList<>();
        List<Join> joins = new ArrayList<>();
        for (Period p : st.periods) for (Join j : p.joins) if (j.numid == u.id) joins.add(j);
        Collections.sort(joins, new Comparator<Join>() {
            @Override
            public int compare(Join a, Join c) {
                return a.time != c.time ? Long.compare(c.time, a.time) : c.id - a.id;
            }
        });
        for (Join j : joins) if (!list.contains(j.period)) list.add(j.period);
        List<Object> out = new ArrayList<>();
        for (Period p : page(list, b, 10)) {
            Map<String, Object> bean = goodBean(p);
            bean.put("goodfightid", p.id);
            bean.put("joincount", st.joinCount(p, u.id));
            bean.put("winnnumber", p.winnumber);
            out.add(bean);
        }
        return ok(out);
    }

    private Reply winRecords(JsonObject b) {
        User u = st.user(s(b, "numid"));
        List<Period> won = new ArrayList<>();
        for (Period p : st.announced()) if (u != null && p.winner == u) won.add(p);
        List<Object> list = new ArrayList<>();
        for (Period p : page(won, b, 10)) {
            Show show = null;
            for (Show s : st.shows) if (s.period == p && s.numid == u.id) show = s;
            Map<String, Object> fight = goodBean(p);
            fight.put("lotterytime", Store.fmtS(p.lotterytime));
            fight.put("goodimgs", st.url(p.good.midheader));
            list.add(m("backId", show == null ? null : String.valueOf(show.id),
                    "status", show == null ? null : show.status, "joinCount", st.joinCount(p, u.id),
                    "midheader", st.url(p.good.midheader), "goodsfight", fight));
        }
        return ok(list);
    }

    // ---- cart ----

    private Reply cart(JsonObject b) {
        if (empty(s(b, "numid"))) return ok(new ArrayList<>());
        User u = auth(b, "numid");
        if (u == null) return stale();
        List<Object> list = new ArrayList<>();
        for (Cart c : st.carts) {
            Good g = st.good(c.goodid);
            if (c.numid != u.id || g.current == null) continue;
            Map<String, Object> bean = goodBean(g.current);
            bean.put("id", c.id);
            bean.put("goodid", String.valueOf(g.id));
            bean.put("goodfightid", g.current.id);
            bean.put("buynum", c.buynum);
            list.add(bean);
        }
        return ok(list);
    }

    private Reply cartChange(JsonObject b) {
        User u = st.user(s(b, "numid"));
        if (u == null) return stale();
        if (toInt(s(b, "deleted"), 2) == 1) {
            int id = toInt(s(b, "id"), -1);
            for (Cart c : st.carts) {
                if (c.id == id && c.numid == u.id) {
                    st.carts.remove(c);
                    return ok("删除成功", null);
                }
            }
            return fail2("购物车中没有该商品");
        }
        Good g = st.good(toInt(s(b, "goodsid"), -1));
        if (g == null || g.current == null) return fail2("该物品已下架");
        for (Cart c : st.carts) if (c.numid == u.id && c.goodid == g.id) return fail("购物车中已存在该商品");
        Cart c = new Cart();
        c.id = st.nextId();
        c.numid = u.id;
        c.goodid = g.id;
        c.buynum = Math.max(1, toInt(s(b, "buynum"), 1));
        st.carts.add(c);
        return ok("添加成功", null);
    }

    // ---- orders and payment ----

    private Reply createOrder(JsonObject b, long now) {
        User u = st.user(s(b, "numid"));
        if (u == null) return fail("请先登录");
        Order o = new Order();
        o.numid = u.id;
        o.type = toInt(s(b, "ordertype"), 2) == 0 ? 0 : 2;
        if (o.type == 0) {
            o.amount = toInt(s(b, "amount"), 0);
            if (o.amount <= 0) return fail("充值金额有误");
        } else {
            if (!st.d.buyOpen) return fail("服务器维护中，暂时无法许愿");
            for (JsonElement e : arr(b, "goodList")) {
                JsonObject item = e.getAsJsonObject();
                Good g = st.good(toInt(s(item, "goodid"), -1));
                int n = toInt(s(item, "buynums"), 0);
                if (g == null || g.current == null) return fail("该物品已下架");
                if (n < 1) return fail("许愿次数有误");
                o.items.add(new int[]{g.id, n});
            }
            if (o.items.isEmpty()) return fail("请选择要结算的商品");
        }
        o.id = st.nextOrderId();
        st.orders.put(o.id, o);
        return ok("订单已生成", m("orderid", o.id));
    }

    /** ordertype 2 pays from the balance; ordertype 3 completes an order already paid by WeChat (status 3). */
    private Reply pay(JsonObject b, long now, String ip) {
        Order o = st.orders.get(s(b, "orderId"));
        if (o == null || o.type == 0) return fail("订单不存在");
        if (!empty(s(b, "numid")) && toInt(s(b, "numid"), -1) != o.numid) return fail("订单不属于当前用户");
        if (o.done) return fail("订单已支付");
        User u = st.user(o.numid);
        boolean wechat = toInt(s(b, "ordertype"), 2) == 3;
        int cost = o.cost(st);
        if (wechat && o.status != 3) return fail("订单未支付");
        if (!wechat && u.money < cost) return fail("余额不足");
        Map<Integer, Integer> wanted = new HashMap<>();
        for (int[] item : o.items) {
            Good g = st.good(item[0]);
            int n = item[1] + (wanted.containsKey(g.id) ? wanted.get(g.id) : 0);
            if (g.current == null || n > g.need() - g.current.now) return fail("剩余人次不足");
            wanted.put(g.id, n);
        }
        if (!wechat) u.money -= cost;
        o.status = 3;
        o.done = true;
        int unused = 0;
        for (int[] item : o.items) {
            Good g = st.good(item[0]);
            unused += wish(o, u, g, item[1]);
            st.buy(u, g, item[1], now, ip);
            st.removeCart(u.id, item[0]);
        }
        u.money += unused;
        st.money(u.id, 2, cost - unused, now);
        return ok("支付成功", null);
    }

    private static final int[] TIMES = {2, 5, 10, 100};

    /**
     * Makes the wishes that fill n shares of the good, one share each unless it crits (chance critChance): then 2, 5,
     * 10 or 100 (bigger ones rarer), never more than are still to fill. Records the order's result for the good and
     * the crits; returns the coins not used.
     */
    private int wish(Order o, User u, Good g, int n) {
        int[] counts = new int[TIMES.length];
        StringBuilder which = new StringBuilder();
        StringBuilder times = new StringBuilder();
        int wishes = 0;
        for (int filled = 0; filled < n; ) {
            wishes++;
            int fill = 1;
            if (n - filled > 1 && st.d.critChance > 0 && st.rnd.nextDouble() < st.d.critChance) {
                int r = st.rnd.nextInt(100);
                int k = r < 70 ? 0 : r < 90 ? 1 : r < 99 ? 2 : 3;
                counts[k]++;
                which.append(which.length() == 0 ? "" : ",").append(wishes);
                times.append(times.length() == 0 ? "" : ",").append(TIMES[k]);
                fill = Math.min(TIMES[k], n - filled);
                Crit c = new Crit();
                c.numid = u.id;
                c.goodid = g.id;
                c.times = TIMES[k];
                st.crits.add(c);
            }
            filled += fill;
        }
        int unused = (n - wishes) * g.singleprice;
        o.results.add(m("goodname", g.goodname, "realjoin", wishes * g.singleprice, "addMoney", unused,
                "sumBaoji", n - wishes, "bao2num", counts[0], "bao5num", counts[1], "bao10num", counts[2],
                "bao100num", counts[3], "sumbaojitime", counts[0] + counts[1] + counts[2] + counts[3],
                "baojitime", which.toString(), "resultStr", times.toString()));
        return unused;
    }

    private Reply critResult(JsonObject b) {
        Order o = st.orders.get(s(b, "orderid"));
        return o == null || !o.done ? fail("订单未支付") : ok(o.results);
    }

    private Reply wechatPrepay(JsonObject b, long now) {
        Order o = st.orders.get(s(b, "orderid"));
        if (o == null) return fail("订单不存在");
        if (o.status == 3) return fail("订单已支付");
        if (toInt(s(b, "totalFee"), -1) != o.cost(st) * 100) return fail("订单金额不符");
        String nonce = Long.toHexString(st.rnd.nextLong());
        String timestamp = String.valueOf(now / 1000);
        String prepayId = "wx" + o.id;
        String sign = md5("appid=" + st.d.wechat.appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + st.d.wechat.mchId + "&prepayid=" + prepayId + "&timestamp=" + timestamp);
        return ok(m("appid", st.d.wechat.appid, "mchId", st.d.wechat.mchId, "prepayId", prepayId,
                "nonceStr", nonce, "timestamp", timestamp, "sign", sign));
    }

    /** The order's payment state as a number: 0 unpaid, 3 paid, 5 failed. */
    private Reply payState(JsonObject b) {
        Order o = st.orders.get(s(b, "orderid"));
        return o == null ? fail("订单不存在") : ok(o.status);
    }

    /** The payment confirmation: status 3 marks the order paid (a charge credits the balance), 5 marks it failed. */
    private Reply setOrderStatus(JsonObject b, long now) {
        Order o = st.orders.get(s(b, "orderid"));
        if (o == null) return fail("订单不存在");
        int status = toInt(s(b, "status"), 0);
        if (status == 3 && o.status != 3) {
            o.status = 3;
            if (o.type == 0) {
                st.user(o.numid).money += o.amount;
                st.money(o.numid, 1, o.amount, now);
                o.done = true;
            }
        } else if (status == 5 && o.status != 3) {
            o.status = 5;
        }
        return ok("订单状态已更新", o.status);
    }

    private Reply moneyRecords(JsonObject b) {
        User u = st.user(s(b, "numid"));
        int type = toInt(s(b, "type"), 1);
        List<Money> list = new ArrayList<>();
        int total = 0;
        for (Money mo : st.moneys) {
            if (u != null && mo.numid == u.id && mo.type == type) {
                list.add(0, mo);
                total += mo.amount;
            }
        }
        List<Object> out = new ArrayList<>();
        for (Money mo : page(list, b, 10)) {
            out.add(m("createTimeString", Store.fmt(mo.time), "amount", mo.amount, "totalMoney", total));
        }
        return ok(out);
    }

    // ---- coupons ----

    private Reply coupons(JsonObject b, long now) {
        User u = st.user(s(b, "numid"));
        List<Integer> wanted = new ArrayList<>();
        for (JsonElement e : arr(b, "status")) wanted.add(toInt(e.getAsString(), -1));
        List<Object> list = new ArrayList<>();
        for (Coupon c : st.coupons) {
            int status = c.status == 0 && c.until < now ? 2 : c.status;
            if (u == null || c.numid != u.id || (!wanted.isEmpty() && !wanted.contains(status))) continue;
            list.add(m("numid", c.numid, "status", status, "tvalue", c.tvalue, "money", c.tvalue,
                    "goodname", c.goodname, "validtime", c.until, "ticketcode", c.ticketcode, "type", 0));
        }
        return ok(list);
    }

    private Reply redeemCoupon(JsonObject b, long now) {
        User u = st.user(s(b, "numid"));
        int code = toInt(s(b, "cardNo"), -1);
        for (CouponCode cc : st.d.couponCodes) {
            if (u != null && cc.code == code && !cc.used) {
                cc.used = true;
                Coupon c = new Coupon();
                c.numid = u.id;
                c.tvalue = cc.tvalue;
                c.goodname = cc.goodname;
                c.ticketcode = cc.code;
                c.until = now + cc.days * 86400000L;
                st.coupons.add(c);
                return ok("兑换成功", null);
            }
        }
        return fail("兑换失败");
    }

    // ---- shows ----

    /**
     * Like (only an id; the app sends the numid of the list's user, not of the liker, so each like counts) or save a
     * show: new (numid + a won period or an exchange order) or edited (id).
     */
    private Reply saveShow(JsonObject b, long now, String ip) {
        Show show = null;
        int id = toInt(s(b, "id"), -1);
        for (Show s : st.shows) if (s.id == id) show = s;
        if (s(b, "title") == null && s(b, "context") == null) {
            if (show == null) return fail("晒单不存在");
            show.hot++;
            return ok("点赞成功", show.hot);
        }
        if (empty(s(b, "title")) || empty(s(b, "context"))) return fail("请输入标题和内容");
        List<String> imgs = new ArrayList<>();
        for (JsonElement e : arr(b, "fileByteList")) {
            String path = st.saveImage(e);
            if (path != null) imgs.add(path);
        }
        if (show == null) {
            User u = st.user(s(b, "numid"));
            if (u == null) return fail("请先登录");
            Period p = st.period(toInt(s(b, "goodfightid"), -1));
            String orderid = s(b, "orderid");
            Exchange ex = exchange(orderid);
            if (p != null ? p.winner != u : ex == null || ex.numid != u.id) return fail("只能晒自己获得的奖品");
            for (Show s : st.shows) {
                if (s.numid == u.id && (p != null ? s.period == p : orderid.equals(s.orderid))) return fail("已经晒过单了");
            }
            show = new Show();
            show.id = st.nextId();
            show.numid = u.id;
            show.period = p;
            show.orderid = p == null ? orderid : null;
            show.time = now;
            show.ip = ip;
            st.shows.add(show);
        }
        show.title = s(b, "title");
        show.content = s(b, "context");
        if (!imgs.isEmpty()) show.imgs = imgs;
        show.status = 0;
        return ok("提交成功，等待审核", null);
    }

    /** By backId (one show), by numid (that user's shows, any review state) or all passed shows; goodfightid filters. */
    private Reply showList(JsonObject b) {
        List<Show> list;
        if (!empty(s(b, "backId"))) {
            list = new ArrayList<>();
            for (Show s : st.shows) if (s.id == toInt(s(b, "backId"), -1)) list.add(s);
        } else {
            User u = st.user(s(b, "numid"));
            if (!empty(s(b, "numid")) && u == null) return ok(new ArrayList<>());
            list = page(newestShows(u, st.period(toInt(s(b, "goodfightid"), -1)), u == null), b, 10);
        }
        List<Object> out = new ArrayList<>();
        for (Show s : list) {
            User u = st.user(s.numid);
            Good g = s.period != null ? s.period.good : st.good(exchange(s.orderid).goodid);
            List<String> imgs = new ArrayList<>();
            for (String img : s.imgs) imgs.add(st.url(img));
            out.add(m("id", String.valueOf(s.id), "numid", u.id, "nickname", u.nickname, "header", st.url(u.header),
                    "ipaddr", s.ip, "address", u.area,
                    "goodfightid", s.period == null ? null : String.valueOf(s.period.id),
                    "period", s.period == null ? null : String.valueOf(s.period.period), "goodname", g.goodname,
                    "title", s.title, "content", s.content, "img", join(imgs), "createtime", Store.fmt(s.time),
                    "hot", String.valueOf(s.hot), "needHot", String.valueOf(st.d.needHot), "status", s.status));
        }
        return ok(out);
    }

    private List<Show> newestShows(User u, Period p, boolean passedOnly) {
        List<Show> list = new ArrayList<>();
        for (Show s : st.shows) {
            if ((u == null || s.numid == u.id) && (p == null || s.period == p) && (!passedOnly || s.status == 1)) {
                list.add(s);
            }
        }
        Collections.sort(list, new Comparator<Show>() {
            @Override
            public int compare(Show a, Show c) {
                return a.time != c.time ? Long.compare(c.time, a.time) : c.id - a.id;
            }
        });
        return list;
    }

    // ---- backpack: list, give, combine, exchange for delivery ----

    private Reply backpack(JsonObject b) {
        User u = auth(b, "numid");
        if (u == null) return stale();
        List<Object> list = new ArrayList<>();
        for (Bag bag : st.bags) {
            if (bag.numid != u.id || bag.num <= 0) continue;
            Good g = st.good(bag.goodid);
            list.add(m("id", bag.id, "bagId", bag.id, "goodid", String.valueOf(g.id), "goodname", g.goodname,
                    "midheader", st.url(g.midheader), "goodheader", st.url(g.midheader), "num", bag.num,
                    "goodprice", g.goodprice, "singleprice", g.singleprice, "exchange", g.exchange));
        }
        return ok(list);
    }

    /** Checks that each {id (bag), num} of the list is in the user's backpack; returns the message of the first miss. */
    private String checkBags(JsonArray items, User u) {
        if (items.size() == 0) return "请选择物品";
        Map<Bag, Integer> wanted = new HashMap<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Bag bag = st.bag(toInt(s(item, "id"), -1), u.id);
            int n = toInt(s(item, "num"), 0);
            if (bag == null || n < 1) return "背包中没有该物品";
            n += wanted.containsKey(bag) ? wanted.get(bag) : 0;
            if (n > bag.num) return "物品数量不足";
            wanted.put(bag, n);
        }
        return null;
    }

    private Reply give(JsonObject b, long now) {
        JsonArray items = arr(b, "sourcePresentList");
        User u = keyed(items.size() == 0 ? null : st.user(s(items.get(0).getAsJsonObject(), "numid")), b);
        if (u == null) return stale();
        User to = st.bySid(s(b, "sendSid"));
        if (to == null) return fail("未查询到用户");
        if (to == u) return fail("不能赠送给自己");
        String miss = checkBags(items, u);
        if (miss != null) return fail(miss);
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Bag bag = st.bag(toInt(s(item, "id"), -1), u.id);
            int n = toInt(s(item, "num"), 0);
            bag.num -= n;
            st.addBag(to.id, bag.goodid, n);
            Gift gift = new Gift();
            gift.numid = u.id;
            gift.to = to.id;
            gift.goodid = bag.goodid;
            gift.num = n;
            gift.time = now;
            st.gifts.add(gift);
        }
        return ok("赠送成功", "赠送成功");
    }

    private Reply giveRecords(JsonObject b) {
        User u = st.user(s(b, "numid"));
        if (u == null) return fail("请先登录");
        List<Object> list = new ArrayList<>();
        for (Gift gift : st.gifts) {
            if (gift.numid != u.id) continue;
            Good g = st.good(gift.goodid);
            list.add(0, m("goodname", g.goodname, "midheader", st.url(g.midheader), "num", gift.num,
                    "nickname", st.user(gift.to).nickname, "createtime", Store.fmt(gift.time)));
        }
        return ok(m("presentQueryList", list));
    }

    private Reply combineTarget() {
        for (Good g : st.goods) {
            if (g.exchange == 1 && g.onsale) {
                return ok(m("goodid", g.id, "goodname", g.goodname, "midheader", st.url(g.midheader),
                        "goodPrice", g.goodprice));
            }
        }
        return fail("没有可合成的物品");
    }

    /** Turns backpack goods worth at least the target's value into the target good. */
    private Reply combine(JsonObject b, long now) {
        JsonObject target = b.has("targetBag") && b.get("targetBag").isJsonObject()
                ? b.getAsJsonObject("targetBag") : new JsonObject();
        User u = keyed(st.user(s(target, "numid")), b);
        if (u == null) return stale();
        Good g = st.good(toInt(s(target, "goodsid"), -1));
        int num = toInt(s(target, "num"), 1);
        if (g == null || g.exchange != 1) return fail("该物品无法合成");
        if (num < 1) return fail("合成数量有误");
        JsonArray items = arr(b, "sourceBagList");
        String miss = checkBags(items, u);
        if (miss != null) return fail(miss);
        int value = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            value += toInt(s(item, "num"), 0) * st.good(st.bag(toInt(s(item, "id"), -1), u.id).goodid).goodprice;
        }
        if (value < g.goodprice * num) return fail("物品价值不足");
        Combine c = new Combine();
        c.id = st.nextId();
        c.numid = u.id;
        c.goodid = g.id;
        c.num = num;
        c.time = now;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Bag bag = st.bag(toInt(s(item, "id"), -1), u.id);
            int n = toInt(s(item, "num"), 0);
            bag.num -= n;
            c.sources.add(new int[]{bag.goodid, n});
        }
        st.addBag(u.id, g.id, num);
        st.combines.add(c);
        return ok("合成成功", "合成成功");
    }

    private Reply combineRecords(JsonObject b) {
        User u = st.user(s(b, "numid"));
        List<Object> list = new ArrayList<>();
        for (Combine c : st.combines) {
            if (u == null || c.numid != u.id) continue;
            Good g = st.good(c.goodid);
            list.add(0, m("id", c.id, "goodname", g.goodname, "midheader", st.url(g.midheader),
                    "goodprice", g.goodprice * c.num, "createtime", Store.fmt(c.time)));
        }
        return ok(list);
    }

    private Reply combineDetail(JsonObject b) {
        int id = toInt(s(b, "id"), -1);
        for (Combine c : st.combines) {
            if (c.id != id) continue;
            List<Object> sources = new ArrayList<>();
            for (int[] source : c.sources) sources.add(bagBean(st.good(source[0]), source[1]));
            return ok(m("targetBag", bagBean(st.good(c.goodid), c.num), "sourceBagList", sources));
        }
        return fail("合成记录不存在");
    }

    private Map<String, Object> bagBean(Good g, int num) {
        return m("goodname", g.goodname, "midheader", st.url(g.midheader), "goodprice", g.goodprice * num, "num", num);
    }

    /** GoodExchangeRequestModel: takes num of the backpack entry id and opens an exchange order (status 0 申请中). */
    private Reply exchangeGood(JsonObject b, long now) {
        User u = auth(b, "numid");
        if (u == null) return stale();
        Bag bag = st.bag(toInt(s(b, "id"), -1), u.id);
        int num = toInt(s(b, "num"), 0);
        if (bag == null || num < 1 || num > bag.num) return fail("背包中物品数量不足");
        if (empty(s(b, "name")) || empty(s(b, "tel")) || empty(s(b, "address"))) return fail("请选择收货地址");
        bag.num -= num;
        Exchange e = new Exchange();
        e.orderid = st.nextExchangeId();
        e.numid = u.id;
        e.goodid = bag.goodid;
        e.num = num;
        e.name = s(b, "name");
        e.tel = s(b, "tel");
        e.address = s(b, "address");
        e.post = s(b, "post");
        e.status = 0;
        e.time = now;
        e.logs.add(new String[]{"您的兑换申请已提交，状态：申请中", Store.fmt(now)});
        st.exchanges.add(e);
        return ok("兑换申请已提交", "兑换申请已提交");
    }

    private Exchange exchange(String orderid) {
        for (Exchange e : st.exchanges) if (e.orderid.equals(orderid)) return e;
        return null;
    }

    private Reply exchangeRecords(JsonObject b) {
        User u = st.user(s(b, "numid"));
        List<Object> list = new ArrayList<>();
        for (Exchange e : st.exchanges) {
            if (u == null || e.numid != u.id) continue;
            Good g = st.good(e.goodid);
            list.add(0, m("orderid", e.orderid, "goodid", g.id, "goodname", g.goodname,
                    "midheader", st.url(g.midheader), "num", e.num, "createtime", Store.fmt(e.time),
                    "name", e.name, "tel", e.tel, "address", e.address, "post", e.post, "status", e.status));
        }
        return ok(list);
    }

    private Reply orderProgress(JsonObject b) {
        Exchange e = exchange(s(b, "orderid"));
        if (e == null) return new Reply("1001", "订单不存在", m());
        Good g = st.good(e.goodid);
        List<Object> logs = new ArrayList<>();
        for (String[] log : e.logs) logs.add(m("content", log[0], "createtime", log[1]));
        return ok(m("orderProgressModel", m("orderid", e.orderid, "goodname", g.goodname,
                "midheader", st.url(g.midheader), "name", e.name, "address", e.address, "tel", e.tel,
                "post", e.post, "num", e.num, "status", e.status), "orderlogList", logs));
    }

    private Reply version() {
        Store.Version v = st.d.appVersion;
        return ok(m("version", v.version, "note", v.note, "type", v.type, "url", st.url(v.url)));
    }

    // ---- helpers ----

    /** The user named by body[idKey] whose current session key is body.key, or null. */
    private User auth(JsonObject b, String idKey) {
        return keyed(st.user(s(b, idKey)), b);
    }

    /** u when body.key is its current session key, else null. */
    private static User keyed(User u, JsonObject b) {
        return u != null && u.key != null && u.key.equals(s(b, "key")) ? u : null;
    }

    static Reply ok(Object content) {
        return new Reply("1000", "成功", content);
    }

    static Reply ok(String msg, Object content) {
        return new Reply("1000", msg, content);
    }

    static Reply fail(String msg) {
        return new Reply("1001", msg, null);
    }

    /** A failure the app does not single out (it shows its generic message). */
    static Reply fail2(String msg) {
        return new Reply("1002", msg, null);
    }

    static Reply stale() {
        return fail("安全验证信息已过期，请重新登录");
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** A body value as text (numbers quoted or not); null when absent or JSON null. */
    static String s(JsonObject b, String k) {
        JsonElement e = b.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static int toInt(String v, int def) {
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty() || v.equals("null");
    }

    static String trim(String v) {
        return v == null ? null : v.trim();
    }

    static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String item : list) sb.append(sb.length() == 0 ? "" : ",").append(item);
        return sb.toString();
    }

    /** The page that the body asks for: pageNo from 1, pageSize by default defaultSize. */
    static <T> List<T> page(List<T> all, JsonObject b, int defaultSize) {
        int pageNo = toInt(s(b, "pageNo"), 1);
        int pageSize = toInt(s(b, "pageSize"), defaultSize);
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= all.size() || pageSize <= 0
                ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
