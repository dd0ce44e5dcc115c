package com.fenravel.xmhealth.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import h.u.c.s_2;

import r.v;

/**
 * Sends the edited thresholds to the server and writes them to local preferences only after a
 * successful response.
 */
public class SaveClickListener implements View.OnClickListener {
    private final XMThresholdActivity thresholdActivity;

    public SaveClickListener(XMThresholdActivity thresholdActivity) {
        this.thresholdActivity = thresholdActivity;
    }

    @Override
    public void onClick(View view) {

        // Input text is copied into the activity's fields first. The request and the success
        // callback both use the values as they were at the moment of the click.
        thresholdActivity.heartRateMin = thresholdActivity.heartRateMinInput.getText().toString();
        thresholdActivity.heartRateMax = thresholdActivity.heartRateMaxInput.getText().toString();
        thresholdActivity.bloodOxygenMin = thresholdActivity.bloodOxygenMinInput.getText().toString();
        thresholdActivity.temperatureMin = thresholdActivity.temperatureMinInput.getText().toString();
        thresholdActivity.temperatureMax = thresholdActivity.temperatureMaxInput.getText().toString();
        thresholdActivity.diastolicPressureMin = thresholdActivity.diastolicMinInput.getText().toString();
        thresholdActivity.diastolicPressureMax = thresholdActivity.diastolicMaxInput.getText().toString();
        thresholdActivity.systolicPressureMin = thresholdActivity.systolicMinInput.getText().toString();
        thresholdActivity.systolicPressureMax = thresholdActivity.systolicMaxInput.getText().toString();
        // Values go as the raw strings from the inputs. The id goes as null while recordId is
        // still -1.
        v.s0("/examplecorp/app/user/healthThreshold/save")
                .h1("heartRateMin", thresholdActivity.heartRateMin)
                .h1("heartRateMax", thresholdActivity.heartRateMax)
                .h1("temperatureMin", thresholdActivity.temperatureMin)
                .h1("temperatureMax", thresholdActivity.temperatureMax)
                .h1("systolicPressureMin", thresholdActivity.systolicPressureMin)
                .h1("systolicPressureMax", thresholdActivity.systolicPressureMax)
                .h1("diastolicPressureMin", thresholdActivity.diastolicPressureMin)
                .h1("diastolicPressureMax", thresholdActivity.diastolicPressureMax)
                .h1("bloodOxygenMin", thresholdActivity.bloodOxygenMin)
                .h1("id", thresholdActivity.recordId == -1 ? null : thresholdActivity.recordId)
                .y().to(s_2.j(thresholdActivity))
                .e(response -> {
                    // Runs only on success. The error branch is empty, so stored values stay
                    // unchanged when the request fails.
                    SharedPreferences sharedPreferences = thresholdActivity.getApplication()
                            .getSharedPreferences("threshold", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Each parse needs plain numeric text. An empty field makes parseInt or
                    // parseFloat throw a NumberFormatException here. Temperatures are stored as
                    // floats and the rest as ints, matching the getters in loadThresholds.
                    editor.putInt("diastolicPressureMin", Integer.parseInt(thresholdActivity.diastolicPressureMin));
                    editor.putInt("diastolicPressureMax", Integer.parseInt(thresholdActivity.diastolicPressureMax));
                    editor.putFloat("temperatureMax", Float.parseFloat(thresholdActivity.temperatureMax));
                    editor.putInt("systolicPressureMax", Integer.parseInt(thresholdActivity.systolicPressureMax));
                    editor.putFloat("temperatureMin", Float.parseFloat(thresholdActivity.temperatureMin));
                    editor.putInt("systolicPressureMin", Integer.parseInt(thresholdActivity.systolicPressureMin));
                    editor.putInt("bloodOxygenMin", Integer.parseInt(thresholdActivity.bloodOxygenMin));
                    editor.putInt("heartRateMax", Integer.parseInt(thresholdActivity.heartRateMax));
                    editor.putInt("heartRateMin", Integer.parseInt(thresholdActivity.heartRateMin));
                    // recordId is written back unchanged, so a -1 stays -1 after saving.
                    editor.putInt("id", thresholdActivity.recordId);
                    // apply writes to disk in the background. The new values are visible to
                    // readers of these preferences right away.
                    editor.apply();
                    Toast.makeText(thresholdActivity, "保存成功", Toast.LENGTH_SHORT).show();
                }, error -> {
                });
    }
}
