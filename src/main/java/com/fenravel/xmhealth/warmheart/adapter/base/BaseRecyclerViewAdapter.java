/*
 * Generic RecyclerView adapter base that keeps its own item list, an optional trailing footer row
 * and the change notification for each edit. onCreateViewHolder inflates the subclass layout,
 * builds its holder and wires its listeners once; onBindViewHolder hands each non-footer
 * position's item to bindItem. The footer is counted only while showFooter is true, always sits at
 * the last position, and is stretched across the full width in grid and staggered layouts. Removal
 * and refresh skip out-of-range positions, and inserts skip null or empty input.
 */
package com.fenravel.xmhealth.warmheart.adapter.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, E extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created in the constructor; setData copies into this same list rather than replacing it, so
     * callers holding getData() keep seeing the live list.
     */
    public List<T> data;
    public Context context;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    /**
     * When true, one extra footer row follows the data, at index data.size().
     */
    public boolean showFooter = false;

    /**
     * Other rows get the default type 0 from RecyclerView.Adapter, so this value keeps footer rows
     * distinct.
     */
    public static final int VIEW_TYPE_FOOTER = 10101;

    /**
     * Only getDataPosition subtracts this; binding uses the adapter position directly as the data
     * index.
     */
    public int headerCount;

    public abstract E createItemHolder(View itemView, int viewType);

    public abstract void bindItem(E holder, T item, int position);

    @LayoutRes
    public abstract int getItemLayoutId(int viewType);

    public abstract void initItemListeners(E holder);

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Valid data indices run from 0 to data.size()-1, so the footer position never counts as
     * valid.
     */
    public boolean isValidPosition(int position) {
        return position >= 0 && position < data.size();
    }

    /**
     * 在某个位置添加一个数据
     *
     * @param position 位置
     * @param item     要添加的数据
     */
    public void insertItem(int position, T item) {
        // A null item is ignored; position is not range-checked, so it must lie between 0 and
        // data.size() or List.add throws.
        if (item != null) {
            data.add(position, item);
            notifyItemInserted(position);
        }
    }

    public void insertItems(int position, List<T> items) {
        if (ListUtils.isNotEmpty(items)) {
            data.addAll(position, items);
            // Adding several items refreshes the whole list instead of notifying a range.
            notifyDataSetChanged();
        }
    }

    public void appendItem(T item) {
        if (item != null) {
            data.add(data.size(), item);
            notifyItemInserted(data.size() - 1);
        }
    }

    public void appendItems(List<T> items) {
        insertItems(data.size(), items);
    }

    public void removeItem(int position) {
        if (isValidPosition(position)) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void refreshItem(int position) {
        if (isValidPosition(position)) {
            notifyItemChanged(position);
        }
    }

    public boolean moveItem(int fromPosition, int toPosition) {
        return moveItemInList(this, data, fromPosition, toPosition);
    }

    public void setData(List<T> data) {
        // Clearing first means a null or empty argument leaves the adapter empty, and the full
        // refresh is sent either way.
        this.data.clear();
        if (ListUtils.isNotEmpty(data)) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * True only when the keyword has text and the list has items; an empty keyword returns false
     * without looking at the list.
     */
    public boolean isNotEmpty(String etKeyword, List<?> deviceList) {
        boolean notEmpty = !TextUtils.isEmpty(etKeyword);
        if (notEmpty) {
            return ListUtils.isNotEmpty(deviceList);
        } else {
            return notEmpty;
        }
    }

    public void updateData(List<T> data, boolean append) {
        if (append) {
            appendItems(data);
        } else {
            setData(data);
        }
    }

    /**
     * Moves one element by repeated adjacent swaps, shifting the items between by one place.
     * Example: [a,b,c,d] moving 1 to 3 swaps (1,2) then (2,3), giving [a,c,d,b]. Returns false,
     * with no notification, when either index is out of range or both are equal.
     */
    public static boolean moveItemInList(RecyclerView.Adapter adapter, List list, int fromPosition,
                                         int toPosition) {
        if (!ListUtils.isValidIndex(list, fromPosition) || !ListUtils.isValidIndex(list,
                toPosition)) {
            return false;
        }
        int i;
        if (fromPosition == toPosition) {
            return false;
        } else if (fromPosition < toPosition) {
            for (i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            // Example: 5 items with the footer shown gives 6 rows, the footer at position 5.
            return data.size() + (showFooter ? 1 : 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (showFooter) {
            if (position == (getItemCount() - 1)) {
                return VIEW_TYPE_FOOTER;
            }
        }
        // Rows other than the footer fall back to RecyclerView.Adapter's default view type.
        return super.getItemViewType(position);
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public T getItem(int position) {
        if (isValidPosition(position)) {
            return data.get(position);
        } else {
            return null;
        }
    }

    public List<T> getData() {
        return data;
    }

    /**
     * A null holder gives 0; otherwise headerCount is subtracted, so with 2 headers layout
     * position 5 maps to data index 3.
     */
    public int getDataPosition(E holder) {
        if (holder == null) {
            return 0;
        }
        return holder.getLayoutPosition() - getHeaderCount();
    }

    public boolean isFooterPosition(int position) {
        return getItemViewType(position) == VIEW_TYPE_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid the footer takes every span of its row, while each other item takes one span.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooterPosition(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data item, so nothing is bound for it.
        if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
            return;
        }
        bindItem((E) holder, data.get(position), position);
    }

    @Override
    public final E onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(getItemLayoutId(viewType),
                parent, false);
        E holder = createItemHolder(itemView, viewType);
        // Listeners are attached once per created holder, not on each bind, so they must look up
        // the current item when clicked.
        initItemListeners(holder);
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null) {
            // Staggered grids have no span lookup, so the footer is made full-span as each row
            // attaches to the window.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(
                        isFooterPosition(holder.getLayoutPosition()));
            }
        }
    }

    /**
     * 一次性删除多项。
     *
     * @param startPosition 起始删除数据的下标
     * @param count         删除的条目数量
     */
    public void removeItems(int startPosition, int count) {
        // Only the start has to be valid; the end is clamped to the list size. Example: 5 items,
        // start 3, count 4 removes indices 3 and 4 and notifies a range of 2.
        if (isValidPosition(startPosition)) {
            List<T> removes = new ArrayList<>();
            for (int i = startPosition; i < (data.size() <= startPosition + count ? data.size() :
                    startPosition + count); i++) {
                removes.add(data.get(i));
            }
            data.subList(startPosition, startPosition + removes.size()).clear();
            notifyItemRangeRemoved(startPosition, removes.size());
        }
    }

    /**
     * Shows or hides the loading footer at the end of the list.
     */
    public void setShowFooter(boolean showFooter) {
        // The footer's removal is notified before the flag changes, because getItemCount still
        // includes it at that point; switching the footer on sends no notification.
        if (this.showFooter && !showFooter) {
            int lastItemViewType = getItemViewType(getItemCount() - 1);
            if (lastItemViewType == VIEW_TYPE_FOOTER) {
                notifyItemRemoved(getItemCount() - 1);
            }
        }
        this.showFooter = showFooter;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }
}
