/*
 * Empty view model obtained and held by the weekly sleep chart fragment.
 */
package com.fenravel.xmhealth.fragment.health.sleep;

import androidx.lifecycle.ViewModel;

public class SleepChartFragment2ViewModel extends ViewModel {
}
