package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.text;

/**
 * Money: statements, cash flow, settlement bills, wallet, withdrawal card.
 *
 * A store's cash flow is one line per money move: {id, store_id, detailType, addTime, money,
 * orderId, info}. detailType is the code the screens use (1 order income, 110 delivery fee,
 * 111/2011 transfer in/out, 26/27/29 complaints, 204–208/210 five subsidies, 21 withdrawal, 22/25
 * week/day settlement, …); info holds the line's own details in the field names of its detail
 * screen. The order lines come from the orders ("orders"): a finished order gives each
 * selling store an order-income line (1) of its part's goods less commission and seller
 * discount (OrderApi.typeOrder's amounts), stamped with finishTime, and a
 * delivered order gives its ship store a delivery-fee line (110) of its shipReward, stamped with
 * shipFinishTime. The other lines are the list "ledger"; an orderId there names a seller order
 * (sellerOfId). Amounts that follow from other data are computed, not stored: a settlement is the
 * statement total of the period it pays, a subsidy or old-user commission sums the rewards of the
 * month's deliveries ("deliveryRewards": {orderId, subsidy, reward, commission} per delivered
 * order), an award sums its detail rows, a rate-based reward applies its rate to the order.
 * Statements, tiles, bills and lists are all summed from these lines, so they agree.
 * "money.today" is the statements' today (the real date when absent), "money.pageSize" the size
 * of a page; "cmbAccounts" holds the stores' withdrawal cards.
 */
class MoneyApi {

    /** Statement tiles: code, name, field; income first. The codes are those the screens open. */
    private static final String[][] INCOME = {
            {"1", "商品收入", "goodsIncome"}, {"108", "配送费收入", "shipIncome"},
            {"111", "转单收入", "ansferOrderIncome"}, {"204,205,206,207,208,210", "配送奖励补贴", "fiveRewardIncome"},
            {"209", "老用户返佣", "commissionRewardIncome"}, {"501", "其他销售奖励", "adjustAccountRewardIncome"}};
    private static final String[][] DEDUCT = {
            {"28", "技术服务费", "commissionDeduct"}, {"41", "商家优惠", "sellerDiscountDeduct"},
            {"40", "售后退款", "afterSaleDeduct"}, {"26", "一般投诉", "generalComplaintDeduct"},
            {"27", "红线投诉", "redLineComplaintDeduct"}, {"29", "刷单处罚", "clickFarmComplaintDeduct"},
            {"2011", "转单支出", "ansferOrderOut"}};

    /** Cash-flow line names by detailType. */
    private static final Map<String, String> NAMES = new HashMap<>();
    /** Line types that take money out of the store's account. */
    private static final List<String> OUT = Arrays.asList("28", "40", "26", "27", "29", "2011", "23", "24", "21", "22", "25");
    /** The line types the statement tiles sum. */
    private static final List<String> STATEMENT = Arrays.asList("1", "110", "40", "111", "204", "205", "206", "207", "208", "210",
            "209", "501", "26", "27", "29", "2011");
    /** Money moved to the store's card: no income or expense of a statement. */
    private static final List<String> TRANSFER = Arrays.asList("21", "22", "25");

    static {
        String[] names = {"1", "订单收入", "110", "配送费收入", "2", "配送奖励", "3", "销售奖励", "4", "邀请用户奖励",
                "5", "入账返点", "6", "服务奖励", "7", "服务奖励", "28", "服务扣款", "8", "交叉配送奖励",
                "9", "配送及时奖励", "21", "提现", "22", "周结算账款", "25", "日结算账款", "23", "配送代扣奖励",
                "24", "销售收入扣款", "0", "历史数据", "26", "一般投诉", "27", "红线投诉", "29", "刷单处罚",
                "40", "商品售后", "204", "配送奖励-新鲜", "205", "配送奖励-便捷", "206", "配送奖励-服务",
                "207", "配送奖励-实惠", "208", "配送奖励-安全", "210", "配送补贴", "209", "老用户返佣",
                "111", "转单收入", "2011", "转单支出", "501", "其他销售奖励"};
        for (int i = 0; i < names.length; i += 2) {
            NAMES.put(names[i], names[i + 1]);
        }
    }

    static void register(StubServer s) {
        s.on("seller/statement_date.json", MoneyApi::dates);
        s.on("seller/statement_bill_homepageV2.json", MoneyApi::statement);
        s.on("seller/statement_bill_homepage.json", MoneyApi::oldStatement);
        s.on("seller/statement_cashflowlist.json", MoneyApi::cashFlowList);
        s.on("seller/statement_bill_amountlist.json", MoneyApi::amountList);
        s.on("seller/seller_bill_list.json", MoneyApi::bills);
        s.on("seller/yearInfo.json", MoneyApi::yearInfo);
        s.on("seller/account_book_list.json", MoneyApi::bookList);
        s.on("seller/cash_flow_log_detail.json", MoneyApi::detail);
        s.on("seller/cash_flow_log_detail_of_history.json", MoneyApi::detail);
        s.on("seller/account_order_info.json", MoneyApi::orderIncome);
        s.on("seller/commissionRewardAmount_reward_log_detail.json", MoneyApi::oldUserCommission);
        s.on("seller/five_reward_log_detail.json", MoneyApi::subsidyLog);
        s.on("seller/income_reward_detail.json", MoneyApi::incomeLog);
        s.on("buyer/buyer_cmbpay_account_one.json", MoneyApi::card);
        s.on("buyer/buyer_cmbpay_account_save.json", MoneyApi::saveCard);
    }

    // ---- data ----

    static LocalDate today(Store store) {
        String today = text(store.data.getAsJsonObject("money"), "today");
        return today.isEmpty() ? LocalDate.now() : LocalDate.parse(today);
    }

    private static int pageSize(Store store) {
        String size = text(store.data.getAsJsonObject("money"), "pageSize");
        return size.isEmpty() ? 16 : Integer.parseInt(size);
    }

    /** The store's cash-flow lines, newest first: its ledger lines and the lines of its orders. */
    static List<JsonObject> lines(Call c) {
        String me = text(c.account, "store_id");
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : c.store.list("ledger")) {
            if (text(e.getAsJsonObject(), "store_id").equals(me)) {
                lines.add(e.getAsJsonObject());
            }
        }
        for (JsonObject o : OrderApi.objects(c.store.list("orders"))) {
            JsonObject part = OrderApi.myPart(c, o);
            if (part != null && OrderApi.in(o, "finish") && !text(o, "finishTime").isEmpty()) {
                JsonObject seller = OrderApi.typeOrder(c, o, part).getAsJsonObject("sellerAmountInfo");
                BigDecimal goods = amount(seller, "settlementAmount");
                lines.add(object("id", "I" + text(part, "sellerOfId"), "store_id", me, "detailType", "1",
                        "addTime", text(o, "finishTime"), "orderId", text(part, "sellerOfId"), "goods", fmt(goods),
                        "commission", text(seller, "commissionAmount"), "discount", text(seller, "sellerDiscountAmount"),
                        "money", fmt(goods.subtract(amount(seller, "commissionAmount")).subtract(amount(seller, "sellerDiscountAmount")))));
            }
            if (OrderApi.delivers(c, o) && !OrderApi.flag(o, "selfPickup") && !text(o, "shipFinishTime").isEmpty()) {
                lines.add(object("id", "F" + text(o, "id"), "store_id", me, "detailType", "110",
                        "addTime", text(o, "shipFinishTime"), "orderId", text(o, "id"),
                        "money", OrderApi.money(OrderApi.number(text(o, "shipReward")))));
            }
        }
        lines.sort((a, b) -> text(b, "addTime").compareTo(text(a, "addTime")));
        return lines;
    }

    /**
     * The order of a line: {part, order} for a seller order (orderId = sellerOfId), {null, order}
     * for a delivery-fee line (orderId = the buyer order); two empty objects when it has none.
     */
    static JsonObject[] sale(Call c, JsonObject line) {
        String id = text(line, "orderId");
        if ("110".equals(text(line, "detailType"))) {
            JsonObject order = OrderApi.order(c, id);
            return new JsonObject[]{null, order == null ? new JsonObject() : order};
        }
        JsonObject[] found = id.isEmpty() ? null : OrderApi.part(c, id);
        return found != null ? found : new JsonObject[]{new JsonObject(), new JsonObject()};
    }

    /** The goods amount of a line's seller order. */
    private static BigDecimal goods(Call c, JsonObject line) {
        JsonObject part = sale(c, line)[0];
        return new BigDecimal(OrderApi.money(part == null ? 0 : OrderApi.goodsAmount(part)));
    }

    private static JsonObject info(JsonObject line) {
        return line.has("info") ? line.getAsJsonObject("info") : new JsonObject();
    }

    private static LocalDate day(String time) {
        return LocalDate.parse(time.substring(0, 10));
    }

    private static BigDecimal amount(JsonObject o, String name) {
        String value = text(o, name);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String fmt(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** value × rate % */
    private static BigDecimal percent(BigDecimal value, String rate) {
        return value.multiply(new BigDecimal(rate)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
    }

    /**
     * The orders the store delivered, newest first, as {orderId, receiverName, receiverPhone,
     * deliveryTime, amount (paid), subsidy, reward, commission (old-user return)}.
     */
    private static List<JsonObject> deliveries(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : OrderApi.objects(c.store.list("orders"))) {
            if (OrderApi.delivers(c, o) && !OrderApi.flag(o, "selfPickup") && !text(o, "shipFinishTime").isEmpty()) {
                JsonObject reward = c.store.find("deliveryRewards", "orderId", text(o, "id"));
                list.add(object("orderId", text(o, "id"), "receiverName", text(o, "buyerName"),
                        "receiverPhone", text(o, "buyerTelephone"), "deliveryTime", text(o, "shipFinishTime"),
                        "amount", OrderApi.money(OrderApi.paid(o)), "subsidy", fmt(amount(reward, "subsidy")),
                        "reward", fmt(amount(reward, "reward")), "commission", fmt(amount(reward, "commission"))));
            }
        }
        list.sort((a, b) -> text(b, "deliveryTime").compareTo(text(a, "deliveryTime")));
        return list;
    }

    /** The store's deliveries in a month ("yyyy-MM"). */
    private static List<JsonObject> deliveries(Call c, String month) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : deliveries(c)) {
            if (text(d, "deliveryTime").startsWith(month)) {
                list.add(d);
            }
        }
        return list;
    }

    private static BigDecimal sum(List<JsonObject> rows, String name) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            total = total.add(amount(row, name));
        }
        return total;
    }

    /** A line's amount: stored, or computed from what it pays or sums up. */
    static BigDecimal money(Call c, JsonObject line) {
        JsonObject info = info(line);
        switch (text(line, "detailType")) {
            case "25":
                LocalDate bill = LocalDate.parse(text(info, "bill_date"));
                return total(c, new Period(bill, bill));
            case "22":
                return total(c, new Period(LocalDate.parse(text(info, "start_date")), LocalDate.parse(text(info, "end_date"))));
            case "210":
                return sum(deliveries(c, text(info, "month")), "subsidy");
            case "209":
                return sum(deliveries(c, text(info, "month")), "commission");
            case "2":
                BigDecimal award = BigDecimal.ZERO;
                for (JsonElement group : info.getAsJsonArray("details")) {
                    award = award.add(sum(rows(group.getAsJsonObject().getAsJsonArray("deliveries")), "reward"));
                }
                return award;
            case "3":
                return percent(sum(rows(info.getAsJsonArray("details")), "totalSettlementPrice"),
                        new BigDecimal(text(info, "commission_rate")).add(new BigDecimal(text(info, "reward_rate"))).toPlainString());
            case "5":
                return percent(goods(c, line), text(info, "commission_rate")).add(percent(goods(c, line), text(info, "reward_rate")));
            case "6":
            case "7":
            case "28":
                return percent(goods(c, line), text(info, "commissionRate"));
            case "8":
            case "9":
                return percent(sum(rows(info.getAsJsonArray("orderList")), "calMoney"), text(info, "commissionRate"));
            case "23":
                BigDecimal rate = sum(rows(info.getAsJsonArray("details")), "deduct_rate");
                return percent(amount(info, "reward_total"), rate.toPlainString());
            default:
                return amount(line, "money");
        }
    }

    private static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static boolean isOut(JsonObject line) {
        String moneyType = text(info(line), "moneyType");
        return moneyType.isEmpty() ? OUT.contains(text(line, "detailType")) : "out".equals(moneyType);
    }

    // ---- periods ----

    /** A span of days, both ends included. */
    static class Period {
        final LocalDate start, end;

        Period(LocalDate start, LocalDate end) {
            this.start = start;
            this.end = end;
        }

        boolean has(String time) {
            LocalDate d = day(time);
            return !d.isBefore(start) && !d.isAfter(end);
        }
    }

    /**
     * {type, year, month, date} as the screens send them: day (date "5" or "05"), week (date
     * "MM.dd-MM.dd" of the year) or month (date empty).
     */
    static Period period(JsonObject m) {
        int year = Integer.parseInt(text(m, "year"));
        String date = text(m, "date");
        switch (text(m, "type")) {
            case "day":
                LocalDate d = LocalDate.of(year, Integer.parseInt(text(m, "month")), Integer.parseInt(date));
                return new Period(d, d);
            case "week":
                String[] ends = date.split("-");
                LocalDate start = LocalDate.of(year, Integer.parseInt(ends[0].substring(0, 2)), Integer.parseInt(ends[0].substring(3)));
                LocalDate end = LocalDate.of(year, Integer.parseInt(ends[1].substring(0, 2)), Integer.parseInt(ends[1].substring(3)));
                return new Period(start, end.isBefore(start) ? end.plusYears(1) : end);
            case "month":
                YearMonth month = YearMonth.of(year, Integer.parseInt(text(m, "month")));
                return new Period(month.atDay(1), month.atEndOfMonth());
            default:
                throw new IllegalArgumentException("type");
        }
    }

    private static String week(LocalDate monday) {
        return String.format("%02d.%02d-%02d.%02d", monday.getMonthValue(), monday.getDayOfMonth(),
                monday.plusDays(6).getMonthValue(), monday.plusDays(6).getDayOfMonth());
    }

    /** The first day with data: the first of the month of the store's oldest line. */
    private static LocalDate since(Call c) {
        LocalDate since = today(c.store).withDayOfMonth(1);
        for (JsonObject line : lines(c)) {
            since = day(text(line, "addTime")).withDayOfMonth(1).isBefore(since) ? day(text(line, "addTime")).withDayOfMonth(1) : since;
        }
        return since;
    }

    /** The days, weeks and months a statement can be asked for: from the first data to today. */
    static JsonObject dates(Call c) {
        LocalDate today = today(c.store), since = since(c);
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        JsonObject dayMap = new JsonObject(), monthMap = new JsonObject(), weekMap = new JsonObject();
        for (JsonObject map : new JsonObject[]{dayMap, monthMap}) {
            map.addProperty("startYear", String.valueOf(since.getYear()));
            map.addProperty("startMonth", String.valueOf(since.getMonthValue()));
            map.addProperty("nowYear", String.valueOf(today.getYear()));
            map.addProperty("nowMonth", String.valueOf(today.getMonthValue()));
        }
        dayMap.addProperty("startDay", String.valueOf(since.getDayOfMonth()));
        dayMap.addProperty("nowDay", String.valueOf(today.getDayOfMonth()));
        weekMap.addProperty("nowYear", String.valueOf(monday.getYear()));
        weekMap.addProperty("nowMonth", String.valueOf(monday.getMonthValue()));
        weekMap.addProperty("nowDay", String.valueOf(today.getDayOfMonth()));
        weekMap.addProperty("nowWeekStr", week(monday));
        JsonArray years = new JsonArray();
        JsonObject year = null, month = null;
        for (LocalDate w = since.with(DayOfWeek.MONDAY); !w.isAfter(monday); w = w.plusWeeks(1)) {
            if (year == null || !text(year, "year").equals(String.valueOf(w.getYear()))) {
                year = new JsonObject();
                year.addProperty("year", String.valueOf(w.getYear()));
                year.add("monthInfo", new JsonArray());
                years.add(year);
                month = null;
            }
            if (month == null || !text(month, "month").equals(String.valueOf(w.getMonthValue()))) {
                month = new JsonObject();
                month.addProperty("month", String.valueOf(w.getMonthValue()));
                month.add("dateStr", new JsonArray());
                year.getAsJsonArray("monthInfo").add(month);
            }
            month.getAsJsonArray("dateStr").add(week(w));
        }
        weekMap.add("date", years);
        JsonObject answer = Reply.ok();
        answer.add("dayMap", dayMap);
        answer.add("monthMap", monthMap);
        answer.add("weekMap", weekMap);
        return answer;
    }

    // ---- statements ----

    /** The lines of a period whose type is one of the codes ("a,b,c"). */
    private static List<JsonObject> lines(Call c, Period period, String codes) {
        List<String> wanted = Arrays.asList(codes.split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject line : lines(c)) {
            if (period.has(text(line, "addTime")) && wanted.contains(text(line, "detailType"))) {
                list.add(line);
            }
        }
        return list;
    }

    /**
     * The order lines behind a statement tile: order income (1) and its commission (28) and seller
     * discount (41) are read from the order-income lines, the delivery fee (108) from the
     * delivery-fee lines (110), refunds (40) from the after-sale lines.
     */
    private static List<JsonObject> orderLines(Call c, Period period, String code) {
        switch (code) {
            case "108":
                return lines(c, period, "110");
            case "28":
            case "41":
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject line : lines(c, period, "1")) {
                    if (amount(line, "28".equals(code) ? "commission" : "discount").signum() != 0) {
                        list.add(line);
                    }
                }
                return list;
            default:
                return lines(c, period, code);
        }
    }

    private static BigDecimal orderAmount(JsonObject line, String code) {
        return amount(line, "1".equals(code) ? "goods" : "28".equals(code) ? "commission" : "41".equals(code) ? "discount" : "money");
    }

    private static BigDecimal tile(Call c, Period period, String code) {
        BigDecimal total = BigDecimal.ZERO;
        if (Arrays.asList("1", "108", "28", "41", "40").contains(code)) {
            for (JsonObject line : orderLines(c, period, code)) {
                total = total.add(orderAmount(line, code));
            }
        } else {
            for (JsonObject line : lines(c, period, code)) {
                total = total.add(money(c, line));
            }
        }
        return total;
    }

    /** A period's statement total: its income tiles less its deduction tiles. */
    static BigDecimal total(Call c, Period period) {
        BigDecimal total = BigDecimal.ZERO;
        for (String[] t : INCOME) {
            total = total.add(tile(c, period, t[0]));
        }
        for (String[] t : DEDUCT) {
            total = total.subtract(tile(c, period, t[0]));
        }
        return total;
    }

    /** The settlement line that paid a day's bill, or null. */
    private static JsonObject settlement(Call c, LocalDate bill) {
        for (JsonObject line : lines(c)) {
            if ("25".equals(text(line, "detailType")) && text(info(line), "bill_date").equals(bill.toString())) {
                return line;
            }
        }
        return null;
    }

    /** {type, year, month, date} → the period's totals and tiles. */
    static JsonObject statement(Call c) {
        JsonObject m = c.model();
        Period period = period(m);
        JsonObject bill = new JsonObject();
        BigDecimal income = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (String[][] tiles : new String[][][]{INCOME, DEDUCT}) {
            JsonArray list = new JsonArray();
            for (String[] t : tiles) {
                BigDecimal money = tile(c, period, t[0]);
                JsonObject item = new JsonObject();
                item.addProperty("fieldName", t[2]);
                item.addProperty("showName", t[1]);
                item.addProperty("money", fmt(money));
                item.addProperty("code", t[0]);
                list.add(item);
                if (tiles == INCOME) {
                    income = income.add(money);
                } else {
                    out = out.add(money);
                }
            }
            bill.add(tiles == INCOME ? "incomeData" : "deductData", list);
        }
        bill.addProperty("total", fmt(income.subtract(out)));
        bill.addProperty("totalIncome", fmt(income));
        bill.addProperty("totalOut", fmt(out));
        bill.addProperty("startDate", period.start.toString());
        bill.addProperty("endDate", period.end.toString());
        bill.addProperty("showHistoryData", "1");
        String status = "";
        if ("day".equals(text(m, "type")) && period.start.isBefore(today(c.store))) {
            status = settlement(c, period.start) != null ? "已打款" : "待打款";
        }
        bill.addProperty("billStatus", status);
        JsonObject answer = Reply.ok();
        answer.addProperty("code", "0");
        answer.add("statementBill", bill);
        return answer;
    }

    /** The old statement's items: name, detail codes; a code list sums those lines. */
    private static final String[][] OLD_INCOME = {
            {"goodsIncome", "1"}, {"shipIncome", "110"}, {"ansferOrderIncome", "111"},
            {"kpiTraceRewardIncome", "208"}, {"kpiGoodEvRewardIncome", "204"}, {"kpiDeliveryInTimeRewardIncome", "205"},
            {"kpiPriceRewardIncome", "207"}, {"kpiGoodServerEvRewardIncome", "206"}, {"adjustAccountRewardIncome", "501"},
            {"kpiCommissionRewardIncome", "209"}, {"kpiSubsidyRewardIncome", "210"}, {"serviceRewardIncome", "6,7"},
            {"inviteRewardIncome", "4"}, {"deliveryRewardIncome", "8"}, {"deliveryInTimeRewardIncome", "9"},
            {"saleRewardIncome", "3,5"}, {"deliveryHistoryIncome", "2"}};
    private static final String[][] OLD_DEDUCT = {
            {"generalComplaintDeduct", "26"}, {"redLineComplaintDeduct", "27"}, {"clickFarmComplaintDeduct", "29"},
            {"afterSaleDeduct", "40"}, {"delivieryHistoryDeduct", "23"}, {"saleDeduct", "24"},
            {"serviceDeduct", "28"}, {"ansferOrderOut", "2011"}};

    /**
     * {type, year, month, date} → the old statement (up to November 2017): every cash-flow line of
     * the period under its item, with the item's detail codes and a display flag.
     */
    static JsonObject oldStatement(Call c) {
        Period period = period(c.model());
        JsonObject income = new JsonObject(), deduct = new JsonObject();
        BigDecimal totalIncome = BigDecimal.ZERO, totalOut = BigDecimal.ZERO, platform = BigDecimal.ZERO, platformOut = BigDecimal.ZERO;
        StringBuilder platformCodes = new StringBuilder(), platformOutCodes = new StringBuilder();
        for (String[][] items : new String[][][]{OLD_INCOME, OLD_DEDUCT}) {
            JsonObject data = items == OLD_INCOME ? income : deduct;
            for (String[] item : items) {
                BigDecimal money = BigDecimal.ZERO;
                for (JsonObject line : lines(c, period, item[1])) {
                    money = money.add(money(c, line));
                }
                // the history item's flags are named deliveryHistoryDetail/Display, the red-line flag redLineComplainttDeductDisplay
                String name = "deliveryHistoryIncome".equals(item[0]) ? "deliveryHistory" : item[0];
                data.addProperty(item[0], fmt(money));
                data.addProperty(name + "Detail", item[1]);
                data.addProperty(("redLineComplaintDeduct".equals(name) ? "redLineComplainttDeduct" : name) + "Display",
                        money.signum() != 0 ? "1" : "0");
                boolean own = Arrays.asList("goodsIncome", "shipIncome", "ansferOrderIncome", "ansferOrderOut").contains(item[0]);
                if (items == OLD_INCOME) {
                    totalIncome = totalIncome.add(money);
                    platform = own ? platform : platform.add(money);
                    platformCodes.append(own ? "" : "," + item[1]);
                } else {
                    totalOut = totalOut.add(money);
                    platformOut = own ? platformOut : platformOut.add(money);
                    platformOutCodes.append(own ? "" : "," + item[1]);
                }
            }
        }
        income.addProperty("platFormIncome", fmt(platform));
        income.addProperty("platFormIncomeDetail", platformCodes.substring(1));
        income.addProperty("totalIncome", fmt(totalIncome));
        deduct.addProperty("platFormDeduct", fmt(platformOut));
        deduct.addProperty("platFormDeductDetail", platformOutCodes.substring(1));
        deduct.addProperty("totalOut", fmt(totalOut));
        JsonObject bill = new JsonObject();
        bill.addProperty("total", fmt(totalIncome.subtract(totalOut)));
        bill.addProperty("startDate", period.start.toString());
        bill.addProperty("endDate", period.end.toString());
        bill.add("incomeData", income);
        bill.add("deductData", deduct);
        JsonObject answer = Reply.ok();
        answer.add("statementBill", bill);
        return answer;
    }

    // ---- cash-flow lists ----

    /** A line as the cash-flow lists show it. */
    static JsonObject row(Call c, JsonObject line) {
        String type = text(line, "detailType");
        JsonObject info = info(line);
        boolean paid = TRANSFER.contains(type);
        JsonObject row = new JsonObject();
        row.addProperty("id", text(line, "id"));
        row.addProperty("detailType", type);
        row.addProperty("type", NAMES.get(type));
        row.addProperty("money", fmt(money(c, line)));
        row.addProperty("moneyType", isOut(line) ? "out" : "in");
        row.addProperty("addTime", text(line, "addTime"));
        row.addProperty("weekDate", "周" + "一二三四五六日".charAt(day(text(line, "addTime")).getDayOfWeek().getValue() - 1));
        row.addProperty("pay_status", paid ? ("0".equals(text(info, "cash_status")) ? "处理中" : "已打款") : "已入账");
        row.addProperty("cashAddTime", paid ? text(info, "finish_time") : "");
        row.addProperty("remark", NAMES.get(type) + "：" + (text(line, "orderId").isEmpty() ? remark(line) : text(line, "orderId")));
        row.addProperty("userName", text(sale(c, line)[1], "buyerName"));
        row.addProperty("nodata", "");
        return row;
    }

    private static String remark(JsonObject line) {
        JsonObject info = info(line);
        return !text(info, "month").isEmpty() ? text(info, "month")
                : !text(info, "bill_date").isEmpty() ? text(info, "bill_date")
                : !text(info, "start_date").isEmpty() ? text(info, "start_date") + "至" + text(info, "end_date")
                : text(line, "addTime").substring(0, 10);
    }

    /** One page of rows (currentPage from 1; absent means 1) with the paging fields. */
    private static JsonObject page(Call c, List<JsonObject> all, String field, String currentPage) {
        int size = pageSize(c.store);
        int page = currentPage.isEmpty() ? 1 : Integer.parseInt(currentPage);
        int pages = (all.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        JsonObject answer = Reply.ok();
        answer.addProperty("currentPage", String.valueOf(page));
        answer.addProperty("pageSize", String.valueOf(size));
        answer.addProperty("rows", String.valueOf(all.size()));
        answer.addProperty("totalPage", String.valueOf(pages));
        answer.add(field, list);
        return answer;
    }

    /** {type, year, month, date, detail: codes, currentPage} → the period's lines of those types. */
    static JsonObject cashFlowList(Call c) {
        JsonObject m = c.model();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject line : lines(c, period(m), text(m, "detail"))) {
            rows.add(row(c, line));
        }
        return page(c, rows, "cashFlowList", text(m, "currentPage"));
    }

    /** {year, month, currentPage} → every line of the month. */
    static JsonObject bookList(Call c) {
        JsonObject m = c.model();
        YearMonth month = YearMonth.of(Integer.parseInt(text(m, "year")), Integer.parseInt(text(m, "month")));
        Period period = new Period(month.atDay(1), month.atEndOfMonth());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject line : lines(c)) {
            if (period.has(text(line, "addTime"))) {
                rows.add(row(c, line));
            }
        }
        return page(c, rows, "cashFlowList", text(m, "currentPage"));
    }

    /** The wallet's months: the current one (capped at November 2017 by the screen) and the first. */
    static JsonObject yearInfo(Call c) {
        LocalDate today = today(c.store), since = since(c);
        JsonObject obj = new JsonObject();
        obj.addProperty("year", String.valueOf(today.getYear()));
        obj.addProperty("month", String.format("%02d", today.getMonthValue()));
        obj.addProperty("firstYear", String.valueOf(since.getYear()));
        obj.addProperty("firstMonth", String.format("%02d", since.getMonthValue()));
        JsonArray years = new JsonArray();
        for (int y = since.getYear(); y <= today.getYear(); y++) {
            JsonObject year = new JsonObject();
            year.addProperty("yearValue", y + "年");
            JsonArray months = new JsonArray();
            for (int mo = y == since.getYear() ? since.getMonthValue() : 1; mo <= (y == today.getYear() ? today.getMonthValue() : 12); mo++) {
                months.add(mo + "月");
            }
            year.add("monthValues", months);
            years.add(year);
        }
        JsonObject answer = Reply.ok();
        answer.add("obj", obj);
        answer.add("list", years);
        return answer;
    }

    // ---- orders behind the tiles ----

    private static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) pairs[i + 1]);
            } else {
                o.addProperty((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return o;
    }

    /**
     * A line's order as the statement lists it: OrderApi's order entry, which the order detail
     * answers too, so a category's amount of an order is the same in both (settlement: the goods
     * amount, from which commission and discount are deducted; "技术服务费" is
     * "商品收入金额*品类收费比率"); an after-sale line's refund is its own.
     */
    static JsonObject typeOrderInfo(Call c, JsonObject line) {
        JsonObject[] sale = sale(c, line);
        JsonObject info = OrderApi.typeOrder(c, sale[1], sale[0]);
        if ("40".equals(text(line, "detailType"))) {
            JsonObject refund = info.getAsJsonObject("afterSaleAmount");
            refund.addProperty("amount", fmt(money(c, line)));
            refund.addProperty("commissionAmount", text(info(line), "technicalServiceAmount"));
        }
        return info;
    }

    /** {type, year, month, date, detail: one tile code, currentPage} → the orders behind the tile. */
    static JsonObject amountList(Call c) {
        JsonObject m = c.model();
        String code = text(m, "detail");
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : orderLines(c, period(m), code)) {
            rows.add(typeOrderInfo(c, line));
            total = total.add(orderAmount(line, code));
        }
        JsonObject answer = page(c, rows, "objs", text(m, "currentPage"));
        answer.addProperty("code", "0");
        answer.addProperty("totalAmount", fmt(total));
        return answer;
    }

    // ---- settlement bills ----

    /** {month: "yyyy-M", currentPage} → a bill for each day before today that has statement lines, newest first. */
    static JsonObject bills(Call c) {
        JsonObject m = c.model();
        String[] ym = text(m, "month").split("-");
        YearMonth month = YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]));
        List<JsonObject> rows = new ArrayList<>();
        LocalDate last = month.atEndOfMonth().isBefore(today(c.store)) ? month.atEndOfMonth() : today(c.store).minusDays(1);
        for (LocalDate d = last; !d.isBefore(month.atDay(1)); d = d.minusDays(1)) {
            boolean any = false;
            for (JsonObject line : lines(c)) {
                any |= d.equals(day(text(line, "addTime"))) && STATEMENT.contains(text(line, "detailType"));
            }
            if (any) {
                JsonObject paid = settlement(c, d);
                rows.add(object("id", d.toString().replace("-", ""), "billDate", d.getMonthValue() + "月" + d.getDayOfMonth() + "日账单",
                        "money", fmt(total(c, new Period(d, d))), "createDate", d.plusDays(1) + " 00:00:00",
                        "payStatus", paid != null ? "1" : "0", "payStatusName", paid != null ? "已打款" : "待打款",
                        "year", String.valueOf(d.getYear()), "month", String.valueOf(d.getMonthValue()),
                        "date", String.valueOf(d.getDayOfMonth())));
            }
        }
        JsonObject answer = page(c, rows, "objs", text(m, "currentPage"));
        answer.addProperty("code", "0");
        return answer;
    }

    // ---- one cash-flow record ----

    /** The store's line with this id and type, or null. */
    private static JsonObject line(Call c, String id, String type) {
        for (JsonObject line : lines(c)) {
            if (text(line, "id").equals(id) && text(line, "detailType").equals(type)) {
                return line;
            }
        }
        return null;
    }

    /** info's members copied, then the pairs. */
    private static JsonObject with(JsonObject info, Object... pairs) {
        JsonObject o = info.deepCopy();
        for (Map.Entry<String, JsonElement> e : object(pairs).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** {id, detailType} → the record's detail, shaped for its type's screen. */
    static JsonObject detail(Call c) {
        JsonObject m = c.model();
        String type = text(m, "detailType");
        JsonObject line = line(c, text(m, "id"), type);
        if (line == null) {
            return Reply.fail("该记录不存在");
        }
        JsonObject info = info(line);
        String money = fmt(money(c, line)), time = text(line, "addTime");
        JsonObject order = sale(c, line)[1];
        String goods = fmt(goods(c, line));
        JsonObject answer = Reply.ok();
        switch (type) {
            case "110":
                answer.add("obj", object("orderId", text(order, "orderNo"), "shipPrice", money, "addTime", text(order, "addTime"),
                        "deliveryTime", text(order, "deliveryTime"), "buyerName", text(order, "buyerName"),
                        "buyerTelephone", text(order, "buyerTelephone"), "address", text(order, "address")));
                break;
            case "2": {
                JsonArray details = new JsonArray();
                int deliveries = 0, orders = 0;
                for (JsonElement e : info.getAsJsonArray("details")) {
                    List<JsonObject> rows = rows(e.getAsJsonObject().getAsJsonArray("deliveries"));
                    int count = 0;
                    for (JsonObject row : rows) {
                        count += Integer.parseInt(text(row, "order_count"));
                    }
                    details.add(with(e.getAsJsonObject(), "delivery_count", String.valueOf(rows.size()),
                            "order_count", String.valueOf(count), "reward_total", fmt(sum(rows, "reward"))));
                    deliveries += rows.size();
                    orders += count;
                }
                answer.add("obj", with(info, "details", details, "reward_total", money,
                        "delivery_count", String.valueOf(deliveries), "order_count", String.valueOf(orders)));
                break;
            }
            case "3": {
                JsonArray details = new JsonArray();
                String rate = new BigDecimal(text(info, "commission_rate")).add(new BigDecimal(text(info, "reward_rate"))).toPlainString();
                for (JsonObject row : rows(info.getAsJsonArray("details"))) {
                    details.add(with(row, "reward", fmt(percent(amount(row, "totalSettlementPrice"), rate))));
                }
                answer.add("obj", with(info, "details", details, "reward_total", money));
                break;
            }
            case "4":
                answer.add("obj", with(info, "reward_total", money,
                        "new_user_count", String.valueOf(info.getAsJsonArray("details").size())));
                break;
            case "5":
                answer.add("obj", with(info, "order_id", text(order, "orderNo"), "reward_total", money,
                        "total_price", goods, "trueName", text(order, "buyerName"), "user_name", text(order, "buyerTelephone"),
                        "finish_time", text(order, "finishTime"),
                        "commission", fmt(percent(goods(c, line), text(info, "commission_rate"))),
                        "reward", fmt(percent(goods(c, line), text(info, "reward_rate")))));
                break;
            case "6":
            case "7":
            case "28":
                answer.add("obj", with(info, "orderId", text(order, "orderNo"), "money", money, "totalPrice", goods,
                        "calculateTotalMoney", goods, "trueName", text(order, "buyerName"),
                        "telephone", text(order, "buyerTelephone"), "finishTime", text(order, "finishTime")));
                break;
            case "8":
            case "9": {
                BigDecimal total = sum(rows(info.getAsJsonArray("orderList")), "totalPrice");
                BigDecimal cal = sum(rows(info.getAsJsonArray("orderList")), "calMoney");
                answer.add("obj", with(info, "addTime", time, "money", money, "totalMoney", fmt(total),
                        "calMoney", fmt(cal), "notCalMoney", fmt(total.subtract(cal))));
                break;
            }
            case "21":
            case "22":
            case "25": {
                JsonObject card = c.store.find("cmbAccounts", "store_id", text(c.account, "store_id"));
                JsonObject obj = with(info, "add_time", time, "cash_total", money, "payType", "招商银行卡",
                        "payAccount", text(card, "account"));
                if ("21".equals(type)) {
                    obj.addProperty("cash_seller_amount", fmt(money(c, line).subtract(amount(info, "cash_fee"))));
                } else {
                    Period period = "25".equals(type) ? new Period(LocalDate.parse(text(info, "bill_date")), LocalDate.parse(text(info, "bill_date")))
                            : new Period(LocalDate.parse(text(info, "start_date")), LocalDate.parse(text(info, "end_date")));
                    BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
                    for (String[] t : INCOME) {
                        in = in.add(tile(c, period, t[0]));
                    }
                    for (String[] t : DEDUCT) {
                        out = out.add(tile(c, period, t[0]));
                    }
                    for (JsonObject l : lines(c, period, "21")) {
                        withdrawn = withdrawn.add(money(c, l));
                    }
                    obj.addProperty("total_income", fmt(in));
                    obj.addProperty("deduct_total_income", fmt(in.subtract(money(c, line))));
                    obj.addProperty("withdraw_cash", fmt(withdrawn));
                    obj.addProperty("total_disbursement", fmt(out));
                }
                answer.add("obj", obj);
                break;
            }
            case "23":
                for (Map.Entry<String, JsonElement> e : with(info, "deduct_total", money, "deduct_status", "1").entrySet()) {
                    answer.add(e.getKey(), e.getValue());
                }
                break;
            case "24":
            case "0":
                answer.add("objs", with(info, "detailType", type, "type", NAMES.get(type), "money", money,
                        "moneyType", isOut(line) ? "out" : "in", "pay_status", "已入账"));
                break;
            case "26":
            case "27":
            case "29":
                answer.add("obj", with(info, "addTime", time, "dealDate", time.substring(0, 10), "money", money));
                break;
            case "40":
                answer.add("obj", with(info, "orderId", text(order, "orderNo"), "money", money, "afterGoodsAmount", money,
                        "afterSaleTime", time, "addTime", time, "orderAddTime", text(order, "addTime"),
                        "phoneNo", text(order, "buyerTelephone")));
                break;
            case "204":
            case "205":
            case "206":
            case "207":
            case "208":
            case "210": {
                List<JsonObject> rows = deliveries(c, text(info, "month"));
                int general = 0, redLine = 0;
                for (JsonObject l : lines(c)) {
                    general += text(l, "addTime").startsWith(text(info, "month")) && "26".equals(text(l, "detailType")) ? 1 : 0;
                    redLine += text(l, "addTime").startsWith(text(info, "month")) && "27".equals(text(l, "detailType")) ? 1 : 0;
                }
                answer.add("obj", with(info, "addTime", text(info, "month"), "incomeMoney", money, "kpiMoney", money,
                        "rewardMoney", fmt(sum(rows, "reward")), "general", String.valueOf(general),
                        "redLine", String.valueOf(redLine)));
                break;
            }
            case "111":
            case "2011":
                answer.add("obj", with(info, "shipReward", money));
                break;
            case "501":
                answer.add("obj", with(info, "money", money, "addTime", time));
                break;
            default:
                return Reply.fail("该记录不存在");
        }
        return answer;
    }

    /** {id, detailType: 1} → the order-income record: the order and what the store earned. */
    static JsonObject orderIncome(Call c) {
        JsonObject line = line(c, text(c.model(), "id"), "1");
        if (line == null) {
            return Reply.fail("该记录不存在");
        }
        JsonObject part = sale(c, line)[0], order = sale(c, line)[1];
        JsonObject shipper = OrderApi.shop(c, text(order, "store_id")), seller = OrderApi.shop(c, text(part, "store_id"));
        JsonArray goods = new JsonArray();
        for (JsonObject g : OrderApi.goods(part)) {
            goods.add(object("goods_id", text(g, "goodsId"), "goods_name", text(g, "goodsName"),
                    "standard_description", text(g, "spec"), "goods_count", text(g, "count"),
                    "goods_total_price", text(g, "price"), "back_flag", "0",
                    "hasAfterSale", String.valueOf(OrderApi.number(text(g, "afterSaleCount")) > 0)));
        }
        JsonObject answer = Reply.ok();
        answer.add("orderInfo", object("order_id", text(order, "orderNo"), "addTime", text(order, "addTime"),
                "seller_income", text(line, "money"), "user_name", text(order, "buyerName"),
                "userName", text(order, "buyerTelephone"), "telephone", text(order, "buyerTelephone"),
                "addressInfo", text(order, "address"), "deliveryTime", text(order, "deliveryTime"),
                "finishTime", text(order, "finishTime"), "shipUserName", text(shipper, "storeOwner"),
                "pay_type", text(order, "payType"), "orderType", text(order, "orderType").isEmpty() ? "0" : text(order, "orderType"),
                "goods", goods, "total_price", fmt(goods(c, line)), "goods_total_price", fmt(goods(c, line)),
                "goodsTotalAmount", fmt(goods(c, line)),
                "discountInfo", amount(line, "discount").signum() > 0 ? "商家优惠 ¥" + text(line, "discount") : "",
                "commission_rate", text(seller, "commissionRate").isEmpty() ? ""
                        : new BigDecimal(text(seller, "commissionRate")).movePointRight(2).stripTrailingZeros().toPlainString(),
                "store_name", text(seller, "store_name"), "store_telephone", text(seller, "store_telephone")));
        return answer;
    }

    /** {id, detailType: 209, currentPage} → the month's old-user commissions, a page at a time. */
    static JsonObject oldUserCommission(Call c) {
        JsonObject m = c.model();
        JsonObject line = line(c, text(m, "id"), "209");
        if (line == null) {
            return Reply.fail("该记录不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : deliveries(c, text(info(line), "month"))) {
            if (amount(d, "commission").signum() != 0) {
                rows.add(object("id", text(d, "orderId"), "deliveryTime", text(d, "deliveryTime"),
                        "receiverName", text(d, "receiverName"), "receiverPhone", text(d, "receiverPhone"),
                        "bofTotalMoney", text(d, "amount"), "commissionMoney", text(d, "commission")));
            }
        }
        JsonObject answer = page(c, rows, "objs", text(m, "currentPage"));
        answer.addProperty("incomeMoney", fmt(money(c, line)));
        answer.addProperty("addTime", text(info(line), "month"));
        return answer;
    }

    /** The store's deliveries in [beginTime, endTime] (blank: any time) to that phone (blank: anyone). */
    private static List<JsonObject> deliveries(Call c, JsonObject m) {
        String begin = text(m, "beginTime"), end = text(m, "endTime"), phone = text(m, "userName");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : deliveries(c)) {
            String time = text(d, "deliveryTime");
            if ((begin.isEmpty() || time.compareTo(begin) >= 0 && time.compareTo(end) <= 0)
                    && (phone.isEmpty() || phone.equals(text(d, "receiverPhone")))) {
                list.add(d);
            }
        }
        return list;
    }

    /** {beginTime, endTime, userName, currentPage, detailType: 210 subsidy, else reward} → per delivery. */
    static JsonObject subsidyLog(Call c) {
        JsonObject m = c.model();
        String field = "210".equals(text(m, "detailType")) ? "subsidy" : "reward";
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> found = deliveries(c, m);
        for (JsonObject d : found) {
            rows.add(object("id", text(d, "orderId"), "receiverName", text(d, "receiverName"),
                    "receiverPhone", text(d, "receiverPhone"), "deliveryTime", text(d, "deliveryTime"),
                    "deliveryTransactionAmount", text(d, "amount"), "rewardMoney", text(d, field)));
        }
        JsonObject answer = page(c, rows, "objs", text(m, "currentPage"));
        answer.addProperty("totalMoney", fmt(sum(found, field)));
        return answer;
    }

    /** {beginTime, endTime, userName, currentPage} → what each delivery brought in. */
    static JsonObject incomeLog(Call c) {
        JsonObject m = c.model();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : deliveries(c, m)) {
            BigDecimal sub = amount(d, "subsidy").add(amount(d, "reward")).add(amount(d, "commission"));
            rows.add(object("id", text(d, "orderId"), "orderId", text(d, "orderId"), "storeFlag", "1",
                    "receiverName", text(d, "receiverName"), "receiverPhone", text(d, "receiverPhone"),
                    "deliveryTime", text(d, "deliveryTime"), "bofTotalMoney", text(d, "amount"),
                    "deliveryTransactionAmount", text(d, "amount"), "deliveryTransactionReward", text(d, "reward"),
                    "subsidyMoney", text(d, "subsidy"), "shipMoney", text(d, "reward"),
                    "commissionMoney", text(d, "commission"), "subMoney", fmt(sub)));
        }
        return page(c, rows, "objs", text(m, "currentPage"));
    }

    // ---- withdrawal card ----

    /** The store's bound card; blank fields when none is bound. */
    static JsonObject card(Call c) {
        JsonObject card = c.store.find("cmbAccounts", "store_id", text(c.account, "store_id"));
        JsonObject answer = Reply.ok();
        answer.add("data", object("id", text(card, "id"), "account", text(card, "account"),
                "accountName", text(card, "accountName"), "depositBank", text(card, "depositBank"),
                "depositLocation", text(card, "depositLocation")));
        return answer;
    }

    /**
     * {id, account, accountName, depositBank, depositLocation, password: MD5 of the login password,
     * code: sent to the store's telephone} → the store's card bound or changed.
     */
    static JsonObject saveCard(Call c) throws Exception {
        JsonObject m = c.model();
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text(c.account, "password").getBytes("UTF-8"))) {
            md5.append(String.format("%02x", b));
        }
        for (String field : new String[]{"account", "accountName", "depositBank", "depositLocation"}) {
            if (text(m, field).isEmpty()) {
                return Reply.fail("请填写完整的银行卡信息");
            }
        }
        if (!md5.toString().equalsIgnoreCase(text(m, "password"))) {
            return Reply.fail("账号密码错误");
        }
        JsonObject shop = c.store.find("stores", "store_id", text(c.account, "store_id"));
        if (!c.store.useCode(text(shop, "store_telephone"), text(m, "code"))) {
            return Reply.fail("验证码错误");
        }
        JsonObject card = c.store.find("cmbAccounts", "store_id", text(c.account, "store_id"));
        if (card == null) {
            card = object("id", String.valueOf(c.store.list("cmbAccounts").size() + 1), "store_id", text(c.account, "store_id"));
            c.store.list("cmbAccounts").add(card);
        }
        for (String field : new String[]{"account", "accountName", "depositBank", "depositLocation"}) {
            card.addProperty(field, text(m, field));
        }
        JsonObject answer = Reply.ok();
        answer.addProperty("time", "");
        answer.add("objs", new JsonArray());
        return answer;
    }
}
