/*
 * Lists devices under section titles in a RecyclerView, where each XMAddDeviceBean's type picks a
 * title row or a clickable device row. setData replaces the list and redraws every row, and a null
 * or empty list gives zero rows. When attached to a grid, a span lookup stretches title rows
 * across three spans while device rows take one. A tap on a device row hands the listener the
 * whole list and the row's position.
 */
package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMAddDeviceBean;

import app.util.ListUtils;
import app.util.UrlUtil;

import java.util.List;

public class XMAddDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must match what XMAddDeviceBean.getType returns, since getItemViewType passes
     * that type straight through to view creation and binding.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    public Context context;
    /**
     * Null until setData is called; getItemViewType and onBindViewHolder read it without a check.
     */
    public List<XMAddDeviceBean> data;
    public OnItemClickListener listener;

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_add_device_title);

        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;
        public LinearLayout container;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_add_device);
            name = itemView.findViewById(R.id.tv_add_device);
            container = itemView.findViewById(R.id.ll_device);

        }
    }

    public XMAddDeviceAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, so the RecyclerView asks for no view types or bindings
        // before setData.
        return ListUtils.isEmpty(data) ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Layout managers other than GridLayoutManager are left as they are.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_TITLE) {
                        // A title takes three spans, so in a grid with three spans it fills a
                        // whole row while device rows sit three to a row.
                        return 3;
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final XMAddDeviceBean item = data.get(position);
        // A type that is neither title nor content leaves the holder unbound.
        int type = getItemViewType(position);
        if (type == TYPE_TITLE) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.title.setText(item.getTitle());
        } else if (type == TYPE_CONTENT) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // The listener field is read at click time, so a listener set after binding still gets
            // clicks; the position passed is the one captured at bind time.
            contentViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(data, position);
                    }
                }
            });
            contentViewHolder.name.setText(item.getName());
            Glide.with(context).load(UrlUtil.resolveUrl(item.getIcon())).into(contentViewHolder.icon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_add_device_title, parent, false);
            return new TitleViewHolder(layout);
        } else if (viewType == TYPE_CONTENT) {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_add_device_content, parent, false);
            return new ContentViewHolder(layout);
        }

        return null;
    }

    /**
     * Keeps the given list reference rather than a copy and redraws all rows.
     */
    public void setData(List<XMAddDeviceBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(List<XMAddDeviceBean> data, int position);
    }
}
