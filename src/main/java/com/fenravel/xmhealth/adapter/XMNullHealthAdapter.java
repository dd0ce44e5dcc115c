/*
 * Shows a list of health entries as RecyclerView rows, each with a title and an icon, and answers
 * a tap on any row with a prompt. onCreateViewHolder inflates item_null_health, and the holder
 * caches its two views once. onBindViewHolder then fills those views from the item at that
 * position and installs the tap handler. The context and list are kept by reference in public
 * fields, so getItemCount reads the list's current size on every call.
 */
package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMHealthItemBean;

import app.health.core.event.MessageEvent;
import app.api.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class XMNullHealthAdapter extends RecyclerView.Adapter<XMNullHealthAdapter.NullHealthViewHolder> {

    public Context context;
    /**
     * Held by reference: rows reflect outside changes to this list only after a RecyclerView
     * notify call, and a null list makes getItemCount throw.
     */
    public List<XMHealthItemBean> items;

    public XMNullHealthAdapter(Context context, List<XMHealthItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull NullHealthViewHolder holder, int position) {
        holder.titleView.setText(items.get(position).getTitle());
        // getType() goes straight to setImageResource, so it must hold a drawable resource id.
        holder.iconView.setImageResource(items.get(position).getType());
        // Each bind replaces the previous listener, so a recycled row never keeps the handler from
        // its earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row does the same thing: a toast says no device is bound and suggests
                // buying one, then a MessageEvent with code 3 is posted on the default EventBus
                // for whatever subscriber handles it.
                ToastUtils.show("未绑定设备，请前去购买");
                EventBus.getDefault().post(new MessageEvent(3));
            }
        });
    }

    @Override
    @NonNull
    @NotNull
    public NullHealthViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets layout params, with attachToRoot false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_null_health,parent,false);
        return new NullHealthViewHolder(view);
    }

    public static class NullHealthViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public NullHealthViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            iconView = (ImageView) itemView.findViewById(R.id.titleImg);
        }
    }
}
