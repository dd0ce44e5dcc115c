package app.fence;

/**
 * 围栏形状 圆形 多边形 多线 行政区
 *
 */
public enum FenceShape {
    /**
     * The toString methods of FenceInfo and UpdateFenceResponse branch on these values.
     */
    circle, // 圆形
    polygon, // 多边形
    polyline, // 多线
    district; // 行政区


    private FenceShape() {
    }

}
