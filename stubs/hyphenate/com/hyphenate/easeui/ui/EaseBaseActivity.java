// Stand-in for EaseUI's EaseBaseActivity: the plain activity the app's chat screen extends.
package com.hyphenate.easeui.ui;

import androidx.appcompat.app.AppCompatActivity;

public class EaseBaseActivity extends AppCompatActivity {
}
