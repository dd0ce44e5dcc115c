/*
 * Shows a titled text page; the title and body text are passed in as intent extras by start.
 * createPresenter reads the extras and writes them into the bound toolbar and text view, so the
 * views must already be bound when the base activity calls it.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.XMToolbar;

public class XMIntroductionActivity extends XMBaseActivity {

    @BindView(R.id.intro)
    public TextView mIntro;
    @BindView(R.id.toolbar)
    public XMToolbar toolbar;

    public String introduction;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_intro;
    }

    /**
     * 启动Activity
     *
     * @param context      上下文
     * @param title        标题
     * @param introduction 具体的介绍说明
     */
    public static void start(Context context, String title, String introduction) {
        // Both strings travel as extras under the keys that createPresenter reads back.
        Intent intent = new Intent(context, XMIntroductionActivity.class);
        intent.putExtra("introduction", introduction);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public XMBasePresenter createPresenter() {
        // The views are filled here instead of in onCreate, and this relies on mIntro and toolbar
        // being bound before the base class calls this method.
        introduction = getIntent().getStringExtra("introduction");
        title = getIntent().getStringExtra("title");
        mIntro.setText(introduction);
        toolbar.setMainTitle(title);
        return super.createPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base setup has run.
        ButterKnife.bind(this);
    }
}
