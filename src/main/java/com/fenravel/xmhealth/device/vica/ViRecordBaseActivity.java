/*
 * Base screen for device record pages. It holds a toolbar, a date selector, two
 * icon/value/description pairs, a detail heading and a list, all taken from
 * activity_vi_record_base. Subclasses bind nothing themselves: they fill in the texts, the icons
 * and the list adapter.
 */
package com.fenravel.xmhealth.device.vica;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMDateSelectView;
import com.fenravel.xmhealth.view.XMToolbar;

public class ViRecordBaseActivity extends XMBaseActivity{

    /**
     * Each id bound below must exist in activity_vi_record_base with a matching view type, or
     * binding fails.
     */
    @BindView(R.id.toolbar)
    public XMToolbar mToolbar;
    @BindView(R.id.date_select)
    public XMDateSelectView mDateSelect;
    @BindView(R.id.left_icon)
    public ImageView mLeftIcon;
    @BindView(R.id.left_value)
    public TextView mLeftValue;
    @BindView(R.id.left_des)
    public TextView mLeftDes;
    @BindView(R.id.right_icon)
    public ImageView mRightIcon;
    @BindView(R.id.right_value)
    public TextView mRightValue;
    @BindView(R.id.right_des)
    public TextView mRightDes;
    @BindView(R.id.detail)
    public TextView mDetail;
    @BindView(R.id.list)
    public RecyclerView mList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vi_record_base;
    }
}
