/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the app's zhyf_manage module that the
 * generic rules of BackendStandIn.route don't answer.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ZhyfManageRoutes {
    private ZhyfManageRoutes() {
    }

    /** Answers a call of this module, or null to leave it to the generic rules. */
    static JsonObject route(String path, String lower, JsonObject header, JsonObject body, boolean sm) {
        String store = String.valueOf(BackendStandIn.first(header, "fixmedins_code"));
        switch (lower) {
            case "querystoreinformation": case "querylogisticsdistribution": case "queryerrandservice": {
                // The store's own settings (the xHeader's institution): a list for the store profile.
                JsonObject own = own(lower.substring(5), store);
                if (!lower.equals("querystoreinformation")) {
                    return own == null ? BackendStandIn.reply(sm, false, "记录不存在", null) : BackendStandIn.reply(sm, true, "成功", own);
                }
                JsonArray list = new JsonArray();
                if (own != null) {
                    list.add(own);
                }
                return BackendStandIn.reply(sm, true, "成功", list);
            }
            case "savestoreinformation": case "savelogisticsdistribution": case "saveerrandservice": case "savestorestyle": {
                // One record per store: a save changes it, or makes it the first time (its pictures' addresses with it).
                String resource = lower.substring(4);
                JsonObject own = own(resource, store);
                if (own == null) {
                    own = new JsonObject();
                    own.addProperty("fixmedins_code", store);
                    BackendStandIn.records.computeIfAbsent(resource, k -> new ArrayList<>()).add(own);
                }
                for (String name : body.keySet()) {
                    own.add(name, body.get(name));
                }
                namePictures(body, own);
                return BackendStandIn.reply(sm, true, "保存成功", own);
            }
            case "medinsinfoactivation": {
                // The institution's settle-in application, with its photos' addresses: kept as its one application, awaiting review (1).
                JsonObject application = own("medinsinfoactivation", store);
                if (application == null) {
                    application = new JsonObject();
                    BackendStandIn.records.computeIfAbsent("medinsinfoactivation", k -> new ArrayList<>()).add(application);
                }
                for (String name : body.keySet()) {
                    application.add(name, body.get(name));
                }
                namePictures(body, application);
                application.addProperty("fixmedins_code", store);
                application.addProperty("ApproveStatus", "1");
                application.add("CreateUser", header.get("username"));
                institutionStatus(store, "1");
                return BackendStandIn.reply(sm, true, "提交成功", application);
            }
            case "doctoractivation": {
                // A staff member's settle-in application, awaiting review (1): one per staff member.
                List<JsonObject> applications = BackendStandIn.records.computeIfAbsent("doctoractivation", k -> new ArrayList<>());
                applications.removeIf(a -> String.valueOf(BackendStandIn.first(body, "doctorId")).equals(BackendStandIn.first(a, "doctorId")));
                JsonObject application = body.deepCopy();
                application.addProperty("ApproveStatus", "1");
                applications.add(application);
                return BackendStandIn.reply(sm, true, "提交成功", application);
            }
            case "queryactivationstatus": case "loginactivation": {
                // The caller's settle-in application: its institution's when the caller made it, else its own
                // as a staff member (by the account's phone). Logging in with an approved one (3) activates it (5).
                JsonObject application = own("medinsinfoactivation", store);
                if (application == null || !String.valueOf(BackendStandIn.first(header, "username")).equals(BackendStandIn.first(application, "CreateUser"))
                        || "2".equals(BackendStandIn.first(body, "ActivationType"))) {
                    String phone = String.valueOf(BackendStandIn.first(header, "username"));
                    for (JsonObject user : BackendStandIn.records.computeIfAbsent("user", k -> new ArrayList<>())) {
                        phone = phone.equals(BackendStandIn.first(user, "username")) ? String.valueOf(BackendStandIn.first(user, "dr_phone")) : phone;
                    }
                    String staffPhone = phone;
                    application = BackendStandIn.records.computeIfAbsent("doctoractivation", k -> new ArrayList<>()).stream()
                            .filter(a -> staffPhone.equals(BackendStandIn.first(a, "dr_phone"))).findFirst().orElse(null);
                }
                String status = application == null ? "0" : String.valueOf(BackendStandIn.first(application, "ApproveStatus"));
                if (lower.equals("loginactivation")) {
                    if (!"3".equals(status) && !"5".equals(status)) {
                        return BackendStandIn.reply(sm, false, "入驻申请尚未审核通过", null);
                    }
                    application.addProperty("ApproveStatus", "5");
                    if (application == own("medinsinfoactivation", store)) {
                        institutionStatus(store, "5");
                    }
                    status = "5";
                }
                JsonObject data = new JsonObject();
                data.addProperty("ApproveStatus", status);
                return BackendStandIn.reply(sm, true, "成功", data);
            }
            case "querymedinsinfoactivation": {
                JsonArray list = new JsonArray();
                JsonObject application = own("medinsinfoactivation", store);
                if (application != null) {
                    list.add(application);
                }
                return BackendStandIn.reply(sm, true, "成功", list);
            }
            case "addgoods": {
                if (!path.contains("/pDrafts/")) {
                    return null;
                }
                // A goods form of the store: saved as a draft (IsOnSale 0) or listed at once, under a new goods number.
                JsonObject goods = body.deepCopy();
                goods.addProperty("GoodsNo", String.valueOf(++BackendStandIn.lastId));
                goods.addProperty("fixmedins_code", store);
                goods.addProperty("MonthlySales", "0");
                BackendStandIn.records.computeIfAbsent("1".equals(BackendStandIn.first(body, "IsOnSale")) ? "goods" : "drafts", k -> new ArrayList<>()).add(goods);
                return BackendStandIn.reply(sm, true, "保存成功", goods);
            }
            case "detailgoods": case "editgoods": {
                // One goods item of the store by its number: a draft (its edits go under pDrafts) or a listed one.
                String goodsNo = String.valueOf(BackendStandIn.first(body, "GoodsNo"));
                for (String resource : path.contains("/pDrafts/") ? new String[]{"drafts"} : lower.equals("editgoods") ? new String[]{"goods"} : new String[]{"goods", "drafts"}) {
                    for (JsonObject goods : BackendStandIn.records.computeIfAbsent(resource, k -> new ArrayList<>())) {
                        if (store.equals(BackendStandIn.first(goods, "fixmedins_code")) && goodsNo.equals(BackendStandIn.first(goods, "GoodsNo"))) {
                            body.entrySet().forEach(e -> goods.add(e.getKey(), e.getValue()));
                            namePictures(body, goods);
                            return BackendStandIn.reply(sm, true, lower.equals("editgoods") ? "修改成功" : "成功", goods);
                        }
                    }
                }
                return BackendStandIn.reply(sm, false, "记录不存在", null);
            }
            case "querylogisticsset": case "savelogisticsset": {
                // The store's express fee per area of a region (Type): a save changes the posted areas' settings.
                List<JsonObject> areas = BackendStandIn.records.computeIfAbsent("logisticsset", k -> new ArrayList<>());
                JsonArray posted = lower.equals("savelogisticsset") ? body.getAsJsonArray("AreaName") : new JsonArray();
                for (com.google.gson.JsonElement e : posted) {
                    // Field names bind in any case (the app posts its model's bean names: isOn, areaName...).
                    JsonObject area = new JsonObject();
                    e.getAsJsonObject().entrySet().forEach(f -> area.add(Character.toUpperCase(f.getKey().charAt(0)) + f.getKey().substring(1), f.getValue()));
                    area.addProperty("fixmedins_code", store);
                    areas.removeIf(a -> store.equals(BackendStandIn.first(a, "fixmedins_code")) && String.valueOf(BackendStandIn.first(area, "Type")).equals(BackendStandIn.first(a, "Type"))
                            && String.valueOf(BackendStandIn.first(area, "AreaName")).equals(BackendStandIn.first(a, "AreaName")));
                    areas.add(area);
                }
                JsonArray list = new JsonArray();
                areas.stream().filter(a -> store.equals(BackendStandIn.first(a, "fixmedins_code"))
                        && String.valueOf(BackendStandIn.first(body, "Type")).equals(BackendStandIn.first(a, "Type"))).forEach(list::add);
                // The region's other provinces (the platform's areas), not yet delivered to.
                for (JsonObject area : BackendStandIn.records.computeIfAbsent("logisticsarea", k -> new ArrayList<>())) {
                    if (String.valueOf(BackendStandIn.first(body, "Type")).equals(BackendStandIn.first(area, "Type"))
                            && list.asList().stream().noneMatch(a -> area.get("AreaName").equals(a.getAsJsonObject().get("AreaName")))) {
                        JsonObject off = area.deepCopy();
                        off.addProperty("IsOn", "0");
                        list.add(off);
                    }
                }
                return BackendStandIn.reply(sm, true, lower.equals("savelogisticsset") ? "保存成功" : "成功", lower.equals("savelogisticsset") ? null : list);
            }
            case "adddrugdata": case "editdrugdata": case "deldrugdata": {
                if (!path.contains("/pStoreDrugData/")) {
                    return null;
                }
                // The store's own stock (not the platform's warehouse): a new item of its own (coded SD and its id),
                // or one of its items by its id.
                List<JsonObject> stock = BackendStandIn.records.computeIfAbsent("storedrugdata", k -> new ArrayList<>());
                if (lower.equals("adddrugdata")) {
                    JsonObject drug = body.deepCopy();
                    drug.addProperty("DrugDataId", String.valueOf(++BackendStandIn.lastId));
                    drug.addProperty("ItemCode", "SD" + BackendStandIn.lastId);
                    drug.addProperty("fixmedins_code", store);
                    drug.addProperty("IsPlatformDrug", "0");
                    namePictures(body, drug);
                    stock.add(drug);
                    return BackendStandIn.reply(sm, true, "保存成功", drug);
                }
                for (JsonObject drug : stock) {
                    if (store.equals(BackendStandIn.first(drug, "fixmedins_code")) && String.valueOf(BackendStandIn.first(body, "DrugDataId")).equals(BackendStandIn.first(drug, "DrugDataId"))) {
                        if (lower.equals("deldrugdata")) {
                            stock.remove(drug);
                        } else {
                            body.entrySet().forEach(e -> drug.add(e.getKey(), e.getValue()));
                            namePictures(body, drug);
                        }
                        return BackendStandIn.reply(sm, true, "操作成功", drug);
                    }
                }
                return BackendStandIn.reply(sm, false, "记录不存在", null);
            }
            case "searchlist": {
                if (!path.contains("/pGoods/")) {
                    return null;
                }
                // The store's own goods whose fields hold the searched text.
                JsonObject query = body.deepCopy();
                query.addProperty("fixmedins_code", store);
                return BackendStandIn.route("/api/pGoods/list", header, query, sm);
            }
            case "addcatalogue":
                // A category of the caller's store, its own (not a system one: IsSystem 2); the generic rules keep it.
                body.addProperty("fixmedins_code", store);
                body.addProperty("IsSystem", "2");
                return null;
            case "querystorestyle": {
                // The store's storefront: its banners and interval, with its categories on the home page and in the tab bar.
                JsonObject style = own("storestyle", store);
                style = style == null ? new JsonObject() : style.deepCopy();
                JsonArray home = new JsonArray();
                JsonArray tabs = new JsonArray();
                for (JsonObject catalogue : BackendStandIn.records.computeIfAbsent("catalogue", k -> new ArrayList<>())) {
                    if (store.equals(BackendStandIn.first(catalogue, "fixmedins_code"))) {
                        if ("1".equals(BackendStandIn.first(catalogue, "IsHomePage"))) {
                            home.add(catalogue);
                        }
                        if ("1".equals(BackendStandIn.first(catalogue, "IsClassification"))) {
                            JsonObject tab = new JsonObject();
                            tab.add("CatalogueId", catalogue.get("CatalogueId"));
                            tab.add("CatalogueName", catalogue.get("CatalogueName"));
                            tab.addProperty("IsSystem", "1".equals(BackendStandIn.first(catalogue, "IsSystem")) ? 1 : 2);
                            tabs.add(tab);
                        }
                    }
                }
                style.add("HomePage", home);
                style.add("Classification", tabs);
                return BackendStandIn.reply(sm, true, "成功", style);
            }
            case "list": {
                if ((path.contains("/pGoods/") || path.contains("/pDrafts/")) && !body.has("fixmedins_code")) {
                    // The caller's store's goods (or drafts), not other stores'.
                    JsonObject query = body.deepCopy();
                    query.addProperty("fixmedins_code", store);
                    return BackendStandIn.route(path, header, query, sm);
                }
                String code = String.valueOf(BackendStandIn.first(body, "barCode"));
                String resource = path.contains("/pDrugData/") ? "drugdata" : path.contains("/pStoreDrugData/") ? "storedrugdata" : null;
                if (resource == null || code.isEmpty() || code.equals("null")) {
                    return null;
                }
                // A scanned code: the warehouse's drugs that carry it (its barcode or its insurance code).
                JsonArray found = new JsonArray();
                for (JsonObject drug : BackendStandIn.records.computeIfAbsent(resource, k -> new ArrayList<>())) {
                    String kind = BackendStandIn.first(body, "DrugsClassification");
                    if ((resource.equals("drugdata") || store.equals(BackendStandIn.first(drug, "fixmedins_code")) && String.valueOf(kind).equals(BackendStandIn.first(drug, "DrugsClassification")))
                            && "0".equals(BackendStandIn.first(body, "pageindex")) && (code.equals(BackendStandIn.first(drug, "barCode")) || code.equals(BackendStandIn.first(drug, "ItemCode")))) {
                        found.add(drug);
                    }
                }
                JsonObject reply = BackendStandIn.reply(sm, true, "成功", found);
                reply.addProperty("totalItems", found.size());
                return reply;
            }
            case "userqueryexpresscompany": {
                JsonArray list = new JsonArray();
                BackendStandIn.records.computeIfAbsent("expresscompany", k -> new ArrayList<>()).forEach(list::add);
                return BackendStandIn.reply(sm, true, "成功", list);
            }
            case "addlogisticsprogress": {
                // Shipping an order of the store: its progress is kept under the order's delivery kind,
                // and the order, shipped the posted way, awaits its receipt (status 3).
                for (JsonObject order : BackendStandIn.records.computeIfAbsent("order", k -> new ArrayList<>())) {
                    if (store.equals(BackendStandIn.first(order, "fixmedins_code"))
                            && String.valueOf(BackendStandIn.first(body, "OrderNo")).equals(BackendStandIn.first(order, "OrderNo"))) {
                        JsonObject progress = body.deepCopy();
                        progress.addProperty("fixmedins_code", store);
                        progress.add("IsLogistics", order.get("IsLogistics"));
                        progress.addProperty("IsConfirm", "0");
                        progress.addProperty("LogisticsProgressInfo", "商家已发货");
                        progress.addProperty("CreateDT", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                        BackendStandIn.records.computeIfAbsent("logisticsprogress", k -> new ArrayList<>()).add(progress);
                        order.addProperty("OrderStatus", "3");
                        order.add("ShippingMethod", body.get("ShippingMethod"));
                        order.add("ShippingMethodName", body.get("ShippingMethodName"));
                        return BackendStandIn.reply(sm, true, "发货成功", progress);
                    }
                }
                return BackendStandIn.reply(sm, false, "订单不存在", null);
            }
            case "storeordersearchlist": case "onlineordernumbystatus": case "getelectronicprescriptionordercount": {
                // The store's orders: those whose goods or buyer hold the searched name or code, or the count per status.
                List<JsonObject> orders = new ArrayList<>();
                for (JsonObject order : BackendStandIn.records.computeIfAbsent("order", k -> new ArrayList<>())) {
                    String text = order.toString();
                    if (store.equals(BackendStandIn.first(order, "fixmedins_code"))
                            && java.util.stream.Stream.of("name", "barCode").map(f -> String.valueOf(BackendStandIn.first(body, f)))
                            .allMatch(want -> want.equals("null") || want.isEmpty() || text.contains(want))) {
                        orders.add(order);
                    }
                }
                if (lower.equals("storeordersearchlist")) {
                    return page(orders, body, sm);
                }
                java.util.function.Function<String, Long> count = status -> orders.stream().filter(o -> status.equals(BackendStandIn.first(o, "OrderStatus"))).count();
                JsonObject counts = new JsonObject();
                if (lower.equals("getelectronicprescriptionordercount")) {
                    counts.addProperty("totalItems3", String.valueOf(count.apply("2")));
                } else {
                    counts.addProperty("PendingApprovalNum", orders.stream().filter(o -> "1".equals(BackendStandIn.first(o, "IsPrescription"))
                            && "0".equals(BackendStandIn.first(o, "IsApprove"))).count());
                    counts.addProperty("AwaitingPaymentNum", count.apply("1"));
                    counts.addProperty("PendingShipmentNum", count.apply("2"));
                    counts.addProperty("ShippedNum", count.apply("3"));
                    counts.addProperty("CancelNum", count.apply("5"));
                }
                return BackendStandIn.reply(sm, true, "成功", counts);
            }
            case "getsharingrecord": {
                // The store's shares of its sales, and its paid scan-to-pay sales (OrderType "2", newest first),
                // on the days from begindate to enddate, of the chosen pay type and category.
                List<JsonObject> found = new ArrayList<>();
                String from = String.valueOf(BackendStandIn.first(body, "begindate"));
                String to = String.valueOf(BackendStandIn.first(body, "enddate"));
                List<JsonObject> sales = new ArrayList<>(BackendStandIn.records.computeIfAbsent("sharingrecord", k -> new ArrayList<>()));
                for (JsonObject order : BackendStandIn.records.computeIfAbsent("order", k -> new ArrayList<>())) {
                    if ("2".equals(BackendStandIn.first(order, "OrderType")) && "4".equals(BackendStandIn.first(order, "OrderStatus"))) {
                        sales.add(0, InsuredRoutes.sale(order));
                    }
                }
                for (JsonObject record : sales) {
                    String day = String.valueOf(BackendStandIn.first(record, "TransactionTime"));
                    boolean inRange = from.length() < 10 || to.length() < 10
                            || day.compareTo(from.substring(0, 10)) >= 0 && day.substring(0, 10).compareTo(to.substring(0, 10)) <= 0;
                    if (store.equals(BackendStandIn.first(record, "fixmedins_code")) && inRange
                            && java.util.stream.Stream.of("PayType", "CatalogueId").allMatch(f -> String.valueOf(BackendStandIn.first(body, f)).matches("null|")
                            || String.valueOf(BackendStandIn.first(body, f)).equals(BackendStandIn.first(record, f)))) {
                        found.add(record);
                    }
                }
                return page(found, body, sm);
            }
            case "storeorderrefundprogress": case "orderrefundprogress": {
                // A cancelled order's refund, by the store or by its buyer: what it paid online goes back to the
                // paying account, and what the insurance fund paid back to the insured's account.
                boolean byStore = lower.startsWith("store");
                for (JsonObject order : BackendStandIn.records.computeIfAbsent("order", k -> new ArrayList<>())) {
                    String owner = String.valueOf(BackendStandIn.first(order, byStore ? "fixmedins_code" : "owner"));
                    if (String.valueOf(BackendStandIn.first(body, "OrderNo")).equals(BackendStandIn.first(order, "OrderNo"))
                            && owner.equals(String.valueOf(BackendStandIn.first(header, byStore ? "fixmedins_code" : "username")))) {
                        JsonObject refund = order.deepCopy();
                        String time = String.valueOf(BackendStandIn.first(order, "CancelTime")).replace("null", "");
                        refund.addProperty("CancelTime", time);
                        for (String[] way : new String[][]{{"OnlineAmount", "IsReturnOriginalAccount", "ReturnOriginalAmount", "2"},
                                {"acct_pay", "IsReturnMedicare", "ReturnMedicareAmount", "1"}}) {
                            String amount = String.valueOf(BackendStandIn.first(order, way[0]));
                            boolean paid = amount.matches("[0-9.]+") && new java.math.BigDecimal(amount).signum() > 0;
                            refund.addProperty(way[1], paid ? "1" : "0");
                            refund.addProperty(way[2], paid ? amount : "0");
                            refund.addProperty("StepTitle" + way[3], "退款成功");
                            refund.addProperty("StepContent" + way[3], way[3].equals("1") ? "已退回至医保个人账户" : "已退回至原支付账户");
                            refund.addProperty("StepTime" + way[3], time);
                        }
                        refund.addProperty("StepTitle3", "退款到账");
                        refund.addProperty("StepTime3", time);
                        return BackendStandIn.reply(sm, true, "成功", refund);
                    }
                }
                return BackendStandIn.reply(sm, false, "订单不存在", null);
            }
            default:
                return null;
        }
    }

    /** A form names its pictures by their uploads' ids; the record shows them by their URLs as well. */
    static void namePictures(JsonObject body, JsonObject record) {
        for (JsonObject upload : BackendStandIn.records.computeIfAbsent("attachmentupload", k -> new ArrayList<>())) {
            body.entrySet().stream().filter(e -> e.getKey().contains("AccessoryId") && e.getValue().equals(upload.get("accessoryId")))
                    .forEach(e -> record.add(e.getKey().replace("AccessoryId", "AccessoryUrl"), upload.get("accessoryUrl")));
        }
    }

    /** The posted page (pageindex, pagesize) of the records, with their count. */
    static JsonObject page(List<JsonObject> records, JsonObject body, boolean sm) {
        int size = BackendStandIn.intOf(body, "pagesize", 20);
        JsonArray page = new JsonArray();
        records.stream().skip(BackendStandIn.pageFrom(body, size)).limit(size).forEach(page::add);
        JsonObject reply = BackendStandIn.reply(sm, true, "成功", page);
        reply.addProperty("totalItems", records.size());
        return reply;
    }

    /** The institution's settle-in status, as its details (queryMedinsinfo) answer it at the next login. */
    static void institutionStatus(String store, String status) {
        JsonObject institution = own("medinsinfo", store);
        if (institution != null) {
            institution.addProperty("ApproveStatus", status);
        }
    }

    /** The store's record of the resource, or null. */
    static JsonObject own(String resource, String store) {
        List<JsonObject> list = BackendStandIn.records.computeIfAbsent(resource, k -> new ArrayList<>());
        return list.stream().filter(r -> store.equals(BackendStandIn.first(r, "fixmedins_code"))).findFirst().orElse(null);
    }
}
