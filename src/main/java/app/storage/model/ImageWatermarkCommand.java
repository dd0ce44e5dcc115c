/*
 * Parameters for overlaying another stored object as a watermark: the object's key, a gravity
 * position with x and y offsets, a rotation and an opacity. The field defaults are gravity 9,
 * offsets 10 and 10, angle 0 and opacity 100, while objectKey starts null. All fields are public,
 * have plain accessors and are not range-checked.
 */
package app.storage.model;

/**
 * 水印图片
 */
public class ImageWatermarkCommand {

    // 目标水印图片的Key
    public String objectKey;

    // 水印位置，默认为9
    public int gravity = 9;

    // 横向偏移位置（相对于gravity）
    public int gravityX = 10;

    // 纵向偏移位置（相对于gravity）
    public int gravityY = 10;

    // 旋转角度
    public int angle = 0;

    // 透明度
    public int opacity = 100;

    /**
     * Keeps the field defaults; objectKey stays null until it is set.
     */
    public ImageWatermarkCommand() {
    }

    /**
     * Constructor.
     *
     * @param objectKey 目标水印图片的Key
     * @param gravity   水印图片位置
     * @param gravityX  横向偏移位置
     * @param gravityY  纵向偏移位置
     * @param angle     旋转角度
     * @param opacity   透明度
     */
    public ImageWatermarkCommand(final String objectKey, final int gravity, final int gravityX, final int gravityY,
                                 final int angle, final int opacity) {
        // Overwrites every default, so a caller that wants gravity 9 or opacity 100 must pass
        // those values explicitly.
        this.objectKey = objectKey;
        this.gravity = gravity;
        this.gravityX = gravityX;
        this.gravityY = gravityY;
        this.angle = angle;
        this.opacity = opacity;
    }

    public int getAngle() {

        return this.angle;
    }

    public int getGravity() {

        return this.gravity;
    }

    public int getGravityX() {

        return this.gravityX;
    }

    public int getGravityY() {

        return this.gravityY;
    }

    public String getObjectKey() {

        return this.objectKey;
    }

    public int getOpacity() {

        return this.opacity;
    }

    public void setAngle(final int angle) {

        this.angle = angle;
    }

    public void setGravity(final int gravity) {

        this.gravity = gravity;
    }

    public void setGravityX(final int gravityX) {

        this.gravityX = gravityX;
    }

    public void setGravityY(final int gravityY) {

        this.gravityY = gravityY;
    }

    public void setObjectKey(final String objectKey) {

        this.objectKey = objectKey;
    }

    /**
     * Stores any int; no clamping to a 0–100 range occurs here.
     */
    public void setOpacity(final int opacity) {

        this.opacity = opacity;
    }

    @Override
    public String toString() {

        return "ImageWatermarkCommand [objectKey=" + this.objectKey + ", gravity=" + this.gravity +
                ", gravityX=" + this.gravityX + ", gravityY=" + this.gravityY + ", angle=" + this.angle +
                ", opacity=" + this.opacity + "]";
    }
}
