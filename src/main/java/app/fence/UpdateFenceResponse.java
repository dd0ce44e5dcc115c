/*
 * Result of a fence update. TraceResponse keeps the tag, status and message, and this class adds
 * the fence id, name, shape and source, plus district details. Shape and district values are
 * filled only through setters. toString prints the district fields only when the shape is
 * district.
 */
package app.fence;

import coord.TraceResponse;
import java.util.List;

/**
 * 更新围栏的响应信息
 *
 */
public final class UpdateFenceResponse extends TraceResponse {

    public String district;

    /**
     * A list of district strings held alongside the single district value; only setters fill
     * either one.
     */
    public List<String> districtList;

    public long fenceId;

    public String fenceName;

    /**
     * The field is named shape, while its accessors are getFenceShape and setFenceShape.
     */
    public FenceShape shape;

    public FenceSource fenceType;

    /**
     * Relies on the no-argument constructor of TraceResponse and leaves every field here at its
     * default.
     */
    public UpdateFenceResponse() {
    }

    /**
     * Does not set shape, so toString takes the non-district branch until setFenceShape is called.
     */
    public UpdateFenceResponse(int tag, int status, String message, long fenceId,
            String fenceName, FenceSource type) {
        super(tag, status, message);
        this.fenceId = fenceId;
        this.fenceName = fenceName;
        this.fenceType = type;
    }

    /**
     * Leaves fenceId at 0 and fenceName null; only the source is recorded.
     */
    public UpdateFenceResponse(int tag, int status, String message, FenceSource type) {
        super(tag, status, message);
        this.fenceType = type;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final List<String> getDistrictList() {
        return this.districtList;
    }

    public final long getFenceId() {
        return this.fenceId;
    }

    public final String getFenceName() {
        return this.fenceName;
    }

    public final FenceShape getFenceShape() {
        return this.shape;
    }

    public final FenceSource getFenceType() {
        return this.fenceType;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setDistrictList(List<String> list) {
        this.districtList = list;
    }

    public final void setFenceId(long fenceId) {
        this.fenceId = fenceId;
    }

    public final void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public final void setFenceShape(FenceShape shape) {
        this.shape = shape;
    }

    public final void setFenceType(FenceSource type) {
        this.fenceType = type;
    }

    @Override
    public final String toString() {
        // For example, shape district prints district and districtList after fenceShape. Any other
        // shape, or null, leaves them out even when they were set.
        if (FenceShape.district == this.shape) {
            return new StringBuilder().append("UpdateFenceResponse [tag=").append(this.tag)
                    .append(", status=").append(this.status)
                    .append(", message=").append(this.message)
                    .append(", fenceId=").append(this.fenceId)
                    .append(", fenceName=").append(this.fenceName)
                    .append(", fenceType=").append(this.fenceType)
                    .append(", fenceShape=").append(this.shape)
                    .append(", district=").append(this.district)
                    .append(", districtList=").append(this.districtList).append("]").toString();
        } else {
            return new StringBuilder().append("UpdateFenceResponse [tag=").append(this.tag)
                    .append(", status=").append(this.status)
                    .append(", message=").append(this.message)
                    .append(", fenceId=").append(this.fenceId)
                    .append(", fenceName=").append(this.fenceName)
                    .append(", fenceType=").append(this.fenceType)
                    .append(", fenceShape=").append(this.shape).append("]").toString();
        }
    }

}
