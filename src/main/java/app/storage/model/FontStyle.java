/*
 * Lists the three text styles a text watermark can use.
 */
package app.storage.model;

// 字体风格，目前支持常规、斜体以及加粗
public enum FontStyle {

    normal,
    italic,
    bold;
}
