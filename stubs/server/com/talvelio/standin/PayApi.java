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
    }

    /** A copy of a row as the stand-in now holds it (for the tests), or null. */
    public static JsonObject row(FreightServer server, String table, long id) {
        synchronized (server.state) {
            JsonObject o = server.state.table(table).get(id);
            return o == null ? null : o.deepCopy();
        }
    }

    /** Copies of a table's rows as the stand-in now holds them (for the tests). */
    public static List<JsonObject> rows(FreightServer server, String table) {
        synchronized (server.state) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : server.state.table(table).rows.values()) {
                out.add(o.deepCopy());
            }
            return out;
        }
    }

    /** The stored path of an uploaded file (for the tests), or null. */
    public static String file(FreightServer server, String name) {
        synchronized (server.state) {
            return server.state.findFile(name);
        }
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
        JsonObject order = payable(c, r.g(1));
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
        settle(c, order, money, credit ? "信用支付运费" : "支付运费");
        return ok(null);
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
        if (orders.isEmpty()) {
            throw fail("司机不存在");
        }
        if (!r.p("bankUserName").equals(str(orders.get(0), "driverName"))) {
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
    private static String bankName(String number) {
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
        batch.addProperty("status", 1);
        JsonArray nos = new JsonArray();
        int paid = 0;
        BigDecimal paidTotal = BigDecimal.ZERO;
        for (JsonElement e : JsonParser.parseString(r.p("list")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject order = order(c, item.get("orderNo").getAsString());
            nos.add(order.get("orderNo"));
            long driver = order.get("userId").getAsLong();
            if (state.table("driverBanks").where(b -> b.get("userId").getAsLong() == driver).isEmpty()) {
                order.addProperty("failure", "司机未绑定银行卡");
                continue;
            }
            BigDecimal money = money(item.get("money").getAsString());
            settle(c, order, money, "批量支付运费");
            paid++;
            paidTotal = paidTotal.add(money);
        }
        batch.add("orderNos", nos);
        batch.addProperty("totalItem", nos.size());
        batch.addProperty("succNum", paid);
        batch.addProperty("succTotal", paidTotal.toPlainString());
        state.table("payBatches").add(batch);
        JsonObject msg = new JsonObject();
        msg.addProperty("totalItem", nos.size());
        msg.addProperty("total", total);
        msg.addProperty("examineCount", 0);
        msg.addProperty("examineTotal", 0);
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
        List<JsonObject> rows = state.table("payBatches").where(b -> b.get("companyId").getAsLong() == c.id);
        Collections.reverse(rows);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject b : rows) {
            JsonObject o = b.deepCopy();
            o.remove("orderNos");
            shown.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("list", page(shown, intParam(r, "page", 1), intParam(r, "limit", 20)));
        data.addProperty("total", shown.size());
        return ok(data);
    }

    private Object batchOrders(FreightServer.Req r) {
        State.Company c = company(r);
        JsonObject batch = FreightServer.byId(state.table("payBatches").rows, r.p("batchId"));
        if (batch == null || batch.get("companyId").getAsLong() != c.id) {
            throw fail("支付记录不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement no : batch.getAsJsonArray("orderNos")) {
            out.add(order(c, no.getAsString()));
        }
        return ok(out);
    }

    // ------------------------------------------------------------------ the ledger

    /** Debits the wallet, records the trade and completes the order. */
    private void settle(State.Company c, JsonObject order, BigDecimal money, String what) {
        JsonObject wallet = wallet(c);
        wallet.addProperty("balance", balance(wallet).subtract(money));
        String now = State.now();
        order.addProperty("state", COMPLETE);
        order.addProperty("stateStr", "已完成");
        order.addProperty("actuaPrice", money.toPlainString());
        order.addProperty("realPay", money.toPlainString());
        order.addProperty("pay", money.toPlainString());
        order.addProperty("payTime", now);
        order.remove("failure");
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
        try {
            BigDecimal m = new BigDecimal(money);
            if (m.signum() > 0) {
                return m;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw fail("金额有误");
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

    static long companyOf(JsonObject row) {
        return row.has("companyId") ? row.get("companyId").getAsLong() : -1;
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
