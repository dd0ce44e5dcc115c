package com.fenravel.xmhealth.bean;

import java.util.List;

/**
 * A day's step ranking (collect/steps/ranking/day): the user's own place and the ranked list.
 */
public class XMRankBean {
    public RankBean self;
    public List<RankBean> rankingList;

    public RankBean getSelf() {
        return self;
    }

    public List<RankBean> getRankingList() {
        return rankingList;
    }

    public static class RankBean {
        public long userId;
        public String userName;
        public String avator;
        public int steps;
        /** The place in the ranking, from 1. */
        public int sort;

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvator() {
            return avator;
        }

        public int getSteps() {
            return steps;
        }

        public int getSort() {
            return sort;
        }
    }
}
