/* Part of the stand-in for the freight app's backend (see FreightServer): the company's invoice titles and sub-accounts. */
package com.talvelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The company's own records: its invoice titles (table invoices, LybTaxBill's fields plus
 * companyId) and its sub-accounts, which are accounts of the company with a role of 303-305 that
 * log in like any other (LybSonAcount's fields).
 */
final class ProfileApi extends Api {

    ProfileApi(FreightServer server) {
        super(server);
    }

    @Override
    void routes() {
        on("GET", "/web/v1/invoice/list", this::invoices);
        on("POST", "/web/v1/invoice/add", this::saveInvoice);
        on("POST", "/web/v1/invoice/delete", this::deleteInvoice);
        on("GET", "/web/v1/sub-account/list", this::subAccounts);
        on("POST", "/web/v1/sub-account/add", this::addSubAccount);
        on("POST", "/web/v1/sub-account/delete", this::deleteSubAccount);
    }

    /** The company of the request's companyId, which must be the logged-in account's own. */
    private State.Company ownCompany(FreightServer.Req r) {
        State.User u = auth(r);
        if (!String.valueOf(u.companyId).equals(r.p("companyId"))) {
            throw fail("无权操作该企业");
        }
        return state.companies.get(u.companyId);
    }

    private Object invoices(FreightServer.Req r) {
        long companyId = ownCompany(r).id;
        List<JsonObject> rows = state.table("invoices").where(t -> t.get("companyId").getAsLong() == companyId);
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
            if (row == null || row.get("companyId").getAsLong() != companyId) {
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
        if (row == null || row.get("companyId").getAsLong() != u.companyId) {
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
}
