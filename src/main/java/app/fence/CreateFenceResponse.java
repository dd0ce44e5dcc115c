/*
 * Carries the result of a fence creation: status and message from TraceResponse, the fence source,
 * and, when known, the new fence's id, name and shape. For district fences it can also hold the
 * resolved district and a list of district names. Constructors set only the source or the source
 * plus name and shape. The id and district fields are filled through setters.
 */
package app.fence;

import coord.TraceResponse;
import java.util.List;

/**
 * Response to a fence creation request.
 */
public final class CreateFenceResponse extends TraceResponse {

    public long fenceId;

    public String fenceName;

    public FenceSource fenceType;

    public FenceShape fenceShape;

    /**
     * Only printed by toString when fenceShape is district.
     */
    public List<String> districtList;

    public String district;

    public CreateFenceResponse(int tag, int status, String message, FenceSource fenceType) {
        super(tag, status, message);
        this.fenceType = fenceType;
    }

    public CreateFenceResponse(int tag, int status, String message, String fenceName, FenceShape fenceShape,
            FenceSource fenceType) {
        // Chains to the four-argument constructor so fenceType is set in one place, then adds name
        // and shape; fenceId stays 0 until setFenceId.
        this(tag, status, message, fenceType);
        this.fenceName = fenceName;
        this.fenceShape = fenceShape;
    }

    public final String getDistrict() {
        return district;
    }

    public final List<String> getDistrictList() {
        return districtList;
    }

    public final long getFenceId() {
        return fenceId;
    }

    public final String getFenceName() {
        return fenceName;
    }

    public final FenceShape getFenceShape() {
        return fenceShape;
    }

    public final FenceSource getFenceType() {
        return fenceType;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setDistrictList(List<String> districtList) {
        this.districtList = districtList;
    }

    public final void setFenceId(long fenceId) {
        this.fenceId = fenceId;
    }

    public final void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public final void setFenceShape(FenceShape fenceShape) {
        this.fenceShape = fenceShape;
    }

    public final void setFenceType(FenceSource fenceType) {
        this.fenceType = fenceType;
    }

    @Override
    public final String toString() {
        // A null fenceShape also counts as not district and takes the short form. For example,
        // shape polygon prints without district fields, while shape district appends district and
        // districtList.
        if (FenceShape.district != fenceShape) {
            return "CreateFenceResponse [tag=" + tag + ", status=" + status + ", message=" + message + ", fenceId="
                    + fenceId + ", fenceName=" + fenceName + ", fenceType=" + fenceType + ", fenceShape=" + fenceShape
                    + "]";
        } else {
            return "CreateFenceResponse [tag=" + tag + ", status=" + status + ", message=" + message + ", fenceId="
                    + fenceId + ", fenceName=" + fenceName + ", fenceType=" + fenceType + ", fenceShape=" + fenceShape
                    + ", district=" + district + ", districtList=" + districtList + "]";
        }
    }

}
