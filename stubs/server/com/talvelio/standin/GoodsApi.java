/* Part of the stand-in for the freight app's backend (see FreightServer): the goods listings of a shipper, their orders by status, drivers' pre-orders and the address picker. */
package com.talvelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Goods listings (table goods, rows in LybGood's fields plus companyId and ownerId) with the
 * platform's goods types and units, brokers (table managers, Agent's fields plus companyId) and
 * service-fee options (table insurances, ServerItem's fields plus companyId). The address book
 * the pickers read (table addresses) is ProfileApi's.
 *
 * Goods state: 1 new, 2 in progress, 4 done, 5 cancelled, 6 changed. goodsType follows the type
 * name as the goods list's filter reads it: 零担 10, 集装箱 11, 扫码签到 12, 项目单 13, any other
 * (bulk) 5; 7 (weighbridge, auto-order) and 9 (open bill) come from the seed. A listing's vehicle
 * counters are counted from its rows in orders (LybOrder.state: 2 loading, 9 in transit, 6 to
 * pay, 14 paying, 10 and 3 done) and preOrders (waiting for the shipper's confirmation).
 */
final class GoodsApi extends Api {

    GoodsApi(FreightServer server) {
        super(server);
    }

    @Override
    void routes() {
        on("GET", "/web/v1/goods/detail/types/v2", r -> names("goodsTypes", r));
        on("GET", "/web/v1/goods/detail/units/v2", this::units);
        on("GET", "/web/v1/zx/user/owners-manager/list", this::managers);
        on("GET", "/web/v1/zx/insurance/getInsuranceByCompanyId/(\\d+)", this::insurances);
        on("GET", "/web/v1/goods/server-money/(\\d+)", this::insurances);
        on("POST", "/web/v1/goods/edit/goods-detail", this::editGoods);
        on("GET", "/web/v1/goods/detail/goodOwnerId/([^/]+)", this::goodsList);
        on("POST", "/web/v1/goods/(\\d+)/owner/(\\d+)/attent/followStatus/(\\d+)", this::attention);
        on("GET", "/web/v1/goods/detail/list", this::history);
        on("GET", "/web/v1/goods/detail/info/(\\d+)", r -> ok(view(myGoods(r, r.g(1)))));
        on("POST", "/web/v1/goods/cancel/(\\d+)", this::cancel);
        on("GET", "/web/v1/goods/others/detail", this::specialGoods);
        on("GET", "/web/v1/orders/goods/list", this::orders);
        on("GET", "/web/v1/orders/goods/counter", this::counter);
        on("POST", "/web/v1/orders/create/(\\d+)", this::dispatchAgain);
        on("POST", "/api/v2/orders/service/startLocation/([^/]+)/([^/]+)", this::locationSms);
        on("GET", "/web/v1/wx/wx-code/goodsAddress", this::signInCode);
        on("GET", "/web/v1/wx/wx-code/goodsAddress/image", this::signInImage);
        on("GET", "/web/v1/user/qrcode/ordinary", this::ordinaryCode);
        on("GET", "/web/v1/user/qrcode/ordinary/image", this::ordinaryImage);
        on("GET", "/web/v1/pre/orders/list", this::preOrders);
        on("GET", "/web/v1/orders/confirmCheck", r -> FreightServer.reply(0, confirmCheck(r)));
        on("POST", "/web/v1/orders/confirmPreOrder", this::confirmPreOrder);
        on("POST", "/web/v1/pre/orders/cancel/v1.9.7", this::cancelPreOrder);
    }

    // ------------------------------------------------------------------ form data

    private JsonObject names(String table, FreightServer.Req r) {
        auth(r);
        JsonArray out = new JsonArray();
        for (JsonObject row : state.table(table).rows.values()) {
            out.add(row.get("name"));
        }
        return ok(out);
    }

    private JsonObject units(FreightServer.Req r) {
        auth(r);
        JsonArray out = new JsonArray();
        for (JsonObject row : state.table("goodsUnits").rows.values()) {
            JsonObject unit = new JsonObject();
            unit.add("name", row.get("name"));
            unit.add("value", row.get("value"));
            out.add(unit);
        }
        return ok(out);
    }

    private JsonObject managers(FreightServer.Req r) {
        State.Company c = company(r);
        if (!String.valueOf(c.id).equals(r.p("companyId"))) {
            throw fail("无权查看该企业的经纪人");
        }
        List<JsonObject> rows = companyRows("managers", c.id);
        return ok(records(array(rows), rows.size()));
    }

    private JsonObject insurances(FreightServer.Req r) {
        State.Company c = company(r);
        if (!String.valueOf(c.id).equals(r.g(1))) {
            throw fail("无权查看该企业的服务费");
        }
        return ok(array(companyRows("insurances", c.id)));
    }

    private List<JsonObject> companyRows(String table, long companyId) {
        return state.table(table).where(row -> State.link(row, "companyId") == companyId);
    }

    // ------------------------------------------------------------------ listings

    /**
     * Creates a listing, or changes one (an id given: state 6, "货单变更"). An ended listing (done
     * or cancelled) sent again with its id and no state, as the older form's "再次发货" does, is
     * published again (state 1). A change keeps the type and unit it does not send.
     */
    private JsonObject editGoods(FreightServer.Req r) {
        State.User u = auth(r);
        JsonObject goods;
        boolean again = false;
        if (r.p("id") != null) {
            goods = myGoods(r, r.p("id"));
            again = (goods.get("state").getAsInt() == 4 || goods.get("state").getAsInt() == 5) && r.p("state") == null;
            if (goods.get("state").getAsInt() != 1 && goods.get("state").getAsInt() != 2
                    && goods.get("state").getAsInt() != 6 && !again) {
                throw fail("货单已结束，不能修改");
            }
        } else {
            goods = new JsonObject();
            goods.addProperty("companyId", u.companyId);
            goods.addProperty("ownerId", u.id);
            goods.addProperty("state", 1);
            goods.addProperty("created", State.now());
        }
        JsonObject from = address(u, r.p("startFrom"), "发货地址不存在");
        JsonObject to = address(u, r.p("destination"), "收货地址不存在");
        String type = r.p("type") != null ? r.p("type") : text(goods, "type");
        if (type == null || type.isEmpty()) {
            throw fail("请填写货物类型");
        }
        int numbers = intParam(r, "numbers", 0);
        int remainder = intParam(r, "remainderNumbers", numbers);
        if (numbers <= 0 || remainder < 0) {
            throw fail("需求车辆数需大于0");
        }
        if (number(r.p("price")) <= 0) {
            throw fail("请检查运费是否填写");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getValue().trim().isEmpty()) {
                goods.remove(e.getKey());
            } else if (!e.getKey().equals("id") && !e.getKey().equals("userId") && !e.getKey().equals("targetAddressIds")) {
                goods.addProperty(e.getKey(), e.getValue().trim());
            }
        }
        goods.addProperty("numbers", numbers);
        goods.addProperty("remainderNumbers", remainder);
        goods.addProperty("goodsType", goodsType(type));
        goods.addProperty("goodsUnit", intParam(r, "goodsUnit", goods.has("goodsUnit") ? goods.get("goodsUnit").getAsInt() : 1));
        if (again) {
            goods.addProperty("state", 1);
            goods.addProperty("originalNumber", numbers);
        } else if (r.p("id") != null) {
            goods.addProperty("state", 6);
        } else {
            goods.addProperty("originalNumber", numbers);
            state.table("goods").add(goods);
            goods.addProperty("goodNo", "HY" + State.now().replaceAll("\\D", "").substring(0, 8) + goods.get("id").getAsLong());
        }
        if (r.p("targetAddressIds") != null) {
            JsonArray targets = new JsonArray();
            for (String id : r.p("targetAddressIds").split(",")) {
                targets.add(address(u, id, "收货地址不存在"));
            }
            goods.add("targetAddressList", targets);
        }
        put(goods, from, "startFrom", "send");
        put(goods, to, "destination", "receive");
        if (goods.has("lossScale") && !goods.get("lossScale").getAsString().isEmpty()) {
            goods.addProperty("goodsLostRate", number(goods.get("lossScale").getAsString()) * 100 + "%");
        } else if (goods.has("lossNumber") && !goods.get("lossNumber").getAsString().isEmpty()) {
            goods.addProperty("goodsLostRate", goods.get("lossNumber").getAsString());
        }
        return ok(view(goods));
    }

    /** Copies the address into the listing's sender (send) or receiver (receive) fields. */
    private static void put(JsonObject goods, JsonObject address, String idField, String side) {
        goods.add(idField, address.get("id"));
        String name = side.equals("send") ? "sendName" : "targetName";
        String phone = side.equals("send") ? "sendPhone" : "targetPhone";
        goods.add(name, address.get("auName"));
        goods.add(phone, address.get("phone"));
        goods.add(side + "Address", address.get("completeAddress"));
        goods.add(side + "Details", address.get("detailedAddress"));
        if (side.equals("send")) {
            goods.add("fromProvince", address.get("province"));
            goods.add("fromCity", address.get("city"));
        } else {
            goods.add("receiveFactory", address.get("remark"));
            goods.add("targetProvince", address.get("province"));
            goods.add("targetCity", address.get("city"));
        }
    }

    private JsonObject address(State.User u, String id, String missing) {
        JsonObject a = FreightServer.byId(state.table("addresses").rows, id);
        if (a == null || State.link(a, "companyId") != u.companyId) {
            throw fail(missing);
        }
        return a;
    }

    static int goodsType(String type) {
        switch (type) {
            case "零担":
                return 10;
            case "集装箱":
                return 11;
            case "扫码签到":
                return 12;
            case "项目单":
                return 13;
            default:
                return 5;
        }
    }

    /** My company's listings, filtered by the goods list's sheet and search, starred first, newest first. */
    private JsonObject goodsList(FreightServer.Req r) {
        State.User u = auth(r);
        List<String> types = split(r.p("goodsTypes"));
        List<String> states = split(r.p("states"));
        String from = r.p("startTime");
        String to = r.p("endTime");
        String send = r.p("sendAddress");
        String receive = r.p("receiveAddress");
        String search = r.p("searchCondition");
        List<JsonObject> rows = state.table("goods").where(g -> State.link(g, "companyId") == u.companyId
                && (types == null || types.contains(g.get("goodsType").getAsString()))
                // a changed listing (6) runs on: it is listed with those in progress (2)
                && (states == null || states.contains(g.get("state").getAsString())
                        || g.get("state").getAsInt() == 6 && states.contains("2"))
                && (from == null || from.isEmpty() || text(g, "created").compareTo(from) >= 0)
                && (to == null || to.isEmpty() || text(g, "created").substring(0, 10).compareTo(to) <= 0)
                && (send == null || (text(g, "sendAddress") + text(g, "sendDetails")).contains(send))
                && (receive == null || (text(g, "receiveAddress") + text(g, "receiveDetails")).contains(receive))
                && (search == null || (text(g, "goodNo") + text(g, "type") + text(g, "sendAddress")
                        + text(g, "receiveAddress") + text(g, "targetName")).contains(search)));
        rows.sort(Comparator.comparing((JsonObject g) -> g.has("attentState") && g.get("attentState").getAsInt() == 1 ? 0 : 1)
                .thenComparing(g -> -g.get("id").getAsLong()));
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject g : rows) {
            shown.add(view(g));
        }
        return ok(records(page(shown, intParam(r, "page", 1), intParam(r, "limit", 10)), shown.size()));
    }

    /** The listings the user has published (the send history), newest first, 10 a page. */
    private JsonObject history(FreightServer.Req r) {
        State.User u = auth(r);
        if (!String.valueOf(u.id).equals(r.p("userId"))) {
            throw fail("无权查看该用户的发货记录");
        }
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject g : state.table("goods").where(g -> State.link(g, "ownerId") == u.id)) {
            shown.add(view(g));
        }
        shown.sort(Comparator.comparing((JsonObject g) -> text(g, "created")).reversed());
        return ok(records(page(shown, intParam(r, "page", 1), 10), shown.size()));
    }

    /** A list parameter ("5,10,11,"); null when the parameter is absent (no filter). */
    private static List<String> split(String list) {
        if (list == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (String s : list.split(",")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private JsonObject attention(FreightServer.Req r) {
        State.User u = auth(r);
        JsonObject goods = myGoods(r, r.g(1));
        if (!String.valueOf(u.id).equals(r.g(2))) {
            throw fail("无权关注该货单");
        }
        int status = Integer.parseInt(r.g(3));
        if (status != 1 && status != 2) {
            throw fail("关注状态有误");
        }
        goods.addProperty("attentState", status);
        return ok(null);
    }

    /** Cancels the vehicles not yet given out: the listing ends (state 5). */
    private JsonObject cancel(FreightServer.Req r) {
        State.User u = auth(r);
        JsonObject goods = myGoods(r, r.g(1));
        if (!String.valueOf(u.id).equals(r.p("ownerId"))) {
            throw fail("无权取消该货单");
        }
        int s = goods.get("state").getAsInt();
        if (s == 4 || s == 5) {
            throw fail(s == 4 ? "货单已完成，不能取消" : "货单已取消");
        }
        goods.addProperty("state", 5);
        return ok(null);
    }

    /** The listing of the id, refused when it is not my company's. */
    JsonObject myGoods(FreightServer.Req r, String id) {
        State.User u = auth(r);
        JsonObject goods = FreightServer.byId(state.table("goods").rows, id);
        if (goods == null || State.link(goods, "companyId") != u.companyId) {
            throw fail("货单不存在");
        }
        return goods;
    }

    /** The listing as the app reads it: counters from its orders, the company's switches, the broker. */
    private JsonObject view(JsonObject goods) {
        JsonObject g = goods.deepCopy();
        for (String figure : new String[] {"price", "coalPrice", "loadingFee", "unloadingFee", "dailyNumbers", "loaded"}) {
            if (!g.has(figure)) {
                g.addProperty(figure, 0);
            }
        }
        long id = goods.get("id").getAsLong();
        int[] count = new int[20];
        for (JsonObject o : state.table("orders").where(o -> o.has("goodsId") && State.link(o, "goodsId") == id)) {
            count[Math.min(19, o.get("state").getAsInt())]++;
        }
        g.addProperty("loadingNumber", count[2]);
        g.addProperty("deliveringNumber", count[9]);
        g.addProperty("finishToPayNumber", count[PayApi.PAY]);
        g.addProperty("buidPayNum", count[14]);
        g.addProperty("finishNumber", count[PayApi.COMPLETE] + count[3]);
        g.addProperty("toConfirmNumber", state.table("preOrders").where(p -> State.link(p, "goodsId") == id).size());
        State.User owner = state.users.get(State.link(goods, "ownerId"));
        State.Company company = state.companies.get(State.link(goods, "companyId"));
        if (owner == null && company != null) {
            // a listing seeded without its publisher carries its company owner's switches
            owner = state.users.get(company.ownerId);
        }
        if (!g.has("switchMap") && owner != null) {
            g.add("switchMap", owner.switchMap);
        }
        if (g.has("managerId")) {
            JsonObject manager = state.table("managers").get(g.get("managerId").getAsLong());
            if (manager != null) {
                g.add("manager", manager);
            }
        }
        return g;
    }

    /** My company's running weighbridge (7) and open-bill (9) listings with their to-pay and paid order counts. */
    private JsonObject specialGoods(FreightServer.Req r) {
        State.User u = auth(r);
        JsonArray out = new JsonArray();
        for (JsonObject g : state.table("goods").where(g -> State.link(g, "companyId") == u.companyId
                && (g.get("goodsType").getAsInt() == 7 || g.get("goodsType").getAsInt() == 9)
                && g.get("state").getAsInt() != 4 && g.get("state").getAsInt() != 5)) {
            JsonObject goods = view(g);
            goods.add("goodsTypeName", g.get("type"));
            JsonObject item = new JsonObject();
            item.add("goods", goods);
            item.addProperty("toPayNum", goods.get("finishToPayNumber").getAsInt());
            item.addProperty("finishPay", goods.get("finishNumber").getAsInt());
            out.add(item);
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ a listing's orders

    /**
     * One listing's orders in a state (state, or states "10,3"), searched by driver, phone, plate
     * or order number (keyWords, or key), 10 a page, in the sort popup's order (receivingTime):
     * 1 loading time (pickTime) newest first, 2 oldest first, 3 unloading time (signTime) newest
     * first, 4 oldest first.
     */
    private JsonObject orders(FreightServer.Req r) {
        JsonObject goods = myGoods(r, r.p("goodsId"));
        List<String> states = split(r.p("states") != null ? r.p("states") : r.p("state"));
        String key = r.p("keyWords") != null ? r.p("keyWords") : r.p("key");
        List<JsonObject> rows = state.table("orders").where(o -> o.has("goodsId")
                && State.link(o, "goodsId") == goods.get("id").getAsLong()
                && (states == null || states.contains(o.get("state").getAsString()))
                && (key == null || (text(o, "driverName") + text(o, "driverPhone") + text(o, "vehicle") + text(o, "orderNo")).contains(key)));
        int sort = intParam(r, "receivingTime", 1);
        Comparator<JsonObject> byTime = Comparator.comparing(o -> sort >= 3 ? text(o, "signTime")
                : text(o, "pickTime").isEmpty() ? text(o, "created") : text(o, "pickTime"));
        rows.sort(sort == 2 || sort == 4 ? byTime : byTime.reversed());
        return ok(records(page(rows, intParam(r, "page", 1), intParam(r, "limit", 10)), rows.size()));
    }

    /** The order counts per state of one listing, as its status tabs show them. */
    private JsonObject counter(FreightServer.Req r) {
        JsonObject g = view(myGoods(r, r.p("goodsId")));
        JsonObject c = new JsonObject();
        c.add("loadingNum", g.get("loadingNumber"));
        c.add("deliverNum", g.get("deliveringNumber"));
        // the to-pay tab lists to pay (PayApi.PAY), payment cancelled (11) and payment in review
        // (PayApi.PAY_CHECK)
        c.addProperty("toPayrNum", state.table("orders").where(o -> o.has("goodsId") && State.link(o, "goodsId") == g.get("id").getAsLong()
                && Arrays.asList(PayApi.PAY, 11, PayApi.PAY_CHECK).contains(o.get("state").getAsInt())).size());
        c.add("buidPayNum", g.get("buidPayNum"));
        c.add("finishPay", g.get("finishNumber"));
        c.add("toConfirmNumber", g.get("toConfirmNumber"));
        return ok(c);
    }

    /** A new trip on the listing (goodsNo) for a driver who has driven it: a loading order, one vehicle less. */
    private JsonObject dispatchAgain(FreightServer.Req r) {
        State.User u = auth(r);
        String goodsNo = r.p("goodsNo");
        List<JsonObject> found = state.table("goods").where(g -> State.link(g, "companyId") == u.companyId
                && text(g, "goodNo").equals(goodsNo));
        if (found.isEmpty()) {
            throw fail("货单不存在");
        }
        JsonObject goods = found.get(0);
        if (goods.get("state").getAsInt() == 4 || goods.get("state").getAsInt() == 5 || goods.get("remainderNumbers").getAsInt() <= 0) {
            throw fail("货单剩余车辆数为0，不能配单");
        }
        List<JsonObject> trips = state.table("orders").where(o -> o.has("goodsId")
                && State.link(o, "goodsId") == goods.get("id").getAsLong() && text(o, "userId").equals(r.g(1)));
        if (trips.isEmpty()) {
            throw fail("该司机未承运过此货单");
        }
        JsonObject order = trips.get(0).deepCopy();
        order.remove("id");
        order.addProperty("state", 2);
        order.addProperty("created", State.now());
        state.table("orders").add(order);
        order.addProperty("orderNo", "DD" + order.get("id").getAsLong());
        goods.addProperty("remainderNumbers", goods.get("remainderNumbers").getAsInt() - 1);
        return FreightServer.reply(0, "配单成功，已通知司机" + text(order, "driverName") + "装货");
    }

    /** Asks the driver by SMS to allow location tracking: the SMS the platform would send is logged. */
    private JsonObject locationSms(FreightServer.Req r) {
        State.User u = auth(r);
        String no = r.p("orderNo");
        if (state.table("orders").where(o -> o.has("companyId") && State.link(o, "companyId") == u.companyId
                && text(o, "orderNo").equals(no) && text(o, "driverPhone").equals(r.g(2))).isEmpty()) {
            throw fail("运单不存在");
        }
        System.out.println("[FreightServer] SMS to " + r.g(2) + ": 货主" + r.g(1) + "请求查看运单" + no + "的位置，请打开定位授权");
        return ok(null);
    }

    // ------------------------------------------------------------------ QR codes

    /**
     * The loading (addressType 1) or unloading (2) sign-in code of a scan-sign listing: the
     * address of its image, and in map the company and the address it signs in at.
     */
    private JsonObject signInCode(FreightServer.Req r) {
        JsonObject goods = myGoods(r, r.p("id"));
        signInText(goods, r.p("addressType"));
        JsonObject reply = ok(server.url() + "/web/v1/wx/wx-code/goodsAddress/image?addressType="
                + r.p("addressType") + "&id=" + goods.get("id").getAsLong());
        JsonObject map = new JsonObject();
        map.addProperty("companyName", state.companies.get(State.link(goods, "companyId")).auName);
        map.addProperty("addressDetail", text(goods, "1".equals(r.p("addressType")) ? "sendAddress" : "receiveAddress"));
        reply.add("map", map);
        return reply;
    }

    private Object signInImage(FreightServer.Req r) throws java.io.IOException {
        JsonObject goods = FreightServer.byId(state.table("goods").rows, r.p("id"));
        if (goods == null) {
            throw fail("货单不存在");
        }
        return new FreightServer.Raw(200, QrCode.png(signInText(goods, r.p("addressType")), 8), "image/png");
    }

    /** What a sign-in code stands for; refused for a listing that is not scan-sign, or another address type. */
    private static String signInText(JsonObject goods, String addressType) {
        if (goods.get("goodsType").getAsInt() != 12) {
            throw fail("该货单不是扫码签到货单");
        }
        if (!"1".equals(addressType) && !"2".equals(addressType)) {
            throw fail("地址类型有误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("sign", "1".equals(addressType) ? "load" : "unload");
        o.add("goodsId", goods.get("id"));
        o.add("addressId", goods.get("1".equals(addressType) ? "startFrom" : "destination"));
        return o.toString();
    }

    /** The ordinary grab-order code (for WeChat or the driver app) of a user (type 1) or listing (type 2). */
    private JsonObject ordinaryCode(FreightServer.Req r) {
        auth(r);
        server.qrText(r.p("type"), r.p("id"));
        return ok(server.url() + "/web/v1/user/qrcode/ordinary/image?type=" + r.p("type") + "&id=" + r.p("id"));
    }

    private Object ordinaryImage(FreightServer.Req r) throws java.io.IOException {
        JsonObject o = JsonParser.parseString(server.qrText(r.p("type"), r.p("id"))).getAsJsonObject();
        o.addProperty("scan", "app");
        return new FreightServer.Raw(200, QrCode.png(o.toString(), 8), "image/png");
    }

    // ------------------------------------------------------------------ pre-orders

    /** Drivers' pre-orders on my company's listings (of one listing when goodsId is given), 20 a page; receivingTime 2 oldest first. */
    private JsonObject preOrders(FreightServer.Req r) {
        State.User u = auth(r);
        String goodsId = r.p("goodsId");
        String key = r.p("keyWords") == null ? "" : r.p("keyWords");
        List<JsonObject> rows = state.table("preOrders").where(p -> State.link(p, "companyId") == u.companyId
                && (goodsId == null || goodsId.equals(p.get("goodsId").getAsString()))
                && (text(p, "preOrderNo") + text(p, "driverName") + text(p, "driverPhone") + text(p, "vehicle")).contains(key));
        Comparator<JsonObject> byTime = Comparator.comparing(p -> text(p, "created"));
        rows.sort("2".equals(r.p("receivingTime")) ? byTime : byTime.reversed());
        return ok(records(page(rows, intParam(r, "page", 1), intParam(r, "limit", 20)), rows.size()));
    }

    private JsonObject myPreOrder(FreightServer.Req r) {
        State.User u = auth(r);
        String no = r.p("preOrderNo");
        for (JsonObject p : state.table("preOrders").where(p -> State.link(p, "companyId") == u.companyId)) {
            if (text(p, "preOrderNo").equals(no)) {
                return p;
            }
        }
        throw fail("确认单不存在或已处理");
    }

    /** What confirming will do, as the app shows it before the confirmation; refused when no vehicle is left. */
    private String confirmCheck(FreightServer.Req r) {
        JsonObject pre = myPreOrder(r);
        JsonObject goods = state.table("goods").get(State.link(pre, "goodsId"));
        if (goods.get("state").getAsInt() == 5 || goods.get("remainderNumbers").getAsInt() <= 0) {
            throw fail("货单剩余车辆数为0，不能确认");
        }
        return "确认后将生成运单，运费：" + text(pre, "price") + "元，是否确认？";
    }

    /** Confirming makes the driver's order (state 2, loading) and takes one vehicle off the listing. */
    private JsonObject confirmPreOrder(FreightServer.Req r) {
        confirmCheck(r);
        JsonObject pre = myPreOrder(r);
        JsonObject goods = state.table("goods").get(State.link(pre, "goodsId"));
        JsonObject order = pre.deepCopy();
        order.remove("id");
        order.addProperty("orderNo", "DD" + State.now().replaceAll("\\D", "") + pre.get("id").getAsLong());
        order.addProperty("state", 2);
        order.addProperty("created", State.now());
        state.table("orders").add(order);
        goods.addProperty("remainderNumbers", goods.get("remainderNumbers").getAsInt() - 1);
        goods.addProperty("state", 2);
        state.table("preOrders").rows.remove(pre.get("id").getAsLong());
        return ok(null);
    }

    private JsonObject cancelPreOrder(FreightServer.Req r) {
        JsonObject pre = myPreOrder(r);
        state.table("preOrders").rows.remove(pre.get("id").getAsLong());
        return ok(null);
    }

    // ------------------------------------------------------------------ helpers

    /** A page of rows as the app's paged lists read it: records, and the total of all pages. */
    static JsonObject records(JsonArray rows, int total) {
        JsonObject data = new JsonObject();
        data.add("records", rows);
        data.addProperty("total", total);
        return data;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row);
        }
        return out;
    }

    static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
