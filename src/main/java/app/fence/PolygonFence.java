/*
 * Describes a polygon fence as a list of vertices in one coordinate system, on top of the common
 * Fence fields. The static create factory always marks it server-side, while the constructor takes
 * any source.
 */
package app.fence;

import coord.CoordType;
import coord.LatLng;
import java.util.List;

/**
 * Polygon geofence.
 */
public final class PolygonFence extends Fence {

    public List<LatLng> vertexes;

    /**
     * The constructor always overwrites this default, so bd09ll never survives construction and a
     * null argument leaves null here.
     */
    public CoordType coordType = CoordType.bd09ll;

    public PolygonFence(long fenceId, String fenceName, FenceSource fenceType, String monitoredPerson,
            List<LatLng> vertexes, int denoise, CoordType coordType) {
        super(fenceId, fenceName, monitoredPerson, denoise, fenceType);
        // The vertex list is stored by reference; later changes to the caller's list alter this
        // fence.
        this.vertexes = vertexes;
        this.coordType = coordType;
    }

    /**
     * Creates a server-side polygon fence.
     */
    public static PolygonFence create(long fenceId, String fenceName, String monitoredPerson,
            List<LatLng> vertexes, int denoise, CoordType coordType) {
        // Fixes FenceSource.server; the constructor is the only route to another source.
        return new PolygonFence(fenceId, fenceName, FenceSource.server, monitoredPerson, vertexes, denoise, coordType);
    }

    public final CoordType getCoordType() {
        return coordType;
    }

    public final List<LatLng> getVertexes() {
        return vertexes;
    }

    public final void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }

    public final void setVertexes(List<LatLng> vertexes) {
        this.vertexes = vertexes;
    }

    @Override
    public final String toString() {
        return "PolygonFence [fenceId=" + fenceId + ", fenceName=" + fenceName + ", fenceType=" + fenceType
                + ", monitoredPerson=" + monitoredPerson + ", vertexes=" + vertexes + ", denoise=" + denoise
                + ", coordType=" + coordType + "]";
    }

}
