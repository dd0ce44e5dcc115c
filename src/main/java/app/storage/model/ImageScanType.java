package app.storage.model;

// 显示方式
// progressive：渐进显示
// baseline：顺序显示
public enum ImageScanType {

    /**
     * baseline is the default display in ImageProcessCommand.
     */
    baseline,
    progressive;
}
