// Stand-in for the app's backend (test/dev only): users, login/register, coins, pay password, messages, upload.
package stubserver;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

final class Users extends Api {
    /** UserInfo / UserInfoBean keys (password, pay password, answers and bank card are never sent). */
    static final String USER = "id userName nickName realName logoPath position staffPosition grPosition dnPosition province city"
            + " district sex state inviteCode blueCurrency redCurrency isPermissions code identifier userSig sigDate latitude"
            + " longitude createTime dueDate idCard idPhotoFront idPhotoBack mail rejectReason wechat directArea";
    static final String PROFILE = "nickName realName logoPath sex grPosition dnPosition province city district idCard idPhotoFront"
            + " idPhotoBack mail wechat state";
    private static final Random RANDOM = new Random();

    static void add(Map<String, H> m) {
        m.put("/user/getPaySet.do", r -> info(Row.of("versions", setting(r, "version"), "id", (long) Row.num(setting(r, "paySet")))));
        m.put("/user/getAddressList.do", r -> info(r.db.all("region")));
        m.put("/user/getAddress.do", r -> info(r.db.all("region").stream().map(p -> p.pick("name")).collect(Collectors.toList())));
        m.put("/user/getSetting.do", r -> info(setting(r, r.need("itemName"))));
        m.put("/user/getVersion.do", r -> info(Row.of("itemName", setting(r, "version"), "path", abs(r, setting(r, "apkPath")))));
        m.put("/user/push.do", r -> { user(r, "uid").put("serialNumber", r.need("serialNumber")); return ok(); });
        m.put("/user/sign.do", Users::sign);
        m.put("/user/insertCodeAndGetCode.do", Users::code);
        m.put("/user/register.do", Users::register);
        m.put("/user/resetPassword.do", r -> {
            Row u = must(r.db.find("user", "userName", r.need("userName")), "账号");
            String pwd = r.need("newPwd");
            useCode(r, u.s("userName"), "2");
            u.put("pwd", pwd);
            return ok();
        });
        m.put("/user/getUserInfo.do", r -> {
            Row v = user(r, "id").pick(USER);
            for (String k : new String[]{"grPosition", "dnPosition", "directArea"})   // UserInfoBean reads these as lists
                v.put(k, v.s(k).isEmpty() ? List.of() : List.of(v.s(k).split(",")));
            return info(v);
        });
        m.put("/user/updateUser.do", r -> {
            Row u = user(r, "id");
            for (String k : PROFILE.split(" ")) if (r.has(k)) u.put(k, r.s(k));
            if (u.is("state", "3")) u.put("state", "2");   // a rejected partner profile sent again goes back to review
            return ok();
        });
        m.put("/user/getRelationList.do", Users::relations);
        m.put("/user/updateRelation.do", Users::bindInviter);
        m.put("/user/searchChildList.do", r -> info(page(level(r.db, user(r, "uid"), Math.max(1, r.i("grade"))), r).stream()
                .map(u -> u.pick("id nickName realName logoPath inviteCode createTime")).collect(Collectors.toList())));
        m.put("/user/searchCentCommission.do", Users::commission);
        m.put("/user/searchCentCommissionDetail.do", r -> {
            Row u = user(r, "uid");
            String type = r.s("type");
            return info(ledger(r, l -> l.is("uid", u.get("id")) && l.is("coin", "red") && (type.isEmpty() || l.is("type", type))));
        });
        m.put("/user/saveTransferAccounts.do", Users::transfer);
        m.put("/user/getCurency.do", r -> info(user(r, "uid").pick("blueCurrency redCurrency")));
        m.put("/currency/saveCurrency.do", Users::signIn);
        m.put("/currency/getUserCurrencyList.do", r -> {
            Row u = user(r, "uid");
            String type = r.s("recordType");
            return info(ledger(r, l -> l.is("uid", u.get("id")) && l.is("coin", "blue") && (type.isEmpty() || l.is("recordType", type))))
                    .with("user", u.pick("blueCurrency"));
        });
        m.put("/cashApply/getBankInfo.do", r -> {
            Row u = user(r, "uid");
            return Row.of("info", u.get("bank"), "setPwd", u.has("payPwd") ? 1 : 0);
        });
        m.put("/cashApply/savePayPwd.do", r -> {
            Row u = user(r, "uid");
            if (u.has("payPwd")) throw fail("支付密码已设置");
            u.with("answer1", r.need("answer1"), "answer2", r.need("answer2"), "payPwd", r.need("pwd"));
            return ok();
        });
        m.put("/cashApply/updatePayPwd.do", r -> {
            Row u = user(r, "uid");
            if (!u.is("answer1", r.need("answer1")) || !u.is("answer2", r.need("answer2"))) throw fail("密保答案不正确");
            u.put("payPwd", r.need("pwd"));
            return ok();
        });
        m.put("/cashApply/saveApply.do", Users::withdraw);
        m.put("/message/getAmount.do", r -> info(rows(r, "message", x -> x.s("createTime").compareTo(r.s("time")) > 0).size()));
        m.put("/message/getMessagePushList.do", r -> info(page(newest(rows(r, "message", x -> true)), r).stream()
                .map(x -> x.pick("id title createTime")).collect(Collectors.toList())));
        m.put("/opinion/saveOpinion.do", r -> {
            Row u = user(r, "uid");
            r.db.add("opinion", Row.of("uid", u.get("id"), "recordType", r.need("recordType"), "content", r.need("content"),
                    "feedback", "", "feedbackTime", "", "createTime", now()));
            return ok();
        });
        m.put("/opinion/getOpinionList.do", r -> {
            Row u = user(r, "uid");
            return info(newest(rows(r, "opinion", o -> o.is("uid", u.get("id")) && o.i("recordType") == 2)));
        });
        m.put("/upload/fileUploadByByte.do", r -> {
            if (r.file == null || r.file.length == 0) throw fail("请选择要上传的图片");
            String ext = r.fileName.substring(r.fileName.lastIndexOf('.') + 1).toLowerCase();
            String path = "/upload/" + UUID.randomUUID().toString().replace("-", "") + (ext.matches("png|jpe?g|gif|webp") ? "." + ext : ".jpg");
            r.db.files.put(path, r.file);
            return Row.of("path", path);
        });
    }

    /** Coin ledger rows, newest first, paged (itemName/currency: the names the list rows read). */
    static List<Row> ledger(Req r, java.util.function.Predicate<Row> filter) {
        return page(newest(rows(r, "ledger", filter)), r).stream().map(l -> l.flat().with("itemName", l.get("remark"), "currency", l.get("amount")))
                .collect(Collectors.toList());
    }

    /** Login: phone + MD5 password (any hex case); a role-less user also gets the code to register its role. */
    static Row sign(Req r) {
        Row u = must(r.db.find("user", "userName", r.need("userName")), "账号");
        if (!u.s("pwd").equalsIgnoreCase(r.need("pwd"))) throw fail("密码错误");
        if (r.has("latitude") && r.has("longitude")) u.with("latitude", r.s("latitude"), "longitude", r.s("longitude"));
        if (!u.has("position")) u.put("code", issue(r.db, u.s("userName"), "1"));
        String session = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        u.put("session", session);
        return Row.of("JSESSIONID", session, "info", u.pick(USER));
    }

    static String issue(Store db, String phone, String type) {
        String c = String.format("%06d", RANDOM.nextInt(1000000));
        db.codes.put(phone + "#" + type, c);
        return c;
    }

    /** The SMS code: type 1 (register) needs a new phone, type 2 (reset password) a registered one. */
    static Row code(Req r) {
        String phone = r.need("phone"), type = r.need("type");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        boolean known = r.db.find("user", "userName", phone) != null;
        if (type.equals("1") && known) throw fail("该手机号已注册");
        if (type.equals("2") && !known) throw fail("该手机号未注册");
        return info(issue(r.db, phone, type));
    }

    static void useCode(Req r, String phone, String type) {
        if (!r.need("code").equals(r.db.codes.get(phone + "#" + type))) throw fail("验证码错误");
        r.db.codes.remove(phone + "#" + type);
    }

    /** New user (checks the type-1 code), or with type=1 the role and profile of a role-less user. */
    static Row register(Req r) {
        String position = r.need("position");
        Row u;
        if (r.s("type").equals("1")) {
            u = user(r, "id");
            useCode(r, u.s("userName"), "1");
        } else {
            String phone = r.need("userName"), pwd = r.need("pwd");
            if (r.db.find("user", "userName", phone) != null) throw fail("该手机号已注册");
            Row inviter = r.has("inviteCode") ? must(r.db.find("user", "inviteCode", r.s("inviteCode")), "邀请码") : null;
            useCode(r, phone, "1");
            u = r.db.add("user", Row.of("userName", phone, "pwd", pwd, "blueCurrency", 0, "redCurrency", 0, "isPermissions", 0,
                    "createTime", now(), "inviterId", inviter == null ? "" : inviter.get("id"),
                    "staffId", inviter == null ? "" : inviter.is("position", STAFF) ? inviter.get("id") : inviter.get("staffId")));
            u.with("inviteCode", "DN" + (100000 + u.i("id")), "identifier", "user" + u.s("id"), "userSig", "sig-" + u.s("id"), "sigDate", today());
        }
        for (String k : "nickName realName logoPath dnPosition province city district sex idCard idPhotoFront idPhotoBack".split(" "))
            if (r.has(k)) u.put(k, r.s(k));
        u.with("position", position, "grPosition", r.s("personalPosition"), "state", position.equals(PARTNER) ? "0" : "1", "code", "");
        if (!u.has("sex")) u.put("sex", "1");
        return ok();
    }

    /** Users grade levels below u in the inviter tree. */
    static List<Row> level(Store db, Row u, int grade) {
        List<Row> cur = List.of(u);
        for (int g = 0; g < grade; g++) {
            List<String> ids = cur.stream().map(x -> x.s("id")).collect(Collectors.toList());
            cur = db.all("user").stream().filter(x -> ids.contains(x.s("inviterId"))).collect(Collectors.toList());
        }
        return cur;
    }

    static Row relations(Req r) {
        Row u = user(r, "id");
        Row inv = r.db.get("user", u.get("inviterId"));
        Row i = inv == null ? new Row() : inv;
        Row v = Row.of("inviteCode", u.s("inviteCode"), "is", inv == null ? "0" : "1", "dnNickName", i.s("nickName"),
                "dnLogoPath", i.s("logoPath"), "dnInviteCode", i.s("inviteCode"), "dnCreateTime", i.s("createTime"));
        for (int g = 1; g <= 3; g++) {
            List<Row> l = level(r.db, u, g);
            v.with("count" + g, l.size(), "uid" + g, l.stream().map(x -> x.s("id")).collect(Collectors.joining(",")));
        }
        return info(v);
    }

    static Row bindInviter(Req r) {
        Row u = user(r, "id");
        Row inv = must(r.db.find("user", "inviteCode", r.need("inviteCode")), "邀请码");
        if (inv == u) throw fail("不能填写自己的邀请码");
        if (u.has("inviterId")) throw fail("已绑定过邀请人");
        for (int g = 1; g <= 3; g++) if (level(r.db, u, g).contains(inv)) throw fail("不能绑定下级的邀请码");
        u.put("inviterId", inv.get("id"));
        return ok();
    }

    /** Red-coin account: total earned, balance, withdrawn, frozen, and referral counts. */
    static Row commission(Req r) {
        Row u = user(r, "uid");
        double earned = 0, withdrawn = 0;
        for (Row l : rows(r, "ledger", l -> l.is("uid", u.get("id")) && l.is("coin", "red"))) {
            if (l.is("type", "收益")) earned += l.d("amount");
            if (l.is("type", "提现")) withdrawn -= l.d("amount");
        }
        Row inv = r.db.get("user", u.get("inviterId"));   // the card shows my inviter (empty: none bound yet)
        Row v = (inv == null ? new Row() : inv).pick("nickName realName logoPath inviteCode createTime").with("redCurrency", u.get("redCurrency"))
                .with("total", earned, "syCurrency", u.i("redCurrency"), "txCurrency", withdrawn, "djCurrency", 0);
        for (int g = 1; g <= 3; g++) v.put("count" + g, level(r.db, u, g).size());
        return info(v);
    }

    static void checkPayPwd(Row u, String pwd) {
        if (!u.has("payPwd")) throw fail("请先设置支付密码");
        if (!u.s("payPwd").equalsIgnoreCase(pwd)) throw fail("支付密码错误");
    }

    static Row transfer(Req r) {
        Row u = user(r, "uid");
        Row to = must(r.db.find("user", "userName", r.need("userName")), "收款账号");
        int n = r.i("currency");
        checkPayPwd(u, r.need("pwd"));
        if (to == u) throw fail("不能转账给自己");
        if (n <= 0) throw fail("转账数量不正确");
        coins(r.db, u, "red", -n, "其他", 0, "转账给" + to.s("userName"));
        coins(r.db, to, "red", n, "其他", 0, "收到" + u.s("userName") + "的转账");
        return ok();
    }

    /** Daily sign-in: once a day, adds the configured blue coins (ledger recordType 5). */
    static Row signIn(Req r) {
        Row u = user(r, "uid");
        if (r.db.all("ledger").stream().anyMatch(l -> l.is("uid", u.get("id")) && l.i("recordType") == 5 && l.s("createTime").startsWith(today())))
            throw fail("今天已经签到过了");
        int n = (int) Row.num(setting(r, "signIn"));
        coins(r.db, u, "blue", n, "收益", 5, "签到");
        return Row.of("content", "签到成功，获得" + n + "蓝币");
    }

    static Row withdraw(Req r) {
        Row u = user(r, "uid");
        Row bank = Row.of("bankName", r.need("bankName"), "bankAddress", r.s("bankInfo"), "cardNo", r.need("cardId"), "acountName", r.need("cardSignature"));
        int n = r.i("amount");
        checkPayPwd(u, r.need("pwd"));
        if (n <= 0) throw fail("提现金额不正确");
        coins(r.db, u, "red", -n, "提现", 0, "提现到" + bank.s("bankName"));
        u.put("bank", bank);
        return ok();
    }
}
