// Stand-in for the XM-01 band (a device; no hardware is rebuilt). It sits behind Robolectric's simulated
// GATT peripheral: while not connected it advertises as "XM-01" at its address to the phone's LE scans;
// it takes the app's GATT connection with the service the app's BleService uses (FFF0: frames written to
// FFF6, notifications on FFF7); it reads each frame the app writes and answers it with the notification
// the app's dispatcher (BleCommand.dispatchData) expects, from the few records it holds; it pushes its
// live values (id 9); it takes a resource update block by block, checking each block's and the whole file's CRC
// and MD5. Everything runs on the main looper.
package band;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

public class XmBand {
    public static final String NAME = "XM-01";
    static final UUID SERVICE = uuid("fff0"), WRITE = uuid("fff6"), NOTIFY = uuid("fff7"), CONFIG = uuid("2902");
    static final long ADVERTISING_MS = 200;
    /** Advertising data: LE general discoverable, complete local name. */
    static final byte[] ADVERTISEMENT = {2, 0x01, 0x06, 6, 0x09, 'X', 'M', '-', '0', '1'};

    /** One day's totals: distance (km) and kcal in hundredths. */
    public static class Day {
        public final LocalDate date;
        public final int steps, distance, kcal;

        public Day(LocalDate date, int steps, int distance, int kcal) {
            this.date = date;
            this.steps = steps;
            this.distance = distance;
            this.kcal = kcal;
        }
    }

    /** A timed reading: a temperature in tenths of a degree, a heart rate, or an HRV with its stress. */
    public static class Reading {
        public final LocalDateTime time;
        public final int value, stress;

        public Reading(LocalDateTime time, int value, int stress) {
            this.time = time;
            this.value = value;
            this.stress = stress;
        }
    }

    /** A night's sleep: its start and one quality value for each part (at most 24). */
    public static class Sleep {
        public final LocalDateTime time;
        public final int[] quality;

        public Sleep(LocalDateTime time, int... quality) {
            this.time = time;
            this.quality = quality;
        }
    }

    public final String address;
    public final BluetoothDevice device;
    /** Every frame the app wrote, in order. */
    public final List<byte[]> written = new ArrayList<>();
    public final List<Day> days = new ArrayList<>();
    public final List<Reading> temperatures = new ArrayList<>(), heartRates = new ArrayList<>(), hrvs = new ArrayList<>();
    public final List<Sleep> sleeps = new ArrayList<>();
    public String name = NAME;
    public int battery = 80;
    public byte[] version = {1, 2, 0, 5};
    /** The settings command 3 sets (slot i: 0x80 off, 0x81 on) and command 4 reports (slot i: 0 or 1). */
    public final byte[] settings = new byte[16];
    /** The alarms command 35 sets and command 87 reports: id, on, type, hour and minute (BCD), days. */
    public final List<byte[]> alarms = new ArrayList<>();
    /** The sedentary reminder command 37 sets and 38 reports: slots 1 to 8 of the frame. */
    public final byte[] sedentary = new byte[9];
    /** Live values: distance and kcal in hundredths, temperature in tenths. */
    public int steps, kcal, distance, heartRate, temperature;

    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    /** The resource update: the frames of the block being received, and the blocks received by index. */
    private final ByteArrayOutputStream resourceBlock = new ByteArrayOutputStream();
    private final TreeMap<Integer, byte[]> resource = new TreeMap<>();

    /** A band at this address near the phone, holding a few records of today; it starts advertising. */
    public static XmBand nearby(String address) {
        XmBand band = new XmBand(address);
        band.advertise();
        return band;
    }

    XmBand(String address) {
        this.address = address;
        adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        reset();
    }

    /** Factory state: default settings and a few records of today. */
    private void reset() {
        name = NAME;
        Arrays.fill(settings, (byte) 0);
        settings[2] = 1;
        settings[3] = 1;
        alarms.clear();
        // On, 09:00 to 18:00 (BCD) Monday to Friday, every 60 minutes, at least 100 steps.
        System.arraycopy(new byte[]{0x09, 0x00, 0x18, 0x00, 0b0111110, 60, 100, 1}, 0, sedentary, 1, 8);
        LocalDateTime morning = LocalDate.now().atTime(8, 30);
        days.clear();
        days.add(new Day(LocalDate.now(), 6000, 420, 21050));
        temperatures.clear();
        temperatures.add(new Reading(morning, 365, 0));
        heartRates.clear();
        heartRates.add(new Reading(morning, 72, 0));
        hrvs.clear();
        hrvs.add(new Reading(morning, 45, 20));
        sleeps.clear();
        sleeps.add(new Sleep(LocalDate.now().atTime(0, 0), 1, 2, 2, 3, 3, 2, 1, 1));
        steps = 6000;
        kcal = 21050;
        distance = 420;
        heartRate = 72;
        temperature = 365;
    }

    public boolean isConnected() {
        return gatt != null;
    }

    public byte[] last() {
        return written.get(written.size() - 1);
    }

    /** Sets the live values and pushes them to the app when connected. */
    public void live(int steps, int kcal, int distance, int heartRate, int temperature) {
        this.steps = steps;
        this.kcal = kcal;
        this.distance = distance;
        this.heartRate = heartRate;
        this.temperature = temperature;
        push(liveFrame());
    }

    /** Sends one notification as it is, when connected and the app has turned notifications on. */
    public void push(byte[] frame) {
        if (gatt == null || !Arrays.equals(notify.getDescriptor(CONFIG).getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            return;
        }
        notify.setValue(frame);
        app.onCharacteristicChanged(gatt, notify);
    }

    private void advertise() {
        if (gatt == null) {
            for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                scan.onLeScan(device, -60, ADVERTISEMENT);
            }
        }
        handler.postDelayed(this::advertise, ADVERTISING_MS);
    }

    /** The app connects: the band offers its service, then completes the link as the radio would. */
    private void accept(BluetoothGatt g) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic out = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        out.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(out);
        ShadowBluetoothGatt shadow = shadowOf(g);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(out);
        BluetoothGattCallback appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new Link(appCallback, out));
        handler.post(g::connect);
    }

    /** Sees the link as the app does, and reads the frames the app writes. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGattCallback to;
        final BluetoothGattCharacteristic out;

        Link(BluetoothGattCallback to, BluetoothGattCharacteristic out) {
            this.to = to;
            this.out = out;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt = g;
                app = to;
                notify = out;
            } else if (g == gatt) {
                gatt = null;
            }
            to.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            to.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            to.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue().clone();
            written.add(frame);
            to.onCharacteristicWrite(g, characteristic, status);
            handler.post(() -> answer(frame));
        }
    }

    /** The band's answer to one command frame, by its id. */
    void answer(byte[] frame) {
        int arg = frame.length > 1 ? frame[1] : 0;
        switch (frame[0]) {
            case 1: // clock set
            case 2: // personal data
            case 42: // automatic heart-rate measuring
                push(reply(frame[0]));
                break;
            case 3: // settings: each slot with its top bit set is switched
                for (int i = 1; i < Math.min(frame.length - 1, settings.length); i++) {
                    if ((frame[i] & 0x80) != 0) settings[i] = (byte) (frame[i] & 1);
                }
                push(reply((byte) 3));
                break;
            case 4: // settings
                push(reply((byte) 4, Arrays.copyOfRange(settings, 1, 14)));
                break;
            case 9: // live stream on or off
                if (arg == 1) push(liveFrame());
                break;
            case 18: // factory reset
                reset();
                push(reply((byte) 18));
                break;
            case 19:
                push(reply((byte) 19, (byte) battery));
                break;
            case 22: // new name
                name = new String(frame, 1, 14, StandardCharsets.US_ASCII).replace("\0", "");
                push(reply((byte) 22));
                break;
            case 33:
                push(reply((byte) 33, Arrays.copyOf(name.getBytes(StandardCharsets.US_ASCII), 14)));
                break;
            case 39:
                push(reply((byte) 39, version));
                break;
            case 81:
                pages((byte) 81, arg, days, this::dayRecord);
                break;
            case 83:
                pages((byte) 83, arg, sleeps, this::sleepRecord);
                break;
            case 85:
                pages((byte) 85, arg, heartRates, r -> timed(85, 10, r.time, r.value));
                break;
            case 86:
                pages((byte) 86, arg, hrvs, r -> {
                    byte[] f = timed(86, 15, r.time, r.value);
                    f[12] = (byte) r.stress;
                    return f;
                });
                break;
            case 96:
                pages((byte) 96, arg, temperatures, r -> {
                    byte[] f = timed(96, 11, r.time, r.value);
                    f[10] = (byte) (r.value >> 8);
                    return f;
                });
                break;
            case 35: // alarms: 39-byte records, then the end mark
                alarms.clear();
                for (int at = 0; at + 39 <= frame.length; at += 39) {
                    alarms.add(Arrays.copyOfRange(frame, at + 2, at + 8));
                }
                break;
            case 87: // alarms asked for (0x99: cleared)
                if (arg == (byte) 0x99) {
                    alarms.clear();
                } else {
                    pages((byte) 87, 0, alarms, this::alarmRecord);
                }
                break;
            case 37: // sedentary reminder
                System.arraycopy(frame, 1, sedentary, 1, 8);
                push(reply((byte) 37));
                break;
            case 38:
                push(reply((byte) 38, Arrays.copyOfRange(sedentary, 1, 9)));
                break;
            case (byte) 0x90: // resource update: the handshake (step 1); the whole file's header (step 2)
                if (arg == 1) {
                    resource.clear();
                    resourceBlock.reset();
                    push(reply((byte) 0x90, (byte) 1, (byte) 0));
                } else if (arg == 2) {
                    push(reply((byte) 0x90, (byte) 2, (byte) (resourceMatches(frame) ? 1 : 0)));
                }
                break;
            case (byte) 0x91: // resource update: a frame of a block, or the block's end
                resourceFrame(frame);
                break;
            default:
                // Not a command this band answers.
        }
    }

    /**
     * A frame of the resource update's current block: command, block index (2), sequence, payload, its CRC; the
     * block's last frame carries the block's CRC before its own. Kept when its CRC holds. The block's end (0xFF
     * at +3, then the block's CRC) is acknowledged with 1 when the block's CRC holds, with 0 (send it again)
     * when not.
     */
    private void resourceFrame(byte[] f) {
        boolean intact = crc(f, f.length - 2) == little16(f, f.length - 2);
        if (f.length == 8 && f[3] == (byte) 0xFF) {
            byte[] block = resourceBlock.toByteArray();
            resourceBlock.reset();
            boolean ok = intact && block.length > 2 && crc(block, block.length - 2) == little16(f, 4);
            if (ok) resource.put(little16(f, 1), Arrays.copyOf(block, block.length - 2));
            push(reply((byte) 0x91, (byte) (ok ? 1 : 0)));
        } else if (intact) {
            resourceBlock.write(f, 4, f.length - 6);
        }
    }

    /** Whether the header's size (4 bytes from +2), MD5 (+6) and CRC (+22) are those of the blocks received. */
    private boolean resourceMatches(byte[] header) {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (byte[] block : resource.values()) file.writeBytes(block);
        byte[] bytes = file.toByteArray();
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
            return header.length == 26 && crc(header, 24) == little16(header, 24)
                    && little16(header, 2) + (little16(header, 4) << 16) == bytes.length
                    && Arrays.equals(md5, Arrays.copyOfRange(header, 6, 22))
                    && crc(bytes, bytes.length) == little16(header, 22);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-16 of the first n bytes (from 0xFFFF, reflected polynomial 0xA001), as the update's frames carry it. */
    static int crc(byte[] b, int n) {
        int crc = 0xFFFF;
        for (int i = 0; i < n; i++) {
            crc ^= b[i] & 0xFF;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? crc >>> 1 ^ 0xA001 : crc >>> 1;
        }
        return crc;
    }

    private static int little16(byte[] f, int at) {
        return f[at] & 0xFF | (f[at + 1] & 0xFF) << 8;
    }

    interface Encoder<T> {
        byte[] encode(T record);
    }

    /**
     * A history (argument 0 from its start): one notification a record, the last followed by the end
     * mark (the id, then 0xFF); with no records, or asked for the next part (argument 2), the end mark alone.
     */
    private <T> void pages(byte id, int arg, List<T> records, Encoder<T> encoder) {
        byte[] end = {id, (byte) 0xFF};
        if (arg != 0 || records.isEmpty()) {
            push(end);
            return;
        }
        for (int i = 0; i < records.size(); i++) {
            byte[] record = encoder.encode(records.get(i));
            if (i == records.size() - 1) {
                record = Arrays.copyOf(record, record.length + 2);
                System.arraycopy(end, 0, record, record.length - 2, 2);
            }
            push(record);
        }
    }

    private byte[] dayRecord(Day d) {
        byte[] f = new byte[27];
        f[0] = 81;
        f[2] = bcd(d.date.getYear() % 100);
        f[3] = bcd(d.date.getMonthValue());
        f[4] = bcd(d.date.getDayOfMonth());
        little(f, 5, d.steps);
        little(f, 13, d.distance);
        little(f, 17, d.kcal);
        return f;
    }

    /** An alarm as command 87 reports it: 41 bytes, its fields from +4. */
    private byte[] alarmRecord(byte[] alarm) {
        byte[] f = new byte[41];
        f[0] = 87;
        System.arraycopy(alarm, 0, f, 4, alarm.length);
        return f;
    }

    private byte[] sleepRecord(Sleep s) {
        byte[] f = timed(83, 34, s.time, s.quality.length);
        for (int i = 0; i < s.quality.length; i++) f[10 + i] = (byte) s.quality[i];
        return f;
    }

    /** A record of this size: the id, its time at +3..+8, a one-byte value at +9. */
    private static byte[] timed(int id, int size, LocalDateTime t, int value) {
        byte[] f = new byte[size];
        f[0] = (byte) id;
        f[3] = bcd(t.getYear() % 100);
        f[4] = bcd(t.getMonthValue());
        f[5] = bcd(t.getDayOfMonth());
        f[6] = bcd(t.getHour());
        f[7] = bcd(t.getMinute());
        f[8] = bcd(t.getSecond());
        f[9] = (byte) value;
        return f;
    }

    /** Live values (id 9): steps, kcal, distance little-endian from +1, +5, +9; heart rate +21; temperature +22. */
    private byte[] liveFrame() {
        byte[] f = new byte[24];
        f[0] = 9;
        little(f, 1, steps);
        little(f, 5, kcal);
        little(f, 9, distance);
        f[21] = (byte) heartRate;
        f[22] = (byte) temperature;
        f[23] = (byte) (temperature >> 8);
        return f;
    }

    /** A 16-byte reply: the id, the payload, zeros, and the byte sum at the end. */
    private static byte[] reply(byte id, byte... payload) {
        byte[] f = new byte[16];
        f[0] = id;
        System.arraycopy(payload, 0, f, 1, Math.min(payload.length, 14));
        int sum = 0;
        for (int i = 0; i < 15; i++) sum += f[i];
        f[15] = (byte) sum;
        return f;
    }

    private static void little(byte[] f, int at, int value) {
        for (int i = 0; i < 4; i++) f[at + i] = (byte) (value >> (8 * i));
    }

    private static byte bcd(int n) {
        return (byte) ((n / 10) << 4 | n % 10);
    }

    static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }
}
