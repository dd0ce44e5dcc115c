/*
 * Attaches BFUpdateActivity's toolbar and fourteen measurement fields to its public fields by view
 * id, and clears them all in unbind. Each field assigned in the constructor is also nulled in
 * unbind, so a field added to one list has to be added to the other.
 */
package com.fenravel.xmhealth.device.bodyfat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

public class BFUpdateActivity_ViewBinding implements Unbinder {
  public BFUpdateActivity target;

  @UiThread
  public BFUpdateActivity_ViewBinding(BFUpdateActivity target) {
    // Uses the window's decor view as the search root, which requires the activity's content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BFUpdateActivity_ViewBinding(BFUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout the activity shows, or if the view
    // there cannot be cast to the requested type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", XMToolbar.class);
    // Each of the fourteen XMLimitEditText lookups maps one id to the field with the matching
    // name; the quoted string only labels the field in the error message.
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", XMLimitEditText.class);
    target.mBim = Utils.findRequiredViewAsType(source, R.id.bim, "field 'mBim'", XMLimitEditText.class);
    target.mBodyFat = Utils.findRequiredViewAsType(source, R.id.bodyFat, "field 'mBodyFat'", XMLimitEditText.class);
    target.mVisceralFatGrade = Utils.findRequiredViewAsType(source, R.id.visceralFatGrade, "field 'mVisceralFatGrade'", XMLimitEditText.class);
    target.mMuscle = Utils.findRequiredViewAsType(source, R.id.muscle, "field 'mMuscle'", XMLimitEditText.class);
    target.mMetabolicRate = Utils.findRequiredViewAsType(source, R.id.metabolicRate, "field 'mMetabolicRate'", XMLimitEditText.class);
    target.mBodyMoisture = Utils.findRequiredViewAsType(source, R.id.bodyMoisture, "field 'mBodyMoisture'", XMLimitEditText.class);
    target.mBodyAge = Utils.findRequiredViewAsType(source, R.id.bodyAge, "field 'mBodyAge'", XMLimitEditText.class);
    target.mRemoveFatWeight = Utils.findRequiredViewAsType(source, R.id.removeFatWeight, "field 'mRemoveFatWeight'", XMLimitEditText.class);
    target.mSebumRate = Utils.findRequiredViewAsType(source, R.id.sebumRate, "field 'mSebumRate'", XMLimitEditText.class);
    target.mSkeletalMuscleRate = Utils.findRequiredViewAsType(source, R.id.skeletalMuscleRate, "field 'mSkeletalMuscleRate'", XMLimitEditText.class);
    target.mProtein = Utils.findRequiredViewAsType(source, R.id.protein, "field 'mProtein'", XMLimitEditText.class);
    target.mBoneMass = Utils.findRequiredViewAsType(source, R.id.boneMass, "field 'mBoneMass'", XMLimitEditText.class);
    target.mWaistToHipRatio = Utils.findRequiredViewAsType(source, R.id.waistToHipRatio, "field 'mWaistToHipRatio'", XMLimitEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BFUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of silently doing
    // nothing.
    this.target = null;

    // After this, activity code that touches these fields meets null, so nothing may use them once
    // unbind has run.
    target.mToolbar = null;
    target.mWeight = null;
    target.mBim = null;
    target.mBodyFat = null;
    target.mVisceralFatGrade = null;
    target.mMuscle = null;
    target.mMetabolicRate = null;
    target.mBodyMoisture = null;
    target.mBodyAge = null;
    target.mRemoveFatWeight = null;
    target.mSebumRate = null;
    target.mSkeletalMuscleRate = null;
    target.mProtein = null;
    target.mBoneMass = null;
    target.mWaistToHipRatio = null;
  }
}
