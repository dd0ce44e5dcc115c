package health.common.core.widget.status;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Switches one content view between loading, content and error/empty: attach() puts a frame in
 * the content's place holding the content and the given state views, and show*() shows one of
 * them.
 */
public class StatusLayout {
    private final View content;
    private final View emptyView;
    private final View loadingView;
    private FrameLayout frame;

    private StatusLayout(Builder builder) {
        content = builder.content;
        emptyView = builder.emptyView;
        loadingView = builder.loadingView;
    }

    /** Wraps the content view in place; the activity must already show its layout. */
    public void attach(Activity activity) {
        if (frame != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        frame = new FrameLayout(activity);
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View state : new View[]{emptyView, loadingView}) {
            if (state != null) {
                frame.addView(state, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        parent.addView(frame, index, params);
    }

    public void showContent() {
        show(content);
    }

    public void showLoading() {
        show(loadingView);
    }

    /** Errors show the empty view: the builder takes no view of their own. */
    public void showError() {
        show(emptyView);
    }

    private void show(View shown) {
        for (View v : new View[]{content, emptyView, loadingView}) {
            if (v != null) {
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static class Builder {
        private final View content;
        private View emptyView;
        private View loadingView;

        public Builder(Activity activity, View content) {
            this.content = content;
        }

        public Builder setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder setLoadingView(View loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public StatusLayout build() {
            return new StatusLayout(this);
        }
    }
}
