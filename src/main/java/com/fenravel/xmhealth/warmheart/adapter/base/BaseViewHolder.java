/*
 * Base RecyclerView holder that keeps the row's root view and context and calls initViews from its
 * constructor. That call runs before subclass field initializers, so subclass view fields must
 * have none or they would overwrite what initViews set.
 */
package com.fenravel.xmhealth.warmheart.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;

    public BaseViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        context = rootView.getContext();
        initViews(rootView);
    }

    public abstract void initViews(View rootView);

    public abstract void bind(T object, int position);

    public final <E extends View> E findView(@IdRes int id) {
        return rootView.findViewById(id);
    }
}
