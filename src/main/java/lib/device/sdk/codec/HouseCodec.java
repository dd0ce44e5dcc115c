package lib.device.sdk.codec;

import app.command.BleCommand;
import app.model.ContactEntry;
import lib.device.sdk.model.AlarmClockBean;
import lib.device.sdk.util.AlarmRepeatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch frames built from the app's own beans, on top of BleCommand's frame builders.
 */
public class HouseCodec {

    /**
     * All alarms in one payload: a clock record each (id, on/off, type, hour, minute, weekday
     * bits, name), then the end marker. The watch answers a later query with the same fields.
     */
    public static byte[] encode(List<AlarmClockBean> alarms) {
        List<ContactEntry> records = new ArrayList<>();
        for (AlarmClockBean alarm : alarms) {
            ContactEntry record = new ContactEntry();
            record.flag = alarm.getId();
            record.enabled = alarm.isEnabled();
            record.index = alarm.getType();
            record.numberHigh = alarm.getHour();
            record.numberLow = alarm.getMinute();
            record.length = alarm.getRepeat();
            record.name = alarm.getName() == null ? "" : alarm.getName();
            records.add(record);
        }
        return BleCommand.buildClockData(records);
    }

    /**
     * The 16-byte settings frame (command 3) whose slots 6 to 8 hold the notification switches;
     * the id and checksum are filled in here.
     */
    public static byte[] buildNotificationSettings(byte[] data) {
        byte[] frame = new byte[16];
        System.arraycopy(data, 0, frame, 0, Math.min(data.length, 15));
        frame[0] = 3;
        BleCommand.appendChecksum(frame);
        return frame;
    }

    /**
     * Handshake that opens a resource update: header command 0x90, step 1, then the frame CRC.
     * The device answers 0x90 with step 1 to accept.
     */
    public static byte[] buildStartCommand() {
        byte[] request = new byte[4];
        request[0] = (byte) 0x90;
        request[1] = 1;
        int crc = AlarmRepeatUtils.calcCrc(request, 2);
        request[2] = (byte) (crc & 0xff);
        request[3] = (byte) (crc >> 8 & 0xff);
        return request;
    }
}
