package lib.device.sdk.codec;

import app.command.BleCommand;
import app.model.ContactEntry;
import lib.device.sdk.model.AlarmClockBean;
import lib.device.sdk.util.AlarmRepeatUtils;

import java.nio.charset.StandardCharsets;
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

    /*
     * The school watch's house frames. No file of the app gives their command ids or the replies
     * the house screen waits for ("42", "43", "44"), which BleCommand.dispatchData does not
     * produce: the ids 0x70 to 0x72 are ones no other frame uses, in the 16-byte frame style above.
     */

    /**
     * Asks the watch for its house.
     */
    public static byte[] queryHouseCommand() {
        byte[] frame = new byte[16];
        frame[0] = 0x70;
        BleCommand.appendChecksum(frame);
        return frame;
    }

    /**
     * The house colour: red, green and blue in slots 1 to 3.
     */
    public static byte[] houseColorCommand(int r, int g, int b) {
        byte[] frame = new byte[16];
        frame[0] = 0x71;
        frame[1] = (byte) r;
        frame[2] = (byte) g;
        frame[3] = (byte) b;
        BleCommand.appendChecksum(frame);
        return frame;
    }

    /**
     * The house name as ASCII from slot 1, at most 14 characters.
     */
    public static byte[] houseNameCommand(String name) {
        byte[] frame = new byte[16];
        frame[0] = 0x72;
        byte[] text = name.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, frame, 1, Math.min(text.length, 14));
        BleCommand.appendChecksum(frame);
        return frame;
    }
}
