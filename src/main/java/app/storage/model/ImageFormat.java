package app.storage.model;

// 压缩格式
public enum ImageFormat {

    // JPEG
    jpg,
    // PNG
    png,
    // WEBP
    webp,
    // BMP
    bmp;
}
