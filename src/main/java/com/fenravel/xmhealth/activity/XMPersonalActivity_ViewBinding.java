/*
 * Connects an XMPersonalActivity to its layout. The constructor looks up each view field by id and
 * stores it on the activity, then puts one debounced click listener on every id of CLICK_IDS that
 * forwards the click to the activity's onViewClicked. unbind reverses both steps, clearing the
 * fields and the listeners, and works only once per binding.
 */
package com.fenravel.xmhealth.activity;

import android.view.View;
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
import com.fenravel.xmhealth.view.XMMyItemView;

/**
 * Binds the profile rows. Every row of @OnClick calls onViewClicked, which switches on the id.
 */
public class XMPersonalActivity_ViewBinding implements Unbinder {
  /**
   * Index i of clickViews holds the view found for CLICK_IDS[i], so the two arrays keep the same
   * length and order. The BMI and identity rows take clicks on their cl_ layouts, while their text
   * fields are bound from tv_bmi and tv_identity.
   */
  public static final int[] CLICK_IDS = {R.id.cl_head, R.id.tv_nickname, R.id.tv_sex, R.id.tv_birthday, R.id.tv_area,
      R.id.tv_height, R.id.tv_weight, R.id.tv_abo, R.id.tv_rh, R.id.cl_identity, R.id.cl_bmi};

  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  public XMPersonalActivity target;

  /**
   * The clicked views, kept so unbind can remove their listeners.
   */
  public View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public XMPersonalActivity_ViewBinding(XMPersonalActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMPersonalActivity_ViewBinding(final XMPersonalActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or its view has another class, so a
    // layout that drops one of these ids fails here, at binding time.
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickname'", XMMyItemView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSex'", XMMyItemView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mBirthday'", XMMyItemView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mArea'", XMMyItemView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mHeight'", XMMyItemView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mWeight'", XMMyItemView.class);
    target.mBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'mBmi'", TextView.class);
    target.mIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mIdentity'", TextView.class);
    target.mAbo = Utils.findRequiredViewAsType(source, R.id.tv_abo, "field 'mAbo'", XMMyItemView.class);
    target.mRh = Utils.findRequiredViewAsType(source, R.id.tv_rh, "field 'mRh'", XMMyItemView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHead'", XMCircleImageView.class);
    target.mHeadlayout = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'mHeadlayout'", ConstraintLayout.class);
    target.mBmiLayout = Utils.findRequiredViewAsType(source, R.id.cl_bmi, "field 'mBmiLayout'", ConstraintLayout.class);
    target.mIdentityLayout = Utils.findRequiredViewAsType(source, R.id.cl_identity, "field 'mIdentityLayout'", ConstraintLayout.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mArrow'", ImageView.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The debouncing listener ignores a quick repeat click, so a double tap does not call
      // onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    XMPersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind stops at the check above.
    this.target = null;

    target.mNickname = null;
    target.mSex = null;
    target.mBirthday = null;
    target.mArea = null;
    target.mHeight = null;
    target.mWeight = null;
    target.mBmi = null;
    target.mIdentity = null;
    target.mAbo = null;
    target.mRh = null;
    target.mHead = null;
    target.mHeadlayout = null;
    target.mBmiLayout = null;
    target.mIdentityLayout = null;
    target.mArrow = null;

    // Relies on the constructor having filled every slot; removing the listeners drops their hold
    // on the activity.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
