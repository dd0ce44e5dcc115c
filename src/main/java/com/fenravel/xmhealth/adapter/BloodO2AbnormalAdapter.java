/*
 * Lists blood-oxygen anomaly records in a RecyclerView, one row per item of the list given to the
 * constructor. Each row uses the shared abnormal-item layout and shows the collection time and the
 * oxygen value. The icon is hidden, and every row is marked low with the same color on the value
 * and the status.
 */
package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.HealthBloodo2Activity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BloodO2AbnormalAdapter extends RecyclerView.Adapter<BloodO2AbnormalAdapter.BloodO2AbnormalViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied, so callers must notify the adapter after changing it. A null
     * list counts as zero rows.
     */
    public List<HealthBloodo2Activity.AnomalyListBean.AnomalyItem> items;
    public int minValue;
    public int maxValue;

    public BloodO2AbnormalAdapter(Context context, List<HealthBloodo2Activity.AnomalyListBean.AnomalyItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @NotNull
    @Override
    public BloodO2AbnormalViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false takes layout params from the RecyclerView but
        // leaves attaching the view to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_abnormal, parent, false);
        return new BloodO2AbnormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BloodO2AbnormalViewHolder holder, int position) {
        holder.timeText.setText(items.get(position).collectDt);
        // Appending an empty string turns the value into text, so setText takes it as characters
        // rather than as a resource id when the value is numeric.
        holder.valueText.setText(items.get(position).bloodOxygen + "");
        // INVISIBLE, unlike GONE, keeps the icon's space in the row layout.
        holder.iconView.setVisibility(View.INVISIBLE);
        holder.valueText.setTextColor(Color.parseColor("#FF8385"));
        // Every row gets the same label, and the value is not compared with any bound here.
        holder.statusText.setText("低");
        holder.statusText.setTextColor(Color.parseColor("#FF8385"));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class BloodO2AbnormalViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public ImageView iconView;
        public TextView valueText;
        public TextView statusText;


        public BloodO2AbnormalViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.abnormalTime);
            iconView = itemView.findViewById(R.id.img1);
            valueText = itemView.findViewById(R.id.abnormalNum);
            statusText = itemView.findViewById(R.id.status);
        }
    }
}
