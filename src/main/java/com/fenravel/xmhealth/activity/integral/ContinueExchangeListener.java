package com.fenravel.xmhealth.activity.integral;

import app.ui.dialog.MessageDialog;

/**
 * "继续兑换" after a successful exchange: back to the goods list, closing the order screen.
 */
public class ContinueExchangeListener implements MessageDialog.CancelCallback {
    private final XMIntegralMallOrderActivity activity;

    public ContinueExchangeListener(XMIntegralMallOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        XMIntegralMallListActivity.start(activity);
        activity.finish();
    }
}
