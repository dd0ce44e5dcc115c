/*
 * Holds the byte command codes, string action names, 16-bit service identifiers, the descriptor
 * UUID and level bytes used by the Bluetooth device layer. Everything is a compile-time interface
 * constant, so implementing classes or static references can use it without qualification.
 */
package app.ble.device;

public interface ProtocolConstants {

    /**
     * Each CODE name spells out its decimal value even where it is written in hex, for example
     * 0x25 is 37 and 0x3e is 62.
     */
    byte CODE_37 = 0x25;

    byte CODE_23 = (byte) 0x17;

    byte CODE_33 = 0x21;

    byte CODE_62 = (byte) 0x3e;

    /**
     * Every CODE value lies between 1 and 96, inside the signed byte range, so none of the casts
     * changes a value.
     */
    byte CODE_1 = 1;

    byte CODE_35 = (byte) 0x23;

    byte CODE_39 = (byte) 0x27;

    byte CODE_2 = 2;

    byte CODE_3 = 3;

    byte CODE_4 = 4;

    byte CODE_9 = 9;

    byte CODE_11 = 11;

    byte CODE_18 = 18;

    byte CODE_19 = 19;

    byte CODE_22 = 22;

    byte CODE_24 = 24;

    byte CODE_25 = 25;

    byte CODE_38 = 38;

    byte CODE_42 = 42;

    byte CODE_43 = 43;

    byte CODE_66 = 66;

    byte CODE_71 = 71;

    byte CODE_75 = 75;

    byte CODE_77 = 77;

    byte CODE_81 = 81;

    byte CODE_82 = 82;

    byte CODE_83 = 83;

    byte CODE_84 = 84;

    byte CODE_85 = 85;

    byte CODE_86 = 86;

    byte CODE_87 = 87;

    byte CODE_92 = 92;

    byte CODE_96 = 96;

    /**
     * Each action string is the constant's own name with the prefix EB_ added, and no two are
     * equal, so each can serve as a distinct key.
     */
    String ACTION_GET_VERSION = "EB_GET_VERSION";

    String ACTION_STEP_TOTAL = "EB_STEP_TOTAL";

    String ACTION_STEP_DETAIL = "EB_STEP_DETAIL";

    String ACTION_SLEEP_DATA = "EB_SLEEP_DATA";

    String ACTION_INTERVAL_HEART_RATE = "EB_INTERVAL_HEART_RATE";

    String ACTION_GAIN_HEART_RATE = "EB_GAIN_HEART_RATE";

    String ACTION_SPORT_DATA = "EB_SPORT_DATA";

    String ACTION_ELECTRIC_QUANTITY_HOME = "EB_ELECTRIC_QUANTITY_HOME";

    String ACTION_ELECTRIC_QUANTITY_OTHER = "EB_ELECTRIC_QUANTITY_OTHER";

    String ACTION_GET_USER_INFO = "EB_GET_USER_INFO";

    String ACTION_PUT_USER_INFO = "EB_PUT_USER_INFO";

    String ACTION_GET_ALARM = "EB_GET_ALARM";

    String ACTION_SET_ALARM = "EB_SET_ALARM";

    String ACTION_TEST_HEART = "EB_TEST_HEART";

    String ACTION_TEST_TEMPERATURE = "EB_TEST_TEMPERATURE";

    String ACTION_HEARTBEAT_WATCH = "EB_HEARTBEAT_WATCH";

    String ACTION_GET_NAME = "EB_GET_NAME";

    String ACTION_GET_DEVICE_NAME = "EB_GET_DEVICE_NAME";

    String ACTION_SET_NAME = "EB_SET_NAME";

    String ACTION_MAIN_REFRESH = "EB_MAIN_REFRESH";

    String ACTION_DFU_COMPLETED = "EB_DFU_COMPLETED";

    String ACTION_START_SPORT_RS = "EB_START_SPORT_RS";

    String ACTION_GET_SPORT_SPACING = "EB_GET_SPORT_SPACING";

    String ACTION_SET_SPORT_SPACING = "EB_SET_SPORT_SPACING";

    String ACTION_HRV_DATA = "EB_HRV_DATA";

    String ACTION_TEMPERATURE_TOTAL = "EB_TEMPERATURE_TOTAL";

    String ACTION_RESTORE = "EB_RESTORE";

    String ACTION_GET_MONITOR_TIME = "EB_GET_MONITOR_TIME";

    String ACTION_PUT_MONITOR_TIME = "EB_PUT_MONITOR_TIME";

    String ACTION_GET_STEP_TARGET = "EB_GET_STEP_TARGET";

    String ACTION_PUT_STEP_TARGET = "EB_PUT_STEP_TARGET";

    String ACTION_GET_WATCH_SETTING = "EB_GET_WATCH_SETTING";

    String ACTION_PUT_WATCH_SETTING = "EB_PUT_WATCH_SETTING";

    /**
     * These hold only the 16-bit short form of the identifier, not a full 128-bit UUID string.
     */
    String SERVICE_FFF0_UUID = "FFF0";

    String SERVICE_FFF6_UUID = "FFF6";

    String SERVICE_FFF7_UUID = "FFF7";

    /**
     * Unlike the short service strings above, this is a complete 128-bit UUID in standard textual
     * form.
     */
    String DESCRIPTOR_CONFIG_UUID = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * The level constants run from 0 to 7 in steps of one.
     */
    byte LEVEL_0 = 0;

    byte LEVEL_1 = 1;

    byte LEVEL_2 = 2;

    byte LEVEL_3 = 3;

    byte LEVEL_4 = 4;

    byte LEVEL_5 = 5;

    byte LEVEL_6 = 6;

    byte LEVEL_7 = 7;

}
