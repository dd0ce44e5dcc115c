/*
 * Shows SOS contact rows, each with a description, a name and a mobile number from an SOSBean. The
 * edit icon's tap goes through the base adapter's item-child click callback. A tap on the delete
 * button goes to the OnSOSDeleteListener with the swipe layout, the button, the bound bean and the
 * row position.
 */
package com.fenravel.xmhealth.device.h19.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.SOSBean;

import app.device.common.listener.sos.OnSOSDeleteListener;

public class H19SOSAdapter extends BaseQuickAdapter<SOSBean, BaseViewHolder> {

    public H19SOSAdapter() {
        super(R.layout.item_h19_sos);
    }

    @Override
    public void convert(BaseViewHolder holder, final SOSBean bean) {
        TextView des = holder.getView(R.id.des);
        TextView name = holder.getView(R.id.name);
        TextView tel = holder.getView(R.id.tel);
        ImageView edit = holder.getView(R.id.edit);
        final SwipeRevealLayout swipeLayout = holder.getView(R.id.rootView);
        CircularProgressButton delete = holder.getView(R.id.delete);
        des.setText(bean.getDes());
        name.setText(bean.getName());
        tel.setText(bean.getMobileNo());
        holder.addOnClickListener(R.id.edit);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Unlike the other adapters here, this passes the bean itself along with the
                    // position read when the button is tapped. The bean is the one captured when
                    // the row was bound.
                    listener.onDeleteClick(swipeLayout, v,bean, holder.getLayoutPosition());
                }
            }
        });

    }

    /**
     * Null until setListener is called, so until then delete taps do nothing.
     */
    public OnSOSDeleteListener listener;

    public void setListener(OnSOSDeleteListener listener) {
        this.listener = listener;
    }
}
