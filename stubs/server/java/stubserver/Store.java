/*
 * Stand-in for the app's back-end server: the in-memory state (users, goods and their periods, joins, carts,
 * orders, backpacks, shows, exchanges, coupons, ...) loaded from data.json, and the operations that change it
 * (buying into a period, drawing a sold-out period, moving backpack goods).
 */
package stubserver;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Store {

    // ---- records; the first group is also the shape of data.json ----

    static final class User {
        int id;
        int sid;
        String userid;
        String pwd;
        String nickname;
        String mobile;
        String header;
        String area;
        String pnumid;
        String openid;
        int money;
        transient String key;
    }

    static final class Category {
        int id;
        String typename;
        String typeheader;
    }

    static final class Question {
        String title;
        String content;
    }

    static final class Good {
        int id;
        int typeid;
        String goodname;
        int goodprice;
        int singleprice = 1;
        int exchange;
        boolean onsale = true;
        String createtime;
        String midheader;
        List<String> goodimgs = new ArrayList<>();
        transient long created;
        transient Period current;

        int need() {
            return goodprice / singleprice;
        }
    }

    static final class Version {
        String version;
        String note;
        int type;
        String url;
    }

    static final class Wechat {
        String appid;
        String mchId;
    }

    static final class Address {
        int id;
        int numid;
        String name;
        String mobile;
        String post;
        String address;
        String isdefault;
    }

    static final class Bag {
        int id;
        int numid;
        int goodid;
        int num;
    }

    static final class Coupon {
        int numid;
        int tvalue;
        int status;
        int ticketcode;
        String goodname;
        String validtime;
        transient long until;
    }

    static final class CouponCode {
        int code;
        int tvalue;
        int days;
        String goodname;
        transient boolean used;
    }

    static final class SeedJoin {
        int numid;
        int goodid;
        int count;
        String time;
        String ip;
    }

    static final class SeedShow {
        int numid;
        int goodid;
        int period;
        int hot;
        int status;
        String title;
        String content;
        String time;
        String ip;
        List<String> imgs = new ArrayList<>();
    }

    static final class SeedCharge {
        int numid;
        int amount;
        String time;
    }

    static final class Data {
        long seed;
        boolean buyOpen = true;
        int needHot;
        int showBonus;
        long lotteryDelay;
        double critChance;
        Version appVersion;
        Wechat wechat;
        List<String> ads = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Good> goods = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<SeedCharge> charges = new ArrayList<>();
        List<SeedJoin> joins = new ArrayList<>();
        List<SeedShow> shows = new ArrayList<>();
        List<Bag> bags = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<CouponCode> couponCodes = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
    }

    /** One period ("期"/"愿") of a good: 0 running, 2 drawn (counting down until lotterytime, then announced). */
    static final class Period {
        int id;
        Good good;
        int period;
        int now;
        long createtime;
        int status;
        long lotterytime;
        long sum;
        String winnumber;
        User winner;
        final List<Join> joins = new ArrayList<>();
    }

    static final class Join {
        int id;
        Period period;
        int numid;
        int count;
        long time;
        String ip;
        final List<String> numbers = new ArrayList<>();
    }

    static final class Cart {
        int id;
        int numid;
        int goodid;
        int buynum;
    }

    /** type 0 = charge (amount is money), 2 = buy (items); status 0 unpaid, 3 paid, 5 failed. */
    static final class Order {
        String id;
        int numid;
        int type;
        int amount;
        final List<int[]> items = new ArrayList<>();
        int status;
        boolean done;
        /** Per item once paid: the LS000076 answer (coins used, crits). */
        final List<Object> results = new ArrayList<>();

        int cost(Store st) {
            if (type == 0) return amount;
            int cost = 0;
            for (int[] item : items) cost += item[1] * st.good(item[0]).singleprice;
            return cost;
        }
    }

    static final class Show {
        int id;
        int numid;
        Period period;
        String orderid;
        String title;
        String content;
        List<String> imgs = new ArrayList<>();
        long time;
        int hot;
        int status;
        String ip;
    }

    static final class Exchange {
        String orderid;
        int numid;
        int goodid;
        int num;
        String name;
        String tel;
        String address;
        String post;
        int status;
        long time;
        final List<String[]> logs = new ArrayList<>();
    }

    /** type 1 = charge, 2 = consumption. */
    static final class Money {
        int numid;
        int type;
        int amount;
        long time;
    }

    static final class Combine {
        int id;
        int numid;
        int goodid;
        int num;
        final List<int[]> sources = new ArrayList<>();
        long time;
    }

    static final class Gift {
        int numid;
        int to;
        int goodid;
        int num;
        long time;
    }

    /** A crit 暴击: one wish of the user's for the good that was multiplied by times (2, 5, 10 or 100). */
    static final class Crit {
        int numid;
        int goodid;
        int times;
    }

    // ---- state ----

    final String base;
    final Data d;
    final Random rnd;
    final List<User> users = new ArrayList<>();
    final List<Good> goods = new ArrayList<>();
    final List<Period> periods = new ArrayList<>();
    final List<Cart> carts = new ArrayList<>();
    final List<Bag> bags = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Show> shows = new ArrayList<>();
    final List<Exchange> exchanges = new ArrayList<>();
    final List<Money> moneys = new ArrayList<>();
    final List<Combine> combines = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<Crit> crits = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final Map<String, Integer> smsCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 1000;
    private long orderSeq = 1000001;
    private long exchangeSeq = 5000001;

    Store(String json, String base) {
        this.base = base;
        d = new Gson().fromJson(json, Data.class);
        rnd = new Random(d.seed);
        users.addAll(d.users);
        addresses.addAll(d.addresses);
        for (Coupon c : d.coupons) {
            c.until = time(c.validtime);
            coupons.add(c);
        }
        for (SeedCharge c : d.charges) money(c.numid, 1, c.amount, time(c.time));
        for (Good g : d.goods) {
            g.created = time(g.createtime);
            goods.add(g);
            openPeriod(g, g.created);
        }
        List<SeedJoin> joins = new ArrayList<>(d.joins);
        Collections.sort(joins, new Comparator<SeedJoin>() {
            @Override
            public int compare(SeedJoin a, SeedJoin b) {
                return Long.compare(time(a.time), time(b.time));
            }
        });
        for (SeedJoin j : joins) {
            Good g = good(j.goodid);
            if (g.current == null || j.count > g.need() - g.current.now) {
                throw new IllegalStateException("data.json: join of good " + j.goodid + " does not fit its period");
            }
            buy(user(j.numid), g, j.count, time(j.time), j.ip);
            money(j.numid, 2, j.count * g.singleprice, time(j.time));
        }
        for (SeedShow s : d.shows) {
            Show show = new Show();
            show.id = seq++;
            show.numid = s.numid;
            for (Period p : periods) {
                if (p.good.id == s.goodid && p.period == s.period) show.period = p;
            }
            show.title = s.title;
            show.content = s.content;
            show.imgs = s.imgs;
            show.hot = s.hot;
            show.status = s.status;
            show.time = time(s.time);
            show.ip = s.ip;
            shows.add(show);
        }
        for (Bag b : d.bags) addBag(b.numid, b.goodid, b.num);
    }

    // ---- look-ups ----

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User user(String id) {
        int n = Api.toInt(id, -1);
        return n < 0 ? null : user(n);
    }

    User byAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (User u : users) {
            if (account.equals(u.userid) || account.equals(u.mobile)) return u;
        }
        return null;
    }

    User bySid(String sid) {
        for (User u : users) if (String.valueOf(u.sid).equals(sid)) return u;
        return null;
    }

    Good good(int id) {
        for (Good g : goods) if (g.id == id) return g;
        return null;
    }

    Period period(int id) {
        for (Period p : periods) if (p.id == id) return p;
        return null;
    }

    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    String newKey() {
        return Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
    }

    int nextId() {
        return seq++;
    }

    String nextOrderId() {
        return String.valueOf(orderSeq++);
    }

    String nextExchangeId() {
        return String.valueOf(exchangeSeq++);
    }

    User addUser(String userid, String nickname) {
        User u = new User();
        for (User o : users) {
            u.id = Math.max(u.id, o.id);
            u.sid = Math.max(u.sid, o.sid);
        }
        u.id++;
        u.sid = u.sid == 0 ? 10000001 : u.sid + 1;
        u.userid = userid;
        u.nickname = nickname;
        u.area = "未知";
        u.header = "/img/head_default.png";
        u.pnumid = "";
        users.add(u);
        return u;
    }

    // ---- periods, joins and the draw ----

    void openPeriod(Good g, long now) {
        Period p = new Period();
        p.id = seq++;
        p.good = g;
        p.createtime = now;
        for (Period o : periods) if (o.good == g) p.period = Math.max(p.period, o.period);
        p.period++;
        periods.add(p);
        g.current = p;
    }

    /** Buys n shares of the good's running period (the caller checked they are left); draws it when it sells out. */
    Join buy(User u, Good g, int n, long now, String ip) {
        Period p = g.current;
        Join j = new Join();
        j.id = seq++;
        j.period = p;
        j.numid = u.id;
        j.count = n;
        j.time = now;
        j.ip = ip;
        for (int i = 0; i < n; i++) j.numbers.add(String.valueOf(10000001 + p.now + i));
        p.now += n;
        p.joins.add(j);
        if (p.now >= g.need()) draw(p, now);
        return j;
    }

    /** Lucky number = (sum of the joins' times as HHmmssSSS) % total + 10000001; the winner gets the good in the backpack. */
    private void draw(Period p, long now) {
        Good g = p.good;
        long sum = 0;
        Calendar c = Calendar.getInstance();
        for (Join j : p.joins) {
            c.setTimeInMillis(j.time);
            sum += c.get(Calendar.HOUR_OF_DAY) * 10000000L + c.get(Calendar.MINUTE) * 100000L
                    + c.get(Calendar.SECOND) * 1000L + c.get(Calendar.MILLISECOND);
        }
        p.sum = sum;
        p.winnumber = String.valueOf(10000001 + sum % g.need());
        for (Join j : p.joins) if (j.numbers.contains(p.winnumber)) p.winner = user(j.numid);
        p.status = 2;
        p.lotterytime = now + d.lotteryDelay;
        addBag(p.winner.id, g.id, 1);
        g.current = null;
        if (g.onsale) openPeriod(g, now);
    }

    /** A drawn period whose announcement time (to the second, as the app is told it) has not come yet. */
    boolean countingDown(Period p) {
        return p.status == 2 && p.lotterytime / 1000 * 1000 > System.currentTimeMillis();
    }

    int joinCount(Period p, int numid) {
        int n = 0;
        for (Join j : p.joins) if (j.numid == numid) n += j.count;
        return n;
    }

    /** Announced periods, newest first. */
    List<Period> announced() {
        List<Period> list = new ArrayList<>();
        for (Period p : periods) if (p.status == 2) list.add(p);
        Collections.sort(list, new Comparator<Period>() {
            @Override
            public int compare(Period a, Period b) {
                return a.lotterytime != b.lotterytime ? Long.compare(b.lotterytime, a.lotterytime) : b.id - a.id;
            }
        });
        return list;
    }

    // ---- carts, backpacks, money ----

    int cartCount(int numid) {
        int n = 0;
        for (Cart c : carts) if (c.numid == numid) n++;
        return n;
    }

    void removeCart(int numid, int goodid) {
        for (int i = carts.size() - 1; i >= 0; i--) {
            if (carts.get(i).numid == numid && carts.get(i).goodid == goodid) carts.remove(i);
        }
    }

    Bag bag(int id, int numid) {
        for (Bag b : bags) if (b.id == id && b.numid == numid) return b;
        return null;
    }

    void addBag(int numid, int goodid, int num) {
        for (Bag b : bags) {
            if (b.numid == numid && b.goodid == goodid) {
                b.num += num;
                return;
            }
        }
        Bag b = new Bag();
        b.id = seq++;
        b.numid = numid;
        b.goodid = goodid;
        b.num = num;
        bags.add(b);
    }

    void money(int numid, int type, int amount, long time) {
        Money m = new Money();
        m.numid = numid;
        m.type = type;
        m.amount = amount;
        m.time = time;
        moneys.add(m);
    }

    // ---- pictures sent by the app (Base64 text) ----

    /** Stores a picture sent as Base64 text (a JSON string, or a number array of the text's bytes); returns its path. */
    String saveImage(com.google.gson.JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        byte[] text;
        if (e.isJsonArray()) {
            text = new byte[e.getAsJsonArray().size()];
            for (int i = 0; i < text.length; i++) text[i] = e.getAsJsonArray().get(i).getAsByte();
        } else {
            text = e.getAsString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        }
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException ex) {
            img = text;
        }
        if (img.length == 0) return null;
        String name = "upload_" + (seq++) + (img.length > 1 && (img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8 ? ".jpg" : ".png");
        uploads.put(name, img);
        return "/img/" + name;
    }

    // ---- times ----

    static long time(String s) {
        if (s == null) return 0;
        try {
            return new SimpleDateFormat(s.length() > 19 ? "yyyy-MM-dd HH:mm:ss.SSS" : "yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("data.json: bad time " + s);
        }
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms);
    }

    /** The form the win records use ("yyyy-MM-dd HH:mm:ss.S"), which FragmentShowUpload parses. */
    static String fmtS(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(ms);
    }

    static String fmtMs(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(ms);
    }
}
