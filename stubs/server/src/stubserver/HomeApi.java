/*
 * Serves home-page and store-status requests for a stub server from JSON lists held in a shared
 * Store, after register maps each request path to a handler. Handlers read the caller's store id
 * from the account and their arguments from the request model, then answer through Reply.ok or
 * Reply.fail. Closure applications are stored as accepted ("20") once close has checked the SMS
 * code. Transfer applications start at "0" and change through withdraw or answerRequest, and
 * reopen moves an accepted closure to "30". Accepted closures feed closed, which decides the open
 * or closed status that storeAccount, rankings and shipStores report. answerRequest sets an
 * application's seen flag to "false", listing applications sets it back to "true", and standing
 * reports it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.Store.text;

/**
 * Home and store status: dashboard counts, notices, messages, monthly check, credit score and
 * rankings, reward policy, customer-service hours, flash-pay QR code, and the store's closure and
 * delivery-transfer applications.
 *
 * Applications ("applications") have workType "OutBusiness" (closing the store) or
 * "ChageShipUser" (handing deliveries to shipStoreId), times "yyyy-MM-dd HH:mm" and a status:
 * 0 applied, 10 refused, 15 withdrawn, 20 accepted, 30 reopened early. A closure is accepted at
 * once; the store is 歇业中 while an accepted closure covers the present.
 */
class HomeApi {
    static final String MINUTE = "yyyy-MM-dd HH:mm";
    static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        server.on("seller/store_account.json", HomeApi::storeAccount);
        server.on("seller/getUnReadMessageCount.json", HomeApi::unreadCount);
        server.on("seller/store_yesterday_rank.json", HomeApi::yesterdayRank);
        server.on("seller/seller_notice_list.json", HomeApi::notices);
        server.on("seller/seller_notice_detail.json", HomeApi::notice);
        server.on("seller/getStoreRewardPolicy.json", HomeApi::rewardPolicy);
        server.on("seller/delivery_kpi.json", HomeApi::monthCheck);
        server.on("Seller/inServiceWorkTime.json", HomeApi::serviceTime);
        server.on("seller/storeCreditDetail.json", HomeApi::credit);
        server.on("seller/storeCreditRankings.json", HomeApi::rankings);
        server.on("seller/getApplyStanding.json", HomeApi::standing);
        server.on("seller/listApplyDates.json", HomeApi::applyDates);
        server.on("seller/applyReason.json", HomeApi::applyReasons);
        server.on("seller/storeReserveOrderInfo.json", HomeApi::closureOrders);
        server.on("seller/applyOutBusinessStore.json", HomeApi::close);
        server.on("seller/applyRestoreBusinessStore.json", HomeApi::reopen);
        server.on("seller/listCanShipStore.json", HomeApi::shipStores);
        server.on("seller/applyChangeShipStore.json", HomeApi::applyTransfer);
        server.on("seller/applyList.json", HomeApi::applications);
        server.on("seller/getApply.json", HomeApi::application);
        server.on("seller/revocationChangeShipApply.json", HomeApi::withdraw);
        server.on("seller/acceptShipList.json", HomeApi::requests);
        server.on("seller/acceptChangeShipStore.json", c -> answerRequest(c, "20"));
        server.on("seller/rejectChangeShipStore.json", c -> answerRequest(c, "10"));
        server.on("doc_reward.json", HomeApi::rewardDoc);
        server.on("seller/messageList.json", HomeApi::messages);
        server.on("seller/clickMessage.json", HomeApi::readMessage);
        server.on("seller/getMessageEntityInfo.json", HomeApi::messageInfo);
        server.on("seller/store_qr_code.json", HomeApi::qrCode);
    }

    static String storeId(Call c) {
        return text(c.account, "store_id");
    }

    static Date parse(String format, String time) {
        try {
            return new SimpleDateFormat(format).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    static String format(String format, Date time) {
        return new SimpleDateFormat(format).format(time);
    }

    /** "歇业中" while an accepted closure of the store covers the present, else "营业中". */
    static String statusName(Store store, String storeId) {
        Date now = new Date();
        return closed(store, storeId, now, now) ? "歇业中" : "营业中";
    }

    /** True when an accepted closure of the store covers some of [begin, end]. */
    static boolean closed(Store store, String storeId, Date begin, Date end) {
        for (JsonElement e : store.list("applications")) {
            JsonObject a = e.getAsJsonObject();
            if (storeId.equals(text(a, "store_id")) && "OutBusiness".equals(text(a, "workType"))
                    && "20".equals(text(a, "status")) && !end.before(parse(MINUTE, text(a, "beginTime")))
                    && begin.before(parse(MINUTE, text(a, "endTime")))) {
                return true;
            }
        }
        return false;
    }

    /** The store's orders in a stage (the orders: store_id, stage). */
    static int countStage(Call c, String stage) {
        int count = 0;
        for (JsonElement e : c.store.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (storeId(c).equals(text(order, "store_id")) && stage.equals(text(order, "stage"))) {
                count++;
            }
        }
        return count;
    }

    /** The store's unfinished orders (prepare, get, send) whose deliveryTime lies between the two times. */
    static List<JsonObject> pendingOrders(Call c, Date begin, Date end) {
        List<JsonObject> pending = new ArrayList<>();
        for (JsonElement e : c.store.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            String stage = text(order, "stage");
            Date due = parse(SECOND, text(order, "deliveryTime"));
            if (storeId(c).equals(text(order, "store_id"))
                    && ("prepare".equals(stage) || "get".equals(stage) || "send".equals(stage))
                    && due != null && !due.before(begin) && !due.after(end)) {
                pending.add(order);
            }
        }
        return pending;
    }

    /**
     * What an order brings the store: a flash sale's amount, else its goods in the order (the
     * order's parts: store_id, goods with line prices).
     */
    static double amount(JsonObject order, String storeId) {
        if ("1".equals(text(order, "orderType"))) {
            return storeId.equals(text(order, "store_id")) ? Double.parseDouble(text(order, "amount")) : 0;
        }
        double sum = 0;
        for (JsonElement part : order.has("parts") ? order.getAsJsonArray("parts") : new JsonArray()) {
            if (storeId.equals(text(part.getAsJsonObject(), "store_id"))) {
                for (JsonElement goods : part.getAsJsonObject().getAsJsonArray("goods")) {
                    sum += Double.parseDouble(text(goods.getAsJsonObject(), "price"));
                }
            }
        }
        return sum;
    }

    /** Today's store figures: name, status, order counts by stage, income. */
    static JsonObject storeAccount(Call c) {
        JsonObject shop = c.store.find("stores", "store_id", storeId(c));
        String status = statusName(c.store, storeId(c));
        String today = format("yyyy-MM-dd", new Date());
        int orders = 0;
        double income = 0;
        for (JsonElement e : c.store.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (storeId(c).equals(text(order, "store_id")) && text(order, "addTime").startsWith(today)
                    && !"cancel".equals(text(order, "stage"))) {
                orders++;
                income += amount(order, storeId(c));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("store_id", storeId(c));
        data.addProperty("store_name", text(shop, "store_name"));
        data.addProperty("store_status", "歇业中".equals(status) ? "0" : "1");
        data.addProperty("store_status_name", status);
        data.addProperty("sum_of_income", String.format(Locale.US, "%.2f", income));
        data.addProperty("cnt_of_order", String.valueOf(orders));
        data.addProperty("cnt_of_order_prepare", String.valueOf(countStage(c, "prepare")));
        data.addProperty("cnt_of_order_recieve", String.valueOf(countStage(c, "get")));
        data.addProperty("cnt_of_order_delivery", String.valueOf(countStage(c, "send")));
        data.addProperty("cnt_of_order_unfinish", String.valueOf(countStage(c, "sure")));
        JsonObject answer = Reply.ok();
        answer.add("today_account_data", data);
        return answer;
    }

    /** Messages of the store not yet read. */
    static JsonObject unreadCount(Call c) {
        int count = 0;
        for (JsonElement e : c.store.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (storeId(c).equals(text(m, "store_id")) && "1".equals(text(m, "showRead"))) {
                count++;
            }
        }
        JsonObject answer = Reply.ok();
        answer.addProperty("unReadMessageCount", String.valueOf(count));
        return answer;
    }

    /** The stores ranked by credit score, best first: all (platform) or those of one market. */
    static List<JsonObject> ranked(Store store, String market) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : store.list("credit")) {
            JsonObject shop = store.find("stores", "store_id", text(e.getAsJsonObject(), "store_id"));
            if (market == null || market.equals(text(shop, "marketId"))) {
                ranked.add(e.getAsJsonObject());
            }
        }
        ranked.sort((a, b) -> b.get("totalScore").getAsInt() - a.get("totalScore").getAsInt());
        return ranked;
    }

    /** The store's place in its market's ranking; "0" when it has no score. */
    static String marketRank(Call c) {
        JsonObject shop = c.store.find("stores", "store_id", storeId(c));
        List<JsonObject> ranked = ranked(c.store, text(shop, "marketId"));
        for (int i = 0; i < ranked.size(); i++) {
            if (storeId(c).equals(text(ranked.get(i), "store_id"))) {
                return String.valueOf(i + 1);
            }
        }
        return "0";
    }

    static JsonObject yesterdayRank(Call c) {
        JsonObject answer = Reply.ok();
        answer.addProperty("store_flag", true);
        answer.addProperty("yesterday_rank", marketRank(c));
        return answer;
    }

    /** Every notice, newest first, with whether this store has read it. */
    static JsonObject notices(Call c) {
        JsonArray objs = new JsonArray();
        for (JsonElement e : c.store.list("notices")) {
            JsonObject n = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", text(n, "id"));
            row.addProperty("title", text(n, "title"));
            row.addProperty("addTime", text(n, "addTime"));
            row.addProperty("jumpStatus", n.get("jumpStatus").getAsBoolean());
            row.addProperty("readStatus", n.getAsJsonArray("readBy").contains(c.account.get("store_id")));
            objs.add(row);
        }
        JsonObject answer = Reply.ok();
        answer.add("objs", objs);
        return answer;
    }

    /** {id} → the notice with its HTML; this store has read it from now on. */
    static JsonObject notice(Call c) {
        JsonObject n = c.store.find("notices", "id", text(c.model(), "id"));
        if (n == null) {
            return Reply.fail("公告不存在");
        }
        if (!n.getAsJsonArray("readBy").contains(c.account.get("store_id"))) {
            n.getAsJsonArray("readBy").add(storeId(c));
        }
        JsonObject obj = new JsonObject();
        for (String field : new String[]{"id", "title", "addTime", "jumpStatus", "content"}) {
            obj.addProperty(field, text(n, field));
        }
        JsonObject answer = Reply.ok();
        answer.add("obj", obj);
        return answer;
    }

    static JsonObject rewardPolicy(Call c) {
        JsonObject policy = c.store.find("rewardPolicies", "store_id", storeId(c));
        if (policy == null) {
            return Reply.fail("未设置奖惩政策");
        }
        JsonObject answer = Reply.ok();
        answer.add("policy", policy);
        return answer;
    }

    /**
     * {year, month} (blank: this month) → that month's indicators; an empty obj for a month with
     * none. Rows name their month as monthsAgo (0 = this month).
     */
    static JsonObject monthCheck(Call c) {
        JsonObject m = c.model();
        Calendar now = Calendar.getInstance();
        int year = text(m, "year").isEmpty() ? now.get(Calendar.YEAR) : Integer.parseInt(text(m, "year"));
        int month = text(m, "month").isEmpty() ? now.get(Calendar.MONTH) + 1 : Integer.parseInt(text(m, "month"));
        if (month < 1 || month > 12) {
            return Reply.fail("月份不正确");
        }
        int monthsAgo = (now.get(Calendar.YEAR) - year) * 12 + now.get(Calendar.MONTH) + 1 - month;
        JsonObject obj = new JsonObject();
        for (JsonElement e : c.store.list("monthChecks")) {
            JsonObject row = e.getAsJsonObject();
            if (storeId(c).equals(text(row, "store_id")) && row.get("monthsAgo").getAsInt() == monthsAgo) {
                obj = row;
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("obj", obj);
        return answer;
    }

    /** working "1" while the present time lies in customerService.workHours ("08:00-22:00"). */
    static JsonObject serviceTime(Call c) {
        JsonObject service = c.store.data.getAsJsonObject("customerService");
        String[] hours = text(service, "workHours").split("-");
        String now = format("HH:mm", new Date());
        JsonObject answer = Reply.ok();
        answer.addProperty("working", now.compareTo(hours[0]) >= 0 && now.compareTo(hours[1]) < 0 ? "1" : "0");
        answer.addProperty("serviceWorkInfo", text(service, "serviceWorkInfo"));
        return answer;
    }

    /** The store's credit score, sub-scores and market rank. */
    static JsonObject credit(Call c) {
        JsonObject score = c.store.find("credit", "store_id", storeId(c));
        JsonObject shop = c.store.find("stores", "store_id", storeId(c));
        JsonObject obj = new JsonObject();
        obj.addProperty("storeId", storeId(c));
        obj.addProperty("storeName", text(shop, "store_name"));
        obj.addProperty("photoPath", text(shop, "photoPath"));
        for (String field : new String[]{"totalScore", "safeScore", "freshScore", "cheapScore", "healthyScore", "facileScore"}) {
            obj.addProperty(field, text(score, field));
        }
        obj.addProperty("yesterday_rank", marketRank(c));
        JsonObject answer = Reply.ok();
        answer.add("obj", obj);
        return answer;
    }

    /** {type} "0": the store's market ranking, "1": the platform's; best first. */
    static JsonObject rankings(Call c) {
        String type = text(c.model(), "type");
        if (!"0".equals(type) && !"1".equals(type)) {
            return Reply.fail("排行类型不正确");
        }
        JsonObject mine = c.store.find("stores", "store_id", storeId(c));
        List<JsonObject> ranked = ranked(c.store, "0".equals(type) ? text(mine, "marketId") : null);
        JsonArray objs = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject shop = c.store.find("stores", "store_id", text(ranked.get(i), "store_id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(shop, "store_id"));
            row.addProperty("store_name", text(shop, "store_name"));
            row.addProperty("photoPath", text(shop, "photoPath"));
            row.addProperty("store_status", statusName(c.store, text(shop, "store_id")));
            row.addProperty("totalScore", text(ranked.get(i), "totalScore") + ".0");
            row.addProperty("rank", String.valueOf(i + 1));
            objs.add(row);
        }
        JsonObject answer = Reply.ok();
        answer.add("objs", objs);
        return answer;
    }

    /** applyStatus "1": an answer to one of my applications not yet listed; acceptStatus "1": a request waits for me. */
    static JsonObject standing(Call c) {
        boolean news = false;
        boolean waiting = false;
        for (JsonElement e : c.store.list("applications")) {
            JsonObject a = e.getAsJsonObject();
            news |= storeId(c).equals(text(a, "store_id")) && "false".equals(text(a, "seen"));
            waiting |= storeId(c).equals(text(a, "shipStoreId")) && "0".equals(text(a, "status"));
        }
        JsonObject answer = Reply.ok();
        answer.addProperty("applyStatus", news ? "1" : "0");
        answer.addProperty("acceptStatus", waiting ? "1" : "0");
        return answer;
    }

    /** The settings of a workType (days ahead one may apply for, reasons), or null. */
    static JsonObject settings(Call c) {
        JsonElement kind = c.store.data.getAsJsonObject("applySettings").get(text(c.model(), "workType"));
        return kind == null ? null : kind.getAsJsonObject();
    }

    /** {workType} → the dates one may apply for, from today on. */
    static JsonObject applyDates(Call c) {
        JsonObject kind = settings(c);
        if (kind == null) {
            return Reply.fail("申请类型不正确");
        }
        JsonArray dates = new JsonArray();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < kind.get("days").getAsInt(); i++) {
            dates.add(format("yyyy-MM-dd", day.getTime()));
            day.add(Calendar.DATE, 1);
        }
        JsonObject answer = Reply.ok();
        answer.add("dates", dates);
        return answer;
    }

    static JsonObject applyReasons(Call c) {
        JsonObject kind = settings(c);
        if (kind == null) {
            return Reply.fail("申请类型不正确");
        }
        JsonObject answer = Reply.ok();
        answer.add("reasons", kind.get("reasons"));
        return answer;
    }

    /** {beginTime, endTime} → whether unfinished orders fall in that closure, how many, their amount. */
    static JsonObject closureOrders(Call c) {
        Date begin = parse(SECOND, text(c.model(), "beginTime"));
        Date end = parse(SECOND, text(c.model(), "endTime"));
        if (begin == null || end == null) {
            return Reply.fail("时间格式不正确");
        }
        List<JsonObject> pending = pendingOrders(c, begin, end);
        double income = 0;
        for (JsonObject order : pending) {
            income += amount(order, storeId(c));
        }
        JsonObject answer = Reply.ok();
        answer.addProperty("hasPendingOrder", String.valueOf(!pending.isEmpty()));
        answer.addProperty("beginTime", text(c.model(), "beginTime"));
        answer.addProperty("endTime", text(c.model(), "endTime"));
        answer.addProperty("orderCount", String.valueOf(pending.size()));
        answer.addProperty("income", String.format(Locale.US, "%.2f", income));
        return answer;
    }

    /** True when an application of the store, of that workType and still standing, overlaps the span. */
    static boolean overlaps(Call c, String workType, Date begin, Date end) {
        for (JsonElement e : c.store.list("applications")) {
            JsonObject a = e.getAsJsonObject();
            String status = text(a, "status");
            if (storeId(c).equals(text(a, "store_id")) && workType.equals(text(a, "workType"))
                    && ("0".equals(status) || "20".equals(status))
                    && begin.before(parse(MINUTE, text(a, "endTime"))) && end.after(parse(MINUTE, text(a, "beginTime")))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new application of the store from {beginTime, endTime, reason} ("yyyy-MM-dd HH:mm:ss");
     * a String when the request is refused (the info to show).
     */
    static Object newApplication(Call c, String workType) {
        JsonObject m = c.model();
        Date begin = parse(SECOND, text(m, "beginTime"));
        Date end = parse(SECOND, text(m, "endTime"));
        if (begin == null || end == null) {
            return "时间格式不正确";
        }
        if (!begin.before(end)) {
            return "开始时间必须小于结束时间";
        }
        if (text(m, "reason").trim().isEmpty()) {
            return "请填写申请理由";
        }
        if (overlaps(c, workType, begin, end)) {
            return "该时间段已有申请";
        }
        int id = 700;
        for (JsonElement e : c.store.list("applications")) {
            id = Math.max(id, Integer.parseInt(text(e.getAsJsonObject(), "applyId")));
        }
        JsonObject a = new JsonObject();
        a.addProperty("applyId", String.valueOf(id + 1));
        a.addProperty("store_id", storeId(c));
        a.addProperty("workType", workType);
        a.addProperty("beginTime", format(MINUTE, begin));
        a.addProperty("endTime", format(MINUTE, end));
        a.addProperty("addTime", format(SECOND, new Date()));
        a.addProperty("reason", text(m, "reason").trim());
        a.addProperty("seen", "true");
        return a;
    }

    /** {beginTime, endTime, reason, code}: the SMS code sent to the store's telephone confirms the closure. */
    static JsonObject close(Call c) {
        JsonObject shop = c.store.find("stores", "store_id", storeId(c));
        Object made = newApplication(c, "OutBusiness");
        if (made instanceof String) {
            return Reply.fail((String) made);
        }
        if (!c.store.useCode(text(shop, "store_telephone"), text(c.model(), "code"))) {
            return Reply.fail("验证码错误");
        }
        JsonObject a = (JsonObject) made;
        a.addProperty("status", "20");
        c.store.list("applications").add(a);
        return Reply.ok();
    }

    /** {id, beginTime, endTime}: an accepted closure of the store ends now; the store opens again. */
    static JsonObject reopen(Call c) {
        JsonObject a = c.store.find("applications", "applyId", text(c.model(), "id"));
        if (a == null || !storeId(c).equals(text(a, "store_id")) || !"OutBusiness".equals(text(a, "workType"))
                || !"20".equals(text(a, "status"))) {
            return Reply.fail("该申请不能恢复营业");
        }
        a.addProperty("status", "30");
        return Reply.ok();
    }

    /** {beginTime, endTime} → the other stores of my market; optional "1" for those open then. */
    static JsonObject shipStores(Call c) {
        Date begin = parse(SECOND, text(c.model(), "beginTime"));
        Date end = parse(SECOND, text(c.model(), "endTime"));
        if (begin == null || end == null) {
            return Reply.fail("时间格式不正确");
        }
        JsonObject mine = c.store.find("stores", "store_id", storeId(c));
        JsonArray objs = new JsonArray();
        for (JsonElement e : c.store.list("stores")) {
            JsonObject shop = e.getAsJsonObject();
            if (!storeId(c).equals(text(shop, "store_id")) && text(mine, "marketId").equals(text(shop, "marketId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("storeId", text(shop, "store_id"));
                row.addProperty("storeName", text(shop, "store_name"));
                row.addProperty("storeTelephone", text(shop, "store_telephone"));
                row.addProperty("optional", closed(c.store, text(shop, "store_id"), begin, end) ? "0" : "1");
                objs.add(row);
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("objs", objs);
        return answer;
    }

    /** {beginTime, endTime, reason, changeShipStoreId} → a transfer request awaiting that store. */
    static JsonObject applyTransfer(Call c) {
        JsonObject to = c.store.find("stores", "store_id", text(c.model(), "changeShipStoreId"));
        if (to == null || storeId(c).equals(text(to, "store_id"))) {
            return Reply.fail("请选择配送人");
        }
        Object made = newApplication(c, "ChageShipUser");
        if (made instanceof String) {
            return Reply.fail((String) made);
        }
        JsonObject a = (JsonObject) made;
        a.addProperty("shipStoreId", text(to, "store_id"));
        a.addProperty("status", "0");
        c.store.list("applications").add(a);
        return Reply.ok();
    }

    /** An application as the lists and the detail read it. */
    static JsonObject row(Store store, JsonObject a) {
        JsonObject row = new JsonObject();
        row.addProperty("applyId", text(a, "applyId"));
        row.addProperty("workType", text(a, "workType"));
        row.addProperty("workTypeName", "OutBusiness".equals(text(a, "workType")) ? "歇业" : "转送");
        row.addProperty("beginTime", text(a, "beginTime"));
        row.addProperty("endTime", text(a, "endTime"));
        row.addProperty("applyTime", text(a, "beginTime") + "至" + text(a, "endTime"));
        row.addProperty("addTime", text(a, "addTime"));
        row.addProperty("status", text(a, "status"));
        row.addProperty("applyStore", text(store.find("stores", "store_id", text(a, "store_id")), "store_name"));
        return row;
    }

    /** {workType} → my applications of that type, newest first; hasPendingOrder for the newest closure. */
    static JsonObject applications(Call c) {
        String workType = text(c.model(), "workType");
        JsonArray objs = new JsonArray();
        JsonObject newest = null;
        for (JsonElement e : c.store.list("applications")) {
            JsonObject a = e.getAsJsonObject();
            if (storeId(c).equals(text(a, "store_id")) && workType.equals(text(a, "workType"))) {
                objs.add(row(c.store, a));
                newest = a;
                a.addProperty("seen", "true");
            }
        }
        JsonArray reversed = new JsonArray();
        for (int i = objs.size() - 1; i >= 0; i--) {
            reversed.add(objs.get(i));
        }
        JsonObject answer = Reply.ok();
        answer.add("objs", reversed);
        answer.addProperty("hasPendingOrder", newest != null && "OutBusiness".equals(workType)
                && "20".equals(text(newest, "status"))
                && !pendingOrders(c, parse(MINUTE, text(newest, "beginTime")), parse(MINUTE, text(newest, "endTime"))).isEmpty());
        return answer;
    }

    /** {applyId} → one application of mine or to me, with reason and receiving store. */
    static JsonObject application(Call c) {
        JsonObject a = c.store.find("applications", "applyId", text(c.model(), "applyId"));
        if (a == null || !storeId(c).equals(text(a, "store_id")) && !storeId(c).equals(text(a, "shipStoreId"))) {
            return Reply.fail("申请不存在");
        }
        JsonObject obj = row(c.store, a);
        JsonObject ship = c.store.find("stores", "store_id", text(a, "shipStoreId"));
        obj.addProperty("applyReason", text(a, "reason"));
        obj.addProperty("rejectReason", text(a, "rejectReason"));
        obj.addProperty("shipStore", text(ship, "store_name"));
        obj.addProperty("shipStoreTelephone", text(ship, "store_telephone"));
        JsonObject answer = Reply.ok();
        answer.add("obj", obj);
        return answer;
    }

    /** {applyId}: my transfer request, applied or accepted, is withdrawn before it begins. */
    static JsonObject withdraw(Call c) {
        JsonObject a = c.store.find("applications", "applyId", text(c.model(), "applyId"));
        if (a == null || !storeId(c).equals(text(a, "store_id")) || !"ChageShipUser".equals(text(a, "workType"))
                || !"0".equals(text(a, "status")) && !"20".equals(text(a, "status"))) {
            return Reply.fail("该申请不能撤销");
        }
        if (!new Date().before(parse(MINUTE, text(a, "beginTime")))) {
            return Reply.fail("转送已生效，不能撤销");
        }
        a.addProperty("status", "15");
        return Reply.ok();
    }

    /** The transfer requests other stores sent me, newest first. */
    static JsonObject requests(Call c) {
        JsonArray objs = new JsonArray();
        List<JsonElement> all = new ArrayList<>();
        c.store.list("applications").forEach(all::add);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject a = all.get(i).getAsJsonObject();
            if (storeId(c).equals(text(a, "shipStoreId"))) {
                objs.add(row(c.store, a));
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("objs", objs);
        return answer;
    }

    /** {applyId}: a request to me still waiting is accepted ("20") or refused ("10"). */
    static JsonObject answerRequest(Call c, String status) {
        JsonObject a = c.store.find("applications", "applyId", text(c.model(), "applyId"));
        if (a == null || !storeId(c).equals(text(a, "shipStoreId"))) {
            return Reply.fail("申请不存在");
        }
        if (!"0".equals(text(a, "status"))) {
            return Reply.fail("该申请已处理");
        }
        a.addProperty("status", status);
        a.addProperty("seen", "false");
        return Reply.ok();
    }

    static JsonObject rewardDoc(Call c) {
        JsonObject answer = Reply.ok();
        answer.add("obj", c.store.data.get("rewardDoc"));
        return answer;
    }

    /** {currentPage} → that page of the store's messages, newest first. */
    static JsonObject messages(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : c.store.list("messages")) {
            if (storeId(c).equals(text(e.getAsJsonObject(), "store_id"))) {
                mine.add(0, e.getAsJsonObject());
            }
        }
        String pageText = text(c.model(), "currentPage");
        int page = pageText.isEmpty() ? 1 : Integer.parseInt(pageText);
        JsonArray objs = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JsonObject row = mine.get(i).deepCopy();
            row.remove("cashFlowList");
            objs.add(row);
        }
        JsonObject answer = Reply.ok();
        answer.addProperty("rows", String.valueOf(mine.size()));
        answer.addProperty("currentPage", String.valueOf(page));
        answer.addProperty("totalPage", String.valueOf((mine.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.addProperty("pageSize", String.valueOf(PAGE_SIZE));
        answer.add("objs", objs);
        return answer;
    }

    static JsonObject myMessage(Call c) {
        JsonObject m = c.store.find("messages", "messageId", text(c.model(), "messageId"));
        return m != null && storeId(c).equals(text(m, "store_id")) ? m : null;
    }

    /** {messageId}: the message is read. */
    static JsonObject readMessage(Call c) {
        JsonObject m = myMessage(c);
        if (m == null) {
            return Reply.fail("消息不存在");
        }
        m.addProperty("showRead", "0");
        return Reply.ok();
    }

    /** {messageId} → the cash-flow lines of a reward message. */
    static JsonObject messageInfo(Call c) {
        JsonObject m = myMessage(c);
        if (m == null) {
            return Reply.fail("消息不存在");
        }
        JsonObject obj = new JsonObject();
        obj.add("cashFlowList", m.has("cashFlowList") ? m.get("cashFlowList") : new JsonArray());
        JsonObject answer = Reply.ok();
        answer.add("obj", obj);
        return answer;
    }

    /**
     * The store's flash-pay collection QR code and the note shown under it; the picture, a QR code
     * of the store's pay address (flashPay.payUrl + store id), is kept to be served.
     */
    static JsonObject qrCode(Call c) throws Exception {
        JsonObject shop = c.store.find("stores", "store_id", storeId(c));
        if (text(shop, "qrCode").isEmpty()) {
            return Reply.fail("店铺未开通闪惠");
        }
        c.store.keep(text(shop, "qrCode").replaceAll(".*/", ""),
                Store.qr(text(c.store.data.getAsJsonObject("flashPay"), "payUrl") + storeId(c)));
        JsonObject answer = Reply.ok();
        answer.addProperty("imgUrl", text(shop, "qrCode"));
        answer.addProperty("notice", text(c.store.data.getAsJsonObject("flashPay"), "notice"));
        return answer;
    }
}
