/*
 * A plain RecyclerView adapter for the task list. setData replaces the list and redraws
 * everything, getItemCount guards the list with ListUtils before its size is read, and each
 * holder's bind chooses the progress text and colours from the task's tip value. The task whose
 * num is "1008" is measured against a target of five; every other task counts as done once tip is
 * nonzero.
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

/**
 * 新手任务列表
 */
public class XMRookieMissionAdapter extends RecyclerView.Adapter<XMRookieMissionAdapter.MissionViewHolder> {
    /**
     * Used both to inflate rows and, inside bind, to look up colours.
     */
    public Context context;
    /**
     * Stays null until setData is called; getItemCount checks it before reading its size.
     */
    public List<MissionBean> missions;

    public XMRookieMissionAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public MissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_mission, parent, false);
        return new MissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MissionViewHolder holder, int position) {
        holder.bind(missions.get(position));
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(missions) ? 0 : missions.size();
    }

    public void setData(List<MissionBean> data) {
        // Keeps the caller's list by reference, not as a copy, so later changes to it appear on
        // the next redraw.
        this.missions = data;
        notifyDataSetChanged();
    }

    public class MissionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView progressView;
        public TextView statusView;

        public MissionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_mission_name);
            progressView = itemView.findViewById(R.id.tv_mission_progress);
            statusView = itemView.findViewById(R.id.tv_mission_status);
        }

        public void bind(MissionBean bean) {
            nameView.setText(bean.getName());
            // An integral of 10 shows as "+10积分".
            statusView.setText("+" + bean.getIntegral() + "积分");

            // num is compared as a string. For this task, a tip of 3 shows "(3/5)" in the orange
            // style, and a tip of 5 or more shows the completed text in grey.
            if ("1008".equals(bean.getNum())) {
                if (bean.getTip() < 5) {
                    progressView.setTextColor(context.getResources().getColor(R.color.color_F8B542));
                    statusView.setBackgroundResource(R.drawable.bg_f8b542_r15);
                    progressView.setText("(" + bean.getTip() + "/5)");
                } else if (bean.getTip() >= 5) {
                    progressView.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                    statusView.setBackgroundResource(R.drawable.bg_cccccc_r15);
                    progressView.setText("（已完成）");
                }
            } else {
                // Only zero counts as not done; any other tip value, including a negative one,
                // shows the completed grey style.
                if (bean.getTip() == 0) {
                    progressView.setTextColor(context.getResources().getColor(R.color.color_F8B542));
                    statusView.setBackgroundResource(R.drawable.bg_f8b542_r15);
                    progressView.setText("（未完成）");
                } else {
                    progressView.setTextColor(context.getResources().getColor(R.color.color_cccccc));
                    statusView.setBackgroundResource(R.drawable.bg_cccccc_r15);
                    progressView.setText("（已完成）");
                }
            }
        }
    }
}
