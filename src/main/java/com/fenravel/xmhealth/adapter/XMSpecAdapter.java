/*
 * Binds each spec group with its code as the label and its values as options in an
 * XMStrengthRadioGroup. When a choice changes, the checked index is written back into that group's
 * bean. The listener then gets the row position and the whole list, so the host can read every
 * group's current choice from the beans.
 */
package com.fenravel.xmhealth.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMGoodsBean;
import com.fenravel.xmhealth.view.XMStrengthRadioGroup;

import java.util.List;

public class XMSpecAdapter extends BaseQuickAdapter<XMGoodsBean.SpecListBean, BaseViewHolder> {
    public OnSpecChangeListener listener;

    public XMSpecAdapter() {
        super(R.layout.item_spec_list);
    }

    @Override
    public void convert(BaseViewHolder helper, XMGoodsBean.SpecListBean item) {
        TextView productTypeView = helper.getView(R.id.product_type);
        XMStrengthRadioGroup strengthView = helper.getView(R.id.type_style);
        productTypeView.setText(item.getCode());
        strengthView.setChildValues(item.getValue());
        // A new listener is set on each bind; it captures this row's item and holder.
        strengthView.setCheckedChanged(new XMStrengthRadioGroup.OnItemCheckedListener() {
            @Override
            public void onItemChecked(XMStrengthRadioGroup group, int who, boolean fromUser) {
                // Takes the group's single checked index instead of the who argument and stores it
                // on the bean.
                item.setCheckedPosition(group.getSingleCheckedIndex());
                if (listener != null) {
                    // The layout position is read when the change happens, not at bind time, so it
                    // reflects the row's current place in the list.
                    listener.onSpecChanged(helper.getLayoutPosition(), XMSpecAdapter.this.getData());
                }
            }
        });
    }

    public void setOnSpecChangeListener(OnSpecChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSpecChangeListener {
        void onSpecChanged(int groupPosition, List<XMGoodsBean.SpecListBean> data);
    }
}
