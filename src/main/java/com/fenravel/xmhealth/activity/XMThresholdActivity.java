/*
 * Screen for editing health alert thresholds. onCreate finds the input views and the submit
 * button, then loadThresholds reads saved values, or defaults, from the "threshold" preferences
 * file into string fields and fills the inputs. It then attaches SaveClickListener, which reads
 * these same public fields and inputs, posts them, and writes them back to the same preferences
 * file.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;

public class XMThresholdActivity extends XMBaseActivity {
    /**
     * Text forms of the thresholds: filled by loadThresholds, then overwritten by
     * SaveClickListener from the inputs on every save.
     */
    public String heartRateMin;
    public String heartRateMax;
    public String temperatureMin;
    public String temperatureMax;
    public String bloodOxygenMin;
    public String diastolicPressureMin;
    public String diastolicPressureMax;
    public String systolicPressureMin;
    public String systolicPressureMax;
    /**
     * Record id read from preferences; -1 when none was stored.
     */
    public int recordId;

    /**
     * Public so SaveClickListener can read their text.
     */
    public XMLimitEditText heartRateMinInput;
    public XMLimitEditText heartRateMaxInput;
    public EditText temperatureMinInput;
    public EditText temperatureMaxInput;
    public EditText bloodOxygenMinInput;
    public XMLimitEditText diastolicMinInput;
    public XMLimitEditText diastolicMaxInput;
    public XMLimitEditText systolicMinInput;
    public XMLimitEditText systolicMaxInput;

    public Button submitButton;

    /**
     * Only launches the screen; it passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, XMThresholdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        heartRateMinInput = findViewById(R.id.heart_rate_low);
        heartRateMaxInput = findViewById(R.id.heart_rate_hight);
        temperatureMinInput = findViewById(R.id.temperature_low);
        temperatureMaxInput = findViewById(R.id.temperature_high);
        bloodOxygenMinInput = findViewById(R.id.blood_o2_high);
        diastolicMinInput = findViewById(R.id.low_dbp);
        diastolicMaxInput = findViewById(R.id.high_dbp);
        systolicMinInput = findViewById(R.id.low_sbp);
        systolicMaxInput = findViewById(R.id.high_sbp);
        submitButton = findViewById(R.id.submitThr);

        // Must run after the findViewById calls above, since it calls setText on those views and
        // sets the button's listener.
        loadThresholds();
    }

    private void loadThresholds() {

        // Mode 0 is MODE_PRIVATE; SaveClickListener writes to this same file name.
        SharedPreferences shareData = getSharedPreferences("threshold", 0);
        //读取数据，并在该文件为空时设置默认值
        heartRateMin = ("" + shareData.getInt("heartRateMin", 50));
        // String concatenation turns the stored numbers into text, so a fresh install shows
        // heartRateMax as "120" and temperatureMin as "35.0", because the float default prints
        // with a decimal.
        heartRateMax = ("" + shareData.getInt("heartRateMax", 120));
        bloodOxygenMin = ("" + shareData.getInt("bloodOxygenMin", 0));
        temperatureMin = ("" + shareData.getFloat("temperatureMin", (float) 35.0));
        temperatureMax = ("" + shareData.getFloat("temperatureMax", (float) 38.0));
        diastolicPressureMin = ("" + shareData.getInt("diastolicPressureMin", 0));
        diastolicPressureMax = ("" + shareData.getInt("diastolicPressureMax", 100));
        systolicPressureMin = ("" + shareData.getInt("systolicPressureMin", 0));
        systolicPressureMax = ("" + shareData.getInt("systolicPressureMax", 100));
        // The -1 default makes SaveClickListener send a null id.
        recordId = shareData.getInt("id", -1);
        heartRateMinInput.setText(heartRateMin);
        heartRateMaxInput.setText(heartRateMax);
        diastolicMaxInput.setText(diastolicPressureMax);
        diastolicMinInput.setText(diastolicPressureMin);
        systolicMinInput.setText(systolicPressureMin);
        systolicMaxInput.setText(systolicPressureMax);
        bloodOxygenMinInput.setText(bloodOxygenMin);
        temperatureMinInput.setText(temperatureMin);
        temperatureMaxInput.setText(temperatureMax);

        //提交阈值的设置
        SaveClickListener saveClickListener = new SaveClickListener(XMThresholdActivity.this);
        submitButton.setOnClickListener(saveClickListener);
    }


    @Override
    public int getLayoutId() {
        // Layout resource for this screen; XMBaseActivity reads it through this override.
        return R.layout.activity_xmthreshold;
    }

}
