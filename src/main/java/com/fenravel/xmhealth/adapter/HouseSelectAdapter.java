/*
 * Shows house items in a RecyclerView and tracks selection through each item's own selected flag.
 * The flags live in the caller's list, not in the adapter. Tapping a row and calling selectItem
 * both clear every flag, set one, and redraw the whole list. Either path leaves exactly one item
 * selected. getSelectedItem scans for the first flagged item.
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
import com.fenravel.xmhealth.activity.comm.XMSettingHouseActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HouseSelectAdapter extends RecyclerView.Adapter<HouseSelectAdapter.HouseSelectViewHolder> {
    public Context context;
    public List<XMSettingHouseActivity.HouseItem> items;

    public HouseSelectAdapter(Context context, List<XMSettingHouseActivity.HouseItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @NotNull
    @Override
    public HouseSelectViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_house, parent, false);
        HouseSelectViewHolder baseViewHolder = new HouseSelectViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull HouseSelectViewHolder holder, int position) {
        // final so the click listener below can capture it. Each bind installs a new listener, so
        // a recycled row acts on the item it was last bound to.
        final XMSettingHouseActivity.HouseItem item = items.get(position);
        holder.itemText.setText(item.getName());
        // Selected rows get the tab-select background with white text, and the others get the
        // house-select background with a different text color.
        if (items.get(position).isSelected()) {
            holder.itemText.setBackgroundResource(R.drawable.bg_sport_state_tab_select);
            holder.itemText.setTextColor(context.getResources().getColor(R.color.color_white));
        } else {
            holder.itemText.setBackgroundResource(R.drawable.bg_xm_house_select);
            holder.itemText.setTextColor(context.getResources().getColor(R.color.color_7A869A));
        }
        holder.itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HouseSelectAdapter.resetSelection(HouseSelectAdapter.this);
                // clearSelection has just set this item's flag to false, so the negation always
                // yields true, and tapping a selected row keeps it selected.
                item.setSelected(!item.isSelected());
                // Rebinds every row so the items whose flags were just cleared lose their
                // highlight, not only the tapped row.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * A position outside the list throws IndexOutOfBoundsException after the old selection has
     * already been cleared, which leaves nothing selected.
     */
    public void selectItem(int position) {
        clearSelection();
        items.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Gives code outside the adapter a way to run the private clearSelection.
     */
    public static void resetSelection(HouseSelectAdapter adapter) {
        adapter.clearSelection();
    }

    private void clearSelection() {
        // Expects a non-null list, unlike getItemCount, which accepts null.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
    }

    /**
     * Returns the first flagged item, or null when none is flagged or the list is empty.
     */
    public XMSettingHouseActivity.HouseItem getSelectedItem() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                return items.get(i);
            }
        }
        return null;
    }

    public static class HouseSelectViewHolder extends RecyclerView.ViewHolder {

        public TextView itemText;

        public HouseSelectViewHolder(View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.item);
        }
    }
}
