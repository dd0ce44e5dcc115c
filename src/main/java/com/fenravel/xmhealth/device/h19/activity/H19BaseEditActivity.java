/*
 * Base for single-field edit screens on the H19 watch. onCreate reads the stored imei and fills
 * the title, label and hint from three abstract getters. The commit button passes the field's raw
 * text to onSubmit. Subclasses supply the texts and decide what a submit does, and the views must
 * be bound before onCreate reaches these lines.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

public abstract class H19BaseEditActivity extends XMBaseActivity {

    @BindView(R.id.toolbar)
    public XMToolbar toolbar;
    @BindView(R.id.update_name)
    public TextView updateName;
    @BindView(R.id.et_name)
    public XMLimitEditText etName;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    /**
     * Available to subclasses from onCreate onward, for use in their requests.
     */
    public String imei;


    @Override
    public int getLayoutId() {
        return R.layout.activity_h19_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imei = SPUtils.getInstance().getString("jiai-watch-h19");
        toolbar.setMainTitle(getToolbarTitle());
        updateName.setText(getUpdateNameText());
        etName.setHint(getNameHint());
    }

    public abstract String getUpdateNameText();

    public abstract String getNameHint();

    public abstract String getToolbarTitle();

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // The text is passed untrimmed and unchecked, so any empty-name check is left to onSubmit.
        String editText = etName.getText().toString();
        onSubmit(editText);
    }

    public abstract void onSubmit(String editText);
}
