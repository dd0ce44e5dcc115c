package app.storage.model;

/**
 * toString() prints these lower-case names exactly as declared.
 */
public enum ObjectType {

    data, // 原始数据
    image, // 图片
    video; // 视频
}
