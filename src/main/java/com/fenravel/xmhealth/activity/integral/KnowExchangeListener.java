package com.fenravel.xmhealth.activity.integral;

import app.ui.dialog.MessageDialog;

/**
 * "知道了" after a successful exchange: closes the order screen.
 */
public class KnowExchangeListener implements MessageDialog.ConfirmCallback {
    private final XMIntegralMallOrderActivity activity;

    public KnowExchangeListener(XMIntegralMallOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
