/* Part of the stand-in for the freight app's backend (see FreightServer): the home screen's endpoints (adverts, counters, notices, contracts, web pages). */
package com.talvelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The home screen and what hangs off it: adverts and banners (table adverts: showType,
 * advertiseType, jumpType, publicizePic, popPic: the names of stored files, which the app
 * turns into addresses through /web/v1/files/img/get/v2, or for jumpType 2 the path of a page),
 * the order and goods counters of the user's company (tables orders and goods; an order's invoiceState, 0 not invoiced or 1 invoicing, is the stand-in's own
 * field for completed orders), the company's notices (table notices: companyId,
 * messageOrNotice 1 message or 2 notice, title, content, createTime, read), its contracts
 * (table contracts: companyId, contractName, createTime, body) and the web pages the app opens
 * (table pages: path, title, body). The ongoing orders of an owner (states 2 to load, 9 in transit)
 * and the goods under way to a receiver's phone (goods state 2, targetPhone) feed the prefetch caches.
 */
final class HomeApi extends Api {

    /** Order states the home counters show (OrderListFragment: 9 in transit, PayApi.PAY to pay). */
    private static final int[] ORDER_STATES = {9, PayApi.PAY};
    private static final String[] ORDER_STATE_NAMES = {"运输中", "待结算"};
    /** Goods states the home counters show: 2 in progress, 4 completed. */
    private static final int[] GOODS_STATES = {2, 4};
    private static final String[] GOODS_STATE_NAMES = {"进行中", "已完成"};
    private static final int NOTICE_PAGE = 10;
    private static final List<Integer> ONGOING = java.util.Arrays.asList(2, 9);

    HomeApi(FreightServer server) {
        super(server);
    }

    @Override
    void routes() {
        on("GET", "/web/v1/zx/advertise/getList", this::adverts);
        on("GET", "/order/v2/basic/order/v2/sum/([^/]+)", this::orderSum);
        on("GET", "/order/v2/basic/good/v2/sum/([^/]+)", this::goodsSum);
        on("POST", "/web/v1/messageNoticeController/getUnreadCount", this::unreadCount);
        on("POST", "/web/v1/messageNoticeController/getNoticeByPage", this::notices);
        on("POST", "/web/v1/messageNoticeController/clearUnread", this::clearUnread);
        on("GET", "/web/v1/zx/user/companyContractList", this::contracts);
        on("GET", "/contracts/(\\d+)\\.html", this::contractPage);
        on("GET", "(/agreement/[^/]+\\.html|/mall/[^/]+\\.html|/user/activeCenter)", r -> page(r.g(1)));
        on("POST", "/user/rewardsCenter", this::mall);
        on("POST", "/users/getAdvert", this::appAdvert);
        on("POST", "/users/getBanners", this::banners);
        on("POST", "/service/getAddressList", r -> priceAddresses());
        on("POST", "/service/getSpecialOwner", r -> especialOwners());
        on("GET", "/api/v2/orders/ongoing/owner/([^/]+)", this::ongoingOrders);
        on("GET", "/api/v2/orders/recipient/owner/([^/]+)", this::receivingGoods);
    }

    private Object adverts(FreightServer.Req r) {
        auth(r);
        int showType = intParam(r, "showType", -1);
        int advertiseType = intParam(r, "advertiseType", -1);
        JsonArray out = new JsonArray();
        for (JsonObject row : state.table("adverts").where(a -> a.get("showType").getAsInt() == showType
                && a.get("advertiseType").getAsInt() == advertiseType)) {
            JsonObject a = row.deepCopy();
            if (a.get("jumpType").getAsInt() == 2) {
                // a page to open: its address on this server
                a.addProperty("publicizePic", server.url() + a.get("publicizePic").getAsString());
            }
            out.add(a);
        }
        return ok(out);
    }

    /** The company of the owner in the path, which must be the logged-in user. */
    private long ownerCompany(FreightServer.Req r) {
        State.User u = auth(r);
        if (!String.valueOf(u.id).equals(r.g(1))) {
            throw fail("无权查看");
        }
        return u.companyId;
    }

    private Object orderSum(FreightServer.Req r) {
        long companyId = ownerCompany(r);
        List<JsonObject> orders = state.table("orders").where(o -> State.link(o, "companyId") == companyId);
        JsonArray out = sums(orders, "state", ORDER_STATES, ORDER_STATE_NAMES);
        int[] invoiced = new int[2];
        for (JsonObject o : orders) {
            int s = o.get("state").getAsInt();
            int invoice = o.has("invoiceState") ? o.get("invoiceState").getAsInt() : 0;
            if ((s == PayApi.COMPLETE || s == 3) && invoice < 2) {
                invoiced[invoice]++;
            }
        }
        out.add(sum(0, "未开票", invoiced[0]));
        out.add(sum(1, "开票中", invoiced[1]));
        return ok(out);
    }

    private Object goodsSum(FreightServer.Req r) {
        long companyId = ownerCompany(r);
        return ok(sums(state.table("goods").where(g -> State.link(g, "companyId") == companyId),
                "state", GOODS_STATES, GOODS_STATE_NAMES));
    }

    /** ItemSum rows: for each state, how many of the rows are in it. */
    private static JsonArray sums(List<JsonObject> rows, String field, int[] states, String[] names) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < states.length; i++) {
            int s = states[i];
            out.add(sum(s, names[i], (int) rows.stream().filter(o -> o.get(field).getAsInt() == s).count()));
        }
        return out;
    }

    private static JsonObject sum(int state, String name, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("stateMeaning", name);
        o.addProperty("count", String.valueOf(count));
        return o;
    }

    private List<JsonObject> notices(long companyId, int type) {
        return state.table("notices").where(n -> State.link(n, "companyId") == companyId
                && n.get("messageOrNotice").getAsInt() == type);
    }

    private Object unreadCount(FreightServer.Req r) {
        State.User u = auth(r);
        if (intParam(r, "companyId", -1) != u.companyId) {
            throw fail("无权查看");
        }
        JsonObject o = new JsonObject();
        o.addProperty("message", unread(u.companyId, 1));
        o.addProperty("notice", unread(u.companyId, 2));
        return ok(o);
    }

    private int unread(long companyId, int type) {
        return (int) notices(companyId, type).stream().filter(n -> !n.get("read").getAsBoolean()).count();
    }

    /** The company's messages or notices, newest first, a page at a time, under data.records. */
    private Object notices(FreightServer.Req r) {
        State.User u = auth(r);
        int type = intParam(r, "messageOrNotice", 0);
        if (type != 1 && type != 2) {
            throw fail("消息类型有误");
        }
        List<JsonObject> rows = notices(u.companyId, type);
        rows.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        JsonObject data = new JsonObject();
        data.add("records", page(rows, intParam(r, "page", 1), NOTICE_PAGE));
        data.addProperty("total", rows.size());
        return ok(data);
    }

    private Object clearUnread(FreightServer.Req r) {
        State.User u = auth(r);
        int type = intParam(r, "noticeType", 0);
        if (type != 1 && type != 2) {
            throw fail("消息类型有误");
        }
        for (JsonObject n : notices(u.companyId, type)) {
            n.addProperty("read", true);
        }
        return ok(null);
    }

    /** The company's contracts, each with the address of its page. */
    private Object contracts(FreightServer.Req r) {
        State.User u = auth(r);
        if (intParam(r, "companyId", -1) != u.companyId) {
            throw fail("无权查看该企业合同");
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : state.table("contracts").where(c -> State.link(c, "companyId") == u.companyId)) {
            JsonObject o = new JsonObject();
            o.addProperty("contractName", c.get("contractName").getAsString());
            o.addProperty("createTime", c.get("createTime").getAsString());
            o.addProperty("contractUrl", server.url() + "/contracts/" + c.get("id").getAsLong() + ".html");
            out.add(o);
        }
        return ok(out);
    }

    private Object contractPage(FreightServer.Req r) {
        JsonObject c = state.table("contracts").get(Long.parseLong(r.g(1)));
        return c == null ? html(404, "合同不存在", "")
                : html(200, c.get("contractName").getAsString(), c.get("body").getAsString());
    }

    /** A web page of table pages, by its path. */
    private Object page(String path) {
        for (JsonObject p : state.table("pages").where(p -> p.get("path").getAsString().equals(path))) {
            return html(200, p.get("title").getAsString(), p.get("body").getAsString());
        }
        return html(404, "页面不存在", "");
    }

    static FreightServer.Raw html(int status, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return new FreightServer.Raw(status, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /**
     * The splash and pop-up adverts of a role (KamoInterface.URL_AD; table appAdverts: role, index
     * and second, names of stored files the app downloads from the files host, index_href and
     * second_href, paths of the pages they open), under "object".
     */
    private Object appAdvert(FreightServer.Req r) {
        String role = r.p("role");
        for (JsonObject a : state.table("appAdverts").where(a -> a.get("role").getAsString().equals(role))) {
            JsonObject o = new JsonObject();
            o.addProperty("index", a.get("index").getAsString());
            o.addProperty("index_href", server.url() + a.get("index_href").getAsString());
            o.addProperty("second", a.get("second").getAsString());
            o.addProperty("second_href", server.url() + a.get("second_href").getAsString());
            JsonObject reply = FreightServer.ok(null);
            reply.add("object", o);
            return reply;
        }
        throw fail("暂无广告");
    }

    /** The banners of a role (KamoInterface.URL_GET_BANNER; table banners: role, title, hrefUrl, imgUrl). */
    private Object banners(FreightServer.Req r) {
        String role = r.p("role");
        JsonArray out = new JsonArray();
        for (JsonObject b : state.table("banners").where(b -> b.get("role").getAsString().equals(role))) {
            out.add(b);
        }
        JsonObject reply = FreightServer.ok(null);
        reply.add("object", out);
        return reply;
    }

    /**
     * The places of the price index (table priceAddresses: from, province, city): the places
     * goods leave from, and the destinations by province and city, under "object".
     */
    private Object priceAddresses() {
        JsonArray from = new JsonArray();
        JsonObject target = new JsonObject();
        for (JsonObject a : state.table("priceAddresses").where(a -> true)) {
            if (!from.contains(a.get("from"))) {
                from.add(a.get("from"));
            }
            String province = a.get("province").getAsString();
            if (!target.has(province)) {
                target.add(province, new JsonObject());
            }
            target.getAsJsonObject(province).addProperty(a.get("city").getAsString(), a.get("city").getAsString());
        }
        JsonObject o = new JsonObject();
        o.add("sendAddress", from);
        o.add("targetAddress", target);
        JsonObject reply = FreightServer.ok(null);
        reply.add("object", o);
        return reply;
    }

    /** The phones of the shippers the platform ranks as special (table especialOwners: phone). */
    private Object especialOwners() {
        JsonArray out = new JsonArray();
        for (JsonObject e : state.table("especialOwners").where(e -> true)) {
            out.add(e.get("phone"));
        }
        JsonObject reply = FreightServer.ok(null);
        reply.add("object", out);
        return reply;
    }

    /** The signed requests of the prefetch services carry the app's timestamp and sign headers. */
    private static void signed(FreightServer.Req r) {
        if (r.header("sign") == null || r.header("timestamp") == null) {
            throw fail("签名错误");
        }
    }

    /** The ongoing orders of the owner whose id is in the path (KamoInterface.URL_ORDER_IN_SERVICE), newest first, 10 to a page. */
    private Object ongoingOrders(FreightServer.Req r) {
        signed(r);
        State.User u = FreightServer.byId(state.users, r.g(1));
        if (u == null) {
            throw fail("用户不存在");
        }
        List<JsonObject> rows = state.table("orders").where(o -> State.link(o, "companyId") == u.companyId
                && ONGOING.contains(o.get("state").getAsInt()));
        rows.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        return ok(page(rows, intParam(r, "page", 1), 10));
    }

    /**
     * The goods under way (state 2) to the receiver whose phone is in the path
     * (KamoInterface.ORDER_GETIINSERVICE_RECEIPT), newest first, 10 to a page, under data, and their
     * count under object (ReceiverGoodsActivity.InitGoods reads both).
     */
    private Object receivingGoods(FreightServer.Req r) {
        signed(r);
        String phone = r.g(1);
        if (state.userByPhone(phone) == null) {
            throw fail("用户不存在");
        }
        List<JsonObject> rows = state.table("goods").where(g -> g.get("state").getAsInt() == 2
                && g.has("targetPhone") && phone.equals(g.get("targetPhone").getAsString()));
        rows.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        JsonObject reply = ok(page(rows, intParam(r, "page", 1), 10));
        reply.addProperty("object", rows.size());
        return reply;
    }

    /** The mall's address for a registered phone and a device id (KamoInterface.URL_ACTIVITY_MALL). */
    private Object mall(FreightServer.Req r) {
        State.User u = state.userByPhone(r.p("phone"));
        if (u == null) {
            throw fail("用户不存在");
        }
        String imei = r.p("imei");
        if (imei == null || imei.isEmpty()) {
            throw fail("设备信息有误");
        }
        JsonObject o = FreightServer.ok(null);
        o.addProperty("object", server.url() + "/mall/index.html?phone=" + u.phone + "&imei=" + imei);
        return o;
    }
}
