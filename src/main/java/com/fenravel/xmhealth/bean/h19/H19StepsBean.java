/*
 * Carries a step summary: an int total, calorie and distance as doubles, and a list of ListBean
 * entries, each pairing an int collectHour with its own steps. Nothing ties the total to the sum
 * of the entries. The list stays null until setList is called, and collectHour has no range check.
 */
package com.fenravel.xmhealth.bean.h19;

import java.util.List;

public class H19StepsBean {
    public double calorie;
    public double distance;
    public List<ListBean> list;
    public int steps;

    public double getCalorie() {
        return calorie;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * Returns the list itself rather than a copy, so changes made through it alter this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getSteps() {
        return steps;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public static class ListBean {
        public int collectHour;
        public int steps;

        public int getCollectHour() {
            return collectHour;
        }

        public int getSteps() {
            return steps;
        }

        public void setCollectHour(int collectHour) {
            this.collectHour = collectHour;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }
    }
}
