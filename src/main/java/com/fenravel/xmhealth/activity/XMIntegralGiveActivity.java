/*
 * Shows a list screen built around XMIntegralGiveAdapter. getLayoutId supplies the layout.
 * createPresenter sets up the RecyclerView with its adapter and a linear layout manager, then
 * returns an XMIntegralGivePresenter tied to this activity as its view.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMIntegralGiveAdapter;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMIntegralGiveContract;
import com.fenravel.xmhealth.mvp.presenter.XMIntegralGivePresenter;

public class XMIntegralGiveActivity extends XMBaseActivity<XMIntegralGiveContract.Presenter>
    implements XMIntegralGiveContract.IntegralGiveView {

  /**
   * Starts the screen with an Intent that carries no extras, so callers pass nothing but a
   * Context.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, XMIntegralGiveActivity.class);
    context.startActivity(intent);
  }

  @BindView(R.id.tv_integral_give)
  public RecyclerView mIntegralGiveRv;

  public XMIntegralGiveAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_xm_integral_give;
  }

  @Override
  public XMIntegralGiveContract.Presenter createPresenter() {
    // mIntegralGiveRv must already be bound when this runs; otherwise these calls hit a null
    // field.
    adapter = new XMIntegralGiveAdapter(this);
    adapter.bindToRecyclerView(mIntegralGiveRv);
    mIntegralGiveRv.setLayoutManager(new LinearLayoutManager(this));
    mIntegralGiveRv.setAdapter(adapter);
    return new XMIntegralGivePresenter(this);
  }
}
