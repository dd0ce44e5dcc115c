package app.constants;

/**
 * 命令代码常量类
 */
public class CommandCodes {
    // 命令26
    public static final String CMD_26 = "26";
    // 命令27
    public static final String CMD_27 = "27";
    // 命令28
    public static final String CMD_28 = "28";
    // 命令29
    public static final String CMD_29 = "29";
    // 命令30
    public static final String CMD_30 = "30";
    // 命令31
    public static final String CMD_31 = "31";
    // 命令32
    public static final String CMD_32 = "32";
    // 命令33
    public static final String CMD_33 = "33";
    // 命令34
    public static final String CMD_34 = "34";
    // 命令35
    public static final String CMD_35 = "35";
    // 命令36
    public static final String CMD_36 = "36";
    // 命令37
    public static final String CMD_37 = "37";
    // 命令38
    public static final String CMD_38 = "38";
    // 命令39
    public static final String CMD_39 = "39";
    // 命令40
    public static final String CMD_40 = "40";
    // 命令41
    public static final String CMD_41 = "41";
    // GPS数据
    public static final String GET_GPS_DATA = "GetGPSData";
    // 温度校正值
    public static final String GET_TEMPERATURE_CORRECTION_VALUE = "getTemperatureCorrectionValue";
    // 拍照模式
    public static final String TAKE_PHOTO_MODE = "TakePhotoMode";
    // 找手机模式
    public static final String FIND_MOBILE_PHONE_MODE = "FindMobilePhoneMode";
    // 拒绝来电
    public static final String REJECT_TEL_MODE = "RejectTelMode";
    // 来电模式
    public static final String TEL_MODE = "TelMode";
    // HRV测试
    public static final String HRV_TEST = "HrvTest";
    // 心电质量
    public static final String ECG_QUALITY = "ECGQuality";
    // 心电结果
    public static final String ECG_RESULT = "ECGResult";
    // PPG数据
    public static final String PPG_DATA = "PPGDATA";
    // 命令0
    public static final String CMD_0 = "0";
    // 心电数据
    public static final String ECG_DATA = "ECGDATA";
    // 命令1
    public static final String CMD_1 = "1";
    // 进入心电
    public static final String ENTER_ECG = "ENTERECG";
    // 命令2
    public static final String CMD_2 = "2";
    // 命令3
    public static final String CMD_3 = "3";
    // 命令4
    public static final String CMD_4 = "4";
    // 命令5
    public static final String CMD_5 = "5";
    // 命令6
    public static final String CMD_6 = "6";
    // 命令8
    public static final String CMD_8 = "8";
    // 命令7
    public static final String CMD_7 = "7";
    // 命令9
    public static final String CMD_9 = "9";
    // 命令10
    public static final String CMD_10 = "10";
    // 命令11
    public static final String CMD_11 = "11";
    // 命令12
    public static final String CMD_12 = "12";
    // 命令13
    public static final String CMD_13 = "13";
    // 命令14
    public static final String CMD_14 = "14";
    // 命令15
    public static final String CMD_15 = "15";
    // 命令16
    public static final String CMD_16 = "16";
    // 命令17
    public static final String CMD_17 = "17";
    // 命令18
    public static final String CMD_18 = "18";
    // 命令19
    public static final String CMD_19 = "19";
    // 命令20
    public static final String CMD_20 = "20";
    // 命令21
    public static final String CMD_21 = "21";
    // 命令22
    public static final String CMD_22 = "22";
    // 命令23
    public static final String CMD_23 = "23";
    // 命令24
    public static final String CMD_24 = "24";
    // 命令25
    public static final String CMD_25 = "25";
}
