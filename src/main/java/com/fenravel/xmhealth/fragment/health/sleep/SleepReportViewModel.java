/*
 * Empty ViewModel that SleepReportFragment obtains in onActivityCreated; holds no state.
 */
package com.fenravel.xmhealth.fragment.health.sleep;

import androidx.lifecycle.ViewModel;

public class SleepReportViewModel extends ViewModel {
}
