// Stand-in for the app's backend (test/dev only): courses, coupons, course orders, live sessions and their orders.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

final class Courses extends Api {
    static final String STUDENT = "studentName studentPhone studentIdCard sex parentName parentRelation parentPhone parentName2"
            + " parentRelation2 parentPhone2 caseHistory bodyStatus remark typeName courseTypeId address";

    static void add(Map<String, H> m) {
        m.put("/course/getCourseModuleList.do", Courses::modules);
        m.put("/course/getCourseDetail.do", Courses::offlineDetail);
        m.put("/course/getOnlineCourseDetail.do", Courses::onlineDetail);
        m.put("/course/getSystemCourseDetail.do", Courses::systemDetail);
        m.put("/course/saveCollection.do", r -> { toggle(r, "course", get(r, "course", "courseId", "课程"), r.need("type").equals("1")); return ok(); });
        m.put("/course/getCollectionList.do", r -> info(markList(r, "course", "course", "courseId")));
        m.put("/course/deleteCollection.do", r -> deleteMarks(r, "course"));
        m.put("/course/saveVedioPalys.do", r -> { Row c = get(r, "course", "id", "课程"); c.put("vedioPalys", c.i("vedioPalys") + 1); return ok(); });
        m.put("/course/getFinancialList.do", r -> {
            String type = r.need("type");
            return info(views(page(rows(r, "course", c -> c.i("financial") == 1 && c.is("recordType", type)), r)));
        });
        m.put("/apply/getCourseList.do", r -> info(views(page(rows(r, "course", c -> c.i("abroad") == 1), r))));
        m.put("/apply/saveApply.do", r -> {
            r.db.add("apply", Row.of("userName", r.need("userName"), "userTel", r.need("userTel"), "content", r.s("content"),
                    "recordType", r.need("recordType"), "province", r.s("province"), "city", r.s("city"), "district", r.s("district"), "createTime", now()));
            return ok();
        });

        m.put("/courseCoupon/getCouponList.do", Courses::coupons);
        m.put("/courseCoupon/getSystemCouponList.do", r -> { get(r, "course", "id", "课程"); return info(rows(r, "coupon", c -> c.is("bundleId", r.s("id")))); });
        m.put("/courseCoupon/save.do", Courses::bindCoupon);

        m.put("/courseOrder/saveOrder.do", r -> courseOrder(r, false));
        m.put("/courseOrder/saveSystemOrder.do", r -> courseOrder(r, true));
        m.put("/courseOrder/getOrderInfo.do", r -> info(order(r.db, must(r.db.find("courseOrder", "orderNo", r.need("orderNo")), "订单"))
                .pick("itemName courseCode address registerDate showCode orderNo")));
        m.put("/courseOrder/getOfflineOrderList.do", r -> {
            Row u = user(r, "uid");
            int status = r.i("status");
            return info(orders(r, o -> o.is("uid", u.get("id")) && o.i("recordType") == 1 && o.i("isUse") == status));
        });
        m.put("/courseOrder/getOnlineOrderList.do", r -> {
            Row u = user(r, "uid");
            return info(orders(r, o -> o.is("uid", u.get("id")) && o.i("recordType") == 2));
        });
        m.put("/courseOrder/getCourseInfo.do", r -> {
            Row o = r.db.find("courseOrder", "courseCode", r.need("courseCode"));
            if (o == null || o.i("paid") != 1) throw fail("报名信息不存在");
            Row v = order(r.db, o);
            return info(v.with("userName", v.get("teacherName")));   // both screens show userName as 教师名称
        });
        m.put("/courseOrder/passed.do", r -> {
            if (!user(r, "uid").is("position", STAFF)) throw fail("只有员工可以核销");
            Row o = get(r, "courseOrder", "id", "订单");
            if (o.i("paid") != 1) throw fail("订单未支付");
            if (o.i("isUse") == 1) throw fail("该学员已核销");
            o.with("isUse", 1, "validationTime", now());
            return ok();
        });
        m.put("/courseOrder/getStudentInfo.do", r -> {
            Row o = order(r.db, get(r, "courseOrder", "id", "订单"));
            return r.need("type").equals("2")
                    ? Row.of("childInfo", o.pick("studentName sex bodyStatus caseHistory remark parentName parentName2 parentPhone parentPhone2 parentRelation parentRelation2 userName realName"))
                    : Row.of("parentInfo", o.pick("studentName studentPhone userName realName"));
        });
        m.put("/courseOrder/getAdmirationList.do", r -> {
            get(r, "course", "courseId", "课程");
            return info(page(newest(rows(r, "courseOrder", o -> o.is("kind", "tip") && o.i("paid") == 1 && o.is("courseId", r.s("courseId")))), r)
                    .stream().map(o -> tipper(r.db, o)).collect(Collectors.toList()));
        });
        m.put("/courseOrder/getClientList.do", Courses::clients);
        m.put("/courseOrder/getCourseOrderList.do", r -> {
            Row client = user(r, "uid"), staff = user(r, "id");
            return info(orders(r, o -> o.is("uid", client.get("id")) && o.is("staffId", staff.get("id"))).stream()
                    .map(v -> words(r, v)).collect(Collectors.toList()));
        });
        m.put("/courseOrder/getCourseOrderDetail.do", r -> {
            Row o = get(r, "courseOrder", "id", "订单");
            if (!o.is("uid", r.need("uid")) && !o.is("staffId", r.s("uid"))) throw fail("订单不存在");   // the buyer or the serving staff
            return info(words(r, order(r.db, o)));
        });

        m.put("/live/getLiveList.do", r -> {
            String name = r.s("itemName");
            return info(Row.of("lives", page(rows(r, "live", l -> l.s("itemName").contains(name) || l.s("teacherName").contains(name)), r)
                    .stream().map(l -> live(r, l)).collect(Collectors.toList())));
        });
        m.put("/live/getLiveInfo.do", r -> {
            Row l = get(r, "live", "liveId", "直播");
            return info(live(r, l).with("nocticeStatus", marked(r.db, "liveNotice", r.s("uid"), l.get("id")), "url", "/live/getLiveDetail.do?id=" + l.s("id")));
        });
        m.put("/live/saveLiveNotice.do", r -> { toggle(r, "liveNotice", get(r, "live", "liveId", "直播"), !r.s("type").equals("0")); return ok(); });
        m.put("/live/getLiveCouponList.do", r -> {
            Row u = user(r, "uid");
            return info(rows(r, "coupon", c -> c.is("uid", u.get("id")) && c.i("recordType") == 4 && c.i("state") == 0));
        });
        m.put("/live/updateCounts.do", r -> { Row l = get(r, "live", "liveId", "直播"); l.put("onlineCounts", Math.max(0, l.i("onlineCounts") - 1)); return ok(); });
        m.put("/liveOrder/updateStatus.do", r -> { user(r, "uid"); Row l = get(r, "live", "liveId", "直播"); l.put("onlineCounts", l.i("onlineCounts") + 1); return ok(); });
        m.put("/live/getMyLiveList.do", r -> {
            Row u = user(r, "uid");
            return info(page(rows(r, "live", l -> l.is("uid", u.get("id"))), r).stream().map(l -> l.pick("id itemName logoPath startTime price onlineCounts")
                    .with("payCounts", rows(r, "liveOrder", o -> o.is("liveId", l.get("id")) && o.is("kind", "ticket") && o.i("paid") == 1).size()))
                    .collect(Collectors.toList()));
        });
        m.put("/liveOrder/saveOrder.do", Courses::liveOrder);
        m.put("/liveOrder/getAdmirationList.do", Courses::ranks);
        m.put("/liveOrder/getOrderList.do", r -> {
            Row u = user(r, "uid");
            List<Row> l = new ArrayList<>();
            for (Row o : page(newest(rows(r, "liveOrder", o -> o.is("uid", u.get("id")) && o.is("kind", "ticket") && o.i("paid") == 1)), r)) {
                Row lv = r.db.get("live", o.get("liveId"));
                if (lv != null) l.add(live(r, lv).with("playUrl", "", "url", ""));   // the order detail gives the live URL
            }
            return info(Row.of("lives", l));
        });
        m.put("/liveOrder/getOrderDetail.do", r -> {
            Row o = get(r, "liveOrder", "id", "订单");
            if (!o.is("uid", r.need("uid"))) throw fail("订单不存在");
            Row l = live(r, must(r.db.get("live", o.get("liveId")), "直播"));
            return info(o.pick("orderNo payTime payMethod payAmount discountBlue discountRed").with("blue", o.i("discountBlue"),
                    "liveState", l.get("liveState"), "liveUrl", l.get("playUrl")));
        });
    }

    /** List/detail view of a course (the list classes read courseId or id, courseRemark, isOffline). */
    static Row view(Row c) {
        return c.flat().with("courseId", c.get("id"), "courseRemark", c.s("itemRemark"), "isOffline", c.i("isOff"));
    }

    static List<Row> views(List<Row> l) { return l.stream().map(Courses::view).collect(Collectors.toList()); }

    static Row modules(Req r) {
        int type = r.i("recordType");
        String name = r.s("name");
        List<Row> l = views(page(rows(r, "course", c -> c.i("recordType") == type
                && (c.s("itemName").contains(name) || c.s("teacherName").contains(name))
                && (!r.has("courseType") || c.is("courseType", r.s("courseType")))
                && (!r.has("courseGroup") || c.is("courseGroup", r.s("courseGroup")))
                && (!r.has("isPublic") || c.i("isPublic") == r.i("isPublic"))), r));
        Row u = r.db.get("user", r.s("uid"));
        return Row.of("offlineInfo", type == 1 ? l : List.of(), "onlineInfo", type == 2 ? l : List.of(),
                "systemInfo", type == 3 ? l : List.of(), "isPermissions", u == null ? 0 : u.i("isPermissions"));
    }

    static Row offlineDetail(Req r) {
        Row c = get(r, "course", "courseId", "课程");
        List<Row> push = views(rows(r, "course", x -> x != c && x.i("recordType") == 1 && x.is("courseGroup", c.get("courseGroup"))));
        List<Row> teachers = rows(r, "teacher", t -> t.is("itemName", c.get("teacherName"))).stream()
                .map(t -> Row.of("userName", t.get("itemName"), "logoPath", t.get("logoPath"), "remark", t.get("itemRemark"))).collect(Collectors.toList());
        return info(Row.of("courses", view(c).with("isCollection", marked(r.db, "course", r.s("uid"), c.get("id"))),
                "teachers", teachers, "connects", contacts(c), "pushes", push.subList(0, Math.min(3, push.size()))));
    }

    /** The course's enquiry line: the staff member answering its phone. */
    static List<Row> contacts(Row c) {
        return List.of(Row.of("userName", "课程顾问", "logoPath", "/img/user3.png", "tel", c.s("phone")));
    }

    static Row onlineDetail(Req r) {
        Row c = get(r, "course", "courseId", "课程");
        String uid = r.s("uid");
        Row t = r.db.get("teacher", c.get("teacherId"));
        t = t == null ? new Row() : t;
        return info(view(c).with("buyFlag", bought(r.db, c, uid) ? 1 : 0, "vedioLink", abs(r, c.s("vedioLink")),
                "acount", rows(r, "courseOrder", o -> o.is("kind", "tip") && o.i("paid") == 1 && o.is("courseId", c.get("id"))).size(),
                "introductionLink", "/course/getIntroduction.do?id=" + c.s("id") + "&typeName=1", "teacherId", c.s("teacherId"),
                "teacherLogoPath", t.s("logoPath"), "teacherRemark", t.s("itemRemark")));
    }

    static boolean bought(Store db, Row c, String uid) {
        return db.all("courseOrder").stream().anyMatch(o -> o.is("kind", "buy") && o.i("paid") == 1 && o.is("courseId", c.get("id")) && o.is("uid", uid));
    }

    static Row systemDetail(Req r) {
        Row c = get(r, "course", "courseId", "课程");
        if (c.i("recordType") != 3) throw fail("课程不存在");
        List<Row> subs = c.list("subIds").stream().map(id -> r.db.get("course", id)).filter(Objects::nonNull)
                .map(s -> s.pick("itemName amount courseGroup recordType").with("courseId", s.get("id"))).collect(Collectors.toList());
        return info(Row.of("courseInfo", view(c), "infoList", subs, "contactList", contacts(c), "productAndCouponList", c.list("gifts")));
    }

    /** With "state": my coupons (1 unused, 2 used/expired), paged; else my unused coupons valid for course/live "id". */
    static Row coupons(Req r) {
        Row u = user(r, "uid");
        if (r.has("state")) {
            boolean unused = r.i("state") <= 1;
            return info(page(rows(r, "coupon", c -> c.is("uid", u.get("id")) && (c.i("state") == 0) == unused), r));
        }
        String type = r.need("recordType"), id = r.s("id");
        return info(rows(r, "coupon", c -> c.is("uid", u.get("id")) && c.i("state") == 0 && c.is("recordType", type)
                && (!c.has("targetId") || c.is("targetId", id))));
    }

    static Row bindCoupon(Req r) {
        Row u = user(r, "uid");
        Row c = must(r.db.find("coupon", "couponNo", r.need("couponNo")), "优惠券");
        if (c.has("uid")) throw fail(c.is("uid", u.get("id")) ? "您已绑定该优惠券" : "该优惠券已被领取");
        if (!c.is("recordType", r.need("recordType")) || c.has("targetId") && !c.is("targetId", r.s("id"))) throw fail("该优惠券不适用于此课程");
        c.put("uid", u.get("id"));
        return ok();
    }

    /** Course purchase (offline/online/system), cash tip (isCash=1) or coin gift (goodsId) on an online course. */
    static Row courseOrder(Req r, boolean system) {
        Row u = user(r, "uid");
        Row c = get(r, "course", "courseId", "课程");
        if (system != (c.i("recordType") == 3)) throw fail("课程不存在");
        boolean cash = r.i("isCash") == 1, gift = !cash && r.has("goodsId");
        Row o = Row.of("kind", cash || gift ? "tip" : "buy", "courseId", c.get("id"), "recordType", c.get("recordType"),
                "staffId", u.s("staffId"), "goodsId", r.s("goodsId"), "qty", r.i("qty"), "isUse", 0, "validationTime", "");
        double price;
        if (cash) price = r.d("cash");
        else if (gift) price = r.i("discountBlue") + r.i("discountRed");
        else {
            if (c.i("recordType") != 1 && bought(r.db, c, u.s("id"))) throw fail("您已购买该课程");
            if (c.i("recordType") == 1) { r.need("studentName"); r.need("studentPhone"); }
            price = c.d("amount");
            if (r.s("payMethod").equals("公益课")) {
                if (c.i("isPublic") != 1) throw fail("该课程不是公益课");
                price = 0;
            }
            for (String k : STUDENT.split(" ")) if (r.has(k)) o.put(k, r.s(k));
            o.with("courseCode", "DNC" + System.nanoTime() % 1000000000000L, "showCode", String.format("%06d", (int) (Math.random() * 1000000)),
                    "payStatus", rows(r, "courseOrder", x -> x.is("uid", u.get("id")) && x.is("courseId", c.get("id")) && x.i("paid") == 1).isEmpty() ? 1 : 2);
        }
        if ((cash || gift) && price <= 0) throw fail("请选择打赏金额");
        return info(checkout(r, u, "courseOrder", o, price, null));
    }

    /** An order with its course fields and buyer (id = order id). */
    static Row order(Store db, Row o) {
        Row c = db.get("course", o.get("courseId"));
        Row u = db.get("user", o.get("uid"));
        Row v = c == null ? new Row() : view(c);
        v.putAll(o.flat());
        return v.with("address", o.has("address") ? o.s("address") : place(c), "userName", u == null ? "" : u.s("userName"),
                "realName", u == null ? "" : u.s("realName"), "teacherName", c == null ? "" : c.s("teacherName"),
                "teacherRemark", c == null || db.get("teacher", c.get("teacherId")) == null ? "" : db.get("teacher", c.get("teacherId")).s("itemRemark"));
    }

    /** Paid course purchases matching filter, newest first, paged, as order views. */
    static List<Row> orders(Req r, java.util.function.Predicate<Row> filter) {
        return page(newest(rows(r, "courseOrder", o -> o.is("kind", "buy") && o.i("paid") == 1 && filter.test(o))), r).stream()
                .map(o -> order(r.db, o)).collect(Collectors.toList());
    }

    /** An order view as the staff screens show it: commission, and the statuses in words. */
    static Row words(Req r, Row v) {
        return v.with("amount", commission(r, v), "payStatus", v.i("payStatus") == 2 ? "复训" : "首次参训",
                "state", v.i("isUse") == 1 ? "已签到" : "未签到", "isUse", v.i("paid") == 1 ? "已支付" : "待支付");
    }

    static double commission(Req r, Row o) { return Row.money(o.d("payAmount") * Row.num(setting(r, "commission")) / 100); }

    static Row tipper(Store db, Row o) {
        Row u = db.get("user", o.get("uid"));
        return (u == null ? new Row() : u.pick("nickName logoPath")).with("payAmount", o.get("originAmount"), "createTime", o.get("createTime"));
    }

    /** Customers this staff member serves (users whose staffId is uid), optionally searched by name/phone. */
    static Row clients(Req r) {
        Row staff = user(r, "uid");
        String q = r.s("param");
        List<Row> l = new ArrayList<>();
        for (Row u : rows(r, "user", u -> u.is("staffId", staff.get("id")) && (u.s("userName").contains(q) || u.s("realName").contains(q) || u.s("nickName").contains(q)))) {
            List<Row> mine = newest(rows(r, "courseOrder", o -> o.is("uid", u.get("id")) && o.is("kind", "buy") && o.i("paid") == 1));
            Row open = mine.stream().filter(o -> o.i("recordType") == 1 && o.i("isUse") == 0).findFirst().orElse(null);   // not yet reported
            Row last = open != null ? open : mine.stream().findFirst().orElse(null);
            Row c = last == null ? null : r.db.get("course", last.get("courseId"));
            l.add(u.pick("id userName realName nickName logoPath").with("itemName", c == null ? "" : c.s("itemName"),
                    "isUse", open != null ? "进行中" : "完成", "state", open == null || c == null ? "" : c.s("registerDate")));
        }
        return info(page(l, r));
    }

    /** A live session with its state now, and the caller's ticket. */
    static Row live(Req r, Row l) {
        String now = now();
        Row ticket = r.db.all("liveOrder").stream().filter(o -> o.is("kind", "ticket") && o.i("paid") == 1 && o.is("liveId", l.get("id"))
                && o.is("uid", r.s("uid"))).findFirst().orElse(null);
        return l.flat().with("liveState", now.compareTo(l.s("startTime")) < 0 ? 0 : now.compareTo(l.s("endTime")) <= 0 ? 1 : 2,
                "buyState", ticket == null ? 0 : 1, "orderId", ticket == null ? "" : ticket.get("id"),
                "url", abs(r, l.s("playUrl")), "playUrl", abs(r, l.s("playUrl")), "streamUrl", abs(r, l.s("streamUrl")));
    }

    /** Ticket (no goods, no total), coin gift (goodsId) or cash tip (totalAmount). */
    static Row liveOrder(Req r) {
        Row u = user(r, "uid");
        Row l = get(r, "live", "liveId", "直播");
        boolean gift = r.has("goodsId") && !r.s("goodsId").equals("0"), tip = !gift && r.i("totalAmount") > 0;
        double price;
        if (gift) price = r.i("discountBlue") + r.i("discountRed");
        else if (tip) price = r.i("totalAmount");
        else {
            if (live(r, l).i("buyState") == 1) throw fail("您已购买该直播");
            price = l.i("isPublic") == 1 ? 0 : l.d("price");
        }
        if ((gift || tip) && price <= 0) throw fail("请选择打赏金额");
        Row o = Row.of("kind", gift || tip ? "tip" : "ticket", "liveId", l.get("id"), "goodsId", r.s("goodsId"), "qty", r.i("qty"));
        return info(checkout(r, u, "liveOrder", o, price, null));
    }

    /** Tippers ranked by total: type 1 this session, 2 all sessions of its host. */
    static Row ranks(Req r) {
        Row l = get(r, "live", "liveId", "直播");
        boolean all = r.s("type").equals("2");
        Map<String, Double> sum = new LinkedHashMap<>();
        for (Row o : rows(r, "liveOrder", o -> o.is("kind", "tip") && o.i("paid") == 1)) {
            Row lv = r.db.get("live", o.get("liveId"));
            if (lv != null && (all ? lv.is("uid", l.get("uid")) : lv == l)) sum.merge(o.s("uid"), o.d("originAmount"), Double::sum);
        }
        List<Row> out = new ArrayList<>();
        sum.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue(Comparator.reverseOrder())).forEach(e -> {
            Row u = r.db.get("user", e.getKey());
            if (u != null) out.add(u.pick("id nickName logoPath").with("payAmount", Row.money(e.getValue())));
        });
        return info(page(out, r));
    }
}
