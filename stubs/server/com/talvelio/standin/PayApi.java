/* Part of the stand-in for the freight app's backend (see FreightServer): paying drivers from the company wallet. */
package com.talvelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Paying drivers: one order (payCheck, the fleet-leader check, finance or credit pay), a batch
 * (check, receipt photo, pay) with its record and failed orders, and the drivers' bank cards the
 * money goes to. The ledger is real: each payment checks the pay password of the company's
 * wallet (table wallets, id = company id), debits its balance, adds a trades row (type 2, out)
 * and moves the order (table orders) from to pay (6, or 25 awaiting check) to completed (10).
 * Tables of its own: driverBanks (BankCard fields + userId, the driver), payBatches (MorePayRecord
 * fields + companyId and orderNos), vehicleTeams (a fleet leader: name and his vehicles' plates).
 */
public class PayApi extends Api {

    static final int PAY = 6;
    static final int PAY_CHECK = 25;
    static final int COMPLETE = 10;
    /** An abnormal order of a long-term goods (DealAnomalyActivity, OrderDetailInfo.state). */
    static final int ANOMALY = 7;
    /** An abnormal order whose freight is paid again by the owner (FeeToTargetPassActivity). */
    static final int REPAY = 111;

    PayApi(FreightServer server) {
        super(server);
    }

    @Override
    void routes() {
        on("POST", "/web/v1/finance/payCheck", this::payCheck);
        on("POST", "/userVehicleTeam/v2/selectVehicleTeamByVehicle", this::checkLeader);
        on("POST", "/web/v1/finance/pay/([^/]+)", r -> pay(r, false));
        on("POST", "/web/v1/ant-chain/v2/credit-pay/([^/]+)", r -> pay(r, true));
        on("GET", "/web/v1/user-banks/list/by-id/([^/]+)", this::banks);
        on("POST", "/web/v1/user-banks/add", this::addBank);
        on("POST", "/web/v1/user-banks/delete/([^/]+)", this::deleteBank);
        on("POST", "/web/v1/orders/batch/unloadingPic", this::unloadingPic);
        on("POST", "/web/v1/finance/pay-batch-check", this::batchCheck);
        on("POST", "/web/v1/finance/pay-batch-v3", this::batchPay);
        on("GET", "/web/v1/finance/pay-batch/list", this::batches);
        on("GET", "/web/v1/finance/+pay-batch/detail", this::batchOrders);
        on("POST", "/web/v1/finance/payPre/([^/]+)", this::prepayOil);
        on("GET", "/web/v1/finance/oil/reduce", this::oilAtStation);
        on("POST", "/web/v1/orders/security-deposit", this::signDeposits);
        on("GET", "/web/v1/orders/company/topay/getOrderGroupVehicle", r -> groups(r, false));
        on("GET", "/web/v1/orders/company/topay/getOrderGroupManager", r -> groups(r, true));
        on("GET", "/web/v1/orders/company/topay/getDriverList", this::groupDrivers);
        on("GET", "/web/v1/orders/company/topay/getOrderListByKey", this::groupOrders);
        on("GET", "/web/v1/orders/company/topay/getSettlement", this::voucher);
        on("GET", "/order/v2/submit-check-from-settlement/([^/]+)", this::submit);
        on("GET", "/order/v2/payHeader/page", this::requests);
        on("GET", "/order/v2/payHeader/count", this::requestCounts);
        on("GET", "/order/v2/payLine/page", this::requestOrders);
        on("GET", "/order/v2/confirm-handing-from-settlement/([^/]+)/([^/]*)", this::payRequest);
        on("GET", "/order/v2/cancel-handing-from-settlement/([^/]+)", this::cancelRequest);
        on("GET", "/order/v2/remove-handing-from-settlement/([^/]+)", this::removeFromRequest);
        on("GET", "/api/v2/orders/verified/([^/]+)", this::anomalies);
        on("POST", "/api/v2/orders/verified/delete/([^/]+)", this::deleteAnomaly);
        on("POST", "/web/v1/finance/pay/driver/([^/]+)", r -> payDriver(r, r.g(1)));
        on("POST", "/api/v2/orders/finish/prepay/([^/]+)", r -> payDriver(r, r.p("orderNo")));
        on("POST", "/api/v2/orders/detail", this::receiverDetail);
        on("GET", "/api/v2/orders/update", this::fixFigures);
    }

    // ------------------------------------------------------------------ one order

    private Object payCheck(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject order = payable(c, r.p("orderNo"));
        BigDecimal money = money(r.p("money"));
        enough(c, money);
        return ok(order.get("orderNo").getAsString());
    }

    /** The fleet leaders whose vehicles carry the orders (numbers separated by commas). */
    private Object checkLeader(FreightServer.Req r) {
        State.Company c = company(r);
        JsonArray out = new JsonArray();
        for (JsonObject team : state.table("vehicleTeams").rows.values()) {
            JsonArray plates = new JsonArray();
            for (String no : numbers(r.p("list"))) {
                JsonObject order = order(c, no);
                for (JsonElement plate : team.getAsJsonArray("vehicle")) {
                    if (order != null && plate.getAsString().equals(str(order, "vehicle"))) {
                        plates.add(plate);
                    }
                }
            }
            if (plates.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("name", team.get("name").getAsString());
                o.add("vehicle", plates);
                out.add(o);
            }
        }
        return ok(out);
    }

    private Object pay(FreightServer.Req r, boolean credit) {
        State.User u = auth(r);
        State.Company c = state.companies.get(u.companyId);
        if (credit && (u.switchMap == null || !u.switchMap.has("creditPayment")
                || u.switchMap.get("creditPayment").getAsInt() != 1)) {
            throw fail("未开通信用支付");
        }
        return payFromBalance(c, payable(c, r.g(1)), r, credit ? "信用支付运费" : "支付运费");
    }

    /**
     * Pays the order's driver from the company's balance with the pay password, to the driver's
     * card the request names (bankId), if any.
     */
    private Object payFromBalance(State.Company c, JsonObject order, FreightServer.Req r, String note) {
        String bankId = r.p("bankId");
        if (bankId != null && !bankId.isEmpty()) {
            JsonObject card = FreightServer.byId(state.table("driverBanks").rows, bankId);
            if (card == null || card.get("userId").getAsLong() != order.get("userId").getAsLong()) {
                throw fail("银行卡不属于该司机");
            }
        }
        password(c, r.p("payPassword"));
        BigDecimal money = money(r.p("pay"));
        enough(c, money);
        settle(c, order, money, note);
        return ok(null);
    }

    // ------------------------------------------------------------------ abnormal orders (state 7)

    /**
     * The abnormal orders (state 7: settled freight far from the suggested one) of a long-term
     * goods, as UserVos rows; signed, not logged in. No row leaves userVos out, as the screen reads.
     */
    private Object anomalies(FreightServer.Req r) {
        signed(r);
        String key = r.p("key") == null ? "" : r.p("key").trim();
        List<JsonObject> rows = state.table("orders").where(o -> r.g(1).equals(str(o, "goodsId"))
                && o.get("state").getAsInt() == ANOMALY && (str(o, "orderNo") + str(o, "driverName")
                + str(o, "vehicle") + str(o, "driverPhone")).contains(key));
        JsonArray userVos = new JsonArray();
        for (JsonElement e : page(rows, intParam(r, "page", 1), 10)) {
            userVos.add(userVos(e.getAsJsonObject()));
        }
        JsonObject object = new JsonObject();
        if (userVos.size() > 0) {
            object.add("userVos", userVos);
        }
        JsonObject reply = FreightServer.reply(0, "查询成功");
        reply.add("object", object);
        return reply;
    }

    private JsonObject userVos(JsonObject o) {
        JsonObject order = new JsonObject();
        for (String f : new String[] {"id", "orderNo", "state", "loadingNumber", "vehicle", "payInadvance", "suggestFee"}) {
            order.add(f, o.get(f));
        }
        order.addProperty("signTime", str(o, "signTime"));
        order.addProperty("pickTime", str(o, "pickTime"));
        JsonObject detail = o.deepCopy();
        detail.addProperty("phone", str(o, "driverPhone"));
        detail.addProperty("startFromName", str(o, "fromAddress"));
        JsonObject user = new JsonObject();
        user.addProperty("name", str(o, "driverName"));
        user.addProperty("phone", str(o, "driverPhone"));
        user.add("level", o.get("level"));
        JsonObject vos = new JsonObject();
        vos.add("order", order);
        vos.add("ordersDetail", order);
        vos.add("orderDetailInfo", detail);
        vos.add("ordersDetailInfo", detail);
        JsonArray cards = new JsonArray();
        state.table("driverBanks").where(b -> b.get("userId").getAsLong() == o.get("userId").getAsLong()).forEach(cards::add);
        vos.add("bankCards", cards);
        vos.add("user", user);
        return vos;
    }

    /** Deletes an abnormal order from the list (signed; the state sent must be the order's own). */
    private Object deleteAnomaly(FreightServer.Req r) {
        signed(r);
        JsonObject o = state.table("orders").get(Long.parseLong(r.g(1)));
        if (o == null || o.get("state").getAsInt() != ANOMALY) {
            throw fail("订单不存在");
        }
        if (!String.valueOf(ANOMALY).equals(r.p("state"))) {
            throw fail("订单状态已变更");
        }
        state.table("orders").rows.remove(o.get("id").getAsLong());
        return ok(null);
    }

    private static void signed(FreightServer.Req r) {
        if (r.header("sign") == null || r.header("timestamp") == null) {
            throw new FreightServer.Fail(504, "签名有误");
        }
    }

    /**
     * Freight paid by the FeeToTarget screens (a re-payment of an abnormal order, state 111, or an
     * order to pay): from the company's own bank card given as bankId (table bankCards: the wallet
     * is not touched), else from the wallet to the driver's card given as bankId, or to his wallet
     * when none is.
     */
    private Object payDriver(FreightServer.Req r, String orderNo) {
        State.Company c = company(r);
        JsonObject order = order(c, orderNo);
        if (order == null || order.get("state").getAsInt() != REPAY) {
            order = payable(c, orderNo);
        }
        String bankId = r.p("bankId");
        JsonObject own = bankId == null || bankId.isEmpty() ? null : FreightServer.byId(state.table("bankCards").rows, bankId);
        if (own != null && companyOf(own) == c.id) {
            password(c, r.p("payPassword"));
            complete(order, money(r.p("pay")));
            order.addProperty("payBankCard", str(own, "bankCard"));
            return ok(null);
        }
        return payFromBalance(c, order, r, "支付运费");
    }

    // ------------------------------------------------------------------ the receiver pays on behalf (FixErrowActivity)

    /** An order as Orders reads it: the order under orderDetailInfos, its driver and his cards. The app sends no token. */
    private Object receiverDetail(FreightServer.Req r) {
        JsonObject o = state.table("orders").where(x -> String.valueOf(r.p("orderNo")).equals(str(x, "orderNo")))
                .stream().findFirst().orElseThrow(() -> fail("订单不存在"));
        JsonObject object = new JsonObject();
        object.add("orderDetailInfos", o);
        object.add("ordersDetailInfo", o);
        object.addProperty("driverName", str(o, "driverName"));
        object.addProperty("driverPhone", str(o, "driverPhone"));
        object.addProperty("vehicleNumber", str(o, "vehicle"));
        object.addProperty("actuaPrice", str(o, "actuaPrice"));
        JsonArray cards = new JsonArray();
        state.table("driverBanks").where(b -> b.get("userId").getAsLong() == o.get("userId").getAsLong()).forEach(cards::add);
        object.add("bankCards", cards);
        object.add("orderPay", orderPay(o, str(o, "targetName")));
        JsonObject reply = FreightServer.reply(0, "查询成功");
        reply.add("object", object);
        return reply;
    }

    /** Corrects the figures (tons) and weighing photos (already in the OSS store) of an order not yet paid. */
    private Object fixFigures(FreightServer.Req r) {
        JsonObject o = FreightServer.byId(state.table("orders").rows, r.p("orderId"));
        if (o == null) {
            throw fail("订单不存在");
        }
        int s = o.get("state").getAsInt();
        if (s != 2 && s != 9 && s != PAY && s != PAY_CHECK) {
            throw fail("订单已结算，不能修改");
        }
        BigDecimal load = tons(r.p("loadingNumber"));
        BigDecimal unload = tons(r.p("unloadingNumber"));
        for (String pic : new String[] {"loadingPic", "unloadingPic"}) {
            if (r.p(pic) != null && state.findFile(r.p(pic)) == null) {
                throw fail("磅单照片未上传");
            }
        }
        o.addProperty("loadingNumber", load.toPlainString());
        o.addProperty("unloadingNumber", unload.toPlainString());
        for (String pic : new String[] {"loadingPic", "unloadingPic"}) {
            if (r.p(pic) != null) {
                o.addProperty(pic, r.p(pic));
            }
        }
        return ok(null);
    }

    private static BigDecimal tons(String tons) {
        return positive(tons, "请输入正确的吨位");
    }

    // ------------------------------------------------------------------ driver bank cards

    private Object banks(FreightServer.Req r) {
        auth(r);
        long driver = Long.parseLong(r.g(1));
        JsonArray out = new JsonArray();
        for (JsonObject card : state.table("driverBanks").where(b -> b.get("userId").getAsLong() == driver)) {
            out.add(card);
        }
        return ok(out);
    }

    private Object addBank(FreightServer.Req r) {
        State.Company c = company(r);
        String number = r.p("bankCard");
        long driver = Long.parseLong(r.p("userId"));
        List<JsonObject> orders = state.table("orders").where(o -> companyOf(o) == c.id && o.get("userId").getAsLong() == driver);
        JsonObject own = state.table("drivers").get(driver); // or a driver of the company's fleet (table drivers)
        if (orders.isEmpty() && (own == null || companyOf(own) != c.id)) {
            throw fail("司机不存在");
        }
        if (!r.p("bankUserName").equals(orders.isEmpty() ? str(own, "auName") : str(orders.get(0), "driverName"))) {
            throw fail("持卡人须为司机本人");
        }
        if (number == null || !number.matches("\\d{16,19}")) {
            throw fail("银行卡号有误");
        }
        String bank = bankName(number);
        if (bank == null) {
            throw fail("无法识别该银行卡，请核对卡号");
        }
        if (!state.table("driverBanks").where(b -> b.get("bankCard").getAsString().equals(number)).isEmpty()) {
            throw fail("该银行卡已添加");
        }
        JsonObject card = new JsonObject();
        card.addProperty("bank", bank);
        card.addProperty("bankCard", number);
        card.addProperty("bankIdCard", r.p("bankIdCard"));
        card.addProperty("bankUserName", r.p("bankUserName"));
        card.addProperty("bankType", "储蓄卡");
        card.addProperty("userId", driver);
        state.table("driverBanks").add(card);
        return ok(null);
    }

    /** The issuing bank by the card's first six digits (the banks the app has logos for). */
    static String bankName(String number) {
        switch (number.substring(0, 6)) {
            case "622202":
                return "中国工商银行";
            case "621700":
                return "中国建设银行";
            case "622848":
                return "中国农业银行";
            case "621799":
                return "中国邮政储蓄银行";
            default:
                return null;
        }
    }

    private Object deleteBank(FreightServer.Req r) {
        auth(r);
        JsonObject card = FreightServer.byId(state.table("driverBanks").rows, r.g(1));
        if (card == null) {
            throw fail("银行卡不存在");
        }
        state.table("driverBanks").rows.remove(card.get("id").getAsLong());
        return ok(null);
    }

    // ------------------------------------------------------------------ batches

    /** Sets the receipt photo (already in the OSS store) on the orders. */
    private Object unloadingPic(FreightServer.Req r) {
        State.Company c = company(r);
        if (state.findFile(r.p("pic")) == null) {
            throw fail("回单照片未上传");
        }
        for (String no : numbers(r.p("orderNos"))) {
            payable(c, no).addProperty("unloadingPic", r.p("pic"));
        }
        return ok(null);
    }

    private Object batchCheck(FreightServer.Req r) {
        State.Company c = company(r);
        batchTotal(c, r);
        return ok(null);
    }

    /** Pays each order of the batch; an order whose driver has no bank card fails and stays to pay. */
    private Object batchPay(FreightServer.Req r) {
        State.Company c = company(r);
        BigDecimal total = batchTotal(c, r);
        password(c, r.p("payPassword"));
        JsonObject batch = new JsonObject();
        batch.addProperty("companyId", c.id);
        batch.addProperty("created", System.currentTimeMillis());
        JsonArray nos = new JsonArray();
        for (JsonElement e : JsonParser.parseString(r.p("list")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject order = order(c, item.get("orderNo").getAsString());
            nos.add(order.get("orderNo"));
            long driver = order.get("userId").getAsLong();
            if (state.table("driverBanks").where(b -> b.get("userId").getAsLong() == driver).isEmpty()) {
                // the payment failed: cancelled, to be paid again, with the reason
                order.addProperty("failure", "司机未绑定银行卡");
                order.addProperty("state", 11);
                continue;
            }
            settle(c, order, money(item.get("money").getAsString()), "批量支付运费");
        }
        batch.add("orderNos", nos);
        state.table("payBatches").add(batch);
        JsonObject msg = new JsonObject();
        msg.addProperty("totalItem", nos.size());
        msg.addProperty("total", total);
        JsonObject counts = batchCounts(c, batch);
        msg.add("examineCount", counts.get("examineCount"));
        msg.add("examineTotal", counts.get("examineTotal"));
        JsonObject data = new JsonObject();
        data.add("total", msg);
        return ok(data);
    }

    /** The batch's total, checked: 2 to 30 orders of the company to pay, adding up, covered by the balance. */
    private BigDecimal batchTotal(State.Company c, FreightServer.Req r) {
        JsonArray list = JsonParser.parseString(r.p("list")).getAsJsonArray();
        if (list.size() < 2 || list.size() > 30) {
            throw fail("批量支付须选择2至30笔订单");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            payable(c, item.get("orderNo").getAsString());
            sum = sum.add(money(item.get("money").getAsString()));
        }
        if (sum.compareTo(money(r.p("totalMoney"))) != 0) {
            throw fail("支付总额有误");
        }
        enough(c, sum);
        return sum;
    }

    private Object batches(FreightServer.Req r) {
        State.Company c = company(r);
        List<JsonObject> rows = state.table("payBatches").where(b -> State.link(b, "companyId") == c.id);
        Collections.reverse(rows);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject b : rows) {
            JsonObject o = b.deepCopy();
            o.remove("orderNos");
            batchCounts(c, b).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            shown.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", page(shown, intParam(r, "page", 1), intParam(r, "limit", 20)));
        data.addProperty("total", shown.size());
        return ok(data);
    }

    /**
     * A batch's figures from its orders as they stand: how many and how much were paid, how many
     * and how much await the payment check (25), and its status, 1 once every order is paid.
     */
    private JsonObject batchCounts(State.Company c, JsonObject batch) {
        int paid = 0;
        int examined = 0;
        BigDecimal paidTotal = BigDecimal.ZERO;
        BigDecimal examinedTotal = BigDecimal.ZERO;
        JsonArray nos = batch.getAsJsonArray("orderNos");
        for (JsonElement no : nos) {
            JsonObject o = order(c, no.getAsString());
            int s = o == null ? 0 : o.get("state").getAsInt();
            if (s == COMPLETE || s == 3) {
                paid++;
                paidTotal = paidTotal.add(new BigDecimal(str(o, "pay")));
            } else if (s == PAY_CHECK) {
                examined++;
                examinedTotal = examinedTotal.add(fee(o));
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("totalItem", nos.size());
        counts.addProperty("succNum", paid);
        counts.addProperty("succTotal", paidTotal.toPlainString());
        counts.addProperty("examineCount", examined);
        counts.addProperty("examineTotal", examinedTotal);
        counts.addProperty("status", paid == nos.size() ? 1 : 0);
        return counts;
    }

    private Object batchOrders(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject batch = FreightServer.byId(state.table("payBatches").rows, r.p("batchId"));
        if (batch == null || State.link(batch, "companyId") != c.id) {
            throw fail("支付记录不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement no : batch.getAsJsonArray("orderNos")) {
            // a failed order deleted since (payment cancelled) is no longer shown
            JsonObject o = order(c, no.getAsString());
            if (o != null) {
                out.add(o);
            }
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ oil

    /**
     * Prepays oil-card money on an order not yet paid (in transit 2, 9, or to pay 6) from the
     * wallet, with the pay password; all prepaid money together stays within the suggested fee,
     * which an order not yet unloaded counts at its price x the loaded quantity, or 35 tons before
     * loading (the terms ProPayActivity shows on each detail screen).
     */
    private Object prepayOil(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject order = order(c, r.g(1));
        int s = order == null ? -1 : order.get("state").getAsInt();
        if (s != 2 && s != 9 && s != PAY) {
            throw fail("该订单不能预付");
        }
        password(c, r.p("payPassword"));
        BigDecimal money = money(r.p("pay"));
        BigDecimal oil = order.has("preOil") ? order.get("preOil").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal freight = order.get("preFreight").getAsBigDecimal();
        String fee = OrdersApi.s(order, "suggestFee");
        String loaded = OrdersApi.s(order, "loadingNumber");
        BigDecimal cap = !fee.isEmpty() ? new BigDecimal(fee)
                : StatsApi.number(order, "price").multiply(new BigDecimal(loaded.isEmpty() ? "35" : loaded));
        if (oil.add(freight).add(money).compareTo(cap) > 0) {
            throw fail("累计预付金额不可超过建议运费");
        }
        enough(c, money);
        JsonObject wallet = wallet(c);
        wallet.addProperty("balance", balance(wallet).subtract(money));
        order.addProperty("preOil", oil.add(money));
        order.addProperty("preOilTime", State.now());
        trade(c, order, money, "预付油卡");
        return ok(null);
    }

    /** The driver fuels at a station from the order's prepaid oil money (preOil less oilDeductedTotal). */
    private Object oilAtStation(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject order = order(c, r.p("orderNo"));
        if (order == null || !String.valueOf(order.get("userId").getAsLong()).equals(r.p("driverId"))) {
            throw fail("订单不存在");
        }
        BigDecimal money = money(r.p("money"));
        BigDecimal used = order.has("oilDeductedTotal") ? order.get("oilDeductedTotal").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal left = (order.has("preOil") ? order.get("preOil").getAsBigDecimal() : BigDecimal.ZERO).subtract(used);
        if (money.compareTo(left) > 0) {
            throw fail("油卡余额不足，可用" + left.toPlainString() + "元");
        }
        order.addProperty("oilDeductedTotal", used.add(money));
        return ok(null);
    }

    /**
     * Confirms the security deposits of the orders named (comma-joined): each must be the
     * company's and still unconfirmed (securityDepositStat 1); they move to the state sent (2).
     */
    private Object signDeposits(FreightServer.Req r) {
        State.Company c = company(r);
        List<JsonObject> orders = new ArrayList<>();
        for (String no : numbers(r.p("orders"))) {
            JsonObject o = order(c, no);
            if (o == null || !"1".equals(str(o, "securityDepositStat"))) {
                throw fail("订单" + no + "不是待签收的押金订单");
            }
            orders.add(o);
        }
        if (orders.isEmpty()) {
            throw fail("没有选择签收订单");
        }
        for (JsonObject o : orders) {
            o.addProperty("securityDepositStat", intParam(r, "state", 2));
            o.addProperty("securityDepositUpdateDate", State.now());
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ settlement sheets and requests

    /*
     * A sheet is the to-pay orders (state 6) of the company that are in no settlement request,
     * grouped under a query key: "V-<plate>" by vehicle (orders without a broker), "M-<phone>" by
     * the broker of the goods (order fields managerName, managerPhone) and "G-<goodsId>" by goods
     * listing within a broker's sheet. Submitting a sheet makes a request (table settlements, in
     * PayHeader's fields + companyId, status, orderIds); the platform reviews it (status 0
     * checking, 1 passed, 2 refused, 3 cancelled, 4 paid, 5 payment failed); a passed request is
     * paid with the pay password; a refused or failed one is submitted again by its orderPayNo.
     */
    private List<JsonObject> sheetOrders(State.Company c, String key) {
        return state.table("orders").where(o -> companyOf(o) == c.id && o.get("state").getAsInt() == PAY
                && !o.has("settlementId") && key.equals(groupKey(o, key.startsWith("G-") ? "G-" : key.substring(0, 2))));
    }

    private static String groupKey(JsonObject o, String kind) {
        String manager = str(o, "managerPhone");
        switch (kind) {
            case "V-":
                return manager == null ? "V-" + str(o, "vehicle") : null;
            case "M-":
                return manager == null ? null : "M-" + manager;
            default:
                return manager == null ? null : "G-" + State.link(o, "goodsId");
        }
    }

    /** The sums of a sheet, in FastPayItem's (and GoodsPayList's, ToSureMsg's) fields. */
    private JsonObject sheet(String key, List<JsonObject> orders) {
        JsonObject o = new JsonObject();
        JsonObject first = orders.get(0);
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        BigDecimal ld = BigDecimal.ZERO;
        BigDecimal cy = BigDecimal.ZERO;
        BigDecimal loading = BigDecimal.ZERO;
        BigDecimal unloading = BigDecimal.ZERO;
        int ldCount = 0;
        for (JsonObject order : orders) {
            BigDecimal fee = fee(order);
            freight = freight.add(fee);
            tax = tax.add(new BigDecimal(str(order, "serviceFee") == null ? "0" : str(order, "serviceFee")));
            loading = loading.add(new BigDecimal(str(order, "loadingNumber")));
            unloading = unloading.add(new BigDecimal(str(order, "unloadingNumber")));
            if (order.get("goodsType").getAsInt() == 10) {
                ldCount++;
                ld = ld.add(fee);
            } else {
                cy = cy.add(fee);
            }
        }
        o.addProperty("queryKey", key);
        o.addProperty("vehicle", str(first, "vehicle"));
        o.addProperty("payFreight", freight.toPlainString());
        o.addProperty("payTax", tax.toPlainString());
        o.addProperty("payTotal", freight.add(tax).toPlainString());
        o.addProperty("cyCount", orders.size() - ldCount);
        o.addProperty("ldCount", ldCount);
        o.addProperty("cyMoney", cy.toPlainString());
        o.addProperty("ldMoney", ld.toPlainString());
        o.addProperty("cyTon", loading.toPlainString());
        o.addProperty("loadingNum", loading.toPlainString());
        o.addProperty("unLoadingNum", unloading.toPlainString());
        if (str(first, "managerPhone") == null) {
            o.addProperty("type", 2);
            for (JsonObject team : state.table("vehicleTeams").rows.values()) {
                if (team.getAsJsonArray("vehicle").contains(first.get("vehicle"))) {
                    o.addProperty("type", 1);
                    o.addProperty("vehicleTeamName", str(team, "name"));
                    o.addProperty("vehicleTeamPhone", str(team, "phone"));
                    o.addProperty("userName", str(team, "name"));
                }
            }
        } else {
            o.addProperty("type", 3);
            o.addProperty("managerName", str(first, "managerName"));
            o.addProperty("managerPhone", str(first, "managerPhone"));
            o.addProperty("userName", str(first, "managerName"));
            o.addProperty("goodsNo", str(first, "goodsNo"));
            o.addProperty("price", str(first, "price"));
            o.addProperty("goodsUnit", first.get("goodsUnit").getAsInt());
            o.addProperty("fromAddress", str(first, "fromAddress"));
            o.addProperty("targetAddress", str(first, "targetAddress"));
        }
        return o;
    }

    private static BigDecimal fee(JsonObject order) {
        String fee = str(order, "actuaPrice");
        return new BigDecimal(fee == null ? str(order, "suggestFee") : fee);
    }

    /** The sheets by vehicle or by broker, filtered by the dates and the search text, 10 a page. */
    private Object groups(FreightServer.Req r, boolean byManager) {
        State.Company c = company(r);
        String kind = byManager ? "M-" : "V-";
        String search = r.p("vehicle") == null ? "" : r.p("vehicle");
        java.util.Map<String, List<JsonObject>> groups = new java.util.LinkedHashMap<>();
        for (JsonObject o : state.table("orders").where(o -> companyOf(o) == c.id && o.get("state").getAsInt() == PAY
                && !o.has("settlementId") && groupKey(o, kind) != null)) {
            String text = byManager ? str(o, "managerName") + str(o, "managerPhone") : str(o, "vehicle");
            if (text.contains(search) && within(o, "created", r, "pickStartTime", "pickEndTime")
                    && within(o, "loadingTime", r, "loadingStartTime", "loadingEndTime")
                    && within(o, "signTime", r, "finishStartTime", "finishEndTime")) {
                groups.computeIfAbsent(groupKey(o, kind), k -> new ArrayList<>()).add(o);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (java.util.Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            JsonObject item = sheet(g.getKey(), g.getValue());
            if (byManager) {
                java.util.Map<String, List<JsonObject>> byGoods = new java.util.LinkedHashMap<>();
                for (JsonObject o : g.getValue()) {
                    byGoods.computeIfAbsent(groupKey(o, "G-"), k -> new ArrayList<>()).add(o);
                }
                JsonArray goods = new JsonArray();
                for (java.util.Map.Entry<String, List<JsonObject>> e : byGoods.entrySet()) {
                    goods.add(sheet(e.getKey(), e.getValue()));
                }
                item.add("goodsPayList", goods);
            }
            rows.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("data", page(rows, intParam(r, "page", 1), 10));
        return ok(data);
    }

    /** Whether the row's date (yyyy-MM-dd...) lies in the request's bounds; an empty bound is none. */
    private static boolean within(JsonObject o, String field, FreightServer.Req r, String from, String to) {
        String day = str(o, field) == null ? "" : str(o, field).substring(0, Math.min(10, str(o, field).length()));
        String start = r.p(from);
        String end = r.p(to);
        return (start == null || start.isEmpty() || day.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || (!day.isEmpty() && day.compareTo(end) <= 0));
    }

    private Object groupDrivers(FreightServer.Req r) {
        State.Company c = company(r);
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        String key = r.p("queryKey");
        List<JsonObject> orders = key.startsWith("JS") ? requestRows(c, key) : sheetOrders(c, key);
        for (JsonObject o : orders) {
            if (seen.add(str(o, "driverPhone"))) {
                JsonObject d = new JsonObject();
                d.addProperty("driverName", str(o, "driverName"));
                d.addProperty("driverPhone", str(o, "driverPhone"));
                out.add(d);
            }
        }
        return ok(out);
    }

    private Object groupOrders(FreightServer.Req r) {
        State.Company c = company(r);
        return ok(page(sheetOrders(c, r.p("queryKey")), intParam(r, "page", 1), 10));
    }

    /** The voucher of a sheet (by its query key) or of a request (by its orderPayNo). */
    private Object voucher(FreightServer.Req r) {
        State.Company c = company(r);
        String key = r.p("queryKey");
        List<JsonObject> orders = key.startsWith("JS") ? requestRows(c, key) : sheetOrders(c, key);
        if (orders.isEmpty()) {
            throw fail("结算单不存在");
        }
        JsonObject o = sheet(key, orders);
        JsonArray drivers = new JsonArray();
        for (JsonElement d : ((JsonObject) groupDrivers(r)).getAsJsonArray("data")) {
            JsonObject driver = new JsonObject();
            driver.addProperty("name", str(d.getAsJsonObject(), "driverName"));
            driver.addProperty("phone", str(d.getAsJsonObject(), "driverPhone"));
            drivers.add(driver);
        }
        o.add("driverList", drivers);
        return ok(o);
    }

    /** Makes a request of a sheet, or submits a refused or failed request again by its orderPayNo. */
    private Object submit(FreightServer.Req r) {
        State.Company c = company(r);
        String key = r.g(1);
        for (JsonObject h : state.table("settlements").where(h -> companyOf(h) == c.id)) {
            if (key.equals(str(h, "orderPayNo"))) {
                int s = h.get("status").getAsInt();
                if (s != 2 && s != 5) {
                    throw fail("该结算申请不能重新提交");
                }
                if (requestRows(c, key).isEmpty()) {
                    throw fail("结算单内已没有订单");
                }
                h.addProperty("status", 0);
                h.addProperty("updateDate", State.now());
                return ok(null);
            }
        }
        List<JsonObject> orders = sheetOrders(c, key);
        if (orders.isEmpty()) {
            throw fail("没有待结算的订单");
        }
        JsonObject sums = sheet(key, orders);
        JsonObject h = new JsonObject();
        h.addProperty("companyId", c.id);
        h.addProperty("status", 0);
        state.table("settlements").add(h);
        long id = h.get("id").getAsLong();
        h.addProperty("batchNo", "JS" + id);
        h.addProperty("orderPayNo", "JS" + id);
        h.addProperty("totalCount", orders.size());
        h.addProperty("waitMoney", str(sums, "payFreight"));
        h.addProperty("servingMoney", str(sums, "payTax"));
        h.addProperty("allMoney", str(sums, "payTotal"));
        h.addProperty("updateDate", State.now());
        for (JsonObject o : orders) {
            o.addProperty("settlementId", id);
        }
        return ok(null);
    }

    private List<JsonObject> requestRows(State.Company c, String batchNo) {
        return state.table("orders").where(o -> companyOf(o) == c.id && o.has("settlementId")
                && batchNo.equals("JS" + o.get("settlementId").getAsLong()));
    }

    private Object requests(FreightServer.Req r) {
        State.Company c = company(r);
        int status = intParam(r, "status", 0);
        List<JsonObject> rows = state.table("settlements").where(h -> companyOf(h) == c.id && h.get("status").getAsInt() == status);
        Collections.reverse(rows);
        JsonObject data = new JsonObject();
        data.add("records", page(rows, intParam(r, "page", 1), 10));
        data.addProperty("total", rows.size());
        return ok(data);
    }

    /** The number of the company's requests in each status, in HeaderCount's fields. */
    private Object requestCounts(FreightServer.Req r) {
        State.Company c = company(r);
        String[] fields = {"underReview", "approver", "auditFaild", "cancleApply", "paySuccess", "payFaild"};
        JsonObject counts = new JsonObject();
        for (int status = 0; status < fields.length; status++) {
            int s = status;
            counts.addProperty(fields[status], state.table("settlements")
                    .where(h -> companyOf(h) == c.id && h.get("status").getAsInt() == s).size());
        }
        counts.addProperty("delete", 0);
        return ok(counts);
    }

    private Object requestOrders(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject data = new JsonObject();
        data.add("records", page(requestRows(c, r.p("batchNo")), intParam(r, "page", 1), 10));
        return ok(data);
    }

    private JsonObject request(State.Company c, String id) {
        JsonObject h = FreightServer.byId(state.table("settlements").rows, id);
        if (h == null || companyOf(h) != c.id) {
            throw fail("结算申请不存在");
        }
        return h;
    }

    /** Pays a passed request: every order of it from the wallet, with the pay password. */
    private Object payRequest(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject h = request(c, r.g(1));
        if (h.get("status").getAsInt() != 1) {
            throw fail("结算申请未审核通过");
        }
        password(c, r.g(2));
        List<JsonObject> orders = requestRows(c, str(h, "batchNo"));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            total = total.add(fee(o));
        }
        enough(c, total);
        for (JsonObject o : orders) {
            settle(c, o, fee(o), "结算单支付运费");
        }
        h.addProperty("status", 4);
        h.addProperty("updateDate", State.now());
        return ok(null);
    }

    /** Cancels a request that is not paid; its orders go back to the sheets. */
    private Object cancelRequest(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject h = request(c, r.g(1));
        int s = h.get("status").getAsInt();
        if (s == 3 || s == 4) {
            throw fail("该结算申请不能取消");
        }
        for (JsonObject o : requestRows(c, str(h, "batchNo"))) {
            o.remove("settlementId");
        }
        h.addProperty("status", 3);
        h.addProperty("updateDate", State.now());
        return ok(null);
    }

    /** Takes an order out of a refused request (back to the sheets); the request's sums follow. */
    private Object removeFromRequest(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject o = FreightServer.byId(state.table("orders").rows, r.g(1));
        if (o == null || companyOf(o) != c.id || !o.has("settlementId")) {
            throw fail("订单不在结算申请中");
        }
        JsonObject h = request(c, o.get("settlementId").getAsString());
        o.remove("settlementId");
        List<JsonObject> rest = requestRows(c, str(h, "batchNo"));
        h.addProperty("totalCount", rest.size());
        if (!rest.isEmpty()) {
            JsonObject sums = sheet(str(h, "batchNo"), rest);
            h.addProperty("waitMoney", str(sums, "payFreight"));
            h.addProperty("servingMoney", str(sums, "payTax"));
            h.addProperty("allMoney", str(sums, "payTotal"));
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ the ledger

    /** Debits the wallet, records the trade and completes the order. */
    private void settle(State.Company c, JsonObject order, BigDecimal money, String what) {
        JsonObject wallet = wallet(c);
        wallet.addProperty("balance", balance(wallet).subtract(money));
        complete(order, money);
        trade(c, order, money, what);
    }

    /** Marks the order paid with that money. */
    private static void complete(JsonObject order, BigDecimal money) {
        String now = State.now();
        order.addProperty("state", COMPLETE);
        order.addProperty("stateStr", "已完成");
        order.addProperty("actuaPrice", money.toPlainString());
        order.addProperty("realPay", money.toPlainString());
        order.addProperty("pay", money.toPlainString());
        order.addProperty("payTime", now);
        order.remove("failure");
    }

    /** Adds the wallet's trades row of a payment out. */
    private void trade(State.Company c, JsonObject order, BigDecimal money, String what) {
        String now = State.now();
        JsonObject trade = new JsonObject();
        trade.addProperty("companyId", c.id);
        trade.addProperty("type", 2);
        trade.addProperty("money", money.toPlainString());
        trade.addProperty("actual", money.toPlainString());
        trade.addProperty("vehicle", str(order, "vehicle"));
        trade.addProperty("description", what + " " + order.get("orderNo").getAsString());
        trade.addProperty("created", now);
        state.table("trades").add(trade);
    }

    private JsonObject wallet(State.Company c) {
        JsonObject wallet = state.table("wallets").get(c.id);
        if (wallet == null) {
            throw fail("钱包未开通");
        }
        return wallet;
    }

    private static BigDecimal balance(JsonObject wallet) {
        return wallet.get("balance").getAsBigDecimal();
    }

    private void enough(State.Company c, BigDecimal money) {
        if (balance(wallet(c)).compareTo(money) < 0) {
            throw fail("钱包余额不足，请先充值");
        }
    }

    private void password(State.Company c, String password) {
        JsonObject wallet = wallet(c);
        if (!wallet.has("payPassword")) {
            throw fail("请先设置支付密码");
        }
        if (!wallet.get("payPassword").getAsString().equals(password)) {
            throw fail("支付密码错误");
        }
    }

    private static BigDecimal money(String money) {
        return positive(money, "金额有误");
    }

    /** The number, if it is one above 0; else the refusal. */
    private static BigDecimal positive(String number, String refusal) {
        try {
            BigDecimal n = new BigDecimal(number);
            if (n.signum() > 0) {
                return n;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw fail(refusal);
    }

    /** The company's order with that number, or null. */
    JsonObject order(State.Company c, String orderNo) {
        for (JsonObject o : state.table("orders").where(o -> companyOf(o) == c.id)) {
            if (o.get("orderNo").getAsString().equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** The company's order with that number, refused unless it waits for payment. */
    JsonObject payable(State.Company c, String orderNo) {
        JsonObject o = order(c, orderNo);
        if (o == null) {
            throw fail("订单不存在");
        }
        int s = o.get("state").getAsInt();
        if (s != PAY && s != PAY_CHECK) {
            throw fail("订单" + orderNo + "不是待支付状态");
        }
        return o;
    }

    /**
     * The pay record of an order: to pay (2) with its suggested fee and the freight paid ahead,
     * then paid (3) with the money and who paid it.
     */
    static JsonObject orderPay(JsonObject o, String payer) {
        JsonObject pay = new JsonObject();
        pay.add("orderId", o.get("id"));
        pay.addProperty("orderNo", str(o, "orderNo"));
        pay.addProperty("state", o.has("realPay") ? 3 : 2);
        pay.addProperty("suggestFee", str(o, "suggestFee"));
        pay.addProperty("payInadvance", o.get("preFreight").getAsInt());
        if (o.has("realPay")) {
            pay.addProperty("money", str(o, "realPay"));
            pay.addProperty("admin", payer);
        }
        return pay;
    }

    static long companyOf(JsonObject row) {
        return row.has("companyId") ? State.link(row, "companyId") : -1;
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    private static List<String> numbers(String joined) {
        List<String> out = new ArrayList<>();
        for (String no : (joined == null ? "" : joined).split(",")) {
            if (!no.trim().isEmpty()) {
                out.add(no.trim());
            }
        }
        return out;
    }
}
