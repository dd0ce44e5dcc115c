/*
 * Lists temperature anomaly records in a RecyclerView using the shared abnormal-item layout.
 * onBindViewHolder sorts each record into a low or high band and fills the time, the value with a
 * Celsius sign, the icon and the label only within that band. Unlike the heart-rate and
 * blood-pressure adapters, it reads no preferences, so the constructor only stores the context and
 * the list.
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
import com.fenravel.xmhealth.activity.HealthTemperatureActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TemAbnormalAdapter extends RecyclerView.Adapter<TemAbnormalAdapter.TemAbnormalViewHolder> {
    public Context context;
    /**
     * Held by reference, so changes made by the caller show after notifying the adapter. A null
     * list yields zero rows.
     */
    public List<HealthTemperatureActivity.AbnormalResponse.AbnormalRecord> items;

    public TemAbnormalAdapter(Context context, List<HealthTemperatureActivity.AbnormalResponse.AbnormalRecord> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @NotNull
    @Override
    public TemAbnormalViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_abnormal, parent, false);
        return new TemAbnormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TemAbnormalViewHolder holder, int position) {
        // The bounds are fixed here, not read from preferences and inclusive, so a level equal to
        // a bound still sets the row. For example, 35 is low and 37 is high.
        if (items.get(position).level <= 35) {
            holder.timeText.setText(items.get(position).time);
            // Appends the Celsius sign to the level's string form.
            holder.valueText.setText(items.get(position).level + "℃");
            // Low rows get the low icon and the same color on both the value and the status.
            holder.iconView.setImageResource(R.drawable.ic_health_low);
            holder.valueText.setTextColor(Color.parseColor("#FF8385"));
            holder.statusText.setText("低");
            holder.statusText.setTextColor(Color.parseColor("#FF8385"));
        } else if (items.get(position).level >= 37) {
            holder.timeText.setText(items.get(position).time);
            holder.valueText.setText(items.get(position).level + "℃");
            holder.iconView.setImageResource(R.drawable.ic_heart_hight);
            holder.statusText.setText("高");
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the RecyclerView binds nothing.
        return items == null ? 0 : items.size();
    }

    public static class TemAbnormalViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public ImageView iconView;
        public TextView valueText;
        public TextView statusText;

        public TemAbnormalViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.abnormalTime);
            iconView = itemView.findViewById(R.id.img1);
            valueText = itemView.findViewById(R.id.abnormalNum);
            statusText = itemView.findViewById(R.id.status);
        }
    }
}
