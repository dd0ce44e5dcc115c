package com.fenravel.xmhealth.mvp;

import android.os.Bundle;

/**
 * What XMBaseActivity and XMBaseFragment drive on a presenter once the view is bound.
 */
public interface XMBasePresenter {

    /**
     * Reads the screen's extras or saved state; runs before start.
     */
    void restoreState(Bundle state);

    void start();
}
