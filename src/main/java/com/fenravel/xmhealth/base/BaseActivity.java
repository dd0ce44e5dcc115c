package com.fenravel.xmhealth.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the screens that manage their own layout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Bound to the toolbar's back arrow, as in XMBaseActivity. */
    public void onBackButtonClick(View view) {
        finish();
    }
}
