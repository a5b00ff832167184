/* Part of the stand-in for the freight app's backend (see FreightServer): the fleet endpoints (vehicles, drivers, assigning them to listings) and the open-bill pre-orders. */
package com.talvelio.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The company's vehicles and drivers (tables vehicles and drivers: LybVehicle / LybDriver fields
 * plus companyId; a vehicle's driverId is its bound driver; a vehicle without companyId is one a
 * driver registered on the platform, which a company can add by its plate), assigning a listing's
 * trip to a bound driver (an orders row, state 2 = to load), and the open-bill pre-orders that
 * drivers make (table preOrders: LybOrder fields, claimedBy = the company that claimed it) with
 * their tracks (table tracks: LybLocation fields plus preOrderNo). Photo recognition of licences is
 * not offered here: it recognises nothing. The older screens (VehicleListActivity,
 * AddVehicleActivity) name the owner by phone and answer under "object"; their add form puts the
 * driver's card in PayApi's table driverBanks.
 */
final class FleetApi extends Api {

    /** checkPreOrder's answers when the pre-order was claimed already / does not exist. */
    private static final int CLAIMED = 8088;
    private static final int NOT_FOUND = 8003;

    FleetApi(FreightServer server) {
        super(server);
    }

    @Override
    void routes() {
        on("GET", "/web/v1/vehicle/owner/ownerVehicles/([^/]+)", this::vehicleList);
        on("POST", "/web/v1/vehicle/owner/del", this::deleteVehicles);
        on("POST", "/web/v1/vehicle/owner/check", this::checkVehicle);
        // the platform's settings (table platformConfig, one row): the custom plate prefixes
        on("GET", "/web/v1/zx/config/sys", r -> {
            auth(r);
            return ok(state.table("platformConfig").rows.values().iterator().next());
        });
        on("POST", "/web/v1/vehicle/owner/addOrUpdate", this::saveVehicle);
        on("GET", "/web/v1/vehicle/owner/driver-list/([^/]+)", this::driverList);
        on("POST", "/web/v1/vehicle/owner/vehicle-driver/addOrUpdate", this::bindDriver);
        on("POST", "/web/v1/zx/user/ownerAddOrUpdateDriver", this::saveDriver);
        on("GET", "/web/v1/files/pic-msg", r -> {
            auth(r);
            throw fail("未识别到证件信息");
        });
        on("POST", "/web/v1/orders/match/order/([^/]+)", this::assign);
        on("POST", "/web/v1/zx/user/b/order/driver", this::bindOrder);
        on("GET", "/web/v1/orders/checkPreOrder", this::checkPreOrder);
        on("POST", "/web/v1/orders/preOrderAdd", this::claimPreOrder);
        on("GET", "/web/v1/pre/orders/getIndividualCarOrdeerPlayback/([^/]+)", this::track);
        // the older fleet list (VehicleListActivity): the owner named by phone, answers in "object"
        on("POST", "/service/getCooperatorsVehicles", this::olderVehicleList);
        on("POST", "/service/delCooperatorsVehicle", this::olderDeleteVehicles);
        on("POST", "/service/dispatchVehicle", this::messageDrivers);
        on("POST", "/api/v2/orders/order/owner(?:/[^/]*/([^/]+))?", this::olderAssign);
        // the older add-vehicle form (AddVehicleActivity)
        on("POST", "/service/addVehicleValidateNew", this::olderCheckVehicle);
        on("POST", "/web/v1/vehicle/cooperator/add", this::olderAddVehicle);
        on("POST", "/user/driver/update", this::olderUpdateDriver);
    }

    // ------------------------------------------------------------------ vehicles

    /** The company's vehicles with their drivers, newest first, searched by plate or driver. */
    private Object vehicleList(FreightServer.Req r) {
        long company = auth(r).companyId;
        String key = r.p("vehicle") == null ? "" : r.p("vehicle").toUpperCase();
        List<JsonObject> rows = state.table("vehicles").where(v -> mine(v, company));
        rows.removeIf(v -> !key.isEmpty() && !str(v, "number").toUpperCase().contains(key)
                && !driverMatches(driverOf(v), key));
        rows.sort(Comparator.comparingLong((JsonObject v) -> v.get("id").getAsLong()).reversed());
        JsonArray records = new JsonArray();
        for (JsonElement v : page(rows, intParam(r, "page", 1), intParam(r, "limit", 20))) {
            JsonObject o = new JsonObject();
            o.add("vehicle", v);
            o.add("driver", driverOf(v.getAsJsonObject()));
            records.add(o);
        }
        return ok(records(records, rows.size()));
    }

    private Object deleteVehicles(FreightServer.Req r) {
        long company = auth(r).companyId;
        String ids = r.p("ids") == null ? "" : r.p("ids");
        int removed = 0;
        for (String id : ids.split(",")) {
            JsonObject v = FreightServer.byId(state.table("vehicles").rows, id.trim());
            if (v != null && mine(v, company)) {
                state.table("vehicles").rows.remove(v.get("id").getAsLong());
                removed++;
            }
        }
        if (removed == 0) {
            throw fail("车辆不存在");
        }
        return ok(null);
    }

    /** A plate the company has not added yet: the platform's vehicle of that plate, to fill the form. */
    private Object checkVehicle(FreightServer.Req r) {
        long company = auth(r).companyId;
        String number = plate(r.p("number"));
        if (vehicleByPlate(number, company) != null) {
            throw fail("该车辆已添加，请勿重复添加");
        }
        JsonObject platform = vehicleByPlate(number, 0);
        if (platform == null) {
            throw fail("未查询到该车辆，请上传证件并填写车辆信息");
        }
        return ok(platform);
    }

    /**
     * Adds a vehicle to the fleet (a new one, or the platform's one of the id sent), or updates one;
     * with a phone, the company's driver of that phone becomes its driver.
     */
    private Object saveVehicle(FreightServer.Req r) {
        long company = auth(r).companyId;
        JsonObject v;
        if (r.p("id") != null) {
            v = FreightServer.byId(state.table("vehicles").rows, r.p("id"));
            if (v == null || !(mine(v, company) || !v.has("companyId"))) {
                throw fail("车辆不存在");
            }
        } else {
            String number = plate(r.p("number"));
            if (vehicleByPlate(number, company) != null || vehicleByPlate(number, 0) != null) {
                throw fail("该车牌号已被添加，请先验证车辆");
            }
            v = new JsonObject();
        }
        for (String photo : new String[] {"licensePic", "drivingLicenseBackPic", "roadTransportCertificatePic", "businessPic"}) {
            String name = r.p(photo);
            if ((photo.equals("licensePic") && !v.has(photo) || name != null && !name.isEmpty()) && state.findFile(name) == null) {
                throw fail("请上传行驶证照片");
            }
        }
        JsonObject driver = null;
        if (r.p("phone") != null && !r.p("phone").isEmpty()) {
            List<JsonObject> found = state.table("drivers").where(d -> mine(d, company) && r.p("phone").equals(str(d, "phone")));
            if (found.isEmpty()) {
                throw fail("该手机号的司机不存在，请先添加司机");
            }
            driver = found.get(0);
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("phone") && !e.getValue().trim().isEmpty()) {
                v.addProperty(e.getKey(), e.getValue().trim());
            }
        }
        v.addProperty("energyType", intParam(r, "energyType", 1));
        v.addProperty("companyId", company);
        state.table("vehicles").add(v);
        if (driver != null) {
            JsonObject d = driver;
            state.table("vehicles").where(o -> o.has("driverId") && State.link(o, "driverId") == d.get("id").getAsLong())
                    .forEach(o -> o.remove("driverId"));
            v.addProperty("driverId", d.get("id").getAsLong());
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ drivers

    /** The company's drivers, searched by name or phone, 20 a page. */
    private Object driverList(FreightServer.Req r) {
        long company = auth(r).companyId;
        String key = r.p("name") == null ? "" : r.p("name");
        List<JsonObject> rows = state.table("drivers").where(d -> mine(d, company) && driverMatches(d, key));
        return ok(records(page(rows, intParam(r, "page", 1), 20), rows.size()));
    }

    /** Binds the driver to the vehicle (type 1) or changes the vehicle's driver (type 2). */
    private Object bindDriver(FreightServer.Req r) {
        long company = auth(r).companyId;
        JsonObject v = FreightServer.byId(state.table("vehicles").rows, r.p("vehicleId"));
        JsonObject d = FreightServer.byId(state.table("drivers").rows, r.p("userId"));
        if (v == null || !mine(v, company)) {
            throw fail("车辆不存在");
        }
        if (d == null || !mine(d, company)) {
            throw fail("司机不存在");
        }
        if (intOf(d, "state") != 3) {
            throw fail("司机状态异常，无法绑定");
        }
        if (intOf(d, "workingState") == 1) {
            throw fail("司机正在工作中,不能进行操作");
        }
        for (JsonObject other : state.table("vehicles").where(o -> o.has("driverId")
                && State.link(o, "driverId") == d.get("id").getAsLong())) {
            other.remove("driverId");
        }
        v.addProperty("driverId", d.get("id").getAsLong());
        d.addProperty("vehicleId", v.get("id").getAsLong());
        d.addProperty("vehicle", str(v, "number"));
        return ok(null);
    }

    /** A new driver of the company (or, with an id, one of its drivers updated) from the add-driver forms. */
    private Object saveDriver(FreightServer.Req r) {
        long company = auth(r).companyId;
        String phone = FreightServer.phone(r.p("phone"));
        JsonObject d = r.p("id") == null ? new JsonObject() : FreightServer.byId(state.table("drivers").rows, r.p("id"));
        if (d == null || d.has("companyId") && !mine(d, company)) {
            throw fail("司机不存在");
        }
        if (r.p("auName") == null || r.p("auName").isEmpty()) {
            throw fail("请输入司机姓名");
        }
        if (r.p("idCard") != null && !r.p("idCard").matches("\\d{17}[\\dXx]")) {
            throw fail("请输入正确的身份证号");
        }
        for (String photo : new String[] {"cardPic", "cardBackPic", "licensePic", "licenseBackPic", "tradeLicense"}) {
            String name = r.p(photo);
            boolean required = photo.equals("licensePic") && !d.has(photo);
            if ((required || name != null && !name.isEmpty()) && state.findFile(name) == null) {
                throw fail("请上传驾驶证照片");
            }
        }
        if (!state.table("drivers").where(o -> mine(o, company) && phone.equals(str(o, "phone")) && o != d).isEmpty()) {
            throw fail("该手机号的司机已添加");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().trim().isEmpty()) {
                d.addProperty(e.getKey(), e.getValue().trim());
            }
        }
        if (!d.has("companyId")) {
            d.addProperty("state", 3);
            d.addProperty("workingState", 0);
            d.addProperty("role", 1);
            d.addProperty("created", State.now());
            d.addProperty("companyId", company);
        }
        d.addProperty("modified", State.now());
        return ok(state.table("drivers").add(d));
    }

    // ------------------------------------------------------------------ assigning ("配单")

    /** A trip of the listing (goodsNo) for the driver of the path, who must drive a vehicle of the fleet. */
    private Object assign(FreightServer.Req r) {
        JsonObject order = assign(r, r.g(1), auth(r).companyId);
        JsonObject reply = FreightServer.reply(0, "配单成功，订单号：" + str(order, "orderNo"));
        reply.add("data", order);
        return reply;
    }

    private JsonObject assign(FreightServer.Req r, String driverId, long company) {
        String goodsNo = r.p("goodsNo");
        List<JsonObject> found = state.table("goods").where(g -> mine(g, company) && str(g, "goodNo").equals(goodsNo));
        if (found.isEmpty()) {
            throw fail("货单不存在");
        }
        JsonObject goods = found.get(0);
        if (intOf(goods, "state") == 5) {
            throw fail("货单已取消,不能配单");
        }
        if (intOf(goods, "remainderNumbers") <= 0) {
            throw fail("剩余车辆数为0,不能配单");
        }
        JsonObject driver = boundDriver(driverId, company);
        JsonObject vehicle = vehicleOfDriver(driver);
        JsonObject order = new JsonObject();
        order.addProperty("goodsNo", goodsNo);
        order.addProperty("goodsId", goods.get("id").getAsLong());
        order.addProperty("companyId", company);
        order.addProperty("state", 2);
        order.addProperty("stateStr", "待装货");
        order.addProperty("goodsType", intOf(goods, "goodsType"));
        order.addProperty("goodsUnit", intOf(goods, "goodsUnit"));
        order.addProperty("fromAddress", str(goods, "sendAddress"));
        order.addProperty("targetAddress", str(goods, "receiveAddress"));
        if (goods.has("price")) {
            order.add("price", goods.get("price"));
        }
        order.addProperty("type", intParam(r, "type", 3));
        order.addProperty("orderExtType", intParam(r, "orderExtType", 3));
        order.addProperty("created", State.now());
        setDriver(order, driver, vehicle);
        state.table("orders").add(order);
        order.addProperty("orderNo", "D" + order.get("id").getAsLong());
        goods.addProperty("remainderNumbers", intOf(goods, "remainderNumbers") - 1);
        return order;
    }

    /** Gives the company's order (orderId) to the driver (userId), who must drive a vehicle of the fleet. */
    private Object bindOrder(FreightServer.Req r) {
        long company = auth(r).companyId;
        JsonObject order = FreightServer.byId(state.table("orders").rows, r.p("orderId"));
        if (order == null || !mine(order, company)) {
            throw fail("订单不存在");
        }
        if (intOf(order, "state") == 11 || intOf(order, "state") == PayApi.COMPLETE) {
            throw fail("订单已结束，不能绑定司机");
        }
        JsonObject driver = boundDriver(r.p("userId"), company);
        setDriver(order, driver, vehicleOfDriver(driver));
        return ok(null);
    }

    private JsonObject boundDriver(String id, long company) {
        JsonObject driver = FreightServer.byId(state.table("drivers").rows, id);
        if (driver == null || !mine(driver, company)) {
            throw fail("司机不存在");
        }
        if (vehicleOfDriver(driver) == null) {
            throw fail("该司机未绑定车辆");
        }
        return driver;
    }

    private static void setDriver(JsonObject order, JsonObject driver, JsonObject vehicle) {
        order.addProperty("driverId", driver.get("id").getAsLong());
        order.addProperty("userId", driver.get("id").getAsLong());
        order.addProperty("driverName", str(driver, "auName"));
        order.addProperty("driverPhone", str(driver, "phone"));
        order.addProperty("vehicleId", vehicle.get("id").getAsLong());
        order.addProperty("vehicle", str(vehicle, "number"));
    }

    // ------------------------------------------------------------------ open-bill pre-orders

    /** A driver's pre-order by its number: 8003 when there is none, 8088 when it was claimed. */
    private Object checkPreOrder(FreightServer.Req r) {
        auth(r);
        JsonObject pre = preOrder(r.p("preOrderNo"));
        if (pre == null) {
            throw new FreightServer.Fail(NOT_FOUND, "查无此订单");
        }
        if (pre.has("claimedBy")) {
            throw new FreightServer.Fail(CLAIMED, "该订单已被认领");
        }
        return ok(pre);
    }

    /** Claims the pre-order for the company's open-bill listing at the freight price: an order to pay. */
    private Object claimPreOrder(FreightServer.Req r) {
        long company = auth(r).companyId;
        JsonObject pre = preOrder(r.p("preOrderNo"));
        if (pre == null) {
            throw new FreightServer.Fail(NOT_FOUND, "查无此订单");
        }
        if (pre.has("claimedBy")) {
            throw new FreightServer.Fail(CLAIMED, "该订单已被认领");
        }
        JsonObject goods = FreightServer.byId(state.table("goods").rows, r.p("goodsId"));
        if (goods == null || !mine(goods, company)) {
            throw fail("货单不存在");
        }
        double price;
        try {
            price = Double.parseDouble(r.p("price"));
        } catch (RuntimeException e) {
            throw fail("请输入运价");
        }
        if (price <= 0) {
            throw fail("请输入运价");
        }
        JsonObject order = pre.deepCopy();
        order.remove("id");
        order.addProperty("orderNo", "K" + str(pre, "preOrderNo"));
        order.addProperty("goodsNo", str(goods, "goodNo"));
        order.addProperty("goodsId", goods.get("id").getAsLong());
        order.addProperty("goodsType", intOf(goods, "goodsType"));
        order.addProperty("companyId", company);
        order.addProperty("price", price);
        order.addProperty("source", intParam(r, "source", 11));
        order.addProperty("state", PayApi.PAY);
        order.addProperty("stateStr", "待支付");
        order.addProperty("created", State.now());
        state.table("orders").add(order);
        pre.addProperty("claimedBy", company);
        JsonObject all = new JsonObject();
        all.add("order", order);
        all.add("goods", goods);
        return ok(all);
    }

    /** The truck's track of a pre-order, oldest point first. */
    private Object track(FreightServer.Req r) {
        auth(r);
        String no = r.g(1);
        if (preOrder(no) == null) {
            throw new FreightServer.Fail(NOT_FOUND, "查无此订单");
        }
        List<JsonObject> points = state.table("tracks").where(t -> no.equals(str(t, "preOrderNo")));
        points.sort(Comparator.comparing((JsonObject t) -> str(t, "created")));
        JsonArray out = new JsonArray();
        points.forEach(out::add);
        return ok(out);
    }

    private JsonObject preOrder(String no) {
        List<JsonObject> found = state.table("preOrders").where(p -> str(p, "preOrderNo").equals(no));
        return found.isEmpty() ? null : found.get(0);
    }


    // ------------------------------------------------------------------ the older fleet list

    /** The owner's vehicles in the older list's shape (Vehicle: driver fields inline), 20 a page. */
    private Object olderVehicleList(FreightServer.Req r) {
        long company = owner(r).companyId;
        String key = r.p("name") == null ? "" : r.p("name").toUpperCase();
        List<JsonObject> rows = state.table("vehicles").where(v -> mine(v, company)
                && (str(v, "number").toUpperCase().contains(key) || driverMatches(driverOf(v), key)));
        JsonArray vehicles = new JsonArray();
        for (JsonElement e : page(rows, intParam(r, "page", 1), 20)) {
            JsonObject v = e.getAsJsonObject();
            JsonObject d = driverOf(v);
            JsonObject o = new JsonObject();
            o.addProperty("id", v.get("id").getAsString());
            o.addProperty("number", str(v, "number"));
            o.addProperty("type", str(v, "type"));
            o.addProperty("licensePic", str(v, "licensePic"));
            if (d != null) {
                o.addProperty("driverId", d.get("id").getAsLong());
                o.addProperty("userId", d.get("id").getAsLong());
                o.addProperty("driverName", str(d, "auName"));
                o.addProperty("driverPhone", str(d, "phone"));
                o.addProperty("idCard", str(d, "idCard"));
                o.addProperty("verifyState", intOf(d, "state"));
                o.addProperty("workingState", intOf(d, "workingState"));
                o.addProperty("haveGoingOrder", intOf(d, "workingState") == 1 ? 1 : 0);
            }
            vehicles.add(o);
        }
        JsonObject object = new JsonObject();
        object.add("vehicles", vehicles);
        return older(object);
    }

    private Object olderDeleteVehicles(FreightServer.Req r) {
        long company = owner(r).companyId;
        int removed = 0;
        for (String id : (r.p("vehicleIds") == null ? "" : r.p("vehicleIds")).split(",")) {
            JsonObject v = FreightServer.byId(state.table("vehicles").rows, id.trim());
            if (v != null && mine(v, company)) {
                state.table("vehicles").rows.remove(v.get("id").getAsLong());
                removed++;
            }
        }
        if (removed == 0) {
            throw fail("请选择车辆");
        }
        return older(null);
    }

    /** A message to the drivers of the phones: "sent" as SMS (printed) and kept in table driverMessages. */
    private Object messageDrivers(FreightServer.Req r) {
        State.User u = owner(r);
        String message = r.p("message");
        if (message == null || message.isEmpty()) {
            throw fail("请输入您要编辑的内容");
        }
        String phones = r.p("phones") == null ? "" : r.p("phones");
        int sent = 0;
        for (String phone : phones.split(",")) {
            if (phone.trim().matches("1\\d{10}")) {
                JsonObject m = new JsonObject();
                m.addProperty("companyId", u.companyId);
                m.addProperty("phone", phone.trim());
                m.addProperty("message", message);
                m.addProperty("created", State.now());
                state.table("driverMessages").add(m);
                System.out.println("[FreightServer] SMS to " + phone.trim() + ": " + message);
                sent++;
            }
        }
        if (sent == 0) {
            throw fail("所选车辆没有可发送的司机");
        }
        return older(null);
    }

    /** The older 配单: a trip of the listing for each driver phone; the answer lists successes and failures. */
    private Object olderAssign(FreightServer.Req r) {
        // AnomalyOrderActivity sends the owner's phone in the path (goodsNo/phone), not as phone
        State.User u = r.p("phone") == null && r.g(1) != null ? state.userByPhone(r.g(1)) : owner(r);
        long company = u == null ? -1 : u.companyId;
        JsonArray succeed = new JsonArray();
        JsonArray failed = new JsonArray();
        for (String phone : (r.p("phones") == null ? "" : r.p("phones")).split(",")) {
            List<JsonObject> drivers = state.table("drivers").where(d -> mine(d, company) && phone.trim().equals(str(d, "phone")));
            try {
                if (drivers.isEmpty()) {
                    throw fail("司机不存在");
                }
                assign(r, drivers.get(0).get("id").getAsString(), company);
                succeed.add(phone.trim() + " 配单成功");
            } catch (FreightServer.Fail f) {
                failed.add(phone.trim() + " " + f.getMessage());
            }
        }
        JsonObject object = new JsonObject();
        object.add("succeed", succeed);
        object.add("failed", failed);
        return older(object);
    }

    /** A plate for the older form: refused when in the owner's fleet; the platform's vehicle, or {} when unknown. */
    private Object olderCheckVehicle(FreightServer.Req r) {
        State.User u = state.userByPhone(r.p("ownerPhone"));
        if (u == null) {
            throw fail("用户不存在");
        }
        String number = plate(r.p("number"));
        if (vehicleByPlate(number, u.companyId) != null) {
            throw fail("该车辆已添加，请勿重复添加");
        }
        JsonObject platform = vehicleByPlate(number, 0);
        return older(platform == null ? null : platform.deepCopy());
    }

    /**
     * A driver not on the platform yet, with the vehicle he drives (and his bank card, when one is
     * sent), added to the fleet to be reviewed (driver state 1). Refusals come inside data, as
     * {code, msg}.
     */
    private Object olderAddVehicle(FreightServer.Req r) {
        long company = auth(r).companyId;
        JsonObject result;
        try {
            String number = plate(r.p("vehicle"));
            String phone = FreightServer.phone(r.p("phone"));
            if (vehicleByPlate(number, company) != null || vehicleByPlate(number, 0) != null) {
                throw fail("该车牌号已被添加");
            }
            if (!state.table("drivers").where(d -> mine(d, company) && phone.equals(str(d, "phone"))).isEmpty()) {
                throw fail("该手机号的司机已添加");
            }
            if (!text(r, "idCard").matches("\\d{17}[\\dXx]")) {
                throw fail("请输入正确的身份证号");
            }
            for (String photo : new String[] {"xinshiPic", "licensePic", "cardPic", "tradePic"}) {
                boolean required = photo.equals("xinshiPic") || photo.equals("licensePic");
                if ((required || !text(r, photo).isEmpty()) && state.findFile(text(r, photo)) == null) {
                    throw fail("请上传证件照片");
                }
            }
            String card = text(r, "bankCardNo");
            if (!card.isEmpty() && PayApi.bankName(card) == null) {
                throw fail("无法识别该银行卡，请核对卡号");
            }
            JsonObject v = new JsonObject();
            v.addProperty("number", number);
            v.addProperty("licensePic", text(r, "xinshiPic"));
            v.addProperty("energyType", 1);
            v.addProperty("companyId", company);
            state.table("vehicles").add(v);
            JsonObject d = new JsonObject();
            d.addProperty("auName", text(r, "auName"));
            d.addProperty("phone", phone);
            d.addProperty("idCard", text(r, "idCard"));
            d.addProperty("licensePic", text(r, "licensePic"));
            d.addProperty("cardPic", text(r, "cardPic"));
            d.addProperty("tradeLicense", text(r, "tradePic"));
            d.addProperty("state", 1);
            d.addProperty("workingState", 0);
            d.addProperty("role", 1);
            d.addProperty("created", State.now());
            d.addProperty("companyId", company);
            d.addProperty("vehicleId", v.get("id").getAsLong());
            d.addProperty("vehicle", number);
            state.table("drivers").add(d);
            v.addProperty("driverId", d.get("id").getAsLong());
            olderBank(card, text(r, "bankIdCard"), text(r, "bankUserName"), d);
            result = FreightServer.reply(0, "添加成功");
        } catch (FreightServer.Fail f) {
            result = FreightServer.reply(f.code, f.getMessage());
        }
        return ok(result);
    }

    /** The older form's edit: the driver of the owner's vehicle (by plate) gets the form's fields and goes back to review. */
    private Object olderUpdateDriver(FreightServer.Req r) {
        State.User u = state.userByPhone(r.p("operatePhone"));
        long company = u == null ? -1 : u.companyId;
        JsonObject v = vehicleByPlate(plate(r.p("number")), company);
        if (v == null) {
            throw fail("车辆不存在");
        }
        String phone = FreightServer.phone(r.p("phone"));
        JsonObject d = driverOf(v);
        if (!state.table("drivers").where(o -> mine(o, company) && phone.equals(str(o, "phone")) && o != d).isEmpty()) {
            throw fail("该手机号的司机已添加");
        }
        if (!text(r, "idCard").matches("\\d{17}[\\dXx]")) {
            throw fail("请输入正确的身份证号");
        }
        for (String photo : new String[] {"licensePic", "vehicleLicense", "cardPic", "businessPic"}) {
            if (!text(r, photo).isEmpty() && state.findFile(text(r, photo)) == null) {
                throw fail("请上传证件照片");
            }
        }
        JsonObject driver = d == null ? new JsonObject() : d;
        driver.addProperty("auName", text(r, "name"));
        driver.addProperty("phone", phone);
        driver.addProperty("idCard", text(r, "idCard"));
        for (String[] photo : new String[][] {{"licensePic", "licensePic"}, {"cardPic", "cardPic"}}) {
            if (!text(r, photo[0]).isEmpty()) {
                driver.addProperty(photo[1], text(r, photo[0]));
            }
        }
        for (String[] photo : new String[][] {{"vehicleLicense", "licensePic"}, {"businessPic", "businessPic"}}) {
            if (!text(r, photo[0]).isEmpty()) {
                v.addProperty(photo[1], text(r, photo[0]));
            }
        }
        driver.addProperty("state", 1);
        driver.addProperty("modified", State.now());
        if (d == null) {
            driver.addProperty("workingState", 0);
            driver.addProperty("role", 1);
            driver.addProperty("created", State.now());
            driver.addProperty("companyId", company);
            driver.addProperty("vehicleId", v.get("id").getAsLong());
            driver.addProperty("vehicle", str(v, "number"));
            state.table("drivers").add(driver);
            v.addProperty("driverId", driver.get("id").getAsLong());
        }
        // the card entered with the change (bankName is its holder's name)
        olderBank(text(r, "bankCard"), text(r, "bankIdCard"), text(r, "bankName"), driver);
        return older(null);
    }

    /** A driver's card from the older forms, kept when a card number was entered. */
    private void olderBank(String card, String idCard, String holder, JsonObject driver) {
        if (!card.isEmpty()) {
            JsonObject bank = new JsonObject();
            bank.addProperty("bank", PayApi.bankName(card));
            bank.addProperty("bankCard", card);
            bank.addProperty("bankIdCard", idCard);
            bank.addProperty("bankUserName", holder);
            bank.addProperty("bankType", "储蓄卡");
            bank.addProperty("userId", driver.get("id").getAsLong());
            state.table("driverBanks").add(bank);
        }
    }

    /** The account of the owner phone the older screens send instead of a session. */
    private State.User owner(FreightServer.Req r) {
        State.User u = state.userByPhone(r.p("phone"));
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    /** The older screens' answer: code, msg and the result under "object". */
    private static JsonObject older(JsonObject object) {
        JsonObject o = FreightServer.reply(0, "成功");
        o.add("object", object == null ? new JsonObject() : object);
        return o;
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject driverOf(JsonObject vehicle) {
        return vehicle.has("driverId") ? state.table("drivers").get(State.link(vehicle, "driverId")) : null;
    }

    private JsonObject vehicleOfDriver(JsonObject driver) {
        List<JsonObject> found = state.table("vehicles").where(v -> v.has("driverId")
                && State.link(v, "driverId") == driver.get("id").getAsLong());
        return found.isEmpty() ? null : found.get(0);
    }

    /** The company's vehicle of that plate (company 0: the platform's, in no fleet), or null. */
    private JsonObject vehicleByPlate(String number, long company) {
        List<JsonObject> found = state.table("vehicles").where(v -> number.equalsIgnoreCase(str(v, "number"))
                && (company == 0 ? !v.has("companyId") : mine(v, company)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The parameter, or "" when it was not sent. */
    private static String text(FreightServer.Req r, String name) {
        return r.p(name) == null ? "" : r.p(name);
    }

    private static String plate(String number) {
        if (number == null || !number.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            throw fail("请输入正确的车牌号");
        }
        return number;
    }

    private static boolean driverMatches(JsonObject driver, String key) {
        return key.isEmpty() || driver != null && (str(driver, "auName").contains(key) || str(driver, "phone").contains(key));
    }

    private static boolean mine(JsonObject row, long company) {
        return row.has("companyId") && State.link(row, "companyId") == company;
    }

    /** A page of rows as the app's paged beans read it: records and total. */
    private static JsonObject records(JsonArray rows, int total) {
        JsonObject o = new JsonObject();
        o.add("records", rows);
        o.addProperty("total", total);
        return o;
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static int intOf(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }
}
