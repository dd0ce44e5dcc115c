/*
 * Describes a circular fence by a centre point, a radius and the coordinate system of the centre.
 * The id, name, monitored person, denoise value and source are handed to Fence. The two static
 * factories differ only in fixing the source to local or to server. Getters and setters are final,
 * and toString lists both the inherited and the circle-specific fields.
 */
package app.fence;

import coord.CoordType;
import coord.LatLng;

/**
 * Circular geofence.
 */
public final class CircleFence extends Fence {

    public LatLng center;

    public double radius;

    /**
     * The bd09ll initializer runs before the constructor body, and that body always assigns the
     * argument. So the default never survives construction, and a null argument leaves null here.
     */
    public CoordType coordType = CoordType.bd09ll;

    public CircleFence(long fenceId, String fenceName, FenceSource fenceType, String monitoredPerson, LatLng center,
            double radius, int denoise, CoordType coordType) {
        // Fence takes denoise before fenceType, an order that differs from this constructor's own
        // parameter list.
        super(fenceId, fenceName, monitoredPerson, denoise, fenceType);
        this.center = center;
        this.radius = radius;
        this.coordType = coordType;
    }

    /**
     * Creates a local circular fence.
     */
    public static CircleFence createLocal(long fenceId, String fenceName, String monitoredPerson, LatLng center,
            double radius, int denoise, CoordType coordType) {
        // Same arguments as createServer; only the FenceSource passed differs.
        return new CircleFence(fenceId, fenceName, FenceSource.local, monitoredPerson, center, radius, denoise,
                coordType);
    }

    /**
     * Creates a server-side circular fence.
     */
    public static CircleFence createServer(long fenceId, String fenceName, String monitoredPerson, LatLng center,
            double radius, int denoise, CoordType coordType) {
        return new CircleFence(fenceId, fenceName, FenceSource.server, monitoredPerson, center, radius, denoise,
                coordType);
    }

    public final LatLng getCenter() {
        return center;
    }

    public final CoordType getCoordType() {
        return coordType;
    }

    public final double getRadius() {
        return radius;
    }

    public final void setCenter(LatLng center) {
        this.center = center;
    }

    public final void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }

    public final void setRadius(double radius) {
        this.radius = radius;
    }

    @Override
    public final String toString() {
        return "CircleFence [fenceId=" + fenceId + ", fenceName=" + fenceName + ", fenceType=" + fenceType
                + ", monitoredPerson=" + monitoredPerson + ", center=" + center + ", radius=" + radius + ", denoise="
                + denoise + ", coordType=" + coordType + "]";
    }

}
