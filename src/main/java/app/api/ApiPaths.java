/*
 * Collects the server endpoint paths as string constants, each relative to ApiConfig.baseUrl and
 * listed in order of constant name. Because they are compile-time constants, Java copies their
 * values into the classes that use them, so changing one means recompiling those classes too.
 */
package app.api;

public class ApiPaths {
    /**
     * Address book operations share the shop/address prefix and differ only in their last segment.
     */
    public static final String ADDRESS_DELETE = "/vendor/app/shop/address/delete";
    public static final String ADDRESS_INSERT = "/vendor/app/shop/address/insert";
    public static final String ADDRESS_LIST = "/vendor/app/shop/address/list";
    public static final String ADDRESS_UPDATE = "/vendor/app/shop/address/update";
    /**
     * This path and five others end with a slash, so text joined onto them becomes one extra path
     * segment.
     */
    public static final String ADD_FRIEND = "/vendor/app/user/addFriend/";
    public static final String ADVERT_LIST = "/vendor/app/market/advert/list";
    public static final String APPLY_FRIEND = "/vendor/app/user/apply";
    public static final String APPLY_FRIENDS_LIST = "/vendor/app/user/applyFriends";
    /**
     * Cancel, create, preview and receipt paths end in an extra order segment, while info, list
     * and payOrder sit directly under shop/order.
     */
    public static final String CANCEL_ORDER = "/vendor/app/shop/order/cancel/order";
    /**
     * Cart calls live under the order path rather than under a separate cart root.
     */
    public static final String CART_ADD = "/vendor/app/shop/order/cart/add";
    public static final String CART_DELETE = "/vendor/app/shop/order/cart/deleteObject";
    public static final String CART_LIST = "/vendor/app/shop/order/cart/list";
    public static final String CART_SUB = "/vendor/app/shop/order/cart/sub";
    public static final String CHANGE_HEAD = "/vendor/app/user/changeHead/";
    public static final String CHECK_CHANGE_MOBILE = "/vendor/app/user/changeMobile/check";
    public static final String CODE_LOGIN = "/vendor/app/codeLogin";
    public static final String COLLECT_MOTION = "/vendor/app/collect/motion";
    public static final String COLLECT_SLEEP = "/vendor/app/collect/sleep";
    public static final String CREATE_ORDER = "/vendor/app/shop/order/create/order";
    /**
     * Device paths share one prefix; the unbind path is spelled unBind with a capital B.
     */
    public static final String DEVICE_BIND = "/vendor/app/device/bind";
    public static final String DEVICE_BLOOD_PRESSURE = "/vendor/app/device/bloodPressure";
    public static final String DEVICE_HEART_RATE = "/vendor/app/device/heartRate";
    public static final String DEVICE_INFO = "/vendor/app/device/info";
    public static final String DEVICE_LABEL_TREE = "/vendor/app/device/label/tree";
    public static final String DEVICE_LIST = "/vendor/app/device/list";
    public static final String DEVICE_UNBIND = "/vendor/app/device/unBind";
    public static final String FEEDBACK_SAVE = "/vendor/app/feedback/save";
    public static final String FIND_ORG_BY_CODE = "/vendor/app/user/findOrgByCode/";
    public static final String FIND_USER_BY_MOBILE = "/vendor/app/user/findUserByMobile/";
    public static final String GOOD_DETAIL = "/vendor/app/shop/good/detail";
    public static final String GOOD_LIST = "/vendor/app/shop/good/list";
    /**
     * Points features share the integral prefix, while the user's own total is fetched through
     * USER_INTEGRAL under the user prefix.
     */
    public static final String INTEGRAL_DAILY = "/vendor/app/integral/daily";
    public static final String INTEGRAL_DETAILS = "/vendor/app/integral/details";
    public static final String INTEGRAL_SIGNIN = "/vendor/app/integral/signin";
    public static final String INTEGRAL_TIRO = "/vendor/app/integral/tiro";
    public static final String MY_FRIENDS = "/vendor/app/user/myFriends";
    public static final String NEWS_INFO = "/vendor/app/news/info";
    public static final String NEWS_LIST = "/vendor/app/news/list";
    public static final String OPENID_LOGIN = "/vendor/app/openid/login";
    public static final String OPENID_REGISTER = "/vendor/app/openid/register";
    public static final String ORDER_INFO = "/vendor/app/shop/order/info";
    public static final String ORDER_LIST = "/vendor/app/shop/order/list";
    public static final String OTHER_USER_INFO = "/vendor/app/user/otherInfo";
    public static final String PAY_ORDER = "/vendor/app/shop/order/payOrder";
    public static final String PREVIEW_ORDER = "/vendor/app/shop/order/preview/order";
    public static final String RECEIPT_ORDER = "/vendor/app/shop/order/receipt/order";
    /**
     * Unlike the slash-ended paths, this one carries its final segment inside the constant, so the
     * same full path is used on every call.
     */
    public static final String SHARE_USER = "/vendor/app/user/share/27";
    public static final String SMS_CODE = "/vendor/app/smsCode/";
    /**
     * Step ranking sits under the collect prefix alongside the motion and sleep data.
     */
    public static final String STEPS_RANKING_DAY = "/vendor/app/collect/steps/ranking/day";
    public static final String UPDATE_AIMS = "/vendor/app/user/update/aims";
    public static final String UPDATE_CHANGE_MOBILE = "/vendor/app/user/changeMobile/update";
    /**
     * Collect and location uploads both end in upload/mobile under their own prefixes.
     */
    public static final String UPLOAD_COLLECT = "/vendor/app/collect/upload/mobile";
    public static final String UPLOAD_FILE = "/vendor/app/common/uploadFile";
    public static final String UPLOAD_LOCATION = "/vendor/app/location/upload/mobile";
    /**
     * USER_BIND ends in a slash, unlike DEVICE_BIND.
     */
    public static final String USER_BIND = "/vendor/app/user/bind/";
    public static final String USER_INFO = "/vendor/app/user/info";
    public static final String USER_INTEGRAL = "/vendor/app/user/userIntegral";
    public static final String USER_MESSAGE = "/vendor/app/user/message";
    public static final String USER_UPDATE = "/vendor/app/user/update";
}
