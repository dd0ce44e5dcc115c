/*
 * Lists map search suggestions, showing each suggestion's key as the name and its address as the
 * description; it sets up no click handling of its own.
 */
package com.fenravel.xmhealth.device.h19.adapter;

import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenravel.xmhealth.R;

public class H19SearchAddressAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    public H19SearchAddressAdapter() {
        super(R.layout.item_search_address);
    }

    @Override
    public void convert(BaseViewHolder holder, SuggestionResult.SuggestionInfo bean) {
        TextView name = holder.getView(R.id.name);
        TextView des = holder.getView(R.id.des);
        name.setText(bean.getKey());
        des.setText(bean.getAddress());
    }

}
