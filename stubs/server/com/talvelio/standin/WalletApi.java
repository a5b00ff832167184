/* Part of the stand-in for the freight app's backend (see FreightServer): the company wallet, its pay password, bank cards, withdrawals, top-ups, points and SMS usage, and the account book. */
package com.talvelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The wallet of a company (table wallets, id = company id: balance, pending = paid in but not yet
 * credited, payPassword, immediateChargeRatio in per mille) and what hangs off it: trades (LybTrade
 * rows + companyId, newest first), bankCards (BankCard rows + companyId), the banks the platform
 * takes (table banks: bankName, bin, bankNamePic, bankType), charges (top-ups made through the
 * payment SDK, paid or not), rewards (Rewards rows, type 1 earned, 2 spent), smsUsage (MySms rows,
 * type 1 bought, 2 sent), checkAccounts (bill periods: dataTime, state 0 open, 1 confirmed,
 * 2 disputed) and userBills (YueAccount rows + checkAccountId and billType 1 monthly, 2 prepaid).
 * The old /user and /trade endpoints name the account by phone or user_id, the account-book ones
 * sign their parameters (Constant.getMd5SignMap) instead of sending the token.
 */
final class WalletApi extends Api {

    private static final String[] BILL_STATES = {"待确认", "已确认", "有误"};

    WalletApi(FreightServer server) {
        super(server);
    }

    @Override
    void routes() {
        on("GET", "/web/v1/wallets/remainder/totalMoney/(\\d+)", this::totalMoney);
        on("GET", "/web/v1/finance/company/delayed-balance", this::delayedBalance);
        on("POST", "/web/v1/finance/quick-recharge", this::quickRecharge);
        on("GET", "/web/v1/wallets/trade/list", this::trades);
        // set (the password in the path) or, with an empty path end, reset with an SMS code
        on("POST", "/web/v1/user/pay-password/(\\w*)", this::setPayPassword);
        on("POST", "/user/payPasswordReset", this::changePayPassword);
        on("POST", "/user/userBanks", r -> banks(byPhone(r)));
        on("POST", "/user/checkBankCard", this::addBank);
        on("POST", "/user/removeUserBank", this::removeBank);
        on("POST", "/trade/bankTransferApply", this::withdraw);
        on("POST", "/trade/getPayUrl", this::charge);
        on("POST", "/trade/getUserRewards", r -> history(r, "rewards", "point", "rewards"));
        on("POST", "/trade/getUserSms", r -> history(r, "smsUsage", "total", "sms"));
        on("GET", "/api/v2/orders/app/getCheckAccount", this::checkAccounts);
        on("GET", "/api/v2/orders/app/getUserBill", this::userBill);
        on("POST", "/api/v2/orders/app/updateCheckAccountState", this::updateCheckAccount);
    }

    // ------------------------------------------------------------------ wallet

    private Object totalMoney(FreightServer.Req r) {
        State.User u = auth(r);
        if (!r.g(1).equals(String.valueOf(u.id))) {
            throw fail("无权查看该钱包");
        }
        return ok(money(wallet(u.companyId), "balance").toPlainString());
    }

    private Object delayedBalance(FreightServer.Req r) {
        State.User u = auth(r);
        JsonObject w = wallet(u.companyId);
        BigDecimal pending = money(w, "pending");
        JsonObject book = new JsonObject();
        book.addProperty("ifOwnerDelayedReceipt", u.switchMap.get("ifOwnerDelayedReceipt").getAsInt());
        book.addProperty("immediateChargeRatio", ratio(w));
        book.addProperty("delayedMoney", pending.signum() == 0 ? "0" : pending.toPlainString());
        book.addProperty("deductMoney", fee(w, pending).toPlainString());
        return ok(book);
    }

    /** Credits the pending amount now, less the per-mille fee. */
    private Object quickRecharge(FreightServer.Req r) {
        State.User u = auth(r);
        JsonObject w = wallet(u.companyId);
        BigDecimal pending = money(w, "pending");
        if (pending.signum() == 0) {
            throw fail("您没有需要上帐的金额");
        }
        BigDecimal fee = fee(w, pending);
        BigDecimal credited = pending.subtract(fee);
        w.addProperty("balance", money(w, "balance").add(credited));
        w.addProperty("pending", BigDecimal.ZERO);
        trade(u.companyId, 1, credited, credited, "即时上账（已打款" + pending + "元，手续费" + fee + "元）");
        return ok(null);
    }

    private Object trades(FreightServer.Req r) {
        State.User u = auth(r);
        List<JsonObject> rows = newestFirst(state.table("trades").where(t -> companyOf(t) == u.companyId));
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", page(rows, intParam(r, "page", 1), intParam(r, "limit", 20)));
        return ok(data);
    }

    // ------------------------------------------------------------------ pay password

    private Object setPayPassword(FreightServer.Req r) {
        State.User u = auth(r);
        JsonObject w = wallet(u.companyId);
        String password = r.g(1);
        if (password.isEmpty()) {
            password = r.p("newPassword");
            if (!state.useCode(u.phone, r.p("code"))) {
                throw fail("验证码错误");
            }
        } else if (w.has("payPassword")) {
            throw fail("支付密码已设置，请修改或重置");
        }
        w.addProperty("payPassword", sixDigits(password));
        return ok(null);
    }

    private Object changePayPassword(FreightServer.Req r) {
        JsonObject w = wallet(byPhone(r).companyId);
        checkPayPassword(w, r.p("password"), "原支付密码错误");
        w.addProperty("payPassword", sixDigits(r.p("newPassword")));
        return ok(null);
    }

    private static String sixDigits(String password) {
        if (password == null || !password.matches("\\d{6}")) {
            throw fail("支付密码须为6位数字");
        }
        return password;
    }

    private static void checkPayPassword(JsonObject w, String password, String refusal) {
        if (!w.has("payPassword")) {
            throw fail("请先设置支付密码");
        }
        if (!w.get("payPassword").getAsString().equals(password)) {
            throw fail(refusal);
        }
    }

    // ------------------------------------------------------------------ bank cards, withdrawal

    private JsonObject banks(State.User u) {
        JsonObject reply = ok(null);
        JsonArray cards = new JsonArray();
        state.table("bankCards").where(c -> companyOf(c) == u.companyId).forEach(cards::add);
        reply.add("object", cards);
        return reply;
    }

    /** Binds the card: the holder must be the account's own name and the bank one the platform takes. */
    private Object addBank(FreightServer.Req r) {
        State.User u = byPhone(r);
        String number = r.p("bankCard");
        if (number == null || !number.matches("\\d{16,19}")) {
            throw fail("请输入正确的银行卡号");
        }
        if (!String.valueOf(r.p("name")).equals(u.auName)) {
            throw fail("只能绑定持卡人本人的银行卡");
        }
        if (!state.table("bankCards").where(c -> number.equals(c.get("bankCard").getAsString())).isEmpty()) {
            throw fail("该银行卡已绑定");
        }
        List<JsonObject> bank = state.table("banks").where(b -> number.startsWith(b.get("bin").getAsString()));
        if (bank.isEmpty()) {
            throw fail("暂不支持该银行的银行卡");
        }
        JsonObject card = new JsonObject();
        card.addProperty("bank", bank.get(0).get("bankName").getAsString());
        card.addProperty("bankCard", number);
        card.addProperty("bankIdCard", r.p("idCard"));
        card.addProperty("bankUserName", u.auName);
        card.addProperty("bankNamePic", bank.get(0).get("bankNamePic").getAsString());
        card.addProperty("bankType", bank.get(0).get("bankType").getAsString());
        card.addProperty("companyId", u.companyId);
        state.table("bankCards").add(card);
        return ok(null);
    }

    private Object removeBank(FreightServer.Req r) {
        State.User u = byPhone(r);
        JsonObject card = card(u, r.p("bankCard"));
        checkPayPassword(wallet(u.companyId), r.p("password"), "支付密码错误");
        state.table("bankCards").rows.remove(card.get("id").getAsLong());
        return ok(null);
    }

    /** Pays money out of the balance to one of the company's cards. */
    private Object withdraw(FreightServer.Req r) {
        State.User u = byPhone(r);
        JsonObject card = card(u, r.p("bankCard"));
        JsonObject w = wallet(u.companyId);
        checkPayPassword(w, r.p("password"), "支付密码错误");
        BigDecimal amount = amount(r.p("money"));
        if (amount.compareTo(money(w, "balance")) > 0) {
            throw fail("提现金额超过钱包余额");
        }
        w.addProperty("balance", money(w, "balance").subtract(amount));
        String number = card.get("bankCard").getAsString();
        String remark = r.p("remark") == null || r.p("remark").isEmpty() ? "" : "，" + r.p("remark");
        trade(u.companyId, 2, amount, amount, "提现到" + card.get("bank").getAsString()
                + "(" + number.substring(number.length() - 4) + ")" + remark);
        return ok(null);
    }

    private JsonObject card(State.User u, String number) {
        List<JsonObject> cards = state.table("bankCards").where(c -> companyOf(c) == u.companyId
                && c.get("bankCard").getAsString().equals(number));
        if (cards.isEmpty()) {
            throw fail("银行卡不存在");
        }
        return cards.get(0);
    }

    // ------------------------------------------------------------------ top-up

    /** Makes a charge (type 1 WeChat, 2 Alipay) for the payment SDK; the wallet moves only once it is paid. */
    private Object charge(FreightServer.Req r) {
        State.User u = byPhone(r);
        State.Company c = state.companies.get(u.companyId);
        if (c == null || c.state != 3) {
            throw new FreightServer.Fail(131, "请先通过认证");
        }
        BigDecimal amount = amount(r.p("money"));
        String channel = "1".equals(r.p("type")) ? "wx" : "2".equals(r.p("type")) ? "alipay" : null;
        if (channel == null) {
            throw fail("请选择支付方式");
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("object", "charge");
        charge.addProperty("channel", channel);
        charge.addProperty("amount", amount.movePointRight(2).intValue());
        charge.addProperty("currency", "cny");
        charge.addProperty("paid", false);
        charge.addProperty("companyId", u.companyId);
        charge.addProperty("created", State.now());
        state.table("charges").add(charge);
        charge.addProperty("order_no", "CZ" + charge.get("id").getAsLong());
        JsonObject reply = ok(null);
        reply.addProperty("object", charge.toString());
        return reply;
    }

    // ------------------------------------------------------------------ points and SMS usage

    /** A page (10 rows, newest first) of the user's rewards or SMS usage, with the balance they add up to. */
    private Object history(FreightServer.Req r, String table, String amountField, String listName) {
        State.User u = FreightServer.byId(state.users, r.p("user_id"));
        if (u == null) {
            throw fail("用户不存在");
        }
        List<JsonObject> rows = newestFirst(state.table(table).where(t -> companyOf(t) == u.companyId));
        int total = 0;
        for (JsonObject row : rows) {
            int n = row.get(amountField).getAsInt();
            total += row.get("type").getAsInt() == 1 ? n : -n;
        }
        JsonObject object = new JsonObject();
        object.addProperty("total", total);
        object.add(listName, page(rows, intParam(r, "page", 1), 10));
        JsonObject reply = ok(null);
        reply.add("object", object);
        return reply;
    }

    // ------------------------------------------------------------------ account book

    private Object checkAccounts(FreightServer.Req r) {
        checkSign(r);
        State.User u = FreightServer.byId(state.users, r.p("userId"));
        if (u == null) {
            throw fail("用户不存在");
        }
        List<JsonObject> rows = state.table("checkAccounts").where(a -> companyOf(a) == u.companyId);
        rows.sort(Comparator.comparing((JsonObject a) -> a.get("dataTime").getAsString()).reversed());
        JsonArray list = new JsonArray();
        for (JsonElement a : page(rows, intParam(r, "page", 1), 10)) {
            JsonObject o = a.getAsJsonObject().deepCopy();
            o.addProperty("stateStr", BILL_STATES[o.get("state").getAsInt()]);
            list.add(o);
        }
        JsonObject reply = ok(null);
        reply.add("object", list);
        return reply;
    }

    private Object userBill(FreightServer.Req r) {
        checkSign(r);
        String id = r.p("id");
        String type = r.p("type");
        JsonArray list = new JsonArray();
        state.table("userBills").where(b -> b.get("checkAccountId").getAsString().equals(id)
                && b.get("billType").getAsString().equals(type)).forEach(list::add);
        JsonObject reply = ok(null);
        reply.add("object", list);
        return reply;
    }

    private Object updateCheckAccount(FreightServer.Req r) {
        checkSign(r);
        JsonObject account = FreightServer.byId(state.table("checkAccounts").rows, r.p("id"));
        if (account == null) {
            throw fail("对账单不存在");
        }
        if (account.get("state").getAsInt() != 0) {
            throw fail("该对账单已处理");
        }
        int to = intParam(r, "state", 0);
        if (to != 1 && to != 2) {
            throw fail("对账状态有误");
        }
        account.addProperty("state", to);
        return ok(null);
    }

    /** The parameters must carry the app's signature: MD5 of the sorted key=value& pairs and the timestamp. */
    private static void checkSign(FreightServer.Req r) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(r.params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("timestamp=").append(r.header("timestamp"));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            if (!hex.toString().equals(r.header("sign"))) {
                throw fail("签名错误");
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The company's wallet, made empty the first time it is needed. */
    private JsonObject wallet(long companyId) {
        JsonObject w = state.table("wallets").get(companyId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("id", companyId);
            w.addProperty("balance", 0);
            w.addProperty("pending", 0);
            state.table("wallets").add(w);
        }
        return w;
    }

    private State.User byPhone(FreightServer.Req r) {
        State.User u = state.userByPhone(r.p("phone"));
        if (u == null) {
            throw new FreightServer.Fail(132, "该手机号未注册");
        }
        return u;
    }

    private static BigDecimal money(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP) : new BigDecimal("0.00");
    }

    private static double ratio(JsonObject w) {
        return w.has("immediateChargeRatio") ? w.get("immediateChargeRatio").getAsDouble() : 3;
    }

    /** The fee of crediting the amount at once: the wallet's per-mille ratio of it. */
    private static BigDecimal fee(JsonObject w, BigDecimal amount) {
        return amount.multiply(BigDecimal.valueOf(ratio(w))).movePointLeft(3).setScale(2, RoundingMode.HALF_UP);
    }

    /** A positive amount of money with at most two decimals. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            if (amount.signum() > 0 && amount.scale() <= 2) {
                return amount.setScale(2);
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw fail("请输入正确的金额");
    }

    private void trade(long companyId, int type, BigDecimal money, BigDecimal actual, String description) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("money", money.toPlainString());
        t.addProperty("actual", actual.toPlainString());
        t.addProperty("description", description);
        t.addProperty("created", State.now());
        t.addProperty("companyId", companyId);
        state.table("trades").add(t);
    }

    private static long companyOf(JsonObject row) {
        return row.has("companyId") ? State.link(row, "companyId") : -1;
    }

    /** Sorted by created (text or milliseconds), newest first; the later row first on a tie. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject t) -> t.get("created").getAsString())
                .thenComparing(t -> t.get("id").getAsLong()).reversed());
        return rows;
    }
}
