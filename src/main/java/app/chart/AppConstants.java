/*
 * Shared constants for the app: a request timeout, a reassignable server base address, a page
 * size, several small integer code sets, request parameter key strings, and two nested holders for
 * web page addresses and Android intent extra keys. Nothing here has behaviour; other code reads
 * these values by name.
 */
package app.chart;

@SuppressWarnings("SpellCheckingInspection")
public class AppConstants {

    /**
     * A compile-time constant, so Java copies its value into every class that reads it, and all of
     * those classes must be rebuilt after a change.
     */
    public static final int DEFAULT_TIMEOUT = 300;
    /**
     * Unlike every other field here it is not final, so it is read at run time and any code can
     * reassign it, which changes the base seen by every later read.
     */
    public static String SERVER_URL = "http://192.168.1.175:7777";

    public static final int PAGE_SIZE = 10;
    /**
     * The mode codes run 0 to 4 with no gaps, with MODE_NONE as 0.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    public static final int MODE_FOURTH = 4;

    /**
     * A two-state switch: 0 is off and 1 is on.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    /**
     * SORT_DEFAULT is 0, so a zero sort value means no price or sales ordering.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_PRICE = 1;
    public static final int SORT_SALES = 2;

    /**
     * The group codes start at 1 and have no zero value.
     */
    public static final int GROUP_ONE = 1;
    public static final int GROUP_TWO = 2;

    /**
     * CATEGORY_NONE is 0, and the real categories are 1 to 3.
     */
    public static final int CATEGORY_NONE = 0;
    public static final int CATEGORY_ONE = 1;
    public static final int CATEGORY_TWO = 2;
    public static final int CATEGORY_THREE = 3;

    /**
     * The levels ascend from 0 to 3, so comparing the integers also compares the levels.
     */
    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_MID_LOW = 1;
    public static final int LEVEL_MID = 2;
    public static final int LEVEL_HIGH = 3;

    public static final int CHOICE_0 = 0;
    public static final int CHOICE_1 = 1;
    public static final int CHOICE_2 = 2;

    /**
     * These are declared out of order as 3, 4, 0, 1, and there is no FLAG_2.
     */
    public static final int FLAG_3 = 3;
    public static final int FLAG_4 = 4;
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;

    /**
     * Each string is a request or storage field name, and its exact spelling must match what the
     * receiver expects, because only the value travels.
     */
    public static final String NICKNAME = "nickname";
    public static final String SEX = "sex";
    public static final String BIRTHDAY = "birthday";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String AREA = "area";
    public static final String ADDRESS = "address";
    public static final String HEIGHT = "height";
    public static final String WEIGHT = "weight";
    public static final String BMI = "bmi";
    public static final String ABO = "abo";
    public static final String RH = "rh";
    /**
     * PAGE/LIMIT and CURRENT/SIZE are two separate pairs of paging keys with different spellings.
     */
    public static final String PAGE = "page";
    public static final String LIMIT = "limit";
    public static final String SLEEP_TIME = "sleepTime";
    public static final String WAKE_TIME = "wakeTime";
    public static final String TARGET_STEP = "targetStep";
    public static final String TYPE = "type";
    public static final String CODE = "code";
    public static final String DSC = "dsc";
    public static final String PIC = "pic";
    public static final String FLAG = "flag";
    public static final String UID = "uid";
    public static final String STATUS = "status";
    public static final String MOBILE = "mobile";
    public static final String PASSWORD = "password";
    public static final String ID = "id";
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";
    public static final String GROUP_BY = "groupBy";
    public static final String CURRENT = "current";
    public static final String SIZE = "size";
    public static final String CATEGORY_ID = "categoryId";
    public static final String ORDER_BY_PRICE = "orderByPrice";
    public static final String ORDER_BY_SALES = "orderBySales";
    public static final String GOOD_ID = "goodId";
    public static final String PRODUCT_ID = "productId";
    public static final String NUM = "num";
    public static final String IDS = "ids";
    public static final String OPENID = "openid";
    public static final String DAY="day";

    /**
     * Holds the web page addresses as constants, grouped apart from the parameter keys.
     */
    public static class H5Urls {
        public static final String WEEK_REPORT_URL = "https://h5.example/html5/h5/weekreport.html";
        public static final String HEALTH_URL = "https://h5.example/html5/h5/health.html";
        public static final String SHARE_URL = "https://h5.example/html5/h5/share.html";
        public static final String BAIWAN_URL = "https://h5.example/html5/h5/baiwan.html";
        public static final String OLDNEW_URL = "https://h5.example/html5/h5/oldnew.html";
        public static final String ANDROID2_URL = "https://h5.example/html5/h5/android2.html";
        public static final String ANDROID1_URL = "https://h5.example/html5/h5/android1.html";
        public static final String FRIEND_REPORT_URL = "https://h5.example/html5/h5/friendreport.html";
    }

    /**
     * Every intent extra key carries the "extra_" prefix, which keeps these values distinct from
     * the plain parameter keys above.
     */
    public static class IntentExtras {
        public static final String ADDRESS_EXTRA = "extra_address";
        public static final String PRICE_EXTRA = "extra_price";
        public static final String TYPE_EXTRA = "extra_type";
        public static final String OPENID_EXTRA = "extra_openid";
        public static final String DEVICEID_EXTRA = "extra_deviceid";
        public static final String ORDERID_EXTRA = "extra_orderid";
        public static final String COUNT_EXTRA = "extra_count";
        public static final String FROM_EXTRA = "extra_from";
        public static final String FROM_CLASS_EXTRA = "extra_from_class";
        public static final String ADDRESS_ID_EXTRA = "extra_address_id";
        public static final String REMARK_EXTRA = "extra_remark";
        public static final String GOODMODEL_EXTRA = "extra_goodmodel";
        public static final String CARTMODEL_EXTRA = "extra_cartmodel";
    }

}
