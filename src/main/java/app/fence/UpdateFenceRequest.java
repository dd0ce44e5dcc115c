/*
 * Wraps one Fence of any shape into an update request with a tag and a service id. Unlike the
 * creation request, every factory takes the fenceId of the fence to change and passes it into the
 * fence's own factory. createCircle builds a local fence and createCircleOfServer a server one.
 * Polygon and polyline go through factories that fix the source to server, and the district source
 * is set by DistrictFence.create. toString labels the nested fence by its runtime class.
 */
package app.fence;

import coord.CoordType;
import coord.LatLng;
import coord.TrackSession;
import java.util.List;

/**
 * Request to update a fence.
 */
public final class UpdateFenceRequest extends TrackSession {

    public Fence fence;

    public UpdateFenceRequest(int tag, long serviceId, Fence fence) {
        super(tag, serviceId);
        this.fence = fence;
    }

    /**
     * Creates a request that updates a local circular fence.
     */
    public static UpdateFenceRequest createCircle(int tag, long serviceId, long fenceId, String fenceName,
            String monitoredPerson,
            LatLng center, double radius, int denoise, CoordType coordType) {
        // Uses CircleFence.createLocal, so the updated circle is marked local.
        return new UpdateFenceRequest(tag, serviceId,
                CircleFence.createLocal(fenceId, fenceName, monitoredPerson, center, radius, denoise, coordType));
    }

    /**
     * Creates a request that updates a server-side circular fence.
     */
    public static UpdateFenceRequest createCircleOfServer(int tag, long serviceId, long fenceId, String fenceName,
            String monitoredPerson,
            LatLng center, double radius, int denoise, CoordType coordType) {
        // Same arguments as createCircle, but the fence is marked server-side.
        return new UpdateFenceRequest(tag, serviceId,
                CircleFence.createServer(fenceId, fenceName, monitoredPerson, center, radius, denoise, coordType));
    }

    /**
     * Creates a request that updates a district fence.
     */
    public static UpdateFenceRequest createDistrict(int tag, long serviceId, long fenceId, String fenceName,
            String monitoredPerson,
            String district, int denoise) {
        // The district fence takes a district string and no coordinates or coordinate type.
        return new UpdateFenceRequest(tag, serviceId,
                DistrictFence.create(fenceId, fenceName, monitoredPerson, denoise, district));
    }

    /**
     * Creates a request that updates a polygon fence.
     */
    public static UpdateFenceRequest createPolygon(int tag, long serviceId, long fenceId, String fenceName,
            String monitoredPerson,
            List<LatLng> vertexes, int denoise, CoordType coordType) {
        // PolygonFence.create fixes the source to server, so there is no local polygon update
        // here.
        return new UpdateFenceRequest(tag, serviceId,
                PolygonFence.create(fenceId, fenceName, monitoredPerson, vertexes, denoise, coordType));
    }

    /**
     * Creates a request that updates a polyline fence.
     */
    public static UpdateFenceRequest createPolyline(int tag, long serviceId, long fenceId, String fenceName,
            String monitoredPerson,
            List<LatLng> vertexes, int offset, int denoise, CoordType coordType) {
        // Also server-side; offset and denoise are passed in the order the polyline factory
        // expects.
        return new UpdateFenceRequest(tag, serviceId,
                PolylineFence.create(fenceId, fenceName, monitoredPerson, vertexes, offset, denoise, coordType));
    }

    public final Fence getFence() {
        return fence;
    }

    @Override
    public final String toString() {
        // The label comes from the runtime class, and unknown subclasses use the generic "fence="
        // branch. fence must be non-null, since null fails every test and reaches fence.toString()
        // in the last branch.
        if (fence instanceof CircleFence) {
            return "UpdateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", circleFence="
                    + fence.toString() + "]";
        } else if (fence instanceof PolygonFence) {
            return "UpdateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", polygonFence="
                    + fence.toString() + "]";
        } else if (fence instanceof PolylineFence) {
            return "UpdateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", polylineFence="
                    + fence.toString() + "]";
        } else if (fence instanceof DistrictFence) {
            return "UpdateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", districtFence="
                    + fence.toString() + "]";
        } else {
            return "UpdateFenceRequest [tag=" + tag + ", serviceId=" + serviceId + ", fence="
                    + fence.toString() + "]";
        }
    }

}
