/*
 * Shows ring types as a RecyclerView with one checkable row per item. A toggle grows the list from
 * a collapsed height to an expanded height and back. setData builds the combined list, works out
 * both heights and the checked row, then hands them to the inner adapter; expand and collapse
 * animate between those heights. The animating and expanded flags are shared by the toggle click,
 * expand, collapse and their animation callbacks, so taps during an animation are ignored. The
 * adapter keeps its own item list, tracks the checked row and reports new selections to the
 * listener.
 */
package com.fenravel.xmhealth.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;

import app.shared.core.model.ring.RingTypeItem;
import app.shared.core.util.AnimUtils;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 戒指类型选择View
 */
public class XxRingTypeView extends FrameLayout {

    public Context context;
    public RecyclerView recyclerView;
    public View expandView;
    public ImageView arrowImage;
    public RingTypeAdapter adapter;
    /**
     * True when the last setData call received a non-empty extraData list.
     */
    public boolean hasExtraItems;
    /**
     * Set true when an expand or collapse starts and back to false in its end callback.
     */
    public boolean animating;
    /**
     * Changes only when an animation ends, so during an animation it still describes the previous
     * state.
     */
    public boolean expanded;
    /**
     * Pixel height for the collapsed list, set by setData from the main data list only. It keeps
     * its prior value (0 at first) when that list is null or empty.
     */
    public int collapsedHeight;
    /**
     * Pixel height covering every row of data plus extraData, recomputed on each setData call.
     */
    public int expandedHeight;

    public XxRingTypeView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public XxRingTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public XxRingTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.view_ring_type, this);
        recyclerView = view.findViewById(R.id.rcv);
        adapter = new RingTypeAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        arrowImage = view.findViewById(R.id.img_arrow);

        expandView = view.findViewById(R.id.v_expand);
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animating) {
                    return;
                }
                // Chooses the direction from expanded, which updates only at animation end; the
                // animating guard above keeps a second animation from starting on that stale
                // value.
                if (!expanded) {
                    expand();
                } else {
                    collapse();
                }
            }
        });
    }

    /**
     * Returns this so calls can be chained; the listener replaces any previous one on the adapter.
     */
    public XxRingTypeView setData(List<RingTypeItem> data, List<RingTypeItem> extraData, String checkedValue, OnItemSelectedListener listener) {
        List<RingTypeItem> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            list.addAll(data);
            // Each row counts as 60dp converted to whole pixels, less 3 px overall. For example,
            // if 60dp is 180 px and data has 2 items, collapsedHeight is 357.
            collapsedHeight = ScreenUtils.dpToPxInt(getContext(), 60) * data.size() - 3;
        }
        // Both branches use the same height formula over the combined list, so 2 data items and 1
        // extra at 180 px per row give 540. The branches differ only in hasExtraItems.
        if (extraData != null && extraData.size() > 0) {
            list.addAll(extraData);
            expandedHeight = ScreenUtils.dpToPxInt(getContext(), 60) * list.size();
            hasExtraItems = true;
        } else {
            expandedHeight = ScreenUtils.dpToPxInt(getContext(), 60) * list.size();
            hasExtraItems = false;
        }
        for (RingTypeItem item : list) {
            // Only items whose value equals checkedValue end up checked and all others unchecked;
            // a null checkedValue leaves every item unchecked.
            item.setChecked(item.getValue().equals(checkedValue));
        }
        // setItems copies the new list into the adapter's own list rather than keeping this one.
        adapter.setItems(list);
        adapter.setListener(listener);
        return this;
    }

    /**
     * Refreshes checked state and rows but leaves collapsedHeight, expandedHeight and
     * hasExtraItems as the last setData left them. list must not be null.
     */
    public void updateData(List<RingTypeItem> list, String checkedValue) {
        for (RingTypeItem item : list) {
            item.setChecked(item.getValue().equals(checkedValue));
        }
        adapter.setItems(list);
    }

    public void expand() {
        if (expanded) {
            return;
        }

        // Marks the animation as running before it starts; expanded flips only in onAnimationEnd.
        animating = true;
        AnimUtils.expand(recyclerView, collapsedHeight, expandedHeight, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                expanded = true;
            }
        });
        // The arrow turns to 180 degrees over 300 ms alongside the height animation.
        arrowImage.animate().rotation(180).setDuration(300L).start();
    }

    public void collapse() {
        if (!expanded) {
            return;
        }

        animating = true;
        AnimUtils.collapse(recyclerView, collapsedHeight, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                expanded = false;
            }
        });

        // Turns the arrow back to 0 degrees over 300 ms while the list shrinks.
        arrowImage.animate().rotation(0).setDuration(300L).start();

    }

    /**
     * Receives the value of a row when a tap makes it checked.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(String value);
    }


    public class RingTypeAdapter extends RecyclerView.Adapter<RingTypeAdapter.RingTypeViewHolder> {

        public OnItemSelectedListener listener;

        public List<RingTypeItem> items = new ArrayList<>();

        public void setListener(OnItemSelectedListener listener) {
            this.listener = listener;
        }

        /**
         * 删除所有item
         */
        public final void clear() {
            // The count is captured before clearing so the removal notice covers every old row.
            int itemCount = getItemCount();
            if (itemCount > 0) {
                items.clear();
                notifyItemRangeRemoved(0, itemCount);
            }
        }

        /**
         * item data list
         */
        public List<RingTypeItem> getData() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RingTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_ring_type, parent, false);
            return new RingTypeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RingTypeViewHolder holder, final int position) {
            holder.nameText.setText(items.get(position).getText());
            holder.checkIcon.setImageResource(items.get(position).isChecked() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox_default);
            // The listener uses the position at bind time. Tapping checks that row, unchecks every
            // other checked row and notifies each row that changed. listener is called only when
            // the tapped row was not already checked, so repeat taps do nothing.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < items.size(); i++) {
                        RingTypeItem item = items.get(i);
                        if (position == i) {
                            if (!item.isChecked()) {
                                item.setChecked(true);
                                notifyItemChanged(position);
                                if (listener != null) {
                                    listener.onItemSelected(item.getValue());
                                }
                            }
                        } else {
                            if (item.isChecked()) {
                                item.setChecked(false);
                                notifyItemChanged(i);
                            }
                        }
                    }
                }
            });
        }

        /**
         * 设置item data list
         */
        public final void setItems(List<RingTypeItem> items) {
            // Same list reference means contents may have been edited in place, so the whole set
            // is refreshed.
            if (this.items == items) {
                notifyDataSetChanged();
            } else if ((items == null) || items.isEmpty()) {
                clear();
            } else {
                if (this.items.isEmpty()) {
                    appendItems(items);
                } else {
                    // Contents are replaced and precise notices are sent: the shared prefix is
                    // reported as changed, the rest as removed or inserted. For example, 5 old and
                    // 3 new items give changes for rows 0 to 2 and 2 removals from position 3.
                    int oldSize = getItemCount();
                    int newSize = items.size();
                    this.items.clear();
                    this.items.addAll(items);

                    if (oldSize > newSize) {
                        notifyItemRangeChanged(0, newSize);
                        notifyItemRangeRemoved(0 + newSize, oldSize - newSize);
                    } else if (oldSize == newSize) {
                        notifyItemRangeChanged(0, newSize);
                    } else {
                        notifyItemRangeChanged(0, oldSize);
                        notifyItemRangeInserted(0 + oldSize, newSize - oldSize);
                    }
                }
            }
        }

        /**
         * 获取选中的item
         */
        public RingTypeItem getSelectedItem() {
            // Returns the first checked item in list order, or null when none is checked.
            for (RingTypeItem item : items) {
                if (item.isChecked()) {
                    return item;
                }
            }
            return null;
        }

        /**
         * 追加items
         */
        public final void appendItems(List<RingTypeItem> originItems) {
            if (originItems != null && !originItems.isEmpty()) {
                int size = getItemCount();
                items.addAll(originItems);
                notifyItemRangeInserted(size, originItems.size());
            }
        }

        /**
         * 插入items
         */
        public void insertItems(int start, List<RingTypeItem> insertList) {
            // start may equal the item count, which appends at the end; a start outside that
            // range, or an empty or null list, is ignored without error.
            if (insertList != null && !insertList.isEmpty() && start >= 0 && start <= getItemCount()) {
                items.addAll(start, insertList);
                notifyItemRangeInserted(start, insertList.size());
            }
        }


        public class RingTypeViewHolder extends RecyclerView.ViewHolder {
            /**
             * Refers to the same view as the base ViewHolder's itemView.
             */
            public View itemView;
            public TextView nameText;
            public ImageView checkIcon;

            public RingTypeViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                nameText = itemView.findViewById(R.id.tv_ring_type);
                checkIcon = itemView.findViewById(R.id.img_check);
            }
        }

    }


}
