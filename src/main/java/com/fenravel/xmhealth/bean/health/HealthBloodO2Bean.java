/*
 * Holds a list of Details entries, each a float bloodOxygen value with a collectDt string; the
 * list is null until assigned.
 */
package com.fenravel.xmhealth.bean.health;

import java.util.List;

public class HealthBloodO2Bean {

    public List<Details> details;


    public static class Details {

        public float bloodOxygen;
        public String collectDt;

    }
}
