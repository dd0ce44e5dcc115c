/*
 * Lists blood-pressure anomaly records in a RecyclerView using the shared abnormal-item layout.
 * The constructor reads a systolic maximum and a diastolic minimum from the private "threshold"
 * preferences, falling back to 120 and 50 when a key is absent. Each row shows the date and a
 * pressure text built from the two readings. The icon is hidden, and the value and status get the
 * same color.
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
import com.fenravel.xmhealth.activity.HealthBloodPressureActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BloodPressureAbnormalAdapter extends RecyclerView.Adapter<BloodPressureAbnormalAdapter.BloodPressureAbnormalViewHolder> {
    public Context context;
    /**
     * Held by reference, so the caller's later changes show only after notifying the adapter. A
     * null list counts as zero rows.
     */
    public List<HealthBloodPressureActivity.AbnormalListBean.AbnormalItem> items;
    public int systolicMax;
    public int diastolicMin;

    public BloodPressureAbnormalAdapter(Context context, List<HealthBloodPressureActivity.AbnormalListBean.AbnormalItem> items) {
        this.context = context;
        this.items = items;
        // This is the same preferences file HealthAbnormalAdapter reads its heart-rate bounds
        // from, under different keys.
        SharedPreferences sharedPreferences = context.getSharedPreferences("threshold", Context.MODE_PRIVATE);
        // getInt returns the default only when the key is missing. A value stored under this key
        // with another type makes it throw ClassCastException.
        systolicMax = sharedPreferences.getInt("systolicPressureMax", 120);
        diastolicMin = sharedPreferences.getInt("diastolicPressureMin", 50);
    }

    @NonNull
    @NotNull
    @Override
    public BloodPressureAbnormalViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_health_abnormal, parent, false);
        return new BloodPressureAbnormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull BloodPressureAbnormalViewHolder holder, int position) {
        holder.timeText.setText(items.get(position).date);
        // Joins the two readings with a slash and the unit, so sp 130 and dp 85 give "130/85mmHg".
        holder.valueText.setText(items.get(position).sp + "/" + items.get(position).dp + "mmHg");
        // INVISIBLE keeps the icon's space, so text positions match rows in the same layout that
        // show an icon.
        holder.iconView.setVisibility(View.INVISIBLE);
        holder.valueText.setTextColor(Color.parseColor("#FF8385"));
        holder.statusText.setTextColor(Color.parseColor("#FF8385"));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class BloodPressureAbnormalViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public ImageView iconView;
        public TextView valueText;
        public TextView statusText;

        public BloodPressureAbnormalViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.abnormalTime);
            iconView = itemView.findViewById(R.id.img1);
            valueText = itemView.findViewById(R.id.abnormalNum);
            statusText = itemView.findViewById(R.id.status);
        }
    }
}
