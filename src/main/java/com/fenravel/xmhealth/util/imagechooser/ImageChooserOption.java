/*
 * Carries the settings that the image processors receive through ImageChooserHelper: output
 * directory and file name, target width and height in pixels, whether a capture is added to the
 * gallery, and a byte limit. Each setter returns the same instance so calls can be chained, as
 * createDefault does for all six fields. It is Parcelable so it can travel inside a parceled
 * helper.
 */
package com.fenravel.xmhealth.util.imagechooser;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.imagechooser.processing.StorageUtil;

/**
 * 拍照/照片选择后进行裁剪的配置选项
 */
public class ImageChooserOption implements Parcelable {

    /**
     * 照片最终保存目录
     */
    public String outputDir;
    /**
     * 照片保存文件名称
     */
    public String outputName;
    /**
     * 图像裁剪后的目标宽度，单位：像素
     */
    public int targetWidth;
    /**
     * 图像裁剪后的目标高度，单位：像素
     */
    public int targetHeight;
    /**
     * 拍照后是否将图片添加到图库中
     */
    public boolean addToGallery;

    /**
     * 影像保存时最大大小限制，单位：byte
     */
    public int maxBytes;

    /**
     * Restores an option through the Parcel constructor, whose read order mirrors writeToParcel.
     */
    public static final Creator<com.fenravel.xmhealth.util.imagechooser.ImageChooserOption> CREATOR =
            new Creator<com.fenravel.xmhealth.util.imagechooser.ImageChooserOption>() {
                @Override
                public com.fenravel.xmhealth.util.imagechooser.ImageChooserOption createFromParcel(Parcel in) {
                    return new com.fenravel.xmhealth.util.imagechooser.ImageChooserOption(in);
                }

                @Override
                public com.fenravel.xmhealth.util.imagechooser.ImageChooserOption[] newArray(int size) {
                    return new com.fenravel.xmhealth.util.imagechooser.ImageChooserOption[size];
                }
            };

    /**
     * Every default option shares the same output name, so successive default runs target the same
     * file in StorageUtil's output directory.
     */
    public static com.fenravel.xmhealth.util.imagechooser.ImageChooserOption createDefault(Context context) {
        com.fenravel.xmhealth.util.imagechooser.ImageChooserOption option = new
                com.fenravel.xmhealth.util.imagechooser.ImageChooserOption();
        // Chaining works because each setter returns this. maxBytes becomes 1024 * 1024 * 2 =
        // 2,097,152 bytes, which toString shows as 2048KB.
        option.setOutputDir(StorageUtil.getOutputDirectory(context).getAbsolutePath())
                .setOutputName("img_default_capture_cache.jpg")
                .setTargetWidth(480)
                .setTargetHeight(800)
                .setAddToGallery(true)
                // 2M
                .setMaxBytes(1024 * 1024 * 2);
        return option;
    }

    public com.fenravel.xmhealth.util.imagechooser.ImageChooserOption setAddToGallery(boolean addToGallery) {
        this.addToGallery = addToGallery;
        return this;
    }

    public int getMaxBytes() {
        return maxBytes;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public String getOutputName() {
        return outputName;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public boolean isAddToGallery() {
        return addToGallery;
    }

    public com.fenravel.xmhealth.util.imagechooser.ImageChooserOption setMaxBytes(int maxBytes) {
        this.maxBytes = maxBytes;
        return this;
    }

    /**
     * @param outputDir 存储目录
     */
    public com.fenravel.xmhealth.util.imagechooser.ImageChooserOption setOutputDir(String outputDir) {
        this.outputDir = outputDir;
        return this;
    }

    /**
     * @param outputName 存储文件名称
     */
    public com.fenravel.xmhealth.util.imagechooser.ImageChooserOption setOutputName(String outputName) {
        this.outputName = outputName;
        return this;
    }

    /**
     * @param targetHeight 目标高度
     */
    public com.fenravel.xmhealth.util.imagechooser.ImageChooserOption setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
        return this;
    }

    /**
     * @param targetWidth 目标宽度
     */
    public com.fenravel.xmhealth.util.imagechooser.ImageChooserOption setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
        return this;
    }

    @Override
    public String toString() {
        // maxBytes is shown in KB using integer division, so 1,500 bytes appear as 1KB and
        // anything below 1,024 as 0KB.
        return "outputDir:" + outputDir + ", outputName:" + outputName + ", targetWidth:" + targetWidth
                + ", targetHeight:" + targetHeight + ", addToGallery:" + addToGallery + ", maxBytes:" + (maxBytes
                / 1024) + "KB";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor; the boolean is written as 1 or
        // 0.
        dest.writeString(outputDir);
        dest.writeString(outputName);
        dest.writeInt(targetWidth);
        dest.writeInt(targetHeight);
        dest.writeInt(addToGallery ? 1 : 0);
        dest.writeInt(maxBytes);
    }

    /**
     * Leaves both strings null, the sizes and maxBytes at 0, and addToGallery false until setters
     * run.
     */
    public ImageChooserOption() {
    }

    public ImageChooserOption(Parcel in) {
        outputDir = in.readString();
        outputName = in.readString();
        targetWidth = in.readInt();
        targetHeight = in.readInt();
        // Any stored value other than 1 reads as false.
        addToGallery = in.readInt() == 1;
        maxBytes = in.readInt();
    }
}
