/*
 * Binds String items to item_layout rows; convert changes nothing, so the rows stay as inflated
 * and only the item count shows.
 */
package com.fenravel.xmhealth.device.h19.source;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;

public class TypeAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public TypeAdapter() {
        super(R.layout.item_layout);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
    }
}
