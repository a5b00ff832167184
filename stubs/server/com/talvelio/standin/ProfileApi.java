/* Part of the stand-in for the freight app's backend (see FreightServer): ratings and complaints, the company's invoice titles, sub-accounts and addresses. */
package com.talvelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The company's own records: the ratings and complaints on its orders, both ways (tables
 * evaluations and complaints: orderNo, companyId, directionType 1 = by the driver, 2 = by the
 * shipper, and EvaluationDetail's or ComplaintDetail's fields), its invoice titles (table invoices,
 * LybTaxBill's fields plus companyId) and its sub-accounts, which are accounts of the company with
 * a role of 303-305 that log in like any other (LybSonAcount's fields); its send and receive
 * addresses (table addresses, LybAddress's fields plus companyId; factoryType 1 send, 2 receive)
 * and the platform's regions they are placed in (table regions: code, name, parentCode "0" for a
 * province, orderCode).
 */
final class ProfileApi extends Api {

    ProfileApi(FreightServer server) {
        super(server);
    }

    @Override
    void routes() {
        on("POST", "/web/v1/evaluation/add", this::evaluate);
        on("POST", "/web/v1/complaint/add", this::complain);
        on("GET", "/web/v1/orders/getOrderPageOfPJTS", this::ratedOrders);
        on("GET", "/web/v1/evaluation/detailByOrderNo", r -> ratings(r, "evaluations"));
        on("GET", "/web/v1/complaint/detailByOrderNo", r -> ratings(r, "complaints"));
        on("GET", "/web/v1/invoice/list", this::invoices);
        on("POST", "/web/v1/invoice/add", this::saveInvoice);
        on("POST", "/web/v1/invoice/delete", this::deleteInvoice);
        on("GET", "/web/v1/sub-account/list", this::subAccounts);
        on("POST", "/web/v1/sub-account/add", this::addSubAccount);
        on("POST", "/web/v1/sub-account/delete", this::deleteSubAccount);
        on("POST", "/web/v1/zx/address/getAddressByPage", this::addresses);
        on("POST", "/web/v1/zx/address/delAddressById", this::deleteAddress);
        on("POST", "/web/v1/zx/address/addOrUpdateAddress", this::saveAddress);
        on("GET", "/web/v1/address/all/province", r -> regions(r, "0"));
        on("GET", "/web/v1/address/all/cities", r -> regions(r, r.p("code")));
        on("GET", "/web/v1/address/all/areas", r -> regions(r, r.p("code")));
    }

    /** The company of the request's companyId, which must be the logged-in account's own. */
    private State.Company ownCompany(FreightServer.Req r) {
        State.User u = auth(r);
        if (!String.valueOf(u.companyId).equals(r.p("companyId"))) {
            throw fail("无权操作该企业");
        }
        return state.companies.get(u.companyId);
    }

    /** The company's order with that number; refused when there is none. */
    private JsonObject order(State.User u, String orderNo) {
        for (JsonObject o : state.table("orders").where(o -> State.link(o, "companyId") == u.companyId)) {
            if (o.get("orderNo").getAsString().equals(orderNo)) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** The company's rows of a rating table on one order, in one direction. */
    private List<JsonObject> rated(String table, long companyId, String orderNo, int direction) {
        return state.table(table).where(t -> State.link(t, "companyId") == companyId
                && t.get("orderNo").getAsString().equals(orderNo) && t.get("directionType").getAsInt() == direction);
    }

    /** The shipper rates the driver of a finished order, once. */
    private Object evaluate(FreightServer.Req r) {
        State.User u = auth(r);
        JsonObject o = order(u, r.p("orderNo"));
        int orderState = o.get("state").getAsInt();
        if (orderState != 3 && orderState != PayApi.COMPLETE) {
            throw fail("订单完成后才能评价");
        }
        if (!rated("evaluations", u.companyId, r.p("orderNo"), 2).isEmpty()) {
            throw fail("该订单已评价");
        }
        JsonObject row = new JsonObject();
        row.addProperty("orderNo", r.p("orderNo"));
        row.addProperty("companyId", u.companyId);
        row.addProperty("directionType", 2);
        for (String level : new String[] {"workSpecificationLevel", "goodsSafeLevel", "serviceLevel", "transportSpeedLevel"}) {
            int value = intParam(r, level, 0);
            // The rating screen sends 2, 4, 6, 8 or 10 for one to five stars.
            if (value < 1 || value > 10) {
                throw fail("请为每一项评分");
            }
            row.addProperty(level, value);
        }
        String text = r.p("description");
        if (text != null && text.length() > 100) {
            throw fail("最多输入100个文字");
        }
        row.addProperty("description", text);
        row.addProperty("created", State.now());
        state.table("evaluations").add(row);
        o.addProperty("isEvaluation", 1);
        return ok(null);
    }

    /** The shipper complains about the driver of an order: type 1-4 and a text. */
    private Object complain(FreightServer.Req r) {
        State.User u = auth(r);
        JsonObject o = order(u, r.p("orderNo"));
        int type = intParam(r, "serviceType", 0);
        String text = r.p("description");
        if (type < 1 || type > 4) {
            throw fail("请选择投诉类型");
        }
        if (text == null || text.isEmpty()) {
            throw fail("请输入投诉内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("orderNo", r.p("orderNo"));
        row.addProperty("companyId", u.companyId);
        row.addProperty("directionType", intParam(r, "directionType", 2));
        row.addProperty("serviceType", type);
        row.addProperty("description", text);
        row.addProperty("created", State.now());
        state.table("complaints").add(row);
        o.addProperty("isComplaint", 1);
        return ok(null);
    }

    /** The company's orders in the given states that carry a rating or a complaint, either way. */
    private Object ratedOrders(FreightServer.Req r) {
        State.User u = auth(r);
        if (!String.valueOf(u.companyId).equals(r.p("companyId"))) {
            throw fail("无权操作该企业");
        }
        List<String> states = java.util.Arrays.asList(String.valueOf(r.p("states")).split(","));
        List<JsonObject> rows = state.table("orders").where(o -> State.link(o, "companyId") == u.companyId
                && states.contains(o.get("state").getAsString())
                && (hasRows("evaluations", o) || hasRows("complaints", o)));
        rows.sort((a, b) -> b.get("created").getAsString().compareTo(a.get("created").getAsString()));
        JsonObject data = new JsonObject();
        data.add("records", page(rows, intParam(r, "page", 1), intParam(r, "limit", 10)));
        data.addProperty("total", rows.size());
        return ok(data);
    }

    private boolean hasRows(String table, JsonObject order) {
        String orderNo = order.get("orderNo").getAsString();
        long companyId = State.link(order, "companyId");
        return !state.table(table).where(t -> State.link(t, "companyId") == companyId
                && t.get("orderNo").getAsString().equals(orderNo)).isEmpty();
    }

    /** The ratings (or complaints) on one of the company's orders, both ways, with the order's figures. */
    private Object ratings(FreightServer.Req r, String table) {
        State.User u = auth(r);
        JsonObject o = order(u, r.p("orderNo"));
        JsonArray out = new JsonArray();
        for (int direction = 1; direction <= 2; direction++) {
            for (JsonObject row : rated(table, u.companyId, r.p("orderNo"), direction)) {
                JsonObject detail = row.deepCopy();
                for (String field : new String[] {"driverName", "driverPhone", "loadingNumber", "unloadingNumber", "loadingTime", "signTime"}) {
                    if (o.has(field)) {
                        detail.add(field, o.get(field));
                    }
                }
                out.add(detail);
            }
        }
        return ok(out);
    }

    private Object invoices(FreightServer.Req r) {
        long companyId = ownCompany(r).id;
        List<JsonObject> rows = state.table("invoices").where(t -> State.link(t, "companyId") == companyId);
        JsonObject data = new JsonObject();
        data.add("records", page(rows, intParam(r, "page", 1), intParam(r, "limit", 10)));
        data.addProperty("total", rows.size());
        return ok(data);
    }

    private Object saveInvoice(FreightServer.Req r) {
        long companyId = ownCompany(r).id;
        JsonObject row;
        if (r.p("id") != null) {
            row = state.table("invoices").get(intParam(r, "id", 0));
            if (row == null || State.link(row, "companyId") != companyId) {
                throw fail("开票信息不存在");
            }
        } else {
            row = new JsonObject();
            row.addProperty("companyId", companyId);
        }
        for (String field : new String[] {"title", "taxNo", "address", "phone", "bank", "bankCard"}) {
            String value = r.p(field);
            if (value == null || value.isEmpty()) {
                throw fail("请填写完整的开票信息");
            }
            row.addProperty(field, value);
        }
        state.table("invoices").add(row);
        return ok(null);
    }

    private Object deleteInvoice(FreightServer.Req r) {
        State.User u = auth(r);
        JsonObject row = state.table("invoices").get(intParam(r, "id", 0));
        if (row == null || State.link(row, "companyId") != u.companyId) {
            throw fail("开票信息不存在");
        }
        state.table("invoices").rows.remove(row.get("id").getAsLong());
        return ok(null);
    }

    private Object subAccounts(FreightServer.Req r) {
        long companyId = ownCompany(r).id;
        int role = intParam(r, "role", 0);
        JsonArray out = new JsonArray();
        for (State.User u : state.users.values()) {
            if (u.companyId == companyId && u.role == role) {
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("companyId", u.companyId);
                o.addProperty("role", u.role);
                o.addProperty("title", u.title);
                o.addProperty("auName", u.auName);
                o.addProperty("phone", u.phone);
                o.addProperty("uaccount", u.phone);
                o.addProperty("tenantId", u.tenantId);
                out.add(o);
            }
        }
        return ok(out);
    }

    private Object addSubAccount(FreightServer.Req r) {
        State.Company c = ownCompany(r);
        if (auth(r).role >= 300) {
            throw fail("子账号不能进行此项操作");
        }
        int role = intParam(r, "role", 0);
        if (role < 303 || role > 305) {
            throw fail("子账户角色有误");
        }
        String phone = FreightServer.phone(r.p("phone"));
        if (state.userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        String password = r.p("uPassword");
        String name = r.p("auName");
        if (password == null || password.length() < 8 || name == null || name.isEmpty()) {
            throw fail("请填写子账户姓名和密码");
        }
        state.subAccount(c, phone, password, name, role);
        return ok(null);
    }

    private Object deleteSubAccount(FreightServer.Req r) {
        State.User u = auth(r);
        State.User sub = FreightServer.byId(state.users, r.p("id"));
        if (u.role >= 300) {
            throw fail("子账号不能进行此项操作");
        }
        if (sub == null || sub.companyId != u.companyId || sub.role < 300) {
            throw fail("子账号不存在");
        }
        state.users.remove(sub.id);
        state.sessions.values().removeIf(id -> id == sub.id);
        return ok(null);
    }

    /** The company's addresses of one side (factoryType), 10 a page. */
    private Object addresses(FreightServer.Req r) {
        long companyId = ownCompany(r).id;
        String side = r.p("factoryType");
        List<JsonObject> rows = state.table("addresses").where(a -> State.link(a, "companyId") == companyId
                && a.get("factoryType").getAsString().equals(side) && a.get("state").getAsInt() == 1);
        JsonObject data = new JsonObject();
        data.add("records", page(rows, intParam(r, "page", 1), 10));
        data.addProperty("total", rows.size());
        return ok(data);
    }

    /** The company's address of that id, which a sub-account may not change. */
    private JsonObject ownAddress(FreightServer.Req r) {
        State.User u = auth(r);
        if (u.role >= 300) {
            throw fail("子账号不能进行此项操作");
        }
        JsonObject row = state.table("addresses").get(intParam(r, "id", 0));
        if (row == null || State.link(row, "companyId") != u.companyId) {
            throw fail("地址不存在");
        }
        return row;
    }

    private Object deleteAddress(FreightServer.Req r) {
        state.table("addresses").rows.remove(ownAddress(r).get("id").getAsLong());
        return ok(null);
    }

    /** Adds an address, or edits the one of the given id; the accountant may do neither. */
    private Object saveAddress(FreightServer.Req r) {
        long companyId = ownCompany(r).id;
        if (auth(r).title == 305) {
            throw fail("财务人员不能进行此项操作");
        }
        JsonObject row = r.p("id") != null ? ownAddress(r) : new JsonObject();
        int side = intParam(r, "factoryType", 0);
        if (side != 1 && side != 2) {
            throw fail("地址类型有误");
        }
        String name = r.p("auName");
        if (name == null || name.isEmpty()) {
            throw fail("请输入姓名");
        }
        FreightServer.phone(r.p("phone"));
        for (String field : new String[] {"province", "city", "country", "detailedAddress"}) {
            if (r.p(field) == null || r.p(field).isEmpty()) {
                throw fail("请填写完整的地址");
            }
        }
        for (String field : new String[] {"auName", "phone", "province", "city", "country", "areaCode", "detailedAddress", "longitude", "latitude"}) {
            if (r.p(field) != null) {
                row.addProperty(field, r.p(field));
            }
        }
        row.addProperty("companyId", companyId);
        row.addProperty("factoryType", side);
        row.addProperty("typeSign", intParam(r, "typeSign", 5));
        row.addProperty("sourceType", intParam(r, "sourceType", 1));
        row.addProperty("radius", intParam(r, "radius", 0));
        row.addProperty("state", 1);
        row.addProperty("provinceAndCity", r.p("province") + r.p("city"));
        row.addProperty("completeAddress", r.p("province") + r.p("city") + r.p("country") + r.p("detailedAddress"));
        row.addProperty("modified", State.now());
        if (!row.has("created")) {
            row.addProperty("created", State.now());
        }
        state.table("addresses").add(row);
        return ok(null);
    }

    /** The platform's regions under the parent code ("0": the provinces), in their order. */
    private Object regions(FreightServer.Req r, String parent) {
        auth(r);
        List<JsonObject> rows = state.table("regions").where(t -> t.get("parentCode").getAsString().equals(parent));
        rows.sort((a, b) -> a.get("orderCode").getAsInt() - b.get("orderCode").getAsInt());
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return ok(out);
    }
}
