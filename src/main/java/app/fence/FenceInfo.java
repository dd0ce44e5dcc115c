/*
 * Wraps one fence returned by a fence query, together with its creation and modification times.
 * There is one slot for each shape, and fenceShape says which slot the record is about. Nothing in
 * the class checks that only that slot is filled. toString uses fenceShape to choose which slot to
 * print, and prints all four when the shape is null.
 */
package app.fence;

/**
 * 围栏查询响应fence 实体
 *
 */
public final class FenceInfo {

    /**
     * toString reads only the one shape field that matches fenceShape, so the other slots may stay
     * null.
     */
    public CircleFence circleFence;
    public DistrictFence districtFence;
    /**
     * Both times are kept as strings in whatever form they were supplied; nothing here parses
     * them.
     */
    public String createTime;
    public String modifyTime;
    /**
     * Selects which of the four shape fields describes this record; toString branches on it.
     */
    public FenceShape fenceShape;
    public PolygonFence polygonFence;
    public PolylineFence polylineFence;

    public FenceInfo() {
    }

    /**
     * Sets every field, including the district slot.
     */
    public FenceInfo(FenceShape fenceShape, CircleFence circleFence, PolygonFence polygonFence,
            PolylineFence polylineFence, DistrictFence districtFence, String createTime,
            String modifyTime) {
        this.fenceShape = fenceShape;
        this.circleFence = circleFence;
        this.polygonFence = polygonFence;
        this.polylineFence = polylineFence;
        this.districtFence = districtFence;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
    }

    /**
     * Same as the full constructor but without a district argument, so districtFence stays null. A
     * record built here with shape district would print districtFence=null.
     */
    public FenceInfo(FenceShape fenceShape, CircleFence circleFence, PolygonFence polygonFence,
            PolylineFence polylineFence, String createTime, String modifyTime) {
        this.fenceShape = fenceShape;
        this.circleFence = circleFence;
        this.polygonFence = polygonFence;
        this.polylineFence = polylineFence;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
    }

    public final CircleFence getCircleFence() {
        return this.circleFence;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final DistrictFence getDistrictFence() {
        return this.districtFence;
    }

    public final FenceShape getFenceShape() {
        return this.fenceShape;
    }

    public final String getModifyTime() {
        return this.modifyTime;
    }

    public final PolygonFence getPolygonFence() {
        return this.polygonFence;
    }

    public final PolylineFence getPolylineFence() {
        return this.polylineFence;
    }

    public final void setCircleFence(CircleFence circleFence) {
        this.circleFence = circleFence;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setDistrictFence(DistrictFence districtFence) {
        this.districtFence = districtFence;
    }

    public final void setFenceShape(FenceShape fenceShape) {
        this.fenceShape = fenceShape;
    }

    public final void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public final void setPolygonFence(PolygonFence polygonFence) {
        this.polygonFence = polygonFence;
    }

    public final void setPolylineFence(PolylineFence polylineFence) {
        this.polylineFence = polylineFence;
    }

    @Override
    public final String toString() {
        // Enum constants are compared with ==, which does not throw when fenceShape is null. For
        // example, shape polygon prints only fenceShape, polygonFence, createTime and modifyTime.
        if (FenceShape.circle == this.fenceShape) {
            return new StringBuilder().append("FenceInfo [fenceShape=")
                    .append(this.fenceShape)
                    .append(", circleFence=").append(this.circleFence)
                    .append(", createTime=").append(this.createTime)
                    .append(", modifyTime=").append(this.modifyTime)
                    .append("]").toString();
        } else if (FenceShape.polygon == this.fenceShape) {
            return new StringBuilder().append("FenceInfo [fenceShape=")
                    .append(this.fenceShape)
                    .append(", polygonFence=").append(this.polygonFence)
                    .append(", createTime=").append(this.createTime)
                    .append(", modifyTime=").append(this.modifyTime)
                    .append("]").toString();
        } else if (FenceShape.polyline == this.fenceShape) {
            return new StringBuilder().append("FenceInfo [fenceShape=")
                    .append(this.fenceShape)
                    .append(", polylineFence=").append(this.polylineFence)
                    .append(", createTime=").append(this.createTime)
                    .append(", modifyTime=").append(this.modifyTime)
                    .append("]").toString();
        } else if (FenceShape.district == this.fenceShape) {
            return new StringBuilder().append("FenceInfo [fenceShape=")
                    .append(this.fenceShape)
                    .append(", districtFence=").append(this.districtFence)
                    .append(", createTime=").append(this.createTime)
                    .append(", modifyTime=").append(this.modifyTime)
                    .append("]").toString();
        } else {
            // Reached only when fenceShape is null, because the four branches above cover every
            // FenceShape constant. All four slots are then printed.
            return new StringBuilder().append("FenceInfo [fenceShape=")
                    .append(this.fenceShape)
                    .append(", circleFence=").append(this.circleFence)
                    .append(", polygonFence=").append(this.polygonFence)
                    .append(", polylineFence=").append(this.polylineFence)
                    .append(", districtFence=").append(this.districtFence)
                    .append(", createTime=").append(this.createTime)
                    .append(", modifyTime=").append(this.modifyTime)
                    .append("]").toString();
        }
    }

}
