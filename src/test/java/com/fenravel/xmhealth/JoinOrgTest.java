/*
 * Searches for an organisation by invite code through XMJoinOrgActivity's search field. For a
 * known code, it joins the organisation, and the join must finish the activity, show a toast, and
 * set the organisation name both on XMApplication.user and on the user's stored record. An unknown
 * code toasts that nothing was found and leaves the result view hidden.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.fenravel.xmhealth.activity.XMJoinOrgActivity;
import com.fenravel.xmhealth.base.XMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/** J26: an organisation is found by its invite code and joined. */
@RunWith(RobolectricTestRunner.class)
public class JoinOrgTest extends MainScreenTestBase {

    private XMJoinOrgActivity search(String code) {
        XMJoinOrgActivity join = open(XMJoinOrgActivity.class, new Intent());
        join.mSearch.setText(code);
        // Fires the editor's search action, as the keyboard would after the code is typed.
        join.mSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return join;
    }

    @Test
    public void findsAnOrganisationByCodeAndJoinsIt() throws Exception {
        XMJoinOrgActivity join = search("HC1001");
        waitFor(() -> join.mOrg.getVisibility() == View.VISIBLE);
        assertEquals("社区健康服务中心", join.mName.getText().toString());
        assertEquals("中心路 1 号", join.mNo.getText().toString());
        join.mAdd.performClick();
        waitFor(join::isFinishing);
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertEquals("社区健康服务中心", XMApplication.user.getOrgName());
        synchronized (server.store) {
            assertEquals("社区健康服务中心", Table.str(server.store.users.get(userId), "orgName"));
        }
    }

    @Test
    public void anUnknownCodeFindsNothing() throws Exception {
        XMJoinOrgActivity join = search("XX0000");
        waitFor(() -> "没有找到该机构".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, join.mOrg.getVisibility());
    }
}
