/*
 * A WebView that, on each scroll change, tells a ScrollListener whether the page is at the bottom,
 * at the top or in between.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * <pre>
 *     desc   : 可以监听滚动位置的WebView
 * </pre>
 */
public class XMScrollWebView extends WebView {

    public ScrollListener scrollListener;

    public XMScrollWebView(Context context) {
        super(context);
    }

    public XMScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XMScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
        if (scrollListener == null) {
            return;
        }
        //判断滚动的位置
        float contentHeight = getContentHeight() * getScale();//webview的内容高度
        float scrollView = getHeight() + getScrollY();//webview的可视高度加上滚动距离
        // A gap under 1 px counts as the bottom. For example, 1000 page px at scale 2.0 is 2000,
        // which is matched by a height of 800 plus a scroll of 1200. Because this test comes
        // first, a page no taller than the view reports bottom even at scroll 0.
        if (Math.abs(contentHeight - scrollView) < 1) {//说明滚动到底部了
            scrollListener.onScrollBottom(newX, newY, oldX, oldY);
        } else if (getScrollY() == 0) {
            //滚动到顶部
            scrollListener.onScrollTop(newX, newY, oldX, oldY);
        } else {
            scrollListener.onScrolling(newX, newY, oldX, oldY);
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrollTop(int l, int t, int oldl, int oldt);

        void onScrollBottom(int l, int t, int oldl, int oldt);

        void onScrolling(int l, int t, int oldl, int oldt);
    }
}
