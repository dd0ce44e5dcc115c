package com.fenravel.xmhealth.device.vica;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.device.h19.activity.H19BaseEditActivity;
import com.fenravel.xmhealth.view.XMMyItemView;

import app.api.ToastUtils;

/**
 * Edits one text row of the Vica forms (device name, holder's name, phone) on the shared edit
 * screen. The text goes back to the form with the row's id; the form checks it when it is sent.
 */
public class ViEditActivity extends H19BaseEditActivity {
    public static final int REQUEST_EDIT = 1;
    public static final String EXTRA_ROW = "extra_row";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_TEXT = "extra_text";

    public static void startForResult(Activity activity, int rowId, int titleRes, String text) {
        Intent intent = new Intent(activity, ViEditActivity.class);
        intent.putExtra(EXTRA_ROW, rowId);
        intent.putExtra(EXTRA_TITLE, activity.getString(titleRes));
        intent.putExtra(EXTRA_TEXT, text);
        activity.startActivityForResult(intent, REQUEST_EDIT);
    }

    /** A text row's new text comes back from its edit screen with the row's id, and is put in that row of the form. */
    public static void onResult(Activity form, int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT) {
            ((XMMyItemView) form.findViewById(data.getIntExtra(EXTRA_ROW, 0))).setRightContent(data.getStringExtra(EXTRA_TEXT));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra(EXTRA_ROW, 0) == R.id.phone) etName.setInputType(InputType.TYPE_CLASS_PHONE);
        etName.setText(getIntent().getStringExtra(EXTRA_TEXT));
    }

    @Override
    public String getUpdateNameText() {
        return getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    public String getNameHint() {
        return "请输入" + getUpdateNameText();
    }

    @Override
    public String getToolbarTitle() {
        return getUpdateNameText();
    }

    @Override
    public void onSubmit(String text) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(this, getNameHint());
            return;
        }
        setResult(RESULT_OK, getIntent().putExtra(EXTRA_TEXT, text));
        finish();
    }
}
