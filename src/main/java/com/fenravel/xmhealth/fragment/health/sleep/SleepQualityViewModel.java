/*
 * Empty ViewModel that SleepQualityFragment obtains in onActivityCreated; holds no state.
 */
package com.fenravel.xmhealth.fragment.health.sleep;

import androidx.lifecycle.ViewModel;

public class SleepQualityViewModel extends ViewModel {
}
