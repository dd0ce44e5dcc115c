/*
 * Shows the user's medals as a RecyclerView list, one item_my_medal row per MyMedalBean with an
 * icon and a name. setData replaces the list and redraws it. Each holder finds its icon by looking
 * up the bean's image string as a drawable name in the app package.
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
import com.fenravel.xmhealth.bean.MyMedalBean;

import java.util.List;

public class XMMedalListAdapter extends RecyclerView.Adapter<XMMedalListAdapter.MedalViewHolder> {

    /**
     * Null until setData runs. getItemCount reads its size, so setData must be called before the
     * RecyclerView asks for a count. The list is held as passed, not copied.
     */
    public List<MyMedalBean> items;
    public Context context;

    public XMMedalListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MedalViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public MedalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_medal, parent, false);
        return new MedalViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, since no per-item changes are reported.
     */
    public void setData(List<MyMedalBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class MedalViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;

        public MedalViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_medal);
            nameView = itemView.findViewById(R.id.tv_medal);
        }

        public void bind(MyMedalBean bean) {
            // getIdentifier returns 0 when no drawable in the package has the name from getImg, so
            // those names must match drawable resource names exactly.
            iconView.setImageResource(context.getResources().getIdentifier
                    (bean.getImg(), "drawable", context.getPackageName()));
            nameView.setText(bean.getName());
        }
    }
}
