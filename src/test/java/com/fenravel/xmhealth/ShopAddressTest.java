/*
 * Covers the receiving-address form and list against the server's address store. openForm waits
 * for the region data before any field is touched, and row lays out the list so that position 0
 * has a bound view holder. The first test shows that validation stops at the first bad field and
 * saves nothing. The second test adds an address, edits the same record and deletes it, checking
 * the server copy at each step.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenravel.xmhealth.activity.XMAddressAddActivity;
import com.fenravel.xmhealth.activity.XMReceiveAddressListActivity;
import com.fenravel.xmhealth.mvp.presenter.XMAddressAddPresenter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/**
 * J19: the address list adds an address through the form (region from the picker), edits it with
 * the form filled in from the server, and deletes it; the form refuses missing or wrong fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressTest extends ShopTestBase {

    /**
     * The city list must hold 7 entries before a test uses the form, so that the region picker has
     * its options; the edit form also needs them to show the stored region.
     */
    private XMAddressAddActivity openForm(Intent intent) throws Exception {
        XMAddressAddActivity form = open(XMAddressAddActivity.class, intent);
        XMAddressAddPresenter presenter = (XMAddressAddPresenter) form.getPresenter();
        waitFor(() -> presenter.cities.size() == 7);
        return form;
    }

    /**
     * Asserts that exactly one address exists and returns a Gson deep copy taken under the lock,
     * so the caller can compare fields after the lock is released while the server goes on
     * changing the original.
     */
    private JsonObject stored() {
        synchronized (server.store) {
            assertEquals(1, server.store.addresses.all().size());
            return server.store.addresses.all().get(0).deepCopy();
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * the list is laid out and pending tasks are run first.
     */
    private static View row(XMReceiveAddressListActivity list) {
        layOut(list.mAddresses);
        idle();
        return list.mAddresses.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theFormRefusesMissingOrWrongFields() throws Exception {
        XMAddressAddActivity form = openForm(new Intent());
        // Each step holds a name, a phone and the toast expected. Each step fixes the previous
        // failure so that the next check is reached: empty name, a one-character name, a bad
        // phone, then no region picked.
        String[][] steps = {{"", "", "请输入收货人姓名"}, {"王", "", "收货人姓名长度需在2-25字符之间"},
                {"王小明", "12345", "请输入正确的手机号"}, {"王小明", "13900001111", "请选择省市区"}};
        for (String[] step : steps) {
            form.mName.setText(step[0]);
            form.mPhone.setText(step[1]);
            form.confirm.performClick();
            idle();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // No refused step may close the form or reach the server.
        assertTrue(!form.isFinishing());
        synchronized (server.store) {
            assertEquals(0, server.store.addresses.all().size());
        }
    }

    @Test
    public void addsEditsAndDeletesAnAddress() throws Exception {
        XMReceiveAddressListActivity list = open(XMReceiveAddressListActivity.class, new Intent().putExtra("extra_from", "from_me"));
        // The list's first (empty) answer is in before the save reloads it.
        settle();
        list.mAdd.performClick();
        XMAddressAddActivity form = openForm(started(list, XMAddressAddActivity.class));
        form.mName.setText("王小明");
        form.mPhone.setText("13900001111");
        form.mArea.performClick();
        idle();
        // The indices (0, 0, 1) pick the first province, its first city and that city's second
        // district, which gives the region text asserted below.
        form.pickerView.setSelectOptions(0, 0, 1);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("北京市 市辖区 西城区", form.mArea.getText().toString());
        form.mDetail.setText("长安街一号院");
        // The switch turned on is stored by the server as defaultAddress 1.
        form.mSwitchView.setChecked(true);
        form.confirm.performClick();
        waitFor(form::isFinishing);
        JsonObject a = stored();
        assertEquals("王小明", Table.str(a, "consignee"));
        assertEquals(1, Table.num(a, "defaultAddress"));

        // The list reloads after the form closes; the row text joins the region and the detail
        // with a space.
        waitFor(() -> list.adapter.getData().size() == 1);
        assertTrue(findText(row(list), "北京市 市辖区 西城区 长安街一号院") != null);

        // Edit opens the same form with the address, whose region arrives from the server after
        // the cities load.
        row(list).findViewById(R.id.edit).performClick();
        XMAddressAddActivity edit = openForm(started(list, XMAddressAddActivity.class));
        waitFor(() -> "北京市 市辖区 西城区".equals(edit.mArea.getText().toString()));
        assertEquals("王小明", edit.mName.getText().toString());
        edit.mName.setText("王大明");
        edit.confirm.performClick();
        waitFor(() -> "王大明".equals(list.adapter.getItem(0).getConsignee()));
        assertEquals("王大明", Table.str(stored(), "consignee"));
        // Only the name changed, so the stored region path must survive the edit unchanged.
        assertEquals(Table.str(a, "cityIdPath"), Table.str(stored(), "cityIdPath"));

        row(list).findViewById(R.id.delete).performClick();
        // Delete asks for confirmation; the row disappears only after the server answers.
        confirmDialog();
        waitFor(() -> list.adapter.getData().isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            assertEquals(0, server.store.addresses.all().size());
        }
    }
}
