/*
 * Defines the goods types as an enum in which each constant carries a numeric code, a display name
 * and a flag saying whether it is a ticket service. getTypeForCode maps a numeric code back to its
 * constant, and the getters expose the three fields.
 */
package com.fenravel.xmhealth.social.pay.comm;

/**
 * @Description 商品类型
 **/
@Deprecated
public enum  XMGoodType {
    WX_ID_AUTH(0,"微信认证支付",false),//微信认证支付
    MEMBER_CARD(1,"会员卡",false),//会员卡
    CAR(4,"订车",false),//订车
    /**
     * TICKET_ORDER and TICKET_EXPRESS are the only constants whose ticket flag is true.
     */
    TICKET_ORDER(10,"机票订单",true),//机票订单
    TICKET_EXPRESS(30,"机票订单报销凭证快递费",true),//机票订单报销凭证快递费
    HOTEL(40,"酒店",false),//酒店
    TRAIN_TICKET(50,"火车票",false),//火车票
    HONGQIAO_SERVER(60001,"虹桥服务",false),//虹桥服务
    AIRPORT_MALL(60002,"机场商城",false);//机场商城
    public int code;//类型编码
    public String name;//描述信息
    public boolean isTicket;//是否是机票服务
    XMGoodType(int _code,String _name,boolean _isTicket){
        code = _code;
        name= _name;
        isTicket = _isTicket;
    }
    /**
     * The switch uses literal numbers and does not read the code field, so a new constant also
     * needs a new case here. An unknown code falls through every case and returns null, so callers
     * must check for null; for example, 2 gives null.
     */
    public static XMGoodType getTypeForCode(int code){
        XMGoodType type = null;
        switch (code){
            case 0:
                type = WX_ID_AUTH;
                break;
            case 1:
                type = MEMBER_CARD;
                break;
            case 4:
                type = CAR;
                break;
            case 10:
                type = TICKET_ORDER;
                break;
            case 30:
                type = TICKET_EXPRESS;
                break;
            case 40:
                type = HOTEL;
                break;
            case 50:
                type = TRAIN_TICKET;
                break;
            case 60001:
                type = HONGQIAO_SERVER;
                break;
            case 60002:
                type = AIRPORT_MALL;
                break;
        }
        return type;
    }
    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isTicket() {
        return isTicket;
    }
}
