package app.device.common.listener.sos;

import android.view.View;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.fenravel.xmhealth.bean.h19.SOSBean;

/**
 * Delete button of a swiped SOS contact row.
 */
public interface OnSOSDeleteListener {
    void onDeleteClick(SwipeRevealLayout layout, View view, SOSBean bean, int position);
}
