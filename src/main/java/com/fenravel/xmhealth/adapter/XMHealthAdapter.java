/*
 * Builds a RecyclerView list of health entries whose layout depends on each bean's type.
 * getItemViewType returns that type. onCreateViewHolder then inflates item_health_top for types 0
 * and 1 and item_health_comm for every other value, and onBindViewHolder casts the holder to match
 * before filling it. Both holder classes read the adapter's context, items and listener fields, so
 * a click reports the tapped position along with the current list. setListener can be called at
 * any time, because clicks read the field when they happen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.XMHealthItemBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class XMHealthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type values the adapter tells apart. Only TYPE_TOP and TYPE_1 get their own handling; TYPE_2
     * through TYPE_7, and any other number a bean returns, fall into the common layout. Source
     * retention means the annotation is gone after compiling, but the int constants remain usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TYPE_TOP = 0;
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_4 = 4;
        int TYPE_5 = 5;
        int TYPE_6 = 6;
        int TYPE_7 = 7;
    }

    /**
     * Used both to inflate row layouts and to look up icon drawables by name in this package.
     */
    public Context context;
    /**
     * Held as passed to setData, not copied; empty until setData runs.
     */
    public List<XMHealthItemBean> items = java.util.Collections.emptyList();
    /**
     * May stay null; both holders check it before calling, so clicks with no listener set are
     * ignored.
     */
    public OnItemClickListener listener;

    public XMHealthAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The bean's own type drives both layout choice and binding, e.g. a bean returning 1 gets a
     * TopViewHolder, one returning 4 gets a CommViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        XMHealthItemBean bean = items.get(position);
        // Each cast relies on onCreateViewHolder having made the same split: types 0 and 1 get
        // TopViewHolder, all else CommViewHolder. Changing the split in one method without the
        // other makes these casts throw ClassCastException.
        switch (itemViewType) {
            case ItemType.TYPE_TOP:
                TopViewHolder topViewHolder1 = (TopViewHolder) holder;
                // The two top types share one layout and differ only in this background drawable,
                // which is set before the shared bind.
                topViewHolder1.backgroundView.setBackgroundResource(R.drawable.bg_ff8162_f8b542_r6);
                topViewHolder1.bind(position, bean);
                break;
            case ItemType.TYPE_1:
                TopViewHolder topViewHolder = (TopViewHolder) holder;
                topViewHolder.backgroundView.setBackgroundResource(R.drawable.bg_2962ff_81d4fa_r6);
                topViewHolder.bind(position, bean);
                break;
            default:
                CommViewHolder viewHolder = (CommViewHolder) holder;
                viewHolder.bind(position, bean);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == ItemType.TYPE_TOP || viewType == ItemType.TYPE_1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_health_top, parent, false);
            return new TopViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_health_comm, parent, false);
            return new CommViewHolder(view);
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible row with no item animations, since no per-item
     * changes are reported.
     */
    public void setData(List<XMHealthItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout backgroundView;
        public TextView titleView;
        public TextView contentView;
        public ImageView iconView;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.ll_background);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_icon);
        }

        /**
         * Fills title and content, then resolves the icon by looking up the bean's icon string as
         * a drawable name in the app package; getIdentifier returns 0 when no drawable has that
         * name. The click handler captures the position passed at bind time and hands the listener
         * the whole items list.
         */
        public void bind(int position, XMHealthItemBean bean) {
            titleView.setText(bean.getTitle());
            contentView.setText(bean.getContent());
            iconView.setImageResource(context.getResources().getIdentifier
                    (bean.getIcon(), "drawable", context.getPackageName()));
            backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, items);
                    }
                }
            });
        }
    }

    public class CommViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootView;
        public TextView titleView;
        public TextView contentView;
        public ImageView iconView;

        public CommViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.cl_root_view);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_icon);
        }

        /**
         * Same binding as TopViewHolder.bind, but the click target is the root ConstraintLayout
         * instead of the background LinearLayout, and no background is changed.
         */
        public void bind(int position, XMHealthItemBean bean) {
            titleView.setText(bean.getTitle());
            contentView.setText(bean.getContent());
            iconView.setImageResource(context.getResources().getIdentifier
                    (bean.getIcon(), "drawable", context.getPackageName()));
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position,items);
                    }
                }
            });

        }
    }


    /**
     * Receives the position and the adapter's full list, so a handler can read the tapped bean as
     * items.get(position).
     */
    public interface OnItemClickListener {
        void onItemClick(int position,List<XMHealthItemBean> items);
    }
}
