package com.fenravel.xmhealth.fragment.lazy;

import androidx.fragment.app.Fragment;

/**
 * Fragment that loads its content the first time it is shown, not when it is created.
 */
public abstract class LazyFragment extends Fragment {

    private boolean loaded;

    public abstract void lazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }
}
