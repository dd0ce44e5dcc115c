/*
 * Drives one BLE watch connection and translates between its byte protocol and EventBus events. A
 * connect call opens GATT, and the callbacks then chain service discovery, enabling notifications
 * on the FFF7 characteristic and reporting readiness through ConnectCallback; writes go out on
 * FFF6 only while connected is true. Outgoing commands are mostly 16-byte packets whose first byte
 * selects the command and whose last byte is a checksum. Incoming notifications are routed by
 * their first byte to parsers that decode fields into beans and post them under string tags.
 * History records arrive in pages: the request methods reset a shared list and counter, the
 * parsers append to them and ask for more, and the full list is posted when a short packet ends
 * the transfer.
 */
package app.ble.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.warmheart.ble.AlarmBean;

import app.ble.device.bean.HeartRateBean;
import app.ble.device.bean.HrvBean;
import app.ble.device.bean.OwnerBean;
import app.ble.device.bean.PacketBean;
import app.ble.device.bean.RealTimeTestBean;
import app.ble.device.bean.SleepBean;
import app.ble.device.bean.SportBean;
import app.ble.device.bean.SportSpacingBean;
import app.ble.device.bean.StepDetailBean;
import app.ble.device.bean.StepTotalBean;
import app.ble.device.bean.TemperatureBean;
import app.ble.device.bean.WatchHeartbeatBean;
import app.ble.device.bean.WatchSettingBean;
import app.ble.device.sport.SportType;
import app.ble.device.util.BleLogger;
import app.ble.device.util.ByteUtils;
import app.ble.device.util.CurrentDeviceHolder;
import app.api.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

public class WatchBleManager extends BluetoothGattCallback {

    /**
     * EventBus tag strings; each parser or write-result branch posts under one of these, so a
     * subscriber must register with the same literal tag to receive that payload.
     */
    private static final String EB_RESTORE = "EB_RESTORE", EB_PUT_USER_INFO = "EB_PUT_USER_INFO", EB_PUT_MONITOR_TIME = "EB_PUT_MONITOR_TIME"
            , EB_PUT_STEP_TARGET = "EB_PUT_STEP_TARGET", EB_PUT_WATCH_SETTING = "EB_PUT_WATCH_SETTING", EB_GET_MONITOR_TIME = "EB_GET_MONITOR_TIME"
            , EB_GET_STEP_TARGET = "EB_GET_STEP_TARGET", EB_GET_VERSION = "EB_GET_VERSION", EB_GET_WATCH_SETTING = "EB_GET_WATCH_SETTING"
            , EB_GET_ALARM = "EB_GET_ALARM", EB_GET_USER_INFO = "EB_GET_USER_INFO", EB_GET_DEVICE_NAME = "EB_GET_DEVICE_NAME", EB_SET_NAME = "EB_SET_NAME"
            , EB_GET_NAME = "EB_GET_NAME", EB_GET_SPORT_SPACING = "EB_GET_SPORT_SPACING", EB_SET_SPORT_SPACING = "EB_SET_SPORT_SPACING", EB_SET_ALARM = "EB_SET_ALARM"
            , EB_TEST_HEART = "EB_TEST_HEART", EB_TEST_TEMPERATURE = "EB_TEST_TEMPERATURE", EB_SLEEP_DATA = "EB_SLEEP_DATA", EB_TEMPERATURE_TOTAL = "EB_TEMPERATURE_TOTAL"
            , EB_STEP_TOTAL = "EB_STEP_TOTAL", EB_STEP_DETAIL = "EB_STEP_DETAIL", EB_SPORT_DATA = "EB_SPORT_DATA", EB_HRV_DATA = "EB_HRV_DATA"
            , EB_INTERVAL_HEART_RATE = "EB_INTERVAL_HEART_RATE", EB_GAIN_HEART_RATE = "EB_GAIN_HEART_RATE", EB_HEARTBEAT_WATCH = "EB_HEARTBEAT_WATCH"
            , EB_START_SPORT_RS = "EB_START_SPORT_RS", EB_ELECTRIC_QUANTITY_HOME = "EB_ELECTRIC_QUANTITY_HOME", EB_ELECTRIC_QUANTITY_OTHER = "EB_ELECTRIC_QUANTITY_OTHER";

    /**
     * Values of testMode: MODE_NONE when no real-time test is running, otherwise the test that was
     * started, which decides whether parseRealTimeTest posts under the heart or the temperature
     * tag.
     */
    public static final int MODE_NONE = -1;
    public static final int MODE_HEART = 1;
    public static final int MODE_TEMPERATURE = 2;

    public Context context;
    public static WatchBleManager instance;
    /**
     * Set true only in onDescriptorWrite after notifications are enabled, and false in
     * disconnectGatt; writePacket and isConnected rely on it, so a GATT link that has not finished
     * setup still counts as not connected.
     */
    public boolean connected;
    /**
     * Main-looper handler that delivers ConnectCallback results and runs testRunnable; release
     * sets it to null.
     */
    public Handler handler;
    /**
     * Current GATT client, replaced by each connect and set to null by disconnectGatt.
     */
    public BluetoothGatt gatt;
    /**
     * Each history type has a list plus a packet counter: the list gathers decoded records across
     * pages and is posted whole at the end, and the counter counts received packets so every 50th
     * can trigger a next-page request. Both are reset only by the matching request method called
     * with getNext false.
     */
    public ArrayList<StepTotalBean> stepTotalList = new ArrayList<>();
    public int stepTotalCount = 0;
    public ArrayList<HeartRateBean> intervalHeartRateList = new ArrayList<>();
    public int intervalHeartRateCount = 0;
    public ArrayList<HeartRateBean> heartRateList = new ArrayList<>();
    public int heartRateCount = 0;
    public ArrayList<SleepBean> sleepList = new ArrayList<>();
    public int sleepCount = 0;
    public ArrayList<TemperatureBean> temperatureList = new ArrayList<>();
    public int temperatureCount = 0;
    public ArrayList<StepDetailBean> stepDetailList = new ArrayList<>();
    public int stepDetailCount = 0;
    public ArrayList<HrvBean> hrvList = new ArrayList<>();
    public int hrvCount = 0;
    public ArrayList<SportBean> sportList = new ArrayList<>();
    public int sportCount = 0;
    /**
     * alarmList gathers parsed alarm records and is emptied by clearAlarms or by setAlarms with an
     * empty list; alarmCount is not a packet counter but the number of alarms sent by the last
     * setAlarms, used to spot the final write confirmation.
     */
    public ArrayList<AlarmBean> alarmList = new ArrayList<>();
    public int alarmCount = 0;
    /**
     * FFF6 characteristic found during service discovery; every outgoing packet is written through
     * it.
     */
    public BluetoothGattCharacteristic writeCharacteristic;
    public int testMode = MODE_NONE;
    /**
     * Polls during real-time testing: sends a real-time packet with temperature 0, so bytes 1 to 4
     * stay zero, and the trailing values 0, 0 and 3, then reschedules itself one second later.
     * setRealTimeTesting starts it; setRealTimeTesting, startSport and release cancel it.
     */
    public Runnable testRunnable = new Runnable() {
        @Override
        public void run() {
            sendRealTimeTest(0, 0, 0, 3);
            handler.postDelayed(this, 1000);
        }
    };

    public WatchBleManager(Context context) {
        // getApplicationContext keeps the long-lived singleton from referencing a short-lived
        // component such as an activity; this context is used for connectGatt and toasts.
        this.context = context.getApplicationContext();
        // Bound to the main looper, so posted callbacks and the polling runnable run on the UI
        // thread whatever thread the GATT callbacks arrive on.
        handler = new Handler(this.context.getMainLooper());
    }

    /**
     * Builds a name from bytes 1 to length minus 2, skipping the command byte and the final byte.
     * Bytes at or below 20 are dropped, which removes zero padding and control codes; since Java
     * bytes are signed, bytes of 0x80 and above are dropped too. For a 16-byte packet indices 1
     * through 14 are scanned. Each kept byte becomes a one-character String in the platform
     * default charset.
     */
    private void parseDeviceName(byte[] data) {
        String name = "";
        for (int j = 0, length = data.length - 2; j < length; j++) {
            byte b = data[j + 1];
            if (b > 20) {
                byte[] oneByte = new byte[1];
                oneByte[0] = b;
                name = name + new String(oneByte);
            }
        }
        BleLogger.getInstance().log("parseDeviceName : " + name);
        EventBus.getDefault().post(name, EB_GET_DEVICE_NAME);
    }

    /**
     * Reads byte 1 as an unsigned 0 to 255 value by way of its hex string and posts it under both
     * battery tags; packets shorter than 2 bytes are ignored.
     */
    private void parseBattery(byte[] data) {
        if (data.length < 2) {
            return;
        }
        int battery = Integer.parseInt(ByteUtils.toHex(data[1]), 16);
        BleLogger.getInstance().log("battery : " + battery);
        EventBus.getDefault().post(battery, EB_ELECTRIC_QUANTITY_HOME);
        EventBus.getDefault().post(battery, EB_ELECTRIC_QUANTITY_OTHER);
    }

    /**
     * Decodes 24-byte heart-rate records from one notification and appends them to heartRateList.
     * In each record byte 0 is not read, bytes 1 and 2 form a little-endian id, bytes 3 to 8 hold
     * date and time, and bytes 9 to 23 are fifteen rate values. Example: a 48-byte packet yields
     * two records and waits for more; a 50-byte packet yields two records and then posts the whole
     * list.
     */
    private void parseHeartRate(byte[] data) {
        int size = data.length / 24;
        // a packet that is not a whole number of records is the last one
        boolean ended;
        if (data.length % 24 == 0) {
            ended = false;
        } else {
            ended = true;
        }
        for (int i = 0; i < size; i++) {
            int offset = i * 24;
            HeartRateBean heartRateBean = new HeartRateBean();
            // The high byte's hex string comes first, so if toHex gives "02" for offset 2 and "01"
            // for offset 1 the id is 0x0201 = 513.
            heartRateBean.id = Long.parseLong(ByteUtils.toHex(data[offset + 2]) + ByteUtils.toHex(data[offset + 1]), 16);
            // Date and time bytes are parsed without radix 16, so their hex digits are read as
            // decimal digits: a byte 0x23 becomes "23" and then 23. A byte holding a hex letter,
            // such as 0x1A, makes parseInt throw.
            heartRateBean.year = Integer.parseInt(ByteUtils.toHex(data[offset + 3]));
            heartRateBean.month = Integer.parseInt(ByteUtils.toHex(data[offset + 4]));
            heartRateBean.day = Integer.parseInt(ByteUtils.toHex(data[offset + 5]));
            heartRateBean.hour = Integer.parseInt(ByteUtils.toHex(data[offset + 6]));
            heartRateBean.minute = Integer.parseInt(ByteUtils.toHex(data[offset + 7]));
            heartRateBean.second = Integer.parseInt(ByteUtils.toHex(data[offset + 8]));
            heartRateBean.rateList = new ArrayList<>();
            for (int j = 9; j < 24; j++) {
                // Rate values use radix 16, so each byte is read as an unsigned 0 to 255 number.
                heartRateBean.rateList.add(Integer.parseInt(ByteUtils.toHex(data[offset + j]), 16));
            }
            heartRateList.add(heartRateBean);
            BleLogger.getInstance().log("HeartRateBean : " + heartRateBean.toString());
        }
        // Counts packets, not records, for the paging check below; reset to 0 when the transfer
        // ends.
        heartRateCount++;
        if (ended) {
            BleLogger.getInstance().log("mGainHeartRateList size  : " + heartRateList.size());
            heartRateCount = 0;
            // The posted object is heartRateList itself; a later requestHeartRatePage(false)
            // clears that same list instance.
            EventBus.getDefault().post(heartRateList, EB_GAIN_HEART_RATE);
        } else if (heartRateCount % 50 == 0) {
            // ask the watch for the next page after every 50 packets
            requestHeartRatePage(true);
        }
    }

    /**
     * Decodes 41-byte alarm records into alarmList and posts the list once a packet whose length
     * is not a multiple of 41 arrives. Unlike the history parsers it keeps no packet counter and
     * never requests further pages, and it does not clear the list first, so records accumulate
     * until clearAlarms or setAlarms with an empty list.
     */
    private void parseAlarms(byte[] data) {
        int size = data.length / 41;
        boolean ended;
        if (data.length % 41 == 0) {
            ended = false;
        } else {
            ended = true;
        }
        for (int i = 0; i < size; i++) {
            int offset = i * 41;
            AlarmBean bean = new AlarmBean();
            // Enable flag, type, hour and minute sit at bytes 5 to 8 of the record, and bytes 1 to
            // 4 are not read. Hour and minute are kept as hex strings rather than numbers.
            bean.enable = Integer.parseInt(ByteUtils.toHex(data[offset + 5])) == 1;
            bean.type = Integer.parseInt(ByteUtils.toHex(data[offset + 6]));
            bean.hour = ByteUtils.toHex(data[offset + 7]);
            bean.minute = ByteUtils.toHex(data[offset + 8]);
            bean.days = ByteUtils.hexToString(ByteUtils.toHex(data[offset + 9])).toCharArray();
            BleLogger.getInstance().log("AlarmBean : " + bean.toString());
            alarmList.add(bean);
        }
        if (ended) {
            BleLogger.getInstance().log("mAlarmList size  : " + alarmList.size());
            EventBus.getDefault().post(alarmList, EB_GET_ALARM);
        }
    }

    /**
     * Same byte filtering as parseDeviceName, but it answers command 33 and posts under
     * EB_GET_NAME, so the two name queries reach different subscribers.
     */
    private void parseName(byte[] data) {
        String name = "";
        for (int j = 0, length = data.length - 2; j < length; j++) {
            byte b = data[j + 1];
            if (b > 20) {
                byte[] oneByte = new byte[1];
                oneByte[0] = b;
                name = name + new String(oneByte);
            }
        }
        BleLogger.getInstance().log("parseGetName : " + name);
        EventBus.getDefault().post(name, EB_GET_NAME);
    }

    /**
     * Decodes a live status packet of at least 14 bytes: heart rate at byte 1, then three
     * little-endian 4-byte fields for step, calorie and distance at bytes 2 to 5, 6 to 9 and 10 to
     * 13.
     */
    private void parseHeartbeat(byte[] data) {
        if (data.length < 14) {
            return;
        }
        WatchHeartbeatBean bean = new WatchHeartbeatBean();
        // A heart-rate byte of 0xFF marks the reading as invalid; heartRate then keeps the bean's
        // default value.
        if (data[1] == (byte) 255) {
            bean.invalid = true;
        } else {
            bean.heartRate = Integer.parseInt(ByteUtils.toHex(data[1]), 16);
        }
        bean.step = Long.parseLong(ByteUtils.toHex(data[5]) + ByteUtils.toHex(data[4]) + ByteUtils.toHex(data[3]) + ByteUtils.toHex(data[2]), 16);
        // The four calorie bytes are the raw bits of an IEEE 754 float, reassembled high byte
        // first and turned into a float by intBitsToFloat.
        bean.calorie = Float.intBitsToFloat(Integer.valueOf(ByteUtils.toHex(data[9]) + ByteUtils.toHex(data[8]) + ByteUtils.toHex(data[7]) + ByteUtils.toHex(data[6]), 16));
        // Truncates toward zero to two decimals through BigDecimal, e.g. 12.3456 becomes 12.34.
        bean.calorie = new BigDecimal((double) bean.calorie).setScale(2, RoundingMode.DOWN).floatValue();
        bean.distance = Long.parseLong(ByteUtils.toHex(data[13]) + ByteUtils.toHex(data[12]) + ByteUtils.toHex(data[11]) + ByteUtils.toHex(data[10]), 16);
        BleLogger.getInstance().log("WatchHeartbeatBean : " + bean.toString());
        EventBus.getDefault().post(bean, EB_HEARTBEAT_WATCH);
    }

    /**
     * Decodes 15-byte HRV records with the same id and date layout as the heart-rate parser; HRV
     * is byte 9 and fatigue byte 12, both unsigned, and bytes 10, 11, 13 and 14 are not read.
     * Paging and the final post follow the same counter rule as the other history parsers.
     */
    private void parseHrv(byte[] data) {
        int size = data.length / 15;
        boolean ended;
        if (data.length % 15 == 0) {
            ended = false;
        } else {
            ended = true;
        }
        for (int i = 0; i < size; i++) {
            int offset = i * 15;
            HrvBean bean = new HrvBean();
            bean.id = Long.parseLong(ByteUtils.toHex(data[offset + 2]) + ByteUtils.toHex(data[offset + 1]), 16);
            bean.year = Integer.parseInt(ByteUtils.toHex(data[offset + 3]));
            bean.month = Integer.parseInt(ByteUtils.toHex(data[offset + 4]));
            bean.day = Integer.parseInt(ByteUtils.toHex(data[offset + 5]));
            bean.hour = Integer.parseInt(ByteUtils.toHex(data[offset + 6]));
            bean.minute = Integer.parseInt(ByteUtils.toHex(data[offset + 7]));
            bean.second = Integer.parseInt(ByteUtils.toHex(data[offset + 8]));
            bean.hrv = Integer.parseInt(ByteUtils.toHex(data[offset + 9]), 16);
            bean.fatigue = Integer.parseInt(ByteUtils.toHex(data[offset + 12]), 16);
            BleLogger.getInstance().log("HrvBean : " + bean.toString());
            hrvList.add(bean);
        }
        hrvCount++;
        if (ended) {
            BleLogger.getInstance().log("mHrvList size  : " + hrvList.size());
            hrvCount = 0;
            EventBus.getDefault().post(hrvList, EB_HRV_DATA);
        } else if (hrvCount % 50 == 0) {
            // Every 50th full packet asks the watch to continue the HRV transfer.
            requestHrvPage(true);
        }
    }

    /**
     * Decodes 10-byte records that each carry one heart-rate value at byte 9, unlike the fifteen
     * values per record in parseHeartRate, into a separate list posted under
     * EB_INTERVAL_HEART_RATE.
     */
    private void parseIntervalHeartRate(byte[] data) {
        int size = data.length / 10;
        boolean ended;
        if (data.length % 10 == 0) {
            ended = false;
        } else {
            ended = true;
        }
        for (int i = 0; i < size; i++) {
            int offset = i * 10;
            HeartRateBean heartRateBean = new HeartRateBean();
            heartRateBean.id = Long.parseLong(ByteUtils.toHex(data[offset + 2]) + ByteUtils.toHex(data[offset + 1]), 16);
            heartRateBean.year = Integer.parseInt(ByteUtils.toHex(data[offset + 3]));
            heartRateBean.month = Integer.parseInt(ByteUtils.toHex(data[offset + 4]));
            heartRateBean.day = Integer.parseInt(ByteUtils.toHex(data[offset + 5]));
            heartRateBean.hour = Integer.parseInt(ByteUtils.toHex(data[offset + 6]));
            heartRateBean.minute = Integer.parseInt(ByteUtils.toHex(data[offset + 7]));
            heartRateBean.second = Integer.parseInt(ByteUtils.toHex(data[offset + 8]));
            heartRateBean.rateValue = Integer.parseInt(ByteUtils.toHex(data[offset + 9]), 16);
            intervalHeartRateList.add(heartRateBean);
            BleLogger.getInstance().log("HeartRateBean : " + heartRateBean.toString());
        }
        intervalHeartRateCount++;
        if (ended) {
            BleLogger.getInstance().log("mIntervalHeartRateList size  : " + intervalHeartRateList.size());
            intervalHeartRateCount = 0;
            EventBus.getDefault().post(intervalHeartRateList, EB_INTERVAL_HEART_RATE);
        } else if (intervalHeartRateCount % 50 == 0) {
            requestIntervalHeartRatePage(true);
        }
    }

    /**
     * Passes the whole packet on in a PacketBean instead of decoding it, recording byte 1 as type
     * and bytes 7 and 8 as a little-endian length; packets shorter than 9 bytes are ignored.
     */
    private void parseMonitorTime(byte[] data) {
        if (data.length < 9) {
            return;
        }
        PacketBean packetBean = new PacketBean();
        packetBean.payload = data;
        packetBean.type = data[1];
        packetBean.length = Integer.parseInt(ByteUtils.toHex(data[8]) + ByteUtils.toHex(data[7]), 16);
        EventBus.getDefault().post(packetBean, EB_GET_MONITOR_TIME);
    }

    /**
     * Decodes one real-time test reading of at least 24 bytes: five little-endian 4-byte counters
     * at bytes 1 to 20, heart rate at byte 21, and temperature in tenths at bytes 22 and 23.
     */
    private void parseRealTimeTest(byte[] data) {
        if (data.length < 24) {
            return;
        }
        RealTimeTestBean realTimeTestBean = new RealTimeTestBean();
        realTimeTestBean.step = Long.parseLong(ByteUtils.toHex(data[4]) + ByteUtils.toHex(data[3]) + ByteUtils.toHex(data[2]) + ByteUtils.toHex(data[1]), 16);
        realTimeTestBean.calorie = Long.parseLong(ByteUtils.toHex(data[8]) + ByteUtils.toHex(data[7]) + ByteUtils.toHex(data[6]) + ByteUtils.toHex(data[5]), 16);
        realTimeTestBean.distance = Long.parseLong(ByteUtils.toHex(data[12]) + ByteUtils.toHex(data[11]) + ByteUtils.toHex(data[10]) + ByteUtils.toHex(data[9]), 16);
        realTimeTestBean.sportTime = Long.parseLong(ByteUtils.toHex(data[16]) + ByteUtils.toHex(data[15]) + ByteUtils.toHex(data[14]) + ByteUtils.toHex(data[13]), 16);
        realTimeTestBean.fastSportTime = Long.parseLong(ByteUtils.toHex(data[20]) + ByteUtils.toHex(data[19]) + ByteUtils.toHex(data[18]) + ByteUtils.toHex(data[17]), 16);
        realTimeTestBean.rateValue = Integer.parseInt(ByteUtils.toHex(data[21]), 16);
        int i = Integer.parseInt(ByteUtils.toHex(data[23]) + ByteUtils.toHex(data[22]), 16);
        // new BigDecimal(0.1) is slightly above one tenth, and rounding down to one decimal
        // removes that excess, so a raw 365 gives "36.5".
        realTimeTestBean.temperature = new BigDecimal(i).multiply(new BigDecimal(0.1)).setScale(1, RoundingMode.DOWN).toString() + "";
        BleLogger.getInstance().log("RealTimeTestBean : " + realTimeTestBean.toString());
        String tag;
        // Any mode other than MODE_HEART, MODE_NONE included, sends the reading to the temperature
        // tag.
        if (testMode == 1) {
            tag = EB_TEST_HEART;
        } else {
            tag = EB_TEST_TEMPERATURE;
        }
        BleLogger.getInstance().log("post : " + tag);
        EventBus.getDefault().post(realTimeTestBean, tag);
    }

    /**
     * Decodes 34-byte sleep records: the shared id and date header, a count at byte 9, then up to
     * 24 quality values from byte 10. The loop stops at whichever comes first, the count or the
     * record end, so a count of 30 still yields 24 values and a count of 5 yields 5.
     */
    private void parseSleep(byte[] data) {
        int size = data.length / 34;
        boolean ended;
        if (data.length % 34 == 0) {
            ended = false;
        } else {
            ended = true;
        }
        for (int i = 0; i < size; i++) {
            int offset = i * 34;
            SleepBean sleepBean = new SleepBean();
            sleepBean.id = Long.parseLong(ByteUtils.toHex(data[offset + 2]) + ByteUtils.toHex(data[offset + 1]), 16);
            sleepBean.year = Integer.parseInt(ByteUtils.toHex(data[offset + 3]));
            sleepBean.month = Integer.parseInt(ByteUtils.toHex(data[offset + 4]));
            sleepBean.day = Integer.parseInt(ByteUtils.toHex(data[offset + 5]));
            sleepBean.hour = Integer.parseInt(ByteUtils.toHex(data[offset + 6]));
            sleepBean.minute = Integer.parseInt(ByteUtils.toHex(data[offset + 7]));
            sleepBean.second = Integer.parseInt(ByteUtils.toHex(data[offset + 8]));
            sleepBean.length = Integer.parseInt(ByteUtils.toHex(data[offset + 9]), 16);
            ArrayList<Integer> qs = new ArrayList<>();
            int j = 10;
            int l = 0;
            while (j < 34 && l < sleepBean.length) {
                qs.add(Integer.parseInt(ByteUtils.toHex(data[offset + j]), 16));
                j++;
                l++;
            }
            sleepBean.quality = qs;
            BleLogger.getInstance().log("quality : " + qs.size());
            BleLogger.getInstance().log("SleepBean : " + sleepBean.toString());
            sleepList.add(sleepBean);
        }
        sleepCount++;
        if (ended) {
            BleLogger.getInstance().log("mSleepList size  : " + sleepList.size());
            sleepCount = 0;
            EventBus.getDefault().post(sleepList, EB_SLEEP_DATA);
        } else if (sleepCount % 50 == 0) {
            requestSleepPage(true);
        }
    }

    /**
     * Static accessor for a manager's handler; it returns null after release.
     */
    public static Handler getHandler(WatchBleManager manager) {
        return manager.handler;
    }

    /**
     * Lazily creates the shared manager with double-checked locking. The context argument is not
     * used; the instance is always built from XMApplication.getInstance().
     */
    public static WatchBleManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WatchBleManager.class) {
                if (instance == null) {
                    instance = new WatchBleManager(XMApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Standard Client Characteristic Configuration descriptor UUID; writing
     * ENABLE_NOTIFICATION_VALUE to it on FFF7 makes the watch send notifications.
     */
    private static final UUID CHARACTERISTIC_NOTIFICATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        BleLogger.getInstance().log("displayData : " + ByteUtils.bytesToHex(characteristic.getValue()));
        BleLogger.getInstance().log("length : " + characteristic.getValue().length);
        dispatchPacket(characteristic.getValue());
    }

    /**
     * Posts the status byte under EB_START_SPORT_RS only for packets longer than 2 bytes whose
     * byte 1 is 0; other sport-control replies are dropped.
     */
    private void parseSportControl(byte[] data) {
        if (data.length > 2 && data[1] == 0) {
            byte status = data[1];
            BleLogger.getInstance().log("parseSportControl : " + status);
            EventBus.getDefault().post(Integer.valueOf(status), EB_START_SPORT_RS);
        }
    }

    /**
     * Single exit for outgoing packets. While not connected the packet is dropped without notice,
     * so callers that need feedback check isConnected or ensureConnected first. The outcome of the
     * write arrives later in onCharacteristicWrite.
     */
    private void writePacket(byte[] data) {
        if (isConnected()) {
            writeCharacteristic.setValue(data);
            gatt.writeCharacteristic(writeCharacteristic);
        }
    }

    /**
     * Reports connection state to connectCallback on the main thread. A false result first tears
     * down the GATT client, so every failure path during setup also leaves the manager
     * disconnected and needing a fresh connect.
     */
    private void notifyConnectChanged(final boolean status) {
        if (!status) {
            disconnectGatt();
        }
        if (connectCallback != null) {
            // The lambda reads the connectCallback field when it runs on the main thread, not when
            // it is posted.
            handler.post(() -> connectCallback.onResult(status));
        }
    }

    // the last byte of a 16-byte packet is the sum of the first 15
    private byte[] addChecksum(byte[] packet) {
        // Byte addition wraps modulo 256: for requestStepTotal, byte 0 is 81 and the rest are
        // zero, so byte 15 becomes 81, and bytes of 250 and 10 would sum to 4. The packet is
        // changed in place and must be at least 16 bytes long.
        byte sum = 0;
        for (int i = 0; i < 15; i++) {
            sum = (byte) (sum + packet[i]);
        }
        packet[15] = (byte) (sum & 0xff);
        return packet;
    }

    /**
     * Guards user-triggered commands: when not connected it shows a toast whose text depends on
     * whether a device is bound, and returns false so the caller stops.
     */
    private boolean ensureConnected() {
        if (!isConnected()) {
            if (CurrentDeviceHolder.isBound()) {
                ToastUtils.show(context, "请先连接设备");
            } else {
                ToastUtils.show(context, "请先绑定设备");
            }
            return false;
        }
        return true;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        BleLogger.getInstance().log("onCharacteristicWrite status ： " + status);
        BleLogger.getInstance().log("onCharacteristicWrite data : " + ByteUtils.bytesToHex(characteristic.getValue()));
        byte[] data = characteristic.getValue();
        byte type = data[0];
        boolean success = status == BluetoothGatt.GATT_SUCCESS;
        if (type == 0x3) {
            EventBus.getDefault().post(success, EB_PUT_WATCH_SETTING);
        } else if (type == 0x0b) {
            EventBus.getDefault().post(success, EB_PUT_STEP_TARGET);
        } else if (type == 0x2a) {
            EventBus.getDefault().post(success, EB_PUT_MONITOR_TIME);
        } else if (type == 0x12) {
            EventBus.getDefault().post(success, EB_RESTORE);
        } else if (type == 0x02) {
            EventBus.getDefault().post(success, EB_PUT_USER_INFO);
        } else if (type == 0x25) {
            EventBus.getDefault().post(success, EB_SET_SPORT_SPACING);
        } else if (type == 0x23) {
            // The alarm index is read back from byte 2 by parsing its hex digits as decimal. Only
            // the confirmation for the last alarm posts: with three alarms sent alarmCount is 3
            // and only index 2 reports, so earlier confirmations are ignored even when they fail.
            int index = Integer.parseInt(ByteUtils.toHex(data[2]));
            if (index == alarmCount - 1) {
                EventBus.getDefault().post(success, EB_SET_ALARM);
            }
        } else if (type == 0x16) {
            EventBus.getDefault().post(success, EB_SET_NAME);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            notifyConnectChanged(false);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        BleLogger.getInstance().log("onDescriptorWrite status ： " + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            connected = true;
            notifyConnectChanged(true);
        } else {
            notifyConnectChanged(false);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        List<BluetoothGattService> services = gatt.getServices();
        if (services == null) {
            notifyConnectChanged(false);
            return;
        }
        boolean hasFFF0 = false;
        int charCount = 0;
        boolean hasNotify = false;
        for (BluetoothGattService service : services) {
            // UUIDs are matched by substring on the upper-cased text, so the short form FFF0
            // matches inside the full 128-bit string.
            String serviceUuid = service.getUuid().toString().toUpperCase();
            if (serviceUuid.contains("FFF0")) {
                hasFFF0 = true;
                BleLogger.getInstance().log("find service 0xFFF0");
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    String characteristicUuid = characteristic.getUuid().toString().toUpperCase();
                    if (characteristicUuid.contains("FFF6")) {
                        BleLogger.getInstance().log("find write characteristic : " + characteristicUuid);
                        writeCharacteristic = characteristic;
                        charCount++;
                    } else if (characteristicUuid.contains("FFF7")) {
                        BleLogger.getInstance().log("find read characteristic : " + characteristicUuid);
                        charCount++;
                        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CHARACTERISTIC_NOTIFICATION);
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            // writeDescriptor completes asynchronously; its result comes back in
                            // onDescriptorWrite, which finishes the connection.
                            gatt.writeDescriptor(descriptor);
                            gatt.setCharacteristicNotification(characteristic, true);
                            hasNotify = true;
                        } else {
                            BleLogger.getInstance().log("notify descriptor not found");
                        }
                    }
                }
            }
        }
        // A successful discovery reports nothing here, since onDescriptorWrite does that; only a
        // missing part ends setup now.
        if (!hasFFF0 || charCount < 2 || !hasNotify) {
            notifyConnectChanged(false);
        }
    }

    /**
     * Decodes sport-spacing settings from bytes 1 to 8: start and end hour and minute kept as hex
     * strings, a day mask, then spacing, step and enable flag as unsigned bytes. Shorter packets
     * are ignored. setSportSpacing writes the same fields in the same order under command 37.
     */
    private void parseSportSpacing(byte[] data) {
        if (data.length < 9) {
            return;
        }
        SportSpacingBean bean = new SportSpacingBean();
        bean.startHour = ByteUtils.toHex(data[1]);
        bean.startMinute = ByteUtils.toHex(data[2]);
        bean.endHour = ByteUtils.toHex(data[3]);
        bean.endMinute = ByteUtils.toHex(data[4]);
        bean.days = ByteUtils.hexToString(ByteUtils.toHex(data[5])).toCharArray();
        bean.spacing = Integer.parseInt(ByteUtils.toHex(data[6]), 16);
        bean.step = Integer.parseInt(ByteUtils.toHex(data[7]), 16);
        bean.enable = Integer.parseInt(ByteUtils.toHex(data[8]), 16) == 1;
        BleLogger.getInstance().log("SportSpacingBean : " + bean.toString());
        EventBus.getDefault().post(bean, EB_GET_SPORT_SPACING);
    }

    /**
     * Decodes 25-byte step-detail records: the id and date header, little-endian 2-byte step,
     * calorie and distance at bytes 9 to 14, then ten unsigned values at bytes 15 to 24. Paging
     * follows the shared counter rule.
     */
    private void parseStepDetail(byte[] data) {
        int size = data.length / 25;
        boolean ended;
        if (data.length % 25 == 0) {
            ended = false;
        } else {
            ended = true;
        }
        for (int i = 0; i < size; i++) {
            int offset = i * 25;
            StepDetailBean bean = new StepDetailBean();
            bean.id = Long.parseLong(ByteUtils.toHex(data[offset + 2]) + ByteUtils.toHex(data[offset + 1]), 16);
            bean.year = Integer.parseInt(ByteUtils.toHex(data[offset + 3]));
            bean.month = Integer.parseInt(ByteUtils.toHex(data[offset + 4]));
            bean.day = Integer.parseInt(ByteUtils.toHex(data[offset + 5]));
            bean.hour = Integer.parseInt(ByteUtils.toHex(data[offset + 6]));
            bean.minute = Integer.parseInt(ByteUtils.toHex(data[offset + 7]));
            bean.second = Integer.parseInt(ByteUtils.toHex(data[offset + 8]));
            bean.step = Long.parseLong(ByteUtils.toHex(data[offset + 10]) + ByteUtils.toHex(data[offset + 9]), 16);
            bean.calorie = Long.parseLong(ByteUtils.toHex(data[offset + 12]) + ByteUtils.toHex(data[offset + 11]), 16);
            bean.distance = Long.parseLong(ByteUtils.toHex(data[offset + 14]) + ByteUtils.toHex(data[offset + 13]), 16);
            ArrayList<Integer> list = new ArrayList<>();
            for (int j = 15; j < 25; j++) {
                list.add(Integer.parseInt(ByteUtils.toHex(data[offset + j]), 16));
            }
            bean.list = list;
            stepDetailList.add(bean);
            BleLogger.getInstance().log("StepDetailBean : " + bean.toString());
        }
        stepDetailCount++;
        if (ended) {
            BleLogger.getInstance().log("mStepDetailList size  : " + stepDetailList.size());
            stepDetailCount = 0;
            EventBus.getDefault().post(stepDetailList, EB_STEP_DETAIL);
        } else if (stepDetailCount % 50 == 0) {
            requestStepDetailPage(true);
        }
    }

    /**
     * Decodes 25-byte sport records: byte 9 is the sport type, byte 10 heart rate, bytes 11 to 14
     * two little-endian 2-byte values for time and step, 15 and 16 pace minutes and seconds, then
     * two IEEE 754 floats for calorie and distance at 17 to 20 and 21 to 24.
     */
    private void parseSport(byte[] data) {
        int size = data.length / 25;
        boolean ended;
        if (data.length % 25 == 0) {
            ended = false;
        } else {
            ended = true;
        }
        for (int i = 0; i < size; i++) {
            int offset = i * 25;
            SportBean bean = new SportBean();
            bean.id = Long.parseLong(ByteUtils.toHex(data[offset + 2]) + ByteUtils.toHex(data[offset + 1]), 16);
            bean.year = Integer.parseInt(ByteUtils.toHex(data[offset + 3]));
            bean.month = Integer.parseInt(ByteUtils.toHex(data[offset + 4]));
            bean.day = Integer.parseInt(ByteUtils.toHex(data[offset + 5]));
            bean.hour = Integer.parseInt(ByteUtils.toHex(data[offset + 6]));
            bean.minute = Integer.parseInt(ByteUtils.toHex(data[offset + 7]));
            bean.second = Integer.parseInt(ByteUtils.toHex(data[offset + 8]));
            bean.type = Integer.parseInt(ByteUtils.toHex(data[offset + 9]), 16);
            bean.heartRate = Integer.parseInt(ByteUtils.toHex(data[offset + 10]), 16);
            bean.time = Long.parseLong(ByteUtils.toHex(data[offset + 12]) + ByteUtils.toHex(data[offset + 11]), 16);
            bean.step = Long.parseLong(ByteUtils.toHex(data[offset + 14]) + ByteUtils.toHex(data[offset + 13]), 16);
            bean.speedMinute = Integer.parseInt(ByteUtils.toHex(data[offset + 15]), 16);
            bean.speedSecond = Integer.parseInt(ByteUtils.toHex(data[offset + 16]), 16);
            float calorie = Float.intBitsToFloat(Integer.valueOf(ByteUtils.toHex(data[offset + 20]) + ByteUtils.toHex(data[offset + 19]) + ByteUtils.toHex(data[offset + 18]) + ByteUtils.toHex(data[offset + 17]), 16));
            // new BigDecimal(float) uses the float's exact binary value before truncation, so 1.5f
            // gives 1.50 and 0.1f gives 0.10.
            bean.calorie = new BigDecimal(calorie).setScale(2, RoundingMode.DOWN).floatValue();
            float distance = Float.intBitsToFloat(Integer.valueOf(ByteUtils.toHex(data[offset + 24]) + ByteUtils.toHex(data[offset + 23]) + ByteUtils.toHex(data[offset + 22]) + ByteUtils.toHex(data[offset + 21]), 16));
            bean.distance = new BigDecimal(distance).setScale(2, RoundingMode.DOWN).floatValue();
            BleLogger.getInstance().log("SportBean : " + bean.toString());
            sportList.add(bean);
        }
        sportCount++;
        if (ended) {
            BleLogger.getInstance().log("mSportList size  : " + sportList.size());
            sportCount = 0;
            EventBus.getDefault().post(sportList, EB_SPORT_DATA);
        } else if (sportCount % 50 == 0) {
            requestSportPage(true);
        }
    }

    /**
     * Reads bytes 1 to 4 as a little-endian unsigned number and posts it as a decimal string, the
     * same form setStepTarget takes: bytes 10 27 00 00 post "10000".
     */
    private void parseStepTarget(byte[] data) {
        if (data.length < 5) {
            return;
        }
        String result = "";
        result += Long.parseLong(ByteUtils.toHex(data[4]) + ByteUtils.toHex(data[3]) + ByteUtils.toHex(data[2]) + ByteUtils.toHex(data[1]), 16);
        BleLogger.getInstance().log("parseStepTarget : " + result);
        EventBus.getDefault().post(result, EB_GET_STEP_TARGET);
    }

    /**
     * Decodes 27-byte daily totals. Unlike the other history records the id is a single byte at 1
     * and the date has only year, month and day at bytes 2 to 4; four little-endian 4-byte fields
     * follow, a 2-byte target at 21 and 22 kept as a string, and a last 4-byte field at 23 to 26.
     */
    private void parseStepTotal(byte[] data) {
        int size = data.length / 27;
        boolean ended;
        if (data.length % 27 == 0) {
            ended = false;
        } else {
            ended = true;
        }
        for (int i = 0; i < size; i++) {
            int offset = i * 27;
            StepTotalBean bean = new StepTotalBean();
            bean.id = Integer.parseInt(ByteUtils.toHex(data[offset + 1]), 16);
            bean.year = Integer.parseInt(ByteUtils.toHex(data[offset + 2]));
            bean.month = Integer.parseInt(ByteUtils.toHex(data[offset + 3]));
            bean.day = Integer.parseInt(ByteUtils.toHex(data[offset + 4]));
            bean.step = Long.parseLong(ByteUtils.toHex(data[offset + 8]) + ByteUtils.toHex(data[offset + 7]) + ByteUtils.toHex(data[offset + 6]) + ByteUtils.toHex(data[offset + 5]), 16);
            bean.sportTime = Long.parseLong(ByteUtils.toHex(data[offset + 12]) + ByteUtils.toHex(data[offset + 11]) + ByteUtils.toHex(data[offset + 10]) + ByteUtils.toHex(data[offset + 9]), 16);
            bean.distance = Long.parseLong(ByteUtils.toHex(data[offset + 16]) + ByteUtils.toHex(data[offset + 15]) + ByteUtils.toHex(data[offset + 14]) + ByteUtils.toHex(data[offset + 13]), 16);
            bean.calorie = Long.parseLong(ByteUtils.toHex(data[offset + 20]) + ByteUtils.toHex(data[offset + 19]) + ByteUtils.toHex(data[offset + 18]) + ByteUtils.toHex(data[offset + 17]), 16);
            bean.target = Long.parseLong(ByteUtils.toHex(data[offset + 22]) + ByteUtils.toHex(data[offset + 21]), 16) + "";
            bean.fastSportTime = Long.parseLong(ByteUtils.toHex(data[offset + 26]) + ByteUtils.toHex(data[offset + 25]) + ByteUtils.toHex(data[offset + 24]) + ByteUtils.toHex(data[offset + 23]), 16);
            stepTotalList.add(bean);
            BleLogger.getInstance().log("StepTotalBean : " + bean.toString());
        }
        stepTotalCount++;
        if (ended) {
            BleLogger.getInstance().log("mStepTotalList size  : " + stepTotalList.size());
            stepTotalCount = 0;
            EventBus.getDefault().post(stepTotalList, EB_STEP_TOTAL);
        } else if (stepTotalCount % 50 == 0) {
            requestStepTotalPage(true);
        }
    }

    /**
     * Decodes 11-byte temperature records whose last two bytes are a little-endian value in
     * tenths; the text conversion matches parseRealTimeTest, so 365 becomes "36.5".
     */
    private void parseTemperature(byte[] data) {
        int size = data.length / 11;
        boolean ended;
        if (data.length % 11 == 0) {
            ended = false;
        } else {
            ended = true;
        }
        for (int i = 0; i < size; i++) {
            int offset = i * 11;
            TemperatureBean bean = new TemperatureBean();
            bean.id = Long.parseLong(ByteUtils.toHex(data[offset + 2]) + ByteUtils.toHex(data[offset + 1]), 16);
            bean.year = Integer.parseInt(ByteUtils.toHex(data[offset + 3]));
            bean.month = Integer.parseInt(ByteUtils.toHex(data[offset + 4]));
            bean.day = Integer.parseInt(ByteUtils.toHex(data[offset + 5]));
            bean.hour = Integer.parseInt(ByteUtils.toHex(data[offset + 6]));
            bean.minute = Integer.parseInt(ByteUtils.toHex(data[offset + 7]));
            bean.second = Integer.parseInt(ByteUtils.toHex(data[offset + 8]));
            int tenths = Integer.parseInt(ByteUtils.toHex(data[offset + 10]) + ByteUtils.toHex(data[offset + 9]), 16);
            bean.temperature = new BigDecimal(tenths).multiply(new BigDecimal(0.1)).setScale(1, RoundingMode.DOWN).toString() + "";
            BleLogger.getInstance().log("TemperatureBean : " + bean.toString());
            temperatureList.add(bean);
        }
        temperatureCount++;
        if (ended) {
            BleLogger.getInstance().log("mTemperatureTotalList size  : " + temperatureList.size());
            temperatureCount = 0;
            EventBus.getDefault().post(temperatureList, EB_TEMPERATURE_TOTAL);
        } else if (temperatureCount % 50 == 0) {
            requestTemperaturePage(true);
        }
    }

    /**
     * Reads five unsigned bytes for sex, age, height, weight and step length, in the same order
     * setOwnerInfo writes them.
     */
    private void parseUserInfo(byte[] data) {
        if (data.length < 6) {
            return;
        }
        OwnerBean ownerBean = new OwnerBean();
        ownerBean.sex = Integer.parseInt(ByteUtils.toHex(data[1]), 16);
        ownerBean.age = Integer.parseInt(ByteUtils.toHex(data[2]), 16);
        ownerBean.height = Integer.parseInt(ByteUtils.toHex(data[3]), 16);
        ownerBean.weight = Integer.parseInt(ByteUtils.toHex(data[4]), 16);
        ownerBean.stepLength = Integer.parseInt(ByteUtils.toHex(data[5]), 16);
        BleLogger.getInstance().log("OwnerBean : " + ownerBean.toString());
        EventBus.getDefault().post(ownerBean, EB_GET_USER_INFO);
    }

    private void parseVersion(byte[] data) {
        if (data.length < 5) {
            return;
        }
        String sub1 = ByteUtils.toHex(data[1]);
        String sub2 = ByteUtils.toHex(data[2]);
        String sub3 = ByteUtils.toHex(data[3]);
        String sub4 = ByteUtils.toHex(data[4]);
        String version = Integer.parseInt(sub1) + "." + Integer.parseInt(sub2) + "." + Integer.parseInt(sub3) + "." + Integer.parseInt(sub4);
        EventBus.getDefault().post(version, EB_GET_VERSION);
    }

    /**
     * Keeps the full reply in raw so setWatchSetting can write it back, and derives flags from
     * bytes 1, 2, 3 and 6 plus a notification mask from bytes 7 and 8.
     */
    private void parseWatchSetting(byte[] data) {
        if (data.length < 9) {
            return;
        }
        WatchSettingBean watchSettingBean = new WatchSettingBean();
        watchSettingBean.raw = data;
        watchSettingBean.firstFlag = data[1] == 0 ? 0 : 1;
        watchSettingBean.secondFlag = data[2] == 0 ? 0 : 1;
        watchSettingBean.thirdEnabled = data[3] != 0;
        watchSettingBean.sixthEnabled = data[6] != 0;
        String ancs = ByteUtils.toHex(data[8]) + ByteUtils.toHex(data[7]);
        BleLogger.getInstance().log("parseWatchSetting ancs 16: " + ancs);
        // The mask becomes a binary string without leading zeros, so its length varies: 0x0005
        // gives "101", length 3.
        String ancs2 = Integer.toBinaryString(Integer.parseInt(ancs, 16));
        BleLogger.getInstance().log("parseWatchSetting ancs 2: " + ancs2);
        watchSettingBean.ancsBits = ancs2.toCharArray();
        int totalLength = ancs2.length();
        // the lowest seven bits of the ANCS mask, read from the right
        for (int k = 0; k < 7 && k < totalLength; k++) {
            boolean enable;
            // Index totalLength-1-k walks from the rightmost character, so for "101" k 0 reads
            // '1', k 1 reads '0' and k 2 reads '1'; flags for k 3 to 6 keep their defaults because
            // the loop stops at the string length.
            if (watchSettingBean.ancsBits[(totalLength - 1) - k] == '1') {
                enable = true;
            } else {
                enable = false;
            }
            if (k == 0) {
                watchSettingBean.ancsBit0 = enable;
            } else if (k == 1) {
                watchSettingBean.ancsBit1 = enable;
            } else if (k == 2) {
                watchSettingBean.ancsBit2 = enable;
            } else if (k == 3) {
                watchSettingBean.ancsBit3 = enable;
            } else if (k == 4) {
                watchSettingBean.ancsBit4 = enable;
            } else if (k == 5) {
                watchSettingBean.ancsBit5 = enable;
            } else if (k == 6) {
                watchSettingBean.ancsBit6 = enable;
            }
        }
        EventBus.getDefault().post(watchSettingBean, EB_GET_WATCH_SETTING);
    }

    /**
     * Routes a notification by its first byte to one parser; null, empty and unknown packets are
     * ignored. Many codes equal the command byte sent by the matching request method, for instance
     * 81 for step totals and 92 for sport records.
     */
    private void dispatchPacket(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        // The switch compares the signed byte, so only codes 0 to 127 can match these cases.
        switch (data[0]) {
            case 81:
                parseStepTotal(data);
                break;
            case 82:
                parseStepDetail(data);
                break;
            case 92:
                parseSport(data);
                break;
            case 84:
                parseHeartRate(data);
                break;
            case 85:
                parseIntervalHeartRate(data);
                break;
            case 96:
                parseTemperature(data);
                break;
            case 86:
                parseHrv(data);
                break;
            case 83:
                parseSleep(data);
                break;
            case 25:
                parseSportControl(data);
                break;
            case 24:
                parseHeartbeat(data);
                break;
            case 38:
                parseSportSpacing(data);
                break;
            case 9:
                parseRealTimeTest(data);
                break;
            case 66:
                parseUserInfo(data);
                break;
            case 87:
                parseAlarms(data);
                break;
            case 39:
                parseVersion(data);
                break;
            case 62:
                parseDeviceName(data);
                break;
            case 4:
                parseWatchSetting(data);
                break;
            case 43:
                parseMonitorTime(data);
                break;
            case 75:
                parseStepTarget(data);
                break;
            case 33:
                parseName(data);
                break;
            default:
                break;
        }
    }

    /**
     * Sends command 19 with no arguments; onCharacteristicWrite maps no tag to 19, whereas
     * requestReset's command 18 posts under EB_RESTORE.
     */
    public void factoryReset() {
        byte[] packet = newPacket();
        packet[0] = 19;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Empties the local alarm list before sending command 87, the code dispatchPacket routes to
     * parseAlarms, so returning alarm records start from an empty list.
     */
    public void clearAlarms() {
        alarmList.clear();
        byte[] packet = newPacket();
        packet[0] = 87;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Fresh zeroed 16-byte command packet: byte 0 is the command, bytes 1 to 14 the arguments and
     * byte 15 the checksum added by addChecksum.
     */
    private byte[] newPacket() {
        return new byte[16];
    }

    /**
     * Starts or stops the heart test with command 9, argument byte 2 set to 1 or 0. A start is
     * refused with false while any test is running; a stop always goes out and resets testMode,
     * even if the temperature test was the one running. testMode changes before the write, even
     * when writePacket drops it for lack of a connection.
     */
    public boolean startHeartTest(boolean start) {
        if (start && testMode != MODE_NONE) {
            return false;
        }
        byte[] packet = newPacket();
        packet[0] = 9;
        packet[2] = (byte) (start ? 0x01 : 0x00);
        testMode = start ? MODE_HEART : MODE_NONE;
        addChecksum(packet);
        writePacket(packet);
        return true;
    }

    /**
     * Same command and rules as startHeartTest; only the recorded mode differs, which steers
     * parseRealTimeTest to the temperature tag.
     */
    public boolean startTemperatureTest(boolean start) {
        if (start && testMode != MODE_NONE) {
            return false;
        }
        byte[] packet = newPacket();
        packet[0] = 9;
        packet[2] = (byte) (start ? 0x01 : 0x00);
        testMode = start ? MODE_TEMPERATURE : MODE_NONE;
        addChecksum(packet);
        writePacket(packet);
        return true;
    }

    /**
     * Command 18; its write confirmation posts under EB_RESTORE.
     */
    public void requestReset() {
        byte[] packet = newPacket();
        packet[0] = 18;
        addChecksum(packet);
        writePacket(packet);
    }

    public void requestBatteryInfo() {
        byte[] packet = newPacket();
        packet[0] = 75;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Command 39; parseVersion decodes the reply.
     */
    public void requestVersion() {
        byte[] packet = newPacket();
        packet[0] = 39;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Writes command 23 with an optional float temperature and three small values. A positive
     * temperature is sent as its IEEE 754 bits, lowest byte first; zero or negative leaves bytes 1
     * to 4 at zero.
     */
    public void sendRealTimeTest(float temperature, int la, int lb, int lc) {
        byte[] packet = newPacket();
        packet[0] = 23;
        if (temperature > 0) {
            // Example: 36.5f has bits 0x42120000, so if hexToBytes splits "42120000" into four
            // bytes, bytes 1 to 4 become 00 00 12 42. A hex string that does not give exactly four
            // bytes leaves the temperature bytes zero.
            String t = Integer.toHexString(Float.floatToIntBits(temperature));
            byte[] result = ByteUtils.hexToBytes(t);
            if (result.length == 4) {
                packet[1] = result[3];
                packet[2] = result[2];
                packet[3] = result[1];
                packet[4] = result[0];
            }
        }
        packet[5] = ByteUtils.toBcd(Integer.toHexString(la));
        packet[6] = ByteUtils.toBcd(Integer.toHexString(lb));
        packet[7] = ByteUtils.toBcd(Integer.toHexString(lc));
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Command 38; the reply with the same first byte goes to parseSportSpacing.
     */
    public void requestSportSpacing() {
        byte[] packet = newPacket();
        packet[0] = 38;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Sends the phone's local time as command 1: two-digit year, month, day, hour, minute and
     * second, each passed to toBcd as decimal text.
     */
    public void syncTime() {
        Calendar calendar = Calendar.getInstance();
        byte[] packet = newPacket();
        packet[0] = 1;
        // Keeps the last two digits of the four-digit year.
        packet[1] = ByteUtils.toBcd((calendar.get(Calendar.YEAR) + "").substring(2));
        // Calendar.MONTH counts from 0, so 1 is added; January goes out as "1".
        packet[2] = ByteUtils.toBcd((calendar.get(Calendar.MONTH) + 1) + "");
        packet[3] = ByteUtils.toBcd(calendar.get(Calendar.DATE) + "");
        packet[4] = ByteUtils.toBcd(calendar.get(Calendar.HOUR_OF_DAY) + "");
        packet[5] = ByteUtils.toBcd(calendar.get(Calendar.MINUTE) + "");
        packet[6] = ByteUtils.toBcd(calendar.get(Calendar.SECOND) + "");
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Replaces the listener used for later connection results; null stops the reports.
     */
    public void setConnectCallback(ConnectCallback callback) {
        this.connectCallback = callback;
    }

    public void requestSettingStatus() {
        byte[] packet = newPacket();
        packet[0] = 71;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Command 66; parseUserInfo decodes the reply.
     */
    public void requestUserInfo() {
        byte[] packet = newPacket();
        packet[0] = 66;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Command 62, answered through parseDeviceName.
     */
    public void requestDeviceName() {
        byte[] packet = newPacket();
        packet[0] = 62;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Command 43; parseMonitorTime passes the reply on undecoded.
     */
    public void requestMonitorTime() {
        byte[] packet = newPacket();
        packet[0] = 43;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Command 33, answered through parseName.
     */
    public void requestName() {
        byte[] packet = newPacket();
        packet[0] = 33;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Sends a caller-built packet as command 42. The array is modified in place, with byte 0 and
     * byte 15 overwritten, and it must hold at least 16 bytes for addChecksum. Its write
     * confirmation posts under EB_PUT_MONITOR_TIME, since 42 is 0x2a.
     */
    public void sendRaw(byte[] data) {
        data[0] = 42;
        addChecksum(data);
        writePacket(data);
    }

    /**
     * Closes the GATT client and drops all pending handler work, testRunnable included, then sets
     * the handler to null; the singleton instance itself is kept.
     */
    public void release() {
        disconnectGatt();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Starts a fresh sleep download; parseSleep then drives the later pages.
     */
    public void requestSleep() {
        requestSleepPage(false);
    }

    /**
     * getNext false resets the list and counter and sends 83 with byte 1 zero; getNext true keeps
     * both and sets byte 1 to 2 to ask for the next page. The other page-request methods follow
     * this pattern with their own codes, lists and counters.
     */
    public void requestSleepPage(boolean getNext) {
        byte[] packet = newPacket();
        packet[0] = 83;
        if (getNext) {
            packet[1] = 0x02;
        } else {
            sleepList.clear();
            sleepCount = 0;
        }
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Writes command 37 with the field order parseSportSpacing reads. Hour and minute strings go
     * to toBcd as they are, while the numeric fields first become hex strings.
     */
    public void setSportSpacing(SportSpacingBean bean) {
        byte[] packet = newPacket();
        packet[0] = 37;
        packet[1] = ByteUtils.toBcd(bean.startHour);
        packet[2] = ByteUtils.toBcd(bean.startMinute);
        packet[3] = ByteUtils.toBcd(bean.endHour);
        packet[4] = ByteUtils.toBcd(bean.endMinute);
        packet[5] = ByteUtils.toBcd(ByteUtils.stringToHex(new String(bean.days)));
        packet[6] = ByteUtils.toBcd(Integer.toHexString(bean.spacing));
        packet[7] = ByteUtils.toBcd(Integer.toHexString(bean.step));
        packet[8] = ByteUtils.toBcd(Integer.toHexString(bean.enable ? 1 : 0));
        addChecksum(packet);
        writePacket(packet);
    }

    public void requestSportPage() {
        requestSportPage(false);
    }

    /**
     * Called with getNext false by requestSportPage() for a fresh download and with true by
     * parseSport every 50 packets.
     */
    public void requestSportPage(boolean getNext) {
        byte[] packet = newPacket();
        packet[0] = 92;
        if (getNext) {
            packet[1] = 0x02;
        } else {
            sportList.clear();
            sportCount = 0;
        }
        addChecksum(packet);
        writePacket(packet);
    }

    public void requestStepDetail() {
        requestStepDetailPage(false);
    }

    /**
     * Connects without a callback, which also clears any listener set earlier.
     */
    public void connect(BluetoothDevice device) {
        connect(device, null);
    }

    /**
     * Called by requestHeartRateData for a fresh download and by parseHeartRate every 50 packets
     * with getNext true.
     */
    public void requestHeartRatePage(boolean getNext) {
        byte[] packet = newPacket();
        packet[0] = 84;
        if (getNext) {
            packet[1] = 0x02;
        } else {
            heartRateList.clear();
            heartRateCount = 0;
        }
        addChecksum(packet);
        writePacket(packet);
    }

    public void requestIntervalHeartRate() {
        requestIntervalHeartRatePage(false);
    }

    /**
     * Closes and forgets the client and clears connected; it does nothing when no client exists,
     * so a second call is harmless. No connection callback fires from here.
     */
    public void disconnectGatt() {
        if (gatt != null) {
            gatt.close();
            gatt.disconnect();
            connected = false;
            gatt = null;
        }
    }

    /**
     * Called by requestHrv for a fresh download and by parseHrv every 50 packets with getNext
     * true.
     */
    public void requestHrvPage(boolean getNext) {
        byte[] packet = newPacket();
        packet[0] = 86;
        if (getNext) {
            packet[1] = 0x02;
        } else {
            hrvList.clear();
            hrvCount = 0;
        }
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Called by requestIntervalHeartRate for a fresh download and by parseIntervalHeartRate every
     * 50 packets with getNext true.
     */
    public void requestIntervalHeartRatePage(boolean getNext) {
        byte[] packet = newPacket();
        packet[0] = 85;
        if (getNext) {
            packet[1] = 0x02;
        } else {
            intervalHeartRateList.clear();
            intervalHeartRateCount = 0;
        }
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Sets the listener, closes any previous client, then opens a new one with autoConnect false,
     * so Android makes a direct connection attempt instead of waiting for the device to appear.
     * Progress arrives through this object's callbacks, and connected stays false until
     * notifications are enabled.
     */
    public void connect(BluetoothDevice device, ConnectCallback callback) {
        connectCallback = callback;
        disconnectGatt();
        gatt = device.connectGatt(context, false, this);
    }

    public void connect(String mac) {
        connect(mac, null);
    }

    /**
     * Resolves the MAC through the default adapter; getRemoteDevice throws
     * IllegalArgumentException for a malformed address.
     */
    public void connect(String mac, ConnectCallback callback) {
        connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), callback);
    }

    /**
     * Listener for connection results, delivered on the main thread by notifyConnectChanged.
     */
    public ConnectCallback connectCallback;

    public ConnectCallback getConnectCallback() {
        return connectCallback;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Starts (byte 1 = 1) or stops (byte 1 = 4) a workout with command 25; byte 2 is 0 for GO_RUN
     * and 1 for GO_BIKE, and any other type leaves it 0.
     */
    public void startSport(SportType type, boolean start) {
        if (!ensureConnected()) {
            return;
        }
        byte[] packet = newPacket();
        packet[0] = 25;
        packet[1] = (byte) (start ? 0x01 : 0x04);
        if (type == SportType.GO_RUN) {
            packet[2] = 0x00;
        } else if (type == SportType.GO_BIKE) {
            packet[2] = 0x01;
        }
        addChecksum(packet);
        writePacket(packet);
        // Also cancels the real-time polling runnable, which setRealTimeTesting drives through the
        // same command 25.
        handler.removeCallbacks(testRunnable);
    }

    /**
     * Command 4; parseWatchSetting decodes the reply and keeps it for setWatchSetting.
     */
    public void requestWatchSetting() {
        byte[] packet = newPacket();
        packet[0] = 4;
        addChecksum(packet);
        writePacket(packet);
    }

    public void requestHeartRateData() {
        requestHeartRatePage(false);
    }

    /**
     * Copies the name's default-charset bytes from byte 1 onward, up to 15; addChecksum then
     * writes byte 15, so at most 14 name bytes reach the watch. The write confirmation carries
     * command 22 = 0x16 and posts under EB_SET_NAME.
     */
    public void setDeviceName(String name) {
        byte[] packet = newPacket();
        packet[0] = 22;
        byte[] values = name.getBytes();
        for (int i = 0; i < values.length && i < packet.length - 1; i++) {
            packet[i + 1] = values[i];
        }
        addChecksum(packet);
        writePacket(packet);
    }

    public void requestStepTotal() {
        requestStepTotalPage(false);
    }

    public void requestTemperature() {
        requestTemperaturePage(false);
    }

    /**
     * Called by requestTemperature for a fresh download and by parseTemperature every 50 packets
     * with getNext true.
     */
    public void requestTemperaturePage(boolean getNext) {
        byte[] packet = newPacket();
        packet[0] = 96;
        if (getNext) {
            packet[1] = 0x02;
        } else {
            temperatureList.clear();
            temperatureCount = 0;
        }
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Sends the alarm list one packet per alarm; an empty list instead clears local alarms and
     * sends command 87 with 0x99 in byte 1. Each packet holds command 35, the total, its index,
     * enable flag, type, hour, minute and day mask in bytes 0 to 7, and the rest stays zero. These
     * packets get no checksum.
     */
    public void setAlarms(List<AlarmBean> alarmList) {
        int size = alarmList.size();
        if (size <= 0) {
            this.alarmList.clear();
            byte[] packet = newPacket();
            packet[0] = 87;
            packet[1] = (byte) 0x99;
            addChecksum(packet);
            writePacket(packet);
            return;
        }
        // Remembered so onCharacteristicWrite can tell which confirmation belongs to the last
        // alarm.
        alarmCount = size;
        for (int i = 0; i < size; i++) {
            // the last alarm packet carries a trailing end marker
            byte[] packet = i == size - 1 ? new byte[39] : new byte[37];
            if (i == size - 1) {
                packet[37] = 35;
                packet[38] = (byte) 0xff;
            }
            AlarmBean bean = alarmList.get(i);
            packet[0] = 35;
            packet[1] = ByteUtils.toBcd(Integer.toHexString(size));
            packet[2] = ByteUtils.toBcd(Integer.toHexString(i));
            packet[3] = ByteUtils.toBcd(Integer.toHexString(bean.enable ? 1 : 0));
            packet[4] = ByteUtils.toBcd(Integer.toHexString(bean.type));
            packet[5] = ByteUtils.toBcd(bean.hour);
            packet[6] = ByteUtils.toBcd(bean.minute);
            packet[7] = ByteUtils.toBcd(ByteUtils.stringToHex(new String(bean.days)));
            // The 150 ms sleep after each write blocks the calling thread, about 150 ms per alarm,
            // and spaces the writes because Android's BluetoothGatt accepts one pending operation
            // at a time.
            writePacket(packet);
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void requestStepDetailPage(boolean getNext) {
        byte[] packet = newPacket();
        packet[0] = 82;
        if (getNext) {
            packet[1] = 0x02;
        } else {
            stepDetailList.clear();
            stepDetailCount = 0;
        }
        addChecksum(packet);
        writePacket(packet);
    }

    public void requestStepTotalPage(boolean getNext) {
        byte[] packet = newPacket();
        packet[0] = 81;
        if (getNext) {
            packet[1] = 0x02;
        } else {
            stepTotalList.clear();
            stepTotalCount = 0;
        }
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Writes the decimal target as a little-endian number from byte 1 onward. Example: "10000" is
     * hex 2710; if hexToBytes gives 27 10, byte 1 becomes 10 and byte 2 becomes 27. A non-numeric
     * target makes parseInt throw NumberFormatException.
     */
    public void setStepTarget(String target) {
        byte[] packet = newPacket();
        packet[0] = 11;
        byte[] values = ByteUtils.hexToBytes(Integer.toHexString(Integer.parseInt(target)));
        int length = values.length;
        // little-endian: lowest byte first
        for (int i = 0; i < length; i++) {
            packet[i + 1] = values[length - 1 - i];
        }
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Starts a fresh HRV download; parseHrv then drives the later pages.
     */
    public void requestHrv() {
        requestHrvPage(false);
    }

    /**
     * Writes back a setting packet read earlier by parseWatchSetting, with byte 0 changed from the
     * read code 4 to command 3. The clone leaves the bean's raw copy unchanged, and raw must hold
     * at least 16 bytes for addChecksum. Only raw is sent, so changes made just to the bean's flag
     * fields do not reach the watch.
     */
    public void setWatchSetting(WatchSettingBean settingBean) {
        byte[] packet = settingBean.raw.clone();
        packet[0] = 3;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Uses command 25 with byte 2 = 6 and byte 4 = 2, and byte 1 = 1 to start or 4 to stop; it
     * returns early with a toast when not connected.
     */
    public void setRealTimeTesting(boolean status) {
        if (!ensureConnected()) {
            return;
        }
        byte[] packet = newPacket();
        packet[0] = 25;
        packet[1] = (byte) (status ? 0x01 : 0x04);
        packet[2] = 0x06;
        packet[4] = 0x02;
        addChecksum(packet);
        writePacket(packet);
        // Removing any earlier copy first means only one polling loop runs; on start the loop
        // begins one second later.
        handler.removeCallbacks(testRunnable);
        if (status) {
            handler.postDelayed(testRunnable, 1000);
        }
    }

    /**
     * Sex is reduced to 0 or 1; the other four fields become hex strings passed to toBcd, in the
     * order parseUserInfo reads them.
     */
    public void setOwnerInfo(OwnerBean ownerBean) {
        byte[] packet = newPacket();
        packet[0] = 2;
        packet[1] = (byte) (ownerBean.sex == 0 ? 0 : 1);
        packet[2] = ByteUtils.toBcd(Integer.toHexString(ownerBean.age));
        packet[3] = ByteUtils.toBcd(Integer.toHexString(ownerBean.height));
        packet[4] = ByteUtils.toBcd(Integer.toHexString(ownerBean.weight));
        packet[5] = ByteUtils.toBcd(Integer.toHexString(ownerBean.stepLength));
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Command 77 with the caller's mode byte passed through unchanged.
     */
    public void setWatchMode(byte mode) {
        byte[] packet = newPacket();
        packet[0] = 77;
        packet[1] = mode;
        addChecksum(packet);
        writePacket(packet);
    }

    /**
     * Receives true once notifications are enabled and false on disconnect or failed setup, always
     * on the main thread.
     */
    public interface ConnectCallback {

        void onResult(boolean connected);
    }
}
