/*
 * Form for entering up to three SOS phone numbers for the device whose IMEI arrives in the launch
 * intent, submitted with a dedicated button and not preloaded from the server. Clicking submit
 * turns every non-empty field of at least eight characters into a contact, posts each one
 * separately and counts the outstanding requests in pendingCount. The last success posts
 * SosLinkChangedEvent and finishes the activity.
 */
package com.fenravel.xmhealth.device.burglar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

import app.health.core.device.burglar.handler.SaveErrorHandler;
import app.health.core.device.burglar.model.SosContact;
import app.health.core.event.SosLinkChangedEvent;
import app.api.ApiException;
import app.api.ToastUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class FirstAddLinkActivity extends XMBaseActivity implements View.OnClickListener {
    private XMToolbar toolbar;
    private XMLimitEditText firstPersonEdit;
    private XMLimitEditText secondPersonEdit;
    private XMLimitEditText thirdPersonEdit;
    private Button submitButton;

    private String imei;
    /**
     * Fields are kept in the fixed order first, second, third, and the index supplies the number
     * in each contact's name.
     */
    private List<XMLimitEditText> inputViews;

    private List<SosContact> pendingLinks;
    /**
     * Save requests from the current submission that have not yet succeeded. Reaching zero posts
     * the event and closes the screen.
     */
    private int pendingCount = 0;

    /**
     * Length alone decides: "1234567" fails and "12345678" passes.
     */
    private boolean isValidAccount(String account){
        if (account.length()<8){
            return  false;
        }else {
            return  true;
        }
    }

    private void saveLink(SosContact contact) {
        RxHttp.postJson("/acme/app/device/watch/sos")
                .add("imei",contact.getImei())
                .add("name",contact.getName())
                .add("mobileNo",contact.getMobileNo())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // A failed save goes to SaveErrorHandler without lowering the count, so after
                    // any failure the screen does not close.
                    pendingCount--;
                    if(pendingCount==0){
                        EventBus.getDefault().post(new SosLinkChangedEvent());
                        finish();
                    }
                },new SaveErrorHandler(this));

    }

    public static void start(Context context, String imei) {
        Intent intent = new Intent(context, FirstAddLinkActivity.class);
        intent.putExtra("extra_type_code", imei);
        context.startActivity(intent);
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);

        firstPersonEdit = findViewById(R.id.first_person);
        secondPersonEdit = findViewById(R.id.second_person);
        thirdPersonEdit = findViewById(R.id.third_person);
        submitButton = findViewById(R.id.submitLink);
        submitButton.setOnClickListener(this);
        inputViews.add(firstPersonEdit);
        inputViews.add(secondPersonEdit);
        inputViews.add(thirdPersonEdit);



    }

    public void handleSaveError(ApiException error) throws Exception {
        error.show(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lists must exist before initView appends the three fields.
        inputViews = new ArrayList<>();
        pendingLinks = new ArrayList<>();
        initView();

        // Read after initView, which is harmless because the IMEI is used only when submit is
        // clicked.
        imei = getIntent().getStringExtra("extra_type_code");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_add_link;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.submitLink:{
                // Clears the earlier submission so the count matches only the contacts built now.
                pendingLinks.clear();
                pendingCount = 0;
                for(int i =0 ;i < inputViews.size() ;i++){
                    // Empty fields are skipped. Each short field shows its own toast while valid
                    // fields are still saved, and if every field is empty no request is made.
                    if(!inputViews.get(i).getText().toString().equals("")){
                        if(isValidAccount(inputViews.get(i).getText().toString())){
                            SosContact sosContact = new SosContact();

                            sosContact.setImei(imei);
                            // Fixed label plus the 1-based slot, so the second field's contact
                            // ends in 2.
                            sosContact.setName("联系人"+(i+1));
                            sosContact.setMobileNo(inputViews.get(i).getText().toString());

                            pendingLinks.add(sosContact);
                            pendingCount++;
                        }else {
                            ToastUtils.show(FirstAddLinkActivity.this,getString(R.string.please_input_correct_account));
                        }
                    }

                }
                // Sending starts after the loop, so pendingCount already holds the full total when
                // responses arrive.
                for(SosContact sosContact:pendingLinks){
                    saveLink(sosContact);
                }
                break;
            }
        }
    }
}
