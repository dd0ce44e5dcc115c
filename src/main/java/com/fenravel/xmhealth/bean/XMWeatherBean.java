/*
 * Models a weather response as a tree of Parcelable beans so it can be passed between Android
 * components. The outer bean holds four nested beans for air quality, city details, current
 * conditions and life indices, and the last of these holds a list of index entries. Each class
 * flattens itself in writeToParcel and rebuilds itself in a Parcel constructor that reads the same
 * values in the same order. Its static CREATOR calls that constructor. Every value except the two
 * int fields is kept as a raw String, so no parsing or validation happens here.
 */
package com.fenravel.xmhealth.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 *
 * @desc    天气数据返回
 */
public class XMWeatherBean implements Parcelable {


    /**
     *  AQI
     * */
    public AqiBean aqi;

    /**
     *  基本城市信息
     * */
    public CityInfoBean cityInfo;

    /**
     *  实时天气信息
     * */
    public ConditionBean condition;

    /**
     *  生活指数
     * */
    public LiveInfoBean liveInfo;

    /**
     * The getters and setters only read or replace the public fields. Because the fields are
     * public as well, assigning them directly has the same effect.
     */
    public AqiBean getAqi() {
        return aqi;
    }

    public CityInfoBean getCityInfo() {
        return cityInfo;
    }

    public ConditionBean getCondition() {
        return condition;
    }

    public LiveInfoBean getLiveInfo() {
        return liveInfo;
    }

    public void setAqi(AqiBean aqi) {
        this.aqi = aqi;
    }

    public void setCityInfo(CityInfoBean cityInfo) {
        this.cityInfo = cityInfo;
    }

    public void setCondition(ConditionBean condition) {
        this.condition = condition;
    }

    public void setLiveInfo(LiveInfoBean liveInfo) {
        this.liveInfo = liveInfo;
    }

    /**
     * Returns 0 because none of the nested values carries a file descriptor, and the nested
     * classes below do the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four nested beans in the order city info, AQI, condition, life info, which is not
     * the field declaration order. The Parcel constructor must read them in exactly this order.
     * writeParcelable also records each child's class name, or a null marker, so a field left null
     * comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.cityInfo, flags);
        dest.writeParcelable(this.aqi, flags);
        dest.writeParcelable(this.condition, flags);
        dest.writeParcelable(this.liveInfo, flags);
    }

    /**
     * Leaves all four children null, so callers must check each one before use.
     */
    public XMWeatherBean() {
    }

    /**
     * Reads back what writeToParcel wrote, passing each child class's own class loader so the
     * framework can resolve the class name stored in the parcel. Swapping two of these lines would
     * try to assign a child of one type to a field of another, which fails with a
     * ClassCastException.
     */
    public XMWeatherBean(Parcel in) {
        this.cityInfo = in.readParcelable(CityInfoBean.class.getClassLoader());
        this.aqi = in.readParcelable(AqiBean.class.getClassLoader());
        this.condition = in.readParcelable(ConditionBean.class.getClassLoader());
        this.liveInfo = in.readParcelable(LiveInfoBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances, so it
     * must keep that name.
     */
    public static final Parcelable.Creator<XMWeatherBean> CREATOR = new Parcelable.Creator<XMWeatherBean>() {
        @Override
        public XMWeatherBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes this bean's values from the
            // current parcel position.
            return new XMWeatherBean(source);
        }

        @Override
        public XMWeatherBean[] newArray(int size) {
            // Only allocates an array of the given size; every slot starts as null.
            return new XMWeatherBean[size];
        }
    };

    /**
     *  AQI
     * */
    public static class AqiBean implements Parcelable{

        /**
         * The twelve pollutant fields are kept as the strings received; nothing here parses or
         * range-checks them.
         */
        public String co;
        public String coC;
        public String no2;
        public String no2C;
        public String o3;
        public String o3C;
        public String pm10;
        public String pm10C;
        public String pm25;
        public String pm25C;
        public String so2;
        public String so2C;

        /**
         *  质量等级
         * */
        public String rank;

        /**
         *  分数
         * */
        public String value;

        /**
         *  城市名称
         * */
        public String cityName;

        /**
         *  发布时间
         * */
        public String pubtime;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all sixteen strings in an order unrelated to the declarations. Because every
         * value is a String, moving one line here without moving the matching read raises no
         * error; the values just land in the wrong fields. For example, o3 written first would be
         * read into no2C.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.no2C);
            dest.writeString(this.o3);
            dest.writeString(this.pm10);
            dest.writeString(this.co);
            dest.writeString(this.no2);
            dest.writeString(this.cityName);
            dest.writeString(this.pm25);
            dest.writeString(this.coC);
            dest.writeString(this.pubtime);
            dest.writeString(this.so2);
            dest.writeString(this.so2C);
            dest.writeString(this.rank);
            dest.writeString(this.pm10C);
            dest.writeString(this.value);
            dest.writeString(this.o3C);
            dest.writeString(this.pm25C);
        }

        /**
         * Leaves every field null; writeToParcel then writes sixteen null strings, which read back
         * as null.
         */
        public AqiBean() {
        }

        /**
         * Reads the sixteen strings in the exact sequence writeToParcel uses. A field that was
         * null is written as a null string and reads back as null.
         */
        public AqiBean(Parcel in) {
            this.no2C = in.readString();
            this.o3 = in.readString();
            this.pm10 = in.readString();
            this.co = in.readString();
            this.no2 = in.readString();
            this.cityName = in.readString();
            this.pm25 = in.readString();
            this.coC = in.readString();
            this.pubtime = in.readString();
            this.so2 = in.readString();
            this.so2C = in.readString();
            this.rank = in.readString();
            this.pm10C = in.readString();
            this.value = in.readString();
            this.o3C = in.readString();
            this.pm25C = in.readString();
        }

        /**
         * Found by reflection when the outer bean calls readParcelable with the class name stored
         * in the parcel.
         */
        public static final Parcelable.Creator<AqiBean> CREATOR = new Parcelable.Creator<AqiBean>() {
            @Override
            public AqiBean createFromParcel(Parcel source) {
                return new AqiBean(source);
            }

            @Override
            public AqiBean[] newArray(int size) {
                return new AqiBean[size];
            }
        };

        public String getCo() {
            return co;
        }

        public String getCoC() {
            return coC;
        }

        public String getNo2() {
            return no2;
        }

        public String getNo2C() {
            return no2C;
        }

        public String getO3() {
            return o3;
        }

        public String getO3C() {
            return o3C;
        }

        public String getPm10() {
            return pm10;
        }

        public String getPm10C() {
            return pm10C;
        }

        public String getPm25() {
            return pm25;
        }

        public String getPm25C() {
            return pm25C;
        }

        public String getSo2() {
            return so2;
        }

        public String getSo2C() {
            return so2C;
        }

        public String getRank() {
            return rank;
        }

        public String getValue() {
            return value;
        }

        public String getCityName() {
            return cityName;
        }

        public String getPubtime() {
            return pubtime;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public void setCoC(String coC) {
            this.coC = coC;
        }

        public void setNo2(String no2) {
            this.no2 = no2;
        }

        public void setNo2C(String no2C) {
            this.no2C = no2C;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        public void setO3C(String o3C) {
            this.o3C = o3C;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public void setPm10C(String pm10C) {
            this.pm10C = pm10C;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public void setPm25C(String pm25C) {
            this.pm25C = pm25C;
        }

        public void setSo2(String so2) {
            this.so2 = so2;
        }

        public void setSo2C(String so2C) {
            this.so2C = so2C;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setPubtime(String pubtime) {
            this.pubtime = pubtime;
        }
    }

    /**
     *  基础城市信息
     * */
    public static class CityInfoBean implements Parcelable{

        /**
         * Only cityId is numeric; the other city values are kept as strings.
         */
        public String counname;
        public String ianatimezone;
        public String secondaryname;
        public String pname;
        public String timezone;

        /**
         * Stays 0 when never set, and 0 survives a parcel round trip unchanged.
         */
        public int cityId;

        public String name;

        public int getCityId() {
            return cityId;
        }

        public String getCounname() {
            return counname;
        }

        public String getIanatimezone() {
            return ianatimezone;
        }

        public String getName() {
            return name;
        }

        public String getPname() {
            return pname;
        }

        public String getSecondaryname() {
            return secondaryname;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCounname(String counname) {
            this.counname = counname;
        }

        public void setIanatimezone(String ianatimezone) {
            this.ianatimezone = ianatimezone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setSecondaryname(String secondaryname) {
            this.secondaryname = secondaryname;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes five strings, then cityId as an int, then name. Because the int sits in the
         * middle, the Parcel constructor must call readInt at exactly the sixth position. Reading
         * it with readString instead would misalign every value after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.counname);
            dest.writeString(this.ianatimezone);
            dest.writeString(this.secondaryname);
            dest.writeString(this.pname);
            dest.writeString(this.timezone);
            dest.writeInt(this.cityId);
            dest.writeString(this.name);
        }

        /**
         * Leaves the strings null and cityId at 0.
         */
        public CityInfoBean() {
        }

        /**
         * Mirrors writeToParcel step by step, including readInt for cityId between timezone and
         * name.
         */
        public CityInfoBean(Parcel in) {
            this.counname = in.readString();
            this.ianatimezone = in.readString();
            this.secondaryname = in.readString();
            this.pname = in.readString();
            this.timezone = in.readString();
            this.cityId = in.readInt();
            this.name = in.readString();
        }

        /**
         * Used by the outer bean's readParcelable in the same way as the AQI creator.
         */
        public static final Parcelable.Creator<CityInfoBean> CREATOR = new Parcelable.Creator<CityInfoBean>() {
            @Override
            public CityInfoBean createFromParcel(Parcel source) {
                return new CityInfoBean(source);
            }

            @Override
            public CityInfoBean[] newArray(int size) {
                return new CityInfoBean[size];
            }
        };
    }

    /**
     *  实时天气信息
     * */
    public static class ConditionBean implements Parcelable{

        /**
         * All condition values, including temp and the sunrise and sunset times, stay as strings;
         * callers convert them when they need numbers.
         */
        public String pressure;
        public String realFeel;
        public String sunRise;
        public String sunSet;
        public String temp;
        public String vis;
        public String windDegrees;
        public String windDir;
        public String windLevel;
        public String windSpeed;
        public String uvi;
        public String tips;

        public String updatetime;

        /**
         *  天气图标 ID
         * */
        public String icon;

        /**
         *  天气状况代码
         * */
        public String conditionId;

        /**
         *  天气状况
         * */
        public String condition;

        /**
         *  湿度
         * */
        public String humidity;

        /**
         * condition here is a String, unlike the outer bean's condition field, whose type is
         * ConditionBean.
         */
        public String getCondition() {
            return condition;
        }

        public String getConditionId() {
            return conditionId;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getIcon() {
            return icon;
        }

        public String getPressure() {
            return pressure;
        }

        public String getRealFeel() {
            return realFeel;
        }

        public String getSunRise() {
            return sunRise;
        }

        public String getSunSet() {
            return sunSet;
        }

        public String getTemp() {
            return temp;
        }

        public String getTips() {
            return tips;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getUvi() {
            return uvi;
        }

        public String getVis() {
            return vis;
        }

        public String getWindDegrees() {
            return windDegrees;
        }

        public String getWindDir() {
            return windDir;
        }

        public String getWindLevel() {
            return windLevel;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setConditionId(String conditionId) {
            this.conditionId = conditionId;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
        }

        public void setRealFeel(String realFeel) {
            this.realFeel = realFeel;
        }

        public void setSunRise(String sunRise) {
            this.sunRise = sunRise;
        }

        public void setSunSet(String sunSet) {
            this.sunSet = sunSet;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setUvi(String uvi) {
            this.uvi = uvi;
        }

        public void setVis(String vis) {
            this.vis = vis;
        }

        public void setWindDegrees(String windDegrees) {
            this.windDegrees = windDegrees;
        }

        public void setWindDir(String windDir) {
            this.windDir = windDir;
        }

        public void setWindLevel(String windLevel) {
            this.windLevel = windLevel;
        }

        public void setWindSpeed(String windSpeed) {
            this.windSpeed = windSpeed;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seventeen strings in a fixed order that does not follow the declarations. The
         * Parcel constructor repeats it line for line, so adding a field means adding one write
         * and one read at matching positions.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.vis);
            dest.writeString(this.temp);
            dest.writeString(this.windLevel);
            dest.writeString(this.icon);
            dest.writeString(this.uvi);
            dest.writeString(this.pressure);
            dest.writeString(this.windDir);
            dest.writeString(this.tips);
            dest.writeString(this.realFeel);
            dest.writeString(this.condition);
            dest.writeString(this.windDegrees);
            dest.writeString(this.conditionId);
            dest.writeString(this.sunSet);
            dest.writeString(this.humidity);
            dest.writeString(this.updatetime);
            dest.writeString(this.windSpeed);
            dest.writeString(this.sunRise);
        }

        /**
         * Leaves every field null; all seventeen are written as null strings and read back as
         * null.
         */
        public ConditionBean() {
        }

        /**
         * Reads the seventeen strings back in write order. For example, vis is both the first
         * value written and the first value read, and sunRise is the last of each.
         */
        public ConditionBean(Parcel in) {
            this.vis = in.readString();
            this.temp = in.readString();
            this.windLevel = in.readString();
            this.icon = in.readString();
            this.uvi = in.readString();
            this.pressure = in.readString();
            this.windDir = in.readString();
            this.tips = in.readString();
            this.realFeel = in.readString();
            this.condition = in.readString();
            this.windDegrees = in.readString();
            this.conditionId = in.readString();
            this.sunSet = in.readString();
            this.humidity = in.readString();
            this.updatetime = in.readString();
            this.windSpeed = in.readString();
            this.sunRise = in.readString();
        }

        /**
         * Rebuilds a condition bean when the outer bean reads its third child.
         */
        public static final Parcelable.Creator<ConditionBean> CREATOR = new Parcelable.Creator<ConditionBean>() {
            @Override
            public ConditionBean createFromParcel(Parcel source) {
                return new ConditionBean(source);
            }

            @Override
            public ConditionBean[] newArray(int size) {
                return new ConditionBean[size];
            }
        };
    }

    /**
     *  生活指数
     * */
    public static class LiveInfoBean implements Parcelable{

        /**
         * date is kept as a string; nothing here parses it.
         */
        public String date;

        /**
         * May be null. writeTypedList and createTypedArrayList carry a null list across as null.
         */
        public List<LiveIndexBean> liveIndex;

        public String getDate() {
            return date;
        }

        public List<LiveIndexBean> getLiveIndex() {
            return liveIndex;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setLiveIndex(List<LiveIndexBean> liveIndex) {
            this.liveIndex = liveIndex;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes date, then the list. writeTypedList writes the element count, or -1 for a null
         * list, followed by each entry flattened through its own writeToParcel without a class
         * name.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.date);
            dest.writeTypedList(this.liveIndex);
        }

        /**
         * Leaves date and liveIndex null; the null list is written as -1 and read back as null.
         */
        public LiveInfoBean() {
        }

        /**
         * createTypedArrayList reads the count and calls LiveIndexBean.CREATOR for each entry,
         * since no class names were written. A non-null list comes back as an ArrayList whatever
         * implementation was set before writing, and an empty list comes back empty rather than
         * null.
         */
        public LiveInfoBean(Parcel in) {
            this.date = in.readString();
            this.liveIndex = in.createTypedArrayList(LiveIndexBean.CREATOR);
        }

        /**
         * Used when the outer bean reads its fourth and last child.
         */
        public static final Parcelable.Creator<LiveInfoBean> CREATOR = new Parcelable.Creator<LiveInfoBean>() {
            @Override
            public LiveInfoBean createFromParcel(Parcel source) {
                return new LiveInfoBean(source);
            }

            @Override
            public LiveInfoBean[] newArray(int size) {
                return new LiveInfoBean[size];
            }
        };

        /**
         * One life-index entry, flattened inline inside LiveInfoBean's typed list rather than as a
         * separate parcelable with its own class name.
         */
        public static class LiveIndexBean implements Parcelable{

            /**
             *  指数编号
             * */
            public int code;
            /**
             *  日期
             * */
            public String day;
            /**
             *  详细描述
             * */
            public String desc;
            /**
             *  指数图标
             * */
            public String icon;
            /**
             *  等级
             * */
            public String level;
            /**
             *  指数名称
             * */
            public String name;
            /**
             *  等级状态
             * */
            public String status;
            /**
             *  更新时间
             * */
            public String updatetime;

            /**
             * code is the only int field here and stays 0 when unset.
             */
            public int getCode() {
                return code;
            }

            public String getDay() {
                return day;
            }

            public String getDesc() {
                return desc;
            }

            public String getIcon() {
                return icon;
            }

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes code as an int first, then seven strings. The Parcel constructor must
             * therefore start with readInt to stay aligned with the stream.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.code);
                dest.writeString(this.level);
                dest.writeString(this.name);
                dest.writeString(this.updatetime);
                dest.writeString(this.day);
                dest.writeString(this.desc);
                dest.writeString(this.status);
                dest.writeString(this.icon);
            }

            /**
             * Leaves code at 0 and every string null.
             */
            public LiveIndexBean() {
            }

            /**
             * Reads code, then the strings, in write order. A mismatch among the string reads
             * would not throw; it would silently swap their contents, for example putting level
             * into name.
             */
            public LiveIndexBean(Parcel in) {
                this.code = in.readInt();
                this.level = in.readString();
                this.name = in.readString();
                this.updatetime = in.readString();
                this.day = in.readString();
                this.desc = in.readString();
                this.status = in.readString();
                this.icon = in.readString();
            }

            /**
             * LiveInfoBean's Parcel constructor passes this CREATOR to createTypedArrayList, which
             * calls it once per list entry.
             */
            public static final Parcelable.Creator<LiveIndexBean> CREATOR = new Parcelable.Creator<LiveIndexBean>() {
                @Override
                public LiveIndexBean createFromParcel(Parcel source) {
                    return new LiveIndexBean(source);
                }

                @Override
                public LiveIndexBean[] newArray(int size) {
                    return new LiveIndexBean[size];
                }
            };
        }
    }

}
