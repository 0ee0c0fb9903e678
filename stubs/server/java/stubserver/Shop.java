// Stand-in for the app's backend (test/dev only): shop products, cart, product orders and receipt addresses.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Shop extends Api {
    static void add(Map<String, H> m) {
        m.put("/product/getProductCategoryList.do", r -> info(r.db.all("category")));
        m.put("/product/getProductList.do", Shop::products);
        m.put("/product/getProductInfo.do", Shop::product);
        m.put("/product/saveProductCollect.do", r -> { toggle(r, "product", get(r, "product", "productId", "商品"), r.need("type").equals("1")); return ok(); });
        m.put("/product/getProductCollectList.do", r -> info(markList(r, "product", "product", "productId")));
        m.put("/product/deleteProductCollect.do", r -> deleteMarks(r, "product"));
        m.put("/productShopcart/getList.do", r -> {
            Row u = user(r, "uid");
            return info(rows(r, "cart", c -> c.is("uid", u.get("id"))).stream().map(c -> line(r.db, c)).collect(Collectors.toList()))
                    .with("ratio", setting(r, "shopRatio"));
        });
        m.put("/productShopcart/save.do", Shop::saveCart);
        m.put("/productShopcart/delete.do", r -> {
            List<String> ids = List.of(r.need("ids").split(","));
            if (!r.db.all("cart").removeIf(c -> ids.contains(c.s("id")))) throw fail("购物车商品不存在");
            return ok();
        });
        m.put("/productShopcart/freight.do", r -> {
            double fee = 0;
            for (String id : r.need("pids").split(",")) fee += must(r.db.get("product", id), "商品").d("freight");
            return Row.of("fee", Row.money(fee));
        });
        m.put("/productOrder/saveProductOrder.do", Shop::saveOrder);
        m.put("/productOrder/getProductOrderList.do", r -> {
            Row u = user(r, "uid");
            int state = r.i("state");
            return info(page(newest(rows(r, "productOrder", o -> o.is("uid", u.get("id")) && o.i("state") == state && o.i("paid") == 1)), r)
                    .stream().map(o -> o.pick("id orderNo payAmount state isComment commentStar").with("productList", o.list("productList")))
                    .collect(Collectors.toList()));
        });
        m.put("/productOrder/getProductOrderDetail.do", r -> {
            Row o = get(r, "productOrder", "id", "订单");
            return info(o.flat().with("productList", o.list("productList"), "blueCurrency", o.i("discountBlue")));
        });
        m.put("/productOrder/saveProductOrderComment.do", r -> {
            Row o = get(r, "productOrder", "id", "订单");
            if (o.i("state") < 2) throw fail("订单发货后才能评价");   // reviewing an order awaiting receipt (2) confirms receipt
            if (o.i("isComment") == 1) throw fail("该订单已评价");
            o.with("state", 3, "isComment", 1, "commentStar", r.need("commentStar"), "commentRemark", r.s("commentRemark"), "commentTime", now());
            return ok();
        });
        m.put("/productOrder/getProductCommtentList.do", r -> {
            Row p = get(r, "product", "productId", "商品");
            return info(page(comments(r.db, p), r));
        });
        m.put("/userAddress/getAddressList.do", r -> {
            Row u = user(r, "uid");
            List<Row> l = rows(r, "address", a -> a.is("uid", u.get("id")));
            l.sort(Comparator.comparingInt(a -> -a.i("isDefault")));
            return info(l);
        });
        m.put("/userAddress/saveAddress.do", Shop::saveAddress);
        m.put("/userAddress/deleteAddress.do", r -> {
            Row u = user(r, "uid"), a = get(r, "address", "id", "地址");
            if (!a.is("uid", u.get("id"))) throw fail("地址不存在");
            r.db.all("address").remove(a);
            List<Row> rest = rows(r, "address", x -> x.is("uid", u.get("id")));
            if (a.i("isDefault") == 1 && !rest.isEmpty()) rest.get(0).put("isDefault", 1);
            return ok();
        });
    }

    static Row products(Req r) {
        String cat = r.s("categoryId"), name = r.s("itemName");
        List<Row> l = rows(r, "product", p -> p.i("onSale") == 1 && (cat.isEmpty() || p.is("categoryId", cat)) && p.s("itemName").contains(name));
        for (String k : new String[]{"sales", "price"})
            if (r.has(k)) {
                Comparator<Row> by = Comparator.comparingDouble(p -> p.d(k));
                l.sort(r.i(k) == 1 ? by.reversed() : by);
                break;
            }
        return info(page(l, r).stream().map(p -> p.pick("id itemName logoPath price sales categoryId")).collect(Collectors.toList()));
    }

    /** Spec rows of a product: kind 1 the product itself, kind 2 by colour, kind 3 by colour and size. */
    static Row spec(Row p, String color, String size) {
        if (p.i("state") <= 1) return Row.of("price", p.get("price"), "number", p.get("counts"));
        for (Object o : p.list("specs")) {
            Row s = (Row) o;
            if (s.is("color", color) && (p.i("state") == 2 || s.is("size", size))) return s;
        }
        throw fail("请选择商品规格");
    }

    static Row product(Req r) {
        Row p = get(r, "product", "id", "商品");
        int kind = p.i("state");
        List<Row> specs = p.list("specs").stream().map(o -> (Row) o).collect(Collectors.toList());
        Row v = p.flat().with("photos", p.list("photos"), "isCollect", marked(r.db, "product", r.s("uid"), p.get("id")),
                "colorList2", kind == 2 ? specs.stream().map(s -> s.pick("color price number")).collect(Collectors.toList()) : List.of(),
                "sizeList", kind == 3 ? group(specs, "size", "color price number") : List.of(),
                "colorList", kind == 3 ? group(specs, "color", "size price number") : List.of());
        List<Row> cs = comments(r.db, p);
        v.putAll((cs.isEmpty() ? new Row() : cs.get(0)).pick("nickName commentStar commentRemark commentTime"));
        return info(v);
    }

    static List<Row> group(List<Row> specs, String key, String fields) {
        Map<String, List<Row>> g = new LinkedHashMap<>();
        for (Row s : specs) g.computeIfAbsent(s.s(key), k -> new ArrayList<>()).add(s.pick(fields));
        return g.entrySet().stream().map(e -> Row.of(key, e.getKey(), "value", e.getValue())).collect(Collectors.toList());
    }

    /** Ratings of finished orders holding product p, newest first. */
    static List<Row> comments(Store db, Row p) {
        List<Row> l = new ArrayList<>();
        for (Row o : db.all("productOrder"))
            if (o.i("isComment") == 1 && o.list("productList").stream().anyMatch(x -> ((Row) x).is("productId", p.get("id")))) {
                Row u = db.get("user", o.get("uid"));
                l.add((u == null ? new Row() : u.pick("nickName logoPath")).with("commentStar", o.get("commentStar"),
                        "commentRemark", o.get("commentRemark"), "commentTime", o.get("commentTime")));
            }
        l.sort((a, b) -> b.s("commentTime").compareTo(a.s("commentTime")));
        return l;
    }

    /** A cart line with its product's fields (state 1 = on sale). */
    static Row line(Store db, Row c) {
        Row p = db.get("product", c.get("productId"));
        Row v = (p == null ? new Row() : p.pick("itemName itemRemark logoPath weight")).with("state", p == null ? 0 : p.i("onSale"));
        v.putAll(c);
        return v;
    }

    /** Sets the qty of line "id", or adds a product+spec (merged with the same line). */
    static Row saveCart(Req r) {
        Row u = user(r, "userId");
        int qty = r.i("qty");
        if (qty <= 0) throw fail("数量不正确");
        if (r.has("id")) {
            Row c = get(r, "cart", "id", "购物车商品");
            if (!c.is("uid", u.get("id"))) throw fail("购物车商品不存在");
            if (qty > spec(r.db.get("product", c.get("productId")), c.s("color"), c.s("size")).i("number")) throw fail("库存不足");
            c.put("qty", qty);
            return ok();
        }
        Row p = get(r, "product", "productId", "商品");
        if (p.i("onSale") != 1) throw fail("商品已下架");
        Row s = spec(p, r.s("color"), r.s("size"));
        for (Row c : r.db.all("cart"))
            if (c.is("uid", u.get("id")) && c.is("productId", p.get("id")) && c.is("color", r.s("color")) && c.is("size", r.s("size"))) {
                c.put("qty", c.i("qty") + qty);
                return ok();
            }
        r.db.add("cart", Row.of("uid", u.get("id"), "productId", p.get("id"), "color", r.s("color"), "colorName", r.s("colorName"),
                "size", r.s("size"), "sizeName", r.s("sizeName"), "qty", qty, "price", s.get("price")));
        return ok();
    }

    /** Order from cart lines ("ids") or one "buy now" line; stock, sales and lines change when it is paid. */
    static Row saveOrder(Req r) {
        Row u = user(r, "uid");
        List<Row> lines = new ArrayList<>();
        List<Row> cart = new ArrayList<>();
        if (r.has("ids")) {
            for (String id : r.s("ids").split(",")) {
                Row c = r.db.get("cart", id);
                if (c == null || !c.is("uid", u.get("id"))) throw fail("购物车商品不存在");
                cart.add(c);
                lines.add(line(r.db, c));
            }
        } else {
            Row p = get(r, "product", "productId", "商品");
            lines.add(p.pick("itemName itemRemark logoPath weight").with("productId", p.get("id"), "color", r.s("color"), "colorName", r.s("coloName"),
                    "size", r.s("size"), "sizeName", r.s("sizeName"), "qty", r.i("qty"), "price", spec(p, r.s("color"), r.s("size")).get("price"), "state", p.i("onSale")));
        }
        double total = 0;
        for (Row l : lines) {
            Row p = must(r.db.get("product", l.get("productId")), "商品");
            if (p.i("onSale") != 1) throw fail("商品已下架：" + p.s("itemName"));
            if (l.i("qty") <= 0) throw fail("数量不正确");
            if (l.i("qty") > spec(p, l.s("color"), l.s("size")).i("number")) throw fail("库存不足：" + p.s("itemName"));
            total += l.i("qty") * l.d("price");
        }
        Row o = Row.of("productList", lines, "deliveryName", r.need("deliveryName"), "deliveryPhone", r.need("deliveryPhone"),
                "deliveryAddress", r.need("deliveryAddress"), "deliveryAmount", r.d("deliveryAmount") > 0 ? r.s("deliveryAmount") : "",
                "deliveryNo", "", "state", 0, "isComment", 0, "commentStar", "", "commentRemark", "", "commentTime", "");
        Row reply = checkout(r, u, "productOrder", o, total + Math.max(0, r.d("deliveryAmount")), paid -> {
            paid.put("state", 1);
            for (Row l : lines) {
                Row p = r.db.get("product", l.get("productId"));
                Row s = spec(p, l.s("color"), l.s("size"));
                s.put("number", s.i("number") - l.i("qty"));
                p.with("counts", Math.max(0, p.i("counts") - l.i("qty")), "sales", p.i("sales") + l.i("qty"));
            }
        });
        r.db.all("cart").removeAll(cart);
        return info(reply);
    }

    static Row saveAddress(Req r) {
        Row u = user(r, "uid");
        Row a = r.has("id") ? get(r, "address", "id", "地址") : null;
        if (a != null && !a.is("uid", u.get("id"))) throw fail("地址不存在");
        Row v = Row.of("uid", u.get("id"), "name", r.need("name"), "phone", r.need("phone"), "province", r.s("province"),
                "city", r.s("city"), "district", r.s("district"), "address", r.need("address"));
        List<Row> mine = rows(r, "address", x -> x.is("uid", u.get("id")));
        boolean def = r.s("isDefault").equals("1") || mine.isEmpty() || mine.size() == 1 && a != null;
        if (def) mine.forEach(x -> x.put("isDefault", 0));
        v.put("isDefault", def ? 1 : 0);
        Row region = rows(r, "address", x -> x != a && x.is("province", v.get("province"))).stream().findFirst().orElse(a);
        v.put("price", region == null ? 0 : region.get("price"));   // freight: that of the other addresses in its province
        if (a == null) r.db.add("address", v);
        else a.putAll(v);
        return ok();
    }
}
