/*
 * Wraps one Fence of any shape into a creation request carrying a tag and a service id. The static
 * factories each build the matching fence through that fence class's own factory, always with
 * fence id 0L, and hand it to the single constructor. Only createCircle yields a local fence.
 * createCircleOfServer, createPolygon and createPolyline go through factories that fix the source
 * to server, and the source of the district fence is set by DistrictFence.create. toString labels
 * the nested fence by its runtime class.
 */
package app.fence;

import coord.CoordType;
import coord.LatLng;
import coord.TrackSession;
import java.util.List;

/**
 * Request to create a fence.
 */
public final class CreateFenceRequest extends TrackSession {

    public CreateFenceRequest(int tag, long serviceId, Fence fence) {
        super(tag, serviceId);
        this.fence = fence;
    }

    /**
     * Declared after the constructor but initialised by it; the only way it is set in this class.
     */
    public Fence fence;

    /**
     * Creates a request for a local circular fence.
     */
    public static CreateFenceRequest createCircle(int tag, long serviceId, String fenceName, String monitoredPerson,
            LatLng center, double radius, int denoise, CoordType coordType) {
        // Uses CircleFence.createLocal, so this is the only factory here that builds a local
        // fence.
        return new CreateFenceRequest(tag, serviceId,
                CircleFence.createLocal(0L, fenceName, monitoredPerson, center, radius, denoise, coordType));
    }

    /**
     * Creates a request for a server-side circular fence.
     */
    public static CreateFenceRequest createCircleOfServer(int tag, long serviceId, String fenceName,
            String monitoredPerson,
            LatLng center, double radius, int denoise, CoordType coordType) {
        // Same circle as createCircle but through createServer, so the fence source is server.
        return new CreateFenceRequest(tag, serviceId,
                CircleFence.createServer(0L, fenceName, monitoredPerson, center, radius, denoise, coordType));
    }

    /**
     * Creates a request for a district fence.
     */
    public static CreateFenceRequest createDistrict(int tag, long serviceId, String fenceName, String monitoredPerson,
            String district,
            int denoise) {
        // Unlike the other shapes, a district fence takes a district string and no coordinate type
        // or geometry.
        return new CreateFenceRequest(tag, serviceId,
                DistrictFence.create(0L, fenceName, monitoredPerson, denoise, district));
    }

    /**
     * Creates a request for a polygon fence.
     */
    public static CreateFenceRequest createPolygon(int tag, long serviceId, String fenceName, String monitoredPerson,
            List<LatLng> vertexes,
            int denoise, CoordType coordType) {
        // PolygonFence.create always marks the fence as server-side, so polygon creation has no
        // local variant here.
        return new CreateFenceRequest(tag, serviceId,
                PolygonFence.create(0L, fenceName, monitoredPerson, vertexes, denoise, coordType));
    }

    /**
     * Creates a request for a polyline fence.
     */
    public static CreateFenceRequest createPolyline(int tag, long serviceId, String fenceName,
            String monitoredPerson,
            List<LatLng> vertexes, int offset, int denoise, CoordType coordType) {
        // PolylineFence.create also fixes the source to server; offset is passed through
        // unchanged.
        return new CreateFenceRequest(tag, serviceId,
                PolylineFence.create(0L, fenceName, monitoredPerson, vertexes, offset, denoise, coordType));
    }

    public final Fence getFence() {
        return fence;
    }

    @Override
    public final String toString() {
        // The label is picked by the fence's runtime class; any other Fence subclass falls through
        // to the generic "Fence=" branch. fence must be non-null here, since null fails every
        // instanceof test and reaches fence.toString() in the last branch.
        if (fence instanceof CircleFence) {
            return "CreateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", circleFence="
                    + fence.toString() + "]";
        } else if (fence instanceof PolygonFence) {
            return "CreateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", polygonFence="
                    + fence.toString() + "]";
        } else if (fence instanceof PolylineFence) {
            return "CreateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", polylineFence="
                    + fence.toString() + "]";
        } else if (fence instanceof DistrictFence) {
            return "CreateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", districtFence="
                    + fence.toString() + "]";
        } else {
            return "CreateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", Fence="
                    + fence.toString() + "]";
        }
    }
}
