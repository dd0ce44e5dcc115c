/*
 * Drives the school-watch screens in Robolectric against a band connected at a fixed address. The
 * house screen's frames are read back from that band. The class and student-number screens are
 * checked through their toasts and by reading the user back from the server.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenravel.xmhealth.activity.comm.XMEditClassActivity;
import com.fenravel.xmhealth.activity.comm.XMEditStudentActivity;
import com.fenravel.xmhealth.activity.comm.XMSettingHouseActivity;
import com.fenravel.xmhealth.base.XMApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import band.XmBand;
import lib.device.sdk.codec.HouseCodec;

/**
 * J50: the school watch's extras, each opened through its start helper: the house goes to the
 * watch, the class and the student number to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSchoolTest extends MainScreenTestBase {
    /**
     * The connected band; last() is compared with the frame the screen should have written most
     * recently.
     */
    XmBand band;

    @Before
    public void connect() {
        band = connectedBand("C0:00:00:00:00:50");
    }

    @Test
    public void theHouseScreenAsksTheWatchAndSendsTheChosenColour() {
        XMSettingHouseActivity.start(host());
        // start only sends the intent; open builds the activity from the intent that started()
        // finds on the host, so the screen runs as if the system had launched it.
        XMSettingHouseActivity house = open(XMSettingHouseActivity.class, started(host(), XMSettingHouseActivity.class));
        // Opening the screen is enough to send the house query; no tap comes before it.
        assertArrayEquals(HouseCodec.queryHouseCommand(), band.last());
        // The list is laid out first so that its rows exist as views that findText can find and
        // click.
        layOut(house.selectList);
        findText(house.selectList, "ALVERSTONE").performClick();
        idle();
        assertEquals("ALVERSTONE", house.adapter.getSelectedItem().getName());
        // The toolbar's right-hand text is the save action.
        house.toolbar.rightTv.performClick();
        // The colour goes first; the name would follow the watch's answer, which no reply brings here.
        assertArrayEquals(HouseCodec.houseColorCommand(0x00, 0x99, 0x44), band.last());
    }

    @Test
    public void classAndStudentNumberAreSavedOnTheServer() throws Exception {
        XMEditClassActivity.start(host());
        XMEditClassActivity editClass = open(XMEditClassActivity.class, started(host(), XMEditClassActivity.class));
        editClass.etName.setText("三年二班");
        editClass.btnCommit.performClick();
        // The save is answered asynchronously: the screen finishes only once the server has
        // accepted it, and the success toast is checked after that.
        waitFor(editClass::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A student number of more than ten characters is refused before anything is sent.
        XMEditStudentActivity.start(host());
        XMEditStudentActivity editStudent = open(XMEditStudentActivity.class, started(host(), XMEditStudentActivity.class));
        // Eleven characters, one over the limit.
        editStudent.etName.setText("20261217001");
        editStudent.btnCommit.performClick();
        idle();
        assertEquals("学号不得超过10位", ShadowToast.getTextOfLatestToast());
        // The refused screen stays open.
        assertFalse(editStudent.isFinishing());
        // Exactly ten characters passes the check.
        editStudent.etName.setText("2026121701");
        editStudent.btnCommit.performClick();
        waitFor(editStudent::isFinishing);

        // The server's own record is read back, so the check does not rest on the screens' local
        // state.
        JsonObject user = call("/health/app/user/info", new JsonObject()).getAsJsonObject();
        assertEquals("三年二班", user.get("classId").getAsString());
        assertEquals("2026121701", user.get("studentId").getAsString());
        // The accepted number is also put on the in-memory signed-in user.
        assertEquals("2026121701", XMApplication.user.getStudentId());
    }
}
