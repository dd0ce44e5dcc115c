package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.fenravel.xmhealth.activity.ResUpdateDoubleActivity;
import com.fenravel.xmhealth.ble.BleService;
import com.fenravel.xmhealth.ble.dfu.DfuService;
import com.fenravel.xmhealth.ble.dfu.OtaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import band.XmBand;
import app.ble.BleManager;
import app.ble.BleMessage;
import app.command.BleCommand;
import app.event.EventBus2;
import app.ui.dialog.MessageDialog;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.device.sdk.codec.HouseCodec;
import lib.device.sdk.util.AlarmRepeatUtils;
import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.error.GattError;

/**
 * J51: the firmware update runs the Nordic DFU library against the band, and the resource update
 * sends its file to the band block by block to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFirmwareTest extends MainScreenTestBase {
    static final String MAC = "C0:00:00:00:00:51";

    XmBand band;

    @Before
    public void connect() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        band = connectedBand(MAC);
        // The screen subscribes to the band's replies on the io scheduler: here at once.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void disconnect() {
        RxJavaPlugins.reset();
    }

    @Test
    public void otaShowsTheDfuLibrarysFailure() throws Exception {
        // A package the DFU library cannot use: it holds no application, soft device or bootloader.
        // (Under the JVM the library cannot read any ZIP, as it resolves entry names against the
        // working directory, which is "/" only on a device; so it never gets to the connection.)
        File zip = new File(app.getFilesDir(), "firmware.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.write(new byte[16]);
        }
        List<BleMessage> outcomes = new ArrayList<>();
        Disposable watch = EventBus2.getInstance().observeSubject(BleMessage.class)
                .filter(m -> OtaActivity.ACTION_DFU_FAILED.equals(m.getAction())).subscribe(outcomes::add);

        Intent intent = new Intent(app, OtaActivity.class)
                .putExtra(OtaActivity.EXTRA_FILE_PATH, zip.getPath())
                .putExtra(OtaActivity.EXTRA_DEVICE_ADDRESS, MAC)
                .putExtra(OtaActivity.EXTRA_DEVICE_NAME, "XM-01");
        shadowOf(app).clearStartedServices();
        OtaActivity ota = Robolectric.buildActivity(OtaActivity.class, intent).setup().get();
        // The band is told to enter its update mode; three seconds later the DFU service starts.
        assertArrayEquals(BleCommand.buildOtaCommand(), band.last());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent dfu = shadowOf(app).getNextStartedService();
        assertEquals(DfuService.class.getName(), dfu.getComponent().getClassName());
        assertEquals(MAC, dfu.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS"));
        Robolectric.buildService(DfuService.class, dfu).create().startCommand(0, 1);
        // The library's error broadcast reaches the screen, which reports the failure and closes.
        waitFor(() -> !outcomes.isEmpty());
        watch.dispose();
        assertEquals(GattError.parse(DfuBaseService.ERROR_FILE_ERROR) + " (2)", outcomes.get(0).message);
        assertEquals(MAC, outcomes.get(0).getName());
        assertTrue(ota.isFinishing());
    }

    @Test
    public void resourceUpdateRunsToItsEnd() throws Exception {
        File dir = new File(app.getFilesDir(), "res");
        byte[] file = writeResource(dir);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(file);
        Files.writeString(new File(dir, "color565MD5.txt").toPath(), HexFormat.of().formatHex(md5));
        Intent intent = new Intent(app, ResUpdateDoubleActivity.class)
                .putExtra(ResUpdateDoubleActivity.EXTRA_RES_PATH, dir.getPath() + "/");
        ResUpdateDoubleActivity screen = Robolectric.buildActivity(ResUpdateDoubleActivity.class, intent).setup().get();
        idle();
        // The band accepts the handshake: the first 4096-byte block goes out in frames of 194 bytes,
        // then the block command with the block's CRC.
        assertArrayEquals(HouseCodec.buildStartCommand(), band.written.get(0));
        byte[] first = band.written.get(1);
        assertEquals(200, first.length);
        assertEquals((byte) 0x91, first[0]);
        assertEquals(0, first[1] | first[2] | first[3]);
        assertArrayEquals(Arrays.copyOfRange(file, 0, 194), Arrays.copyOfRange(first, 4, 198));
        int crc = AlarmRepeatUtils.calcCrc(first, 198);
        assertEquals((byte) crc, first[198]);
        assertEquals((byte) (crc >> 8), first[199]);
        byte[] last = band.written.get(22);
        assertEquals(4096 - 21 * 194 + 8, last.length);
        byte[] blockCommand = band.written.get(23);
        int blockCrc = AlarmRepeatUtils.calcCrc(Arrays.copyOf(file, 4096), 4096);
        assertEquals((byte) 0xff, blockCommand[3]);
        assertEquals((byte) blockCrc, blockCommand[4]);
        assertEquals((byte) (blockCrc >> 8), blockCommand[5]);

        // The band acknowledges each block: the second (904 bytes, 5 frames) follows with its command,
        // then the whole file's header (size, MD5, CRC), which the band finds complete.
        assertEquals(1 + 22 + 1 + 5 + 1 + 1, band.written.size());
        assertEquals(1, band.written.get(24)[1]);
        byte[] header = band.last();
        assertEquals((byte) 0x90, header[0]);
        assertEquals(2, header[1]);
        assertArrayEquals(md5, Arrays.copyOfRange(header, 6, 22));
        assertEquals("已完成：100%，请勿关闭应用", screen.tvProgress.getText().toString());
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("升级成功", dialog.messageView.getText().toString());
        dialog.confirmView.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resourceBlockConfirmedAfterItsFramesIsCountedOnce() throws Exception {
        File dir = new File(app.getFilesDir(), "res");
        byte[] file = writeResource(dir);
        // The band's notifications are off: the test answers for it, as a band that confirms a
        // block with 0xFE and the received flag at +4.
        BleManager.getInstance().bleService.enableNotification(false);
        idle();
        Intent intent = new Intent(app, ResUpdateDoubleActivity.class)
                .putExtra(ResUpdateDoubleActivity.EXTRA_RES_PATH, dir.getPath() + "/");
        Robolectric.buildActivity(ResUpdateDoubleActivity.class, intent).setup();
        idle();
        reply(0x90, 1, 0);
        assertEquals(1 + 22 + 1, band.written.size());
        // Block 0 is confirmed: block 1 is announced, then sent in frames from byte 4096 of the file.
        reply(0x91, -2, 0, 0, 1);
        reply(0x91, -2, 0, 0, 0);
        byte[] frame = band.written.get(1 + 22 + 1 + 1);
        assertEquals(1, frame[1]);
        assertArrayEquals(Arrays.copyOfRange(file, 4096, 4096 + 194), Arrays.copyOfRange(frame, 4, 198));
    }

    /** A 5000-byte resource file in dir: two blocks, 4096 and 904 bytes. */
    private static byte[] writeResource(File dir) throws Exception {
        dir.mkdirs();
        byte[] file = new byte[5000];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 7);
        }
        Files.write(new File(dir, "color565.bin").toPath(), file);
        return file;
    }

    /** A notification from the band, as the app's BLE service publishes it. */
    private static void reply(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        BleMessage message = new BleMessage();
        message.setAction(BleService.ACTION_DATA_AVAILABLE);
        message.setData(data);
        EventBus2.getInstance().post(message);
        idle();
    }
}
