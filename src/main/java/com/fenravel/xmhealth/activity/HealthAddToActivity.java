/*
 * Screen that shows the activity_health_add_to layout through the base class and looks up its
 * timeList RecyclerView after the base onCreate, so the layout must be set by then.
 */
package com.fenravel.xmhealth.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;

public class HealthAddToActivity extends XMBaseActivity {


    public RecyclerView timeListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeListView = findViewById(R.id.timeList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_add_to;
    }
}
