// Stand-in for the app's backend (test/dev only): request, failure and helpers shared by the stub server's handlers.
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** Base of the handler groups (Users, Courses, Shop, Social). */
class Api {
    static final int PAGE = 10;
    static final List<String> MONEY = List.of("微信", "支付宝", "银联");
    static final List<String> SETTLED = List.of("蓝币", "红币", "课程抵扣券", "公益课", "线下支付");
    static final String STAFF = "动能集团员工", PARTNER = "动能集团合作伙伴";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One endpoint: the reply's root keys besides the envelope. */
    interface H { Row call(Req r); }

    /** A business error: status 0 with this message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String msg) { super(msg, null, false, false); }
    }

    /** Query string + form body (or multipart fields) of one call; missing, "" and "null" alike. */
    static final class Req {
        final Store db;
        final Map<String, String> p;
        final String host;
        byte[] file;
        String fileName = "";

        Req(Store db, Map<String, String> p, String host) { this.db = db; this.p = p; this.host = host; }

        String s(String k) { String v = p.get(k); return v == null || v.trim().equals("null") ? "" : v.trim(); }
        boolean has(String k) { return !s(k).isEmpty(); }

        String need(String k) {
            if (!has(k)) throw new Fail("缺少参数：" + k);
            return s(k);
        }

        double d(String k) {
            try { return has(k) ? Double.parseDouble(s(k)) : 0; } catch (NumberFormatException e) { throw new Fail("参数格式错误：" + k); }
        }

        int i(String k) { return (int) d(k); }
        int page() { return Math.max(1, i("page")); }
    }

    static Fail fail(String msg) { return new Fail(msg); }
    static Row info(Object o) { return Row.of("info", o); }
    static Row ok() { return new Row(); }
    static String now() { return LocalDateTime.now().format(TIME); }
    static String today() { return LocalDate.now().toString(); }

    static <T> List<T> page(List<T> l, Req r) {
        int from = (r.page() - 1) * PAGE;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE)));
    }

    static List<Row> rows(Req r, String table, Predicate<Row> filter) {
        return r.db.all(table).stream().filter(filter).collect(Collectors.toList());
    }

    /** Rows newest first (by createTime, then id). */
    static List<Row> newest(List<Row> l) {
        l.sort((a, b) -> a.s("createTime").equals(b.s("createTime")) ? Double.compare(b.d("id"), a.d("id")) : b.s("createTime").compareTo(a.s("createTime")));
        return l;
    }

    static Row must(Row row, String what) {
        if (row == null) throw fail(what + "不存在");
        return row;
    }

    /** The record whose id is in parameter key. */
    static Row get(Req r, String table, String key, String what) { return must(r.db.get(table, r.need(key)), what); }

    /** The user whose id is in parameter key (the logged-in user for uid). */
    static Row user(Req r, String key) {
        if (!r.has(key)) throw fail("请先登录");
        return must(r.db.get("user", r.s(key)), "用户");
    }

    static String setting(Req r, String key) { return must(r.db.find("setting", "itemName", key), "设置" + key).s("value"); }

    static String orderNo(Store db) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++db.seq % 10000);
    }

    // ---- marks: collections, likes, reminders (table "mark": kind, uid, target)

    static Row mark(Store db, String kind, Object uid, Object target) {
        for (Row m : db.all("mark")) if (m.is("kind", kind) && m.is("uid", uid) && m.is("target", target)) return m;
        return null;
    }

    static int marked(Store db, String kind, Object uid, Object target) { return mark(db, kind, uid, target) != null ? 1 : 0; }

    /** Sets or clears a mark; false when it already was so. */
    static boolean setMark(Store db, String kind, Object uid, Object target, boolean on) {
        Row m = mark(db, kind, uid, target);
        if (on == (m != null)) return false;
        if (on) db.add("mark", Row.of("kind", kind, "uid", Row.str(uid), "target", Row.str(target), "createTime", now()));
        else db.all("mark").remove(m);
        return true;
    }

    /** A user's marks of one kind, each joined with its target record (record id, target id, target fields). */
    static List<Row> markList(Req r, String kind, String table, String targetKey) {
        List<Row> l = new ArrayList<>();
        for (Row m : newest(rows(r, "mark", m -> m.is("kind", kind) && m.is("uid", r.s("uid"))))) {
            Row t = r.db.get(table, m.get("target"));
            if (t != null) { Row v = t.flat(); v.put("id", m.get("id")); v.put(targetKey, t.get("id")); l.add(v); }
        }
        return page(l, r);
    }

    /** Deletes the marks of one kind listed in "ids". */
    static Row deleteMarks(Req r, String kind) {
        List<String> ids = List.of(r.need("ids").split(","));
        if (!r.db.all("mark").removeIf(m -> m.is("kind", kind) && ids.contains(m.s("id")))) throw fail("记录不存在");
        return ok();
    }

    /** Collect/like/remind on or off (idempotent); true when it changed. */
    static boolean toggle(Req r, String kind, Row target, boolean on) {
        return setMark(r.db, kind, user(r, "uid").get("id"), target.get("id"), on);
    }

    /** A path the app uses as-is (media, downloads) made absolute on this host. */
    static String abs(Req r, String path) { return path.startsWith("/") ? r.host + path : path; }

    static String place(Row c) { return c == null ? "" : c.s("province") + c.s("city") + c.s("district") + c.s("address"); }

    // ---- coins and payments

    /** Adds (or, negative, takes) coins and writes a ledger row. */
    static void coins(Store db, Row u, String coin, int delta, String type, int recordType, String remark) {
        String key = coin.equals("red") ? "redCurrency" : "blueCurrency";
        if (u.i(key) + delta < 0) throw fail(coin.equals("red") ? "红币余额不足" : "蓝币余额不足");
        u.put(key, u.i(key) + delta);
        db.add("ledger", Row.of("uid", u.get("id"), "coin", coin, "amount", delta, "type", type, "recordType", recordType,
                "remark", remark, "createTime", now()));
    }

    static boolean mayUseRed(Row u) { return u.is("position", STAFF) || u.is("position", PARTNER); }

    /**
     * Prices and stores an order: coupon (full or amount), then blue/red coins. A money channel (微信/支付宝/银联)
     * with something left to pay leaves the order unpaid and answers payType 1 (the app goes to the payment
     * service); coins, 线下支付, a full coupon or 公益课 settle it now (payType 0) and run onPaid.
     */
    static Row checkout(Req r, Row u, String table, Row order, double price, Consumer<Row> onPaid) {
        String method = r.need("payMethod");
        if (!MONEY.contains(method) && !SETTLED.contains(method)) throw fail("不支持的支付方式：" + method);
        int blue = Math.max(0, r.i("discountBlue")), red = Math.max(0, r.i("discountRed"));
        if (blue > u.i("blueCurrency")) throw fail("蓝币余额不足");
        if (red > u.i("redCurrency")) throw fail("红币余额不足");
        if (red > 0 && !mayUseRed(u)) throw fail("当前身份不能使用红币");
        Row coupon = null;
        if (r.has("couponId")) {
            coupon = r.db.get("coupon", r.s("couponId"));
            boolean live = table.equals("liveOrder");
            if (coupon == null || !coupon.is("uid", u.get("id")) || coupon.i("state") != 0 || !coupon.is("recordType", live ? 4 : order.get("recordType"))
                    || coupon.has("targetId") && !coupon.is("targetId", order.get(live ? "liveId" : "courseId"))) throw fail("优惠券不可用");
            price = coupon.i("typeValue") == 2 ? 0 : price - coupon.d("discountAmountValue");
        }
        if (method.equals("课程抵扣券") && (coupon == null || coupon.i("typeValue") != 2)) throw fail("请选择全额抵扣券");
        double pay = Row.money(Math.max(0, price - blue - red));
        if (pay > 0 && !MONEY.contains(method) && !method.equals("线下支付")) throw fail("支付金额不足，还需支付" + Row.str(pay) + "元");
        order.with("orderNo", orderNo(r.db), "uid", u.get("id"), "payMethod", method, "originAmount", Row.money(price),
                "payAmount", pay, "discountBlue", blue, "discountRed", red, "couponId", r.s("couponId"), "paid", 0,
                "payTime", "", "createTime", now());
        Row o = r.db.add(table, order);
        boolean unpaid = MONEY.contains(method) && pay > 0;
        if (!unpaid) {
            String what = "订单" + o.s("orderNo");
            if (blue > 0) coins(r.db, u, "blue", -blue, "其他", 0, what);
            if (red > 0) coins(r.db, u, "red", -red, "其他", 0, what);
            if (coupon != null) coupon.put("state", 1);
            o.with("paid", 1, "payTime", now());
            if (onPaid != null) onPaid.accept(o);
        }
        return Row.of("payType", unpaid ? 1 : 0, "id", o.get("id"), "orderNo", o.get("orderNo"), "price", pay,
                "priceValue", pay, "blueCoin", blue, "notifyUrl", "/pay/notify.do", "partner", "stub-partner",
                "partnerKey", "stub-partner-key", "seller", "stub-seller", "key", "stub-key", "tn", o.get("orderNo"));
    }
}
