/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's zhyf_user module that the
 * generic rules of BackendStandIn.route don't answer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ZhyfUserRoutes {
    private ZhyfUserRoutes() {
    }

    /** Answers a call of this module, or null to leave it to the generic rules. */
    static JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        // The shop side: the search, a zone's goods and the checkout's address and delivery.
        if (lower.equals("usersearchlist")) {
            return search(body);
        }
        if (lower.equals("zonegoodslist")) {
            JsonObject filter = new JsonObject();
            for (String name : new String[]{"name", "CatalogueId", "ItemType", "fixmedins_code", "DrugsClassification"}) {
                filter.addProperty(name, String.valueOf(BackendStandIn.first(body, name)).replace("null", ""));
            }
            List<JsonObject> found = BackendStandIn.matching(records("goods"), filter, name -> true, false);
            found.removeIf(goods -> !"1".equals(BackendStandIn.first(goods, "IsOnSale")));
            return page(found, body);
        }
        if (lower.equals("defaultaddress") && records("shiptoaddress").stream().noneMatch(a -> String.valueOf(BackendStandIn.first(header, "username")).equals(BackendStandIn.first(a, "owner")))) {
            return BackendStandIn.reply(false, true, "成功", null);
        }
        if (lower.equals("userqueryerrandservice") || lower.equals("querydeliverfee")) {
            return delivery(lower, body);
        }
        if (lower.equals("usertargetedlist")) {
            return targeted(body);
        }
        if (lower.equals("storegoodsdetail") || lower.equals("usergoodsdetail")) {
            return goodsDetail(body, String.valueOf(BackendStandIn.first(header, "username")));
        }
        if (lower.equals("goodssearchlist") || lower.equals("goodswtihstorelist")) {
            return drugQuery(lower, body);
        }
        if (lower.equals("addonlineinquiry") || lower.equals("querypresstatus")) {
            return inquiry(lower, body);
        }
        if (lower.equals("addtrack") || lower.equals("tracklist") || lower.equals("deltrack")) {
            return tracks(lower, String.valueOf(BackendStandIn.first(header, "username")), body);
        }
        if (lower.startsWith("loose")) {
            return looseVisit(lower, String.valueOf(BackendStandIn.first(header, "username")), body);
        }
        if (lower.equals("queryorderpay")) {
            // The WeChat insurance payment of an order: nothing is paid here, so an order that
            // exists stays created (unpaid) unless its record says otherwise.
            for (JsonObject order : records("order")) {
                if (order.get("OrderNo").getAsString().equals(BackendStandIn.first(body, "OrderNo"))) {
                    JsonObject data = new JsonObject();
                    data.add("OrderNo", order.get("OrderNo"));
                    data.addProperty("mixPayStatus", order.has("mixPayStatus") ? order.get("mixPayStatus").getAsString() : "MIX_PAY_CREATED");
                    return BackendStandIn.reply(false, true, "成功", data);
                }
            }
            return BackendStandIn.reply(false, false, "订单不存在", null);
        }
        String owner = String.valueOf(BackendStandIn.first(header, "username"));
        if (lower.equals("userordersearchlist")) {
            // The caller's orders, newest first, whose number, store or goods hold the searched
            // name and the scanned code.
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : records("order")) {
                String text = order.toString();
                if (owner.equals(BackendStandIn.first(order, "owner")) && java.util.stream.Stream.of("name", "barCode")
                        .map(f -> String.valueOf(BackendStandIn.first(body, f)).replace("null", "")).allMatch(text::contains)) {
                    found.add(0, order);
                }
            }
            return ZhyfManageRoutes.page(found, body, sm);
        }
        if (lower.equals("addstorecollection") || lower.equals("addgoodscollection")) {
            // A collection keeps the store's (and the goods') fields, which the collections list
            // shows; the store's sales are its all-time "已售". The generic add then keeps it for the caller.
            JsonObject goods = null;
            for (JsonObject g : records("goods")) {
                goods = goods == null && String.valueOf(BackendStandIn.first(body, "GoodsNo")).equals(BackendStandIn.first(g, "GoodsNo")) ? g : goods;
            }
            JsonObject store = store(goods != null ? BackendStandIn.first(goods, "fixmedins_code") : String.valueOf(BackendStandIn.first(body, "fixmedins_code")));
            for (JsonObject from : new JsonObject[] {store, goods}) {
                if (from != null) {
                    from.entrySet().stream().filter(e -> !body.has(e.getKey()) && !e.getKey().endsWith("Id")).forEach(e -> body.add(e.getKey(), e.getValue()));
                }
            }
            if (store != null && lower.equals("addstorecollection")) {
                body.add("AllSales", store.get("MonthlyStoreSales"));
            }
            return null;
        }
        if (lower.equals("orderenterprisefundpay")) {
            // What the enterprise fund pays for the order leaves the person's fund (by the
            // account's ID number) and is listed among the fund's transactions.
            JsonObject reply = BackendStandIn.mall(path.toLowerCase(), lower, owner, body);
            String idNumber = null;
            for (JsonObject account : records("insured")) {
                idNumber = owner.equals(BackendStandIn.first(account, "phone")) ? BackendStandIn.first(account, "id_card_no") : idNumber;
            }
            for (JsonObject fund : records("enterprisefund")) {
                if ("1".equals(BackendStandIn.first(reply, "code")) && String.valueOf(idNumber).equals(BackendStandIn.first(fund, "IDNumber"))) {
                    JsonObject record = new JsonObject();
                    record.addProperty("SharingRecordId", String.valueOf(++BackendStandIn.lastId));
                    record.addProperty("owner", owner);
                    record.add("OrderNo", body.get("OrderNo"));
                    record.add("TotalAmount", reply.getAsJsonObject("data").get("EnterpriseFundPay"));
                    fund.addProperty("EnterpriseFundAmount", new java.math.BigDecimal(BackendStandIn.first(fund, "EnterpriseFundAmount"))
                            .subtract(record.get("TotalAmount").getAsBigDecimal()).setScale(2).toPlainString());
                    record.add("AccountBalance", fund.get("EnterpriseFundAmount"));
                    record.addProperty("PayDesc", "企业基金支付");
                    record.addProperty("PayType", "4");
                    record.addProperty("TransactionTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                    records("usersharingrecord").add(record);
                }
            }
            return reply;
        }
        if (lower.equals("goodscollectionlist")) {
            // Each goods shows how many people collect it.
            for (JsonObject collection : records("goodscollection")) {
                collection.addProperty("CollectionCount", String.valueOf(records("goodscollection").stream()
                        .filter(c -> BackendStandIn.first(collection, "GoodsNo").equals(BackendStandIn.first(c, "GoodsNo"))).count()));
            }
            return null;
        }
        return null;
    }

    /**
     * The inquiry of an Rx order: addOnlineInquiry keeps the posted form, dated, for the order
     * (a doctor is then being assigned, IsPrescription "1"); queryPresStatus answers the order's
     * inquiry state, "0" while none was sent.
     */
    static JsonObject inquiry(String lower, JsonObject body) {
        String orderNo = String.valueOf(BackendStandIn.first(body, "OrderNo"));
        JsonObject sent = null;
        for (JsonObject inquiry : records("onlineinquiry")) {
            sent = orderNo.equals(BackendStandIn.first(inquiry, "OrderNo")) ? inquiry : sent;
        }
        if (lower.equals("addonlineinquiry")) {
            if (sent != null && !"5".equals(BackendStandIn.first(sent, "IsPrescription"))) {
                return BackendStandIn.reply(false, false, "问诊信息已提交", null);
            }
            JsonObject form = body.deepCopy();
            form.addProperty("OnlineInquiryId", String.valueOf(++BackendStandIn.lastId));
            form.addProperty("IsPrescription", "1");
            form.addProperty("CreateDT", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            records("onlineinquiry").remove(sent);
            records("onlineinquiry").add(form);
            return BackendStandIn.reply(false, true, "提交成功", null);
        }
        JsonObject state = new JsonObject();
        state.addProperty("OrderNo", orderNo);
        state.addProperty("IsPrescription", sent == null ? "0" : BackendStandIn.first(sent, "IsPrescription"));
        if (sent != null) {
            state.add("CreateDT", sent.get("CreateDT"));
        }
        return BackendStandIn.reply(false, true, "成功", state);
    }

    /**
     * The insured person's footprints: addTrack keeps the goods viewed, dated today (one per goods,
     * the latest); trackList answers them newest first with the goods' fields, pages counting from
     * 0; delTrack removes those of the posted TrackIds ("12,15").
     */
    static JsonObject tracks(String lower, String owner, JsonObject body) {
        List<JsonObject> tracks = records("track");
        String goodsNo = String.valueOf(BackendStandIn.first(body, "GoodsNo"));
        if (lower.equals("addtrack")) {
            tracks.removeIf(t -> owner.equals(BackendStandIn.first(t, "owner")) && goodsNo.equals(BackendStandIn.first(t, "GoodsNo")));
            JsonObject track = new JsonObject();
            track.addProperty("owner", owner);
            track.addProperty("TrackId", String.valueOf(++BackendStandIn.lastId));
            track.addProperty("GoodsNo", goodsNo);
            track.addProperty("TrackTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            tracks.add(track);
            return BackendStandIn.reply(false, true, "保存成功", null);
        }
        if (lower.equals("deltrack")) {
            List<String> ids = java.util.Arrays.asList(String.valueOf(BackendStandIn.first(body, "TrackId")).split(","));
            tracks.removeIf(t -> owner.equals(BackendStandIn.first(t, "owner")) && ids.contains(BackendStandIn.first(t, "TrackId")));
            return BackendStandIn.reply(false, true, "删除成功", null);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject track : tracks) {
            if (owner.equals(BackendStandIn.first(track, "owner"))) {
                JsonObject row = new JsonObject();
                for (JsonObject goods : records("goods")) {
                    if (row.size() == 0 && BackendStandIn.first(track, "GoodsNo").equals(BackendStandIn.first(goods, "GoodsNo"))) {
                        goods.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                    }
                }
                track.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                rows.add(0, row);
            }
        }
        rows.sort((a, b) -> b.get("TrackTime").getAsString().compareTo(a.get("TrackTime").getAsString()));
        int size = BackendStandIn.intOf(body, "pagesize", rows.size());
        int from = Math.min(rows.size(), BackendStandIn.pageFrom(body, size));
        JsonArray page = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + size)).forEach(page::add);
        return BackendStandIn.reply(false, true, "成功", page);
    }

    /**
     * The video visit of an Rx order (the video service itself is not here): looseVisit books the
     * first video doctor for the caller's order (its step "1") in a room of its own and answers the
     * call's settings; looseGetVisitable and looseGetAuthRecordStatus answer the order's visit and
     * review state (visitStatus, authStatus; "1" until the doctor, then the pharmacist, is done).
     */
    static JsonObject looseVisit(String lower, String owner, JsonObject body) {
        JsonObject order = null;
        for (JsonObject o : records("order")) {
            order = owner.equals(BackendStandIn.first(o, "owner")) && o.get("OrderNo").getAsString().equals(BackendStandIn.first(body, "OrderNo")) ? o : order;
        }
        if (order == null || records("videodoctor").isEmpty()) {
            return BackendStandIn.reply(false, false, order == null ? "订单不存在" : "暂无医师接诊", null);
        }
        JsonObject data = new JsonObject();
        if (lower.equals("loosevisit")) {
            order.addProperty("recordIdstep", "1");
            order.addProperty("RoomNo", String.valueOf(++BackendStandIn.lastId));
        }
        data.addProperty("status", BackendStandIn.first(order, lower.endsWith("authrecordstatus") ? "authStatus" : "visitStatus") == null ? "1"
                : BackendStandIn.first(order, lower.endsWith("authrecordstatus") ? "authStatus" : "visitStatus"));
        data.addProperty("sdkAppID", "1400000001");
        data.addProperty("userId", owner);
        data.addProperty("userSig", java.util.Base64.getEncoder().encodeToString((owner + ":" + order.get("RoomNo")).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        data.add("roomNo", order.get("RoomNo"));
        data.add("doctor", records("videodoctor").get(0));
        return BackendStandIn.reply(false, true, "成功", data);
    }

    /**
     * Orders rows by the posted sorts, distance before price before sales: "2" from the least
     * (nearest, cheapest), "1" from the most, anything else leaves the order.
     */
    static void sort(List<JsonObject> rows, JsonObject body) {
        String[][] sorts = {{"BySales", "MonthlySales"}, {"ByPrice", "Price"}, {"ByDistance", "Distance"}};
        for (String[] by : sorts) {
            String order = String.valueOf(BackendStandIn.first(body, by[0]));
            java.util.Comparator<JsonObject> least = java.util.Comparator.comparingDouble(row -> number(row, by[1]));
            if (order.equals("1") || order.equals("2")) {
                rows.sort(order.equals("2") ? least : least.reversed());
            }
        }
    }

    static double number(JsonObject row, String name) {
        String value = BackendStandIn.first(row, name);
        return value == null || !value.matches("-?\\d+(\\.\\d+)?") ? 0 : Double.parseDouble(value);
    }

    /** The page of the rows that the body asks for (pages count from 0), with their count. */
    static JsonObject page(List<JsonObject> rows, JsonObject body) {
        int size = BackendStandIn.intOf(body, "pagesize", rows.size());
        int from = Math.min(rows.size(), BackendStandIn.pageFrom(body, size));
        JsonArray page = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + size)).forEach(page::add);
        JsonObject reply = BackendStandIn.reply(false, true, "成功", page);
        reply.addProperty("totalItems", rows.size());
        return reply;
    }

    /**
     * The mall's search (type "1" goods, else shops) for the posted word: the goods on sale whose
     * fields hold it, each with its store's fields; or the stores whose name holds it or that sell
     * such goods. Both in the posted sort.
     */
    static JsonObject search(JsonObject body) {
        JsonObject query = new JsonObject();
        String word = String.valueOf(BackendStandIn.first(body, "name")).replace("null", "");
        query.addProperty("name", word);
        List<JsonObject> goods = new ArrayList<>();
        java.util.Map<String, JsonObject> shops = new java.util.LinkedHashMap<>();
        for (JsonObject store : records("nearbystore")) {
            if (String.valueOf(BackendStandIn.first(store, "StoreName")).contains(word)) {
                shops.put(store.get("fixmedins_code").getAsString(), store);
            }
        }
        for (JsonObject item : BackendStandIn.matching(records("goods"), query, name -> true, false)) {
            JsonObject store = store(String.valueOf(BackendStandIn.first(item, "fixmedins_code")));
            if (store != null && "1".equals(BackendStandIn.first(item, "IsOnSale"))) {
                JsonObject row = store.deepCopy();
                item.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                goods.add(row);
                shops.put(store.get("fixmedins_code").getAsString(), store);
            }
        }
        String type = "1".equals(BackendStandIn.first(body, "type")) ? "1" : "2";
        List<JsonObject> rows = type.equals("1") ? goods : new ArrayList<>(shops.values());
        sort(rows, body);
        JsonObject reply = page(rows, body);
        reply.addProperty("type", type);
        return reply;
    }

    /**
     * The store's delivery as its owner saved it (saveErrandService): userQueryErrandService
     * answers it (none saved: neither express nor rider); queryDeliverFee the fee of the posted
     * goods' price, queryType "1" by the store's express (IsExpress "1" one fee InExpressAmount,
     * "2" InExpressAmount within the store's province and OutsideExpressAmount outside it), else by
     * rider, which the store pays (IsErrand "1") within its MaxDistance km.
     */
    static JsonObject delivery(String lower, JsonObject body) {
        String code = String.valueOf(BackendStandIn.first(body, "fixmedins_code"));
        JsonObject service = new JsonObject();
        service.addProperty("IsExpress", "0");
        service.addProperty("IsErrand", "0");
        for (JsonObject saved : records("errandservice")) {
            service = code.equals(BackendStandIn.first(saved, "fixmedins_code")) ? saved : service;
        }
        if (lower.equals("userqueryerrandservice")) {
            return BackendStandIn.reply(false, true, "成功", service);
        }
        JsonObject store = store(code);
        JsonObject fee = new JsonObject();
        fee.add("type", body.get("queryType"));
        if ("1".equals(BackendStandIn.first(body, "queryType"))) {
            String express = String.valueOf(BackendStandIn.first(service, "IsExpress"));
            String province = String.valueOf(BackendStandIn.first(body, "AreaName"));
            boolean inside = store != null && !province.isEmpty() && String.valueOf(BackendStandIn.first(store, "StoreAdress")).startsWith(province);
            if (!express.equals("1") && !express.equals("2")) {
                return BackendStandIn.reply(false, false, "该店铺暂不支持商家配送", null);
            }
            fee.addProperty("deliverFee", BackendStandIn.first(service, express.equals("1") || inside ? "InExpressAmount" : "OutsideExpressAmount"));
        } else if (!"1".equals(BackendStandIn.first(service, "IsErrand"))) {
            return BackendStandIn.reply(false, false, "该店铺暂不支持骑手配送", null);
        } else if (store == null || number(store, "Distance") > number(service, "MaxDistance")) {
            return BackendStandIn.reply(false, false, "超出配送距离", null);
        } else {
            fee.addProperty("deliverFee", "0");
        }
        return BackendStandIn.reply(false, true, "成功", fee);
    }

    static List<JsonObject> records(String resource) {
        return BackendStandIn.records.computeIfAbsent(resource, k -> new ArrayList<>());
    }

    /** The store (nearby store record) of the institution code, or null. */
    static JsonObject store(String code) {
        for (JsonObject store : records("nearbystore")) {
            if (store.get("fixmedins_code").getAsString().equals(code)) {
                return store;
            }
        }
        return null;
    }

    /**
     * The goods of the posted GoodsNo (at the posted store, if any) with its store's fields (name,
     * banner interval, starting price...), and IsCollection "1" once the caller (owner) has collected it.
     */
    static JsonObject goodsDetail(JsonObject body, String owner) {
        JsonObject key = new JsonObject();
        key.add("GoodsNo", body.get("GoodsNo"));
        if (body.has("fixmedins_code")) {
            key.add("fixmedins_code", body.get("fixmedins_code"));
        }
        List<JsonObject> found = BackendStandIn.matching(records("goods"), key, name -> true, true);
        if (found == null || found.isEmpty()) {
            return BackendStandIn.reply(false, false, "商品不存在", null);
        }
        JsonObject goods = found.get(0);
        JsonObject store = store(BackendStandIn.first(goods, "fixmedins_code"));
        JsonObject detail = store == null ? new JsonObject() : store.deepCopy();
        goods.entrySet().forEach(e -> detail.add(e.getKey(), e.getValue()));
        key.remove("fixmedins_code");
        key.addProperty("owner", owner);
        List<JsonObject> collected = BackendStandIn.matching(records("goodscollection"), key, name -> true, true);
        detail.addProperty("IsCollection", collected != null && !collected.isEmpty() ? "1" : "0");
        return BackendStandIn.reply(false, true, "成功", detail);
    }

    /**
     * The drug query: goodsSearchList, one row per drug (ItemCode) on sale that the name matches,
     * with the number of stores selling it (StoresNum); goodsWtihStoreList, the goods of the posted
     * ItemCode on sale in each store, with the store's fields. Pages count from 0.
     */
    static JsonObject drugQuery(String lower, JsonObject body) {
        JsonObject query = new JsonObject();
        if (lower.equals("goodssearchlist")) {
            query.addProperty("name", String.valueOf(BackendStandIn.first(body, "name")).replace("null", ""));
        } else {
            query.add("ItemCode", body.get("ItemCode"));
        }
        java.util.Map<String, JsonObject> drugs = new java.util.LinkedHashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : BackendStandIn.matching(records("goods"), query, name -> true, false)) {
            if (!"1".equals(BackendStandIn.first(goods, "IsOnSale")) || !goods.has("ItemCode")) {
                continue;
            }
            JsonObject store = store(BackendStandIn.first(goods, "fixmedins_code"));
            JsonObject row = store == null ? new JsonObject() : store.deepCopy();
            goods.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            JsonObject drug = drugs.computeIfAbsent(goods.get("ItemCode").getAsString(), code -> row);
            drug.addProperty("StoresNum", drug == row ? 1 : drug.get("StoresNum").getAsInt() + 1);
            rows.add(row);
        }
        if (lower.equals("goodssearchlist")) {
            rows = new ArrayList<>(drugs.values());
        }
        sort(rows, body);
        return page(rows, body);
    }

    /**
     * The designated pharmacies (nearby stores) of the posted TargetedType: with a name, the goods on
     * sale there that it matches, each with its store's fields (type "1"); else, or when no goods
     * match, the pharmacies that the name matches (type "2"). Pages count from 0.
     */
    static JsonObject targeted(JsonObject body) {
        JsonObject kind = new JsonObject();
        kind.add("TargetedType", body.get("TargetedType"));
        List<JsonObject> stores = BackendStandIn.matching(records("nearbystore"), kind, name -> true, false);
        JsonObject query = new JsonObject();
        query.addProperty("name", String.valueOf(BackendStandIn.first(body, "name")).replace("null", ""));
        List<JsonObject> rows = new ArrayList<>();
        if (!query.get("name").getAsString().isEmpty()) {
            for (JsonObject goods : BackendStandIn.matching(records("goods"), query, name -> true, false)) {
                for (JsonObject store : stores) {
                    if ("1".equals(BackendStandIn.first(goods, "IsOnSale"))
                            && store.get("fixmedins_code").getAsString().equals(BackendStandIn.first(goods, "fixmedins_code"))) {
                        JsonObject row = store.deepCopy();
                        goods.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                        rows.add(row);
                    }
                }
            }
        }
        String type = rows.isEmpty() ? "2" : "1";
        if (rows.isEmpty()) {
            rows = BackendStandIn.matching(stores, query, name -> true, false);
        }
        int size = BackendStandIn.intOf(body, "pagesize", rows.size());
        int from = BackendStandIn.pageFrom(body, size);
        JsonArray page = new JsonArray();
        rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + size)).forEach(page::add);
        JsonObject reply = BackendStandIn.reply(false, true, "成功", page);
        reply.addProperty("totalItems", rows.size());
        reply.addProperty("type", type);
        return reply;
    }
}
