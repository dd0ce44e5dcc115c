package app.storage.model;

// 字体名称
public enum FontFamily {

    // 微软雅黑
    MicrosoftYaHei,
    // 仿宋体
    FangSong,
    // 黑体
    SimHei,
    // 楷体
    KaiTi,
    // 宋体
    SimSun,
    // 方正北魏楷书简体
    FZBeiWeiKaiShuJianTi,
    // 方正博雅宋简体
    FZBoYaSongJianTi,
    // 方正粗黑宋简体
    FZCuHeiSongJianTi,
    // 方正兰亭中黑简体
    FZLanTingZhongHeiJianTi,
    // 方正正黑简体
    FZZhengHei,

    /**
     * toString() prints these names exactly as declared, so renaming one changes the printed
     * value.
     */
    AvantGarde,
    Bookman,
    Courier,
    Helvetica,
    HelveticaNarrow,
    NewCenturySchlbk,
    Palatino,
    Times,
    Symbol;
}
