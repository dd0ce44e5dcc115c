package com.fenravel.xmhealth.bean;

/**
 * The me tab's figures from user/otherInfo: today's step ranking and the points balance.
 */
public class XMOtherBean {
    public int sportsRanking;
    public int integral;

    public int getSportsRanking() {
        return sportsRanking;
    }

    public int getIntegral() {
        return integral;
    }
}
