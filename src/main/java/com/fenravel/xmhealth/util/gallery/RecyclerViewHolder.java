/*
 * Holds an item view for RecyclerViewAdapter and exposes it through getView, which returns the
 * same view as itemView.
 */
package com.fenravel.xmhealth.util.gallery;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public View view;

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        view = itemView;
    }

    public View getView() {
        return view;
    }
}
