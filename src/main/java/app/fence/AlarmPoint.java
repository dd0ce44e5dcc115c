/*
 * Records one alarm location together with its coordinate system, its location time, a creation
 * time and a radius. Fields are public and mirrored by getters and setters. toString prints all
 * five.
 */
package app.fence;

import coord.CoordType;
import coord.LatLng;

public class AlarmPoint {

    public LatLng location;

    public CoordType coordType;

    public long locTime;

    public double radius;

    public long createTime;

    /**
     * Leaves location and coordType null and the three numbers at zero.
     */
    public AlarmPoint() {
    }

    /**
     * createTime is not set by this constructor and stays 0.
     */
    public AlarmPoint(LatLng location, CoordType coordType, long locTime, double radius) {
        this.location = location;
        this.coordType = coordType;
        this.locTime = locTime;
        this.radius = radius;
    }

    /**
     * The long createTime comes before the double radius here, which is the only thing telling
     * this overload apart from the four-argument one.
     */
    public AlarmPoint(LatLng location, CoordType coordType, long locTime, long createTime, double radius) {
        this.location = location;
        this.coordType = coordType;
        this.locTime = locTime;
        this.createTime = createTime;
        this.radius = radius;
    }

    public CoordType getCoordType() {
        return coordType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLocTime() {
        return locTime;
    }

    public LatLng getLocation() {
        return location;
    }

    public double getRadius() {
        return radius;
    }

    public void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLocTime(long locTime) {
        this.locTime = locTime;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    @Override
    public String toString() {
        return "AlarmPoint [location=" + location + ", coordType=" + coordType + ", locTime=" + locTime
                + ", createTime=" + createTime + ", radius = " + radius + "]";
    }


}
