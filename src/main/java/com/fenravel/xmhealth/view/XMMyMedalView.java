/*
 * Custom FrameLayout that inflates the medal section, binds its views, and fills a three-column
 * grid with a fixed list of medals at construction. Each constructor stores the context and runs
 * initView, so the list is filled whichever constructor the layout inflater or code uses. Taps on
 * the more icon reach onViewClicked through XMMyMedalView_ViewBinding.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMMedalListAdapter;
import com.fenravel.xmhealth.bean.MyMedalBean;

import java.util.ArrayList;
import java.util.List;

public class XMMyMedalView extends FrameLayout {
    @BindView(R.id.iv_medal_more)
    public ImageView mMedalMore;
    @BindView(R.id.rv_medal)
    public RecyclerView mMedalList;

    public Context context;
    public XMMedalListAdapter adapter;

    public XMMyMedalView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public XMMyMedalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public XMMyMedalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // attachToRoot true makes the inflated layout a child of this view, which ButterKnife.bind
        // then searches; binding before inflating would fail on the required views.
        LayoutInflater.from(context).inflate(R.layout.layout_my_medal, this, true);
        ButterKnife.bind(this);

        adapter = new XMMedalListAdapter(context);
        // Three columns, so the three medals below fill exactly one row.
        mMedalList.setLayoutManager(new GridLayoutManager(context, 3));
        mMedalList.setAdapter(adapter);

        // Hard-coded entries; each gives MyMedalBean an identifier string and a label, and setData
        // hands the whole list to the adapter.
        List<MyMedalBean> myMedalBeans = new ArrayList<>();
        MyMedalBean myMedalBean2 = new MyMedalBean("ic_medal_1", "挑战20公里");
        MyMedalBean myMedalBean3 = new MyMedalBean("ic_medal_2", "健康达人");
        MyMedalBean myMedalBean4 = new MyMedalBean("ic_medal_3", "运动达人");
        myMedalBeans.add(myMedalBean2);
        myMedalBeans.add(myMedalBean3);
        myMedalBeans.add(myMedalBean4);
        adapter.setData(myMedalBeans);
    }

    @OnClick(R.id.iv_medal_more)
    public void onViewClicked() {
    }
}
