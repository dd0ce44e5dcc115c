/*
 * Handles the threshold screen's save button. On each click it copies the nine input texts into
 * the activity's string fields and posts them as JSON together with the record id. On success it
 * writes the values, typed as int or float, to the "threshold" preferences file, which
 * XMThresholdActivity reads back on its next create, and shows a toast. On failure the OnError
 * handler shows the error and the preferences stay as they were.
 */
package com.fenravel.xmhealth.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.rxjava.rxlife.RxLife;

import app.api.OnError;

import rxhttp.RxHttp;

public class SaveClickListener implements View.OnClickListener {
    /**
     * The listener holds no state of its own; every value it sends or stores lives in public
     * fields of this activity.
     */
    private final XMThresholdActivity thresholdActivity;

    public SaveClickListener(XMThresholdActivity thresholdActivity) {
        this.thresholdActivity = thresholdActivity;
    }

    @Override
    public void onClick(View view) {

        // The texts are copied into the activity's fields first because both the request body and
        // the later success callback read those fields, not the inputs.
        thresholdActivity.heartRateMin = thresholdActivity.heartRateMinInput.getText().toString();
        thresholdActivity.heartRateMax = thresholdActivity.heartRateMaxInput.getText().toString();
        thresholdActivity.bloodOxygenMin = thresholdActivity.bloodOxygenMinInput.getText().toString();
        thresholdActivity.temperatureMin = thresholdActivity.temperatureMinInput.getText().toString();
        thresholdActivity.temperatureMax = thresholdActivity.temperatureMaxInput.getText().toString();
        thresholdActivity.diastolicPressureMin = thresholdActivity.diastolicMinInput.getText().toString();
        thresholdActivity.diastolicPressureMax = thresholdActivity.diastolicMaxInput.getText().toString();
        thresholdActivity.systolicPressureMin = thresholdActivity.systolicMinInput.getText().toString();
        thresholdActivity.systolicPressureMax = thresholdActivity.systolicMaxInput.getText().toString();
        // Values go out as the raw strings typed in; id is sent as null when recordId is -1, the
        // default loadThresholds uses when no id was stored. RxLife.toMain delivers results on the
        // main thread, tied to the activity's lifecycle.
        RxHttp.postJson("/examplecorp/app/user/healthThreshold/save")
                .add("heartRateMin", thresholdActivity.heartRateMin)
                .add("heartRateMax", thresholdActivity.heartRateMax)
                .add("temperatureMin", thresholdActivity.temperatureMin)
                .add("temperatureMax", thresholdActivity.temperatureMax)
                .add("systolicPressureMin", thresholdActivity.systolicPressureMin)
                .add("systolicPressureMax", thresholdActivity.systolicPressureMax)
                .add("diastolicPressureMin", thresholdActivity.diastolicPressureMin)
                .add("diastolicPressureMax", thresholdActivity.diastolicPressureMax)
                .add("bloodOxygenMin", thresholdActivity.bloodOxygenMin)
                .add("id", thresholdActivity.recordId == -1 ? null : thresholdActivity.recordId)
                .asResponse(String.class).to(RxLife.toMain(thresholdActivity))
                .subscribe(response -> {
                    // Runs only on success. The error branch shows the failure, and stored values
                    // stay unchanged when the request fails.
                    SharedPreferences sharedPreferences = thresholdActivity.getApplication()
                            .getSharedPreferences("threshold", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Each text must parse as an int here, or as a float for the two temperatures,
                    // because the keys are read back with getInt or getFloat; for example "36.5"
                    // parses for temperatureMax but Integer.parseInt("36.5") would throw for
                    // heartRateMax.
                    editor.putInt("diastolicPressureMin", Integer.parseInt(thresholdActivity.diastolicPressureMin));
                    editor.putInt("diastolicPressureMax", Integer.parseInt(thresholdActivity.diastolicPressureMax));
                    editor.putFloat("temperatureMax", Float.parseFloat(thresholdActivity.temperatureMax));
                    editor.putInt("systolicPressureMax", Integer.parseInt(thresholdActivity.systolicPressureMax));
                    editor.putFloat("temperatureMin", Float.parseFloat(thresholdActivity.temperatureMin));
                    editor.putInt("systolicPressureMin", Integer.parseInt(thresholdActivity.systolicPressureMin));
                    editor.putInt("bloodOxygenMin", Integer.parseInt(thresholdActivity.bloodOxygenMin));
                    editor.putInt("heartRateMax", Integer.parseInt(thresholdActivity.heartRateMax));
                    editor.putInt("heartRateMin", Integer.parseInt(thresholdActivity.heartRateMin));
                    // The id written back is the same recordId that was sent, not a value taken
                    // from the response, so a save that started with -1 stores -1 again.
                    editor.putInt("id", thresholdActivity.recordId);
                    // apply commits in the background and returns nothing, so no write result is
                    // checked before the toast.
                    editor.apply();
                    Toast.makeText(thresholdActivity, "保存成功", Toast.LENGTH_SHORT).show();
                }, (OnError) error -> {
                    // Shows the request error against the activity; nothing is written to
                    // preferences on this path.
                    error.show(thresholdActivity);
                });
    }
}
