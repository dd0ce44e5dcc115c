// Stand-in for the sleep band (type sleepband-001) the sleep band screen (SBHomeActivity) syncs with: a device,
// no hardware is rebuilt. Like XmBand it sits behind Robolectric's simulated GATT peripheral at its address and
// takes the connection of the app's own BleService (the same service: frames written to FFF6, notifications on
// FFF7); it does not advertise, as the screen connects to the address it is bound with. It answers the frames the
// screen's sync writes (BreathCommand) from a few records of last night, in the packets SleepDataParser reads:
// the handshake (1); the turn-overs (21), first the time of the newest, then, asked again, the records two a
// packet; the heart and breath rates (23), in batches of at most 100 packets of 17 bytes, four making a block of
// 32 minutes.
package band;

import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class SleepBand extends XmBand {
    static final int BATCH = 100, PART = 17, BLOCK_MINUTES = 32;

    /** Last night from 01:00 to 05:00, a minute a reading: heart rate (52 from 02:00 to 03:00) and breath rate. */
    public final LocalDateTime night = LocalDate.now().atTime(1, 0);
    public final int[] hearts = new int[240], breaths = new int[240];
    /** Last night's turn-overs: their time and period (the value). */
    public final List<Reading> turnOvers = new ArrayList<>();
    private boolean turnOversOffered;

    /** A sleep band at this address near the phone, holding a few records of last night. */
    public static SleepBand nearby(String address) {
        return new SleepBand(address);
    }

    SleepBand(String address) {
        super(address);
        shadowOf(device).setName("睡眠监测带");
        for (int m = 0; m < hearts.length; m++) {
            hearts[m] = m >= 60 && m < 120 ? 52 : 64;
            breaths[m] = 15;
        }
        turnOvers.add(new Reading(night.plusMinutes(30), 5, 0));
        turnOvers.add(new Reading(night.plusMinutes(130), 12, 0));
        turnOvers.add(new Reading(night.plusMinutes(220), 25, 0));
    }

    @Override
    void answer(byte[] frame) {
        switch (frame[0]) {
            case 1: // handshake
                turnOversOffered = false;
                push(new byte[]{1, 0});
                break;
            case 21: // turn-overs: the newest one's time (0x31); asked again, the records (0xFF: none)
                if (turnOvers.isEmpty()) {
                    push(new byte[]{21, (byte) 0xFF});
                } else if (!turnOversOffered) {
                    byte[] f = {21, 0x31, 0, 0, 0, 0};
                    time(f, 2, turnOvers.get(turnOvers.size() - 1).time);
                    push(f);
                } else {
                    turnOverPackets();
                }
                turnOversOffered = !turnOversOffered;
                break;
            case 23: // heart and breath rates: the batch asked for
                breathBatch(frame.length > 1 ? frame[1] & 0xFF : 0);
                break;
            default:
                // Not a command this band answers.
        }
    }

    /** Two records a packet, each time(4) and period(4) at 2 and 11; byte 10 is 1 while more packets follow. */
    private void turnOverPackets() {
        for (int i = 0; i < turnOvers.size(); i += 2) {
            byte[] f = new byte[19];
            f[0] = 21;
            f[1] = (byte) (i / 2);
            for (int k = 0; k < 2 && i + k < turnOvers.size(); k++) {
                time(f, 2 + 9 * k, turnOvers.get(i + k).time);
                big(f, 6 + 9 * k, turnOvers.get(i + k).value);
            }
            f[10] = (byte) (i + 2 < turnOvers.size() ? 1 : 0);
            push(f);
        }
    }

    /** Packets numbered from 0 in the batch; a batch short of 100 packets ends with the end mark (0xFF). */
    private void breathBatch(int batch) {
        int packets = (hearts.length + BLOCK_MINUTES - 1) / BLOCK_MINUTES * 4;
        int from = batch * BATCH, to = Math.min(packets, from + BATCH);
        for (int p = from; p < to; p++) {
            byte[] f = new byte[2 + PART];
            f[0] = 23;
            f[1] = (byte) (p - from);
            System.arraycopy(block(p / 4), p % 4 * PART, f, 2, PART);
            push(f);
        }
        if (to - from < BATCH) push(new byte[]{23, (byte) 0xFF});
    }

    /** Block i: the time of its first minute, then each minute's heart rate and breath rate. */
    private byte[] block(int i) {
        byte[] b = new byte[4 * PART];
        time(b, 0, night.plusMinutes(i * BLOCK_MINUTES));
        for (int m = 0, at = i * BLOCK_MINUTES; m < BLOCK_MINUTES && at + m < hearts.length; m++) {
            b[4 + 2 * m] = (byte) hearts[at + m];
            b[5 + 2 * m] = (byte) breaths[at + m];
        }
        return b;
    }

    /** A time: seconds since 1970, big-endian. */
    private static void time(byte[] f, int at, LocalDateTime t) {
        big(f, at, (int) t.atZone(ZoneId.systemDefault()).toEpochSecond());
    }

    private static void big(byte[] f, int at, int value) {
        for (int i = 0; i < 4; i++) f[at + i] = (byte) (value >> (24 - 8 * i));
    }
}
