/*
 * Parameters for drawing a text watermark: the text, its gravity position with x and y offsets, a
 * rotation, and the font size, colour, family and style. The defaults are gravity 9, offsets 10,
 * angle 0, size 30, colour 000000, SimSun and normal, while text starts null. Fields are public,
 * have plain accessors, and nothing here validates them.
 */
package app.storage.model;

/**
 * 水印文字
 */
public class TextWatermarkCommand {

    //文字内容
    public String text;

    //水印位置，默认为9
    public int gravity = 9;

    //横向偏移位置（相对于gravity）
    public int gravityX = 10;

    //纵向偏移位置（相对于gravity）
    public int gravityY = 10;

    //旋转角度
    public int angle = 0;

    //文字大小
    public int fontSize = 30;

    //文字颜色（rgb格式）
    public String fontColor = "000000";

    //字型
    public FontFamily fontFamily = FontFamily.SimSun;

    //字体风格，目前支持常规、斜体以及加粗
    public FontStyle fontStyle = FontStyle.normal;

    /**
     * Keeps all defaults, so text stays null until setText is called or the field is assigned.
     */
    public TextWatermarkCommand() {
    }

    /**
     * Replaces every default with the arguments; a null fontColor, fontFamily or fontStyle is
     * stored as null.
     */
    public TextWatermarkCommand(String text, int gravity, int gravityX, int gravityY, int angle, int fontSize,
                                String fontColor, FontFamily fontFamily, FontStyle fontStyle) {

        this.text = text;
        this.gravity = gravity;
        this.gravityX = gravityX;
        this.gravityY = gravityY;
        this.angle = angle;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
    }

    public int getAngle() { return this.angle; }

    public String getFontColor() {

        return this.fontColor;
    }

    public FontFamily getFontFamily() {

        return this.fontFamily;
    }

    public int getFontSize() {

        return this.fontSize;
    }

    public FontStyle getFontStyle() {

        return this.fontStyle;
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

    public String getText() {

        return this.text;
    }

    public void setAngle(final int angle) {

        this.angle = angle;
    }

    /**
     * Stores the string unchecked; the default 000000 shows the expected six-character form.
     */
    public void setFontColor(final String fontColor) {

        this.fontColor = fontColor;
    }

    public void setFontFamily(final FontFamily fontFamily) {

        this.fontFamily = fontFamily;
    }

    public void setFontSize(final int fontSize) {

        this.fontSize = fontSize;
    }

    public void setFontStyle(final FontStyle fontStyle) {

        this.fontStyle = fontStyle;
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

    public void setText(final String text) {

        this.text = text;
    }

    /**
     * Prints every field in declaration order, including the raw fontColor string.
     */
    @Override
    public String toString() {

        return "TextWatermarkCommand [text=" + this.text + ", gravity=" + this.gravity + ", gravityX=" +
                this.gravityX + ", gravityY=" + this.gravityY + ", angle=" + this.angle + ", fontSize=" +
                this.fontSize + ", fontColor=" + this.fontColor + ", fontFamily=" + this.fontFamily +
                ", fontStyle=" + this.fontStyle + "]";
    }

}
