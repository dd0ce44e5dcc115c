package app.command;

import static org.junit.Assert.assertEquals;

import app.model.AutoHeartRateConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The band protocol that "sync the band" rests on: frames built for the band, replies decoded. */
@RunWith(RobolectricTestRunner.class)
public class BandProtocolTest {

    private Map<String, Object> dispatch(byte[] reply) {
        List<Map<String, Object>> got = new ArrayList<>();
        BleCommand.dispatchData(reply, got::add);
        assertEquals(1, got.size());
        return got.get(0);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> dic(Map<String, Object> result) {
        return (Map<String, Object>) result.get("dicData");
    }

    @Test
    public void autoHeartRateSettingsRoundTrip() {
        AutoHeartRateConfig config = new AutoHeartRateConfig();
        config.setOpen(2);
        config.setStartHour(8);
        config.setStartMinute(30);
        config.setEndHour(22);
        config.setEndMinute(5);
        config.setWeek(0x7F);
        config.setTime(300);
        byte[] frame = BleCommand.buildUserProfile(config);
        assertEquals(16, frame.length);
        assertEquals(42, frame[0]);
        int sum = 0;
        for (int i = 0; i < 15; i++) sum += frame[i];
        assertEquals((byte) sum, frame[15]);

        // the band answers a settings query with id 43 and the same layout
        byte[] reply = frame.clone();
        reply[0] = 43;
        Map<String, Object> result = dispatch(reply);
        assertEquals("17", result.get("dataType"));
        Map<String, Object> dic = dic(result);
        assertEquals("2", dic.get("workModel"));
        assertEquals("08", dic.get("heartStartHour"));
        assertEquals("30", dic.get("heartStartMinter"));
        assertEquals("22", dic.get("heartEndHour"));
        assertEquals("05", dic.get("heartEndMinter"));
        assertEquals("300", dic.get("intervalTime"));
    }

    @Test
    public void livePushIsDecoded() {
        // id 9 (real-time stream): steps, kcal and distance in hundredths, heart rate, tenths of a degree
        byte[] live = new byte[24];
        live[0] = 9;
        live[1] = (byte) 0x10; live[2] = 0x27;          // 10000 steps
        live[5] = (byte) 0x39; live[6] = 0x30;          // 12345 -> 123.4 kcal
        live[9] = (byte) 0xB0; live[10] = 0x04;         // 1200 -> 12.00 km
        live[21] = 75;
        live[22] = 0x6D; live[23] = 0x01;               // 365 -> 36.5
        Map<String, Object> result = dispatch(live);
        assertEquals("23", result.get("dataType"));
        Map<String, Object> dic = dic(result);
        assertEquals("10000", dic.get("step"));
        assertEquals("123.4", dic.get("calories"));
        assertEquals("12.00", dic.get("distance"));
        assertEquals("75", dic.get("heartRate"));
        assertEquals("36.5", dic.get("temperature"));
    }

    @Test
    public void stepGoalReplyIsLittleEndian() {
        byte[] reply = BleCommand.buildIntValueCommand(100000);
        reply[0] = 75;
        assertEquals("100000", dic(dispatch(reply)).get("stepGoal"));
    }
}
