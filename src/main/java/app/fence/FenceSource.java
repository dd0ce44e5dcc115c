package app.fence;

/**
 * 围栏来源 本地 或者服务端
 *
 */
public enum FenceSource {
    /**
     * setCoordTypeOutput on the request classes applies only when the source is server.
     */
    local, server; // 服务端

    private FenceSource() {
    }
}
