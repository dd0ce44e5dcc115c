package com.fenravel.xmhealth.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the screens that manage their own layout.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
