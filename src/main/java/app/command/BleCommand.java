/*
 * Turns app-side settings and requests into byte frames for a BLE device, and turns the device's
 * reply frames back into maps for a DataCallback. Most builders fill a 16-byte array whose first
 * byte is the command code and leave unused bytes zero. They then finish with appendChecksum,
 * which overwrites the last byte. The contact, clock and notification builders produce variable
 * layouts with no checksum. dispatchData chooses a ResolveUtil parser or a fixed reply map by the
 * first byte of a reply. The static syncing flag links the two halves: buildScanStart sets it,
 * buildStopScan clears it, and dispatchData reads it when a -104 reply arrives.
 */
package app.command;

import android.text.TextUtils;
import android.util.Log;

import app.callback.DataCallback;
import app.model.AutoHeartRateConfig;
import app.model.ContactEntry;
import app.model.DeviceInfo;
import app.model.DeviceTime;
import app.model.NotificationMessage;
import app.model.PersonalInfo;
import app.model.SedentaryReminder;
import app.model.StepModel;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleCommand {

    public static final int PROTOCOL_MAX = 99;
    /**
     * As bytes, -127 is 0x81 and -128 is 0x80, the same on/off values buildNotificationSwitches
     * writes with literals; each numbered pair holds identical values.
     */
    public static final byte SWITCH_OFF_1 = -128;
    public static final byte SWITCH_ON_1 = -127;
    public static final int FLAG_TWO = 2;
    public static final int RESULT_SUCCESS = 0;
    public static final byte SWITCH_OFF_2 = -128;
    public static final byte SWITCH_ON_2 = -127;
    public static final byte SWITCH_OFF_3 = -128;
    public static final byte SWITCH_ON_3 = -127;
    public static final byte SWITCH_OFF_4 = -128;
    public static final byte SWITCH_ON_4 = -127;
    public static final String LOG_TAG = "BleSDK";
    /**
     * Set by buildManualMode: true only when the auto-mode argument is exactly 1.
     */
    public static boolean manualMode;
    /**
     * Static flag shared by every caller. buildScanStart sets it and buildStopScan clears it when
     * the frame is built, not when it is sent, and dispatchData uses it to decide how a reply
     * starting with -104 is reported.
     */
    public static boolean syncing = false;

    /**
     * Lays out one contact as 37 bytes with code 35 at index 0: flag, index, the two number parts
     * passed through ResolveUtil.decimalDigitsToHexByte, a length byte, the name's byte count,
     * then the UTF-8 name from index 7. Because the name is cut to at most 30 bytes, 7 + 30 fits
     * exactly; bytes after a shorter name stay zero, and no checksum is added.
     */
    public static byte[] buildContactItem(ContactEntry contact) {
        byte[] command = new byte[37];
        String name = contact.getName();
        byte[] utf8Name = encodeUtf8Truncated(name, 30);
        command[0] = 35;
        command[1] = (byte) contact.getFlag();
        command[2] = (byte) contact.getIndex();
        command[3] = ResolveUtil.decimalDigitsToHexByte(contact.getNumberHigh());
        command[4] = ResolveUtil.decimalDigitsToHexByte(contact.getNumberLow());
        command[5] = (byte) contact.getLength();
        command[6] = (byte) utf8Name.length;
        System.arraycopy(utf8Name, 0, command, 7, utf8Name.length);
        return command;
    }

    /**
     * Reads raw[0] itself, so an empty array throws ArrayIndexOutOfBoundsException; the chosen
     * parser reads the rest. Each matched code produces exactly one onData call, while a code not
     * listed produces none, so a caller waiting on a reply gets nothing for unknown frames. The
     * switch compares signed bytes, which is why the scan reply, sent as 0x98 by buildScanStart,
     * appears as -104.
     */
    public static void dispatchData(byte[] raw, DataCallback callback) {
        Map<String, Object> model;
        Map<String, Object> responseMap = new HashMap<>();
        switch (raw[0]) {
            case -104:
                // While syncing is false (after buildStopScan or before any scan), the reply is
                // decoded as scan parameters; while a scan started with buildScanStart is active,
                // only a type 40 marker map is reported.
                if (!syncing) {
                    Map<String, Object> scannerResult = new HashMap<String, Object>();
                    scannerResult.put("dataType", "41");
                    scannerResult.put("dataEnd", true);
                    Map<String, Object> dataDic = new HashMap<String, Object>();
                    // Bytes 2 to 4 sit at the same positions buildScanStart writes its three
                    // settings, each read through ResolveUtil.unsignedByteShifted with a second
                    // argument of 0; the value read as workingTime is stored under scanInterval.
                    int scanTime = ResolveUtil.unsignedByteShifted(raw[2], 0);
                    int workingTime = ResolveUtil.unsignedByteShifted(raw[3], 0);
                    int rssi = ResolveUtil.unsignedByteShifted(raw[4], 0);
                    dataDic.put("scanTime", "" + scanTime);
                    dataDic.put("scanInterval", "" + workingTime);
                    dataDic.put("signalStrength", "" + rssi);
                    scannerResult.put("dicData", dataDic);
                    callback.onData(scannerResult);
                    break;
                } else {
                    Map<String, Object> scanOngoing = ResolveUtil.buildTypeResult("40");
                    callback.onData(scanOngoing);
                    break;
                }
            case 1:
                Map<String, Object> statusResult = ResolveUtil.buildZeroStatusResult();
                callback.onData(statusResult);
                break;
            case 2:
                Map<String, Object> factoryResetResult = ResolveUtil.buildTypeResult("3");
                callback.onData(factoryResetResult);
                break;
            case 3:
                Map<String, Object> switchParseResult = ResolveUtil.buildTypeResult("5");
                callback.onData(switchParseResult);
                break;
            case 4:
                Map<String, Object> workSettings = ResolveUtil.parseDeviceSettings(raw);
                callback.onData(workSettings);
                break;
            case 5:
                Map<String, Object> parseResult = ResolveUtil.buildStatusResult();
                callback.onData(parseResult);
                break;
            case 6:
                Map<String, Object> measureModeResult = new HashMap<String, Object>();
                Map<String, Object> measureModeDic = new HashMap<String, Object>();
                // Only a zero at raw[1] maps to Manual; any other value, 1 or 255 alike, reports
                // automatic.
                measureModeDic.put("Type", raw[1] == 0 ? "Manual" : "automatic");
                measureModeResult.put("dicData", measureModeDic);
                measureModeResult.put("dataType", "33");
                measureModeResult.put("dataEnd", true);
                callback.onData(measureModeResult);
                break;
            case 9:
                Map<String, Object> userInfoSettingsResult = ResolveUtil.parseSportSummaryRecord(raw);
                callback.onData(userInfoSettingsResult);
                break;
            case 11:
                Map<String, Object> sedentaryObject = ResolveUtil.buildTypeResult("8");
                callback.onData(sedentaryObject);
                break;
            case 16:
                // Codes 16 and 32 answer with fixed maps without reading any byte past raw[0].
                Map<String, Object> syncDataResult = new HashMap<String, Object>();
                syncDataResult.put("dataType", "41");
                syncDataResult.put("dataEnd", true);
                callback.onData(syncDataResult);
                break;
            case 18:
                Map<String, Object> alarmObject = ResolveUtil.buildAckType12();
                callback.onData(alarmObject);
                break;
            case 19:
                Map<String, Object> alarmArrayList = ResolveUtil.parseBattery(raw);
                callback.onData(alarmArrayList);
                break;
            case 22:
                Map<String, Object> restoreFactorySettingsResult = ResolveUtil.buildTypeResult("16");
                callback.onData(restoreFactorySettingsResult);
                break;
            case 24:
                model = ResolveUtil.parseHeartRateStep(raw);
                callback.onData(model);
                break;
            case 32:
                Map<String, Object> autoHeartRateTestResult = new HashMap<String, Object>();
                autoHeartRateTestResult.put("dataType", "35");
                autoHeartRateTestResult.put("dataEnd", true);
                callback.onData(autoHeartRateTestResult);
                break;
            case 33:
                Map<String, Object> deviceNameResult = ResolveUtil.parseDeviceName(raw);
                callback.onData(deviceNameResult);
                break;
            case 34:
                Map<String, Object> bindStateResult = ResolveUtil.parseMacAddress(raw);
                callback.onData(bindStateResult);
                break;
            case 35:
                Map<String, Object> clockLastResult = ResolveUtil.parseClockLast(raw);
                callback.onData(clockLastResult);
                break;
            case 37:
                Map<String, Object> screenSettingsResult = ResolveUtil.buildTypeResult("22");
                callback.onData(screenSettingsResult);
                break;
            case 38:
                Map<String, Object> hoursParsingResult = ResolveUtil.parseSportTimeSettings(raw);
                callback.onData(hoursParsingResult);
                break;
            case 39:
                Map<String, Object> deviceVersionResult = ResolveUtil.parseDeviceVersion(raw);
                callback.onData(deviceVersionResult);
                break;
            case 42:
                Map<String, Object> hrvSwitchSummaryResult = ResolveUtil.buildTypeResult("18");
                callback.onData(hrvSwitchSummaryResult);
                break;
            case 43:
                Map<String, Object> breatheResult = ResolveUtil.parseWorkSettings(raw);
                callback.onData(breatheResult);
                break;
            case 46:
                Map<String, Object> setLimitHeartRateResult = ResolveUtil.buildAckType13();
                callback.onData(setLimitHeartRateResult);
                break;
            case 54:
                Map<String, Object> deviceScreenModeResult = ResolveUtil.buildTypeResult("14");
                callback.onData(deviceScreenModeResult);
                break;
            case 56:
                // Every reply is reported, a correction of zero too. Replies to
                // buildQueryAddress and buildSetTemperatureCorrection both start with 56.
                Map<String, Object> pressureCorrectionResult = ResolveUtil.parseTemperatureCorrection(raw);
                callback.onData(pressureCorrectionResult);
                break;
            case 65:
                Map<String, Object> clockDataResult = ResolveUtil.parseDeviceTime(raw);
                callback.onData(clockDataResult);
                break;
            case 66:
                Map<String, Object> inComingCallResult = ResolveUtil.parseUserInfo(raw);
                callback.onData(inComingCallResult);
                break;
            case 75:
                Map<String, Object> stepGoalResult = ResolveUtil.parseStepGoal(raw);
                callback.onData(stepGoalResult);
                break;
            case 77:
                Map<String, Object> regularMeasurementResult = ResolveUtil.buildAckType39();
                callback.onData(regularMeasurementResult);
                break;
            case 81:
                Map<String, Object> logOpenResult = ResolveUtil.parseSportSummary(raw);
                callback.onData(logOpenResult);
                break;
            case 82:
                Map<String, Object> tempartureArrayList = ResolveUtil.parseDetailSteps(raw);
                callback.onData(tempartureArrayList);
                break;
            case 83:
                Map<String, Object> hrvtestDataList = ResolveUtil.parseDetailSleep(raw);
                callback.onData(hrvtestDataList);
                break;
            case 84:
                Map<String, Object> hrvDataList = ResolveUtil.parseDynamicHeartRates(raw);
                callback.onData(hrvDataList);
                break;
            case 85:
                // Code 85 is the only branch that logs the code before parsing.
                Log.d("BleSDK", "DataParsingWithData1: " + raw[0]);
                Map<String, Object> coreSwitchStatusResult = ResolveUtil.parseOnceHeartRates(raw);
                callback.onData(coreSwitchStatusResult);
                break;
            case 86:
                Map<String, Object> ctPulseDataResult = ResolveUtil.parseHrvStress(raw);
                callback.onData(ctPulseDataResult);
                break;
            case 87:
                Map<String, Object> currentModeResult = ResolveUtil.parseAlarms(raw);
                callback.onData(currentModeResult);
                break;
            case 92:
                Map<String, Object> sportRecordsResult = ResolveUtil.parseSportRecords(raw);
                callback.onData(sportRecordsResult);
                break;
            case 96:
                Map<String, Object> temperatureResult = ResolveUtil.parseTemperature(raw);
                callback.onData(temperatureResult);
        }
    }

    // The last byte holds the low byte of the sum of all preceding bytes.
    public static void appendChecksum(byte[] command) {
        // Adds the signed byte values, so bytes above 127 count as negative; masking with 255
        // still yields the right low byte. Example: a frame of 87 and -103 with zeros elsewhere
        // sums to -16, and -16 & 255 is 240, stored as byte -16. The array needs at least one
        // byte, and this call must come after every other field is written, since a later write
        // would not be covered.
        int sum = 0;
        for (int i = 0; i < command.length - 1; ++i) {
            sum += command[i];
        }
        command[command.length - 1] = (byte) (sum & 255);
    }

    // Cuts the UTF-8 bytes to at most tott bytes without splitting a character.
    public static byte[] encodeUtf8Truncated(String data, int tott) {
        // Returns the full UTF-8 bytes when they are shorter than tott; otherwise returns a new
        // array of exactly tott bytes holding a whole-character prefix, zero-padded. Example with
        // tott 3: for aéb (1+2+1 bytes), a then é reach 3 exactly and the first 3 bytes are
        // copied. With tott 2, é would push the count to 3, so only a is copied and the second
        // byte stays 0.
        byte[] bt = null;
        try {
            bt = data.getBytes("UTF-8");
            if (bt.length >= tott) {
                byte[] str_bt = new byte[tott];
                char[] chars = data.toCharArray();
                int cur_lent = 0;
                // Re-encodes each char alone to learn its byte width and keeps the running total
                // in cur_lent, so the copy length is a sum of whole characters.
                for (int i = 0; i < chars.length; ++i) {
                    byte[] data1 = String.valueOf(chars[i]).getBytes("UTF-8");
                    int lent_sum = cur_lent + data1.length;

                    if (lent_sum == tott) {
                        System.arraycopy(bt, 0, str_bt, 0, tott);
                        return str_bt;
                    }
                    if (lent_sum > tott) {
                        System.arraycopy(bt, 0, str_bt, 0, cur_lent);
                        return str_bt;
                    }
                    cur_lent += data1.length;
                }
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Reached with bt unchanged when the text already fits, or with null if the UTF-8 lookup
        // throws, which a standard Java runtime does not do since UTF-8 is a required charset.
        return bt;
    }

    /**
     * Reads data[0] as the high byte and data[1] as the low byte, then casts to short so the
     * result is sign-extended: {0x01, 0x2C} gives 300, {0xFF, 0xFE} gives -2. Only the first two
     * bytes are read.
     */
    public static int readShort(byte[] data) {
        int n = (data[0] << 8 & 65280) | (data[1] & 255);
        return (short) n;
    }

    // Little-endian: lowest byte first.
    public static byte[] toFourBytes(int n) {
        // Each mask isolates one byte before shifting: 0x12345678 becomes {0x78, 0x56, 0x34,
        // 0x12}. The top byte uses an arithmetic shift, but the byte cast drops the extended sign
        // bits, so negative inputs come out correct too.
        byte[] b = new byte[]{(byte) (n & 255), (byte) ((n & 65280) >> 8), (byte) ((n & 16711680) >> 16), (byte) ((n & -16777216) >> 24)};
        return b;
    }

    /**
     * Big-endian, the opposite order to toFourBytes: 300 becomes {1, 44}. Only the low 16 bits are
     * kept, so 70000 comes out as {17, 112}.
     */
    public static byte[] toTwoBytes(int n) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((n & 65280) >> 8);
        bytes[1] = (byte) (n & 255);
        return bytes;
    }


    /**
     * Writes the IEEE 754 bit pattern of f in toFourBytes order, lowest byte first; 1.0f
     * (0x3F800000) becomes {0, 0, -128, 63}.
     */
    public static byte[] encodeFloat(float f) {
        return toFourBytes(Float.floatToIntBits(f));
    }
    /**
     * The int literal 0xFFFFFF99 narrows to the byte -103 (0x99). Shares code 87 with
     * buildUnbindCommand, which puts the caller's dataId in the same slot.
     */
    public static byte[] buildBindCommand() {
        byte[] bytes = new byte[16];
        bytes[0] = 87;
        bytes[1] = 0xFFFFFF99;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildUnbindCommand(int dataId) {
        byte[] data = new byte[16];
        data[0] = 87;
        data[1] = (byte) dataId;
        BleCommand.appendChecksum(data);
        return data;
    }

    /**
     * Writes year, month, day, hour, minute and second at bytes 1 to 6, each through
     * ResolveUtil.decimalDigitsToHexByte, leaves byte 7 zero and puts a time zone byte at 8.
     */
    public static byte[] buildStepGoal(DeviceTime time) {
        byte[] data = new byte[16];
        String timeZoneFull = ResolveUtil.getCurrentTimeZone();
        // Drops the first three characters of the zone string from ResolveUtil.getCurrentTimeZone.
        // The rest must parse as a number in byte range, or Byte.valueOf throws
        // NumberFormatException.
        String timeZoneNumber = timeZoneFull.substring(3);
        byte tim;
        // A minus sign is stripped and the magnitude sent as is, so -5 is sent as 5; other offsets
        // get 128 added, so 8 becomes 136, stored as byte -120.
        if (timeZoneNumber.contains("-")) {
            String replace = timeZoneNumber.replace("-", "");
            tim = Byte.valueOf(String.valueOf(replace));
        } else {
            tim = (byte) (Byte.valueOf(timeZoneNumber) + 128);
        }
        int year = time.getYear();
        int month = time.getMonth();
        int day = time.getDay();
        int hour = time.getHour();
        int minute = time.getMinute();

        int seconds = time.getSecond();

        data[0] = 1;
        data[1] = ResolveUtil.decimalDigitsToHexByte(year);
        data[2] = ResolveUtil.decimalDigitsToHexByte(month);
        data[3] = ResolveUtil.decimalDigitsToHexByte(day);
        data[4] = ResolveUtil.decimalDigitsToHexByte(hour);
        data[5] = ResolveUtil.decimalDigitsToHexByte(minute);
        data[6] = ResolveUtil.decimalDigitsToHexByte(seconds);
        // Time zone offset; eastern zones carry the high bit.
        data[8] = (byte) tim;
        BleCommand.appendChecksum(data);
        return data;
    }

    /**
     * Reads a SedentaryReminder: start and end times converted through
     * ResolveUtil.decimalDigitsToHexByte, a raw week byte, the interval, a step threshold and an
     * enable flag at byte 8.
     */
    public static byte[] buildSportGoal(SedentaryReminder model) {
        byte[] data = new byte[16];
        data[0] = 37;
        data[1] = ResolveUtil.decimalDigitsToHexByte(model.getStartHour());
        data[2] = ResolveUtil.decimalDigitsToHexByte(model.getStartMinute());
        data[3] = ResolveUtil.decimalDigitsToHexByte(model.getEndHour());
        data[4] = ResolveUtil.decimalDigitsToHexByte(model.getEndMinute());
        data[5] = (byte) (model.getWeek());
        data[6] = (byte) model.getIntervalTime();
        // Only the low 8 bits of the step threshold are kept: 300 is sent as 44.
        data[7] = (byte) ((model.getLeastStep() >> 0) & 0xff);
        data[8] = (byte) (model.isEnable() ? 1 : 0);
        BleCommand.appendChecksum(data);
        return data;
    }


    /**
     * Packs PersonalInfo values under code 2, sex first, each cut to one byte. Values from 128 to
     * 255 are stored as negative bytes (height 180 as -76), and anything above 255 wraps.
     */
    public static byte[] buildAlarmConfig(PersonalInfo model) {
        byte[] data = new byte[16];

        int age = model.getAge();
        int height = model.getHeight();
        int weight = model.getWeight();
        int sex = model.getSex();
        int stepLength = model.getStepLength();

        data[0] = 2;
        data[1] = (byte) sex;
        data[2] = (byte) age;
        data[3] = (byte) height;
        data[4] = (byte) weight;
        data[5] = (byte) stepLength;

        BleCommand.appendChecksum(data);
        return data;
    }


    /**
     * Copies exactly the first six chars of name into bytes 1 to 6, keeping only each char's low 8
     * bits. A name shorter than six chars throws StringIndexOutOfBoundsException, and characters
     * after the sixth are dropped.
     */
    public static byte[] buildDeviceNameCommand(String name) {
        byte[] bytes = new byte[16];
        bytes[0] = 5;
        int i = 0;
        while (i < 6) {
            bytes[i + 1] = (byte) name.charAt(i);
            ++i;
        }
        BleCommand.appendChecksum(bytes);
        return bytes;
    }


    /**
     * Code 3 carries several settings at fixed positions. This builder fills byte 2,
     * buildSwitchCommand byte 12, buildFlagCommand byte 1, buildBooleanSwitch byte 3, and
     * buildNotificationSwitches several bytes at once. Positions a builder does not set are sent
     * as zero.
     */
    public static byte[] buildOptionCommand(byte data2) {
        byte[] data = new byte[16];
        data[0] = 3;
        data[2] = data2;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildSwitchCommand(byte b1) {
        byte[] data = new byte[16];
        data[0] = 3;
        data[12] = b1;
        BleCommand.appendChecksum(data);
        return data;
    }

    /**
     * Builds one 39-byte block per contact followed by a two-byte trailer of 35 and -1; an empty
     * list yields just the trailer. Three contacts give 3 * 39 + 2 = 119 bytes. Unlike
     * buildContactItem, each block repeats the total count at byte 1 and has an enabled byte,
     * which shifts the rest two places. The name therefore starts at 9, and a 30-byte name ends
     * exactly at 39.
     */
    public static byte[] buildClockData(List<ContactEntry> contacts) {
        int contactSize = contacts.size();
        int lenOfContacts = 39 * contactSize;
        int lenOfClock = lenOfContacts + 2;
        byte[] clockData = new byte[lenOfClock];
        int i = 0;
        while (i < contacts.size()) {
            ContactEntry everyContacts = contacts.get(i);
            byte[] civ = new byte[39];
            String name = everyContacts.getName();
            byte[] utf8Name = encodeUtf8Truncated(name, 30);
            civ[0] = 35;
            civ[1] = (byte) contactSize;
            civ[2] = (byte) everyContacts.getFlag();
            civ[3] = (byte) (everyContacts.isEnabled() ? 1 : 0);
            civ[4] = (byte) everyContacts.getIndex();
            civ[5] = ResolveUtil.decimalDigitsToHexByte(everyContacts.getNumberHigh());
            civ[6] = ResolveUtil.decimalDigitsToHexByte(everyContacts.getNumberLow());
            civ[7] = (byte) everyContacts.getLength();
            // An empty name is reported with a length of 1 while no name bytes are copied, so byte
            // 9 stays zero.
            civ[8] = (byte) (utf8Name.length == 0 ? 1 : utf8Name.length);
            System.arraycopy(utf8Name, 0, civ, 9, utf8Name.length);
            // Blocks are placed back to back at offset i * 39, leaving the last two bytes for the
            // trailer.
            System.arraycopy(civ, 0, clockData, i * 39, 39);
            ++i;
        }
        Log.i("BleSDK", "setClockData: " + lenOfClock);
        clockData[lenOfClock - 2] = 35;
        clockData[lenOfClock - 1] = -1;
        return clockData;
    }

    /**
     * Frames a message as code 77, a type byte, a length byte and up to 60 UTF-8 bytes, so the
     * array is at most 63 bytes long and carries no checksum.
     */
    public static byte[] buildNotificationMessage(NotificationMessage message) {
        String text = message.getContent();
        byte[] textBytes;
        if (TextUtils.isEmpty(text)) {
            // Null or empty text is sent as a single zero byte with length 1.
            textBytes = new byte[1];
        } else {
            textBytes = encodeUtf8Truncated(text, 60);
        }
        byte[] data = new byte[textBytes.length + 3];
        data[0] = 77;
        // Type 8 is sent as -1 (0xFF); every other type is cast straight to a byte.
        data[1] = message.getType() == 8 ? (byte) -1 : (byte) message.getType();
        data[2] = (byte) textBytes.length;
        System.arraycopy(textBytes, 0, data, 3, textBytes.length);
        return data;
    }

    /**
     * Copies up to 14 chars into bytes 1 to 14, keeping the low 8 bits of each char and leaving
     * the last byte for the checksum. Longer text is cut at 14 chars, and shorter text leaves
     * zeros.
     */
    public static byte[] buildMessageText(String text) {
        byte[] msgAlert = new byte[16];
        msgAlert[0] = 22;
        int txtLength = text.length() > 14 ? 14 : text.length();
        for (int i = 0; i < txtLength; ++i) {
            msgAlert[i + 1] = (byte) text.charAt(i);
        }
        appendChecksum(msgAlert);
        return msgAlert;
    }

    public static byte[] buildAlarmCommand(int index) {
        byte[] bytes = new byte[16];
        bytes[0] = 92;
        bytes[1] = (byte) index;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildRequestData() {
        byte[] data = new byte[16];
        data[0] = 38;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildPauseCommand() {
        byte[] data = new byte[16];
        data[0] = 39;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildResetRequest() {
        byte[] data = new byte[16];
        data[0] = 19;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildTestCommand(int data) {
        byte[] bytes = new byte[16];
        bytes[0] = 85;
        bytes[1] = (byte) data;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildSwitchFlags(boolean flag3, boolean flag4) {
        byte[] bytes = new byte[16];
        bytes[0] = 9;
        bytes[1] = (byte) (flag3 ? 1 : 0);
        bytes[2] = (byte) (flag4 ? 1 : 0);
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildLanguageCommand(int n) {
        byte[] bytes = new byte[16];
        bytes[0] = 86;
        bytes[1] = (byte) n;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildStartSync() {
        byte[] bytes = new byte[16];
        bytes[0] = 34;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildEndSync() {
        byte[] bytes = new byte[16];
        bytes[0] = 33;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }
    /**
     * Each boolean becomes 0x81 when true and 0x80 when false. Base heart and brightness are
     * offset by 128, so a base of 60 is sent as 188 (byte -68).
     */
    public static byte[] buildNotificationSwitches(DeviceInfo model) {
        byte[] data = new byte[16];
        data[0] = 3;
        data[1] = (byte) (model.isDistanceUnit() ? 0x81 : 0x80);
        data[2] = (byte) (model.isShowHour() ? 0x81 : 0x80);
        data[3] = (byte) (model.isRainHandEnable() ? 0x81 : 0x80);
        data[4] = (byte) (model.isHandleState() ? 0x81 : 0x80);
        data[5] = (byte) (model.isScreenState() ? 0x81 : 0x80);
        data[9] = (byte) (model.getBaseHeart() + 128);
        data[11] = (byte) (model.getBrightnessLevel() + 128);
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildPowerOff() {
        byte[] bytes = new byte[16];
        bytes[0] = 65;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildClearSwitch() {
        byte[] bytes = new byte[16];
        bytes[0] = 9;
        bytes[1] = 0;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }
    public static byte[] buildOtaCommand() {
        byte[] data = new byte[16];
        data[0] = 75;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildFlagCommand(byte b1) {
        byte[] data = new byte[16];
        data[0] = 3;
        data[1] = b1;
        BleCommand.appendChecksum(data);
        return data;
    }

    /**
     * Sets syncing before returning, so a -104 reply handled by dispatchData after this call is
     * reported as type 40 until buildStopScan runs. Each argument is cut to one byte; 0xFFFFFF98
     * narrows to -104, the value dispatchData matches.
     */
    public static byte[] buildScanStart(int scanTime, int scanInterval, short scanStrength) {
        syncing = true;
        byte[] bytes = new byte[16];
        bytes[0] = 0xFFFFFF98;
        bytes[1] = 1;
        bytes[2] = (byte) scanTime;
        bytes[3] = (byte) scanInterval;
        bytes[4] = (byte) scanStrength;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildStopScan() {
        syncing = false;
        byte[] bytes = new byte[16];
        bytes[0] = 0xFFFFFF98;
        bytes[1] = 0;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildStatusRequest() {
        byte[] data = new byte[16];
        data[0] = 18;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildVersionRequest() {
        byte[] data = new byte[16];
        data[0] = 4;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildQueryAddress() {
        byte[] data = new byte[16];
        data[0] = 56;
        data[1] = (byte) 0;
        BleCommand.appendChecksum(data);
        return data;
    }

    /**
     * toTwoBytes returns the high byte first, so the two are swapped to send the low byte at index
     * 2. For example, 300 gives 44 then 1, and -5 gives -5 then -1 because only the low 16 bits
     * are kept.
     */
    public static byte[] buildSetTemperatureCorrection(int value) {
        byte[] data = new byte[16];
        data[0] = 56;
        data[1] = 1;
        byte[] valueBytes = toTwoBytes(value);
        data[2] = valueBytes[1];
        data[3] = valueBytes[0];
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildDeviceMode(int Mode) {
        byte[] data = new byte[16];
        data[0] = 54;
        data[1] = (byte) Mode;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildSetPattern(int data1) {
        byte[] data = new byte[16];
        data[0] = 81;
        data[1] = (byte) data1;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildSetCommandId(int dataType) {
        byte[] data = new byte[16];
        data[0] = 83;
        data[1] = (byte) dataType;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildQueryLog() {
        byte[] data = new byte[16];
        data[0] = 46;
        BleCommand.appendChecksum(data);
        return data;
    }

    /**
     * Uses code 6, the same first byte that dispatchData reports as a measure mode reply.
     */
    public static byte[] buildModeRequest(int mode) {
        byte[] bytes = new byte[16];
        bytes[0] = 6;
        bytes[1] = (byte) mode;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildPairCommand(int n) {
        byte[] bytes = new byte[16];
        bytes[0] = 96;
        bytes[1] = (byte) n;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildQueryInfo() {
        byte[] data = new byte[16];
        data[0] = 71;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildBooleanSwitch(boolean switchTime) {
        byte[] data = new byte[16];
        data[0] = 3;
        data[3] = (byte) (switchTime ? BleCommand.SWITCH_ON_2 : BleCommand.SWITCH_OFF_2);
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildDisconnectCommand() {
        byte[] data = new byte[16];
        data[0] = 43;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildAckCommand() {
        byte[] data = new byte[16];
        data[0] = 16;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildAutoHeartRateTest() {
        byte[] data = new byte[16];
        data[0] = 32;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildSetPacketCommand(int size) {
        byte[] data = new byte[16];
        data[0] = 82;
        data[1] = (byte) size;
        BleCommand.appendChecksum(data);
        return data;
    }

    public static byte[] buildEmptyCommand(StepModel model) {
        byte[] data = new byte[16];
        return data;
    }

    public static byte[] buildVibrateCommand(int times) {
        byte[] data = new byte[16];
        data[0] = 84;
        data[1] = (byte) times;
        BleCommand.appendChecksum(data);
        return data;
    }

    /**
     * Only autoMode 1 sets manualMode to true; any other value clears it. The mode goes in byte 1
     * and the measure time in byte 2.
     */
    public static byte[] buildManualMode(int measureTime, int autoMode) {
        if (1 == autoMode) {
            manualMode = true;
        } else {
            manualMode = false;
        }
        byte[] data = new byte[16];
        data[0] = 25;
        data[1] = (byte) autoMode;
        data[2] = (byte) measureTime;
        BleCommand.appendChecksum(data);
        return data;
    }

    /**
     * Fills code 42 with the caller's byte at 1, fixed values of 1 at bytes 2 to 6, 5 at byte 7
     * and 0 at byte 8. buildPeriodicSync and buildUserProfile also use code 42, each with its own
     * layout.
     */
    public static byte[] buildStepSync(int wearStatus) {
        byte[] bytes = new byte[16];
        bytes[0] = 42;
        bytes[1] = (byte) wearStatus;
        bytes[2] = 1;
        bytes[3] = 1;
        bytes[4] = 1;
        bytes[5] = 1;
        bytes[6] = 1;
        bytes[7] = 5;
        bytes[8] = 0;
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    public static byte[] buildRebootCommand() {
        byte[] data = new byte[16];
        data[0] = 66;
        BleCommand.appendChecksum(data);
        return data;
    }

    /**
     * The step interval is split little-endian over bytes 7 and 8: 600 (0x0258) gives 88 then 2;
     * bytes 2 to 6 stay zero.
     */
    public static byte[] buildPeriodicSync(int autoHeartInterval, int stepInterval) {
        byte[] bytes = new byte[16];
        bytes[0] = 42;
        bytes[1] = (byte) autoHeartInterval;
        bytes[7] = (byte) ((stepInterval >> 0) & 0xFF);
        bytes[8] = (byte) ((stepInterval >> 8) & 0xFF);
        BleCommand.appendChecksum(bytes);
        return bytes;
    }

    /**
     * Lays out an AutoHeartRateConfig: open flag, start and end times passed through
     * ResolveUtil.decimalDigitsToHexByte, and the week byte. The time value follows as two
     * little-endian bytes at 7 and 8, the same place buildPeriodicSync puts its interval.
     */
    public static byte[] buildUserProfile(AutoHeartRateConfig model) {
        byte[] data = new byte[16];
        int checkFlag = model.getTime();

        data[0] = 42;
        data[1] = (byte) model.getOpen();
        data[2] = ResolveUtil.decimalDigitsToHexByte(model.getStartHour());
        data[3] = ResolveUtil.decimalDigitsToHexByte(model.getStartMinute());
        data[4] = ResolveUtil.decimalDigitsToHexByte(model.getEndHour());
        data[5] = ResolveUtil.decimalDigitsToHexByte(model.getEndMinute());
        data[6] = (byte) (model.getWeek());
        data[7] = (byte) ((checkFlag >> 0) & 0xFF);
        data[8] = (byte) ((checkFlag >> 8) & 0xFF);

        BleCommand.appendChecksum(data);

        return data;
    }

    /**
     * Stores n little-endian in bytes 1 to 4 under code 11: 100000 (0x000186A0) gives -96, -122,
     * 1, 0.
     */
    public static byte[] buildIntValueCommand(int n) {
        byte[] bytes = new byte[16];
        bytes[0] = 11;
        bytes[4] = (byte) ((n >> 24) & 0xFF);
        bytes[3] = (byte) ((n >> 16) & 0xFF);
        bytes[2] = (byte) ((n >> 8) & 0xFF);
        bytes[1] = (byte) (n & 0xFF);
        BleCommand.appendChecksum(bytes);
        return bytes;
    }
}
