/*
 * Registers the seller goods, category, application, activity and area handlers with the stub
 * server; they read the request model from Call, narrow the shared Store lists to the session's
 * store through mine, change those JSON rows in place, and answer with Reply.ok or Reply.fail.
 * Derived values such as the "2" stock-short status or the over-priced flag are worked out on each
 * read, never stored, so the screens see them change as soon as the stored prices or stock change.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.Store.text;

/**
 * Goods and marketing. Data:
 * - "goodsClasses" {id, name, level 1..3, parent, img}: the platform's category tree;
 *   "spus" {goodsSpuId, goodsSpuName, gcId_3, spuImageUrl, image_id, skus [{sku_Id, sku_Name,
 *   standard_description, skuPhotoUrl, off_price (price ceiling), warn_price (price warning)}]}.
 * - "goodsGroups": a store's goods, one group per SPU, in display order: {goodsGroupId, store_id,
 *   goodsGroupName, goods_group_url, goods_group_status "0" on shelf / "1" off, goods_group_off_type
 *   "true" when the platform took it off, goodsClassL2Id, goodsClassL3Id, spuNewId, sales, addTime,
 *   trace {trace_item_info_type "0" code / "1" own, trace_code, supplierTelephone, province,
 *   upstream_name, upstream_supplier_name}, goodsList [a sku's fields + goods_Id, goods_price,
 *   store_price, goods_inventory, goods_name (remark)]}. An on-shelf group with a good of less
 *   than 10 in stock is answered as status "2" (tense); a good priced above warn_price is over-priced.
 * - "skuUnits", "applyImages" {image_id, url} (uploads are kept to be served under "applyImageBase"),
 *   "skuApplies" (apply_status "0" audit, "2" pass, "3" refused): product applications.
 * - "activities"; "activityStores" {activity_store_id, activity_id, store_id, status "0" under
 *   review / "1" approved / "3" cancelled; none = "2" not signed up}; "activityGoods" {activity_id,
 *   store_id, goods_id, state "1" signed / "2" joined, activity_price, goods_inventory}.
 * - "areas" {area_id, area_name, region_status [{region_name, region_code, year_month (booked)}]};
 *   "areaApplies" {sp_goods_id, …, status "1" pending / "2" passed / "3" refused}.
 */
class GoodsApi {

    static void register(StubServer server) {
        server.on("seller/list_store_goods_group_class.json", GoodsApi::groupClasses);
        server.on("seller/goods_group_list.json", GoodsApi::groupList);
        server.on("seller/store_goods_warn.json", GoodsApi::warn);
        server.on("seller/goods_group_sale.json", GoodsApi::shelve);
        server.on("seller/goods_asso_activity.json", GoodsApi::inActivity);
        server.on("seller/del_goods_group.json", GoodsApi::deleteGroup);
        server.on("seller/goods_group_sequence_view.json", GoodsApi::sortView);
        server.on("seller/del_goods_group_sequence.json", GoodsApi::resetSort);
        server.on("seller/goods_group_sequence.json", GoodsApi::saveSort);
        server.on("seller/getLatStockNewInfo.json", GoodsApi::latestTrace);
        server.on("seller/goodsSaveTraceItemNew.json", GoodsApi::saveTrace);
        server.on("seller/goods_group_price_edit.json", GoodsApi::overPriced);
        server.on("seller/goods_group_price_save.json", GoodsApi::savePrices);
        server.on("seller/sellerGoodsGlassList.json", GoodsApi::classTree);
        server.on("seller/sellerGoodsSpuList.json", GoodsApi::thirdClasses);
        server.on("seller/sellerNewGoodsSpuList.json", GoodsApi::spuList);
        server.on("seller/goodsSpuSearch.json", GoodsApi::search);
        server.on("seller/add_edit_goods.json", GoodsApi::goodBean);
        server.on("seller/save_update_goods.json", GoodsApi::saveGood);
        server.on("seller/ApplyToAddSKU_add.json", GoodsApi::applyUnits);
        server.on("seller/uploadSellerApplySKUImg.json", GoodsApi::applyImage);
        server.on("seller/ApplyToAddSKU_submit.json", GoodsApi::apply);
        server.on("seller/ApplyToAddSKU_list.json", GoodsApi::applyList);
        server.on("seller/list_activity.json", GoodsApi::activities);
        server.on("seller/cancel_activity_for_store.json", GoodsApi::cancelActivity);
        server.on("seller/list_goods_for_activity.json", GoodsApi::activityGoods);
        server.on("seller/apply_goods_for_activity.json", GoodsApi::joinActivity);
        server.on("seller/modify_activity_goods_price.json", GoodsApi::activityPrice);
        server.on("seller/cancel_goods_for_activity.json", GoodsApi::cancelActivityGoods);
        server.on("goods_class.json", GoodsApi::storeClasses);
        server.on("seller/goods_list.json", GoodsApi::goodsList);
        server.on("seller/single_product_goods_using_list.json", GoodsApi::areas);
        server.on("seller/single_product_goods_apply.json", GoodsApi::areaApply);
        server.on("seller/single_product_goods_apply_list.json", GoodsApi::areaApplies);
        server.on("seller/single_product_goods_cancel.json", GoodsApi::cancelAreaApply);
    }

    // ---- helpers

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** The rows of a list that belong to the session's store. */
    static List<JsonObject> mine(Call c, String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.store.list(list)) {
            if (text(e.getAsJsonObject(), "store_id").equals(text(c.account, "store_id"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    static JsonObject group(Call c, String id) {
        for (JsonObject g : mine(c, "goodsGroups")) {
            if (text(g, "goodsGroupId").equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The store's group holding the good, or null. */
    static JsonObject groupOf(Call c, String goodsId) {
        for (JsonObject g : mine(c, "goodsGroups")) {
            if (good(g, goodsId) != null) {
                return g;
            }
        }
        return null;
    }

    static JsonObject good(JsonObject group, String goodsId) {
        for (JsonElement e : group.getAsJsonArray("goodsList")) {
            if (text(e.getAsJsonObject(), "goods_Id").equals(goodsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static double number(JsonObject o, String name) {
        try {
            return Double.parseDouble(text(o, name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static boolean overPriced(JsonObject good) {
        return number(good, "store_price") > number(good, "warn_price");
    }

    static boolean overPricedGroup(JsonObject group) {
        for (JsonElement e : group.getAsJsonArray("goodsList")) {
            if (overPriced(e.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    /** The status the screens see: an on-shelf group short of stock is "2". */
    static String status(JsonObject group) {
        String status = text(group, "goods_group_status");
        for (JsonElement e : group.getAsJsonArray("goodsList")) {
            if ("0".equals(status) && number(e.getAsJsonObject(), "goods_inventory") < 10) {
                return "2";
            }
        }
        return status;
    }

    static JsonObject shown(JsonObject group) {
        JsonObject copy = group.deepCopy();
        copy.addProperty("goods_group_status", status(group));
        return copy;
    }

    /** One past the largest number in the field over the rows; ids are numbers as text. */
    static String nextId(Iterable<JsonElement> rows, String field, int first) {
        long max = first - 1;
        for (JsonElement e : rows) {
            try {
                max = Math.max(max, Long.parseLong(text(e.getAsJsonObject(), field).replaceAll("\\D", "")));
            } catch (NumberFormatException ignored) {
                // ids without digits do not count
            }
        }
        return String.valueOf(max + 1);
    }

    /** Stores the groups of the order in the slots those groups hold in the list. */
    static void reorder(JsonArray all, List<JsonObject> order) {
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (order.contains(all.get(i).getAsJsonObject())) {
                slots.add(i);
            }
        }
        for (int i = 0; i < slots.size(); i++) {
            all.set(slots.get(i), order.get(i));
        }
    }

    /** The ids of a "1,2," list. */
    static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    static JsonArray array(JsonObject m, String name) {
        JsonElement e = m.get(name);
        if (e != null && e.isJsonPrimitive()) {
            e = new JsonParser().parse(e.getAsString());
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject paged(List<JsonObject> rows, int page, int size, String field) {
        JsonArray objs = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            objs.add(rows.get(i));
        }
        int pages = (rows.size() + size - 1) / size;
        JsonObject answer = Reply.ok();
        answer.add(field, objs);
        answer.addProperty("totalPage", String.valueOf(pages));
        answer.addProperty("currentPage", String.valueOf(Math.min(page, Math.max(pages, 1))));
        return answer;
    }

    static int page(JsonObject m) {
        try {
            return Integer.parseInt(text(m, "currentPage"));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static JsonObject cls(Call c, String id) {
        return c.store.find("goodsClasses", "id", id);
    }

    static JsonObject spu(Call c, String id) {
        return c.store.find("spus", "goodsSpuId", id);
    }

    // ---- the store's goods

    /** The second-level classes the store has goods in, and "优惠活动" when goods joined one. */
    static JsonObject groupClasses(Call c) {
        JsonArray objs = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject g : mine(c, "goodsGroups")) {
            String id = text(g, "goodsClassL2Id");
            if (!seen.contains(id)) {
                seen.add(id);
                JsonObject o = new JsonObject();
                o.addProperty("goodsClassId", id);
                o.addProperty("goodsClassName", text(cls(c, id), "name"));
                objs.add(o);
            }
        }
        if (!joinedGroups(c).isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("goodsClassId", "activity");
            o.addProperty("goodsClassName", "优惠活动");
            objs.add(o);
        }
        JsonObject answer = Reply.ok();
        answer.add("objs", objs);
        return answer;
    }

    /** The store's groups with a good that joined an activity. */
    static List<JsonObject> joinedGroups(Call c) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject a : mine(c, "activityGoods")) {
            JsonObject g = groupOf(c, text(a, "goods_id"));
            if ("2".equals(text(a, "state")) && g != null && !groups.contains(g)) {
                groups.add(g);
            }
        }
        return groups;
    }

    /** {goods_group_status "" all / 0 / 1 / 2, goodsClassId "" all / class / "activity", currentPage}. */
    static JsonObject groupList(Call c) {
        JsonObject m = c.model();
        String status = text(m, "goods_group_status");
        String classId = text(m, "goodsClassId");
        List<JsonObject> joined = joinedGroups(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : mine(c, "goodsGroups")) {
            boolean statusOk = status.isEmpty() || status.equals(status(g))
                    || "0".equals(status) && "2".equals(status(g));
            boolean classOk = classId.isEmpty() || classId.equals(text(g, "goodsClassL2Id"))
                    || "activity".equals(classId) && joined.contains(g);
            if (statusOk && classOk) {
                rows.add(shown(g));
            }
        }
        JsonObject answer = paged(rows, page(m), 10, "objs");
        answer.addProperty("flag", status);
        answer.addProperty("goodsClassId", classId);
        return answer;
    }

    static JsonObject warn(Call c) {
        boolean over = false;
        for (JsonObject g : mine(c, "goodsGroups")) {
            over |= overPricedGroup(g);
        }
        JsonObject answer = Reply.ok();
        answer.addProperty("store_goods_warn_flag", String.valueOf(over));
        return answer;
    }

    /** {mulitId "1,2,", goodsStatus "0" on / "1" off} → successIds; over-priced goods stay off. */
    static JsonObject shelve(Call c) {
        JsonObject m = c.model();
        String status = text(m, "goodsStatus");
        if (!"0".equals(status) && !"1".equals(status)) {
            return Reply.fail("参数错误");
        }
        List<String> ids = ids(text(m, "mulitId"));
        JsonArray done = new JsonArray();
        String info = "您没有要修改的商品";
        for (String id : ids) {
            JsonObject g = group(c, id);
            if (g == null) {
                info = "商品不存在";
            } else if ("0".equals(status) && overPricedGroup(g)) {
                info = text(g, "goodsGroupName") + "价格过高，无法上架，请调整";
            } else {
                g.addProperty("goods_group_status", status);
                if ("0".equals(status)) {
                    g.addProperty("goods_group_off_type", "");
                } else {
                    leaveActivities(c, g);
                }
                done.add(id);
            }
        }
        JsonObject answer = !ids.isEmpty() && done.size() == ids.size() ? Reply.ok() : Reply.fail(info);
        answer.add("successIds", done);
        answer.addProperty("message", "");
        return answer;
    }

    /** Goods taken off the shelf leave the activities they were in. */
    static void leaveActivities(Call c, JsonObject group) {
        JsonArray all = c.store.list("activityGoods");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject a = all.get(i).getAsJsonObject();
            if (text(a, "store_id").equals(text(c.account, "store_id")) && good(group, text(a, "goods_id")) != null) {
                all.remove(i);
            }
        }
    }

    /** {mulitId, flag} → message naming the groups in an activity, "" when none is. */
    static JsonObject inActivity(Call c) {
        StringBuilder names = new StringBuilder();
        for (String id : ids(text(c.model(), "mulitId"))) {
            JsonObject g = group(c, id);
            for (JsonObject a : mine(c, "activityGoods")) {
                if (g != null && good(g, text(a, "goods_id")) != null && names.indexOf(text(g, "goodsGroupName")) < 0) {
                    names.append(names.length() == 0 ? "" : "、").append(text(g, "goodsGroupName"));
                }
            }
        }
        JsonObject answer = Reply.ok();
        answer.addProperty("message", names.length() == 0 ? "" : names + "正在参加活动，下架后将退出活动，确定下架吗？");
        answer.add("successIds", new JsonArray());
        return answer;
    }

    /** {goodsGroupId} → an off-shelf group is deleted. */
    static JsonObject deleteGroup(Call c) {
        JsonObject g = group(c, text(c.model(), "goodsGroupId"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        if (!"1".equals(text(g, "goods_group_status"))) {
            return Reply.fail("请先下架该商品");
        }
        c.store.list("goodsGroups").remove(g);
        return Reply.ok();
    }

    // ---- order

    static List<JsonObject> classGroups(Call c, String classId, boolean onShelf) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : mine(c, "goodsGroups")) {
            if ((classId.isEmpty() || classId.equals(text(g, "goodsClassL2Id")))
                    && (!onShelf || "0".equals(text(g, "goods_group_status")))) {
                rows.add(g);
            }
        }
        return rows;
    }

    /** {goodsClassId} → the on-shelf groups of the class in their order. */
    static JsonObject sortView(Call c) {
        JsonArray objs = new JsonArray();
        for (JsonObject g : classGroups(c, text(c.model(), "goodsClassId"), true)) {
            objs.add(shown(g));
        }
        JsonObject answer = Reply.ok();
        answer.add("objs", objs);
        answer.addProperty("totalPage", "1");
        answer.addProperty("currentPage", "1");
        return answer;
    }

    /** {goodsClassId, delType "0" by sales / "1" newest first}. */
    static JsonObject resetSort(Call c) {
        JsonObject m = c.model();
        List<JsonObject> rows = classGroups(c, text(m, "goodsClassId"), false);
        if ("0".equals(text(m, "delType"))) {
            rows.sort(Comparator.comparingDouble((JsonObject g) -> number(g, "sales")).reversed());
        } else if ("1".equals(text(m, "delType"))) {
            rows.sort(Comparator.comparing((JsonObject g) -> text(g, "addTime")).reversed());
        } else {
            return Reply.fail("排序方式错误");
        }
        reorder(c.store.list("goodsGroups"), rows);
        return Reply.ok();
    }

    /** {goodsClassId, objs [{goodsGroupId}]} → the groups in that order. */
    static JsonObject saveSort(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(c.model(), "objs")) {
            JsonObject g = group(c, text(e.getAsJsonObject(), "goodsGroupId"));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            rows.add(g);
        }
        reorder(c.store.list("goodsGroups"), rows);
        return Reply.ok();
    }

    // ---- trace

    /** {goods_sku_group_id "3,7"} → the trace of the first of those groups that has one. */
    static JsonObject latestTrace(Call c) {
        JsonObject answer = Reply.ok();
        for (String id : ids(text(c.model(), "goods_sku_group_id"))) {
            JsonObject g = group(c, id);
            if (g != null && g.has("trace")) {
                for (java.util.Map.Entry<String, JsonElement> e : g.getAsJsonObject("trace").entrySet()) {
                    answer.add(e.getKey(), e.getValue());
                }
                break;
            }
        }
        return answer;
    }

    /** The trace fields under the names the screens read; null when the type's fields are missing. */
    static JsonObject trace(String type, String code, String phone, String province, String market, String supplier) {
        if ("0".equals(type) ? !code.matches("[A-Za-z0-9]+")
                : !"1".equals(type) || province.isEmpty() || market.isEmpty() || supplier.isEmpty()) {
            return null;
        }
        JsonObject t = new JsonObject();
        t.addProperty("trace_item_info_type", type);
        t.addProperty("trace_code", "0".equals(type) ? code : "");
        t.addProperty("supplierTelephone", phone);
        t.addProperty("province", "1".equals(type) ? province : "");
        t.addProperty("upstream_name", "1".equals(type) ? market : "");
        t.addProperty("upstream_supplier_name", "1".equals(type) ? supplier : "");
        return t;
    }

    /** {trace fields, goods_ids "a,b"} → the trace of every group holding those goods. */
    static JsonObject saveTrace(Call c) {
        JsonObject m = c.model();
        JsonObject t = trace(text(m, "trace_item_info_type"), text(m, "trace_code"), text(m, "supplierTelephone"),
                text(m, "province"), text(m, "upstream_name"), text(m, "upstream_supplier_name"));
        if (t == null) {
            return Reply.fail("请填写完整的追溯信息");
        }
        List<JsonObject> groups = new ArrayList<>();
        for (String id : ids(text(m, "goods_ids"))) {
            JsonObject g = groupOf(c, id);
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            groups.add(g);
        }
        for (JsonObject g : groups) {
            g.add("trace", t.deepCopy());
        }
        return groups.isEmpty() ? Reply.fail("请选择商品") : Reply.ok();
    }

    // ---- over-priced goods

    /** {goods_group_status "" all / "1" taken off by the platform} → over-priced goods. */
    static JsonObject overPriced(Call c) {
        boolean platformOff = "1".equals(text(c.model(), "goods_group_status"));
        JsonArray list = new JsonArray();
        for (JsonObject g : mine(c, "goodsGroups")) {
            if (platformOff && !"true".equals(text(g, "goods_group_off_type"))) {
                continue;
            }
            for (JsonElement e : g.getAsJsonArray("goodsList")) {
                JsonObject good = e.getAsJsonObject();
                if (overPriced(good)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("goods_id", text(good, "goods_Id"));
                    o.addProperty("goods_name", text(g, "goodsGroupName"));
                    o.addProperty("store_price", text(good, "store_price"));
                    o.addProperty("final_price", text(good, "warn_price"));
                    o.addProperty("suggested_price", text(good, "warn_price"));
                    o.addProperty("sku_unit_des", text(good, "standard_description"));
                    o.addProperty("goods_url", text(good, "skuPhotoUrl"));
                    list.add(o);
                }
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("goodsList", list);
        return answer;
    }

    /** {goodsList [{goods_id, store_price}]} → prices up to the warning price are kept. */
    static JsonObject savePrices(Call c) {
        JsonArray list = array(c.model(), "goodsList");
        JsonArray done = new JsonArray();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = groupOf(c, text(item, "goods_id"));
            JsonObject good = g == null ? null : good(g, text(item, "goods_id"));
            double price = number(item, "store_price");
            if (good != null && price > 0 && price <= number(good, "warn_price")) {
                good.addProperty("store_price", text(item, "store_price"));
                done.add(text(item, "goods_id"));
            }
        }
        JsonObject answer = done.size() == list.size() ? Reply.ok() : Reply.fail("部分商品价格仍然过高");
        answer.add("successIds", done);
        return answer;
    }

    // ---- categories and SPUs

    static JsonObject classTree(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.list("goodsClasses")) {
            JsonObject one = e.getAsJsonObject();
            if ("1".equals(text(one, "level"))) {
                JsonArray children = new JsonArray();
                for (JsonElement f : c.store.list("goodsClasses")) {
                    JsonObject two = f.getAsJsonObject();
                    if (text(one, "id").equals(text(two, "parent"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("gcId_2", text(two, "id"));
                        o.addProperty("gcName_2", text(two, "name"));
                        children.add(o);
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("gcId_1", text(one, "id"));
                o.addProperty("gcName_1", text(one, "name"));
                o.addProperty("goodsClassImgUrl", text(one, "img"));
                o.add("goodsclass2Info", children);
                list.add(o);
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("goodsclass1List", list);
        return answer;
    }

    /** {level "1" | "2", goodsClassId} → the third-level classes under that class. */
    static JsonObject thirdClasses(Call c) {
        JsonObject m = c.model();
        String id = text(m, "goodsClassId");
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.list("goodsClasses")) {
            JsonObject three = e.getAsJsonObject();
            JsonObject two = cls(c, text(three, "parent"));
            if ("3".equals(text(three, "level")) && ("1".equals(text(m, "level")) ? id.equals(text(two, "parent"))
                    : id.equals(text(two, "id")))) {
                JsonObject o = new JsonObject();
                o.addProperty("gcId_2", text(two, "id"));
                o.addProperty("gcId_3", text(three, "id"));
                o.addProperty("gcName_3", text(three, "name"));
                o.addProperty("spuImageUrl", text(three, "img"));
                list.add(o);
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("goodsclass3List", list);
        return answer;
    }

    static JsonObject spuItem(JsonObject spu) {
        JsonObject o = new JsonObject();
        for (String name : new String[]{"goodsSpuId", "goodsSpuName", "gcId_3", "spuImageUrl"}) {
            o.addProperty(name, text(spu, name));
        }
        return o;
    }

    /** {goodsClassId: a third-level class} → its SPUs. */
    static JsonObject spuList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.list("spus")) {
            if (text(e.getAsJsonObject(), "gcId_3").equals(text(c.model(), "goodsClassId"))) {
                list.add(spuItem(e.getAsJsonObject()));
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("newgoodsSpuList", list);
        return answer;
    }

    /** A search hit: level 3 is a class, level 4 an SPU of third-level class three. */
    static JsonObject hit(Call c, String id, String name, String level, JsonObject three) {
        JsonObject two = cls(c, text(three, "parent"));
        JsonObject one = cls(c, text(two, "parent"));
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("level", level);
        JsonObject[] path = {one, two, three};
        for (int i = 0; i < 3; i++) {
            o.addProperty("goodsClass" + (i + 1) + "Id", text(path[i], "id"));
            o.addProperty("goodsClass" + (i + 1) + "Name", text(path[i], "name"));
        }
        return o;
    }

    /** {goodsSpuName} → third-level classes and SPUs whose names hold it. */
    static JsonObject search(Call c) {
        String word = text(c.model(), "goodsSpuName").trim();
        JsonArray objs = new JsonArray();
        if (!word.isEmpty()) {
            for (JsonElement e : c.store.list("goodsClasses")) {
                JsonObject k = e.getAsJsonObject();
                if ("3".equals(text(k, "level")) && text(k, "name").contains(word)) {
                    objs.add(hit(c, text(k, "id"), text(k, "name"), "3", k));
                }
            }
            for (JsonElement e : c.store.list("spus")) {
                JsonObject s = e.getAsJsonObject();
                if (text(s, "goodsSpuName").contains(word)) {
                    objs.add(hit(c, text(s, "goodsSpuId"), text(s, "goodsSpuName"), "4", cls(c, text(s, "gcId_3"))));
                }
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("objs", objs);
        return answer;
    }

    // ---- add and edit a good

    /** {type "add", spu_new_id} or {type "edit", goods_sku_group_id} → the SPU, its path and specs. */
    static JsonObject goodBean(Call c) {
        JsonObject m = c.model();
        JsonObject group = null;
        String spuId = text(m, "spu_new_id");
        if ("edit".equals(text(m, "type"))) {
            group = group(c, text(m, "goods_sku_group_id"));
            spuId = text(group, "spuNewId");
        }
        JsonObject spu = spu(c, spuId);
        if (spu == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject three = cls(c, text(spu, "gcId_3"));
        JsonObject two = cls(c, text(three, "parent"));
        JsonObject answer = Reply.ok();
        answer.addProperty("spuNewId", spuId);
        answer.addProperty("spuNewName", text(spu, "goodsSpuName"));
        answer.addProperty("spuId", text(three, "id"));
        answer.addProperty("spuName", text(three, "name"));
        answer.addProperty("classId", text(two, "id"));
        answer.addProperty("className", text(two, "name"));
        answer.addProperty("classParentId", text(two, "parent"));
        answer.addProperty("classParentName", text(cls(c, text(two, "parent")), "name"));
        answer.add("standards", spu.get("skus"));
        if (group != null && group.has("trace")) {
            answer.add("address", group.get("trace"));
        }
        return answer;
    }

    static JsonObject sku(JsonObject spu, String skuId) {
        for (JsonElement e : spu.getAsJsonArray("skus")) {
            if (text(e.getAsJsonObject(), "sku_Id").equals(skuId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * {goods_sku_group_id (empty: a new group), spuNew_id, goods_info [{goods_Id, sku_Id, goods_price,
     * store_price, goods_inventory, goods_name, del_Status}], trace fields, up_down_type "0" to put on
     * the shelf, group_delStatus "true" to delete the group}.
     */
    static JsonObject saveGood(Call c) {
        JsonObject m = c.model();
        JsonArray groups = c.store.list("goodsGroups");
        JsonObject old = text(m, "goods_sku_group_id").isEmpty() ? null : group(c, text(m, "goods_sku_group_id"));
        if (old == null && !text(m, "goods_sku_group_id").isEmpty()) {
            return Reply.fail("商品不存在");
        }
        if (old != null && "true".equals(text(m, "group_delStatus"))) {
            groups.remove(old);
            return Reply.ok();
        }
        JsonObject spu = spu(c, old == null ? text(m, "spuNew_id") : text(old, "spuNewId"));
        if (spu == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject g;
        if (old == null) {
            for (JsonObject other : mine(c, "goodsGroups")) {
                if (text(other, "spuNewId").equals(text(spu, "goodsSpuId"))) {
                    return Reply.fail("店铺已有该商品，请在店铺商品中编辑");
                }
            }
            g = new JsonObject();
            g.addProperty("goodsGroupId", nextId(groups, "goodsGroupId", 3001));
            g.addProperty("store_id", text(c.account, "store_id"));
            g.addProperty("goodsGroupName", text(spu, "goodsSpuName"));
            g.addProperty("goods_group_url", text(spu, "spuImageUrl"));
            g.addProperty("goods_group_status", "1");
            g.addProperty("goods_group_off_type", "");
            g.addProperty("goodsClassL2Id", text(cls(c, text(spu, "gcId_3")), "parent"));
            g.addProperty("goodsClassL3Id", text(spu, "gcId_3"));
            g.addProperty("spuNewId", text(spu, "goodsSpuId"));
            g.addProperty("sales", "0");
            g.addProperty("addTime", now("yyyy-MM-dd HH:mm:ss"));
            g.add("goodsList", new JsonArray());
        } else {
            g = old.deepCopy();
        }
        JsonArray allGoods = new JsonArray();
        for (JsonElement e : groups) {
            allGoods.addAll(e.getAsJsonObject().getAsJsonArray("goodsList"));
        }
        for (JsonElement e : array(m, "goods_info")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject good = text(item, "goods_Id").isEmpty() ? null : good(g, text(item, "goods_Id"));
            if ("true".equals(text(item, "del_Status"))) {
                g.getAsJsonArray("goodsList").remove(good);
                continue;
            }
            JsonObject sku = sku(spu, good == null ? text(item, "sku_Id") : text(good, "sku_Id"));
            if (sku == null) {
                return Reply.fail("规格不存在");
            }
            if (number(item, "goods_price") <= 0 || number(item, "store_price") <= 0
                    || !text(item, "goods_inventory").matches("\\d+") || number(item, "goods_inventory") <= 0) {
                return Reply.fail("请填写正确的价格和库存");
            }
            if (number(item, "store_price") > number(sku, "off_price")) {
                return Reply.fail(text(sku, "standard_description") + "现价过高，不允许提交");
            }
            if (good == null) {
                good = sku.deepCopy();
                good.addProperty("goods_Id", nextId(allGoods, "goods_Id", 70001));
                allGoods.add(good);
                g.getAsJsonArray("goodsList").add(good);
            }
            for (String name : new String[]{"goods_price", "store_price", "goods_inventory", "goods_name"}) {
                good.addProperty(name, text(item, name));
            }
        }
        JsonObject t = trace(text(m, "trace_item_info_type"), text(m, "trace_code"), text(m, "supplier_telephone"),
                text(m, "provenance"), text(m, "upstream_name"), text(m, "upstream_supplier_name"));
        if (t != null) {
            g.add("trace", t);
        } else if ("0".equals(text(m, "up_down_type"))) {
            return Reply.fail("请填写完整的追溯信息");
        }
        if ("0".equals(text(m, "up_down_type"))) {
            g.addProperty("goods_group_status", "0");
            g.addProperty("goods_group_off_type", "");
        }
        if (old == null) {
            groups.add(g);
        } else if (g.getAsJsonArray("goodsList").size() == 0) {
            groups.remove(old);
        } else {
            groups.set(indexOf(groups, old), g);
        }
        return Reply.ok();
    }

    static int indexOf(JsonArray list, JsonObject row) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    // ---- product applications

    /** {goodsClassId, spuNew_id} → the units to pick from, and the SPU's photo when it has one. */
    static JsonObject applyUnits(Call c) {
        JsonObject answer = Reply.ok();
        answer.add("units", c.store.list("skuUnits").deepCopy());
        JsonObject spu = spu(c, text(c.model(), "spuNew_id"));
        if (spu != null) {
            answer.addProperty("image_id", text(spu, "image_id"));
            answer.addProperty("skuPhotoUrl", text(spu, "spuImageUrl"));
        }
        return answer;
    }

    /** {sellerApplySKUImgJSON: the photo in Base64} → its image_id. */
    static JsonObject applyImage(Call c) {
        byte[] photo;
        try {
            photo = Base64.getMimeDecoder().decode(text(c.model(), "sellerApplySKUImgJSON"));
        } catch (IllegalArgumentException e) {
            photo = new byte[0];
        }
        if (photo.length == 0) {
            return Reply.fail("图片上传失败");
        }
        JsonObject image = new JsonObject();
        image.addProperty("image_id", "img" + nextId(c.store.list("applyImages"), "image_id", 1));
        image.addProperty("store_id", text(c.account, "store_id"));
        image.addProperty("url", text(c.store.data, "applyImageBase") + text(image, "image_id") + ".jpg");
        c.store.keep(text(image, "image_id") + ".jpg", photo);
        c.store.list("applyImages").add(image);
        JsonObject answer = Reply.ok();
        answer.addProperty("image_id", text(image, "image_id"));
        return answer;
    }

    /**
     * {spuNew_name, spuNew_id, gc_id, spu_id, apply_sku_brand, apply_content, apply_sku_details,
     * imageId, applySKUList [{masterCount, masterUnit, masterUnitDetail, slaveCount, slaveUnit,
     * imageIds "a;b;"}]} → a new application under audit.
     */
    static JsonObject apply(Call c) {
        JsonObject m = c.model();
        JsonObject image = c.store.find("applyImages", "image_id", text(m, "imageId"));
        JsonArray skus = array(m, "applySKUList");
        if (text(m, "spuNew_name").trim().isEmpty()) {
            return Reply.fail("请填写申请商品");
        }
        if (image == null) {
            return Reply.fail("请上传第一个规格的图片");
        }
        StringBuilder specs = new StringBuilder();
        for (JsonElement e : skus) {
            JsonObject s = e.getAsJsonObject();
            if (text(s, "masterCount").isEmpty() || text(s, "masterUnit").isEmpty()) {
                return Reply.fail("请填写相关规格重量");
            }
            specs.append(specs.length() == 0 ? "" : "、").append(text(s, "masterCount")).append(text(s, "masterUnit"))
                    .append(text(s, "masterUnitDetail").isEmpty() ? "" : "/" + text(s, "masterUnitDetail"))
                    .append(text(s, "slaveCount").isEmpty() ? "" : " " + text(s, "slaveCount") + text(s, "slaveUnit"));
        }
        if (specs.length() == 0) {
            return Reply.fail("请填写相关规格重量");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId(c.store.list("skuApplies"), "id", 1));
        a.addProperty("store_id", text(c.account, "store_id"));
        a.addProperty("addTime", now("yyyy-MM-dd HH:mm:ss"));
        a.addProperty("apply_sku_name", text(m, "spuNew_name").trim());
        a.addProperty("apply_sku_gc_id", text(m, "gc_id"));
        a.addProperty("apply_sku_gc_name", text(cls(c, text(m, "gc_id")), "name"));
        a.addProperty("spu_id", text(m, "spu_id"));
        a.addProperty("spu_name", text(cls(c, text(m, "spu_id")), "name"));
        a.addProperty("standard_description", specs.toString());
        a.addProperty("goods_brand", text(m, "apply_sku_brand"));
        a.addProperty("apply_content", text(m, "apply_content"));
        a.addProperty("goods_details", text(m, "apply_sku_details"));
        a.addProperty("skuUrl", text(image, "url"));
        a.addProperty("apply_status", "0");
        a.add("applySKUList", skus);
        c.store.list("skuApplies").add(a);
        return Reply.ok();
    }

    /** {currentPage} → the store's applications, newest first, 10 a page. */
    static JsonObject applyList(Call c) {
        List<JsonObject> rows = mine(c, "skuApplies");
        java.util.Collections.reverse(rows);
        return paged(rows, page(c.model()), 10, "objs");
    }

    // ---- activities

    static JsonObject activityStore(Call c, String activityId) {
        for (JsonObject s : mine(c, "activityStores")) {
            if (text(s, "activity_id").equals(activityId)) {
                return s;
            }
        }
        return null;
    }

    static List<JsonObject> signed(Call c, String activityId, String state) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : mine(c, "activityGoods")) {
            if (text(a, "activity_id").equals(activityId) && (state == null || state.equals(text(a, "state")))) {
                rows.add(a);
            }
        }
        return rows;
    }

    static JsonObject activities(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.list("activities")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject s = activityStore(c, text(item, "id"));
            item.addProperty("activity_store_id", text(s, "activity_store_id"));
            item.addProperty("status", s == null ? "2" : text(s, "status"));
            list.add(item);
        }
        JsonObject answer = Reply.ok();
        answer.add("activity_list", list);
        return answer;
    }

    /** {activity_store_id: the activity's id} → a sign-up under review is withdrawn. */
    static JsonObject cancelActivity(Call c) {
        String id = text(c.model(), "activity_store_id");
        JsonObject s = activityStore(c, id);
        if (s == null || !"0".equals(text(s, "status"))) {
            return Reply.fail("只能取消审核中的报名");
        }
        s.addProperty("status", "3");
        for (JsonObject a : signed(c, id, null)) {
            c.store.list("activityGoods").remove(a);
        }
        return Reply.ok();
    }

    /** A good as the activity and area screens read it. */
    static JsonObject greens(JsonObject group, JsonObject good) {
        JsonObject o = new JsonObject();
        o.addProperty("id", text(good, "goods_Id"));
        o.addProperty("goods_id", text(good, "goods_Id"));
        o.addProperty("goods_name", text(group, "goodsGroupName"));
        o.addProperty("goods_class_id", text(group, "goodsClassL2Id"));
        o.addProperty("standard_description", text(good, "standard_description"));
        o.addProperty("store_price", text(good, "store_price"));
        o.addProperty("goods_price", text(good, "goods_price"));
        o.addProperty("goods_inventory", text(good, "goods_inventory"));
        o.addProperty("activity_price", text(good, "store_price"));
        o.addProperty("goods_photo", text(good, "skuPhotoUrl"));
        o.addProperty("goods_main_photo_path", text(good, "skuPhotoUrl"));
        return o;
    }

    /** The store's on-shelf goods of a second-level class ("" all). */
    static List<JsonObject> onShelfGoods(Call c, String classId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : classGroups(c, classId, true)) {
            for (JsonElement e : g.getAsJsonArray("goodsList")) {
                rows.add(greens(g, e.getAsJsonObject()));
            }
        }
        return rows;
    }

    /** {activityId, type "0" goods to pick / "1" signed / "2" joined} → goods_list. */
    static JsonObject activityGoods(Call c) {
        JsonObject m = c.model();
        String id = text(m, "activityId");
        if (c.store.find("activities", "id", id) == null) {
            return Reply.fail("活动不存在");
        }
        JsonArray list = new JsonArray();
        if ("0".equals(text(m, "type"))) {
            onShelfGoods(c, "").forEach(list::add);
        } else {
            for (JsonObject a : signed(c, id, text(m, "type"))) {
                JsonObject g = groupOf(c, text(a, "goods_id"));
                if (g != null) {
                    JsonObject o = greens(g, good(g, text(a, "goods_id")));
                    o.addProperty("activity_price", text(a, "activity_price"));
                    o.addProperty("goods_inventory", text(a, "goods_inventory"));
                    list.add(o);
                }
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("goods_list", list);
        answer.addProperty("totalPage", "1");
        return answer;
    }

    /** {activity_id, activity_goods_list [{goods_id, goods_inventory, settlement_price}]}. */
    static JsonObject joinActivity(Call c) {
        JsonObject m = c.model();
        String id = text(m, "activity_id");
        JsonArray items = array(m, "activity_goods_list");
        if (c.store.find("activities", "id", id) == null) {
            return Reply.fail("活动不存在");
        }
        if (items.size() == 0) {
            return Reply.fail("请选择商品");
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (groupOf(c, text(item, "goods_id")) == null) {
                return Reply.fail("商品不存在");
            }
            if (number(item, "settlement_price") <= 0 || number(item, "goods_inventory") <= 0) {
                return Reply.fail("请填写正确的活动价和库存");
            }
        }
        JsonArray existing = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = groupOf(c, text(item, "goods_id"));
            boolean known = false;
            for (JsonObject a : signed(c, id, null)) {
                known |= text(a, "goods_id").equals(text(item, "goods_id"));
            }
            if (known) {
                JsonObject name = new JsonObject();
                name.addProperty("goods_name", text(g, "goodsGroupName") + text(good(g, text(item, "goods_id")), "standard_description"));
                existing.add(name);
                continue;
            }
            JsonObject a = new JsonObject();
            a.addProperty("activity_id", id);
            a.addProperty("store_id", text(c.account, "store_id"));
            a.addProperty("goods_id", text(item, "goods_id"));
            a.addProperty("state", "1");
            a.addProperty("activity_price", text(item, "settlement_price"));
            a.addProperty("goods_inventory", text(item, "goods_inventory"));
            c.store.list("activityGoods").add(a);
        }
        JsonObject s = activityStore(c, id);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("activity_store_id", nextId(c.store.list("activityStores"), "activity_store_id", 1));
            s.addProperty("activity_id", id);
            s.addProperty("store_id", text(c.account, "store_id"));
            c.store.list("activityStores").add(s);
        }
        if (!"1".equals(text(s, "status"))) {
            s.addProperty("status", "0");
        }
        JsonObject answer = Reply.ok();
        answer.add("already_exists_goods", existing);
        return answer;
    }

    /** {activityId, goods_id, type "1" signed / "2" joined, store_price: the activity price, goods_inventory}. */
    static JsonObject activityPrice(Call c) {
        JsonObject m = c.model();
        JsonObject activity = c.store.find("activities", "id", text(m, "activityId"));
        JsonObject a = null;
        for (JsonObject one : signed(c, text(m, "activityId"), text(m, "type"))) {
            a = text(one, "goods_id").equals(text(m, "goods_id")) ? one : a;
        }
        if (activity == null || a == null) {
            return Reply.fail("该商品未报名此活动");
        }
        if (number(m, "store_price") <= 0 || !text(m, "goods_inventory").matches("\\d+")) {
            return Reply.fail("请填写正确的活动价和库存");
        }
        if ("false".equals(text(activity, "price_modify_enable")) && !text(m, "store_price").equals(text(a, "activity_price"))
                || "false".equals(text(activity, "inventory_modify_enable")) && !text(m, "goods_inventory").equals(text(a, "goods_inventory"))) {
            return Reply.fail("该活动不允许修改");
        }
        a.addProperty("activity_price", text(m, "store_price"));
        a.addProperty("goods_inventory", text(m, "goods_inventory"));
        return Reply.ok();
    }

    /** {activityId, goods_list [goods_id]} → those signed-up goods leave the activity. */
    static JsonObject cancelActivityGoods(Call c) {
        JsonObject m = c.model();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : array(m, "goods_list")) {
            ids.add(e.getAsString());
        }
        List<JsonObject> gone = new ArrayList<>();
        for (JsonObject a : signed(c, text(m, "activityId"), "1")) {
            if (ids.contains(text(a, "goods_id"))) {
                gone.add(a);
            }
        }
        if (ids.isEmpty() || gone.size() != ids.size()) {
            return Reply.fail("该商品未报名此活动");
        }
        for (JsonObject a : gone) {
            c.store.list("activityGoods").remove(a);
        }
        return Reply.ok();
    }

    // ---- area-exclusive applications

    /** {store_id} → the second-level classes of the store's goods as {id, class_name}. */
    static JsonObject storeClasses(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : groupClasses(c).getAsJsonArray("objs")) {
            JsonObject k = e.getAsJsonObject();
            if (!"activity".equals(text(k, "goodsClassId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", text(k, "goodsClassId"));
                o.addProperty("class_name", text(k, "goodsClassName"));
                list.add(o);
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("list", list);
        return answer;
    }

    /** {currentPage, goods_class_id, show_special} → the store's on-shelf goods, 10 a page. */
    static JsonObject goodsList(Call c) {
        JsonObject m = c.model();
        return paged(onShelfGoods(c, text(m, "goods_class_id")), page(m), 10, "objs");
    }

    static JsonObject areas(Call c) {
        JsonObject answer = Reply.ok();
        answer.add("objs", c.store.list("areas"));
        return answer;
    }

    static JsonObject region(Call c, String areaId, String code) {
        JsonObject area = c.store.find("areas", "area_id", areaId);
        for (JsonElement e : area == null ? new JsonArray() : area.getAsJsonArray("region_status")) {
            if (text(e.getAsJsonObject(), "region_code").equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The months from start to end, "yyyy-MM"; empty when they are not in order. */
    static List<String> months(String start, String end) {
        List<String> months = new ArrayList<>();
        try {
            for (YearMonth m = YearMonth.parse(start); !m.isAfter(YearMonth.parse(end)); m = m.plusMonths(1)) {
                months.add(m.toString());
            }
        } catch (RuntimeException e) {
            months.clear();
        }
        return months;
    }

    /** {goods_id, apply_remark, details [{plotarea_id, region_code, start_ym, end_ym}]} → pending applications. */
    static JsonObject areaApply(Call c) {
        JsonObject m = c.model();
        JsonObject g = groupOf(c, text(m, "goods_id"));
        JsonArray details = array(m, "details");
        if (g == null) {
            return Reply.fail("请先选择商品");
        }
        if (details.size() == 0) {
            return Reply.fail("请选择小区");
        }
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            JsonObject region = region(c, text(d, "plotarea_id"), text(d, "region_code"));
            List<String> months = months(text(d, "start_ym"), text(d, "end_ym"));
            if (region == null || months.isEmpty()) {
                return Reply.fail("请选择小区的广告位和档期");
            }
            for (String month : months) {
                if (region.getAsJsonArray("year_month").contains(new JsonPrimitive(month))) {
                    return Reply.fail(text(region, "region_name") + month + "档期已被占用");
                }
            }
        }
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            JsonObject region = region(c, text(d, "plotarea_id"), text(d, "region_code"));
            months(text(d, "start_ym"), text(d, "end_ym")).forEach(region.getAsJsonArray("year_month")::add);
            JsonObject a = new JsonObject();
            a.addProperty("sp_goods_id", nextId(c.store.list("areaApplies"), "sp_goods_id", 1));
            a.addProperty("store_id", text(c.account, "store_id"));
            a.addProperty("goods_id", text(m, "goods_id"));
            a.addProperty("goods_name", text(g, "goodsGroupName"));
            a.addProperty("standard_description", text(good(g, text(m, "goods_id")), "standard_description"));
            a.addProperty("area_id", text(d, "plotarea_id"));
            a.addProperty("area_name", text(c.store.find("areas", "area_id", text(d, "plotarea_id")), "area_name"));
            a.addProperty("region_code", text(d, "region_code"));
            a.addProperty("region_name", text(region, "region_name"));
            a.addProperty("apply_date", now("yyyy-MM-dd"));
            a.addProperty("eff_date", text(d, "start_ym"));
            a.addProperty("expiry_date", text(d, "end_ym"));
            a.addProperty("apply_remark", text(m, "apply_remark"));
            a.addProperty("status", "1");
            c.store.list("areaApplies").add(a);
        }
        return Reply.ok();
    }

    /** {currentPage} → the store's applications, newest first, 16 a page. */
    static JsonObject areaApplies(Call c) {
        List<JsonObject> rows = mine(c, "areaApplies");
        java.util.Collections.reverse(rows);
        return paged(rows, page(c.model()), 16, "objs");
    }

    /** {sp_goods_id} → a pending application is withdrawn and its months are free again. */
    static JsonObject cancelAreaApply(Call c) {
        JsonObject a = null;
        for (JsonObject one : mine(c, "areaApplies")) {
            a = text(one, "sp_goods_id").equals(text(c.model(), "sp_goods_id")) ? one : a;
        }
        if (a == null || !"1".equals(text(a, "status"))) {
            return Reply.fail("只能取消待审核的申请");
        }
        JsonObject region = region(c, text(a, "area_id"), text(a, "region_code"));
        for (String month : months(text(a, "eff_date"), text(a, "expiry_date"))) {
            if (region != null) {
                region.getAsJsonArray("year_month").remove(new JsonPrimitive(month));
            }
        }
        c.store.list("areaApplies").remove(a);
        return Reply.ok();
    }
}
