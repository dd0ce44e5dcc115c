/*
 * Tests the friends screens against the local server. The first test accepts an incoming request,
 * then finds another user by mobile number and sends a request; the friends table then holds
 * status 1 for the accepted link and 0 for the pending one. Searching the first friend's number
 * again shows the button marked as already added. The second test shows that an unknown number
 * gives a toast and leaves the result panel hidden.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenravel.xmhealth.activity.XMAddFriendsActivity;
import com.fenravel.xmhealth.activity.XMMyFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Table;

/** J23: a friend request is accepted on the friends screen; another user is found by mobile and asked. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends MainScreenTestBase {

    @Test
    public void acceptsARequestAndAsksSomeoneFoundByMobile() throws Exception {
        // Another user asks the signed-in user to be friends, so the requests list has one entry.
        friendRequestFrom("13600136000", "小刚");

        XMMyFriendsActivity friends = open(XMMyFriendsActivity.class, new Intent());
        waitFor(() -> friends.friendRequestAdapter.getData().size() == 1);
        // The friends list's first (empty) answer must be in before the acceptance reloads it.
        settle();
        layOut(friends.getWindow().getDecorView());
        // The first child of the requests list is that user's row, which exists only after the
        // layout above.
        View request = friends.mAddFriends.getChildAt(0);
        assertEquals("小刚", ((TextView) request.findViewById(R.id.tv_name)).getText().toString());
        // iv_yes accepts the request, which reloads the friends list.
        request.findViewById(R.id.iv_yes).performClick();
        // The friends list's first answer was empty, so a size of 1 shows that the reload after
        // acceptance arrived.
        waitFor(() -> friends.friendsAdapter.getData().size() == 1);
        assertEquals("小刚", friends.friendsAdapter.getData().get(0).getNickname());
        assertEquals(View.VISIBLE, friends.mFriendsList.getVisibility());

        // This user has no link to the signed-in user, so the search should offer a request.
        otherUser("13500135000", "小李");
        XMAddFriendsActivity add = open(XMAddFriendsActivity.class, new Intent());
        add.mtSearchEt.setText("13500135000");
        add.mtSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> add.mAddFriendsLayout.getVisibility() == View.VISIBLE);
        assertEquals("小李", add.mNameTv.getText().toString());
        // The button reads as an apply action before anything is sent.
        assertEquals("申请", add.mAddBtn.getText().toString());
        add.mAddBtn.performClick();
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store) {
            // 小刚's request to me is accepted (1), mine to 小李 waits (0).
            assertEquals(1, Table.num(server.store.friends.first(f -> Table.num(f, "friendId") == userId), "status"));
            assertEquals(0, Table.num(server.store.friends.first(f -> Table.num(f, "userId") == userId), "status"));
        }

        add.mtSearchEt.setText("13600136000");
        add.mtSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> add.mAddFriendsLayout.getVisibility() == View.VISIBLE);
        // The accepted friend's number shows the already-added label instead of the apply label.
        assertEquals("已添加", add.mAddBtn.getText().toString());
    }

    @Test
    public void anUnknownNumberFindsNobody() throws Exception {
        XMAddFriendsActivity add = open(XMAddFriendsActivity.class, new Intent());
        add.mtSearchEt.setText("13111111111");
        add.mtSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "查无此人".equals(ShadowToast.getTextOfLatestToast()));
        // A number that matches nobody keeps the result panel hidden.
        assertEquals(View.GONE, add.mAddFriendsLayout.getVisibility());
    }
}
