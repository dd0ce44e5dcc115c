/*
 * Shows payment choices in a RecyclerView: the primary entries are visible while collapsed, and
 * the secondary entries appear when the list is expanded with a toggle. setPayTypes merges both
 * lists and marks the item whose getEmail() matches the chosen value. It also sizes the collapsed
 * and expanded heights at 60dp per row and hands the list to the inner adapter. The toggle calls
 * expand or collapse, which animate the list height between those two values, and the animating
 * and expanded flags stop taps from overlapping. Row taps in the adapter move the single check
 * mark and report the new value through OnPayTypeSelectedListener.
 */
package com.fenravel.xmhealth.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.R;

import app.user.model.UserProfile;
import app.util.AnimUtil;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class XMPayClientTypeView extends FrameLayout {
    public RecyclerView recyclerView;
    public PayTypeAdapter adapter;
    /**
     * Pixel height that shows only the primary rows. If setPayTypes gets no primary rows, this
     * keeps its previous value, which starts at 0.
     */
    public int collapsedHeight;
    /**
     * Pixel height with every row shown, primary and secondary alike.
     */
    public int expandedHeight;
    public View expandView;
    public ImageView arrowView;
    /**
     * Becomes true only when an expand animation has finished, and false again only when a
     * collapse animation has finished.
     */
    public boolean expanded;
    /**
     * True when secondary rows exist. It decides whether the toggle is shown and whether the list
     * is clipped to collapsedHeight.
     */
    public boolean hasExpandable;
    /**
     * Set while a height animation runs. The toggle ignores clicks until the animation's end
     * callback clears it.
     */
    public boolean animating;

    /**
     * Kept for the adapter, which resolves icon names to drawable ids through it.
     */
    public Context context;

    public XMPayClientTypeView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public XMPayClientTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public XMPayClientTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout into this view, attaches one adapter for the life of the view and wires
     * the toggle. The list height is set explicitly, so a fixed size lets adapter changes skip
     * remeasuring the RecyclerView.
     */
    private void initViews(){
        View root = inflate(getContext(), R.layout.view_pay_client_type,this);
        recyclerView = root.findViewById(R.id.rcv);
        adapter = new PayTypeAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        arrowView = root.findViewById(R.id.img_arrow);
        expandView = root.findViewById(R.id.v_expand);
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap during an animation is dropped so that two animations never flip the flags
                // at the same time.
                if (animating){
                    return;
                }

                if (!expanded){
                    expand();
                }else {
                    collapse();
                }
            }
        });
    }

    /**
     * 设置支付账号列表
     * @param selectedPayClient 当前选中支付渠道
     */
    public XMPayClientTypeView setPayTypes(List<UserProfile> listPrimary,
                                           List<UserProfile> listSub,
                                           String selectedPayClient,
                                           OnPayTypeSelectedListener listener){
        // Primary rows come first, then secondary rows. This is also their display order.
        List<UserProfile> list=new ArrayList<>();
        if (listPrimary!=null&&listPrimary.size()>0){
            list.addAll(listPrimary);
            // Each primary row takes 60dp, less 3 px in total. For example, at 3 px per dp, two
            // primary rows give 180 * 2 - 3 = 357 px.
            collapsedHeight = ScreenUtils.dpToPxInt(getContext(),60)*listPrimary.size()-3;
        }

        if (listSub!=null&&listSub.size()>0){
            list.addAll(listSub);
            // Counts every row, for example 2 primary and 1 secondary at 180 px each give 540 px.
            expandedHeight = ScreenUtils.dpToPxInt(getContext(),60)*list.size();
            hasExpandable = true;
        }else {
            expandedHeight = ScreenUtils.dpToPxInt(getContext(),60)*list.size();
            hasExpandable = false;
        }

        for (UserProfile userProfile:list) {
            // Only rows whose getEmail() equals selectedPayClient end up enabled, and if none
            // match, no row is checked. equals is called on getEmail(), so it must be non-null for
            // every item.
            userProfile.setEnabled(userProfile.getEmail().equals(selectedPayClient));
        }
        // The listener hears the preselected value immediately, before any tap, even when no row
        // matches it.
        if (null!=listener) listener.onPayTypeSelected(selectedPayClient);
        adapter.setItems(list);
        adapter.setListener(listener);

        expandView.setVisibility(hasExpandable?VISIBLE:GONE);
        if (hasExpandable){
            // Runs on a later turn of the UI thread's queue. It clips the list to the primary rows
            // and marks the view collapsed.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams rcvLayoutParams = recyclerView.getLayoutParams();
                    rcvLayoutParams.height = collapsedHeight;
                    recyclerView.setLayoutParams(rcvLayoutParams);
                    expanded = false;
                }
            });
        }
        // Returns this view so that calls can be chained.
        return XMPayClientTypeView.this;
    }

    /**
     * Animates from collapsedHeight to expandedHeight. expanded stays false until the animation
     * ends, and the arrow turns to 180 degrees over 300 ms at the same time.
     */
    public void expand() {
        if (expanded) return;
        animating = true;
        AnimUtil.showAndAnimateSize(recyclerView, collapsedHeight, expandedHeight, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                expanded = true;
            }
        });

        arrowView.animate().rotation(180).setDuration(300).start();
    }

    /**
     * Mirrors expand: shrinks back to collapsedHeight, turns the arrow back to 0 degrees, and
     * clears expanded only when the animation ends.
     */
    public void collapse() {
        if (!expanded) return;
        animating = true;
        AnimUtil.animateHeight(recyclerView, collapsedHeight, 1, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                expanded = false;
            }
        });

        arrowView.animate().rotation(0).setDuration(300).start();
    }

    /**
     * Holds the merged rows and changes their enabled flags in place when a row is tapped.
     */
    public class PayTypeAdapter extends RecyclerView.Adapter<PayTypeAdapter.PayTypeViewHolder> {

        public List<UserProfile> items = new ArrayList<>();
        public OnPayTypeSelectedListener listener;

        /**
         * Inserts only when start lies between 0 and the current count, both inclusive. Any other
         * call changes nothing.
         */
        public void insertItems(int start, List<UserProfile> items) {
            if (items != null && !items.isEmpty() && start >= 0 && start <= getItemCount()) {
                this.items.addAll(start, items);
                notifyItemRangeInserted(start, items.size());
            }
        }

        public final void clear() {
            int itemCount = this.getItemCount();
            if (itemCount > 0) {
                this.items.clear();
                this.notifyItemRangeRemoved(0, itemCount);
            }

        }

        public final void appendItems(List<UserProfile> items) {
            if (items != null && !items.isEmpty()) {
                int start = this.getItemCount();
                this.items.addAll(items);
                this.notifyItemRangeInserted(start, items.size());
            }

        }

        public void setListener(OnPayTypeSelectedListener listener) {
            this.listener = listener;
        }

        public List<UserProfile> getData() {
            return this.items;
        }

        /**
         * Returns the first enabled row, or null when none is enabled.
         */
        public UserProfile getSelectedItem(){
            for (UserProfile item : items) {
                if (item.isEnabled()){
                    return item;
                }
            }
            return null;
        }

        /**
         * Replaces the rows with range notifications where it can. The same list instance gets a
         * full refresh, and null or empty input clears the adapter. For example, 5 old rows and 3
         * new ones notify changes at 0 to 2 and a removal at 3 to 4, while 2 old rows and 4 new
         * ones notify changes at 0 to 1 and an insert at 2 to 3.
         */
        public final void setItems(List<UserProfile> itemNew) {
            if (this.items == itemNew) {
                this.notifyDataSetChanged();
            } else if (itemNew != null && !itemNew.isEmpty()) {
                if (this.items.isEmpty()) {
                    this.appendItems(itemNew);
                } else {
                    int size = this.getItemCount();
                    int sizeNew = itemNew.size();
                    // The rows are copied into the adapter's own list, so later changes to itemNew
                    // do not reach the adapter.
                    this.items.clear();
                    this.items.addAll(itemNew);
                    if (size > sizeNew) {
                        this.notifyItemRangeChanged(0, sizeNew);
                        this.notifyItemRangeRemoved(0 + sizeNew, size - sizeNew);
                    } else if (size == sizeNew) {
                        this.notifyItemRangeChanged(0, sizeNew);
                    } else {
                        this.notifyItemRangeChanged(0, size);
                        this.notifyItemRangeInserted(0 + size, sizeNew - size);
                    }
                }
            } else {
                this.clear();
            }
        }

        @Override
        public int getItemCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public XMPayClientTypeView.PayTypeAdapter.PayTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pay_client_type, parent, false);
            return new XMPayClientTypeView.PayTypeAdapter.PayTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PayTypeViewHolder holder, int position) {
            // The phone value is a second line of text, hidden when it is empty.
            holder.nameView.setText(items.get(position).getName());
            if (TextUtils.isEmpty(items.get(position).getPhone())){
                holder.descView.setVisibility(GONE);
            }else {
                holder.descView.setVisibility(VISIBLE);
                holder.descView.setText(items.get(position).getPhone());
            }
            // getAddress() is looked up as the name of a drawable in the app package, and Glide
            // loads the resulting id into the icon.
            Glide.with(getContext()).load(context.getResources().getIdentifier(items.get(position).getAddress(), "drawable", context.getPackageName())).fitCenter().into(holder.iconView);
            holder.checkView.setImageResource(items.get(position).isEnabled()?R.drawable.ic_checkbox_selected:R.drawable.ic_checkbox_default);
            // Walks every row once. The tapped row becomes enabled, and the listener fires only if
            // that row was not already enabled. Every other enabled row is cleared, and each
            // changed row is rebound. Tapping the row that is already checked does nothing.
            holder.rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < items.size(); i++) {
                        UserProfile item = items.get(i);
                        if (position==i){
                            if (!item.isEnabled()){
                                item.setEnabled(true);
                                notifyItemChanged(position);
                                if (null!=listener) listener.onPayTypeSelected(item.getEmail());
                            }
                        }else {
                            if (item.isEnabled()){
                                item.setEnabled(false);
                                notifyItemChanged(i);
                            }
                        }
                    }

                }
            });
        }

        public class PayTypeViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public TextView nameView;
            public TextView descView;
            public ImageView iconView;
            public ImageView checkView;

            public PayTypeViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                nameView = itemView.findViewById(R.id.tv_pay_type);
                descView = itemView.findViewById(R.id.tv_pay_desc);
                iconView = itemView.findViewById(R.id.img_pay_type);
                checkView =itemView.findViewById(R.id.img_check);
            }
        }
    }

    /**
     * Receives either the getEmail() value of the tapped row or the value preselected in
     * setPayTypes.
     */
    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(String payMethod);
    }

}
