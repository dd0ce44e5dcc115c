package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.fenravel.xmhealth.activity.comm.XMSettingHouseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ble.BleManager;
import lib.device.sdk.codec.HouseCodec;

/**
 * J50: the school watch's extras, each opened through its start helper: the house goes to the
 * watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSchoolTest extends MainScreenTestBase {
    Band band = new Band();
    Activity caller;

    @Before
    public void connect() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleManager.getInstance().bleService = band;
        band.connect("C0:00:00:00:00:50", app);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void disconnect() {
        BleManager.getInstance().bleService = null;
    }

    Intent started() {
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void theHouseScreenAsksTheWatchAndSendsTheChosenColour() {
        XMSettingHouseActivity.start(caller);
        XMSettingHouseActivity house = open(XMSettingHouseActivity.class, started());
        assertArrayEquals(HouseCodec.queryHouseCommand(), band.last());
        layOut(house.selectList);
        findText(house.selectList, "ALVERSTONE").performClick();
        idle();
        assertEquals("ALVERSTONE", house.adapter.getSelectedItem().getName());
        house.toolbar.rightTv.performClick();
        // The colour goes first; the name would follow the watch's answer, which no reply brings here.
        assertArrayEquals(HouseCodec.houseColorCommand(0x00, 0x99, 0x44), band.last());
    }
}
