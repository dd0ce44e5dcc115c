/*
 * Holds one response record as nested plain objects. A top level with an id, an int code, an error
 * string and a body sits over a body holding objects named day, tomorrow, week, month and year
 * plus its own ret_code and star. Each class only stores data: public fields paired with getters
 * and setters that read or write the same field with no checks, conversion or copying. Whoever
 * fills the top object builds the tree downward, and readers walk the same chain, e.g.
 * getShowapi_res_body().getDay().getLove_star(), where any link may still be null.
 */
package com.fenravel.xmhealth.bean;

/**
 * Only the four showapi_res_* fields, each reachable both directly as a public field and through
 * its accessor. Both paths touch the same storage, so a write through one is seen by the other.
 */
public class XZBean {

    /**
     * Stays null until set; nothing in this class creates or checks it.
     */
    public String showapi_res_id;
    /**
     * Root of the nested data and null until assigned, so a caller chaining into day, week and so
     * on must check it first or get a NullPointerException.
     */
    public ShowapiResBodyBean showapi_res_body;
    /**
     * An int, so it starts at 0 in a fresh object; a reader cannot tell a stored 0 from a value
     * that was never set.
     */
    public int showapi_res_code;
    /**
     * Null until set; nothing here ties its presence to the value of showapi_res_code, so readers
     * must check each one on its own.
     */
    public String showapi_res_error;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned body
     * show up in this object too.
     */
    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public String getShowapi_res_error() {
        return showapi_res_error;
    }

    public String getShowapi_res_id() {
        return showapi_res_id;
    }

    /**
     * Stores the argument as is, null included; replacing the body detaches the whole previous
     * tree of nested objects from this holder.
     */
    public void setShowapi_res_body(ShowapiResBodyBean showapi_res_body) {
        this.showapi_res_body = showapi_res_body;
    }

    /**
     * Accepts any int, negative values too; no range is enforced.
     */
    public void setShowapi_res_code(int showapi_res_code) {
        this.showapi_res_code = showapi_res_code;
    }

    public void setShowapi_res_error(String showapi_res_error) {
        this.showapi_res_error = showapi_res_error;
    }

    public void setShowapi_res_id(String showapi_res_id) {
        this.showapi_res_id = showapi_res_id;
    }

    /**
     * A static nested class, so it can be created with new XZBean.ShowapiResBodyBean() without an
     * XZBean instance.
     */
    public static class ShowapiResBodyBean {

        /**
         * Each of these five references is independent: setting one leaves the others null, so a
         * reader must null-check whichever one it uses.
         */
        public DayBean day;
        public MonthBean month;
        public TomorrowBean tomorrow;
        public WeekBean week;
        public YearBean year;
        /**
         * Stored apart from the outer showapi_res_code, and nothing keeps the two codes in step.
         * Defaults to 0.
         */
        public int ret_code;
        /**
         * A free-form string, null until set; nothing checks it against any list of values.
         */
        public String star;

        /**
         * Hands back the live DayBean, so getDay().setLove_star(3), for example, changes this
         * body's data in place.
         */
        public DayBean getDay() {
            return day;
        }

        public MonthBean getMonth() {
            return month;
        }

        public TomorrowBean getTomorrow() {
            return tomorrow;
        }

        public WeekBean getWeek() {
            return week;
        }

        public YearBean getYear() {
            return year;
        }

        public int getRet_code() {
            return ret_code;
        }

        public String getStar() {
            return star;
        }

        /**
         * No copy is taken, so the same DayBean may end up shared by two bodies, and a change
         * through one is seen by both.
         */
        public void setDay(DayBean day) {
            this.day = day;
        }

        public void setMonth(MonthBean month) {
            this.month = month;
        }

        public void setTomorrow(TomorrowBean tomorrow) {
            this.tomorrow = tomorrow;
        }

        public void setWeek(WeekBean week) {
            this.week = week;
        }

        public void setYear(YearBean year) {
            this.year = year;
        }

        public void setRet_code(int ret_code) {
            this.ret_code = ret_code;
        }

        public void setStar(String star) {
            this.star = star;
        }

        /**
         * Fifteen fields, four of them int *_star ratings and the rest strings. TomorrowBean has
         * the same field set but is a separate type, so a DayBean cannot be stored in tomorrow;
         * copying between them must go field by field.
         */
        public static class DayBean {

            public String day_notice;
            public String general_txt;
            public String grxz;
            /**
             * The four *_star ints (love, money, summary, work) start at 0, so an unset rating
             * reads as 0; no bound is placed on them.
             */
            public int love_star;
            public String love_txt;
            public String lucky_color;
            public String lucky_direction;
            /**
             * Kept as a String rather than a number, so whatever text is stored comes back
             * unchanged and no parsing happens here.
             */
            public String lucky_num;
            public String lucky_time;
            public int money_star;
            public String money_txt;
            public int summary_star;
            /**
             * Plain text; no date type or format check is applied.
             */
            public String time;
            public int work_star;
            public String work_txt;

            public String getDay_notice() {
                return day_notice;
            }

            public String getGeneral_txt() {
                return general_txt;
            }

            public String getGrxz() {
                return grxz;
            }

            public int getLove_star() {
                return love_star;
            }

            public String getLove_txt() {
                return love_txt;
            }

            public String getLucky_color() {
                return lucky_color;
            }

            public String getLucky_direction() {
                return lucky_direction;
            }

            public String getLucky_num() {
                return lucky_num;
            }

            public String getLucky_time() {
                return lucky_time;
            }

            public int getMoney_star() {
                return money_star;
            }

            public String getMoney_txt() {
                return money_txt;
            }

            public int getSummary_star() {
                return summary_star;
            }

            public String getTime() {
                return time;
            }

            public int getWork_star() {
                return work_star;
            }

            public String getWork_txt() {
                return work_txt;
            }

            /**
             * Like the getters, the setters here only assign. They need no particular call order,
             * can be called any number of times, and the last call wins.
             */
            public void setDay_notice(String day_notice) {
                this.day_notice = day_notice;
            }

            public void setGeneral_txt(String general_txt) {
                this.general_txt = general_txt;
            }

            public void setGrxz(String grxz) {
                this.grxz = grxz;
            }

            public void setLove_star(int love_star) {
                this.love_star = love_star;
            }

            public void setLove_txt(String love_txt) {
                this.love_txt = love_txt;
            }

            public void setLucky_color(String lucky_color) {
                this.lucky_color = lucky_color;
            }

            public void setLucky_direction(String lucky_direction) {
                this.lucky_direction = lucky_direction;
            }

            public void setLucky_num(String lucky_num) {
                this.lucky_num = lucky_num;
            }

            public void setLucky_time(String lucky_time) {
                this.lucky_time = lucky_time;
            }

            public void setMoney_star(int money_star) {
                this.money_star = money_star;
            }

            public void setMoney_txt(String money_txt) {
                this.money_txt = money_txt;
            }

            public void setSummary_star(int summary_star) {
                this.summary_star = summary_star;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setWork_star(int work_star) {
                this.work_star = work_star;
            }

            public void setWork_txt(String work_txt) {
                this.work_txt = work_txt;
            }
        }

        /**
         * Sixteen fields: compared with DayBean it drops day_notice, lucky_color and lucky_time,
         * and adds month_advantage, month_weakness, xrxz and yfxz. It keeps the four int *_star
         * fields, with the same 0-when-unset rule.
         */
        public static class MonthBean {

            public String general_txt;
            public String grxz;
            public int love_star;
            public String love_txt;
            public String lucky_direction;
            public String lucky_num;
            public int money_star;
            public String money_txt;
            /**
             * These two strings have no counterpart in the other span classes, so code shared
             * across spans cannot reach them through a common type.
             */
            public String month_advantage;
            public String month_weakness;
            public int summary_star;
            public String time;
            public int work_star;
            public String work_txt;
            /**
             * xrxz also appears in WeekBean; the two are separate fields in separate classes and
             * are not linked.
             */
            public String xrxz;
            /**
             * yfxz exists only in this class.
             */
            public String yfxz;

            public String getGeneral_txt() {
                return general_txt;
            }

            public String getGrxz() {
                return grxz;
            }

            public int getLove_star() {
                return love_star;
            }

            public String getLove_txt() {
                return love_txt;
            }

            public String getLucky_direction() {
                return lucky_direction;
            }

            public String getLucky_num() {
                return lucky_num;
            }

            public int getMoney_star() {
                return money_star;
            }

            public String getMoney_txt() {
                return money_txt;
            }

            public String getMonth_advantage() {
                return month_advantage;
            }

            public String getMonth_weakness() {
                return month_weakness;
            }

            public int getSummary_star() {
                return summary_star;
            }

            public String getTime() {
                return time;
            }

            public int getWork_star() {
                return work_star;
            }

            public String getWork_txt() {
                return work_txt;
            }

            public String getXrxz() {
                return xrxz;
            }

            public String getYfxz() {
                return yfxz;
            }

            public void setGeneral_txt(String general_txt) {
                this.general_txt = general_txt;
            }

            public void setGrxz(String grxz) {
                this.grxz = grxz;
            }

            /**
             * Stores the int with no range check, like every setter here.
             */
            public void setLove_star(int love_star) {
                this.love_star = love_star;
            }

            public void setLove_txt(String love_txt) {
                this.love_txt = love_txt;
            }

            public void setLucky_direction(String lucky_direction) {
                this.lucky_direction = lucky_direction;
            }

            public void setLucky_num(String lucky_num) {
                this.lucky_num = lucky_num;
            }

            public void setMoney_star(int money_star) {
                this.money_star = money_star;
            }

            public void setMoney_txt(String money_txt) {
                this.money_txt = money_txt;
            }

            public void setMonth_advantage(String month_advantage) {
                this.month_advantage = month_advantage;
            }

            public void setMonth_weakness(String month_weakness) {
                this.month_weakness = month_weakness;
            }

            public void setSummary_star(int summary_star) {
                this.summary_star = summary_star;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setWork_star(int work_star) {
                this.work_star = work_star;
            }

            public void setWork_txt(String work_txt) {
                this.work_txt = work_txt;
            }

            public void setXrxz(String xrxz) {
                this.xrxz = xrxz;
            }

            public void setYfxz(String yfxz) {
                this.yfxz = yfxz;
            }
        }

        /**
         * Has the same fields and accessors as DayBean but is its own type, so a change to one
         * class's fields does not carry over to the other.
         */
        public static class TomorrowBean {

            /**
             * day_notice appears only here and in DayBean; the month, week and year classes have
             * no field of that name.
             */
            public String day_notice;
            public String general_txt;
            public String grxz;
            public int love_star;
            public String love_txt;
            public String lucky_color;
            public String lucky_direction;
            public String lucky_num;
            public String lucky_time;
            public int money_star;
            public String money_txt;
            public int summary_star;
            public String time;
            public int work_star;
            public String work_txt;

            public String getDay_notice() {
                return day_notice;
            }

            public String getGeneral_txt() {
                return general_txt;
            }

            public String getGrxz() {
                return grxz;
            }

            public int getLove_star() {
                return love_star;
            }

            public String getLove_txt() {
                return love_txt;
            }

            public String getLucky_color() {
                return lucky_color;
            }

            public String getLucky_direction() {
                return lucky_direction;
            }

            public String getLucky_num() {
                return lucky_num;
            }

            public String getLucky_time() {
                return lucky_time;
            }

            public int getMoney_star() {
                return money_star;
            }

            public String getMoney_txt() {
                return money_txt;
            }

            public int getSummary_star() {
                return summary_star;
            }

            public String getTime() {
                return time;
            }

            public int getWork_star() {
                return work_star;
            }

            public String getWork_txt() {
                return work_txt;
            }

            public void setDay_notice(String day_notice) {
                this.day_notice = day_notice;
            }

            public void setGeneral_txt(String general_txt) {
                this.general_txt = general_txt;
            }

            public void setGrxz(String grxz) {
                this.grxz = grxz;
            }

            public void setLove_star(int love_star) {
                this.love_star = love_star;
            }

            public void setLove_txt(String love_txt) {
                this.love_txt = love_txt;
            }

            public void setLucky_color(String lucky_color) {
                this.lucky_color = lucky_color;
            }

            public void setLucky_direction(String lucky_direction) {
                this.lucky_direction = lucky_direction;
            }

            public void setLucky_num(String lucky_num) {
                this.lucky_num = lucky_num;
            }

            public void setLucky_time(String lucky_time) {
                this.lucky_time = lucky_time;
            }

            public void setMoney_star(int money_star) {
                this.money_star = money_star;
            }

            public void setMoney_txt(String money_txt) {
                this.money_txt = money_txt;
            }

            public void setSummary_star(int summary_star) {
                this.summary_star = summary_star;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setWork_star(int work_star) {
                this.work_star = work_star;
            }

            public void setWork_txt(String work_txt) {
                this.work_txt = work_txt;
            }
        }

        /**
         * Sixteen fields: compared with DayBean it drops day_notice, lucky_direction and
         * lucky_time, and adds health_txt, lucky_day, week_notice and xrxz.
         */
        public static class WeekBean {

            public String general_txt;
            public String grxz;
            /**
             * Shares this name with YearBean only; DayBean, TomorrowBean and MonthBean have no
             * health_txt field.
             */
            public String health_txt;
            public int love_star;
            public String love_txt;
            public String lucky_color;
            /**
             * Stands where the day classes keep lucky_direction and lucky_time, and is a plain
             * string.
             */
            public String lucky_day;
            public String lucky_num;
            public int money_star;
            public String money_txt;
            public int summary_star;
            public String time;
            /**
             * Fills the place of day_notice under a different name, so code reading notices must
             * pick the field according to the class.
             */
            public String week_notice;
            public int work_star;
            public String work_txt;
            public String xrxz;

            public String getGeneral_txt() {
                return general_txt;
            }

            public String getGrxz() {
                return grxz;
            }

            public String getHealth_txt() {
                return health_txt;
            }

            public int getLove_star() {
                return love_star;
            }

            public String getLove_txt() {
                return love_txt;
            }

            public String getLucky_color() {
                return lucky_color;
            }

            public String getLucky_day() {
                return lucky_day;
            }

            public String getLucky_num() {
                return lucky_num;
            }

            /**
             * Returns 0 if setMoney_star was never called.
             */
            public int getMoney_star() {
                return money_star;
            }

            public String getMoney_txt() {
                return money_txt;
            }

            public int getSummary_star() {
                return summary_star;
            }

            public String getTime() {
                return time;
            }

            public String getWeek_notice() {
                return week_notice;
            }

            public int getWork_star() {
                return work_star;
            }

            public String getWork_txt() {
                return work_txt;
            }

            public String getXrxz() {
                return xrxz;
            }

            public void setGeneral_txt(String general_txt) {
                this.general_txt = general_txt;
            }

            public void setGrxz(String grxz) {
                this.grxz = grxz;
            }

            public void setHealth_txt(String health_txt) {
                this.health_txt = health_txt;
            }

            public void setLove_star(int love_star) {
                this.love_star = love_star;
            }

            public void setLove_txt(String love_txt) {
                this.love_txt = love_txt;
            }

            public void setLucky_color(String lucky_color) {
                this.lucky_color = lucky_color;
            }

            public void setLucky_day(String lucky_day) {
                this.lucky_day = lucky_day;
            }

            public void setLucky_num(String lucky_num) {
                this.lucky_num = lucky_num;
            }

            public void setMoney_star(int money_star) {
                this.money_star = money_star;
            }

            public void setMoney_txt(String money_txt) {
                this.money_txt = money_txt;
            }

            public void setSummary_star(int summary_star) {
                this.summary_star = summary_star;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setWeek_notice(String week_notice) {
                this.week_notice = week_notice;
            }

            public void setWork_star(int work_star) {
                this.work_star = work_star;
            }

            public void setWork_txt(String work_txt) {
                this.work_txt = work_txt;
            }

            public void setXrxz(String xrxz) {
                this.xrxz = xrxz;
            }
        }

        /**
         * Eleven fields, all Strings, with no lucky_* or grxz fields. Its ratings are *_index
         * strings rather than *_star ints, so an unset rating reads as null here instead of 0.
         */
        public static class YearBean {

            /**
             * Kept as text, so any numeric use needs parsing by the caller, which must handle null
             * and non-numeric content; Integer.parseInt(null), for example, throws
             * NumberFormatException.
             */
            public String general_index;
            public String general_txt;
            public String health_txt;
            public String love_index;
            public String love_txt;
            public String money_index;
            public String money_txt;
            /**
             * oneword exists only in this class.
             */
            public String oneword;
            public String time;
            public String work_index;
            public String work_txt;

            /**
             * Returns the stored string unchanged, or null when unset, unlike the day and week
             * ratings, which default to 0.
             */
            public String getGeneral_index() {
                return general_index;
            }

            public String getGeneral_txt() {
                return general_txt;
            }

            public String getHealth_txt() {
                return health_txt;
            }

            public String getLove_index() {
                return love_index;
            }

            public String getLove_txt() {
                return love_txt;
            }

            public String getMoney_index() {
                return money_index;
            }

            public String getMoney_txt() {
                return money_txt;
            }

            public String getOneword() {
                return oneword;
            }

            public String getTime() {
                return time;
            }

            public String getWork_index() {
                return work_index;
            }

            public String getWork_txt() {
                return work_txt;
            }

            /**
             * Stores any string, empty or null included, with no format check.
             */
            public void setGeneral_index(String general_index) {
                this.general_index = general_index;
            }

            public void setGeneral_txt(String general_txt) {
                this.general_txt = general_txt;
            }

            public void setHealth_txt(String health_txt) {
                this.health_txt = health_txt;
            }

            public void setLove_index(String love_index) {
                this.love_index = love_index;
            }

            public void setLove_txt(String love_txt) {
                this.love_txt = love_txt;
            }

            public void setMoney_index(String money_index) {
                this.money_index = money_index;
            }

            public void setMoney_txt(String money_txt) {
                this.money_txt = money_txt;
            }

            public void setOneword(String oneword) {
                this.oneword = oneword;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setWork_index(String work_index) {
                this.work_index = work_index;
            }

            /**
             * Like the other setters it only assigns, so filling a YearBean needs no fixed call
             * order.
             */
            public void setWork_txt(String work_txt) {
                this.work_txt = work_txt;
            }
        }
    }
}
