/*
 * Turns device response frames, held as raw byte arrays, into result maps, and supplies the byte
 * helpers those parsers share. The parse and build methods return a HashMap keyed by "dataType"
 * and "dataEnd", and usually "dicData", which holds either one Map of strings or a List of
 * per-record Maps. Multi-byte integers are rebuilt little-endian by summing unsignedByteShifted
 * terms. Date and clock bytes are read as BCD through byteToHex, and floats are byte-reversed into
 * a scratch buffer so the big-endian bytesToFloat can read them. List parsers cut the array into
 * fixed-size records and set dataEnd when a 0xFF end marker appears or when the array is shorter
 * than one record. No state is kept between calls, so the methods can run in any order.
 */
package app.command;

import android.util.Log;

import app.model.RecordBundle;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ResolveUtil {


    /**
     * Log tag for the info messages written by getCurrentTimeZone.
     */
    public static final String TAG = "ResolveUtil";


    /**
     * Builds a "GMT" label from the default zone's offset at the current instant, so any
     * daylight-saving shift in force now is included. The millisecond offset is divided by
     * 3,600,000 with integer division, which truncates toward zero: +8 h gives "GMT8", -5 h gives
     * "GMT-5" and +5:30 gives "GMT5". Positive offsets carry no plus sign.
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // Logs the zone's short standard-time name (the daylight flag is false); the name plays no
        // part in the returned value.
        Log.i(TAG, "getCurrentTimeZone: " + TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        int hour_offset = tz.getOffset(System.currentTimeMillis()) / (3600 * 1000);
        String time = "GMT" + String.valueOf(hour_offset);
        Log.i(TAG, "getCurrentTimeZone: " + time);
        return time;
    }

    /**
     * Gives two lowercase hex digits for small byte values, adding a leading zero when toHexString
     * yields one digit: 0x05 gives "05" and 0x2A gives "2a". The parsers use it on BCD fields,
     * where 0x24 prints as "24", so year, month, day and clock bytes come out as their decimal
     * digits.
     */
    public static String byteToHex(byte b) {
        String s = Integer.toHexString(Byte.valueOf(b).intValue());
        if (s.length() == 1) {
            s = "0" + s;
        }
        return s;
    }

    /**
     * Uppercase hex with a trailing space, for example 0x0A gives "0A ". The formatter prints a
     * negative byte as unsigned, so -1 gives "FF ".
     */
    public static String byteToHexWithSpace(byte b) {
        return String.format("%02X ", b);
    }

    /**
     * Reads the byte as unsigned 0..255 and weights it by 256^shift. Summing calls with shifts 0,
     * 1, 2 and 3 rebuilds a little-endian integer: bytes 0x10 then 0x27 give 16 + 39·256 = 10000.
     * The multiplication runs in double and is cast back to int.
     */
    public static int unsignedByteShifted(byte b, int shift) {
        return (int) ((b & 0xFF) * Math.pow(256d, shift));
    }

    /**
     * Reads the decimal digits of input as hex, which yields a BCD byte: 24 becomes "24" and
     * parses base 16 to 0x24. It is the inverse of byteToHex on BCD fields. 100 becomes 0x100 and
     * the byte cast leaves 0; a negative input keeps its minus sign through parseInt.
     */
    public static byte decimalDigitsToHexByte(int input) {
        int result = 0;
        String digits = input + "";
        result = Integer.parseInt(digits, 16);
        return (byte) result;
    }

    /**
     * Stores an 8-bit additive checksum in the last slot: the sum of every earlier byte, cut to
     * its low 8 bits. The bytes are added as signed values, but two's complement gives the same
     * low 8 bits as an unsigned sum; for example 0x01 plus 0xFF sums to 1 + (-1) = 0, the same as
     * 0x100 & 0xFF. The caller must leave the final byte free for the checksum, and an empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void setChecksum(byte[] tmpCmd) {
        int sum = 0;
        for (int i = 0; i < tmpCmd.length - 1; i++) {
            byte b = tmpCmd[i];
            sum += b;
        }
        tmpCmd[tmpCmd.length - 1] = (byte) (sum & 0xff);
    }

    /**
     * Reads four bytes at offset as a big-endian int: 00 00 01 00 gives 256. Each shifted byte is
     * masked because Java sign-extends bytes; without the masks, a byte such as 0x80 in a low
     * position would set all the higher bits. offset + 3 must lie inside the array.
     */
    public static int bytesToInt(byte[] src, int offset) {
        int value;
        value = (int) ((src[offset + 0] << 24) & 0xFF000000
                | (src[offset + 1] << 16) & 0xFF0000
                | (src[offset + 2] << 8) & 0xFF00
                | (src[offset + 3] & 0xFF));
        return value;
    }

    /**
     * Treats the four big-endian bytes at offset as IEEE 754 float bits, so 3F 80 00 00 gives
     * 1.0f. The frames carry floats little-endian, so callers reverse the four bytes into a
     * scratch array before calling.
     */
    public static float bytesToFloat(byte[] bytes, int offset) {
        return Float.intBitsToFloat(bytesToInt(bytes, offset));
    }

    /**
     * Returns a number formatter for the default locale with grouping off, so 1234.5 never prints
     * as "1,234.5"; the decimal separator still follows the default locale. Only the maximum
     * fraction digits is set and the minimum stays at the number instance default, so trailing
     * zeros drop: with 1, a value of 37.0 prints "37" and 12.34 prints "12.3".
     */
    public static NumberFormat createNumberFormat(int maxFractionDigits) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(maxFractionDigits);
        numberFormat.setGroupingUsed(false);
        return numberFormat;
    }

    /**
     * Builds eight characters of 0 and 1, least significant bit first, so 0x05 gives "10100000".
     * Each pass takes bit 0 and then shifts right. Only eight shifts happen, so the sign bits that
     * the shift brings in never reach a bit that is read.
     */
    public static String byteToBinary(byte b) {
        byte[] array = new byte[8];
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i <= 7; i++) {
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
            buffer.append(String.valueOf(array[i]));
        }
        return buffer.toString();
    }

    /**
     * 返回周的字符串
     */
    public static String byteToWeekBits(byte b) {
        // Works like byteToBinary but keeps only bits 0 to 6, least significant first, joined with
        // "-"; bit 7 is never read. For 0x41 the result is "1-0-0-0-0-0-1". The array has eight
        // slots, but only slots 0..6 are filled.
        byte[] array = new byte[8];
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i <= 6; i++) {
            array[i] = (byte) (b & 1);
            b = (byte) (b >> 1);
            buffer.append(String.valueOf(array[i]));
            buffer.append(i == 6 ? "" : "-");

        }
        return buffer.toString();
    }

    /**
     * Parses one summary frame into a single dicData map with dataType "23", and dataEnd is always
     * true. The four-byte little-endian fields sit at bytes 1-4 (steps), 5-8 (calories in
     * hundredths), 9-12 (distance in hundredths), 13-16 (divided by 60 for exerciseMinutes) and
     * 17-20 (ExerciseTime, as is). Byte 21 is the heart rate and bytes 22-23 hold a two-byte
     * temperature in tenths. The array must hold at least 24 bytes.
     */
    public static Map<String, Object> parseSportSummaryRecord(byte[] arr) {
        /**
         * dataType : String 类型
         * dataEnd : true   bool 类型
         * dicData : Map 类型
         *      步数:   String
         *      卡路里:  String
         *      距离：  String
         *      运动时长： String
         *      心率： String
         *      体温： String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "23");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);
        String[] temp = new String[6];

        int stepValue = 0;
        float distanceValue = 0f;
        float kCalValue = 0f;
        int sportTime = 0;
        int sportSeconds = 0;
        int heartRate = 0;
        int temperature = 0;
        //步数
        for (int i = 1; i < 5; ++i) {
            // Byte i gets weight 256^(i-1), so bytes 1..4 form a little-endian int: 0x10, 0x27, 0,
            // 0 gives 10000 steps.
            stepValue += ResolveUtil.unsignedByteShifted(arr[i], i - 1);
        }
        //卡路里
        for (int i = 5; i < 9; ++i) {
            // Calories and distance collect into floats; each int term is widened before it is
            // added, and the later division by 100 turns the hundredths into the reported value.
            kCalValue += ResolveUtil.unsignedByteShifted(arr[i], i - 5);
        }
        //距离
        for (int i = 9; i < 13; ++i) {
            distanceValue += ResolveUtil.unsignedByteShifted(arr[i], i - 9);
        }
        //运动时长
        for (int i = 13; i < 17; ++i) {
            // The four bytes are assembled the same way and later divided by 60 with integer
            // division, so leftover seconds drop: 125 gives "2".
            sportTime += ResolveUtil.unsignedByteShifted(arr[i], i - 13);
        }

        for (int i = 17; i < 21; ++i) {
            sportSeconds += ResolveUtil.unsignedByteShifted(arr[i], i - 17);
        }

        heartRate = ResolveUtil.unsignedByteShifted(arr[21], 0);

        // Byte 22 is the low byte and byte 23 the high byte: 0x6D and 0x01 give 109 + 256 = 365,
        // which is shown as "36.5" below.
        temperature = ResolveUtil.unsignedByteShifted(arr[22], 0) + ResolveUtil.unsignedByteShifted(arr[23], 1);


        String stepTotal = "";
        String kCalTotal = "";
        String distanceTotal = "";
        String sportTimeTotal = "";
        String sportSecondsTotal = "";
        String heartRateTotal = "";

        //步数
        stepTotal = String.valueOf(stepValue);
        // One formatter is shared by distance and temperature, so the fraction settings changed
        // below carry over, and the order of the setMinimumFractionDigits calls decides both
        // outputs.
        NumberFormat numberFormat = ResolveUtil.createNumberFormat(1);
        //千卡
        BigDecimal kCalDecimal = new BigDecimal(String.valueOf(kCalValue / 100)).setScale(1, RoundingMode.HALF_DOWN);
        // The calorie float passes through String.valueOf before BigDecimal, so BigDecimal gets
        // the short decimal form and not the binary expansion. HALF_DOWN then rounds ties
        // downward: raw 12345 becomes 123.45 and then "123.4", while 12346 becomes "123.5".
        kCalTotal = "" + kCalDecimal.floatValue();
        //距离
        numberFormat.setMinimumFractionDigits(2);
        // Setting the minimum to 2, above the maximum of 1, also lifts the maximum to 2, so
        // distance prints exactly two decimals: raw 1234 gives "12.34" and 500 gives "5.00".
        distanceTotal = String.valueOf(numberFormat.format(distanceValue / 100));
        //运动时长
        sportTimeTotal = String.valueOf(sportTime / 60);

        heartRateTotal = String.valueOf(heartRate);

        sportSecondsTotal = String.valueOf(sportSeconds);

        // temp is only a staging array; each slot is copied into dicData under its key below.
        temp[0] = stepTotal;
        temp[1] = kCalTotal;
        temp[2] = distanceTotal;
        temp[3] = sportTimeTotal;
        temp[4] = heartRateTotal;
        temp[5] = sportSecondsTotal;

        dicData.put("step", temp[0]);
        dicData.put("calories", temp[1]);

        dicData.put("distance", temp[2]);

        dicData.put("exerciseMinutes", temp[3]);

        dicData.put("heartRate", temp[4]);

        dicData.put("ExerciseTime", temp[5]);

        // The minimum drops to 1 while the maximum stays at 2, so 365 gives "36.5" and 370 gives
        // "37.0".
        numberFormat.setMinimumFractionDigits(1);
        dicData.put("temperature", numberFormat.format(temperature * 0.1f));

        return map;
    }

    /**
     * Parses a batch of daily records into a List of maps under dataType "24". Records are 26 or
     * 27 bytes, as chosen by detectRecordLength. Each record holds a BCD date at offsets 2-4, then
     * four-byte little-endian steps (5-8), exercise minutes (9-12), and distance (13-16) and
     * calories (17-20) in hundredths, a goal starting at 21, and a four-byte value in the record's
     * last four bytes. dataEnd starts false.
     */
    public static Map<String, Object> parseSportSummary(byte[] arr) {
        /**
         * dataType : String 类型
         * dataEnd : true   bool 类型
         * dicData : List 类型
         *      日期:   String
         *      步数:  String
         *      运动时长:  String
         *      运动卡路里：  String
         *      行走距离：  String
         *      每日目标值： String
         */
        //判断这条记录的长度
        Map map = new HashMap<String, Object>();
        map.put("dataType", "24");
        map.put("dataEnd", false);
        List array = new ArrayList<Map>();
        map.put("dicData", array);
        // With 26-byte records the goal is one byte and the trailing value fills 22-25. With 27
        // bytes the goal takes 21-22 and the trailing value fills 23-26, so both layouts end at
        // i-1.
        int i = detectRecordLength(arr);
        // Integer division drops any leftover bytes shorter than a record; they are looked at only
        // for the end marker.
        int count = arr.length / i;
        // An array shorter than one record, such as a bare two-byte frame, yields an empty list
        // with dataEnd true.
        if (count == 0) {
            map.put("dataEnd", true);
            return map;
        }
        // Calorie and distance formatter with at least two decimals: 1234 hundredths print
        // "12.34".
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setGroupingUsed(false);
        for (int item = 0; item < count; ++item) {

            // Checks the second byte after this record, index item*i + i + 1, where -1 (0xFF)
            // marks the end. For example, 28 bytes make one 26-byte record, and 0xFF at index 27
            // sets dataEnd. The length check keeps the read inside the array.
            if (((item + 1) * i + 1) < arr.length && (arr[item * i + i + 1] == -1)) {
                map.put("dataEnd", true);
            }
            Map mDicData = new HashMap<String, String>();

            String dateTotal = "";
            String stepTotal = "";
            String exeMinutesTotal="";
            String kcalTotal = "";
            String walkDistanceTotal = "";
            String goalTotal = "";
            String ExerciseTimeTotal = "";

            // Year, month and day are BCD bytes that byteToHex prints digit for digit; the "20"
            // century is added when the date string is built.
            String year = ResolveUtil.byteToHex(arr[item * i + 2]);
            String month = ResolveUtil.byteToHex(arr[item * i + 3]);
            String day = ResolveUtil.byteToHex(arr[item * i + 4]);


            int step = 0;
            int exerciseMinutes = 0;
            float kcal = 0;
            float walkDistance = 0;
            int goal = 0;
            int exercisetime = 0;
            //步数
            for (int x = 0; x < 4; ++x) {
                // Each field is read at the record base item*i plus its own offset, and x gives
                // the little-endian byte weight. Record 1 of 26-byte records takes its steps from
                // bytes 31-34.
                step += ResolveUtil.unsignedByteShifted(arr[5 + item * i + x], x);
            }
            //运动时长
            for (int x = 0; x < 4; x++) {
                exerciseMinutes+=ResolveUtil.unsignedByteShifted(arr[9+item*i+x],x);
            }

            //行走距离
            for (int x = 0; x < 4; x++) {
                walkDistance += ResolveUtil.unsignedByteShifted(arr[13 + item * i + x], x);
            }
            //卡路里
            for (int x = 0; x < 4; x++) {
                kcal += ResolveUtil.unsignedByteShifted(arr[17 + item * i + x], x);
            }
            //每日目标值
            if (i == 26) {
                // detectRecordLength returns only 26 or 27, so one of these two branches always
                // sets goal; a 27-byte record adds byte 22 as the high byte.
                goal = ResolveUtil.unsignedByteShifted(arr[21 + item * i], 0);
            } else if (i == 27) {
                goal = ResolveUtil.unsignedByteShifted(arr[21 + item * i], 0) + ResolveUtil.unsignedByteShifted(arr[22 + item * i], 1);
            }

            //运动时长
            for (int x=0;x<4;x++){
                // Offset i - 4 + item*i addresses the last four bytes of the record, whatever the
                // goal width.
                exercisetime += ResolveUtil.unsignedByteShifted(arr[i+item*i-4+x],x);
            }

            // The date uses "-" separators, for example "20" + "24" + "-" + "05" + "-" + "01".
            dateTotal = "20" + year + "-" + month + "-" + day;
            stepTotal = String.valueOf(step);
            exeMinutesTotal = String.valueOf(exerciseMinutes);
            // Calories and distance arrive in hundredths; dividing by 100 and formatting gives two
            // decimals.
            kcalTotal = String.valueOf(numberFormat.format(kcal / 100));
            walkDistanceTotal = String.valueOf(numberFormat.format(walkDistance / 100));
            goalTotal = String.valueOf(goal);
            ExerciseTimeTotal = String.valueOf(exercisetime);
            mDicData.put("date", dateTotal);
            mDicData.put("step", stepTotal);
            mDicData.put("exerciseMinutes",exeMinutesTotal);
            mDicData.put("calories", kcalTotal);
            mDicData.put("distance", walkDistanceTotal);
            mDicData.put("goal", goalTotal);
            mDicData.put("ExerciseTime", ExerciseTimeTotal);


            array.add(mDicData);
        }
        return map;
    }

    /**
     * Picks 26 or 27 from the frame length. Exact multiples are tested first, then multiples after
     * two trailing bytes are removed; a length of 2, or one that fits neither size, falls back to
     * 27. 26 wins when both sizes divide, for example 702. So 52 gives 26, 54 gives 27, 56 gives
     * 27 (54 is a multiple of 27), 28 gives 26 and 0 gives 26.
     */
    public static int detectRecordLength(byte[] arr) {
        int i = arr.length;
        if (i == 2) {
            return 27;
        } else if (((arr.length) % 26) == 0) {
            return 26;
        } else if (((arr.length) % 27) == 0) {
            return 27;
        } else if (((arr.length - 2) % 26) == 0) {
            return 26;
        } else if (((arr.length - 2) % 27) == 0) {
            return 27;
        }
        return 27;
    }

    /**
     * Parses 10-byte records under dataType "28". Each record has a BCD date and time at offsets
     * 3-8 and a one-byte heart value at offset 9, and each becomes a date/onceHeartValue map.
     */
    public static Map<String, Object> parseOnceHeartRates(byte[] arr) {
        /**
         * dataType : String 类型
         * dataEnd : false   bool 类型
         * dicData : List 类型
         *      日期:   String
         *      实时心率:  String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "28");
        map.put("dataEnd", false);
        List array = new ArrayList<Map>();
        map.put("dicData", array);
        // For example, 22 bytes give 2 records, and bytes 20-21 are left over as a trailer.
        int count = arr.length / 10;
        if (count == 0) {
            map.put("dataEnd", true);
            return map;
        }
        for (int item = 0; item < count; ++item) {
            //确认数据是否全部接收
            if (arr[arr.length - 1] == (byte) 0xFF) {
                // The test looks only at the frame's final byte and does not depend on item, so
                // every pass gives the same answer: one final 0xFF marks the whole batch as
                // finished.
                map.put("dataEnd", true);
            }

            Map mDicData = new HashMap<String, String>();

            String dateTotal = "";
            String onceHeartValueTotal = "";

            int onceHeartValue = 0;
            String year = ResolveUtil.byteToHex(arr[10 * item + 3]);
            String month = ResolveUtil.byteToHex(arr[10 * item + 4]);
            String day = ResolveUtil.byteToHex(arr[10 * item + 5]);
            String hour = ResolveUtil.byteToHex(arr[10 * item + 6]);
            String minter = ResolveUtil.byteToHex(arr[10 * item + 7]);
            String second = ResolveUtil.byteToHex(arr[10 * item + 8]);
            onceHeartValue = ResolveUtil.unsignedByteShifted(arr[9 + item * 10], 0);

            // The date uses "-" and the time ":"; each part is a two-digit BCD string.
            dateTotal = "20" + year + "-" + month + "-" + day + " " + hour + ":" + minter + ":" + second;
            onceHeartValueTotal = String.valueOf(onceHeartValue);

            mDicData.put("date", dateTotal);
            mDicData.put("onceHeartValue", onceHeartValueTotal);

            array.add(mDicData);
        }
        return map;
    }

    /**
     * Parses 34-byte records under dataType "26". Each record carries a BCD timestamp at offsets
     * 3-8, a count at offset 9 and then that many one-byte values from offset 10. The timestamp is
     * stored under "arrayDetailSleepData" and the comma-joined values under "arraySleepQuality".
     */
    public static Map<String, Object> parseDetailSleep(byte[] arr) {
        /**
         * dataType : String 类型
         * dataEnd : false   bool 类型
         * dicData : List 类型
         *      日期:   String
         *      睡眠时长:  String
         *      每分钟睡眠数据:  String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "26");
        map.put("dataEnd", false);
        List array = new ArrayList<Map>();
        map.put("dicData", array);
        int count = 0;

        // A frame shorter than 34 bytes gives count 0 and the early return with dataEnd true.
        count = arr.length / 34;

        if (count == 0) {
            map.put("dataEnd", true);
            return map;
        }

        for (int item = 0; item < count; ++item) {

            // Uses the same end-marker rule as parseSportSummary: -1 at the second byte after the
            // record.
            if (((item + 1) * 34 + 1) < arr.length && (arr[item * 34 + 34 + 1]) == -1) {
                map.put("dataEnd", true);
            }
            Map mDicData = new HashMap<String, String>();

            String dateTotal = "";
            String strSleepValueTotal = "";

            String year = ResolveUtil.byteToHex(arr[item * 34 + 3]);
            String month = ResolveUtil.byteToHex(arr[item * 34 + 4]);
            String day = ResolveUtil.byteToHex(arr[item * 34 + 5]);
            String hour = ResolveUtil.byteToHex(arr[item * 34 + 6]);
            String minter = ResolveUtil.byteToHex(arr[item * 34 + 7]);
            String second = ResolveUtil.byteToHex(arr[item * 34 + 8]);

            // The count is an unsigned byte, 0..255. Offsets 10-33 leave room for 24 values in the
            // record, and a count that runs past the array throws ArrayIndexOutOfBoundsException.
            int sleepTime = ResolveUtil.unsignedByteShifted(arr[item * 34 + 9], 0);

            String sleepValue = "";
            for (int sta = 0; sta < sleepTime; ++sta) {
                // A count of 3 with bytes 5, 7, 9 gives "5,7,9", and a count of 0 gives ""; no
                // comma follows the last value.
                sleepValue += ResolveUtil.unsignedByteShifted(arr[item * 34 + 10 + sta], 0) + (sta == sleepTime - 1 ? "" : ",");
            }

            dateTotal = "20" + year + "-" + month + "-" + day + " " + hour + ":" + minter + ":" + second;
            strSleepValueTotal = String.valueOf(sleepValue);

            mDicData.put("arrayDetailSleepData", dateTotal);
            mDicData.put("arraySleepQuality", strSleepValueTotal);

            array.add(mDicData);
        }

        return map;
    }

    /**
     * Reads one reminder-settings frame under dataType "21". Bytes 1-4 are the BCD start and end
     * hour and minute, byte 5 the day bits through byteToWeekBits, bytes 6 and 7 single unsigned
     * bytes for the interval and the minimum step count, and byte 8 the flag noted below. The
     * frame needs at least 9 bytes.
     */
    public static Map<String, Object> parseSportTimeSettings(byte[] arr) {
        /**
         *      运动开始小时:  String
         *      运动开始分钟：  String
         *      运动结束小时:  String
         *      运动结束分钟:  String
         *      星期循环:  String 用‘-’分隔每个周期
         *      运动间隔时间:  String
         *      运动最少步数：  String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "21");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);
        String[] temp = new String[7];

        String sportStartHour = "";
        String sportStartMinter = "";
        String sportEndHour = "";
        String sportEndMinter = "";
        String weekValue = "";
        int intervalTime = 0;
        int leastSteps = 0;

        // Hours and minutes stay as two-digit BCD strings, such as "08" and "30", and are not
        // converted to int.
        sportStartHour = ResolveUtil.byteToHex(arr[1]);
        sportStartMinter = ResolveUtil.byteToHex(arr[2]);

        sportEndHour = ResolveUtil.byteToHex(arr[3]);
        sportEndMinter = ResolveUtil.byteToHex(arr[4]);

        weekValue = ResolveUtil.byteToWeekBits(arr[5]);

        // The interval and step values are one byte each, so they range from 0 to 255.
        intervalTime = ResolveUtil.unsignedByteShifted(arr[6], 0);

        leastSteps = ResolveUtil.unsignedByteShifted(arr[7], 0);

        temp[0] = sportStartHour;
        temp[1] = sportStartMinter;
        temp[2] = sportEndHour;
        temp[3] = sportEndMinter;
        temp[4] = weekValue;
        temp[5] = String.valueOf(intervalTime);
        temp[6] = String.valueOf(leastSteps);

        dicData.put("sportStartHour", temp[0]);
        dicData.put("sportStartMinter", temp[1]);
        dicData.put("sportEndHour", temp[2]);
        dicData.put("sportEndMinter", temp[3]);
        dicData.put("weekValue", temp[4]);
        dicData.put("intervalTime", temp[5]);
        dicData.put("leastSteps", temp[6]);
        // Byte 8 is the on/off flag, as in the frame that sets the reminder (BleCommand.buildSportGoal).
        dicData.put("Enable", String.valueOf(arr[8]));

        return map;
    }

    /**
     * Reads a live frame under dataType "30": byte 1 is the heart rate, bytes 2-5 are the
     * little-endian steps and bytes 6-9 a little-endian float for calories. The frame needs at
     * least 10 bytes.
     */
    public static Map<String, Object> parseHeartRateStep(byte[] arr) {
        /**
         * dataType : String 类型
         * dataEnd : true   bool 类型
         * dicData : Map 类型
         *      心率:   String
         *      步数:  String
         *      卡路里:  String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "30");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);
        String[] temp = new String[3];
        String heartRate = "";
        String Steps = "";
        String Calories = "";

        int newHeartRate;
        int goalSteps = 0;
        // Scratch buffer that receives the calorie float in reversed, big-endian order for
        // bytesToFloat.
        byte[] goalCalories = new byte[4];


        newHeartRate = ResolveUtil.unsignedByteShifted(arr[1], 0);

        for (int goal = 0; goal < 4; ++goal) {
            // goal runs from 0 to 3 and gives byte goal+2 the weight 256^goal.
            goalSteps += ResolveUtil.unsignedByteShifted(arr[goal + 2], goal);
        }

        for (int goal = 4; goal < 8; ++goal) {
            // goal 4..7 maps to slots 3..0, so arr[6] lands last and arr[9] first. Bytes 00 00 80
            // 3F at 6-9 become 3F 80 00 00, which is 1.0.
            goalCalories[7 - goal] = arr[goal + 2];
        }


        // A raw 255 is reported as "0"; every other value passes through as its decimal string.
        heartRate = ((newHeartRate == 255) ? "0" : String.valueOf(newHeartRate));
        Steps = String.valueOf(goalSteps);
        // String.valueOf(float) prints Java's shortest form, such as "1.0" or "12.5".
        Calories = String.valueOf(bytesToFloat(goalCalories, 0));

        temp[0] = heartRate;
        temp[1] = Steps;
        temp[2] = Calories;

        dicData.put("heartRate", temp[0]);
        dicData.put("step", temp[1]);
        dicData.put("calories", temp[2]);

        return map;
    }


    /**
     * Formats bytes 1-6 as six uppercase two-digit hex pairs joined by ":" under dataType "10".
     * %02X prints negative bytes as unsigned, so 0xFF stays "FF".
     */
    public static Map<String, Object> parseMacAddress(byte[] arr) {
        /*
         * dataType : String 类型
         * dataEnd : true   bool 类型
         * dicData : Map 类型
         *      mac地址:   String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "10");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);
        StringBuilder stringBuilder = new StringBuilder();
        for (int item = 1; item < 7; ++item) {
            String macAddress = String.format("%02X", arr[item]);
            stringBuilder.append(macAddress);
            // A colon follows every pair, including the last one; the substring below cuts at the
            // final colon to remove it.
            stringBuilder.append(":");
        }
        String resultData = stringBuilder.toString();
        dicData.put("macAddress", resultData.substring(0, resultData.lastIndexOf(":")));
        return map;
    }

    /**
     * Builds a name under dataType "15" from bytes 1-14. Only values 1..127 are kept, each as an
     * ASCII char; zero padding and bytes above 127 are skipped wherever they appear, so a gap does
     * not end the name. The frame needs at least 15 bytes.
     */
    public static Map<String, Object> parseDeviceName(byte[] arr) {
        /**
         * dataType : String 类型
         * dataEnd : true   bool 类型
         * dicData : Map 类型
         *      设备名称:   String
         */

        Map map = new HashMap<String, Object>();
        map.put("dataType", "15");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);

        String deviceName = "";
        for (int item = 1; item < 15; ++item) {
            int payloadInfo = ResolveUtil.unsignedByteShifted(arr[item], 0);
            if (payloadInfo == 0 || payloadInfo > 127) continue;
            deviceName += ((char) payloadInfo);
        }
        dicData.put("deviceName", deviceName);

        return map;
    }

    /**
     * Joins bytes 1-4 as unpadded uppercase hex separated by dots, under dataType "11": 1, 0, 0x1A
     * and 5 give "1.0.1A.5". Negative bytes print as unsigned hex.
     */
    public static Map<String, Object> parseDeviceVersion(byte[] arr) {

        Map map = new HashMap<String, Object>();
        map.put("dataType", "11");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);

        StringBuffer stringBuffer = new StringBuffer();
        for (int item = 1; item < 5; ++item) {
            byte versionPart = arr[item];
            stringBuffer.append(String.format("%X", versionPart));
            stringBuffer.append(item == 4 ? "" : ".");
        }
        dicData.put("deviceVersion", stringBuffer.toString());

        return map;
    }

    /**
     * Under dataType "1", bytes 1-6 are a BCD date and time printed as "20yy-mm-dd hh:mm:ss".
     * Bytes 9-11 form a second date printed "yy.mm.dd" with no century prefix, and bytes 7 and 8
     * are not read.
     */
    public static Map<String, Object> parseDeviceTime(byte[] arr) {

        Map map = new HashMap<String, Object>();
        map.put("dataType", "1");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);

        String strdeviceTimeTotal = "";
        String gpsTimeTotal = "";

        String strdeviceYear = "20";
        String deviceYear = ResolveUtil.byteToHex(arr[1]);
        String deviceMonth = ResolveUtil.byteToHex(arr[2]);
        String deviceDay = ResolveUtil.byteToHex(arr[3]);
        String deviceHour = ResolveUtil.byteToHex(arr[4]);
        String deviceMinter = ResolveUtil.byteToHex(arr[5]);
        String deviceSecond = ResolveUtil.byteToHex(arr[6]);

        String gpsYear = ResolveUtil.byteToHex(arr[9]);
        String gpsMonth = ResolveUtil.byteToHex(arr[10]);
        String gpsData = ResolveUtil.byteToHex(arr[11]);

        strdeviceTimeTotal = strdeviceYear + deviceYear + "-" + deviceMonth + "-" + deviceDay + " " + deviceHour + ":" + deviceMinter + ":" + deviceSecond;
        gpsTimeTotal = gpsYear + "." + gpsMonth + "." + gpsData;

        dicData.put("strDeviceTime", strdeviceTimeTotal);
        dicData.put("GPSTime", gpsTimeTotal);

        return map;
    }

    /**
     * Under dataType "2", bytes 1-5 are single unsigned bytes stored in order under MyGender,
     * MyAge, MyHeight, MyWeight and MyStride. The second loop reads through byte 11, so the frame
     * must hold at least 12 bytes.
     */
    public static Map<String, Object> parseUserInfo(byte[] arr) {
        /**
         * dataType : String 类型
         * dataEnd : true   bool 类型
         * dicData : Map 类型
         *      我的性别:   String
         *      我的年龄:  String
         *      我的身高:  String
         *      我的体重:  String
         *      我的步幅：  String
         */

        Map map = new HashMap<String, Object>();
        map.put("dataType", "2");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);
        String[] payload = new String[6];
        String payloadInfo = "";

        for (int item = 1; item < 6; ++item) {
            payload[item - 1] = String.valueOf(ResolveUtil.unsignedByteShifted(arr[item], 0));
        }
        for (int item = 6; item < 12; ++item) {
            if (arr[item] == 0) continue;
            int temp = ResolveUtil.unsignedByteShifted(arr[item], 0);
            payloadInfo += ((char) temp);
        }

        payload[5] = payloadInfo;

        dicData.put("MyGender", payload[0]);
        dicData.put("MyAge", payload[1]);
        dicData.put("MyHeight", payload[2]);
        dicData.put("MyWeight", payload[3]);
        dicData.put("MyStride", payload[4]);

        return map;
    }

    /**
     * Parses 25-byte records under dataType "29". Each record has a BCD date and time at 3-8, a
     * mode at 9, the heart rate at 10, two-byte little-endian values at 11-12 (ExerciseTime) and
     * 13-14 (step), pace minutes and seconds at 15-16, and little-endian floats for calories at
     * 17-20 and distance at 21-24. The date uses dots, not dashes.
     */
    public static Map<String, Object> parseSportRecords(byte[] arr) {
        /**
         * dataType : String 类型
         * dataEnd : false   bool 类型
         * dicData : List 类型
         *      日期:   String
         *      运动类型:  String
         *      心率:  String
         *      运动时长:  String
         *      步数：  String
         *      运动速度： String
         *      行走距离： String
         *      运动卡路里： String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "29");
        map.put("dataEnd", false);
        List array = new ArrayList<Map>();
        map.put("dicData", array);
        int count = arr.length / 25;
        if (count == 0) {
            map.put("dataEnd", true);
            return map;
        }
        // format1 keeps at most one decimal for calories and format2 at most two for distance.
        // Trailing zeros drop, so 3.0 prints "3".
        NumberFormat format1 = ResolveUtil.createNumberFormat(1);
        NumberFormat format2 = ResolveUtil.createNumberFormat(2);
        for (int item = 0; item < count; ++item) {

            // Only the last record is tested: dataEnd is set when the second byte past it, index
            // 25*count + 1, is 0xFF. For 27 bytes, which is one record plus a trailer, byte 26
            // must be 0xFF.
            if ((25 * (item + 1) + 1) < arr.length && item == count - 1 && arr[25 * (item + 1) + 1] == (byte) 0xFF) {
                map.put("dataEnd", true);
            }
            Map mDicData = new HashMap<String, String>();

            String dateTotal = "";
            String strSportModelTotal = "";
            String strHeartRateTotal = "";
            String ExerciseTimeTotal = "";
            String seps_timeTotal = "";
            String speedValueTotal = "";
            String distanceTotal = "";
            String kCalTotal = "";

            String year = ResolveUtil.byteToHex(arr[3 + item * 25]);
            String month = ResolveUtil.byteToHex(arr[4 + item * 25]);
            String day = ResolveUtil.byteToHex(arr[5 + item * 25]);

            String hour = ResolveUtil.byteToHex(arr[6 + item * 25]);
            String minter = ResolveUtil.byteToHex(arr[7 + item * 25]);
            String second = ResolveUtil.byteToHex(arr[8 + item * 25]);

            String sportModel = "";
            String heartRate = "";
            int exerciseTime = 0;
            int seps_time = 0;
            int speedOfMinter = 0;
            int speedOfSecond = 0;
            byte[] kCalValue = new byte[4];
            byte[] distance = new byte[4];

            int sportModel_1 = ResolveUtil.unsignedByteShifted(arr[9 + item * 25], 0);

            /**
             * 保存运动类型
             */
            sportModel = String.valueOf(sportModel_1);


            int heartRate_1 = ResolveUtil.unsignedByteShifted(arr[10 + item * 25], 0);

            /**
             * 保存心率
             */
            heartRate = String.valueOf(heartRate_1);


            for (int x = 0; x < 2; x++) {
                // Byte 11 is the low byte and byte 12 the high byte: 0x2C and 0x01 give 300.
                exerciseTime += ResolveUtil.unsignedByteShifted(arr[11 + x + item * 25], x);
            }
            for (int y = 0; y < 2; y++) {
                seps_time += ResolveUtil.unsignedByteShifted(arr[13 + y + item * 25], y);
            }

            // The pace is printed as zero-padded minutes, ' and seconds, ": 5 and 30 give 05'30".
            speedOfMinter = ResolveUtil.unsignedByteShifted(arr[15 + item * 25], 0);
            speedOfSecond = ResolveUtil.unsignedByteShifted(arr[16 + item * 25], 0);

            /**
             * 保存运动速度
             */
            speedValueTotal = String.format("%02d", speedOfMinter) + "\'" + String.format("%02d", speedOfSecond) + "\"";


            for (int a = 0; a < 4; a++) {
                // Reversing into a fresh per-record buffer turns the little-endian frame bytes
                // into the big-endian order that bytesToFloat expects.
                kCalValue[3 - a] = arr[17 + a + item * 25];
            }
            for (int a = 0; a < 4; a++) {
                distance[3 - a] = arr[21 + a + item * 25];
            }

            float distanceValue = 0;

            distanceValue = ResolveUtil.bytesToFloat(distance, 0);

            /**
             * 保存行走距离
             */
            distanceTotal = String.valueOf(format2.format(distanceValue));


            // distanceValue is reused here to hold the calorie float, after the distance string
            // has already been formatted.
            distanceValue = ResolveUtil.bytesToFloat(kCalValue, 0);

            /**
             * 保存运动消耗的卡路里
             */
            kCalTotal = String.valueOf(format1.format(distanceValue));


            // The timestamp joins its date parts with "." and its time parts with ":", with "20"
            // prefixed.
            dateTotal = "20" + year + "." + month + "." + day + " " + hour + ":" + minter + ":" + second;
            strSportModelTotal = String.valueOf(sportModel);
            strHeartRateTotal = String.valueOf(heartRate);
            ExerciseTimeTotal = String.valueOf(exerciseTime);
            seps_timeTotal = String.valueOf(seps_time);

            mDicData.put("date", dateTotal);
            mDicData.put("sportModel", strSportModelTotal);
            mDicData.put("heartRate", strHeartRateTotal);
            mDicData.put("ExerciseTime", ExerciseTimeTotal);
            mDicData.put("step", seps_timeTotal);
            mDicData.put("sportModelSpeed", speedValueTotal);
            mDicData.put("distance", distanceTotal);
            mDicData.put("calories", kCalTotal);

            array.add(mDicData);
        }
        return map;
    }

    /**
     * Little-endian sum of count bytes starting at offset: count 2, with 0x2C and 0x01, gives 300.
     * All count bytes from offset must exist.
     */
    public static int sumBytesWeighted(int count, int offset, byte[] data) {
        int total = 0;
        for (int idx = 0; idx < count; idx++) {
            total += ResolveUtil.unsignedByteShifted(data[offset + idx], idx);
        }
        return total;
    }

    /**
     * Joins bytes 9, 10 and 11 as two-digit hex with dots, so 0x01, 0x02 and 0x10 give "01.02.10".
     */
    public static String formatVersionTriple(byte[] data) {
        return byteToHex(data[9]) + "." + byteToHex(data[10]) + "." + byteToHex(data[11]);
    }

    /**
     * Acknowledgement map with only dataType and dataEnd; it carries no dicData key, so readers
     * must allow for a missing dicData.
     */
    public static Map<String, Object> buildTypeResult(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", type);
        map.put("dataEnd", true);
        return map;
    }

    public static Map<String, Object> buildAckType13() {
        return buildTypeResult("13");
    }

    public static Map<String, Object> buildAckType12() {
        return buildTypeResult("12");
    }

    public static Map<String, Object> buildAckType39() {
        return buildTypeResult("39");
    }

    /**
     * Unlike buildTypeResult, adds an empty dicData map next to dataType "6".
     */
    public static Map<String, Object> buildStatusResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("dataType", "6");
        map.put("dataEnd", true);
        map.put("dicData", new HashMap<String, Object>());
        return map;
    }

    /**
     * The response bytes are not read; the result is always the same fixed map with an empty
     * dicData.
     */
    public static Map<String, Object> buildEnterEcg(byte[] response) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Object> dicData = new HashMap<>();
        result.put("dataEnd", true);
        result.put("dataType", "ENTERECG");
        result.put("dicData", dicData);
        return result;
    }

    /**
     * The response array itself is put into dicData, not a copy, so later changes to the array
     * show through the map.
     */
    public static Map<String, Object> buildPpgData(byte[] response) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Object> dicData = new HashMap<>();
        result.put("dataEnd", true);
        result.put("dataType", "PPGDATA");
        result.put("dicData", dicData);
        dicData.put("PPGValue", response);
        return result;
    }

    /**
     * Same shape as buildPpgData, with the raw array under "ECGValue".
     */
    public static Map<String, Object> buildEcgData(byte[] response) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Object> dicData = new HashMap<>();
        result.put("dataEnd", true);
        result.put("dataType", "ECGDATA");
        result.put("dicData", dicData);
        dicData.put("ECGValue", response);
        return result;
    }

    /**
     * Bytes 1-3 are unsigned single bytes for heart rate, hrv and quality, each stored as a
     * decimal string.
     */
    public static Map<String, Object> parseEcgQuality(byte[] response) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Object> dicData = new HashMap<>();
        result.put("dataEnd", true);
        result.put("dataType", "ECGQuality");
        result.put("dicData", dicData);

        int heartRate = ResolveUtil.unsignedByteShifted(response[1], 0);
        int hrv = ResolveUtil.unsignedByteShifted(response[2], 0);
        int quality = ResolveUtil.unsignedByteShifted(response[3], 0);

        dicData.put("heartRate", String.valueOf(heartRate));
        dicData.put("hrv", String.valueOf(hrv));
        dicData.put("ECGQualityValue", String.valueOf(quality));
        return result;
    }

    /**
     * Byte 1 is the result code, bytes 2-9 are eight single-byte readings and bytes 10-15 a BCD
     * timestamp printed "20yy.mm.dd hh:mm:ss". The frame needs at least 16 bytes.
     */
    public static Map<String, Object> parseEcgResult(byte[] response) {
        Map<String, Object> result = new HashMap<>();
        Map<String, Object> dicData = new HashMap<>();
        result.put("dataEnd", true);
        result.put("dataType", "ECGResult");
        result.put("dicData", dicData);

        int ecgResult = ResolveUtil.unsignedByteShifted(response[1], 0);
        String timeText = "20" +
                ResolveUtil.byteToHex(response[10]) + "." +
                ResolveUtil.byteToHex(response[11]) + "." +
                ResolveUtil.byteToHex(response[12]) + " " +
                ResolveUtil.byteToHex(response[13]) + ":" +
                ResolveUtil.byteToHex(response[14]) + ":" +
                ResolveUtil.byteToHex(response[15]);
        int hrv = ResolveUtil.unsignedByteShifted(response[2], 0);
        int avBlock = ResolveUtil.unsignedByteShifted(response[3], 0);
        int hr = ResolveUtil.unsignedByteShifted(response[4], 0);
        int stress = ResolveUtil.unsignedByteShifted(response[5], 0);
        int highBp = ResolveUtil.unsignedByteShifted(response[6], 0);
        int lowBp = ResolveUtil.unsignedByteShifted(response[7], 0);
        int mood = ResolveUtil.unsignedByteShifted(response[8], 0);
        int breath = ResolveUtil.unsignedByteShifted(response[9], 0);

        dicData.put("ECGResultVALUE", String.valueOf(ecgResult));
        dicData.put("date", timeText);
        dicData.put("ECGHrvValue", String.valueOf(hrv));
        dicData.put("ECGAvBlockValue", String.valueOf(avBlock));
        dicData.put("ECGHrValue", String.valueOf(hr));
        dicData.put("ECGStreesValue", String.valueOf(stress));
        dicData.put("ECGhighBpValue", String.valueOf(highBp));
        dicData.put("ECGLowBpValue", String.valueOf(lowBp));
        dicData.put("ECGMoodValue", String.valueOf(mood));
        dicData.put("ECGBreathValue", String.valueOf(breath));
        return result;
    }

    /**
     * Fixed map with dataType "0" and an empty dicData; nothing depends on input.
     */
    public static Map<String, Object> buildZeroStatusResult() {
        Map<String, Object> result = new HashMap<>();
        result.put("dataType", "0");
        result.put("dataEnd", true);
        result.put("dicData", new HashMap<String, Object>());
        return result;
    }

    /**
     * Chooses the dataType from byte 1 and, for value 1 only, from byte 2. The conditions exclude
     * one another, so at most one sets the type; any other value leaves "dataType" absent.
     */
    public static Map<String, Object> parseControlMode(byte[] response) {
        Map<String, Object> result = new HashMap<>();
        result.put("dataEnd", true);
        result.put("dicData", new HashMap<String, Object>());
        if (response[1] == 2) {
            result.put("dataType", "TakePhotoMode");
        }
        if (response[1] == 4) {
            result.put("dataType", "FindMobilePhoneMode");
        }
        // The && reads response[2] only when byte 1 is 1, so the two-byte frames of the other
        // modes work.
        if (response[1] == 1 && response[2] == 0) {
            result.put("dataType", "RejectTelMode");
        }
        if (response[1] == 1 && response[2] == 1) {
            result.put("dataType", "TelMode");
        }
        return result;
    }

    /**
     * Under dataType "38", bytes 2 and 3 are passed to BleCommand.readShort with byte 3 first, and
     * the result is stored as a string.
     */
    public static Map<String, Object> parseTemperatureCorrection(byte[] response) {
        Map<String, Object> result = new HashMap<>();
        result.put("dataType", "38");
        result.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        result.put("dicData", dicData);
        byte[] data = new byte[]{response[3], response[2]};
        dicData.put("TemperatureCorrectionValue", String.valueOf(BleCommand.readShort(data)));
        return result;
    }

    public static Map<String, Object> parseClockLast(byte[] response) {
        Map<String, Object> result = new HashMap<>();
        result.put("dataType", "20");
        result.put("dataEnd", true);
        Map<String, Object> dicData = new HashMap<>();
        result.put("dicData", dicData);
        // Reads the frame's final byte as unsigned, whatever the frame length; an empty array
        // throws ArrayIndexOutOfBoundsException.
        dicData.put("KClockLast", String.valueOf(ResolveUtil.unsignedByteShifted(response[response.length - 1], 0)));
        return result;
    }

    /**
     * Parses 24-byte records under dataType "27". Each record has a BCD timestamp at 3-8 followed
     * by fifteen one-byte heart values at 9-23, which are joined with single spaces under
     * "arrayDynamicHR".
     */
    public static Map<String, Object> parseDynamicHeartRates(byte[] response) {
        /**
         * dataType : String 类型
         * dataEnd : false   bool 类型
         * dicData : List 类型
         *      日期:   String
         *      数组心率:  String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "27");
        map.put("dataEnd", false);
        List array = new ArrayList<Map>();
        map.put("dicData", array);
        int count = 0;

        count = response.length / 24;
        if (count == 0) {
            map.put("dataEnd", true);
            return map;
        }
        for (int i = 0; i < count; ++i) {

            // Uses the same rule as the other batch parsers: -1 at the second byte past this
            // record marks the end.
            if ((24 * (i + 1) + 1) < response.length && (response[24 * (i + 1) + 1]) == -1) {
                map.put("dataEnd", true);
            }
            Map mDicData = new HashMap<String, String>();

            String dateTotal = "";
            String dateHeartRate = "";

            String year = ResolveUtil.byteToHex(response[3 + i * 24]);
            String month = ResolveUtil.byteToHex(response[4 + i * 24]);
            String day = ResolveUtil.byteToHex(response[5 + i * 24]);
            String hour = ResolveUtil.byteToHex(response[6 + i * 24]);
            String minter = ResolveUtil.byteToHex(response[7 + i * 24]);
            String second = ResolveUtil.byteToHex(response[8 + i * 24]);

            StringBuffer stringBuffer = new StringBuffer();
            // Fifteen values fill offsets 9 to 23, the last byte of the record; no space follows
            // the fifteenth, so 60, 61, … , 74 give "60 61 … 74".
            for (int a = 0; a < 15; a++) {
                String heartRate = String.valueOf(ResolveUtil.unsignedByteShifted(response[9 + a + i * 24], 0));
                stringBuffer.append(heartRate);
                stringBuffer.append(a == 14 ? "" : " ");
            }
            dateTotal = "20" + year + "-" + month + "-" + day + " " + hour + ":" + minter + ":" + second;
            dateHeartRate = String.valueOf(stringBuffer.toString());

            mDicData.put("date", dateTotal);
            mDicData.put("arrayDynamicHR", dateHeartRate);

            array.add(mDicData);
        }
        return map;
    }

    /**
     * Parses 41-byte records under dataType "19". Bytes 4-6 give the id, on/off value and type;
     * bytes 7-8 are a BCD hour and minute, byte 9 the day bits and byte 10 a one-byte length.
     * Bytes 11-40 of each record are not read.
     */
    public static Map<String, Object> parseAlarms(byte[] response) {
        /**
         * dataType : String 类型
         * dataEnd : false   bool 类型
         * dicData : List 类型
         *      闹钟ID:   String
         *      闹钟开关:  String
         *      闹钟类型:  String
         *      闹钟小时:  String
         *      闹钟分钟:  String
         *      星期循环:  String
         *      闹钟时长:  String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "19");
        map.put("dataEnd", false);
        List array = new ArrayList<Map>();
        map.put("dicData", array);
        int count = response.length / 41;
        RecordBundle bundle = new RecordBundle();
        if (count == 0) {
            map.put("dataEnd", true);
            return map;
        }
        for (int item = 0; item < count; ++item) {

            // The end marker sits at the second byte past the record, the same as in
            // parseDynamicHeartRates.
            if (((item + 1) * 41 + 1) < response.length && (response[41 * (item + 1) + 1]) == -1) {
                map.put("dataEnd", true);
            }
            Map mDicData = new HashMap<String, String>();

            String strAlarmIdTotal = "";
            String strColockOpenOrCloseTotal = "";
            String strClockTypeTotal = "";
            String strAlarmHourTotal = "";
            String strAlarmMinterTotal = "";
            String strWeekValueTotal = "";
            String strAlarmLengthTotal = "";

            String alarmId = String.valueOf(ResolveUtil.unsignedByteShifted(response[4 + item * 41], 0));
            String colockOpenOrClose = String.valueOf(ResolveUtil.unsignedByteShifted(response[5 + item * 41], 0));
            String clockType = String.valueOf(ResolveUtil.unsignedByteShifted(response[6 + item * 41], 0));
            String alarmHour = ResolveUtil.byteToHex(response[7 + item * 41]);
            String alarmMinter = ResolveUtil.byteToHex(response[8 + item * 41]);
            // The day bits go through byteToWeekBits, so 0x41 is stored as "1-0-0-0-0-0-1".
            String weekValue = ResolveUtil.byteToWeekBits(response[9 + item * 41]);
            String alarmLength = String.valueOf(ResolveUtil.unsignedByteShifted(response[10 + item * 41], 0));


            strAlarmIdTotal = String.valueOf(alarmId);
            strColockOpenOrCloseTotal = String.valueOf(colockOpenOrClose);
            strClockTypeTotal = String.valueOf(clockType);
            strAlarmHourTotal = String.valueOf(alarmHour);
            strAlarmMinterTotal = String.valueOf(alarmMinter);
            strWeekValueTotal = String.valueOf(weekValue);
            strAlarmLengthTotal = String.valueOf(alarmLength);

            mDicData.put("alarmId", strAlarmIdTotal);
            mDicData.put("clockOpenOrClose", strColockOpenOrCloseTotal);
            mDicData.put("clockType", strClockTypeTotal);
            mDicData.put("alarmHour", strAlarmHourTotal);
            mDicData.put("alarmMinter", strAlarmMinterTotal);
            mDicData.put("weekValue", strWeekValueTotal);
            mDicData.put("alarmLength", strAlarmLengthTotal);

            array.add(mDicData);
        }
        return map;
    }

    /**
     * Reads one settings frame under dataType "17": byte 1 is the mode, bytes 2-5 the BCD start
     * and end hour and minute, byte 6 the day bits and bytes 7-8 a little-endian interval. The
     * frame needs at least 9 bytes.
     */
    public static Map<String, Object> parseWorkSettings(byte[] response) {
        /**
         * dataType : String 类型
         * dataEnd : true   bool 类型
         * dicData : Map 类型
         *      工作模式:   String
         *      心率开始小时:  String
         *      心跳开始分钟:  String
         *      心跳结束小时:  String
         *      心跳结束分钟:  String
         *      星期循环:  String
         *      心跳间隔时间:  String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "17");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);
        String[] temp = new String[7];


        String workModel = ""; //工作模式
        String heartStartHour = "";  //心跳开始小时
        String heartStartMinter = "";  //心跳开始分钟
        String heartEndHour = "";   //心跳结束小时
        String heartEndMinter = ""; //心跳结束分钟
        String weekValue = "";  //星期循环
        String intervalTime = "";  //间隔工作时间


        workModel = String.valueOf(ResolveUtil.unsignedByteShifted(response[1], 0));

        heartStartHour = ResolveUtil.byteToHex(response[2]);
        heartStartMinter = ResolveUtil.byteToHex(response[3]);

        heartEndHour = ResolveUtil.byteToHex(response[4]);
        heartEndMinter = ResolveUtil.byteToHex(response[5]);

        weekValue = ResolveUtil.byteToWeekBits(response[6]);

        int count = 0;
        // Byte 7 is the low byte and byte 8 the high byte: 0x3C and 0x00 give 60.
        for (int item = 0; item < 2; ++item) {
            count += ResolveUtil.unsignedByteShifted(response[item + 7], item);
        }

        intervalTime = String.valueOf(count);


        temp[0] = workModel;
        temp[1] = heartStartHour;
        temp[2] = heartStartMinter;
        temp[3] = heartEndHour;
        temp[4] = heartEndMinter;
        temp[5] = weekValue;
        temp[6] = intervalTime;

        dicData.put("workModel", temp[0]);
        dicData.put("heartStartHour", temp[1]);
        dicData.put("heartStartMinter", temp[2]);
        dicData.put("heartEndHour", temp[3]);
        dicData.put("heartEndMinter", temp[4]);
        dicData.put("weekValue", temp[5]);
        dicData.put("intervalTime", temp[6]);

        return map;
    }

    /**
     * Parses 25-byte records under dataType "25". Each record has a BCD timestamp at 3-8, two-byte
     * little-endian values at 9-10 (detailMinterStep), 11-12 (calories in hundredths) and 13-14
     * (distance in hundredths), and ten single-byte counts at 15-24, which are joined with spaces.
     */
    public static Map<String, Object> parseDetailSteps(byte[] response) {
        /**
         * dataType : String 类型
         * dataEnd : false   bool 类型
         * dicData : List 类型
         *      日期:   String
         *      分钟步数:  String
         *      卡路里:  String
         *      距离:  String
         *      详细步数:  String 用空格分隔每个记录
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "25");
        map.put("dataEnd", false);
        List array = new ArrayList<Map>();
        map.put("dicData", array);
        int count = response.length / 25;
        RecordBundle bundle = new RecordBundle();
        if (count == 0) {
            map.put("dataEnd", true);
            return map;
        }
        NumberFormat format = ResolveUtil.createNumberFormat(2);
        for (int item = 0; item < count; ++item) {
            Map mDicData = new HashMap<String, String>();
            int index = 0;
            //确认数据是否接收结束
            if (response[response.length - 1] == (byte) 0xFF) {
                // Like parseOnceHeartRates, only the frame's final byte decides, and it gives the
                // same result on each pass.
                map.put("dataEnd", true);
            }

            String dateTotal = "";
            String strMStepTotal = "";
            String calorieTotal = "";
            String distanceTotal = "";
            String strDetailStepTotal = "";

            int mStep = 0;
            float calorie = 0f;
            float distance = 0f;
            String detailStep = "";

            String year = ResolveUtil.byteToHex(response[index + item * 25 + 3]);
            String month = ResolveUtil.byteToHex(response[index + item * 25 + 4]);
            String day = ResolveUtil.byteToHex(response[index + item * 25 + 5]);
            String hour = ResolveUtil.byteToHex(response[index + item * 25 + 6]);
            String min = ResolveUtil.byteToHex(response[index + item * 25 + 7]);
            String second = ResolveUtil.byteToHex(response[index + item * 25 + 8]);
            //分钟步数
            for (int i = 0; i < 2; ++i) {
                // A two-byte little-endian value: 0xE8 and 0x03 give 1000.
                mStep = mStep + ResolveUtil.unsignedByteShifted(response[index + 9 + i + item * 25], i);
            }
            //计算卡路里
            for (int i = 0; i < 2; ++i) {
                calorie = calorie + ResolveUtil.unsignedByteShifted(response[index + 11 + i + item * 25], i);
            }
            //计算行走距离
            for (int i = 0; i < 2; ++i) {
                distance = distance + ResolveUtil.unsignedByteShifted(response[index + 13 + i + item * 25], i);
            }
            //每分钟详细步数
            for (int i = 0; i < 10; ++i) {
                // Ten counts fill offsets 15 to 24, the record's last byte; no space follows the
                // tenth.
                detailStep += ResolveUtil.unsignedByteShifted(response[index + 15 + i + item * 25], 0) + (i == 9 ? "" : " ");
            }


            dateTotal = "20" + year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + second;
            strMStepTotal = String.valueOf(mStep);
            // Hundredths are divided by 100 and shown with at most two decimals: 250 gives "2.5"
            // because trailing zeros drop.
            calorieTotal = String.valueOf(format.format(calorie / 100));
            distanceTotal = String.valueOf(format.format(distance / 100));
            strDetailStepTotal = String.valueOf(detailStep);

            mDicData.put("date", dateTotal);
            mDicData.put("detailMinterStep", strMStepTotal);
            mDicData.put("calories", calorieTotal);
            mDicData.put("distance", distanceTotal);
            mDicData.put("arraySteps", strDetailStepTotal);

            array.add(mDicData);
        }
        return map;
    }

    /**
     * Under dataType "4", bytes 1-4 fill distancUnit, timeUnit, wristOn and handleSign, byte 6
     * fills ANCS, and bytes 9, 11 and 12 are single unsigned values for baseHeartRate, remindType
     * and temperatureUnit. The frame needs at least 13 bytes.
     */
    public static Map<String, Object> parseDeviceSettings(byte[] response) {
        /**
         * dataType : String 类型
         * dataEnd : true   bool 类型
         * dicData : Map 类型
         *      公里或英里 km or mile:   String
         *      两小时制单位12h  24h:  String
         *      开启腕式  关闭腕式:  String
         *      语言：  String
         *      ANCS:  String
         *      心跳基准值：  String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "4");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);
        String[] temp = new String[8];

        String baseHeartRate = "";  //检测基础心率值
        String remindType = ""; //报警触发的事件类型
        String temperatureUnit = "";

        // Fills temp[0..5] from bytes 1-6; dicData uses only the slots named below.
        for (int item = 0; item < 6; ++item) {
            temp[item] = String.valueOf(ResolveUtil.unsignedByteShifted(response[item + 1], 0));
        }

        baseHeartRate = String.valueOf(ResolveUtil.unsignedByteShifted(response[9], 0));

        remindType = String.valueOf(ResolveUtil.unsignedByteShifted(response[11], 0));

        temperatureUnit = String.valueOf(ResolveUtil.unsignedByteShifted(response[12], 0));

        dicData.put("distancUnit", temp[0]);
        dicData.put("timeUnit", temp[1]);
        dicData.put("wristOn", temp[2]);
        dicData.put("handleSign", temp[3]);
        dicData.put("ANCS", temp[5]);
        dicData.put("baseHeartRate", baseHeartRate);
        dicData.put("remindType", remindType);
        dicData.put("temperatureUnit", temperatureUnit);

        return map;
    }

    /**
     * Byte 1 is the level as an unsigned value from 0 to 255, under dataType "9".
     */
    public static Map<String, Object> parseBattery(byte[] response) {
        /**
         * dataType : String 类型
         * dataEnd : true   bool 类型
         * dicData : Map 类型
         *      battery:   String
         */
        Map map = new HashMap<String, Object>();
        map.put("dataType", "9");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);

        int battery = ResolveUtil.unsignedByteShifted(response[1], 0);
        dicData.put("batteryLevel", String.valueOf(battery));

        return map;
    }

    /**
     * Parses 11-byte records under dataType "36". Each record has a BCD timestamp at 3-8 and a
     * two-byte little-endian value at 9-10 in tenths.
     */
    public static Map<String, Object> parseTemperature(byte[] response) {
        /**
         * dataType : String 类型
         * dataEnd : false   bool 类型
         * dicData : List 类型
         *      时间:   String
         *      体温:  String
         */

        Map map = new HashMap<String, Object>();
        map.put("dataType", "36");
        map.put("dataEnd", false);
        List array = new ArrayList<Map>();
        map.put("dicData", array);

        int count = response.length / 11;
        if (count == 0) {
            map.put("dataEnd", true);
            return map;
        }
        NumberFormat format1 = ResolveUtil.createNumberFormat(1);


        for (int item = 0; item < count; ++item) {


            // The end marker is the second byte after this record, as in the other batch parsers.
            if ((11 * (item + 1) + 1) < response.length && (response[item * 11 + 11 + 1]) == -1) {
                map.put("dataEnd", true);
            }
            Map mDicData = new HashMap<String, String>();

            String strDateTotal = "";

            String strTemperatureTotal = "";

            String year = ResolveUtil.byteToHex(response[3 + item * 11]);
            String month = ResolveUtil.byteToHex(response[4 + item * 11]);
            String day = ResolveUtil.byteToHex(response[5 + item * 11]);
            String hour = ResolveUtil.byteToHex(response[6 + item * 11]);
            String minter = ResolveUtil.byteToHex(response[7 + item * 11]);
            String second = ResolveUtil.byteToHex(response[8 + item * 11]);

            int temperature = 0;

            // 0x6D and 0x01 give 365.
            temperature = ResolveUtil.unsignedByteShifted(response[9 + item * 11], 0) + ResolveUtil.unsignedByteShifted(response[10 + item * 11], 1);

            strDateTotal = "20" + year + "-" + month + "-" + day + " " + hour + ":" + minter + ":" + second;

            // format1 allows at most one decimal and has no minimum, so 365 gives "36.5" and 370
            // gives "37".
            strTemperatureTotal = String.valueOf(format1.format(temperature * 0.1f));

            mDicData.put("strDate", strDateTotal);
            mDicData.put("temperature", strTemperatureTotal);

            array.add(mDicData);
        }
        return map;
    }

    /**
     * Parses 15-byte records under dataType "37". Each record has a BCD timestamp at 3-8, a
     * one-byte value at 9 stored under "hrv" and one at 12 stored under "stress"; bytes 10, 11, 13
     * and 14 are not read.
     */
    public static Map<String, Object> parseHrvStress(byte[] response) {
        /**
         * dataType : String 类型
         * dataEnd : false   bool 类型
         * dicData : List 类型
         *      时间:   String
         *      压力:  String
         */

        Map map = new HashMap<String, Object>();
        map.put("dataType", "37");
        map.put("dataEnd", false);
        List array = new ArrayList<Map>();
        map.put("dicData", array);

        int count = response.length / 15;
        if (count == 0) {
            map.put("dataEnd", true);
            return map;
        }
        // The end test runs once, before the loop, on the frame's final byte.
        if (response[response.length - 1] == (byte) 0xFF) {
            map.put("dataEnd", true);
        }


        for (int item = 0; item < count; ++item) {

            Map mDicData = new HashMap<String, String>();

            String strTemperatureTotal = "";
            String strStreesTotal = "";

            String strDateTotal = "";

            String year = ResolveUtil.byteToHex(response[3 + item * 15]);
            String month = ResolveUtil.byteToHex(response[4 + item * 15]);
            String day = ResolveUtil.byteToHex(response[5 + item * 15]);
            String hour = ResolveUtil.byteToHex(response[6 + item * 15]);
            String minter = ResolveUtil.byteToHex(response[7 + item * 15]);
            String second = ResolveUtil.byteToHex(response[8 + item * 15]);

            int temperature = 0;
            int streesValue = 0;

            temperature = ResolveUtil.unsignedByteShifted(response[9 + item * 15], 0);

            streesValue = ResolveUtil.unsignedByteShifted(response[12 + item * 15], 0);

            strDateTotal = "20" + year + "-" + month + "-" + day + " " + hour + ":" + minter + ":" + second;

            strTemperatureTotal = String.valueOf(temperature);

            strStreesTotal = String.valueOf(streesValue);

            mDicData.put("date", strDateTotal);
            mDicData.put("hrv", strTemperatureTotal);
            mDicData.put("stress", strStreesTotal);

            array.add(mDicData);
        }
        return map;
    }

    /**
     * Parses 59-byte records under dataType "GetGPSData". Each record has a two-byte little-endian
     * id at 1-2, a BCD timestamp at 3-8 and six latitude/longitude float pairs of 8 bytes each,
     * from offset 9 to 56. Bytes 57-58 are not read.
     */
    public static Map<String, Object> parseGpsData(byte[] response) {
        /**
         * dataType : String 类型
         * dataEnd : false   bool 类型
         * dicData : List 类型
         *      KDataID:   String
         *      时间：  String
         *      纬度数组:  String
         *      经度数组:  String
         */

        Map map = new HashMap<String, Object>();
        map.put("dataType", "GetGPSData");
        map.put("dataEnd", false);
        List array = new ArrayList<Map>();
        map.put("dicData", array);

        int count = response.length / 59;
        if (count == 0) {
            map.put("dataEnd", true);
            return map;
        }
        for (int item = 0; item < count; ++item) {

            // As in parseSportRecords, only the last record is checked, at index 59*count + 1.
            if ((59 * (item + 1) + 1) < response.length && item == count - 1 && (response[59 * (item + 1) + 1] == (byte) 0xFF)) {
                map.put("dataEnd", true);
            }
            Map mDicData = new HashMap<String, String>();

            String gpsRecordTotal = "";
            String gpsDateTotal = "";
            String gpsTimeLatitude = "";
            String gpsTimeLongitude = "";

            int gpsRecord = 0;

            String year = ResolveUtil.byteToHex(response[59 * item + 3]);
            String month = ResolveUtil.byteToHex(response[59 * item + 4]);
            String day = ResolveUtil.byteToHex(response[59 * item + 5]);
            String hour = ResolveUtil.byteToHex(response[59 * item + 6]);
            String minter = ResolveUtil.byteToHex(response[59 * item + 7]);
            String second = ResolveUtil.byteToHex(response[59 * item + 8]);
            byte[] latitude = new byte[4];
            byte[] longitude = new byte[4];

            // Byte 1 is the low byte of KDataID and byte 2 the high byte.
            gpsRecord = ResolveUtil.unsignedByteShifted(response[59 * item + 1], 0)
                    + ResolveUtil.unsignedByteShifted(response[59 * item + 2], 1);

            StringBuffer latitudeBuffer = new StringBuffer();
            StringBuffer longitudeBuffer = new StringBuffer();

            // Pair i starts at offset 9 + 8*i: latitude at 9+8i to 12+8i and longitude at 13+8i to
            // 16+8i. The scratch arrays are fully overwritten on each pass before they are read.
            for (int i = 0; i < 6; ++i) {
                for (int x = 0; x < 4; ++x) {

                    latitude[3 - x] = response[9 + x + 59 * item + 8 * i];
                    longitude[3 - x] = response[13 + x + 59 * item + 8 * i];
                }
                String latitudeResult = String.valueOf(bytesToFloat(latitude, 0));
                String longitudeResult = String.valueOf(bytesToFloat(longitude, 0));
                latitudeBuffer.append(latitudeResult);
                // Six values are joined with commas and none follows the last, so the string
                // always holds six entries.
                latitudeBuffer.append(i == 5 ? "" : ",");

                longitudeBuffer.append(longitudeResult);
                longitudeBuffer.append(i == 5 ? "" : ",");
            }
            // The timestamp uses "." for the date and ":" for the time, the same as
            // parseSportRecords.
            gpsDateTotal = "20" + year + "." + month + "." + day + " " + hour + ":" + minter + ":" + second;
            gpsRecordTotal = String.valueOf(gpsRecord);

            gpsTimeLatitude = latitudeBuffer.toString();
            gpsTimeLongitude = longitudeBuffer.toString();

            mDicData.put("date", gpsDateTotal);
            mDicData.put("KDataID", gpsRecordTotal);
            mDicData.put("locationLatitude", gpsTimeLatitude);
            mDicData.put("locationLongitude", gpsTimeLongitude);

            array.add(mDicData);
        }
        return map;
    }

    /**
     * Under dataType "7", bytes 1-4 form the goal little-endian: 0x10, 0x27, 0, 0 give "10000".
     */
    public static Map<String, Object> parseStepGoal(byte[] response) {

        Map map = new HashMap<String, Object>();
        map.put("dataType", "7");
        map.put("dataEnd", true);
        Map dicData = new HashMap<String, Object>();
        map.put("dicData", dicData);
        String stepValue = "";

        int stepGoal = 0;
        for (int item = 0; item < 4; item++) {
            stepGoal += ResolveUtil.unsignedByteShifted(response[item + 1], item);
        }
        stepValue = String.valueOf(stepGoal);

        dicData.put("stepGoal", stepValue);

        return map;
    }

}
