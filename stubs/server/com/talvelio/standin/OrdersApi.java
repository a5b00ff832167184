/* Part of the stand-in for the freight app's backend (see FreightServer): the orders endpoints (the orders tab, order details, vetting, loading and unloading, cancelling, tracks). */
package com.talvelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The orders of the shipper's company (table orders, LybOrder's fields plus companyId, goodsId,
 * driverId, vehicleId), as the orders tab and the detail screens read and change them. States
 * (LybOrder.state): 19 vehicle waiting for the shipper's check, 2 loading, 9 in transit, 6 to
 * pay, 25 payment under review, 14 paying, 11 payment cancelled, 10 and 3 completed, 5 cancelled.
 * The driver's money follows the order: suggestFee = price x the smaller of the loaded and
 * unloaded quantity, lossMumber = loaded - unloaded. Track points: table tracks (LybLocation's
 * fields: orderNo, longitude, dimensions = latitude, detail, created). Prepaid freight comes out
 * of the company's wallet (table wallets) with a trades row.
 */
final class OrdersApi extends Api {

    OrdersApi(FreightServer server) {
        super(server);
    }

    @Override
    void routes() {
        on("GET", "/web/v1/orders/count/order", this::count);
        on("GET", "/web/v1/orders/list/v2", this::list);
        on("GET", "/web/v1/goods/b/detail", this::autoGoods);
        on("POST", "/web/v1/orders/pay/delete", this::payDelete);
        on("GET", "/web/v1/orders/detail/([^/]+)", r -> ok(detail(order(r, r.g(1)))));
        // upDataOrderNumPic and updatePic: type 1 the loaded figure, type 3 both (photos optional)
        on("POST", "/web/v1/orders/update-load/([^/]+)", this::updateLoad);
        on("POST", "/web/v1/orders/loading", r -> load(order(r, orderNo(r)), r.p("loadingNumber"), r.p("loadingPic")));
        on("POST", "/web/v1/orders/unloading", r -> unload(order(r, orderNo(r)), r.p("unloadingNumber"), r.p("unloadingPic")));
        on("GET", "/web/v1/wallets/list/type", this::driverMoney);
        // passOrder, and the signed direct post of the same check (with a double slash)
        on("POST", "/api/v2/orders/Vetting/+([^/]+)", this::vetting);
        on("POST", "/web/v1/orders/([^/]+)/cancel", r -> cancel(order(r, r.g(1))));
        on("POST", "/api/v2/orders/cancel/([^/]+)", r -> cancel(signedOrder(r, r.g(1))));
        on("POST", "/web/v1/orders/cancel-to-pay/([^/]+)", r -> payCancel(order(r, r.g(1))));
        on("POST", "/web/v1/orders/pay/cancel/([^/]+)", r -> payCancel(order(r, r.g(1))));
        // LTL, container and scan-sign orders: delivered with the receipt photo and the loading time
        on("POST", "/web/v1/orders/unloading/v1.9.6", this::deliver);
        // the older screens (LybUrl): detail, loading and unloading for the driver, track points
        on("GET", "/web/v1/orders/info/([^/]+)", r -> ok(detail(order(r, r.g(1)))));
        on("POST", "/web/v1/orders/load", r -> load(order(r, r.p("orderNo")), r.p("loadingNumber"), r.p("loadingPic")));
        on("POST", "/web/v1/orders/unload", r -> unload(order(r, r.p("orderNo")), r.p("unloadingNumber"), r.p("unloadingPic")));
        on("POST", "/web/v1/orders/track/list", r -> ok(track(order(r, r.p("orderNo")))));
        on("POST", "/web/v1/orders/track/add", this::addTrack);
        on("POST", "/web/v1/lbs/bd/location", this::vehiclePosition);
        on("POST", "/web/v1/finance/pay/pre/([^/]+)", this::prePay);
    }

    // ------------------------------------------------------------------ lists

    private Object count(FreightServer.Req r) {
        List<JsonObject> mine = ofGoods(r, mine(r));
        JsonObject o = new JsonObject();
        o.addProperty("loadingNum", count(mine, 2));
        o.addProperty("deliverNum", count(mine, 9));
        o.addProperty("toPayrNum", count(mine, PayApi.PAY, 11, PayApi.PAY_CHECK));
        o.addProperty("buidPayNum", count(mine, 14));
        o.addProperty("finishPay", count(mine, PayApi.COMPLETE, 3));
        // the vehicles waiting for the shipper's confirmation are the listing's pre-orders (GoodsApi's)
        long company = auth(r).companyId;
        o.addProperty("toConfirmNumber", ofGoods(r, state.table("preOrders").where(p -> State.link(p, "companyId") == company)).size());
        return ok(o);
    }

    private static int count(List<JsonObject> rows, Integer... states) {
        int n = 0;
        for (JsonObject o : rows) {
            n += Arrays.asList(states).contains(o.get("state").getAsInt()) ? 1 : 0;
        }
        return n;
    }

    /** The filtered list, newest first or as claimTime asks: states or state, goods types, dates, addresses, key words, prepaid oil, deposit state. */
    private Object list(FreightServer.Req r) {
        List<String> states = split(r.p("states") != null ? r.p("states") : r.p("state"));
        List<String> types = split(r.p("goodsTypes"));
        String key = trimToEmpty(r.p("keyWords"));
        List<JsonObject> rows = ofGoods(r, mine(r));
        rows.removeIf(o -> !states.isEmpty() && !states.contains(o.get("state").getAsString())
                || !types.isEmpty() && !types.contains(o.get("goodsType").getAsString())
                || !within(s(o, "created"), r.p("createTime"), r.p("createEndTime"))
                || !within(s(o, "payTime"), r.p("payStartTime"), r.p("payEndTime"))
                || !within(s(o, "signTime"), day(r.p("finishStartTime")), day(r.p("finishEndTime")))
                || !s(o, "fromAddress").contains(trimToEmpty(r.p("fromAddress")))
                || !s(o, "targetAddress").contains(trimToEmpty(r.p("targetAddress")))
                || !(s(o, "orderNo") + s(o, "vehicle") + s(o, "driverName") + s(o, "driverPhone")).contains(key)
                // the oil lists (isPre: with oil prepaid, on the day of its prepayment) and the deposits' pages
                || "1".equals(r.p("isPre")) && (s(o, "preOil").isEmpty() || o.get("preOil").getAsDouble() <= 0)
                || !within(s(o, "preOilTime"), day(r.p("preOilStartTime")), day(r.p("preOilEndTime")))
                || r.p("securityDepositStat") != null && !s(o, "securityDepositStat").equals(r.p("securityDepositStat")));
        // claimTime, the auto-order lists' sort: 1 claimed newest first (also without it), 2 oldest
        // first; 3 unloaded newest first, 4 oldest first
        String sort = trimToEmpty(r.p("claimTime"));
        Comparator<JsonObject> by = Comparator.comparing(o -> s(o, sort.matches("[34]") ? "signTime" : "created"));
        rows.sort(sort.matches("[24]") ? by : by.reversed());
        JsonObject data = new JsonObject();
        data.add("records", page(rows, intParam(r, "page", 1), intParam(r, "limit", 10)));
        data.addProperty("total", rows.size());
        return ok(data);
    }

    /** The rows of the goods listing the request names (goodsId), or all when it names none. */
    private static List<JsonObject> ofGoods(FreightServer.Req r, List<JsonObject> rows) {
        if (!trimToEmpty(r.p("goodsId")).isEmpty()) {
            rows.removeIf(o -> !s(o, "goodsId").equals(r.p("goodsId")));
        }
        return rows;
    }

    /**
     * The weighbridge (auto-order, type 7) goods listing of the company, newest, with its counts
     * to pay and paid (BangFangMsg); no data when it has none.
     */
    private Object autoGoods(FreightServer.Req r) {
        long company = auth(r).companyId;
        List<JsonObject> goods = state.table("goods").where(g -> g.has("companyId")
                && State.link(g, "companyId") == company && g.get("goodsType").getAsInt() == 7);
        if (goods.isEmpty()) {
            return ok(null);
        }
        JsonObject g = goods.get(goods.size() - 1);
        List<JsonObject> orders = mine(r);
        orders.removeIf(o -> !s(o, "goodsId").equals(s(g, "id")));
        JsonObject bean = new JsonObject();
        bean.addProperty("id", g.get("id").getAsInt());
        bean.addProperty("goodNo", s(g, "goodNo"));
        bean.addProperty("goodsType", 7);
        bean.addProperty("goodsTypeName", s(g, "type"));
        JsonObject msg = new JsonObject();
        msg.add("goods", bean);
        msg.addProperty("toPayNum", count(orders, PayApi.PAY, 11, 23, 24, PayApi.PAY_CHECK));
        msg.addProperty("finishPay", count(orders, PayApi.COMPLETE, 3));
        return ok(msg);
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>(Arrays.asList(trimToEmpty(list).split(",")));
        out.removeIf(String::isEmpty);
        return out;
    }

    /** Whether the time's day lies between the given days (yyyy-MM-dd, either may be empty). */
    private static boolean within(String time, String from, String to) {
        if (!trimToEmpty(from).isEmpty() && (time.isEmpty() || time.substring(0, 10).compareTo(from) < 0)) {
            return false;
        }
        return trimToEmpty(to).isEmpty() || !time.isEmpty() && time.substring(0, 10).compareTo(to) <= 0;
    }

    private Object payDelete(FreightServer.Req r) {
        JsonObject o = order(r, r.p("orderNo"));
        if (o.get("state").getAsInt() != 11) {
            throw fail("只能删除支付已取消的订单");
        }
        state.table("orders").rows.remove(o.get("id").getAsLong());
        return ok(null);
    }

    // ------------------------------------------------------------------ detail and figures

    /** The order with its goods, addresses and driver, as OrderAllMsg reads it. */
    private JsonObject detail(JsonObject o) {
        JsonObject goods = state.table("goods").get(State.link(o, "goodsId"));
        JsonObject d = new JsonObject();
        d.add("order", o);
        d.add("goods", goods);
        d.add("fromAddress", address(goods, "sendName", "sendPhone", s(o, "fromAddress")));
        d.add("targetAddress", address(goods, "targetName", "targetPhone", s(o, "targetAddress")));
        JsonObject user = new JsonObject();
        user.addProperty("auName", s(o, "driverName"));
        d.add("user", user);
        return d;
    }

    private static JsonObject address(JsonObject goods, String name, String phone, String place) {
        JsonObject a = new JsonObject();
        a.addProperty("auName", goods == null ? "" : s(goods, name));
        a.addProperty("phone", goods == null ? "" : s(goods, phone));
        a.addProperty("detailedAddress", place);
        return a;
    }

    private Object updateLoad(FreightServer.Req r) {
        JsonObject o = order(r, r.g(1));
        int st = o.get("state").getAsInt();
        if (st == 5 || st == 14 || st == PayApi.COMPLETE || st == 3) {
            throw fail("订单当前状态不能修改");
        }
        String type = r.p("type");
        if ("2".equals(type)) {
            // the receipt photo of an LTL order
            o.addProperty("unloadingPic", photo(r.p("unloadingPic") == null ? "" : r.p("unloadingPic")));
            return ok(null);
        }
        if (!"1".equals(type) && !"3".equals(type)) {
            throw fail("修改类型有误");
        }
        // type 1 the loaded figure; type 3 whichever figures and photos are sent
        String load = "1".equals(type) || r.p("loadingNumber") != null ? number(r.p("loadingNumber"), "装货") : s(o, "loadingNumber");
        String unload = "3".equals(type) && r.p("unloadingNumber") != null ? number(r.p("unloadingNumber"), "卸货") : null;
        if ("3".equals(type) && r.p("loadingNumber") == null && unload == null
                && r.p("loadingPic") == null && r.p("unloadingPic") == null) {
            throw fail("请修改吨位或磅单照片");
        }
        photo(r.p("loadingPic"));
        photo(r.p("unloadingPic"));
        if (!load.isEmpty()) {
            o.addProperty("loadingNumber", load);
        }
        if (unload != null) {
            o.addProperty("unloadingNumber", unload);
        }
        if (r.p("loadingPic") != null) {
            o.addProperty("loadingPic", r.p("loadingPic"));
        }
        if (r.p("unloadingPic") != null) {
            o.addProperty("unloadingPic", r.p("unloadingPic"));
        }
        figures(o);
        return ok(null);
    }

    private Object load(JsonObject o, String number, String pic) {
        if (o.get("state").getAsInt() != 2) {
            throw fail("订单不在装货中");
        }
        o.addProperty("loadingNumber", number(number, "装货"));
        o.addProperty("loadingPic", photo(pic));
        o.addProperty("loadingTime", State.now());
        o.addProperty("state", 9);
        return ok(null);
    }

    private Object unload(JsonObject o, String number, String pic) {
        if (o.get("state").getAsInt() != 9) {
            throw fail("订单不在运输中");
        }
        o.addProperty("unloadingNumber", number(number, "卸货"));
        o.addProperty("unloadingPic", photo(pic));
        o.addProperty("signTime", State.now());
        o.addProperty("state", PayApi.PAY);
        figures(o);
        return ok(null);
    }

    /** An LTL-like order in transit delivered: its loading time (within 30 days) and receipt photo. */
    private Object deliver(FreightServer.Req r) {
        JsonObject o = order(r, r.p("orderNo"));
        if (o.get("state").getAsInt() != 9) {
            throw fail("订单不在运输中");
        }
        String time = trimToEmpty(r.p("loadingTime"));
        if (!time.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            throw fail("请选择装货时间");
        }
        if (r.p("unloadingPic") != null) {
            o.addProperty("unloadingPic", photo(r.p("unloadingPic")));
        }
        o.addProperty("loadingTime", time);
        o.addProperty("signTime", State.now());
        o.addProperty("state", PayApi.PAY);
        if (s(o, "suggestFee").isEmpty()) {
            o.addProperty("suggestFee", s(o, "price"));
            o.addProperty("actuaPrice", s(o, "price"));
        }
        return ok(null);
    }

    /** Recomputes the loss and the driver's money from the order's figures and unit price. */
    static void figures(JsonObject o) {
        if (s(o, "loadingNumber").isEmpty() || s(o, "unloadingNumber").isEmpty()) {
            return;
        }
        BigDecimal load = new BigDecimal(s(o, "loadingNumber"));
        BigDecimal unload = new BigDecimal(s(o, "unloadingNumber"));
        BigDecimal fee = load.min(unload).multiply(new BigDecimal(s(o, "price"))).setScale(2, RoundingMode.HALF_UP);
        o.addProperty("lossMumber", load.subtract(unload).stripTrailingZeros().toPlainString());
        o.addProperty("suggestFee", fee.toPlainString());
        o.addProperty("actuaPrice", fee.toPlainString());
    }

    /**
     * Fills, on every order and listing, the fields the backend always sends, where a row made by
     * another endpoint or the seed lacks them: an order's goods type name (its listing's type), its
     * freight (price x quantity, see figures; the actual freight is the suggested one until the
     * shipper changes it), service fee and freight prepaid (0), and its difference of actual to
     * suggested freight (差额, chaForzore); a listing's receiver name and phone (empty). Run before
     * each request is answered.
     */
    static void served(State state) {
        for (JsonObject o : state.table("orders").rows.values()) {
            JsonObject goods = state.table("goods").get(State.link(o, "goodsId"));
            if (s(o, "goodsTypeName").isEmpty()) {
                o.addProperty("goodsTypeName", goods == null ? "" : s(goods, "type"));
            }
            if (s(o, "suggestFee").isEmpty() && !s(o, "price").isEmpty()) {
                figures(o);
            }
            if (s(o, "actuaPrice").isEmpty() && !s(o, "suggestFee").isEmpty()) {
                o.addProperty("actuaPrice", s(o, "suggestFee"));
            }
            for (String zero : new String[] {"serviceFee", "preFreight"}) {
                if (s(o, zero).isEmpty()) {
                    o.addProperty(zero, "0");
                }
            }
            o.addProperty("chaForzore", s(o, "actuaPrice").isEmpty() || s(o, "suggestFee").isEmpty() ? "0"
                    : new BigDecimal(s(o, "actuaPrice")).subtract(new BigDecimal(s(o, "suggestFee"))).toPlainString());
        }
        for (JsonObject g : state.table("goods").rows.values()) {
            for (String field : new String[] {"targetName", "targetPhone"}) {
                if (s(g, field).isEmpty()) {
                    g.addProperty(field, "");
                }
            }
        }
    }

    /** A quantity: a number above 0 and at most 9999 (the app checks each unit's own cap). */
    private static String number(String value, String what) {
        try {
            BigDecimal n = new BigDecimal(trimToEmpty(value));
            if (n.signum() > 0 && n.compareTo(new BigDecimal(9999)) <= 0) {
                return n.stripTrailingZeros().toPlainString();
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw fail("请输入正确的" + what + "数量");
    }

    /** The photo names, each of which must be in the OSS store. */
    private String photo(String names) {
        if (names == null) {
            return null;
        }
        for (String name : names.split(",")) {
            if (state.findFile(name.trim()) == null) {
                throw fail("磅单照片未上传");
            }
        }
        return names;
    }

    /** The deposits (type 7) the driver has with this company on orders not yet settled. */
    private Object driverMoney(FreightServer.Req r) {
        List<JsonObject> mine = mine(r);
        JsonArray out = new JsonArray();
        if ("7".equals(r.p("type"))) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject o : mine) {
                int st = o.get("state").getAsInt();
                if (s(o, "userId").equals(r.p("userId")) && st != PayApi.COMPLETE && st != 3 && st != 5
                        && !s(o, "securityDeposit").isEmpty()) {
                    sum = sum.add(new BigDecimal(s(o, "securityDeposit")));
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("forcedMoney", sum);
            out.add(row);
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ tracks

    /** The order's track points (LybLocation's fields), oldest first. */
    private JsonArray track(JsonObject o) {
        List<JsonObject> points = state.table("tracks").where(t -> s(t, "orderNo").equals(s(o, "orderNo")));
        points.sort(Comparator.comparing(t -> s(t, "created")));
        JsonArray out = new JsonArray();
        for (JsonObject t : points) {
            JsonObject p = t.deepCopy();
            for (String part : new String[] {"province", "city", "country"}) {
                p.addProperty(part, s(t, part));
            }
            p.addProperty("gtm", s(t, "created"));
            out.add(p);
        }
        return out;
    }

    private Object addTrack(FreightServer.Req r) {
        JsonObject o = order(r, r.p("orderNo"));
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(r.p("longitude"));
            lat = Double.parseDouble(r.p("dimensions"));
        } catch (RuntimeException e) {
            throw fail("定位信息有误");
        }
        if (Math.abs(lng) > 180 || Math.abs(lat) > 90) {
            throw fail("定位信息有误");
        }
        JsonObject t = new JsonObject();
        t.addProperty("orderNo", s(o, "orderNo"));
        t.addProperty("longitude", r.p("longitude"));
        t.addProperty("dimensions", r.p("dimensions"));
        t.addProperty("detail", trimToEmpty(r.p("detail")));
        t.addProperty("created", State.now());
        state.table("tracks").add(t);
        return ok(null);
    }

    /** Where the vehicle is now: the last track point of the company's orders carried by it. */
    private Object vehiclePosition(FreightServer.Req r) {
        JsonObject last = null;
        for (JsonObject o : mine(r)) {
            if (s(o, "vehicle").equals(r.p("vehicle"))) {
                for (JsonElement e : track(o)) {
                    JsonObject t = e.getAsJsonObject();
                    last = last == null || s(t, "created").compareTo(s(last, "created")) > 0 ? t : last;
                }
            }
        }
        if (last == null) {
            throw fail("ID不存在，没有该车辆的位置信息");
        }
        JsonObject at = last.deepCopy();
        at.addProperty("vehicle", r.p("vehicle"));
        at.addProperty("time", s(last, "created"));
        return ok(at);
    }

    // ------------------------------------------------------------------ vetting and cancelling

    /** The shipper's check of the vehicle (state 19): 1 lets it load (2), 0 refuses it (5). */
    private Object vetting(FreightServer.Req r) {
        State.Company c = state.companies.get(signer(r).companyId);
        JsonObject o = FreightServer.byId(state.table("orders").rows, r.g(1));
        if (o == null || State.link(o, "companyId") != c.id) {
            throw fail("订单不存在");
        }
        String verdict = r.p("state");
        if (!"0".equals(verdict) && !"1".equals(verdict)) {
            throw fail("审核结果有误");
        }
        if (o.get("state").getAsInt() == PayApi.ANOMALY) {
            // an abnormal order (PayApi.ANOMALY): freight confirmed normal goes to pay (PayApi.PAY),
            // a re-payment (0) waits for the owner's card payment (PayApi.REPAY,
            // FeeToTargetPassActivity)
            o.addProperty("vetting", verdict);
            o.addProperty("state", "1".equals(verdict) ? PayApi.PAY : PayApi.REPAY);
            return ok(null);
        }
        if (o.get("state").getAsInt() != 19) {
            // the same check sent twice (the screen posts it two ways) is taken once
            if (verdict.equals(s(o, "vetting"))) {
                return ok(null);
            }
            throw fail("该订单已审核");
        }
        o.addProperty("vetting", verdict);
        o.addProperty("state", "1".equals(verdict) ? 2 : 5);
        return ok(null);
    }

    private Object cancel(JsonObject o) {
        int st = o.get("state").getAsInt();
        if (st != 19 && st != 2 && st != 9) {
            throw fail("订单当前状态不能取消");
        }
        o.addProperty("state", 5);
        return ok(null);
    }

    /** Withdraws the payment request of an order to pay, under review or paying: payment cancelled. */
    private Object payCancel(JsonObject o) {
        int st = o.get("state").getAsInt();
        if (st != PayApi.PAY && st != PayApi.PAY_CHECK && st != 14) {
            throw fail("该订单没有可取消的结算");
        }
        o.addProperty("state", 11);
        return ok(null);
    }

    // ------------------------------------------------------------------ prepaid freight

    /** Prepays part of an order's freight from the company wallet, with the pay password (PrePayDialog). */
    private Object prePay(FreightServer.Req r) {
        JsonObject o = order(r, r.g(1));
        JsonObject wallet = state.table("wallets").get(State.link(o, "companyId"));
        if (wallet == null || !wallet.has("payPassword")) {
            throw fail("请先设置支付密码");
        }
        if (!s(wallet, "payPassword").equals(r.p("payPassword"))) {
            throw fail("支付密码错误");
        }
        int st = o.get("state").getAsInt();
        if (st != 2 && st != 9) {
            throw fail("该订单不能预付运费");
        }
        BigDecimal pay;
        try {
            pay = new BigDecimal(trimToEmpty(r.p("pay")));
        } catch (NumberFormatException e) {
            throw fail("请输入正确的预支费用");
        }
        if (pay.signum() <= 0) {
            throw fail("请输入正确的预支费用");
        }
        BigDecimal balance = wallet.get("balance").getAsBigDecimal();
        if (balance.compareTo(pay) < 0) {
            throw fail("余额不足");
        }
        o.addProperty("preFreight", o.get("preFreight").getAsBigDecimal().add(pay));
        wallet.addProperty("balance", balance.subtract(pay));
        JsonObject trade = new JsonObject();
        trade.addProperty("type", 2);
        trade.addProperty("money", pay.negate().toPlainString());
        trade.addProperty("actual", pay.negate().toPlainString());
        trade.addProperty("vehicle", s(o, "vehicle"));
        trade.addProperty("description", "预付运费 " + s(o, "orderNo"));
        trade.addProperty("created", State.now());
        trade.addProperty("companyId", State.link(o, "companyId"));
        state.table("trades").add(trade);
        return ok(null);
    }

    // ------------------------------------------------------------------ helpers

    /** The orders of the logged-in account's company. */
    private List<JsonObject> mine(FreightServer.Req r) {
        long company = auth(r).companyId;
        return state.table("orders").where(o -> o.has("companyId") && State.link(o, "companyId") == company);
    }

    /** The company's order with that number (or id). */
    private JsonObject order(FreightServer.Req r, String orderNo) {
        return orderOf(auth(r), orderNo);
    }

    private JsonObject orderOf(State.User u, String orderNo) {
        for (JsonObject o : state.table("orders").where(o -> o.has("companyId") && State.link(o, "companyId") == u.companyId)) {
            if (s(o, "orderNo").equals(orderNo) || s(o, "id").equals(orderNo)) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** The order of a signed request (no token): the shipper is the one of ownerPhone or ownerId. */
    private JsonObject signedOrder(FreightServer.Req r, String orderNo) {
        return orderOf(signer(r), orderNo);
    }

    private State.User signer(FreightServer.Req r) {
        if (r.header("token") != null && state.sessions.containsKey(r.header("token"))) {
            return auth(r);
        }
        State.User u = r.p("ownerPhone") != null ? state.userByPhone(r.p("ownerPhone"))
                : FreightServer.byId(state.users, trimToEmpty(r.p("ownerId")));
        if (u == null || r.header("sign") == null && r.header("timestamp") == null) {
            throw new FreightServer.Fail(504, "登录已过期，请重新登录");
        }
        return u;
    }

    private static String orderNo(FreightServer.Req r) {
        return r.p("orderNo") != null ? r.p("orderNo") : r.p("orderId");
    }

    static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String day(String time) {
        return time == null || time.length() < 10 ? time : time.substring(0, 10);
    }

    private static String trimToEmpty(String s) {
        return s == null ? "" : s.trim();
    }
}
