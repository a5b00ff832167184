/* Part of the stand-in for the freight app's backend (see FreightServer): statistics, the receiver's side, price references, mass SMS, feedback and oil cards. */
package com.talvelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Statistics computed from the goods and orders tables, the receiver's side of the goods, freight
 * price references, mass SMS to customers, feedback with photos and the company's oil cards.
 * Tables of its own: feedbacks (what addFeedback sent + companyId, created). A seeded goods or
 * order row may carry daysAgo instead of created (and an order signDaysAgo instead of signTime):
 * it was made (signed for) that many days before the server started, so the date filters keep
 * finding it.
 * Oil cards (the old /user endpoints, which name the account by phone and send no token): table
 * oilCards (OilCard fields + companyId; type 0 electronic, else the app's oilType: 1 Shell,
 * 2 Sinopec, 3 Petrochina; state 1 ordered, 2 received), oilGifts (oil money given: giveMoney,
 * giveUserName, userMsg, userName, userPhone = the receiver, fromCompanyId; state 1 waiting,
 * 2 received), oilCardTypes (one row: the
 * OilCardType the platform offers). Recharges are paid from the wallet with its pay password and
 * add a trades row (type 2, out).
 * Freight price references: table freightPrices (TvPrice fields, the platform's), the price
 * corrections users suggest in freightCorrections (the route, price, phone, created).
 * Mass SMS: the templates the platform offers in smsModels (id, msg with {key} blanks, value =
 * "label,key;label,key"); each message sent is logged and counted in WalletApi's smsUsage (type 2).
 * An order's finish day (the statistics' finishStartTime/finishEndTime) is the day it was signed
 * for (signTime). The receiver's side lists the account's listings (GoodsApi's goods/detail/list,
 * the same request as the send history).
 * Order states read here: loading 2, in transit 9, to pay 6 / 14 / 25, completed 10 and 3,
 * cancelled 11.
 */
public class StatsApi extends Api {

    static final List<Integer> TO_PAY = Arrays.asList(PayApi.PAY, 14, PayApi.PAY_CHECK);
    static final List<Integer> DONE = Arrays.asList(PayApi.COMPLETE, 3);

    StatsApi(FreightServer server) {
        super(server);
        for (String table : new String[] {"goods", "orders"}) {
            for (String field : new String[] {"created", "signTime"}) {
                String ago = field.equals("created") ? "daysAgo" : "signDaysAgo";
                for (JsonObject row : state.table(table).where(o -> o.has(ago))) {
                    long at = System.currentTimeMillis() - row.remove(ago).getAsLong() * 86400000L;
                    row.addProperty(field, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at)));
                }
            }
        }
    }

    @Override
    void routes() {
        on("POST", "/web/v1/feedback/add", this::addFeedback);
        on("GET", "/web/v1/orders/send/receive/analysisV2", this::sendStatistics);
        on("GET", "/web/v1/orders/send/receive/analysisV3/to-pay", this::toPay);
        on("GET", "/web/v1/zx/address/getAddressByPage", this::addresses);
        on("GET", "/web/v1/orders/goods-statistics", this::goodsStatistics);
        on("GET", "/web/v1/orders/analysis", this::analysis);
        on("GET", "/web/v1/orders/list/send", this::sentOrders);
        on("GET", "/api/v2/orders/finished/owner/receipt/([^/]+)", this::receivedOrders);
        on("GET", "/web/v1/orders/list/receive", this::receivedInPeriod);
        on("POST", "/service/getFreight", this::freight);
        on("POST", "/service/correctFreight", this::correctFreight);
        on("GET", "/analysis/analysisRoadMapPic", this::roadMap);
        on("POST", "/address/receivingAddressGet", this::smsReceivers);
        on("POST", "/system/getSmsModel", r -> olderAnswer("object", rows("smsModels")));
        on("POST", "/system/sendSmsByUser", this::sendSms);
        on("GET", "/user/getMyOilCradDetail", this::myOilCards);
        on("GET", "/user/getOilCardTypeMap", r -> olderAnswer("object", state.table("oilCardTypes").get(21001)));
        on("GET", "/user/getOilCardOtherTypeMap", this::oilRate);
        on("POST", "/user/rechargeElectronOilCard", this::rechargeElectronic);
        on("POST", "/user/entityOilCardRecharge", this::buyCards);
        on("POST", "/user/giveOhterUserOilMoney", this::giveOilMoney);
        on("GET", "/user/getReceiveOilCard", this::oilGifts);
        on("POST", "/user/receivedElectronicOilCard", this::receiveGift);
    }

    // ------------------------------------------------------------------ feedback

    /** Keeps the feedback; each photo it names (errImgs, comma-separated) must be in the OSS store. */
    private Object addFeedback(FreightServer.Req r) {
        State.User u = auth(r);
        if (r.p("description") == null || r.p("description").isEmpty()) {
            throw fail("请输入反馈内容");
        }
        JsonObject row = new JsonObject();
        for (String key : new String[] {"phone", "remark", "type", "description", "platform", "state", "errImgs"}) {
            if (r.p(key) != null) {
                row.addProperty(key, r.p(key));
            }
        }
        for (String name : r.p("errImgs") == null ? new String[0] : r.p("errImgs").split(",")) {
            if (!name.isEmpty() && state.findFile(name) == null) {
                throw fail("图片未上传：" + name);
            }
        }
        row.addProperty("companyId", u.companyId);
        row.addProperty("created", State.now());
        state.table("feedbacks").add(row);
        return ok(null);
    }

    // ------------------------------------------------------------------ shipping statistics

    /**
     * The company's goods sent in the date range (startTime, endTime: yyyy-MM-dd, both days in),
     * from and to the addresses named and with the goods number asked for, 10 to a page, newest
     * first; each with its orders counted by state, and the totals over all of them.
     */
    private Object sendStatistics(FreightServer.Req r) {
        State.Company c = company(r);
        String from = r.p("startTime");
        String to = r.p("endTime");
        List<JsonObject> goods = state.table("goods").where(g -> State.link(g, "companyId") == c.id
                && (from == null || day(g).compareTo(from) >= 0) && (to == null || day(g).compareTo(to) <= 0)
                && has(g, "sendDetails", r.p("fromAddress")) && has(g, "receiveDetails", r.p("targetAddress"))
                && has(g, "goodNo", r.p("goodNo")));
        goods.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        int done = 0;
        BigDecimal unload = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        Set<String> vehicles = new HashSet<>();
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject g : goods) {
            JsonObject row = g.deepCopy();
            int[] counts = new int[4];
            BigDecimal paid = BigDecimal.ZERO;
            for (JsonObject o : ordersOf(g)) {
                int s = o.get("state").getAsInt();
                counts[s == 2 ? 0 : s == 9 ? 1 : TO_PAY.contains(s) ? 2 : DONE.contains(s) ? 3 : 0]++;
                if (DONE.contains(s)) {
                    done++;
                    unload = unload.add(number(o, "unloadingNumber"));
                    paid = paid.add(number(o, "realPay"));
                    tax = tax.add(number(o, "serviceFee"));
                    vehicles.add(String.valueOf(o.get("vehicle")));
                }
            }
            freight = freight.add(paid);
            row.addProperty("loadingNumber", counts[0]);
            row.addProperty("deliveringNumber", counts[1]);
            row.addProperty("finishToPayNumber", counts[2]);
            row.addProperty("finishNumber", counts[3]);
            row.addProperty("payFreight", paid.toPlainString());
            records.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("records", page(records, intParam(r, "page", 1), 10));
        data.addProperty("goodsSize", String.valueOf(goods.size()));
        data.addProperty("orderDoneCount", String.valueOf(done));
        data.addProperty("sumUnLoad", unload.toPlainString());
        data.addProperty("payFreight", freight.toPlainString());
        data.addProperty("payTax", tax.toPlainString());
        data.addProperty("sum", freight.add(tax).toPlainString());
        data.addProperty("vehicleCount", String.valueOf(vehicles.size()));
        return ok(data);
    }

    /**
     * What the orders of one listing (goodsId) in the states asked for add up to; finishStartTime
     * and finishEndTime (yyyy-MM-dd HH:mm:ss) bound the day they were signed for.
     */
    private Object goodsStatistics(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject goods = FreightServer.byId(state.table("goods").rows, r.p("goodsId"));
        if (goods == null || State.link(goods, "companyId") != c.id) {
            throw fail("货单不存在");
        }
        List<String> states = Arrays.asList(String.valueOf(r.p("states")).split(","));
        String from = r.p("finishStartTime") == null ? "" : r.p("finishStartTime").substring(0, 10);
        String to = r.p("finishEndTime") == null ? "9999" : r.p("finishEndTime").substring(0, 10);
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        String[] fields = {"loadingNumber", "unloadingNumber", "pay", "realPay", "serviceFee"};
        int total = 0;
        int done = 0;
        for (JsonObject o : ordersOf(goods)) {
            String signed = o.has("signTime") ? o.get("signTime").getAsString().substring(0, 10) : "";
            if (states.contains(o.get("state").getAsString()) && signed.compareTo(from) >= 0 && signed.compareTo(to) <= 0) {
                total++;
                done += DONE.contains(o.get("state").getAsInt()) ? 1 : 0;
                for (int i = 0; i < fields.length; i++) {
                    sums[i] = sums[i].add(number(o, fields[i]));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", total);
        data.addProperty("orderDoneCount", done);
        data.addProperty("sumLoad", sums[0].toPlainString());
        data.addProperty("sumUnLoad", sums[1].toPlainString());
        data.addProperty("totalPay", sums[2].toPlainString());
        data.addProperty("payFreight", sums[3].toPlainString());
        data.addProperty("payTax", sums[4].toPlainString());
        data.addProperty("sum", sums[2].add(sums[4]).toPlainString());
        return ok(data);
    }

    /**
     * The older analysis: the company's goods made from fromTime to targetTime (yyyy-MM-dd, both
     * days in), newest first, 10 to a page, each with what its orders (not cancelled) loaded; and
     * over all of them the tons loaded and the vehicles that loaded them.
     */
    private Object analysis(FreightServer.Req r) {
        State.Company c = company(r);
        String from = r.p("fromTime");
        String to = r.p("targetTime");
        if (from != null && to != null && from.compareTo(to) > 0) {
            throw fail("开始时间不能晚于结束时间");
        }
        List<JsonObject> goods = state.table("goods").where(g -> State.link(g, "companyId") == c.id
                && (from == null || day(g).compareTo(from) >= 0) && (to == null || day(g).compareTo(to) <= 0));
        goods.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        BigDecimal loaded = BigDecimal.ZERO;
        Set<String> vehicles = new HashSet<>();
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject g : goods) {
            BigDecimal own = BigDecimal.ZERO;
            for (JsonObject o : ordersOf(g)) {
                if (o.get("state").getAsInt() != 11) {
                    own = own.add(number(o, "loadingNumber"));
                    vehicles.add(String.valueOf(o.get("vehicle")));
                }
            }
            loaded = loaded.add(own);
            JsonObject row = g.deepCopy();
            row.addProperty("loaded", own);
            records.add(row);
        }
        JsonObject iPage = new JsonObject();
        iPage.add("records", page(records, intParam(r, "page", 1), 10));
        iPage.addProperty("total", records.size());
        JsonObject data = new JsonObject();
        data.add("iPage", iPage);
        data.addProperty("vehicleCount", String.valueOf(vehicles.size()));
        data.addProperty("loadNumber", loaded.stripTrailingZeros().toPlainString());
        return ok(data);
    }

    /** The orders of one of the company's listings (goodsId), cancelled ones left out when isCancel is 0, with their state in words. */
    private Object sentOrders(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject goods = FreightServer.byId(state.table("goods").rows, r.p("goodsId"));
        if (goods == null || State.link(goods, "companyId") != c.id) {
            throw fail("货单不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : ordersOf(goods)) {
            int s = o.get("state").getAsInt();
            if (!"0".equals(r.p("isCancel")) || s != 11) {
                JsonObject row = o.deepCopy();
                row.addProperty("stateStr", s == 2 ? "装货中" : s == 9 ? "运输中" : TO_PAY.contains(s) ? "待支付"
                        : DONE.contains(s) ? "已完成" : s == 11 ? "已取消" : "状态未知");
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        JsonObject data = new JsonObject();
        data.add("records", page(rows, intParam(r, "page", 1), 10));
        data.addProperty("total", rows.size());
        return ok(data);
    }

    /** What the company's orders waiting for payment add up to. */
    private Object toPay(FreightServer.Req r) {
        State.Company c = company(r);
        List<JsonObject> orders = state.table("orders").where(o -> State.link(o, "companyId") == c.id
                && TO_PAY.contains(o.get("state").getAsInt()));
        Set<String> goods = new HashSet<>();
        Set<String> vehicles = new HashSet<>();
        BigDecimal unload = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            goods.add(String.valueOf(o.get("goodsId")));
            vehicles.add(String.valueOf(o.get("vehicle")));
            unload = unload.add(number(o, "unloadingNumber"));
            freight = freight.add(number(o, "suggestFee"));
            tax = tax.add(number(o, "serviceFee"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("goodsSize", String.valueOf(goods.size()));
        data.addProperty("toPayCount", String.valueOf(orders.size()));
        data.addProperty("vehicleCount", String.valueOf(vehicles.size()));
        data.addProperty("sumUnLoad", unload.toPlainString());
        data.addProperty("toPaySuggestFreight", freight.toPlainString());
        data.addProperty("toPayTax", tax.toPlainString());
        data.addProperty("toPayTotal", freight.add(tax).toPlainString());
        return ok(data);
    }

    /** The company's addresses (table addresses) of the factoryType asked for, in use (state 1). */
    private Object addresses(FreightServer.Req r) {
        State.Company c = company(r);
        int type = intParam(r, "factoryType", 0);
        List<JsonObject> rows = state.table("addresses").where(a -> State.link(a, "companyId") == c.id
                && (type == 0 || a.get("factoryType").getAsInt() == type)
                && (!a.has("state") || a.get("state").getAsInt() == intParam(r, "state", 1)));
        JsonObject data = new JsonObject();
        data.add("records", page(rows, intParam(r, "page", 1), intParam(r, "limit", 100)));
        data.addProperty("total", rows.size());
        return ok(data);
    }

    List<JsonObject> ordersOf(JsonObject goods) {
        long id = goods.get("id").getAsLong();
        return state.table("orders").where(o -> o.has("goodsId") && State.link(o, "goodsId") == id);
    }

    /** The day (yyyy-MM-dd) the row was made. */
    static String day(JsonObject row) {
        return row.get("created").getAsString().substring(0, 10);
    }

    /** Whether the field holds the text asked for (always, when nothing is asked). */
    static boolean has(JsonObject row, String field, String text) {
        return text == null || text.isEmpty() || row.has(field) && row.get(field).getAsString().contains(text);
    }

    /** The field as a number; 0 when it is missing or empty. */
    static BigDecimal number(JsonObject row, String field) {
        JsonElement e = row.get(field);
        try {
            return e == null || e.isJsonNull() ? BigDecimal.ZERO : new BigDecimal(e.getAsString());
        } catch (NumberFormatException ex) {
            return BigDecimal.ZERO;
        }
    }

    // ------------------------------------------------------------------ receiving statistics

    /**
     * The company's orders signed for (signTime) in the period: type 1 the day fromTime, 2 the
     * week from the Monday fromTime, 3 the month of fromTime, 4 fromTime to targetTime; newest
     * first, 10 to a page, total = how many. No data when the period has none.
     */
    private Object receivedInPeriod(FreightServer.Req r) throws java.text.ParseException {
        State.Company c = company(r);
        String from = r.p("fromTime");
        if (from == null || !from.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw fail("请选择开始时间");
        }
        int type = intParam(r, "type", 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String to = type == 2 ? day.format(new Date(day.parse(from).getTime() + 6 * 86400000L))
                : type == 3 ? from.substring(0, 7) + "-31" : type == 4 ? r.p("targetTime") : from;
        String first = type == 3 ? from.substring(0, 7) + "-01" : from;
        List<JsonObject> rows = state.table("orders").where(o -> State.link(o, "companyId") == c.id
                && o.has("signTime") && o.get("signTime").getAsString().substring(0, 10).compareTo(first) >= 0
                && o.get("signTime").getAsString().substring(0, 10).compareTo(to) <= 0);
        if (rows.isEmpty()) {
            return ok(null);
        }
        rows.sort((a, b) -> b.get("signTime").getAsString().compareTo(a.get("signTime").getAsString()));
        JsonObject data = new JsonObject();
        data.add("records", page(rows, intParam(r, "page", 1), 10));
        data.addProperty("total", rows.size());
        return ok(data);
    }

    // ------------------------------------------------------------------ the receiver's side

    /**
     * The finished orders (completed) of the goods this phone receives (the goods' targetPhone),
     * newest signed first, 10 to a page, in the Orders shape of the old API.
     */
    private Object receivedOrders(FreightServer.Req r) {
        String phone = r.g(1);
        if (state.userByPhone(phone) == null) {
            throw fail("用户不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : state.table("goods").where(g -> g.has("targetPhone") && phone.equals(g.get("targetPhone").getAsString()))) {
            for (JsonObject o : ordersOf(g)) {
                if (DONE.contains(o.get("state").getAsInt())) {
                    JsonObject info = o.deepCopy();
                    info.addProperty("targetName", g.get("targetName").getAsString());
                    info.addProperty("targetPhone", phone);
                    JsonObject money = new JsonObject();
                    money.addProperty("money", o.has("realPay") ? o.get("realPay").getAsString() : "0");
                    JsonObject row = new JsonObject();
                    row.addProperty("driverName", o.get("driverName").getAsString());
                    row.addProperty("driverPhone", o.get("driverPhone").getAsString());
                    row.addProperty("vehicleNumber", o.get("vehicle").getAsString());
                    row.add("orderDetailInfos", info);
                    row.add("ordersDetailInfo", money);
                    row.add("orderPay", PayApi.orderPay(o, g.get("targetName").getAsString()));
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> String.valueOf(b.getAsJsonObject("orderDetailInfos").get("signTime"))
                .compareTo(String.valueOf(a.getAsJsonObject("orderDetailInfos").get("signTime"))));
        JsonObject object = new JsonObject();
        object.add("orders", page(rows, intParam(r, "page", 1), 10));
        return olderAnswer("object", object);
    }

    // ------------------------------------------------------------------ price references

    /** The price references from the county asked for to the place asked for, newest first, 10 to a page. */
    private Object freight(FreightServer.Req r) {
        List<JsonObject> rows = state.table("freightPrices").where(p -> has(p, "fromCountry", r.p("fromCountry"))
                && has(p, "targetProvince", r.p("targetProvince")) && has(p, "targetCity", r.p("targetCity"))
                && has(p, "targetCountry", r.p("targetCountry")));
        rows.sort((a, b) -> Long.compare(b.get("modified").getAsLong(), a.get("modified").getAsLong()));
        JsonObject object = new JsonObject();
        object.add("freight", page(rows, intParam(r, "page", 1), 10));
        return olderAnswer("object", object);
    }

    /**
     * The route's price over time as a picture (SVG): the platform's reference and each price a
     * user suggested for the same route, oldest first, on a line with their prices written over it.
     */
    private Object roadMap(FreightServer.Req r) {
        JsonObject ref = FreightServer.byId(state.table("freightPrices").rows, r.p("id"));
        if (ref == null) {
            return new FreightServer.Raw(404, "没有该线路".getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }
        List<String[]> points = new ArrayList<>();
        points.add(new String[] {new SimpleDateFormat("yyyy-MM-dd").format(new Date(ref.get("modified").getAsLong())),
                number(ref, "price").toPlainString()});
        for (JsonObject c : state.table("freightCorrections").where(c -> has(c, "fromCountry", ref.get("fromCountry").getAsString())
                && has(c, "targetCountry", ref.get("targetCountry").getAsString()))) {
            points.add(new String[] {c.get("created").getAsString().substring(0, 10), number(c, "price").toPlainString()});
        }
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"360\" height=\"240\">");
        svg.append("<text x=\"10\" y=\"20\">").append(ref.get("fromCity").getAsString()).append(ref.get("fromCountry").getAsString())
                .append(" → ").append(ref.get("targetCity").getAsString()).append(ref.get("targetCountry").getAsString()).append("</text>");
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < points.size(); i++) {
            int x = 30 + i * 300 / Math.max(1, points.size() - 1);
            int y = 220 - Math.min(180, new BigDecimal(points.get(i)[1]).intValue());
            line.append(x).append(',').append(y).append(' ');
            svg.append("<text x=\"").append(x).append("\" y=\"").append(y - 6).append("\">").append(points.get(i)[1]).append("</text>");
            svg.append("<text x=\"").append(x).append("\" y=\"236\" font-size=\"9\">").append(points.get(i)[0]).append("</text>");
        }
        svg.append("<polyline fill=\"none\" stroke=\"#2f7cf6\" points=\"").append(line.toString().trim()).append("\"/></svg>");
        return new FreightServer.Raw(200, svg.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "image/svg+xml; charset=utf-8");
    }

    /** Keeps the price the user thinks right for the route. */
    private Object correctFreight(FreightServer.Req r) {
        if (state.userByPhone(String.valueOf(r.p("phone"))) == null) {
            throw fail("用户不存在");
        }
        JsonObject row = new JsonObject();
        for (String key : new String[] {"fromProvince", "fromCity", "fromCountry", "targetProvince", "targetCity",
                "targetCountry", "phone"}) {
            row.addProperty(key, r.p(key));
        }
        row.addProperty("price", amount(r.p("price")));
        row.addProperty("created", State.now());
        state.table("freightCorrections").add(row);
        return ok(null);
    }

    // ------------------------------------------------------------------ mass SMS

    /** The receive addresses (factoryType 2, in use) of the account's company, as the old Address bean. */
    private Object smsReceivers(FreightServer.Req r) {
        State.User u = FreightServer.byId(state.users, r.p("user_id"));
        if (u == null) {
            throw fail("用户不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : state.table("addresses").where(a -> State.link(a, "companyId") == u.companyId
                && a.get("factoryType").getAsInt() == 2 && (!a.has("state") || a.get("state").getAsInt() == 1))) {
            JsonObject row = a.deepCopy();
            row.add("name", row.remove("auName"));
            out.add(row);
        }
        return olderAnswer("object", out);
    }

    private JsonArray rows(String table) {
        JsonArray out = new JsonArray();
        state.table(table).rows.values().forEach(out::add);
        return out;
    }

    /**
     * Fills the template's blanks from map (JSON: key to text, and the template id), and sends it
     * to each phone of toSendPhoneList: logged, and counted in the SMS usage of the sender's
     * company, which must have that many messages left.
     */
    private Object sendSms(FreightServer.Req r) {
        State.User u = byPhone(r);
        JsonObject map = com.google.gson.JsonParser.parseString(String.valueOf(r.p("map"))).getAsJsonObject();
        JsonObject model = FreightServer.byId(state.table("smsModels").rows, map.has("id") ? map.get("id").getAsString() : null);
        if (model == null) {
            throw fail("请选择短信模板");
        }
        String text = model.get("msg").getAsString();
        for (String blank : model.get("value").getAsString().split(";")) {
            String[] labelKey = blank.split(",");
            if (!map.has(labelKey[1]) || map.get(labelKey[1]).getAsString().trim().isEmpty()) {
                throw fail("请填写" + labelKey[0]);
            }
            text = text.replace("{" + labelKey[1] + "}", map.get(labelKey[1]).getAsString());
        }
        List<String> phones = new ArrayList<>();
        for (JsonElement p : com.google.gson.JsonParser.parseString(String.valueOf(r.p("toSendPhoneList"))).getAsJsonArray()) {
            if (!p.getAsString().matches("1\\d{10}")) {
                throw fail("手机号码有误：" + p.getAsString());
            }
            phones.add(p.getAsString());
        }
        int left = 0;
        for (JsonObject used : state.table("smsUsage").where(t -> State.link(t, "companyId") == u.companyId)) {
            left += used.get("type").getAsInt() == 1 ? used.get("total").getAsInt() : -used.get("total").getAsInt();
        }
        if (phones.isEmpty() || phones.size() > left) {
            throw fail(phones.isEmpty() ? "您没有选择联系人" : "短信余额不足，剩余" + left + "条");
        }
        for (String phone : phones) {
            System.out.println("[FreightServer] SMS to " + phone + ": " + text);
            JsonObject sent = new JsonObject();
            sent.addProperty("phone", phone);
            sent.addProperty("msg", text);
            sent.addProperty("ownerPhone", u.phone);
            sent.addProperty("remark", "短信群发");
            sent.addProperty("total", 1);
            sent.addProperty("created", System.currentTimeMillis());
            sent.addProperty("type", 2);
            sent.addProperty("companyId", u.companyId);
            state.table("smsUsage").add(sent);
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ oil cards

    /** The account the old endpoints name by its phone. */
    private State.User byPhone(FreightServer.Req r) {
        State.User u = state.userByPhone(String.valueOf(r.p("phone")));
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    /** The old endpoints' answer: code 0 and the data under the given key. */
    private static JsonObject olderAnswer(String key, JsonElement data) {
        JsonObject o = ok(null);
        o.add(key, data);
        return o;
    }

    /** The company's cards (count = oil money given to it and not yet received), and the discount. */
    private Object myOilCards(FreightServer.Req r) {
        State.User u = byPhone(r);
        JsonObject map = new JsonObject();
        JsonArray cards = new JsonArray();
        state.table("oilCards").where(c -> State.link(c, "companyId") == u.companyId).forEach(cards::add);
        map.add("userOilCards", cards);
        map.addProperty("count", waitingGifts(u).size());
        map.addProperty("discount", 0.98);
        return olderAnswer("map", map);
    }

    /** The rate of the recharge package of that money for that card type (1-3). */
    private Object oilRate(FreightServer.Req r) {
        JsonObject real = state.table("oilCardTypes").get(21001).getAsJsonObject("real");
        String[] kinds = {"shell", "sinopec", "petrochina"};
        String[] lists = {"shellList", "pinopecList", "petrochinaList"};
        int type = intParam(r, "type", 0);
        if (type < 1 || type > 3) {
            throw fail("油卡类型错误");
        }
        for (JsonElement ladder : real.getAsJsonObject(kinds[type - 1]).getAsJsonArray(lists[type - 1])) {
            if (ladder.getAsJsonObject().get("money").getAsString().equals(r.p("money"))) {
                return olderAnswer("object", ladder.getAsJsonObject().get("rate"));
            }
        }
        throw fail("没有该套餐");
    }

    /** Pays discountMoey from the wallet (pay password pass) and puts money on the electronic card. */
    private Object rechargeElectronic(FreightServer.Req r) {
        State.User u = byPhone(r);
        BigDecimal money = amount(r.p("money"));
        BigDecimal pay = amount(r.p("discountMoey"));
        JsonObject wallet = payFrom(u, r.p("pass"), pay);
        List<JsonObject> cards = state.table("oilCards").where(c -> State.link(c, "companyId") == u.companyId
                && c.get("type").getAsInt() == 0);
        JsonObject card = cards.isEmpty() ? newCard(u) : cards.get(0);
        card.addProperty("money", number(card, "money").add(money).toPlainString());
        wallet.addProperty("balance", number(wallet, "balance").subtract(pay));
        JsonObject t = new JsonObject();
        t.addProperty("type", 2);
        t.addProperty("money", pay.toPlainString());
        t.addProperty("actual", pay.toPlainString());
        t.addProperty("description", "电子油卡充值" + money.toPlainString() + "元");
        t.addProperty("created", State.now());
        t.addProperty("companyId", u.companyId);
        state.table("trades").add(t);
        return ok(null);
    }

    /**
     * Orders number physical cards of the oilType with the package of that face value on each
     * (money is their sum), paid from the wallet (pay password) at the package's rate; the price
     * the app shows (discountMoney) must be that. The cards wait to be sent (state 1).
     */
    private Object buyCards(FreightServer.Req r) {
        State.User u = byPhone(r);
        int type = intParam(r, "oilType", 0);
        int count = intParam(r, "number", 0);
        BigDecimal money = amount(r.p("money"));
        if (type < 1 || type > 3 || count < 1) {
            throw fail("请选择油卡类型和数量");
        }
        String[] kinds = {"shell", "sinopec", "petrochina"};
        String[] lists = {"shellList", "pinopecList", "petrochinaList"};
        JsonObject kind = state.table("oilCardTypes").get(21001).getAsJsonObject("real").getAsJsonObject(kinds[type - 1]);
        BigDecimal pay = null;
        for (JsonElement ladder : kind.getAsJsonArray(lists[type - 1])) {
            BigDecimal face = number(ladder.getAsJsonObject(), "money");
            if (kind.get("state").getAsInt() == 1 && face.multiply(BigDecimal.valueOf(count)).compareTo(money) == 0) {
                pay = money.multiply(number(ladder.getAsJsonObject(), "rate"));
            }
        }
        if (pay == null) {
            throw fail("没有该套餐");
        }
        if (pay.subtract(amount(r.p("discountMoney"))).abs().compareTo(new BigDecimal("0.01")) > 0) {
            throw fail("支付金额有误，请重新下单");
        }
        JsonObject wallet = payFrom(u, r.p("pass"), pay);
        JsonObject card = new JsonObject();
        card.addProperty("type", type);
        card.addProperty("state", 1);
        card.addProperty("money", money.toPlainString());
        card.addProperty("number", count);
        card.addProperty("companyId", u.companyId);
        state.table("oilCards").add(card);
        wallet.addProperty("balance", number(wallet, "balance").subtract(pay));
        JsonObject t = new JsonObject();
        t.addProperty("type", 2);
        t.addProperty("money", pay.toPlainString());
        t.addProperty("actual", pay.toPlainString());
        t.addProperty("description", "实体油卡" + count + "张，面值" + money.toPlainString() + "元");
        t.addProperty("created", State.now());
        t.addProperty("companyId", u.companyId);
        state.table("trades").add(t);
        return ok(null);
    }

    private JsonObject newCard(State.User u) {
        JsonObject card = new JsonObject();
        card.addProperty("type", 0);
        card.addProperty("state", 2);
        card.addProperty("oilCardNo", String.format("9%011d", u.companyId));
        card.addProperty("money", "0");
        card.addProperty("number", 1);
        card.addProperty("companyId", u.companyId);
        return state.table("oilCards").add(card);
    }

    /** Gives oil money from the electronic card to someone (userName, userPhone) with a message. */
    private Object giveOilMoney(FreightServer.Req r) {
        State.User u = byPhone(r);
        BigDecimal money = amount(r.p("giveMoney"));
        payFrom(u, r.p("pass"), BigDecimal.ZERO);
        List<JsonObject> cards = state.table("oilCards").where(c -> State.link(c, "companyId") == u.companyId
                && c.get("type").getAsInt() == 0);
        if (cards.isEmpty() || number(cards.get(0), "money").compareTo(money) < 0) {
            throw fail("油卡余额不足");
        }
        if (r.p("userPhone") == null || !r.p("userPhone").matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        }
        cards.get(0).addProperty("money", number(cards.get(0), "money").subtract(money).toPlainString());
        JsonObject gift = new JsonObject();
        gift.addProperty("type", 0);
        gift.addProperty("state", 1);
        gift.addProperty("giveMoney", money.toPlainString());
        gift.addProperty("giveUserName", state.companies.get(u.companyId).auName);
        gift.addProperty("userMsg", r.p("userMsg"));
        gift.addProperty("userName", r.p("userName"));
        gift.addProperty("userPhone", r.p("userPhone"));
        gift.addProperty("fromCompanyId", u.companyId);
        gift.addProperty("created", State.now());
        state.table("oilGifts").add(gift);
        return ok(null);
    }

    /** Oil money given to this account and not yet received. */
    private Object oilGifts(FreightServer.Req r) {
        JsonArray out = new JsonArray();
        waitingGifts(byPhone(r)).forEach(out::add);
        return olderAnswer("object", out);
    }

    private List<JsonObject> waitingGifts(State.User u) {
        return state.table("oilGifts").where(g -> u.phone.equals(g.get("userPhone").getAsString())
                && g.get("state").getAsInt() == 1);
    }

    /** Receives the gift: its money goes onto the receiver's electronic card. */
    private Object receiveGift(FreightServer.Req r) {
        JsonObject gift = FreightServer.byId(state.table("oilGifts").rows, r.p("giveOilCardId"));
        if (gift == null || gift.get("state").getAsInt() != 1) {
            throw fail("该油卡已领取");
        }
        State.User u = state.userByPhone(gift.get("userPhone").getAsString());
        gift.addProperty("state", 2);
        if (u != null) {
            List<JsonObject> cards = state.table("oilCards").where(c -> State.link(c, "companyId") == u.companyId
                    && c.get("type").getAsInt() == 0);
            JsonObject card = cards.isEmpty() ? newCard(u) : cards.get(0);
            card.addProperty("money", number(card, "money").add(number(gift, "giveMoney")).toPlainString());
        }
        return ok(null);
    }

    /** The company's wallet, after checking the pay password and that it holds the sum. */
    private JsonObject payFrom(State.User u, String password, BigDecimal sum) {
        JsonObject wallet = state.table("wallets").get(u.companyId);
        if (wallet == null || !wallet.has("payPassword")) {
            throw fail("请先设置支付密码");
        }
        if (!wallet.get("payPassword").getAsString().equals(password)) {
            throw fail("支付密码错误");
        }
        if (number(wallet, "balance").compareTo(sum) < 0) {
            throw fail("余额不足");
        }
        return wallet;
    }

    private static BigDecimal amount(String text) {
        try {
            BigDecimal a = new BigDecimal(text);
            if (a.signum() > 0) {
                return a;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw fail("请输入正确的金额");
    }
}
