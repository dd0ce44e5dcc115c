/*
 * Handles a tap on a news tab: it marks that position as selected in the indicator, sets the
 * fragment's newsType to that kind's type, and reloads page 1, which replaces the list.
 */
package com.fenravel.xmhealth.fragment.lazy;

import android.view.View;

import com.fenravel.xmhealth.model.NewsKind;

public class NewsTabClickListener implements View.OnClickListener {
    public final NewsNavigatorAdapter adapter;
    public final int position;

    public NewsTabClickListener(NewsNavigatorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.tabIndicator.onPageSelected(position);
        adapter.fragment.newsType = ((NewsKind) adapter.kinds.get(position)).getType();
        // The assignment inside the argument resets the shared pageNo to 1, so later load-more
        // requests continue from page 2 of the new category.
        adapter.fragment.loadNews(adapter.fragment.newsType, adapter.fragment.pageNo = 1, false, false);
    }
}
