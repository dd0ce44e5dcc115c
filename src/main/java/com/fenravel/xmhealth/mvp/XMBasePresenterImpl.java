package com.fenravel.xmhealth.mvp;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Presenter holding its contract view, an activity or a fragment.
 */
public abstract class XMBasePresenterImpl<V> implements XMBasePresenter {

    private final V view;

    public XMBasePresenterImpl(@NonNull V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * The host activity: the view itself, or the activity a fragment view is attached to.
     */
    public FragmentActivity getActivity() {
        if (view instanceof Fragment) {
            return ((Fragment) view).getActivity();
        }
        return (FragmentActivity) view;
    }
}
