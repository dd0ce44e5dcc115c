/*
 * Feeds a RecyclerView a strip of six icons that seems to have no end. getItemCount reports
 * Integer.MAX_VALUE, and onBindViewHolder picks an icon by taking the position modulo the array
 * length. Each bound view stores its position as its tag, and a click passes that tag as a string
 * to the listener set through setOnItemClickListener.
 */
package com.fenravel.xmhealth.util.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    public Context context;
    /**
     * The order of these six drawables fixes which icon repeats at each position.
     */
    public Integer[] icons = new Integer[]{R.drawable.icon_byz, R.drawable.icon_jnz, R.drawable.icon_jxz, R.drawable.icon_mjz, R.drawable.icon_spz, R.drawable.icon_ssz};
    public OnItemClickListener listener = null;

    public RecyclerViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //引入item布局文件
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_gallery_view, null);
        return new RecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        //在这里设置数据

        //获取ImageView实例
        ImageView Image = holder.itemView.findViewById(R.id.img);
        // With six icons, position 8 shows icons[2] and position 6 shows icons[0].
        Image.setImageResource(icons[position % icons.length]);
        //当然也可以根据position的值，判断该设置什么值，在这我就不做演示了

        holder.itemView.setTag(position);

        // The click handler is set again on every bind, so it always reads the tag of the position
        // that was bound last.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The listener is read at click time, so a listener set after binding still
                    // receives clicks.
                    listener.onItemClick(view, view.getTag().toString());
                }
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * 每个item的点击事件
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, String position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Positions can go far beyond icons.length, which is why onBindViewHolder wraps them with
        // the modulo.
        return Integer.MAX_VALUE;
    }
}
