/*
 * Lets the user join an organisation. Pressing the keyboard search key with non-empty text hides
 * the result card and passes the text to the presenter's joinOrg, while the add button calls
 * loadOrgs. The presenter reports back through two methods. showOrg fills and reveals the card.
 * showSearchResult stores the new organisation on the global user, saves it, posts an event and
 * closes the screen.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.XMOrgBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMJoinOrgContract;
import com.fenravel.xmhealth.mvp.presenter.XMJoinOrgPresenter;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.XMLimitEditText;

import com.bumptech.glide.RequestBuilder;
import app.chart.UserStore;
import app.api.ToastUtils;
import app.util.UrlUtil;

import app.location.XMTraceHelper;
import app.watch.model.SleepRecord;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入机构
 */
public class XMJoinOrgActivity extends XMBaseActivity<XMJoinOrgContract.Presenter> implements XMJoinOrgContract.JoinOrgView {

    public static void start(Context context) {
        Intent intent = new Intent(context, XMJoinOrgActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_search)
    public XMLimitEditText mSearch;
    @BindView(R.id.iv_head)
    public XMCircleImageView mHead;
    @BindView(R.id.tv_name)
    public TextView mName;
    @BindView(R.id.tv_no)
    public TextView mNo;
    @BindView(R.id.btn_add)
    public Button mAdd;
    @BindView(R.id.cl_join_org)
    public ConstraintLayout mOrg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_join_org;
    }

    @Override
    public XMJoinOrgContract.Presenter createPresenter() {
        // The listener is attached inside createPresenter, so mSearch must be bound before the
        // presenter is created.
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索文本框的内容不为空时,点击虚拟按键有反应,文本框内容为空,按任何键都不起作用
                    if (mSearch.getText().length() != 0) {
                        // Hiding the card first removes any organisation shown earlier until the
                        // presenter reports a new one.
                        mOrg.setVisibility(View.GONE);
                        getPresenter().joinOrg(mSearch.getText().toString());
                        // Returning true consumes the search action; an empty field or any other
                        // action falls through to false and the default editor handling.
                        return true;
                    }
                }
                return false;
            }
        });
        return new XMJoinOrgPresenter(this);
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        getPresenter().loadOrgs();
    }

    @Override
    public void showOrg(XMOrgBean org) {
        // Reveals the card a search hid. The logo URL is passed through UrlUtil.resolveUrl, and
        // the default org image shows while it loads.
        mOrg.setVisibility(View.VISIBLE);
        ((RequestBuilder) Glide.with(this).load(UrlUtil.resolveUrl(org.getLogo())).placeholder(R.drawable.ic_org_default)).into(mHead);
        mName.setText(org.getName());
        // mNo shows the organisation's address.
        mNo.setText(org.getAddress());
    }

    @Override
    public void showSearchResult(XMOrgBean org) {
        ToastUtils.show(this, getString(R.string.join_success));
        XMApplication.user.setOrgId(org.getId() + "");
        XMApplication.user.setOrgName(org.getName());
        // The user is saved only after both setters, so the stored copy carries the new org id and
        // name together.
        UserStore.saveUser(this, XMApplication.user);
        EventBus.getDefault().post(new SleepRecord());
        // finish only schedules the close, so reportUser on the next line still runs with the
        // updated organisation on the user.
        finish();
        XMTraceHelper.getInstance().reportUser();
    }
}
