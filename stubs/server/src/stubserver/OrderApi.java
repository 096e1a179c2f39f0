package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.Store.text;

/**
 * Orders: preparing, picking up, delivering, QR trace labels, transfers between stores, reserve
 * orders, unhandled orders, my orders and deliveries, order details. Data: the seed's "orders",
 * "transfers" (see the fields in the seed), "shipRewards" and the stores of the market.
 */
class OrderApi {

    static void register(StubServer s) {
        s.on("seller/prepareOrderList_v2.json", OrderApi::prepareList);
        s.on("seller/order_prepared.json", c -> prepared(c, false));
        s.on("seller/order_preparedofziti.json", c -> prepared(c, true));
        s.on("qrcodeStore.json", OrderApi::qrcode);
        s.on("seller/collectOrderList.json", OrderApi::collectList);
        s.on("seller/seller_Ship_order_take.json", OrderApi::take);
        s.on("seller/unShipOrderList.json", OrderApi::unshippedList);
        s.on("seller/commit_buyerOrder_delivery_finish.json", OrderApi::deliveryFinish);
        s.on("getParam.json", OrderApi::param);
        s.on("seller/checkSellerCanAnsferOrder.json", OrderApi::canTransfer);
        s.on("seller/toAnsferOrderInfo.json", OrderApi::transferInfo);
        s.on("seller/broadcastSelfAnsferOrder.json", c -> transfer(c, "1", ""));
        s.on("seller/ansferOrderToOtherStore.json", c -> transfer(c, "0", text(c.model(), "storeId")));
        s.on("seller/shipStoreListofMarket.json", OrderApi::marketStores);
        s.on("seller/ansferOrderList.json", OrderApi::transferList);
        s.on("seller/acceptAnsferOrder.json", c -> answerTransfer(c, "0", true));
        s.on("seller/rejectAnsferOrder.json", c -> answerTransfer(c, "0", false));
        s.on("seller/scrambleAnsferOrder.json", c -> answerTransfer(c, "1", true));
        s.on("seller/rejectsBroadcastAnsferOrder.json", c -> answerTransfer(c, "1", false));
        s.on("seller/unConfirmedOrderList.json", OrderApi::unconfirmedList);
        s.on("seller/queryIdentityOfUser.json", OrderApi::identity);
        s.on("seller/pre_order_list.json", OrderApi::reservePrepareList);
        s.on("seller/prefetching_order_list.json", OrderApi::reserveCollectList);
        s.on("seller/unSendOrderGoodsList.json", OrderApi::reserveSendList);
        s.on("seller/unhandle_order_list.json", OrderApi::unhandledList);
        s.on("seller/orderInfo.json", OrderApi::orderInfo);
        s.on("buyer/OrderInfo.json", OrderApi::buyerOrderInfo);
        s.on("seller/my_orderV2.json", OrderApi::myOrders);
        s.on("seller/my_deliveryV2.json", OrderApi::myDeliveries);
        s.on("seller/my_delivery.json", OrderApi::hungDeliveries);
        s.on("seller/sellerOrderDetial.json", c -> detail(c, true));
        s.on("seller/buyerOrderDetial.json", c -> detail(c, false));
    }

    static final int PAGE_SIZE = 10;

    // ---- data helpers

    static String me(Call c) {
        return text(c.account, "store_id");
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static List<JsonObject> orders(Call c, Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objects(c.store.list("orders"))) {
            if (which.test(o)) {
                list.add(o);
            }
        }
        list.sort((a, b) -> text(a, "deliveryTime").compareTo(text(b, "deliveryTime")));
        return list;
    }

    static List<JsonObject> parts(JsonObject order) {
        return objects(order.getAsJsonArray("parts"));
    }

    static List<JsonObject> goods(JsonObject part) {
        return objects(part.getAsJsonArray("goods"));
    }

    static boolean flag(JsonObject o, String name) {
        return "true".equals(text(o, name));
    }

    static boolean delivers(Call c, JsonObject order) {
        return me(c).equals(text(order, "store_id"));
    }

    static boolean sells(Call c, JsonObject order) {
        return myPart(c, order) != null;
    }

    static JsonObject myPart(Call c, JsonObject order) {
        for (JsonObject part : parts(order)) {
            if (me(c).equals(text(part, "store_id"))) {
                return part;
            }
        }
        return null;
    }

    static boolean in(JsonObject order, String... stages) {
        for (String stage : stages) {
            if (stage.equals(text(order, "stage"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject order(Call c, String id) {
        return c.store.find("orders", "id", id);
    }

    /** The part with this seller order id, and its order as second element; null when none. */
    static JsonObject[] part(Call c, String sellerOfId) {
        for (JsonObject o : objects(c.store.list("orders"))) {
            for (JsonObject part : parts(o)) {
                if (text(part, "sellerOfId").equals(sellerOfId)) {
                    return new JsonObject[]{part, o};
                }
            }
        }
        return null;
    }

    static JsonObject shop(Call c, String storeId) {
        return c.store.find("stores", "store_id", storeId);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(JsonObject order, String field) {
        String time = text(order, field);
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    static double number(String text) {
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    static double goodsAmount(JsonObject part) {
        double sum = 0;
        for (JsonObject g : goods(part)) {
            sum += number(text(g, "price"));
        }
        return sum;
    }

    static double weight(JsonObject order) {
        double sum = 0;
        for (JsonObject part : parts(order)) {
            for (JsonObject g : goods(part)) {
                sum += number(text(g, "weight"));
            }
        }
        return sum;
    }

    static double commission(Call c, JsonObject part) {
        return goodsAmount(part) * number(text(shop(c, text(part, "store_id")), "commissionRate"));
    }

    /** The store's own discount (商家优惠) on its part: the part's "sellerDiscount". */
    static double sellerDiscount(JsonObject part) {
        return number(text(part, "sellerDiscount"));
    }

    /** What the part's store receives: its goods less the commission and its own discount. */
    static double income(Call c, JsonObject part) {
        return goodsAmount(part) - commission(c, part) - sellerDiscount(part);
    }

    static double orderGoodsAmount(JsonObject order) {
        if ("1".equals(text(order, "orderType"))) {
            return number(text(order, "amount"));
        }
        double sum = 0;
        for (JsonObject part : parts(order)) {
            sum += goodsAmount(part);
        }
        return sum;
    }

    static double paid(JsonObject order) {
        return orderGoodsAmount(order) + number(text(order, "shipPrice")) - number(text(order, "discount"));
    }

    static String status(JsonObject order) {
        switch (text(order, "stage")) {
            case "cancel":
                return "0";
            case "prepare":
                return "20";
            case "get":
                return "30";
            case "sure":
                return "40";
            case "finish":
                return "50";
            default:
                return "35";
        }
    }

    static <T> Map<String, List<T>> group(List<T> items, Function<T, String> key) {
        Map<String, List<T>> groups = new TreeMap<>();
        for (T item : items) {
            groups.computeIfAbsent(key.apply(item), k -> new ArrayList<>()).add(item);
        }
        return groups;
    }

    static JsonObject ok(String name, JsonElement value) {
        JsonObject answer = Reply.ok();
        answer.add(name, value);
        return answer;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    // ---- list entries as the entity beans read them

    /** entity Goodsdetail: goodsPrice is the line's total. */
    static JsonObject goodsLine(JsonObject g) {
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", text(g, "goodsId"));
        line.addProperty("goodsName", text(g, "goodsName"));
        line.addProperty("goodsCount", text(g, "count"));
        line.addProperty("orderGoodsCount", text(g, "count"));
        line.addProperty("goodsPrice", text(g, "price"));
        line.addProperty("weight", text(g, "weight"));
        line.addProperty("afterSaleCount", text(g, "afterSaleCount").isEmpty() ? "0" : text(g, "afterSaleCount"));
        line.addProperty("hasAfterSale", String.valueOf(number(text(g, "afterSaleCount")) > 0));
        return line;
    }

    static JsonArray goodsLines(List<JsonObject> parts) {
        JsonArray lines = new JsonArray();
        for (JsonObject part : parts) {
            for (JsonObject g : goods(part)) {
                lines.add(goodsLine(g));
            }
        }
        return lines;
    }

    /** The fields OrderInfos and Orderdetail share: buyer, times, countdown and flags. */
    static JsonObject orderEntry(JsonObject order, String now) {
        JsonObject e = new JsonObject();
        e.addProperty("buyerName", text(order, "buyerName"));
        e.addProperty("buyerTelephone", text(order, "buyerTelephone"));
        e.addProperty("buyerOrderId", text(order, "orderNo"));
        e.addProperty("buyerofId", text(order, "id"));
        e.addProperty("addTime", text(order, "addTime"));
        e.addProperty("addrInfo", text(order, "address"));
        e.addProperty("currentShipTime", text(order, "deliveryTime"));
        e.addProperty("currentDate", now);
        e.addProperty("overTimeFlag", String.valueOf(
                !text(order, "deliveryTime").isEmpty() && text(order, "deliveryTime").compareTo(hourBefore(now)) < 0));
        e.addProperty("immediately_order", String.valueOf(!flag(order, "reserve")));
        e.addProperty("ship_times", text(order, "shipTimes").isEmpty() ? "1" : text(order, "shipTimes"));
        e.addProperty("needShip", flag(order, "selfPickup") ? "0" : "1");
        e.addProperty("isHangUp", String.valueOf(flag(order, "hangUp")));
        e.addProperty("isCancel", in(order, "cancel"));
        return e;
    }

    static String hourBefore(String now) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.format(new Date(format.parse(now).getTime() - 3600000L));
        } catch (java.text.ParseException e) {
            return now;
        }
    }

    /** entity OrderInfos: one seller order (part) of a buyer order. */
    static JsonObject orderInfos(Call c, JsonObject order, JsonObject part, String now) {
        JsonObject e = orderEntry(order, now);
        e.addProperty("id", text(part, "sellerOfId"));
        e.addProperty("close", in(order, "cancel") ? "1" : "0");
        e.addProperty("qrcodeStatus", flag(part, "qrcode") && objects(part.getAsJsonArray("codes")).isEmpty());
        e.addProperty("orderStatus", text(part, "status"));
        e.addProperty("settlementPrice", money(income(c, part)));
        e.addProperty("shipType", flag(order, "selfPickup") ? "1" : "0");
        e.add("goodsList", goodsLines(java.util.Collections.singletonList(part)));
        return e;
    }

    /** entity Orderdetail for one part (pick-up) or the whole order (part null, delivery). */
    static JsonObject orderDetail(JsonObject order, JsonObject part, String now) {
        JsonObject e = orderEntry(order, now);
        e.addProperty("id", text(order, "id"));
        if (part != null) {
            e.addProperty("sellerOfId", text(part, "sellerOfId"));
            e.addProperty("orderStatus", text(part, "status"));
            e.addProperty("takeOrderFlag", String.valueOf(flag(part, "taken")));
            e.add("goodsList", goodsLines(java.util.Collections.singletonList(part)));
        } else {
            e.addProperty("orderStatus", status(order));
            e.addProperty("checkedFlag", flag(order, "checked"));
            e.add("goodsList", goodsLines(parts(order)));
        }
        return e;
    }

    /** entity TimeOrder for pick-up: per selling store (storelabels) the parts to collect. */
    static JsonObject pickupGroup(Call c, String deliveryTime, List<JsonObject> orders, String now) {
        Map<String, List<JsonObject[]>> byStore = new TreeMap<>();
        for (JsonObject o : orders) {
            for (JsonObject part : parts(o)) {
                byStore.computeIfAbsent(text(part, "store_id"), k -> new ArrayList<>()).add(new JsonObject[]{part, o});
            }
        }
        JsonArray labels = new JsonArray();
        for (Map.Entry<String, List<JsonObject[]>> e : byStore.entrySet()) {
            JsonObject shop = shop(c, e.getKey());
            JsonObject label = new JsonObject();
            label.addProperty("storeId", e.getKey());
            label.addProperty("storeName", text(shop, "store_name"));
            label.addProperty("storeTelephone", text(shop, "store_telephone"));
            label.addProperty("orderCount", String.valueOf(e.getValue().size()));
            label.addProperty("storeOrderCount", String.valueOf(e.getValue().size()));
            JsonArray list = new JsonArray();
            for (JsonObject[] pair : e.getValue()) {
                list.add(orderDetail(pair[1], pair[0], now));
            }
            label.add("orderList", list);
            labels.add(label);
        }
        JsonObject group = new JsonObject();
        group.addProperty("deliveryTime", deliveryTime);
        group.addProperty("totalStoreCount", String.valueOf(byStore.size()));
        group.addProperty("totalOrderCount", String.valueOf(orders.size()));
        group.add("storelabels", labels);
        group.add("areaList", new JsonArray());
        return group;
    }

    /** entity TimeOrder for delivery: per area (areaList) the orders to deliver. */
    static JsonObject deliveryGroup(String deliveryTime, List<JsonObject> orders, String now) {
        JsonArray areas = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : group(orders, o -> text(o, "areaName")).entrySet()) {
            JsonObject area = new JsonObject();
            area.addProperty("areaName", e.getKey());
            area.addProperty("orderCount", String.valueOf(e.getValue().size()));
            JsonArray list = new JsonArray();
            for (JsonObject o : e.getValue()) {
                list.add(orderDetail(o, null, now));
            }
            area.add("orderList", list);
            areas.add(area);
        }
        JsonObject group = new JsonObject();
        group.addProperty("deliveryTime", deliveryTime);
        group.addProperty("totalOrderCount", String.valueOf(orders.size()));
        group.addProperty("totalStoreCount", String.valueOf(orders.size()));
        group.add("areaList", areas);
        group.add("storelabels", new JsonArray());
        return group;
    }

    // ---- prepare, scan, pick up, deliver

    /** My parts of orders still being prepared, per delivery time and ship store. */
    static JsonObject prepareList(Call c) {
        String now = now();
        JsonArray groups = new JsonArray();
        List<JsonObject> orders = orders(c, o -> in(o, "prepare") && sells(c, o));
        for (List<JsonObject> same : group(orders, o -> text(o, "deliveryTime") + "|" + text(o, "store_id")).values()) {
            JsonObject shipper = shop(c, text(same.get(0), "store_id"));
            JsonObject group = new JsonObject();
            group.addProperty("deliveryTime", text(same.get(0), "deliveryTime"));
            group.addProperty("shipUserName", text(shipper, "storeOwner"));
            group.addProperty("shipUserTelephone", text(shipper, "store_telephone"));
            JsonArray list = new JsonArray();
            double settlement = 0;
            for (JsonObject o : same) {
                JsonObject part = myPart(c, o);
                list.add(orderInfos(c, o, part, now));
                settlement += income(c, part);
            }
            group.addProperty("orderSettlementPrice", money(settlement));
            group.add("orders", list);
            groups.add(group);
        }
        return ok("objs", groups);
    }

    /** {order_id: sellerOfId} → my part prepared; self-pickup parts are handed over at once. */
    static JsonObject prepared(Call c, boolean selfPickup) {
        JsonObject[] found = part(c, text(c.model(), "order_id"));
        if (found == null || !me(c).equals(text(found[0], "store_id"))) {
            return Reply.fail("订单不存在");
        }
        JsonObject part = found[0];
        JsonObject order = found[1];
        if (!"未准备".equals(text(part, "status")) || !in(order, "prepare")) {
            return Reply.fail("该订单已准备");
        }
        part.addProperty("status", selfPickup ? "已取货" : "已准备");
        part.addProperty("taken", selfPickup);
        advance(order);
        return Reply.ok();
    }

    /** Moves an order on once all its parts are prepared, or all are picked up. */
    static void advance(JsonObject order) {
        boolean allPrepared = true;
        boolean allTaken = true;
        for (JsonObject part : parts(order)) {
            allPrepared &= !"未准备".equals(text(part, "status"));
            allTaken &= flag(part, "taken");
        }
        if (in(order, "prepare") && allPrepared) {
            order.addProperty("stage", "get");
        }
        if (in(order, "get") && allTaken) {
            if (flag(order, "selfPickup")) {
                order.addProperty("stage", "sure");
                order.addProperty("shipFinishTime", now());
            } else {
                order.addProperty("stage", "send");
            }
        } else if (in(order, "send") && !allTaken) {
            order.addProperty("stage", "get");
        }
    }

    /**
     * {ids: "a,b,", ofid, ofIdType}: OrderForm binds the scanned trace labels to my part (each goods
     * line takes one); BuyerOrderForm checks the package: its labels must be the order's.
     */
    static JsonObject qrcode(Call c) {
        JsonObject m = c.model();
        List<String> ids = new ArrayList<>();
        for (String id : text(m, "ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail("无效的二维码");
        }
        if ("BuyerOrderForm".equals(text(m, "ofIdType"))) {
            JsonObject order = order(c, text(m, "ofid"));
            if (order == null || !delivers(c, order)) {
                return Reply.fail("订单不存在");
            }
            for (String id : ids) {
                if (!codesOf(order).contains(id)) {
                    return Reply.fail("二维码与订单不符");
                }
            }
            order.addProperty("checked", true);
            return Reply.ok();
        }
        JsonObject[] found = part(c, text(m, "ofid"));
        if (found == null || !me(c).equals(text(found[0], "store_id"))) {
            return Reply.fail("订单不存在");
        }
        for (String id : ids) {
            for (JsonObject o : objects(c.store.list("orders"))) {
                if (o != found[1] && codesOf(o).contains(id)) {
                    return Reply.fail("该二维码已被使用");
                }
            }
        }
        JsonObject part = found[0];
        if (!part.has("codes")) {
            part.add("codes", new JsonArray());
        }
        for (String id : ids) {
            if (!part.getAsJsonArray("codes").contains(new JsonPrimitive(id))) {
                part.getAsJsonArray("codes").add(id);
                for (JsonObject g : goods(part)) {
                    if (text(g, "traceCode").isEmpty()) {
                        g.addProperty("traceCode", id);
                        break;
                    }
                }
            }
        }
        return Reply.ok();
    }

    static List<String> codesOf(JsonObject order) {
        List<String> codes = new ArrayList<>();
        for (JsonObject part : parts(order)) {
            if (part.has("codes")) {
                for (JsonElement e : part.getAsJsonArray("codes")) {
                    codes.add(e.getAsString());
                }
            }
        }
        return codes;
    }

    /** Orders I deliver whose parts I still collect, per delivery time. */
    static JsonObject collectList(Call c) {
        String now = now();
        JsonArray groups = new JsonArray();
        List<JsonObject> orders = orders(c, o -> in(o, "prepare", "get") && delivers(c, o) && !flag(o, "selfPickup"));
        for (Map.Entry<String, List<JsonObject>> e : group(orders, o -> text(o, "deliveryTime")).entrySet()) {
            groups.add(pickupGroup(c, e.getKey(), e.getValue(), now));
        }
        return ok("objs", groups);
    }

    /** {orderId: sellerOfId} → the part marked picked up, or unmarked again. */
    static JsonObject take(Call c) {
        JsonObject[] found = part(c, text(c.model(), "orderId"));
        if (found == null || !delivers(c, found[1]) || !in(found[1], "prepare", "get", "send")) {
            return Reply.fail("订单不存在");
        }
        JsonObject part = found[0];
        if ("未准备".equals(text(part, "status"))) {
            return Reply.fail("商家尚未准备，不能取货");
        }
        boolean taken = !flag(part, "taken");
        part.addProperty("taken", taken);
        part.addProperty("status", taken ? "已取货" : "已准备");
        advance(found[1]);
        JsonObject answer = Reply.ok();
        answer.addProperty("takeOrderFlag", String.valueOf(taken));
        answer.addProperty("orderStatus", text(part, "status"));
        answer.add("objs", new JsonArray());
        return answer;
    }

    static boolean asiaMarket(Call c) {
        return flag(shop(c, me(c)), "asiaMarket");
    }

    /** Orders I am delivering, per delivery time and area. */
    static JsonObject unshippedList(Call c) {
        String now = now();
        JsonArray groups = new JsonArray();
        List<JsonObject> orders = orders(c, o -> in(o, "send") && delivers(c, o));
        for (Map.Entry<String, List<JsonObject>> e : group(orders, o -> text(o, "deliveryTime")).entrySet()) {
            groups.add(deliveryGroup(e.getKey(), e.getValue(), now));
        }
        JsonObject answer = ok("objs", groups);
        answer.addProperty("asiaMarketFlag", asiaMarket(c));
        return answer;
    }

    /** {buyer_order_id} → delivered: awaits the buyer's confirmation. */
    static JsonObject deliveryFinish(Call c) {
        JsonObject order = order(c, text(c.model(), "buyer_order_id"));
        if (order == null || !delivers(c, order) || !in(order, "send")) {
            return Reply.fail("订单不存在或已送达");
        }
        if (asiaMarket(c) && !flag(order, "checked")) {
            return Reply.fail("请先扫码验货");
        }
        order.addProperty("stage", "sure");
        order.addProperty("shipFinishTime", now());
        return Reply.ok();
    }

    /** {param: "ServiceTel"} → the service number as result. */
    static JsonObject param(Call c) {
        if (!"ServiceTel".equals(text(c.model(), "param"))) {
            return Reply.fail("参数错误");
        }
        JsonObject answer = Reply.ok();
        answer.addProperty("result", text(c.store.data, "serviceTel"));
        return answer;
    }

    // ---- transfers

    /** My next delivery batch that no transfer waits for: the orders of my earliest delivery time. */
    static List<JsonObject> batch(Call c) {
        List<String> waiting = new ArrayList<>();
        for (JsonObject t : objects(c.store.list("transfers"))) {
            if ("wait".equals(text(t, "status"))) {
                for (JsonElement e : t.getAsJsonArray("orderIds")) {
                    waiting.add(e.getAsString());
                }
            }
        }
        List<JsonObject> orders = orders(c, o -> in(o, "prepare", "get") && delivers(c, o)
                && !flag(o, "selfPickup") && !waiting.contains(text(o, "id")));
        List<JsonObject> batch = new ArrayList<>();
        for (JsonObject o : orders) {
            if (text(o, "deliveryTime").equals(text(orders.get(0), "deliveryTime"))) {
                batch.add(o);
            }
        }
        return batch;
    }

    static JsonObject canTransfer(Call c) {
        JsonObject answer = Reply.ok();
        answer.addProperty("canAnsferOrder", batch(c).isEmpty() ? "0" : "1");
        answer.addProperty("asiaMarketFlag", String.valueOf(asiaMarket(c)));
        return answer;
    }

    /** The rewards (yuan) a transfer may offer: the seed's "shipRewards". */
    static JsonArray rewards(Call c) {
        return c.store.list("shipRewards");
    }

    static JsonObject transferInfo(Call c) {
        List<JsonObject> batch = batch(c);
        if (batch.isEmpty()) {
            return Reply.fail("没有可转的订单");
        }
        double weight = 0;
        for (JsonObject o : batch) {
            weight += weight(o);
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("deliveryTime", text(batch.get(0), "deliveryTime"));
        obj.addProperty("orderCount", String.valueOf(batch.size()));
        obj.addProperty("orderWT", String.format("%.1f", weight));
        obj.add("shipRewards", rewards(c));
        return ok("obj", obj);
    }

    /** {shipReward[, storeId]} → my next batch offered to the market ("1") or to one store ("0"). */
    static JsonObject transfer(Call c, String type, String toStore) {
        String reward = text(c.model(), "shipReward");
        if (!rewards(c).contains(new JsonPrimitive(reward.isEmpty() ? -1 : (int) number(reward)))) {
            return Reply.fail("请选择辛苦费");
        }
        if ("0".equals(type)) {
            JsonObject shop = shop(c, toStore);
            if (shop == null || toStore.equals(me(c))
                    || !text(shop, "marketId").equals(text(shop(c, me(c)), "marketId"))) {
                return Reply.fail("请选择本市场的其他店铺");
            }
        }
        List<JsonObject> batch = batch(c);
        if (batch.isEmpty()) {
            return Reply.fail("没有可转的订单");
        }
        JsonArray ids = new JsonArray();
        for (JsonObject o : batch) {
            ids.add(text(o, "id"));
        }
        JsonArray transfers = c.store.list("transfers");
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(7001 + transfers.size()));
        t.addProperty("type", type);
        t.addProperty("fromStore", me(c));
        t.addProperty("toStore", toStore);
        t.add("orderIds", ids);
        t.addProperty("shipReward", reward);
        t.addProperty("status", "wait");
        transfers.add(t);
        return ok("objs", new JsonArray());
    }

    static JsonObject marketStores(Call c) {
        String market = text(shop(c, me(c)), "marketId");
        JsonArray stores = new JsonArray();
        for (JsonObject shop : objects(c.store.list("stores"))) {
            if (market.equals(text(shop, "marketId")) && !me(c).equals(text(shop, "store_id"))) {
                JsonObject s = new JsonObject();
                s.addProperty("storeId", text(shop, "store_id"));
                s.addProperty("storeName", text(shop, "store_name"));
                s.addProperty("storeOwer", text(shop, "storeOwner"));
                s.addProperty("telephone", text(shop, "store_telephone"));
                stores.add(s);
            }
        }
        return ok("objs", stores);
    }

    /** Waiting transfers offered to me: assigned to my store, or broadcast by another I did not decline. */
    static boolean offered(Call c, JsonObject t) {
        if (!"wait".equals(text(t, "status")) || me(c).equals(text(t, "fromStore"))) {
            return false;
        }
        if ("0".equals(text(t, "type"))) {
            return me(c).equals(text(t, "toStore"));
        }
        return t.get("refusedBy") == null || !t.getAsJsonArray("refusedBy").contains(new JsonPrimitive(me(c)));
    }

    static JsonObject transferList(Call c) {
        double self = 0;
        for (JsonObject o : orders(c, o -> in(o, "prepare", "get", "send") && delivers(c, o))) {
            self += weight(o);
        }
        JsonArray list = new JsonArray();
        for (JsonObject t : objects(c.store.list("transfers"))) {
            if (!offered(c, t)) {
                continue;
            }
            double weight = 0;
            String deliveryTime = "";
            for (JsonElement id : t.getAsJsonArray("orderIds")) {
                JsonObject o = order(c, id.getAsString());
                weight += weight(o);
                deliveryTime = text(o, "deliveryTime");
            }
            JsonObject e = new JsonObject();
            e.addProperty("id", text(t, "id"));
            e.addProperty("type", text(t, "type"));
            e.addProperty("initiatorStore", text(shop(c, text(t, "fromStore")), "store_name"));
            e.addProperty("deliveryTime", deliveryTime);
            e.addProperty("orderCount", String.valueOf(t.getAsJsonArray("orderIds").size()));
            e.addProperty("orderWT", String.format("%.1f", weight));
            e.addProperty("selfOrderWT", String.format("%.1f", self));
            e.addProperty("totalOrderWT", String.format("%.1f", self + weight));
            e.addProperty("shipReward", text(t, "shipReward"));
            list.add(e);
        }
        return ok("objs", list);
    }

    /**
     * {ansferOrderId}: accepting an assigned ("0") or grabbing a broadcast ("1") transfer makes me
     * the orders' ship store; refusing an assigned one returns it, declining a broadcast hides it
     * from me.
     */
    static JsonObject answerTransfer(Call c, String type, boolean accept) {
        JsonObject t = c.store.find("transfers", "id", text(c.model(), "ansferOrderId"));
        if (t == null || !type.equals(text(t, "type")) || !offered(c, t)) {
            return Reply.fail("该转单已被处理");
        }
        if (accept) {
            t.addProperty("status", "accepted");
            t.addProperty("toStore", me(c));
            for (JsonElement id : t.getAsJsonArray("orderIds")) {
                order(c, id.getAsString()).addProperty("store_id", me(c));
            }
        } else if ("0".equals(type)) {
            t.addProperty("status", "refused");
        } else {
            if (t.get("refusedBy") == null) {
                t.add("refusedBy", new JsonArray());
            }
            t.getAsJsonArray("refusedBy").add(me(c));
        }
        return ok("objs", new JsonArray());
    }

    // ---- awaiting confirmation, reserve orders, unhandled orders

    static JsonObject unconfirmedList(Call c) {
        JsonArray groups = new JsonArray();
        List<JsonObject> orders = orders(c, o -> in(o, "sure") && sells(c, o));
        for (Map.Entry<String, List<JsonObject>> e : group(orders, o -> text(o, "deliveryTime")).entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonObject o : e.getValue()) {
                JsonObject part = myPart(c, o);
                JsonObject row = new JsonObject();
                row.addProperty("areaName", text(o, "areaName"));
                row.addProperty("buyerName", text(o, "buyerName"));
                row.addProperty("orderSettlementPrice", money(income(c, part)));
                list.add(row);
            }
            JsonObject group = new JsonObject();
            group.addProperty("deliveryTime", e.getKey());
            group.add("orderList", list);
            groups.add(group);
        }
        return ok("objs", groups);
    }

    /** My roles in reserve orders: I prepare parts of them, or I deliver them. */
    static JsonObject identity(Call c) {
        boolean prepares = !orders(c, o -> flag(o, "reserve") && !in(o, "cancel") && sells(c, o)).isEmpty();
        boolean delivers = !orders(c, o -> flag(o, "reserve") && !in(o, "cancel") && delivers(c, o)).isEmpty();
        JsonObject answer = Reply.ok();
        answer.addProperty("preparedOrder", prepares);
        answer.addProperty("prefetchOrder", delivers);
        answer.addProperty("sendOrder", delivers);
        return answer;
    }

    /** The asked key, or the first of the keys when none (or an unknown one) is asked. */
    static String chosen(Call c, java.util.Set<String> keys) {
        String asked = text(c.model(), "deliveryTime");
        return keys.contains(asked) || keys.isEmpty() ? asked : keys.iterator().next();
    }

    /** {deliveryTime} → per delivery time the count of my reserve parts to prepare, and those of one. */
    static JsonObject reservePrepareList(Call c) {
        String now = now();
        Map<String, List<JsonObject>> groups = group(orders(c, o -> flag(o, "reserve") && in(o, "prepare")
                && sells(c, o) && "未准备".equals(text(myPart(c, o), "status"))), o -> text(o, "deliveryTime"));
        String time = chosen(c, groups.keySet());
        JsonArray times = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("deliveryTime", e.getKey());
            t.addProperty("count", String.valueOf(e.getValue().size()));
            times.add(t);
        }
        JsonArray objs = new JsonArray();
        for (JsonObject o : groups.getOrDefault(time, new ArrayList<>())) {
            objs.add(orderInfos(c, o, myPart(c, o), now));
        }
        JsonObject answer = ok("objs", objs);
        answer.add("deliveryTimeList", times);
        answer.addProperty("deliveryTime", time);
        answer.addProperty("count", String.valueOf(objs.size()));
        return answer;
    }

    /** {deliveryTime: a date} → the dates of reserve orders I collect, and the pick-up list of one. */
    static JsonObject reserveCollectList(Call c) {
        String now = now();
        Map<String, List<JsonObject>> groups = group(orders(c, o -> flag(o, "reserve") && in(o, "prepare", "get")
                && delivers(c, o)), o -> day(o, "deliveryTime"));
        String date = chosen(c, groups.keySet());
        JsonObject answer = Reply.ok();
        answer.add("deliveryTimeList", dates(groups));
        answer.addProperty("deliveryTime", date);
        answer.add("obj", pickupGroup(c, date, groups.getOrDefault(date, new ArrayList<>()), now));
        return answer;
    }

    static JsonArray dates(Map<String, ?> groups) {
        JsonArray dates = new JsonArray();
        for (String date : groups.keySet()) {
            dates.add(date);
        }
        return dates;
    }

    /** {deliveryTime: a date} → the dates of reserve orders I deliver, and that date's orders per area. */
    static JsonObject reserveSendList(Call c) {
        Map<String, List<JsonObject>> groups = group(orders(c, o -> flag(o, "reserve") && in(o, "prepare", "get", "send")
                && delivers(c, o)), o -> day(o, "deliveryTime"));
        String date = chosen(c, groups.keySet());
        JsonArray areas = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : group(groups.getOrDefault(date, new ArrayList<>()),
                o -> text(o, "areaName")).entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonObject o : e.getValue()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", text(o, "id"));
                row.addProperty("buyerName", text(o, "buyerName"));
                row.addProperty("buyerTelephone", text(o, "buyerTelephone"));
                row.addProperty("addrInfo", text(o, "address"));
                row.addProperty("isHangUp", String.valueOf(flag(o, "hangUp")));
                row.addProperty("isCancel", String.valueOf(in(o, "cancel")));
                row.add("goodsList", goodsLines(parts(o)));
                list.add(row);
            }
            JsonObject area = new JsonObject();
            area.addProperty("areaName", e.getKey());
            area.addProperty("orderCount", String.valueOf(list.size()));
            area.add("orderList", list);
            areas.add(area);
        }
        JsonObject answer = Reply.ok();
        answer.add("deliveryTimeList", dates(groups));
        answer.addProperty("deliveryTime", date);
        answer.add("areaList", areas);
        return answer;
    }

    /**
     * {[beginTime, endTime]} → my orders not yet handled (parts to prepare, orders to deliver), by
     * delivery time, buyer and store; with a period, only those delivered within it.
     */
    static JsonObject unhandledList(Call c) {
        String begin = text(c.model(), "beginTime");
        String end = text(c.model(), "endTime");
        Predicate<JsonObject> period = o -> begin.isEmpty()
                || text(o, "deliveryTime").compareTo(begin) >= 0 && text(o, "deliveryTime").compareTo(end) <= 0;
        JsonArray objs = new JsonArray();
        objs.add(unhandled(c, "待备货", orders(c, o -> in(o, "prepare") && period.test(o) && sells(c, o)
                && "未准备".equals(text(myPart(c, o), "status"))), true));
        objs.add(unhandled(c, "待配送", orders(c, o -> in(o, "prepare", "get", "send") && period.test(o)
                && delivers(c, o)), false));
        return ok("objs", objs);
    }

    static JsonObject unhandled(Call c, String name, List<JsonObject> orders, boolean mine) {
        JsonArray times = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : group(orders, o -> text(o, "deliveryTime")).entrySet()) {
            JsonArray buyers = new JsonArray();
            for (JsonObject o : e.getValue()) {
                JsonArray stores = new JsonArray();
                for (JsonObject part : parts(o)) {
                    if (mine && !me(c).equals(text(part, "store_id"))) {
                        continue;
                    }
                    JsonObject shop = shop(c, text(part, "store_id"));
                    JsonObject store = new JsonObject();
                    store.addProperty("storeName", text(shop, "store_name"));
                    store.addProperty("storePhone", text(shop, "store_telephone"));
                    store.add("goodsList", goodsLines(java.util.Collections.singletonList(part)));
                    stores.add(store);
                }
                JsonObject buyer = new JsonObject();
                buyer.addProperty("areaName", text(o, "areaName"));
                buyer.addProperty("buyerName", text(o, "buyerName"));
                buyer.addProperty("buyerTelephone", text(o, "buyerTelephone"));
                buyer.add("storeList", stores);
                buyers.add(buyer);
            }
            JsonObject time = new JsonObject();
            time.addProperty("deliveryTimes", e.getKey());
            time.addProperty("deliveryTimeCounts", String.valueOf(e.getValue().size()));
            time.add("buyerOrderLists", buyers);
            times.add(time);
        }
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.add("deliveryTimesList", times);
        return group;
    }

    // ---- details, my orders, my deliveries

    /** An order I sell in or deliver, by buyer order id; null when none. */
    static JsonObject myOrder(Call c, String id) {
        JsonObject order = order(c, id);
        return order != null && (delivers(c, order) || sells(c, order)) ? order : null;
    }

    /** {id: buyer order id} → entity OrderInfotwo. */
    static JsonObject orderInfo(Call c) {
        JsonObject o = myOrder(c, text(c.model(), "id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject shipper = shop(c, text(o, "store_id"));
        JsonObject info = new JsonObject();
        info.addProperty("order_id", text(o, "orderNo"));
        info.addProperty("orderType", text(o, "orderType").isEmpty() ? "0" : text(o, "orderType"));
        info.addProperty("total_price", money(paid(o)));
        info.addProperty("goodsTotalAmount", money(orderGoodsAmount(o)));
        info.addProperty("discountInfo", number(text(o, "discount")) > 0 ? "平台优惠 ¥" + text(o, "discount") : "");
        info.addProperty("addTime", text(o, "addTime"));
        info.addProperty("deliveryTime", text(o, "deliveryTime"));
        info.addProperty("finishTime", text(o, "finishTime"));
        info.addProperty("pay_type", text(o, "payType"));
        info.addProperty("user_name", text(o, "buyerName"));
        info.addProperty("telephone", text(o, "buyerTelephone"));
        info.addProperty("addressInfo", text(o, "address"));
        info.addProperty("shipUserName", text(shipper, "storeOwner"));
        info.addProperty("store_name", text(shipper, "store_name"));
        info.addProperty("store_telephone", text(shipper, "store_telephone"));
        JsonArray goods = new JsonArray();
        for (JsonObject part : parts(o)) {
            for (JsonObject g : goods(part)) {
                JsonObject line = new JsonObject();
                line.addProperty("goods_id", text(g, "goodsId"));
                line.addProperty("goodsId", text(g, "goodsId"));
                line.addProperty("goods_name", text(g, "goodsName"));
                line.addProperty("standard_description", text(g, "spec"));
                line.addProperty("goods_count", text(g, "count"));
                line.addProperty("orderGoodsCount", text(g, "count"));
                line.addProperty("single_goods_price", money(number(text(g, "price")) / number(text(g, "count"))));
                line.addProperty("goods_total_price", text(g, "price"));
                line.addProperty("afterSaleCount", text(g, "afterSaleCount").isEmpty() ? "0" : text(g, "afterSaleCount"));
                line.addProperty("hasAfterSale", String.valueOf(number(text(g, "afterSaleCount")) > 0));
                line.addProperty("back_flag", "0");
                line.addProperty("trace_code", text(g, "traceCode"));
                goods.add(line);
            }
        }
        info.add("goods", goods);
        return ok("orderInfo", info);
    }

    /** query orderId (buyer order id) → entity BeanList: counts, order, address, goods per store. */
    static JsonObject buyerOrderInfo(Call c) {
        JsonObject o = myOrder(c, c.params.getOrDefault("orderId", ""));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject shipper = shop(c, text(o, "store_id"));
        JsonObject count = new JsonObject();
        count.addProperty("payType", text(o, "payType"));
        count.addProperty("totalPrice", money(paid(o)));
        count.addProperty("payalbePrice", money(paid(o)));
        count.addProperty("shipPrice", text(o, "shipPrice"));
        count.addProperty("discountPrice", money(number(text(o, "discount"))));
        JsonObject info = new JsonObject();
        info.addProperty("id", text(o, "id"));
        info.addProperty("orderId", text(o, "orderNo"));
        info.addProperty("addTime", text(o, "addTime"));
        info.addProperty("deliveryTime", text(o, "deliveryTime"));
        info.addProperty("order_status", status(o));
        info.addProperty("shipfinishTime", text(o, "finishTime"));
        JsonObject address = new JsonObject();
        address.addProperty("trueName", text(o, "buyerName"));
        address.addProperty("addr_telephone", text(o, "buyerTelephone"));
        address.addProperty("addressInfo", text(o, "address"));
        address.addProperty("shipUserName", text(shipper, "storeOwner"));
        address.addProperty("ship_telephone", text(shipper, "store_telephone"));
        JsonArray stores = new JsonArray();
        for (JsonObject part : parts(o)) {
            JsonObject shop = shop(c, text(part, "store_id"));
            JsonArray foods = new JsonArray();
            for (JsonObject g : goods(part)) {
                JsonObject food = new JsonObject();
                food.addProperty("goods_name", text(g, "goodsName"));
                food.addProperty("standard_description", text(g, "spec"));
                food.addProperty("goods_count", text(g, "count"));
                food.addProperty("single_goods_price", money(number(text(g, "price")) / number(text(g, "count"))));
                food.addProperty("goods_price", text(g, "price"));
                food.addProperty("back_flag", "false");
                food.addProperty("tcmSelfTraceCode", text(g, "traceCode"));
                foods.add(food);
            }
            JsonObject store = new JsonObject();
            store.addProperty("store_name", text(shop, "store_name"));
            store.addProperty("store_telephone", text(shop, "store_telephone"));
            store.addProperty("totalPrice", money(goodsAmount(part)));
            store.add("storeGoods", foods);
            stores.add(store);
        }
        JsonObject buyerOrder = new JsonObject();
        buyerOrder.addProperty("id", text(o, "id"));
        buyerOrder.addProperty("order_id", text(o, "orderNo"));
        buyerOrder.add("storeGoodsList", stores);
        JsonObject answer = Reply.ok();
        answer.add("countInfo", count);
        answer.add("orderInfo", info);
        answer.add("address", address);
        answer.add("buyerOrderInfo", buyerOrder);
        answer.add("objs", new JsonArray());
        return answer;
    }

    /**
     * entity TypeOrderInfo (my_orderV2 rows, order details, statement lists): with a part, my seller
     * order of it (orderId = sellerOfId); without, the buyer order I deliver (orderId = its id).
     * My amounts are those of my own goods in it (my part, or a flash sale's amount): the
     * settlement is their amount (商品收入), the commission (技术服务费) that amount times my
     * store's rate, the seller discount (商家优惠) my part's own; the statement deducts both.
     */
    static JsonObject typeOrder(Call c, JsonObject o, JsonObject part) {
        JsonObject shipper = shop(c, text(o, "store_id"));
        JsonObject market = shop(c, me(c));
        double goods = part != null ? goodsAmount(part) : orderGoodsAmount(o);
        JsonObject mine = part != null ? part : myPart(c, o);
        double settled = flash(c, o) ? orderGoodsAmount(o) : mine != null ? goodsAmount(mine) : 0;
        JsonObject common = new JsonObject();
        common.addProperty("orderId", part != null ? text(part, "sellerOfId") : text(o, "id"));
        common.addProperty("orderNo", text(o, "orderNo"));
        common.addProperty("orderType", text(o, "orderType").isEmpty() ? "0" : text(o, "orderType"));
        common.addProperty("orderStatus", status(o));
        common.addProperty("marketId", text(market, "marketId"));
        common.addProperty("marketName", text(market, "marketName"));
        common.addProperty("addTime", text(o, "addTime"));
        common.addProperty("deliveryTime", text(o, "deliveryTime"));
        common.addProperty("shipFinishTime", text(o, "shipFinishTime"));
        common.addProperty("finishTime", text(o, "finishTime"));
        common.addProperty("amount", money(goods));
        JsonObject amount = new JsonObject();
        amount.addProperty("goodsTotalAmount", money(orderGoodsAmount(o)));
        amount.addProperty("shipAmount", money(number(text(o, "shipPrice"))));
        amount.addProperty("discountAmount", money(number(text(o, "discount"))));
        amount.addProperty("integraAmount", "0.00");
        amount.addProperty("payAmount", money(paid(o)));
        JsonObject seller = new JsonObject();
        seller.addProperty("settlementAmount", money(settled));
        seller.addProperty("commissionAmount", money(settled * number(text(market, "commissionRate"))));
        seller.addProperty("sellerDiscountAmount", money(mine != null ? sellerDiscount(mine) : 0));
        JsonObject reward = new JsonObject();
        reward.addProperty("shipRewardAmount", money(number(text(o, "shipReward"))));
        JsonObject delivery = new JsonObject();
        delivery.addProperty("deliveryTime", text(o, "deliveryTime"));
        delivery.addProperty("consigneeName", text(o, "buyerName"));
        delivery.addProperty("addressTelephone", text(o, "buyerTelephone"));
        delivery.addProperty("addressInfo", text(o, "address"));
        delivery.addProperty("shipUserName", text(shipper, "storeOwner"));
        delivery.addProperty("shipUserTelephone", text(shipper, "store_telephone"));
        JsonObject afterSale = new JsonObject();
        afterSale.addProperty("amount", "0.00");
        afterSale.addProperty("settlementAmount", "0.00");
        afterSale.addProperty("commissionAmount", "0.00");
        afterSale.addProperty("sellerDiscountAmount", "0.00");
        JsonObject pay = new JsonObject();
        pay.addProperty("payTypeName", text(o, "payType"));
        pay.addProperty("payTime", text(o, "addTime"));
        JsonObject bill = new JsonObject();
        bill.addProperty("statusName", in(o, "finish") ? "已结算" : "未结算");
        JsonArray stores = new JsonArray();
        for (JsonObject p : part != null ? java.util.Collections.singletonList(part) : parts(o)) {
            JsonObject shop = shop(c, text(p, "store_id"));
            JsonArray lines = new JsonArray();
            for (JsonObject g : goods(p)) {
                double price = number(text(g, "price"));
                double unit = price / number(text(g, "count"));
                JsonObject line = new JsonObject();
                line.addProperty("goodsId", text(g, "goodsId"));
                line.addProperty("goodsName", text(g, "goodsName"));
                line.addProperty("spec", text(g, "spec"));
                line.addProperty("count", text(g, "count"));
                line.addProperty("price", money(unit));
                line.addProperty("amount", money(price));
                line.addProperty("settlementPrice", money(unit));
                line.addProperty("settlementAmount", money(price));
                line.addProperty("afterSaleCount", (int) number(text(g, "afterSaleCount")));
                line.addProperty("goodsActivityTyp", "0");
                line.addProperty("goodsImage", "");
                lines.add(line);
            }
            JsonObject store = new JsonObject();
            store.addProperty("storeId", text(p, "store_id"));
            store.addProperty("storeName", text(shop, "store_name"));
            store.addProperty("storeOwner", text(shop, "storeOwner"));
            store.add("goodsInfos", lines);
            stores.add(store);
        }
        JsonObject e = new JsonObject();
        e.add("commonInfo", common);
        e.add("amountInfo", amount);
        e.add("sellerAmountInfo", seller);
        e.add("rewardInfo", reward);
        e.add("deliveryInfo", delivery);
        e.add("afterSaleAmount", afterSale);
        e.add("payInfo", pay);
        e.add("billInfo", bill);
        e.add("storeInfos", stores);
        return e;
    }

    static boolean between(String date, String start, String end) {
        return !date.isEmpty() && (start.isEmpty() || date.compareTo(day(start)) >= 0)
                && (end.isEmpty() || date.compareTo(day(end)) <= 0);
    }

    /** A date the screens send as "2017-7-1" or "2017-07-01", as "2017-07-01". */
    static String day(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
            format.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd").format(format.parse(date));
        } catch (java.text.ParseException e) {
            return date;
        }
    }

    /** One page of rows, with rows, currentPage and totalPage as text. */
    static JsonObject page(Call c, List<JsonObject> rows) {
        int page = Math.max(1, (int) number(text(c.model(), "currentPage")));
        int pages = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject answer = ok("objs", array(rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE),
                Math.min(rows.size(), page * PAGE_SIZE))));
        answer.addProperty("rows", String.valueOf(rows.size()));
        answer.addProperty("currentPage", String.valueOf(page));
        answer.addProperty("totalPage", String.valueOf(pages));
        answer.addProperty("pageSize", String.valueOf(PAGE_SIZE));
        return answer;
    }

    /** {currentPage, startDate, endDate} → my seller orders placed in those days, and my goods income. */
    static JsonObject myOrders(Call c) {
        JsonObject m = c.model();
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject o : orders(c, o -> (sells(c, o) || flash(c, o)) && !in(o, "cancel")
                && between(day(o, "addTime"), text(m, "startDate"), text(m, "endDate")))) {
            JsonObject row = typeOrder(c, o, myPart(c, o));
            rows.add(row);
            total += number(text(row.getAsJsonObject("sellerAmountInfo"), "settlementAmount"));
        }
        rows.sort((a, b) -> text(b.getAsJsonObject("commonInfo"), "addTime")
                .compareTo(text(a.getAsJsonObject("commonInfo"), "addTime")));
        JsonObject answer = page(c, rows);
        answer.addProperty("totalAmount", money(total));
        return answer;
    }

    /** A flash-sale order paid at my store. */
    static boolean flash(Call c, JsonObject o) {
        return "1".equals(text(o, "orderType")) && delivers(c, o);
    }

    static boolean shipped(Call c, JsonObject o, JsonObject m) {
        return delivers(c, o) && in(o, "send", "sure", "finish") && !flag(o, "selfPickup")
                && between(day(o, "deliveryTime"), text(m, "start_delivery_time"), text(m, "end_delivery_time"))
                && (!"1".equals(text(m, "isHangUp")) || flag(o, "hangUp"));
    }

    /** {currentPage, start_delivery_time, end_delivery_time, isHangUp} → orders I delivered, and my rewards. */
    static JsonObject myDeliveries(Call c) {
        JsonObject m = c.model();
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject o : orders(c, o -> shipped(c, o, m))) {
            rows.add(0, typeOrder(c, o, null));
            total += number(text(o, "shipReward"));
        }
        JsonObject answer = page(c, rows);
        answer.addProperty("shipIncome", money(total));
        return answer;
    }

    /** Same question, isHangUp "1": hung-up deliveries as entity MyDeliveryOrder. */
    static JsonObject hungDeliveries(Call c) {
        JsonObject m = c.model();
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject o : orders(c, o -> shipped(c, o, m))) {
            JsonObject row = new JsonObject();
            row.addProperty("buyer_of_id", text(o, "id"));
            row.addProperty("user_name", text(o, "buyerName"));
            row.addProperty("telephone", text(o, "buyerTelephone"));
            row.addProperty("delivery_time", text(o, "deliveryTime"));
            row.addProperty("total_price", money(paid(o)));
            row.addProperty("order_status", status(o));
            rows.add(0, row);
            total += number(text(o, "shipReward"));
        }
        JsonObject answer = page(c, rows);
        answer.addProperty("shipMoney", money(total));
        return answer;
    }

    /** {id}: my seller order (sellerOfId) or a buyer order I deliver or sell in → entity OrderDetailBean. */
    static JsonObject detail(Call c, boolean seller) {
        String id = text(c.model(), "id");
        JsonObject info = null;
        if (seller) {
            JsonObject[] found = part(c, id);
            if (found != null && me(c).equals(text(found[0], "store_id"))) {
                info = typeOrder(c, found[1], found[0]);
            } else if (order(c, id) != null && flash(c, order(c, id))) {
                info = typeOrder(c, order(c, id), null);
            }
        } else {
            JsonObject o = myOrder(c, id);
            if (o != null) {
                info = typeOrder(c, o, delivers(c, o) ? null : myPart(c, o));
            }
        }
        return info == null ? Reply.fail("订单不存在") : ok("orderInfo", info);
    }
}
