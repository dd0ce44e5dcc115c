/*
 * Lists daily missions with their name, points reward and a progress label whose color and text
 * show whether each mission is open or done. setData swaps the list and redraws all rows, and a
 * null or empty list gives zero rows. The holder is an inner class so bind can reach the adapter's
 * context for colors.
 */
package com.fenravel.xmhealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.MissionBean;

import app.util.ListUtils;

import java.util.List;

public class XMDailyMissionAdapter extends RecyclerView.Adapter<XMDailyMissionAdapter.MissionViewHolder> {

    public Context context;
    public List<MissionBean> data;

    public class MissionViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView status;
        public TextView progress;

        public MissionViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_mission_name);
            progress = itemView.findViewById(R.id.tv_mission_progress);
            status = itemView.findViewById(R.id.tv_mission_status);
        }

        public void bind(MissionBean data) {
            name.setText(data.getName());
            // The reward reads as a plus sign, the integral value and a points suffix; for
            // example, integral 10 gives +10 followed by the suffix.
            status.setText("+" + data.getIntegral() + "积分");

            // The mission whose num is the string 1008 is measured by its tip count out of 5
            // rather than by its status flag; calling equals on the literal keeps a null num from
            // throwing.
            if ("1008".equals(data.getNum())) {
                // A tip of 5 or more shows as completed.
                if (data.getTip() < 5) {
                    progress.setTextColor(context.getResources().getColor(R.color.color_F8B542));
                    status.setBackgroundResource(R.drawable.bg_f8b542_r15);
                    // Example: tip 3 shows (3/5) in the open color.
                    progress.setText("(" + data.getTip() + "/5)");
                } else {
                    progress.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                    status.setBackgroundResource(R.drawable.bg_cccccc_r15);
                    progress.setText("（已完成）");
                }
            } else {
                // For every other mission only status 1 counts as open; any other value shows as
                // completed.
                if (data.getStatus() == 1) {
                    progress.setTextColor(context.getResources().getColor(R.color.color_F8B542));
                    status.setBackgroundResource(R.drawable.bg_f8b542_r15);
                    progress.setText("（未完成）");
                } else {
                    progress.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                    status.setBackgroundResource(R.drawable.bg_cccccc_r15);
                    progress.setText("（已完成）");
                }
            }
        }
    }

    public XMDailyMissionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull MissionViewHolder holder, int position) {
        // Runs only for positions below getItemCount, which is zero unless the list is non-empty.
        holder.bind(data.get(position));
    }

    @NonNull
    @Override
    public MissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_integral_mission, parent, false);
        return new MissionViewHolder(layout);
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(data) ? 0 : data.size();
    }

    public void setData(List<MissionBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
