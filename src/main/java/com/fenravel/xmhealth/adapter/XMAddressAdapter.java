/*
 * Binds address entries into item_address rows through BaseQuickAdapter, showing the address,
 * consignee and mobile, plus a default badge when the entry is flagged. Edit and delete taps are
 * registered as child clicks, so the host handles them through the adapter's child-click listener.
 */
package com.fenravel.xmhealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMAddressBean;

public class XMAddressAdapter extends BaseQuickAdapter<XMAddressBean , BaseViewHolder> {

    public XMAddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    public void convert(BaseViewHolder helper, XMAddressBean item) {
        TextView defaultAddText = helper.getView(R.id.default_address);
        TextView addressText = helper.getView(R.id.address);
        TextView nameText = helper.getView(R.id.name);
        TextView phoneText = helper.getView(R.id.phone);
        ImageView editPhoto = helper.getView(R.id.edit);
        ImageView deleteText = helper.getView(R.id.delete);

        // Only a value of exactly 1 shows the badge; any other value hides it, which also clears
        // the badge left on a recycled row.
        if(item.getDefaultAddress() == 1){
            defaultAddText.setVisibility(View.VISIBLE);
        }else {
            defaultAddText.setVisibility(View.GONE);
        }
        addressText.setText(item.getAddress());
        nameText.setText(item.getConsignee());
        phoneText.setText(item.getMobile());

        helper.addOnClickListener(R.id.edit);
        helper.addOnClickListener(R.id.delete);
    }
}
