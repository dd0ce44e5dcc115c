package lib.device.sdk.codec;

import app.command.BleCommand;
import app.model.ContactEntry;
import lib.device.sdk.model.AlarmClockBean;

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
}
