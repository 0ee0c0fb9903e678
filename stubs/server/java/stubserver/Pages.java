// Stand-in for the app's backend (test/dev only): the simple HTML pages the app opens in WebViews or shares.
package stubserver;

import java.util.Map;

/** Detail pages of store records, named pages by title, and the evaluation quiz. */
final class Pages {
    /** path -> table, title key, body key (record chosen by the "id" parameter). */
    private static final Map<String, String[]> BY_ID = Map.ofEntries(
            Map.entry("/news/getNewsDetail.do", new String[]{"news", "title", "content"}),
            Map.entry("/news/getNoticeDetail.do", new String[]{"notice", "title", "content"}),
            Map.entry("/message/getMessagePushDetail.do", new String[]{"message", "title", "content"}),
            Map.entry("/guide/getGuideDetail.do", new String[]{"guide", "title", "content"}),
            Map.entry("/course/getIntroduction.do", new String[]{"course", "itemName", "itemRemark"}),
            Map.entry("/course/shareCourseDetail.do", new String[]{"course", "itemName", "itemRemark"}),
            Map.entry("/product/getProductDetail.do", new String[]{"product", "itemName", "itemRemark"}),
            Map.entry("/product/shareProductDetail.do", new String[]{"product", "itemName", "itemRemark"}),
            Map.entry("/teacher/getAccompanyDetail.do", new String[]{"teacher", "itemName", "itemRemark"}),
            Map.entry("/teacher/shareAccompanyDetail.do", new String[]{"teacher", "itemName", "itemRemark"}),
            Map.entry("/live/getLiveDetail.do", new String[]{"live", "itemName", "remark"}),
            Map.entry("/user/registerShare.do", new String[]{"user", "nickName", "inviteCode"}));

    /** The page for path, or null when path names no page. */
    static String render(String path, Api.Req r) {
        String[] t = BY_ID.get(path);
        if (t != null) {
            Row row = r.db.get(t[0], r.s("id"));
            if (row == null) return html("页面不存在", "");
            if (path.equals("/course/getIntroduction.do") && r.s("typeName").equals("2"))
                return html(row.s("itemName") + " 报名须知", "时间：" + row.s("registerDate") + "<br>地址：" + row.s("province")
                        + row.s("city") + row.s("district") + row.s("address") + "<br>电话：" + row.s("phone"));
            return html(row.s(t[1]), (path.equals("/user/registerShare.do") ? "邀请码：" : "") + row.s(t[2]));
        }
        if (path.equals("/public/findPublicDetail.do")) {
            Row page = r.db.find("page", "title", r.s("title"));
            return page == null ? html(r.s("title"), "") : html(page.s("title"), page.s("content"));
        }
        if (path.equals("/dongneng/html/questions.jsp"))
            return html("测评", "孩子最需要提升的是？<br><a href=\"result.jsp?uid=" + r.s("uid") + "&group=孩子课程\">孩子的习惯与能力</a><br>"
                    + "<a href=\"result.jsp?uid=" + r.s("uid") + "&group=父母课程\">父母的陪伴方法</a>");
        if (path.equals("/dongneng/html/result.jsp")) {
            StringBuilder b = new StringBuilder("推荐课程：");
            for (Row c : r.db.all("course"))
                if (c.i("recordType") == 1 && c.is("courseGroup", r.s("group")))
                    b.append("<br><a href=\"dn://webview?action=course?courseId=").append(c.s("id")).append("&k=")
                            .append(c.s("courseGroup")).append("\">").append(esc(c.s("itemName"))).append("</a>");
            return html("测评结果", b.toString());
        }
        return null;
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><div>" + body + "</div></body></html>";
    }
}
