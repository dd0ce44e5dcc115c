package app.command;

import static org.junit.Assert.assertEquals;

import app.model.AutoHeartRateConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The band protocol that "sync the band" rests on: frames built for the band. */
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
}
