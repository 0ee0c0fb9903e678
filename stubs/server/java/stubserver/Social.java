// Stand-in for the app's backend (test/dev only): home page, news, banners, tags, teachers and their orders,
// reviews, communities and their posts.
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Social extends Api {
    static void add(Map<String, H> m) {
        m.put("/news/getHomeData.do", Social::home);
        m.put("/news/getList.do", r -> news(r, r.need("recordType"), ""));
        m.put("/news/getNewsList.do", r -> news(r, r.need("recordType"), r.s("newsTag")));
        m.put("/news/saveOperater.do", r -> {
            Row n = get(r, "news", "newsId", "资讯");
            int type = r.i("type");
            if (!r.has("type") || type < 0 || type > 3) throw fail("参数错误：type");
            if (type <= 1) toggle(r, "news", n, type == 1);
            else if (toggle(r, "newsLike", n, type == 3)) n.put("likes", Math.max(0, n.i("likes") + (type == 3 ? 1 : -1)));
            return ok();
        });
        m.put("/news/getRecord.do", r -> {
            get(r, "news", "id", "资讯");
            return info(newest(rows(r, "newsOrder", o -> o.is("newsId", r.s("id")) && o.i("paid") == 1)).stream()
                    .map(o -> Courses.tipper(r.db, o)).collect(Collectors.toList()));
        });
        m.put("/news/getCollectionList.do", r -> info(markList(r, "news", "news", "newsId").stream()
                .map(v -> v.with("nid", v.get("newsId"), "isPoint", marked(r.db, "newsLike", r.s("uid"), v.get("newsId")))).collect(Collectors.toList())));
        m.put("/news/deleteCollection.do", r -> deleteMarks(r, "news"));
        m.put("/news/getNoticeList.do", r -> {
            String tag = r.need("newsTag");
            return info(page(newest(rows(r, "notice", n -> n.is("newsTag", tag))), r).stream()
                    .map(n -> n.pick("id title createTime logoPath newsTag")).collect(Collectors.toList()));
        });
        m.put("/news/getDN.do", r -> {
            String title = r.has("title") ? r.s("title") : "集团介绍";
            must(r.db.find("page", "title", title), "页面");
            return info("/public/findPublicDetail.do?title=" + URLEncoder.encode(title, StandardCharsets.UTF_8));
        });
        m.put("/public/searchDNList.do", r -> info(r.db.all("page").stream().filter(p -> !r.has("msgType") || p.is("msgType", r.s("msgType")))
                .map(p -> p.pick("id title content")).collect(Collectors.toList())));
        m.put("/newsOrder/saveOrder.do", r -> {
            Row u = user(r, "uid");
            Row n = get(r, "news", "newsId", "资讯");
            boolean coins = r.s("payMethod").equals("蓝币") || r.s("payMethod").equals("红币");
            double price = coins ? r.i("discountBlue") + r.i("discountRed") : r.d("payAmount");
            if (price <= 0) throw fail("请选择赞赏金额");
            return info(checkout(r, u, "newsOrder", Row.of("newsId", n.get("id")), price, o -> n.put("numbers", n.i("numbers") + 1)));
        });

        m.put("/guide/getHomeGuideList.do", r -> guides(r, "1"));
        m.put("/guide/getTeacherGuideList.do", r -> guides(r, r.need("recordType")));
        m.put("/guide/getDistrictList.do", r -> Row.of("districtList", distinct(r, "district"), "levelList", distinct(r, "level")));
        m.put("/tag/getTagList.do", r -> info(tags(r, r.need("tagType"))));
        m.put("/teacher/getConditionList.do", r -> Row.of("levelList", tags(r, "陪伴等级"), "disciplineList", tags(r, "陪伴学科")));

        m.put("/teacher/getAccompanyList.do", Social::companions);
        m.put("/teacher/getUndergoList.do", r -> {
            Row t = get(r, "teacher", "tid", "老师");
            return info(page(newest(rows(r, "experience", e -> e.is("teacherId", t.get("id")))), r).stream()
                    .map(e -> e.flat().with("photos", e.list("photos"), "isPoint", marked(r.db, "exper", r.s("uid"), e.get("id")))).collect(Collectors.toList()));
        });
        m.put("/teacher/saveAccompanyLike.do", r -> {
            Row e = get(r, "experience", "accompanyId", "经历");
            if (toggle(r, "exper", e, true)) e.put("points", e.i("points") + 1);
            return ok();
        });
        m.put("/teacher/getTeacherArrangeDetail.do", r -> {
            Row t = get(r, "teacher", "tid", "老师");
            List<Row> l = rows(r, "slot", s -> s.is("teacherId", t.get("id")));
            // state-0 slots are ranges the teacher is taken (the app greys them): suggest the first free day from today
            String date = today();
            for (boolean moved = true; moved; ) {
                moved = false;
                for (Row s : l) {
                    if (s.i("state") == 0 && s.s("arrangeDate").compareTo(date) <= 0 && s.s("endDate").compareTo(date) >= 0) {
                        date = LocalDate.parse(s.s("endDate")).plusDays(1).toString();
                        moved = true;
                    }
                }
            }
            return info(l).with("date", date);
        });
        m.put("/teacher/saveCollection.do", r -> { toggle(r, "teacher", get(r, "teacher", "teacherId", "老师"), r.s("type").equals("1")); return ok(); });
        m.put("/teacher/getCollectionList.do", r -> info(markList(r, "teacher", "teacher", "teacherId").stream()
                .map(v -> v.with("teacherName", v.get("itemName"), "star", v.get("teacherLevel"), "distance", 0)).collect(Collectors.toList())));
        m.put("/teacher/deleteCollection.do", r -> deleteMarks(r, "teacher"));
        m.put("/teacher/getTeacherList.do", r -> {
            String name = r.s("itemName"), district = r.s("district").replace("全部", ""), level = r.s("level").replace("全部", "");
            return info(page(rows(r, "teacher", t -> t.is("kind", "famous") && t.s("itemName").contains(name)
                    && (district.isEmpty() || t.is("district", district)) && (level.isEmpty() || t.is("level", level))), r).stream()
                    .map(Social::famous).collect(Collectors.toList()));
        });
        m.put("/teacher/getTeacherDetail.do", r -> info(famous(get(r, "teacher", "id", "老师"))));
        m.put("/teacher/getCourseList.do", r -> {
            Row t = get(r, "teacher", "id", "老师");
            return info(Courses.views(page(rows(r, "course", c -> c.i("recordType") == 2 && c.is("teacherId", t.get("id"))), r)));
        });

        m.put("/teacherorder/saveTeacherOrder.do", Social::saveTeacherOrder);
        m.put("/teacherorder/getTeacherOrderList.do", r -> {
            Row u = user(r, "uid");
            String states = Map.of("1", "0,2", "2", "1", "3", "4,5", "4", "6,7").getOrDefault(r.s("state"), "");
            String type = r.need("recordType");
            return info(page(newest(rows(r, "teacherOrder", o -> o.is("uid", u.get("id")) && o.is("recordType", type)
                    && List.of(states.split(",")).contains(o.s("state")))), r).stream().map(o -> teacherOrder(r.db, o)).collect(Collectors.toList()));
        });
        m.put("/teacherorder/searchTeacherOrderDetail.do", r -> info(teacherOrder(r.db, get(r, "teacherOrder", "id", "订单"))));
        m.put("/teacherorder/getOrderDetail.do", r -> info(teacherOrder(r.db, get(r, "teacherOrder", "id", "订单"))));
        m.put("/teacherorder/cancelOrder.do", r -> {
            Row o = get(r, "teacherOrder", "id", "订单");
            if (o.i("state") > 2) throw fail("订单当前状态不能取消");
            r.db.all("teacherOrder").remove(o);
            return ok();
        });
        m.put("/teacherorder/getSettingDetail.do", r -> info(Row.of("value", setting(r, r.need("id")))));
        m.put("/teacherorder/savePayOrder.do", Social::payTeacherOrder);
        m.put("/comment/getCommentList.do", r -> {
            Row t = get(r, "teacher", "tid", "老师");
            return info(page(newest(rows(r, "comment", c -> c.is("teacherId", t.get("id")))), r).stream().map(c -> {
                Row u = r.db.get("user", c.get("uid"));
                return (u == null ? new Row() : u.pick("nickName logoPath")).with("content", c.get("content"), "createTime", c.get("createTime"), "star", c.get("star"));
            }).collect(Collectors.toList()));
        });
        m.put("/comment/saveComment.do", r -> {
            Row u = user(r, "uid");
            Row o = get(r, "teacherOrder", "orderId", "订单");
            if (!o.is("uid", u.get("id")) || !o.is("teacherId", r.need("teacherId"))) throw fail("订单不存在");
            if (o.i("state") != 6 || o.i("commtents") != 0) throw fail("该订单不能评价");
            double star = r.d("star");
            r.db.add("comment", Row.of("uid", u.get("id"), "teacherId", o.get("teacherId"), "orderId", o.get("id"), "star", star,
                    "content", r.need("content"), "createTime", now()));
            o.with("commtents", 1, "star", star);
            return ok();
        });

        m.put("/community/searchCommunityList.do", r -> {
            Row u = user(r, "uid");
            return info(rows(r, "community", c -> member(r.db, c, u.get("id")) != null).stream().map(c -> community(r, c, r.s("date"))).collect(Collectors.toList()));
        });
        m.put("/community/searchCommunityListByProvince.do", r -> {
            String p = r.s("province");
            return info(page(rows(r, "community", c -> p.isEmpty() || c.is("province", p)), r).stream().map(c -> community(r, c, "")).collect(Collectors.toList()));
        });
        m.put("/userCommunity/searchCommunityInfo.do", r -> info(community(r, get(r, "community", "id", "圈子"), "")));
        m.put("/userCommunity/saveUserCommunity.do", r -> {
            Row c = get(r, "community", "communityId", "圈子"), u = user(r, "uid");
            if (member(r.db, c, u.get("id")) != null) throw fail("您已加入该圈子");
            r.db.add("member", Row.of("communityId", c.get("id"), "uid", u.get("id"), "role", "member", "tagValue", "", "createTime", now()));
            return ok();
        });
        m.put("/community/checkUserInfo.do", r -> {
            if (member(r.db, get(r, "community", "communityId", "圈子"), user(r, "uid").get("id")) == null) throw fail("您还不是该圈子成员");
            return ok();
        });
        m.put("/userCommunity/getCommunityCounts.do", r -> {
            Row u = user(r, "uid");
            return info(Row.of("id", u.get("id"), "counts", rows(r, "member", x -> x.is("uid", u.get("id"))).size()));
        });
        m.put("/community/saveCommunityInfo.do", r -> {
            Row c = get(r, "community", "id", "圈子");
            for (String k : new String[]{"logoPath", "itemName", "remark"}) if (r.has(k)) c.put(k, r.s(k));
            List<Object> photos = new ArrayList<>();
            for (int k = 1; k <= 3; k++) if (r.has("photoPath" + k)) photos.add(r.s("photoPath" + k));
            c.put("photos", photos);
            return ok();
        });
        m.put("/community/searchCommunityMembers.do", r -> {
            Row c = get(r, "community", "id", "圈子");
            List<Row> services = new ArrayList<>(), members = new ArrayList<>();
            for (Row x : rows(r, "member", x -> x.is("communityId", c.get("id")))) {
                Row u = r.db.get("user", x.get("uid"));
                if (u == null || x.is("role", "main")) continue;
                Row v = u.pick("id inviteCode logoPath nickName realName").with("tagValue", x.get("tagValue"), "createTime", x.get("createTime"));
                (x.is("role", "service") ? services : members).add(v);
            }
            Row owner = must(r.db.get("user", c.get("uid")), "圈主");
            return info(Row.of("main", owner.pick("id inviteCode logoPath nickName realName"), "services", services, "member", members));
        });
        m.put("/community/getPoint.do", r -> {
            String date = r.s("date");
            if (r.s("position").equals("1")) {
                Row u = user(r, "uid");
                return info(rows(r, "post", p -> p.s("createTime").compareTo(date) > 0 && member(r.db, r.db.get("community", p.get("communityId")), u.get("id")) != null).size());
            }
            Row c = get(r, "community", "communityId", "圈子");
            List<Row> l = new ArrayList<>();
            for (int t = 1; t <= 2; t++) {
                int type = t;
                int n = rows(r, "post", p -> p.is("communityId", c.get("id")) && p.i("recordType") == type && p.s("createTime").compareTo(date) > 0).size();
                if (n > 0) l.add(Row.of("recordType", t, "counts", n));   // only the kinds with news (the app marks each listed kind)
            }
            return info(l);
        });
        m.put("/userCommunity/searchNoticeOrDynamic.do", r -> {
            Row c = get(r, "community", "id", "圈子");
            String type = r.need("type");
            return info(page(newest(rows(r, "post", p -> p.is("communityId", c.get("id")) && p.is("recordType", type))), r).stream()
                    .map(p -> post(r, p)).collect(Collectors.toList()));
        });
        m.put("/communityContent/searchDynamicMax.do", r -> {
            Row c = get(r, "community", "communityId", "圈子");
            List<Row> l = newest(rows(r, "post", p -> p.is("communityId", c.get("id")) && p.i("recordType") == 2));
            l.sort(Comparator.comparingInt(p -> -p.i("likes")));
            return info(page(l, r).stream().map(p -> post(r, p)).collect(Collectors.toList()));
        });
        m.put("/communityContent/saveCommunityContent.do", r -> {
            Row c = get(r, "community", "communityId", "圈子"), u = user(r, "uid");
            int type = r.i("recordType");
            if (type != 1 && type != 2) throw fail("参数错误：recordType");
            if (member(r.db, c, u.get("id")) == null) throw fail("请先加入该圈子");
            if (type == 1 && !c.is("uid", u.get("id"))) throw fail("只有圈主可以发布通知");
            List<Object> images = new ArrayList<>();
            for (String k : new String[]{"logoPath", "logoPath2", "logoPath3"}) if (r.has(k)) images.add(r.s(k));
            r.db.add("post", Row.of("communityId", c.get("id"), "recordType", type, "uid", u.get("id"), "content", r.need("content"),
                    "images", images, "iconValue", r.s("iconValue"), "likes", 0, "createTime", now()));
            return ok();
        });
        m.put("/communityContent/searchCommunityContentList.do", r -> {
            Row p = get(r, "post", "id", "动态");
            return info(page(newest(rows(r, "postComment", x -> x.is("postId", p.get("id")))), r).stream().map(x -> {
                Row u = r.db.get("user", x.get("uid"));
                return x.flat().with("nickName", u == null ? "" : u.s("nickName"), "logoPath", u == null ? "" : u.s("logoPath"));
            }).collect(Collectors.toList()));
        });
        m.put("/communityContent/operator.do", Social::operate);
        m.put("/communityContent/savePoint.do", r -> {
            Row p = get(r, "post", "id", "动态");
            boolean on = r.need("type").equals("1");
            if (toggle(r, "postLike", p, on)) p.put("likes", Math.max(0, p.i("likes") + (on ? 1 : -1)));
            return ok();
        });
    }

    static Row newsView(Req r, Row n) {
        Row v = n.flat();
        v.remove("content");
        return v.with("isPoint", marked(r.db, "newsLike", r.s("uid"), n.get("id")), "isCollect", marked(r.db, "news", r.s("uid"), n.get("id")));
    }

    static Row news(Req r, String type, String tag) {
        return info(page(newest(rows(r, "news", n -> n.is("recordType", type) && (tag.isEmpty() || n.is("newsTag", tag)))), r).stream()
                .map(n -> newsView(r, n)).collect(Collectors.toList()));
    }

    /** Picked news, offline courses of the city, and the city's companions nearest first. */
    static Row home(Req r) {
        String city = r.has("city") ? r.s("city") : "广州市";
        List<Row> news = newest(rows(r, "news", n -> n.i("isTop") == 1 || n.i("isQuality") == 1)).stream().limit(5)
                .map(n -> newsView(r, n)).collect(Collectors.toList());
        List<Row> courses = Courses.views(rows(r, "course", c -> c.i("recordType") == 1 && c.is("city", city))).stream().limit(4).collect(Collectors.toList());
        List<Row> teachers = rows(r, "teacher", t -> t.is("kind", "accompany") && t.is("city", city)).stream().map(t -> companion(r, t))
                .sorted(Comparator.comparingDouble(t -> t.d("distance"))).limit(4)
                .map(t -> t.with("accompanyId", t.get("id"), "amount", t.get("counts"), "star", t.get("teacherLevel"))).collect(Collectors.toList());
        return info(Row.of("news", news, "courses", courses, "teachers", teachers));
    }

    static Row guides(Req r, String set) {
        return info(rows(r, "guide", g -> g.is("recordType", set)).stream().map(g -> g.flat().with("url", "/guide/getGuideDetail.do?id=" + g.s("id"),
                "content", "/guide/getGuideDetail.do?id=" + g.s("id"), "teacherId", g.has("teacherId") ? g.s("teacherId") : "0")).collect(Collectors.toList()));
    }

    static List<Row> tags(Req r, String type) {
        return rows(r, "tag", t -> t.is("tagType", type)).stream().map(t -> Row.of("id", t.get("text"), "text", t.get("text"), "itemName", t.get("text")))
                .collect(Collectors.toList());
    }

    static List<String> distinct(Req r, String key) {
        return rows(r, "teacher", t -> t.is("kind", "famous")).stream().map(t -> t.s(key)).distinct().collect(Collectors.toList());
    }

    static Row famous(Row t) { return t.pick("id itemName logoPath itemRemark teacherLevel itemTheme district level sex"); }

    /** A companion with its distance (km) from the caller's latitude/longitude and the caller's collect flag. */
    static Row companion(Req r, Row t) {
        double d = 0;
        if (r.has("latitude") && r.has("longitude")) {
            double la1 = Math.toRadians(r.d("latitude")), la2 = Math.toRadians(t.d("latitude")), dl = Math.toRadians(t.d("longitude") - r.d("longitude"));
            d = Row.money(6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl))));
        }
        return t.pick("id itemName logoPath sex teacherLevel tagValue counts latitude longitude city district level itemTheme itemRemark")
                .with("tagvalue", t.get("tagValue"), "distance", d, "isCollect", marked(r.db, "teacher", r.s("uid"), t.get("id")));
    }

    static Row companions(Req r) {
        String sex = r.s("sex"), level = r.s("level"), name = r.s("itemName"), tag = r.s("tagValue"), city = r.s("city");
        List<Row> l = rows(r, "teacher", t -> t.is("kind", "accompany") && (sex.isEmpty() || t.is("sex", sex)) && (level.isEmpty() || t.is("level", level))
                && t.s("itemName").contains(name) && t.s("tagValue").contains(tag) && (city.isEmpty() || t.is("city", city)))
                .stream().map(t -> companion(r, t)).sorted(Comparator.comparingDouble(t -> t.d("distance"))).collect(Collectors.toList());
        return info(page(l, r));
    }

    /** Book a companion (recordType 2: 7/14/21 days from teachStart) or invite a teacher to lecture (1: teachTimes days). */
    static Row saveTeacherOrder(Req r) {
        Row u = user(r, "uid");
        Row t = get(r, "teacher", "teacherId", "老师");
        int type = r.i("recordType");
        String theme = r.need("teachTheme"), start = r.need("teachStart");
        int days = type == 2 ? (int) Row.num(theme.replaceAll("\\D", "")) : r.i("teachTimes");
        if (days <= 0) throw fail("请选择服务天数");
        String end = r.s("teachEnd");
        if (type == 2) {
            try { end = LocalDate.parse(start.substring(0, 10)).plusDays(days - 1).toString(); } catch (RuntimeException e) { throw fail("开始日期格式不正确"); }
        }
        Row o = r.has("id") ? get(r, "teacherOrder", "id", "订单") : null;
        if (o != null && (!o.is("uid", u.get("id")) || o.i("state") != 2)) throw fail("该订单不能重新预约");
        Row v = Row.of("uid", u.get("id"), "teacherId", t.get("id"), "recordType", type, "nickName", r.need("nickName"), "phone", r.need("phone"),
                "address", r.s("address"), "teachTheme", theme, "teachStart", start, "teachEnd", end, "teachTimes", days, "remark", r.s("remark"),
                "companyName", r.s("companyName"), "companyRemark", r.s("companyRemark"), "orderAmount", Row.money(t.d("price") * days),
                "actualAmount", 0, "state", 0, "commtents", 0, "star", 0, "createTime", now());
        if (o == null) r.db.add("teacherOrder", v);
        else o.putAll(v);
        return ok();
    }

    /** An order with its teacher's fields (id = order id). */
    static Row teacherOrder(Store db, Row o) {
        Row t = db.get("teacher", o.get("teacherId"));
        t = t == null ? new Row() : t;
        Row v = t.pick("itemName logoPath itemRemark teacherLevel itemTheme sex counts").with("teacherName", t.s("itemName"), "teacherLogoPath", t.s("logoPath"));
        v.putAll(o.flat());
        return v;
    }

    /**
     * Pays a reviewed (state 1) teacher order. Only coins are taken here (blue up to the configured percent);
     * no money service is reached from this call, so any amount left over is refused, not recorded as paid.
     */
    static Row payTeacherOrder(Req r) {
        Row o = get(r, "teacherOrder", "id", "订单");
        if (o.i("state") != 1 || !o.is("state", r.need("state"))) throw fail("订单状态已变化，请刷新");
        Row u = must(r.db.get("user", o.get("uid")), "用户");
        int blue = Math.max(0, r.i("discountBlue")), red = Math.max(0, r.i("discountRed"));
        double cap = Row.num(setting(r, o.i("recordType") == 2 ? "ded_accompany" : "ded__teach")) / 100 * o.d("orderAmount");
        if (blue > (int) cap) throw fail("蓝币最多可抵扣" + (int) cap);
        if (blue > u.i("blueCurrency")) throw fail("蓝币余额不足");
        if (red > u.i("redCurrency")) throw fail("红币余额不足");
        if (red > 0 && !mayUseRed(u)) throw fail("当前身份不能使用红币");
        double due = Row.money(o.d("orderAmount") - blue - red);
        if (Math.abs(r.d("actualAmount") - due) > 0.001) throw fail("实付金额有误，请刷新");   // the client's figure must match
        if (due > 0) throw fail("还需支付" + Row.str(due) + "元，暂不支持在线支付");
        if (blue > 0) coins(r.db, u, "blue", -blue, "其他", 0, "预约订单" + o.s("id"));
        if (red > 0) coins(r.db, u, "red", -red, "其他", 0, "预约订单" + o.s("id"));
        o.with("discountBlue", blue, "discountRed", red, "actualAmount", 0, "state", 4, "payTime", now());
        return ok();
    }

    static Row member(Store db, Row c, Object uid) {
        if (c == null) return null;
        for (Row x : db.all("member")) if (x.is("communityId", c.get("id")) && x.is("uid", uid)) return x;
        return null;
    }

    /** A community with owner name, member and post counts, and redCounts 1 when a post is newer than since (the app's mark flag). */
    static Row community(Req r, Row c, String since) {
        Row owner = r.db.get("user", c.get("uid"));
        List<Row> posts = rows(r, "post", p -> p.is("communityId", c.get("id")));
        return c.flat().with("photos", c.list("photos"), "nickName", owner == null ? "" : owner.s("nickName"),
                "members", rows(r, "member", x -> x.is("communityId", c.get("id"))).size(), "counts", posts.size(),
                "redCounts", posts.stream().anyMatch(p -> p.s("createTime").compareTo(since) > 0) ? 1 : 0);
    }

    static Row post(Req r, Row p) {
        Row u = r.db.get("user", p.get("uid"));
        return p.flat().with("logoPath", p.list("images"), "nickName", u == null ? "" : u.s("nickName"), "sendLogoPath", u == null ? "" : u.s("logoPath"),
                "commentCounts", String.valueOf(rows(r, "postComment", x -> x.is("postId", p.get("id"))).size()),
                "isPoint", marked(r.db, "postLike", r.s("uid"), p.get("id")));
    }

    /** type 1 report a post, 2 delete own comment, 3 comment, 4 delete own post (or as community owner). */
    static Row operate(Req r) {
        Row u = user(r, "uid");
        switch (r.need("type")) {
            case "1": {
                Row p = get(r, "post", "id", "动态");
                if (!setMark(r.db, "report", u.get("id"), p.get("id"), true)) throw fail("您已举报过该动态");
                return ok();
            }
            case "2": {
                Row c = get(r, "postComment", "id", "评论");
                if (!c.is("uid", u.get("id"))) throw fail("只能删除自己的评论");
                r.db.all("postComment").remove(c);
                return ok();
            }
            case "3": {
                Row p = get(r, "post", "id", "动态");
                r.db.add("postComment", Row.of("postId", p.get("id"), "uid", u.get("id"), "content", r.need("content"), "createTime", now()));
                return ok();
            }
            case "4": {
                Row p = get(r, "post", "id", "动态");
                Row c = r.db.get("community", p.get("communityId"));
                if (!p.is("uid", u.get("id")) && (c == null || !c.is("uid", u.get("id")))) throw fail("只能删除自己的动态");
                r.db.all("post").remove(p);
                r.db.all("postComment").removeIf(x -> x.is("postId", p.get("id")));
                return ok();
            }
            default:
                throw fail("参数错误：type");
        }
    }
}
