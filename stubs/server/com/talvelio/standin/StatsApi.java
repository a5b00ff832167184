/* Part of the stand-in for the freight app's backend (see FreightServer): statistics, the receiver's side, price references, mass SMS, feedback and oil cards. */
package com.talvelio.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics computed from the goods and orders tables, the receiver's side of the goods, freight
 * price references, mass SMS to customers, feedback with photos and the company's oil cards.
 * Tables of its own: feedbacks (what addFeedback sent + companyId, created).
 */
public class StatsApi extends Api {

    StatsApi(FreightServer server) {
        super(server);
    }

    @Override
    void routes() {
        on("POST", "/web/v1/feedback/add", this::addFeedback);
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
}
