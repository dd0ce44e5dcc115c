/*
 * The photos list is the model, and PhotoAdapter reads it directly. The adapter shows one cell per
 * photo plus a "+" cell while there are fewer photos than maxItemCount. An ItemTouchHelper
 * reorders photos in place during a drag. Every delegate callback receives the layout's live list
 * rather than a copy. setData copies its input, but addMoreData and getData work on that same live
 * list.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Up to maxItemCount photo paths in a three-column grid of square cells. Each photo has a remove
 * button, a trailing "+" cell is shown while there is room, and a long press drags a photo to a new
 * place. Taps and changes are reported to the delegate; removing and adding are left to it.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {
    private static final int COLUMNS = 3;

    /**
     * Kept in display order, so a photo's adapter position equals its index here.
     */
    public ArrayList<String> photos = new ArrayList<>();
    public int maxItemCount = 9;
    public Delegate delegate;
    public final PhotoAdapter photoAdapter = new PhotoAdapter();

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three columns, so with nine photos the grid fills three rows.
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(photoAdapter);
        // Dragging is allowed in all four directions and swiping is off (0); a drag starts from
        // the helper's default long press.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                // The "+" cell stays where it is.
                return isPhoto(viewHolder.getAdapterPosition()) ? super.getMovementFlags(recyclerView, viewHolder) : 0;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                int fromPosition = from.getAdapterPosition();
                int toPosition = to.getAdapterPosition();
                // A photo cannot be dropped onto the "+" cell, so "+" stays after the photos.
                if (!isPhoto(fromPosition) || !isPhoto(toPosition)) {
                    return false;
                }
                // Moves one photo and shifts the photos between. Example: [a,b,c] from 0 to 2
                // removes a to give [b,c], then inserts it at 2 to give [b,c,a]. onMove can run
                // several times in one drag, and the delegate hears about each step.
                photos.add(toPosition, photos.remove(fromPosition));
                // notifyItemMoved moves the cell without a rebind, so the drag continues smoothly.
                photoAdapter.notifyItemMoved(fromPosition, toPosition);
                if (delegate != null) {
                    delegate.onPhotoOrderChanged(BGASortableNinePhotoLayout.this, fromPosition, toPosition, photos);
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public boolean isPhoto(int position) {
        // This also rejects NO_POSITION (-1) and the "+" cell's index, which equals photos.size().
        return position >= 0 && position < photos.size();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Photos already beyond the new limit are kept; only whether a "+" cell shows changes.
     */
    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        photoAdapter.notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    /**
     * The number of photos, not counting the "+" cell.
     */
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Replaces all photos. A null list empties the layout.
     */
    public void setData(ArrayList<String> data) {
        // The list is copied, so later changes to the caller's list do not reach the grid.
        photos = data == null ? new ArrayList<String>() : new ArrayList<>(data);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Appends photos after the current ones. A null list changes nothing.
     */
    public void addMoreData(ArrayList<String> data) {
        if (data != null) {
            // Nothing is cut to maxItemCount; once there are that many photos or more, the "+"
            // cell is gone.
            photos.addAll(data);
            photoAdapter.notifyDataSetChanged();
        }
    }

    public ArrayList<String> getData() {
        // The live list is returned, so a caller changing it must refresh the adapter itself.
        return photos;
    }

    public void removeItem(int position) {
        // An index outside the list throws IndexOutOfBoundsException from ArrayList.
        photos.remove(position);
        photoAdapter.notifyDataSetChanged();
    }

    public interface Delegate {
        void onPhotoAddClick(BGASortableNinePhotoLayout photoLayout, View view, int position, ArrayList<String> models);

        void onPhotoItemClick(BGASortableNinePhotoLayout photoLayout, View view, int position, String model, ArrayList<String> models);

        void onPhotoItemRemoved(BGASortableNinePhotoLayout photoLayout, View view, int position, String model, ArrayList<String> models);

        void onPhotoOrderChanged(BGASortableNinePhotoLayout photoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    public class PhotoAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            // Example with maxItemCount 9: 4 photos give 5 cells with "+" at position 4, and 9
            // photos give 9 cells with no "+".
            return photos.size() < maxItemCount ? photos.size() + 1 : photos.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext()) {
                @Override
                public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Square cells: the height follows the column width.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            int margin = dp(4);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(lp);
            return new ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            // There is a single view type, so a holder can swing between "+" and photo cells; its
            // old children are cleared first.
            cell.removeAllViews();
            if (!isPhoto(position)) {
                TextView add = new TextView(getContext());
                add.setText("+");
                add.setTextSize(32);
                add.setTextColor(Color.parseColor("#999999"));
                add.setGravity(Gravity.CENTER);
                GradientDrawable border = new GradientDrawable();
                border.setStroke(dp(1), Color.parseColor("#DDDDDD"));
                add.setBackground(border);
                cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                cell.setOnClickListener(v -> {
                    if (delegate != null) {
                        // The position is read when the click happens, because drags shift
                        // positions without rebinding.
                        delegate.onPhotoAddClick(BGASortableNinePhotoLayout.this, v, holder.getAdapterPosition(), photos);
                    }
                });
                return;
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Each entry is loaded by Glide as a local file path.
            Glide.with(getContext()).load(new File(photos.get(position))).into(image);
            cell.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                // The position is read at click time and checked, since it can be NO_POSITION or
                // moved by a drag.
                if (delegate != null && isPhoto(pos)) {
                    delegate.onPhotoItemClick(BGASortableNinePhotoLayout.this, v, pos, photos.get(pos), photos);
                }
            });

            TextView remove = new TextView(getContext());
            remove.setText("×");
            remove.setTextColor(Color.WHITE);
            remove.setGravity(Gravity.CENTER);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#99000000"));
            remove.setBackground(circle);
            int size = dp(20);
            cell.addView(remove, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            // The button only reports the click; the photo stays in the list until the delegate
            // calls removeItem.
            remove.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (delegate != null && isPhoto(pos)) {
                    delegate.onPhotoItemRemoved(BGASortableNinePhotoLayout.this, v, pos, photos.get(pos), photos);
                }
            });
        }
    }

    public int dp(float dp) {
        // Rounds half up. Example: at density 1.5, 1dp gives 1.5 + 0.5 = 2.0, so 2 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
