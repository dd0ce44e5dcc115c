package app.command;

import static org.junit.Assert.assertEquals;

import app.model.AutoHeartRateConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The band protocol that "sync the band" rests on: frames built for the band, and its replies decoded. */
@RunWith(RobolectricTestRunner.class)
public class BandProtocolTest {

    @Test
    public void autoHeartRateSettingsFrameCarriesChecksum() {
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
    }

    @Test
    public void scanReplyKeepsTheBuildersScanTimeAndInterval() {
        // The scan frame carries the scan time at 2 and the interval at 3; the reply after the stop too.
        byte[] start = BleCommand.buildScanStart(10, 3, (short) 50);
        BleCommand.buildStopScan();
        byte[] reply = new byte[16];
        reply[0] = start[0];
        System.arraycopy(start, 2, reply, 2, 3);
        Map<String, Object> dic = dicData(reply);
        assertEquals("10", dic.get("scanTime"));
        assertEquals("3", dic.get("scanInterval"));
    }

    @Test
    public void temperatureCorrectionReplyReportsAZeroHighByte() {
        // A correction of 5: low byte 5 at 2, high byte 0 at 3, as buildSetTemperatureCorrection lays it out.
        byte[] reply = BleCommand.buildSetTemperatureCorrection(5);
        assertEquals("5", dicData(reply).get("TemperatureCorrectionValue"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> dicData(byte[] reply) {
        List<Map<String, Object>> results = new ArrayList<>();
        BleCommand.dispatchData(reply, results::add);
        assertEquals(1, results.size());
        return (Map<String, Object>) results.get(0).get("dicData");
    }
}
