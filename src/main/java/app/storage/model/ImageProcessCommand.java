/*
 * Mutable bundle of image-processing parameters carried by a PresignedUrlRequest: scaling, a
 * bounding width and height, quality, output format, rotation, scan mode and an optional crop
 * rectangle. Every field is public and has a getter and setter. Nothing here validates the values
 * or relates them to one another. For instance, crop is a separate flag, so offsetX, offsetY,
 * cropWidth and cropHeight are stored whether or not crop is true.
 */
package app.storage.model;

public class ImageProcessCommand {

    //缩放比例
    public int scale = 0;

    //最大宽
    public int maxWidth;

    //最大高
    public int maxHeight;

    //图片质量
    public int quality;

    //压缩格式
    public ImageFormat format = ImageFormat.jpg;

    //旋转角度
    public int angle = 0;

    //显示方式
    public ImageScanType display = ImageScanType.baseline;

    //是否在缩放时指定最大宽高限制
    public boolean limit = false;

    //是否裁剪
    public boolean crop = false;

    //裁剪偏移量-X
    public int offsetX = 0;

    //裁剪偏移量-Y
    public int offsetY = 0;

    //裁剪宽度
    public int cropWidth;

    //裁剪高度
    public int cropHeight;

    /**
     * Leaves the declared defaults in place: scale 0, format jpg, angle 0, display baseline, limit
     * and crop false, offsets 0. maxWidth, maxHeight, quality, cropWidth and cropHeight get Java's
     * int default of 0.
     */
    public ImageProcessCommand() {
    }

    /**
     * Sets all thirteen fields from the arguments, replacing every default. A null format or
     * display is stored as null rather than falling back to jpg or baseline.
     */
    public ImageProcessCommand(int scale, int maxWidth, int maxHeight, int quality, ImageFormat format,
                               int angle, ImageScanType display, boolean limit, boolean crop, int offsetX,
                               int offsetY, int cropWidth, int cropHeight) {

        this.scale = scale;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.quality = quality;
        this.format = format;
        this.angle = angle;
        this.display = display;
        this.limit = limit;
        this.crop = crop;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
    }

    public int getAngle() {

        return this.angle;
    }

    public int getCropHeight() {

        return this.cropHeight;
    }

    public int getCropWidth() {

        return this.cropWidth;
    }

    public ImageScanType getDisplay() {

        return this.display;
    }

    public ImageFormat getFormat() {

        return this.format;
    }

    public int getMaxHeight() {

        return this.maxHeight;
    }

    public int getMaxWidth() {

        return this.maxWidth;
    }

    public int getOffsetX() {

        return this.offsetX;
    }

    public int getOffsetY() {

        return this.offsetY;
    }

    public int getQuality() {

        return this.quality;
    }

    public int getScale() {

        return this.scale;
    }

    public boolean isCrop() {

        return this.crop;
    }

    public boolean isLimit() {

        return this.limit;
    }

    /**
     * Stores the angle as given; no normalisation to a 0–359 range happens here.
     */
    public void setAngle(final int angle) {

        this.angle = angle;
    }

    public void setCrop(final boolean crop) {

        this.crop = crop;
    }

    public void setCropHeight(final int cropHeight) {

        this.cropHeight = cropHeight;
    }

    public void setCropWidth(final int cropWidth) {

        this.cropWidth = cropWidth;
    }

    public void setDisplay(final ImageScanType display) {

        this.display = display;
    }

    public void setFormat(final ImageFormat format) {

        this.format = format;
    }

    public void setLimit(final boolean limit) {

        this.limit = limit;
    }

    public void setMaxHeight(final int maxHeight) {

        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(final int maxWidth) {

        this.maxWidth = maxWidth;
    }

    public void setOffsetX(final int offsetX) {

        this.offsetX = offsetX;
    }

    public void setOffsetY(final int offsetY) {

        this.offsetY = offsetY;
    }

    public void setQuality(final int quality) {

        this.quality = quality;
    }

    /**
     * Accepts any int, including zero or negative; no range is enforced.
     */
    public void setScale(final int scale) {

        this.scale = scale;
    }

    /**
     * Lists every field in declaration order; a null format or display prints as the text null.
     */
    @Override
    public String toString() {

        return "ImageProcessCommand [scale=" + this.scale + ", maxWidth=" + this.maxWidth + ", maxHeight=" +
                this.maxHeight + ", quality=" + this.quality + ", format=" + this.format + ", angle=" +
                this.angle + ", display=" + this.display + ", limit=" + this.limit + ", crop=" + this.crop +
                ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ", cropWidth=" +
                this.cropWidth + ", cropHeight=" + this.cropHeight + "]";
    }
}
