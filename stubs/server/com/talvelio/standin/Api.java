/* Part of the stand-in for the freight app's backend (see FreightServer): base of one group of endpoints. */
package com.talvelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * One group of the stand-in's endpoints (the home screen, goods, orders, payments...): a class of
 * its own that registers its routes with {@link #on} and answers them from the server's
 * {@link State}, through the helpers here. Handlers run locked on the state.
 */
abstract class Api {

    final FreightServer server;
    final State state;

    Api(FreightServer server) {
        this.server = server;
        this.state = server.state;
    }

    /** Registers this group's endpoints. */
    abstract void routes();

    void on(String method, String path, FreightServer.Handler handler) {
        server.on(method, path, handler);
    }

    /** The logged-in account the request's token header belongs to; refused (504) otherwise. */
    State.User auth(FreightServer.Req r) {
        return server.auth(r);
    }

    /** The company of the logged-in account. */
    State.Company company(FreightServer.Req r) {
        return state.companies.get(auth(r).companyId);
    }

    static JsonObject ok(Object data) {
        return FreightServer.ok(data);
    }

    static FreightServer.Fail fail(String msg) {
        return new FreightServer.Fail(1, msg);
    }

    /** The parameter as an int, or the default when it is missing, empty or no number. */
    static int intParam(FreightServer.Req r, String name, int otherwise) {
        try {
            return Integer.parseInt(r.p(name));
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Page number page (from 1) of limit rows, as a JSON array of the rows. */
    static JsonArray page(List<JsonObject> rows, int page, int limit) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * limit);
        for (int i = from; i < Math.min(rows.size(), from + limit); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
