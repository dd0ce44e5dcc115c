/*
 * Describes a polyline fence as a list of vertices, an int offset and a coordinate system, on top
 * of the common Fence fields. The static create factory always marks it server-side, and the
 * constructor takes any source. toString prints every field, including offset.
 */
package app.fence;

import coord.CoordType;
import coord.LatLng;
import java.util.List;

/**
 * Polyline geofence.
 */
public final class PolylineFence extends Fence {

    public List<LatLng> vertexes;

    // distance from the polyline that still counts as inside the fence
    public int offset;

    /**
     * The constructor always assigns this field, so the bd09ll default does not survive
     * construction.
     */
    public CoordType coordType = CoordType.bd09ll;

    /**
     * offset sits between vertexes and denoise; both are ints, so their order is not checked by
     * the compiler.
     */
    public PolylineFence(long fenceId, String fenceName, FenceSource fenceType, String monitoredPerson,
            List<LatLng> vertexes, int offset, int denoise, CoordType coordType) {
        super(fenceId, fenceName, monitoredPerson, denoise, fenceType);
        this.vertexes = vertexes;
        this.offset = offset;
        this.coordType = coordType;
    }

    /**
     * Creates a server-side polyline fence.
     */
    public static PolylineFence create(long fenceId, String fenceName, String monitoredPerson,
            List<LatLng> vertexes,
            int offset, int denoise, CoordType coordType) {
        // Always server-side, passing offset and denoise through unchanged.
        return new PolylineFence(fenceId, fenceName, FenceSource.server, monitoredPerson, vertexes, offset, denoise,
                coordType);
    }

    public final CoordType getCoordType() {
        return coordType;
    }

    public final int getOffset() {
        return offset;
    }

    public final List<LatLng> getVertexes() {
        return vertexes;
    }

    public final void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setVertexes(List<LatLng> vertexes) {
        this.vertexes = vertexes;
    }

    @Override
    public final String toString() {
        return "PolylineFence [fenceId=" + fenceId + ", fenceName=" + fenceName + ", fenceType=" + fenceType
                + ", monitoredPerson=" + monitoredPerson + ", vertexes=" + vertexes + ", offset=" + offset
                + ", denoise=" + denoise + ", coordType=" + coordType + "]";
    }

}
