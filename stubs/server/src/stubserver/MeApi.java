package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static stubserver.Store.text;

/**
 * Me, help and the rest: the Me page's header and avatar, help categories, questions and the
 * answer page, the invite code and its records, sales analysis, the merchant community and the
 * store's reviews.
 */
class MeApi {
    private static final Random random = new Random();

    static void register(StubServer server) {
        server.on("buyer/account_avatar.json", MeApi::avatar);
        server.on("buyer/upload_avatar.json", MeApi::uploadAvatar);
        server.on("seller/seller_extra_info.json", MeApi::sellerInfo);
        server.on("seller/statementBillTodayInCome.json", MeApi::todayIncome);
        server.on("online_help_question_class_list.json", MeApi::helpClasses);
        server.on("online_help_question_list.json", MeApi::helpQuestions);
        server.page("online_help_question_details.htm", MeApi::helpAnswer);
        server.on("seller/generalize_activity_code.json", MeApi::inviteCode);
        server.on("seller/generalize_activity_code_list.json", MeApi::inviteRecords);
        server.on("seller/customer_analysis_store_goods.json", MeApi::storeGoods);
        server.on("seller/customer_analysis_area_sku.json", MeApi::areaSkus);
        server.on("seller/customer_analysis_user_order.json", MeApi::customers);
        server.on("seller/customer_analysis_user_goods.json", MeApi::customerGoods);
        server.on("seller/store_group_info.json", MeApi::groupInfo);
        server.on("seller/store_income_rank_list.json", MeApi::incomeRanks);
        server.on("seller/star_store_list.json", MeApi::starStores);
        server.on("seller/store_ability_info.json", MeApi::ability);
        server.on("view_evaluates.json", MeApi::evaluations);
        server.on("seller/reply.json", MeApi::reply);
    }

    /** The Me page data of the session's store (row of "storeProfiles"). */
    static JsonObject profile(Call c) {
        return c.store.find("storeProfiles", "store_id", text(c.account, "store_id"));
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

    static double number(JsonObject o, String name) {
        String value = text(o, name).replace("%", "");
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** The rows, largest value of the field first. */
    static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        List<JsonObject> result = new ArrayList<>(rows);
        result.sort((a, b) -> Double.compare(number(b, field), number(a, field)));
        return result;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** The avatar URL of the store ("" when it has none). */
    static JsonObject avatar(Call c) {
        JsonObject answer = Reply.ok();
        answer.addProperty("photoPath", text(profile(c), "photoPath"));
        return answer;
    }

    /** buyerAvatarJSON {avater_file (Base64 image), avatar_file_path (file name)} → the new avatar, kept to be served. */
    static JsonObject uploadAvatar(Call c) {
        JsonObject m = c.json("buyerAvatarJSON");
        JsonObject profile = profile(c);
        byte[] image = Base64.getMimeDecoder().decode(text(m, "avater_file"));
        if (image.length == 0 || text(m, "avatar_file_path").isEmpty()) {
            return Reply.fail("请选择头像图片");
        }
        String name = "avatar_" + text(c.account, "store_id") + "_" + System.currentTimeMillis() + "_"
                + text(m, "avatar_file_path");
        profile.addProperty("photoPath", text(profile, "avatarBase") + name);
        profile.addProperty("avatarBytes", image.length);
        c.store.keep(name, image);
        return Reply.ok();
    }

    /** The store's account manager and delivery flag. */
    static JsonObject sellerInfo(Call c) {
        JsonObject profile = profile(c);
        JsonObject answer = Reply.ok();
        answer.addProperty("bdName", text(profile, "bdName"));
        answer.addProperty("bdPhone", text(profile, "bdPhone"));
        answer.addProperty("shipInfo", text(profile, "shipInfo"));
        return answer;
    }

    static JsonObject money(String fieldName, String showName, String money) {
        JsonObject o = new JsonObject();
        o.addProperty("fieldName", fieldName);
        o.addProperty("showName", showName);
        o.addProperty("money", money);
        o.addProperty("code", fieldName);
        return o;
    }

    /** Today's takings and the last day's bill (the statement totals), and the store's status. */
    static JsonObject todayIncome(Call c) {
        LocalDate today = MoneyApi.today(c.store);
        BigDecimal income = MoneyApi.total(c, new MoneyApi.Period(today, today));
        BigDecimal bill = MoneyApi.total(c, new MoneyApi.Period(today.minusDays(1), today.minusDays(1)));
        JsonObject answer = Reply.ok();
        answer.add("todayInCome", money("todayInCome", "今日总额", income.setScale(2, RoundingMode.HALF_UP).toPlainString()));
        answer.add("lastBill", money("lastBill", "今日结款", bill.setScale(2, RoundingMode.HALF_UP).toPlainString()));
        answer.addProperty("storeStatusName", HomeApi.statusName(c.store, text(c.account, "store_id")));
        return answer;
    }

    /** {type} → the help categories of that audience ("1" stores). */
    static JsonObject helpClasses(Call c) {
        JsonArray classes = new JsonArray();
        for (JsonElement e : c.store.list("helpClasses")) {
            if (text(e.getAsJsonObject(), "type").equals(text(c.model(), "type"))) {
                classes.add(e);
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("help_class_list", classes);
        return answer;
    }

    /** {help_class_id} → the titles of that category's questions. */
    static JsonObject helpQuestions(Call c) {
        String classId = text(c.model(), "help_class_id");
        if (c.store.find("helpClasses", "id", classId) == null) {
            return Reply.fail("问题分类不存在");
        }
        JsonArray titles = new JsonArray();
        for (JsonElement e : c.store.list("helpQuestions")) {
            JsonObject question = e.getAsJsonObject();
            if (text(question, "help_class_id").equals(classId)) {
                JsonObject title = new JsonObject();
                title.addProperty("id", text(question, "id"));
                title.addProperty("title", text(question, "title"));
                titles.add(title);
            }
        }
        JsonObject answer = Reply.ok();
        answer.add("question_title_list", titles);
        return answer;
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** requestmodel {question_id} → the question's answer as a page. */
    static String helpAnswer(Call c) {
        JsonObject question = c.store.find("helpQuestions", "id", text(c.model(), "question_id"));
        if (question == null) {
            return "<html><body><center><font color='gray'>没有相关的内容</font></center></body></html>";
        }
        return "<html><head><meta charset='UTF-8'><title>" + html(text(question, "title")) + "</title></head><body>"
                + "<h3>" + html(text(question, "title")) + "</h3><p>" + html(text(question, "answer")) + "</p></body></html>";
    }

    /**
     * Signed "appid=…&posttime=…" → the store's invite code while it is valid, else a new one;
     * code "" when no invitation activity runs. Its picture, a QR code of the code, is kept to be served.
     */
    static JsonObject inviteCode(Call c) throws Exception {
        if (c.store.unsign(c.model(), false) == null) {
            return Reply.fail("签名错误");
        }
        JsonObject settings = c.store.data.getAsJsonObject("inviteSettings");
        JsonObject answer = Reply.ok();
        answer.addProperty("storeId", text(c.account, "store_id"));
        if (!"true".equals(text(settings, "activity"))) {
            answer.addProperty("code", "");
            return answer;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonObject code = mine(c, "inviteCodes").isEmpty() ? null : mine(c, "inviteCodes").get(0);
        if (code == null || format.parse(text(code, "expireTime")).getTime() <= System.currentTimeMillis()) {
            if (code == null) {
                code = new JsonObject();
                code.addProperty("store_id", text(c.account, "store_id"));
                c.store.list("inviteCodes").add(code);
            }
            String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                text.append(chars.charAt(random.nextInt(chars.length())));
            }
            code.addProperty("code", text.toString());
            code.addProperty("expireTime", format.format(new Date(System.currentTimeMillis()
                    + settings.get("minutes").getAsLong() * 60000)));
        }
        answer.addProperty("code", text(code, "code"));
        c.store.keep("invite_" + text(code, "code") + ".png", Store.qr(text(code, "code")));
        answer.addProperty("codeImage", text(settings, "imageBase") + "invite_" + text(code, "code") + ".png");
        answer.addProperty("expireTime", text(code, "expireTime"));
        return answer;
    }

    /** year*12+month of "yyyy-M…". */
    static int month(String date) {
        String[] parts = date.split("-");
        return Integer.parseInt(parts[0].trim()) * 12 + Integer.parseInt(parts[1].trim());
    }

    /**
     * {times: "yyyy-MM"} → the users who joined with the store's code that month; beginFlag when an
     * earlier month of the activity exists, lastFlag when a later one (up to this month) does.
     */
    static JsonObject inviteRecords(Call c) {
        int month = month(text(c.model(), "times"));
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        JsonArray users = new JsonArray();
        for (JsonObject invitation : mine(c, "invitations")) {
            if (month(text(invitation, "successDate")) == month) {
                JsonObject user = new JsonObject();
                user.addProperty("userName", text(invitation, "userName"));
                user.addProperty("successDate", text(invitation, "successDate"));
                users.add(user);
            }
        }
        JsonObject answer = Reply.ok();
        answer.addProperty("counts", String.valueOf(users.size()));
        answer.add("objsBean", users);
        answer.addProperty("beginFlag", month > month(text(c.store.data.getAsJsonObject("inviteSettings"), "since")));
        answer.addProperty("lastFlag", month < thisMonth);
        return answer;
    }

    /** Ranks rows (largest field first) and copies the named fields. */
    static JsonObject ranked(List<JsonObject> rows, String by, String... fields) {
        JsonArray objs = new JsonArray();
        int rank = 0;
        for (JsonObject row : sorted(rows, by)) {
            JsonObject o = new JsonObject();
            o.addProperty("rank", String.valueOf(++rank));
            for (String field : fields) {
                o.addProperty(field, text(row, field));
            }
            objs.add(o);
        }
        JsonObject answer = Reply.ok();
        answer.add("objs", objs);
        return answer;
    }

    /** {order_type: "count" | "price"} → the store's goods by sales volume or sales amount. */
    static JsonObject storeGoods(Call c) {
        String type = text(c.model(), "order_type");
        if (!"count".equals(type) && !"price".equals(type)) {
            return Reply.fail("排序方式错误");
        }
        return ranked(mine(c, "goodsSales"), type, "goods_id", "goods_name", "standard_description", "count", "price");
    }

    /** The area's best-selling SKUs. */
    static JsonObject areaSkus(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        c.store.list("areaSkuSales").forEach(e -> rows.add(e.getAsJsonObject()));
        return ranked(rows, "count", "standard_sku_id", "standard_sku_name", "standard_description", "count");
    }

    /** The store's customers, most orders first. */
    static JsonObject customers(Call c) {
        return ranked(mine(c, "customers"), "count", "user_id", "user_name", "count");
    }

    /** {buyer_id} → the goods that customer buys most from the store. */
    static JsonObject customerGoods(Call c) {
        String buyer = text(c.model(), "buyer_id");
        if (buyer.isEmpty()) {
            return Reply.fail("请选择客户");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : mine(c, "customerGoods")) {
            if (text(row, "user_id").equals(buyer)) {
                rows.add(row);
            }
        }
        return ranked(rows, "count", "goods_id", "goods_name", "standard_description", "count");
    }

    /**
     * The community's stores, each its figures with the name and picture of its store row, when
     * the session's store is one of them; else null.
     */
    static JsonArray community(Call c) {
        JsonArray stores = new JsonArray();
        boolean member = false;
        for (JsonElement e : c.store.data.getAsJsonObject("community").getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject().deepCopy();
            JsonObject shop = c.store.find("stores", "store_id", text(store, "store_id"));
            store.addProperty("storeName", text(shop, "store_name"));
            store.addProperty("photoPath", text(shop, "photoPath"));
            stores.add(store);
            member |= text(store, "store_id").equals(text(c.account, "store_id"));
        }
        return member ? stores : null;
    }

    static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        array.forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    /** The store's community: its level, picture and number of stores. */
    static JsonObject groupInfo(Call c) {
        JsonArray stores = community(c);
        if (stores == null) {
            return Reply.fail("暂未加入商户社群");
        }
        JsonObject community = c.store.data.getAsJsonObject("community");
        JsonObject group = new JsonObject();
        group.addProperty("storeCount", String.valueOf(stores.size()));
        group.addProperty("level", text(community, "level"));
        group.addProperty("photoUrl", text(community, "photoUrl"));
        JsonObject answer = Reply.ok();
        answer.add("groupInfo", group);
        return answer;
    }

    /** The community's stores by income, highest first. */
    static JsonObject incomeRanks(Call c) {
        JsonArray stores = community(c);
        if (stores == null) {
            return Reply.fail("暂未加入商户社群");
        }
        JsonArray ranks = new JsonArray();
        for (JsonObject store : sorted(rows(stores), "storeIncome")) {
            JsonObject rank = new JsonObject();
            rank.addProperty("storeName", text(store, "storeName"));
            rank.addProperty("storeIncome", text(store, "storeIncome"));
            ranks.add(rank);
        }
        JsonObject answer = Reply.ok();
        answer.add("storeIncomeRanks", ranks);
        return answer;
    }

    /** The three best stores of the community by one figure, with that figure under its own name. */
    static JsonArray stars(JsonArray stores, String by, String as) {
        JsonArray stars = new JsonArray();
        for (JsonObject store : sorted(rows(stores), by)) {
            if (stars.size() < 3 && number(store, by) > 0) {
                JsonObject star = new JsonObject();
                star.addProperty("storeName", text(store, "storeName"));
                star.addProperty("photo", text(store, "photoPath"));
                star.addProperty(as, text(store, by));
                stars.add(star);
            }
        }
        return stars;
    }

    /** Last week's star stores of the community: invitations, orders, service and delivery ratings. */
    static JsonObject starStores(Call c) {
        JsonArray stores = community(c);
        if (stores == null) {
            return Reply.fail("暂未加入商户社群");
        }
        JsonObject starStores = new JsonObject();
        starStores.add("invitation", stars(stores, "invitation_count", "invitation_count"));
        starStores.add("orderNum", stars(stores, "order_num", "order_num"));
        starStores.add("serviceEval", stars(stores, "serviceRate", "startRate"));
        starStores.add("shipEval", stars(stores, "shipRate", "startRate"));
        JsonObject answer = Reply.ok();
        answer.add("starStores", starStores);
        return answer;
    }

    /** The store's score today, its rank and yesterday's score lines. */
    static JsonObject ability(Call c) {
        JsonObject row = c.store.find("storeAbility", "store_id", text(c.account, "store_id"));
        JsonObject info = new JsonObject();
        info.addProperty("today_score", text(row, "today_score"));
        info.addProperty("yesterday_rank", text(row, "yesterday_rank"));
        JsonArray logs = new JsonArray();
        if (row != null) {
            for (JsonElement e : row.getAsJsonArray("yesterday")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject log = new JsonObject();
                log.addProperty("score_content", text(line, "score_content"));
                log.addProperty("score_value", text(line, "score_value"));
                log.addProperty("score_max", text(line, "score_max"));
                log.addProperty("score_log", text(line, "score_content") + " " + text(line, "score_value")
                        + "/" + text(line, "score_max") + "分");
                logs.add(log);
            }
        }
        info.add("yesterday_logs", logs);
        JsonObject answer = new JsonObject();
        answer.addProperty("op_flag", "success");
        answer.add("info", info);
        return answer;
    }

    /** Query store_id, currentPage → that page (10 a page) of the store's reviews, newest first. */
    static JsonObject evaluations(Call c) {
        String storeId = c.params.getOrDefault("store_id", "");
        if (storeId.isEmpty()) {
            return Reply.fail("店铺不存在");
        }
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonElement e : c.store.list("evaluations")) {
            if (text(e.getAsJsonObject(), "store_id").equals(storeId)) {
                reviews.add(e.getAsJsonObject());
            }
        }
        reviews.sort((a, b) -> text(b, "evaluate_addTime").compareTo(text(a, "evaluate_addTime")));
        int page = Math.max(1, Integer.parseInt(c.params.getOrDefault("currentPage", "1")));
        int pageSize = 10;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(reviews.size(), page * pageSize); i++) {
            list.add(reviews.get(i));
        }
        JsonObject answer = Reply.ok();
        answer.add("list", list);
        answer.addProperty("currentPage", String.valueOf(page));
        answer.addProperty("totalPage", String.valueOf(Math.max(1, (reviews.size() + pageSize - 1) / pageSize)));
        answer.addProperty("pageSize", String.valueOf(pageSize));
        answer.addProperty("rows", String.valueOf(reviews.size()));
        return answer;
    }

    /** {of_id, evaluate_id, replyInfo} → the store's one reply to that review of its order. */
    static JsonObject reply(Call c) {
        JsonObject m = c.model();
        JsonObject review = c.store.find("evaluations", "evaluate_id", text(m, "evaluate_id"));
        if (review == null || !text(review, "of_id").equals(text(m, "of_id"))
                || !text(review, "store_id").equals(text(c.account, "store_id"))) {
            return Reply.fail("评价不存在");
        }
        if (text(m, "replyInfo").trim().isEmpty()) {
            return Reply.fail("请输入回复内容");
        }
        JsonArray replies = review.getAsJsonArray("replyList");
        if (replies.size() > 0) {
            return Reply.fail("该评价已回复");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", text(review, "evaluate_id") + "-1");
        reply.addProperty("replyInfo", text(m, "replyInfo").trim());
        replies.add(reply);
        return Reply.ok();
    }
}
