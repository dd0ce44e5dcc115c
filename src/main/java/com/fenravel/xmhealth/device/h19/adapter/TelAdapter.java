/*
 * Shows phone contact rows from TelBean, each with a name and a phone number, and an SOS label
 * that appears only for SOS contacts. A tap on the delete button goes to the OnTelClickListener
 * with the swipe layout, the button and the row position. A tap on the edit view goes through the
 * base adapter's item-child click callback.
 */
package com.fenravel.xmhealth.device.h19.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.xiaoxin.TelBean;

public class TelAdapter extends BaseQuickAdapter<TelBean, BaseViewHolder> {

    public TelAdapter() {
        super(R.layout.item_tel);
    }

    @Override
    public void convert(BaseViewHolder holder, TelBean bean) {
        final SwipeRevealLayout swipeLayout = holder.getView(R.id.rootView);
        TextView name = holder.getView(R.id.name);
        TextView tel = holder.getView(R.id.tel);
        TextView delete = holder.getView(R.id.delete);
        TextView sos = holder.getView(R.id.sos);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is taken at tap time, so it is still correct after the list
                    // changes.
                    listener.onItemClick(swipeLayout, v, holder.getLayoutPosition());
                }
            }
        });
        name.setText(bean.getName());
        tel.setText(bean.getPhone());
        // GONE also frees the label's space in the layout, whereas INVISIBLE would keep it; this
        // is set on every bind, so a recycled row never keeps another contact's label.
        sos.setVisibility(bean.isIsSos()?View.VISIBLE:View.GONE);
        holder.addOnClickListener(R.id.edit);
    }

    public OnTelClickListener listener;

    public void setListener(OnTelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called only for the delete button.
     */
    public interface OnTelClickListener {
        void onItemClick(SwipeRevealLayout swipeLayout, View v, int layoutPosition);
    }
}
