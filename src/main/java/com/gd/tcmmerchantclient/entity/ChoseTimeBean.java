/*
 * Groups three date holders (a month map, a day map and a week map) next to the info and op_flag
 * pair. MonthMapBean keeps a start year and month plus a now year and month; DayMapBean adds a
 * start day and a now day to these. Every part only stores values, so each nested bean is null
 * until its setter runs.
 */
package com.gd.tcmmerchantclient.entity;

public class ChoseTimeBean {

    private MonthMapBean monthMap;
    private DayMapBean dayMap;
    private String info;
    private String op_flag;
    /**
     * Typed as ZhouTimeBean but exposed through getWeekMap and setWeekMap, so search for both the
     * type name and the accessor name when tracing its use.
     */
    private ZhouTimeBean weekMap;

    public MonthMapBean getMonthMap() {
        return monthMap;
    }

    public void setMonthMap(MonthMapBean monthMap) {
        this.monthMap = monthMap;
    }

    public DayMapBean getDayMap() {
        return dayMap;
    }

    public void setDayMap(DayMapBean dayMap) {
        this.dayMap = dayMap;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getOp_flag() {
        return op_flag;
    }

    public void setOp_flag(String op_flag) {
        this.op_flag = op_flag;
    }

    public ZhouTimeBean getWeekMap() {
        return weekMap;
    }

    public void setWeekMap(ZhouTimeBean weekMap) {
        this.weekMap = weekMap;
    }

    /**
     * Year and month are separate strings. Nothing checks that they are numeric or that start
     * comes before now, so a caller building a month range must parse and order them: start month
     * 11 of year Y and now month 2 of year Y+1 give four months (11, 12, 1, 2).
     */
    public static class MonthMapBean {

        private String startYear;
        private String nowMonth;
        private String nowYear;
        private String startMonth;

        public String getStartYear() {
            return startYear;
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
        }

        public String getNowMonth() {
            return nowMonth;
        }

        public void setNowMonth(String nowMonth) {
            this.nowMonth = nowMonth;
        }

        public String getNowYear() {
            return nowYear;
        }

        public void setNowYear(String nowYear) {
            this.nowYear = nowYear;
        }

        public String getStartMonth() {
            return startMonth;
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
        }
    }

    /**
     * Same pattern one level finer: year, month and day are separate strings, so a full date needs
     * all three, and comparing only startDay with nowDay misses month or year changes.
     */
    public static class DayMapBean {

        private String startYear;
        private String startDay;
        private String startMonth;
        private String nowDay;
        private String nowYear;
        private String nowMonth;

        public String getStartYear() {
            return startYear;
        }

        public void setStartYear(String startYear) {
            this.startYear = startYear;
        }

        public String getStartDay() {
            return startDay;
        }

        public void setStartDay(String startDay) {
            this.startDay = startDay;
        }

        public String getStartMonth() {
            return startMonth;
        }

        public void setStartMonth(String startMonth) {
            this.startMonth = startMonth;
        }

        public String getNowDay() {
            return nowDay;
        }

        public void setNowDay(String nowDay) {
            this.nowDay = nowDay;
        }

        public String getNowYear() {
            return nowYear;
        }

        public void setNowYear(String nowYear) {
            this.nowYear = nowYear;
        }

        public String getNowMonth() {
            return nowMonth;
        }

        public void setNowMonth(String nowMonth) {
            this.nowMonth = nowMonth;
        }
    }
}
