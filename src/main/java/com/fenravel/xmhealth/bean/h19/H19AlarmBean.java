/*
 * Holds one watch alarm with private fields and a Parcelable form. writeToParcel sends the id,
 * name, time and the on flag as 1 or 0, then the week as a count followed by one label and one
 * 1-or-0 flag per day; the parcel constructor reads them back in that order.
 */
package com.fenravel.xmhealth.bean.h19;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A watch alarm as the server keeps it (/device/watch/alarm/...): name, "HH:mm" time, the seven
 * days it repeats on and whether it is on.
 */
public class H19AlarmBean implements Parcelable {
    private int id;
    private String name;
    private String time;
    private List<WeekBean> week;
    private boolean status;

    /**
     * Id has a getter but no setter, so in this class only the parcel constructor sets it.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<WeekBean> getWeek() {
        return week;
    }

    public void setWeek(List<WeekBean> week) {
        this.week = week;
    }

    public boolean isStatus() {
        return status;
    }

    /** One day of the week: its label and whether the alarm rings on it. */
    public static class WeekBean {
        private String key;
        private boolean value;

        public WeekBean(String key, boolean value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public boolean isValue() {
            return value;
        }

        /**
         * Only the flag can change; the day's label is fixed at construction.
         */
        public void setValue(boolean value) {
            this.value = value;
        }
    }

    /**
     * Leaves week null and status false until they are set.
     */
    public H19AlarmBean() {
    }

    /** The edit screen gets the alarm as an Intent extra; reads follow writeToParcel's order. */
    public H19AlarmBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        time = in.readString();
        status = in.readInt() == 1;
        // A count of -1 marks a null list and leaves week null, while 0 gives an empty list. For a
        // seven-day week, 7 is read, then seven label-and-flag pairs.
        int size = in.readInt();
        if (size >= 0) {
            week = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                week.add(new WeekBean(in.readString(), in.readInt() == 1));
            }
        }
    }

    public static final Creator<H19AlarmBean> CREATOR = new Creator<H19AlarmBean>() {
        @Override
        public H19AlarmBean createFromParcel(Parcel in) {
            return new H19AlarmBean(in);
        }

        @Override
        public H19AlarmBean[] newArray(int size) {
            return new H19AlarmBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(time);
        dest.writeInt(status ? 1 : 0);
        // Writes -1 for a null list so that the reader can tell it apart from an empty one.
        dest.writeInt(week == null ? -1 : week.size());
        if (week != null) {
            for (WeekBean day : week) {
                dest.writeString(day.getKey());
                dest.writeInt(day.isValue() ? 1 : 0);
            }
        }
    }
}
