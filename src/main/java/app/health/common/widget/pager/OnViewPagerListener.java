package app.health.common.widget.pager;

/**
 * Page events of a ViewPagerLayoutManager: the first page is laid out, a page settles on screen, a
 * page leaves it.
 */
public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
