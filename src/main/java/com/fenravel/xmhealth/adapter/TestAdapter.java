/*
 * Shows a RecyclerView of rows inflated from the goods header layout, each holding a banner view.
 * The row count is fixed and binding builds an ad page with a link and a drawable resource.
 */
package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.view.banner.XMBannerView;
import com.fenravel.xmhealth.view.banner.model.XMHomeAdData;
import com.fenravel.xmhealth.view.banner.model.XMHomeAdPage;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.viewHolder> {

    public static class viewHolder extends RecyclerView.ViewHolder {
        public XMBannerView banner;

        public viewHolder(@NonNull View itemView) {
            super(itemView);
            // The banner is looked up once per holder, so recycled rows reuse the same view
            // reference.
            banner = itemView.findViewById(R.id.banner_goods);
        }
    }

    public Context context;

    public TestAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_goods_head, parent, false);
        return new viewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, int position) {
        new XMHomeAdData();
        XMHomeAdPage page = new XMHomeAdPage();
        page.setLinkUrl("https://apps.healthvendor.example/html5/h5/baiwan.html");
        page.setImageRes(R.drawable.ic_banner1);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at six and does not depend on any data.
        return 6;
    }
}
