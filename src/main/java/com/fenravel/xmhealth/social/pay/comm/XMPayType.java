/*
 * Enumerates the three payment channels, each with a numeric code, a short string id and a display
 * name. Two static lookups map either the code or the id back to its constant and return null when
 * nothing matches.
 */
package com.fenravel.xmhealth.social.pay.comm;

/**
 * @Description 支付类型
 **/
public enum XMPayType {
    WX(101,"wx","微信支付"),
    ALI(206,"ali","支付宝支付"),
    UNION(302,"union","银联支付");
    @Deprecated
    public int code;
    public String id;
    public String name;
    XMPayType(int _code,String _id,String _name){
        code = _code;
        id = _id;
        name = _name;
    }

    /**
     * An unmatched code returns null; for example, 100 gives null.
     */
    public static XMPayType getTypeForCode(int code){
        XMPayType type = null;
        switch (code){
            case 101:
                type = WX;
                break;
            case 206:
                type = ALI;
                break;
            case 302:
                type = UNION;
                break;
        }
        return type;
    }

    public static XMPayType getTypeForId(String id){
        XMPayType type = null;
        // A switch on a String calls hashCode on id, so a null id throws NullPointerException.
        // Matching is case-sensitive, so "WX" or any unlisted id returns null.
        switch (id){
            case "wx":
                type = WX;
                break;
            case "ali":
                type = ALI;
                break;
            case "union":
                type = UNION;
                break;
        }
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
