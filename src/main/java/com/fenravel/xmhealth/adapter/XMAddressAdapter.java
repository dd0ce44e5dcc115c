package com.fenravel.xmhealth.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMAddressBean;

/**
 * Binds one shipping address row, including its edit and delete icons.
 */
public class XMAddressAdapter extends BaseQuickAdapter<XMAddressBean , BaseViewHolder> {

    public XMAddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    public void C(BaseViewHolder helper, XMAddressBean item) {
        TextView defaultAddText = helper.k(R.id.default_address);
        TextView addressText = helper.k(R.id.address);
        TextView nameText = helper.k(R.id.name);
        TextView phoneText = helper.k(R.id.phone);
        ImageView editPhoto = helper.k(R.id.edit);
        ImageView deleteText = helper.k(R.id.delete);

        // Only a value of exactly 1 marks the default address. Any other value hides the badge,
        // and GONE also removes the space it took.
        if(item.getDefaultAddress() == 1){
            defaultAddText.setVisibility(View.VISIBLE);
        }else {
            defaultAddText.setVisibility(View.GONE);
        }
        addressText.setText(item.getAddress());
        nameText.setText(item.getConsignee());
        phoneText.setText(item.getMobile());

        helper.c(R.id.edit);
        helper.c(R.id.delete);
    }
}
