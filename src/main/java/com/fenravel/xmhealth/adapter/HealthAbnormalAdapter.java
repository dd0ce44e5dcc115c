/*
 * Lists heart-rate anomaly records in a RecyclerView using the shared abnormal-item layout. The
 * constructor loads low and high bounds from the private "threshold" preferences, defaulting to 80
 * and 150. onBindViewHolder compares each record's rate with those bounds to pick an icon, a color
 * and a low or high label. The bounds are read once per adapter instance, so a preference changed
 * later applies only to an adapter built after the change.
 */
package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.HealthHeartRateActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HealthAbnormalAdapter extends RecyclerView.Adapter<HealthAbnormalAdapter.HealthAbnormalViewHolder> {
    public Context context;
    /**
     * Held by reference, and a null list is treated as zero rows.
     */
    public List<HealthHeartRateActivity.AbnormalPage.AbnormalItem> items;
    public int heartRateMin;
    public int heartRateMax;

    public HealthAbnormalAdapter(Context context, List<HealthHeartRateActivity.AbnormalPage.AbnormalItem> items) {
        this.context = context;
        this.items = items;
        SharedPreferences sharedPreferences = context.getSharedPreferences("threshold", Context.MODE_PRIVATE);
        // Defaults apply only when a key is missing. Nothing here checks that the stored minimum
        // stays below the maximum.
        heartRateMin = sharedPreferences.getInt("heartRateMin", 80);
        heartRateMax = sharedPreferences.getInt("heartRateMax", 150);
    }

    @NonNull
    @NotNull
    @Override
    public HealthAbnormalViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_abnormal, parent, false);
        return new HealthAbnormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull HealthAbnormalViewHolder holder, int position) {
        holder.timeText.setText(items.get(position).time);
        // Appending an empty string turns the numeric rate into text, so setText does not treat it
        // as a resource id.
        holder.valueText.setText(items.get(position).heartRate + "");
        // Comparisons are inclusive. With min 80 and max 150, 80 or below is low and 150 or
        // above is high, so a value equal to a threshold still sets the icon, colors and status.
        if (items.get(position).heartRate <= heartRateMin) {
            holder.iconView.setImageResource(R.drawable.ic_health_low);
            holder.valueText.setTextColor(Color.parseColor("#FF8385"));
            // The label and its color are both set, so a recycled row shows this record's label
            // rather than the previous one.
            holder.statusText.setText("低");
            holder.statusText.setTextColor(Color.parseColor("#FF8385"));
        } else if (items.get(position).heartRate >= heartRateMax) {
            holder.iconView.setImageResource(R.drawable.ic_heart_hight);
            holder.valueText.setTextColor(Color.parseColor("#9C8BFF"));
            holder.statusText.setText("高");
            holder.statusText.setTextColor(Color.parseColor("#9C8BFF"));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class HealthAbnormalViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public ImageView iconView;
        public TextView valueText;
        public TextView statusText;

        public HealthAbnormalViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.abnormalTime);
            iconView = itemView.findViewById(R.id.img1);
            valueText = itemView.findViewById(R.id.abnormalNum);
            statusText = itemView.findViewById(R.id.status);
        }
    }
}
