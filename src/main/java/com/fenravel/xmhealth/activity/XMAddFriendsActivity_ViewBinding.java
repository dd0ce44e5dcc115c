/*
 * Binds the views of an XMAddFriendsActivity and routes add-button clicks to onViewClicked. Given
 * only the activity, the constructor searches its decor view. The button is looked up once, cast
 * to the field, and kept in addButtonView so unbind can detach its listener. unbind nulls the
 * target first, so a second call throws IllegalStateException, then clears every field and removes
 * the click listener.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.XMLimitEditText;

public class XMAddFriendsActivity_ViewBinding implements Unbinder {

    public XMAddFriendsActivity target;

    /**
     * Kept only so unbind can remove the listener set below.
     */
    public View addButtonView;

    @UiThread
    public XMAddFriendsActivity_ViewBinding(XMAddFriendsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public XMAddFriendsActivity_ViewBinding(final XMAddFriendsActivity target, View source){
        this.target = target;

        target.mtSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mtSearchEt'", XMLimitEditText.class);

        target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHeadIv'", XMCircleImageView.class);

        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);

        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);

        target.mSexIv = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mSexIv'", ImageView.class);

        // Looks the button up untyped first, because the same view serves both the field and the
        // click handler. The description names both in any failure message.
        View button = Utils.findRequiredView(source, R.id.btn_add, "field 'mAddBtn' and method 'onViewClicked'");
        target.mAddBtn = Utils.castView(button, R.id.btn_add, "field 'mAddBtn'", Button.class);
        addButtonView = button;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so
        // a fast double tap calls onViewClicked once.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked();
            }
        });

        target.mAddFriendsLayout = Utils.findRequiredViewAsType(source, R.id.cl_add_friends, "field 'mAddFriendsLayout'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        XMAddFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtSearchEt = null;
        target.mHeadIv = null;
        target.mNameTv = null;
        target.mPhoneTv = null;
        target.mSexIv = null;
        target.mAddBtn = null;
        target.mAddFriendsLayout = null;

        // Detaching the listener stops the button from keeping a reference to the released
        // activity.
        addButtonView.setOnClickListener(null);
        addButtonView = null;
    }
}
