/*
 * Lets the user set up to three SOS phone numbers for the device whose IMEI arrives in the launch
 * intent, starting from the numbers already stored on the server. onCreate reads the IMEI, creates
 * the lists, registers the three input fields in order and then fetches the existing contacts into
 * those fields. Tapping the toolbar's right-hand text turns every non-empty field of at least
 * eight characters into a contact, posts each contact as its own request and counts the
 * outstanding ones in pendingCount. When the last request succeeds, the screen posts a
 * SosLinkChangedEvent and closes.
 */
package com.fenravel.xmhealth.device.burglar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.h19.SOSBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMToolbar;

import app.health.core.device.burglar.handler.LoadSosErrorHandler;
import app.health.core.device.burglar.handler.SaveLinkErrorHandler;
import app.health.core.device.burglar.model.SosContact;
import app.health.core.event.SosLinkChangedEvent;
import app.api.ApiException;
import app.util.ListUtils;
import app.api.ToastUtils;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class BGAddLinkActivity extends XMBaseActivity implements View.OnClickListener {
    private XMToolbar toolbar;
    private XMLimitEditText firstPersonEdit;
    private XMLimitEditText secondPersonEdit;
    private XMLimitEditText thirdPersonEdit;

    private String imei;
    /**
     * Holds the fields in a fixed order: first, second, third. The index decides both which field
     * a loaded number lands in and the number in the saved contact's name.
     */
    private List<XMLimitEditText> inputViews;

    private List<SosContact> pendingLinks;
    /**
     * Number of save requests from the current submission that have not yet succeeded. Each
     * success lowers it by one, and reaching zero triggers the event and finish().
     */
    private int pendingCount = 0;

    /**
     * Only the length is checked, so "1234567" is rejected and "12345678" passes whatever
     * characters it holds.
     */
    private boolean isValidAccount(String account){
        if (account.length()<8){
            return  false;
        }else {
            return  true;
        }
    }

    private void loadSosContacts(){
        RxHttp.postJson("/acme/app/device/watch/sos/list")
                .add("imei",imei)
                .asResponseList(SOSBean.class)
                .to(RxLife.toMain(this))
                .subscribe(list -> {
                    if(!ListUtils.isEmpty(list)){
                        for(int i =0 ;i<list.size();i++){
                            // Fills fields by position, so a two-item list fills the first two
                            // fields and leaves the third as it was.
                            inputViews.get(i).setText(list.get(i).getMobileNo());
                        }
                    }
                },new LoadSosErrorHandler(this));

    }

    private void doSaveLink(SosContact contact) {
        RxHttp.postJson("/acme/app/device/watch/sos")
                .add("imei",contact.getImei())
                .add("name",contact.getName())
                .add("mobileNo",contact.getMobileNo())
                .asResponse(String.class)
                .to(RxLife.toMain(this))
                .subscribe(s -> {
                    // A failed request goes only to the error handler and never lowers the count,
                    // so after any failure the event is not posted and the screen stays open.
                    pendingCount--;
                    if(pendingCount==0){
                        EventBus.getDefault().post(new SosLinkChangedEvent());
                        finish();
                    }
                },new SaveLinkErrorHandler(this));

    }

    /**
     * The IMEI travels under the "extra_type_code" key, which onCreate reads back.
     */
    public static void start(Context context, String imei) {
        Intent intent = new Intent(context, BGAddLinkActivity.class);
        intent.putExtra("extra_type_code", imei);
        context.startActivity(intent);
    }

    private void initView() {


        firstPersonEdit = findViewById(R.id.first_person);
        secondPersonEdit = findViewById(R.id.second_person);
        thirdPersonEdit = findViewById(R.id.third_person);

        inputViews.add(firstPersonEdit);
        inputViews.add(secondPersonEdit);
        inputViews.add(thirdPersonEdit);

        toolbar = findViewById(R.id.toolbar);

        toolbar.setOnClickRightTv(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the result of an earlier tap so the list and count describe only this
                // submission.
                pendingLinks.clear();
                pendingCount = 0;
                for(int i =0 ;i < inputViews.size() ;i++){

                    // Empty fields are skipped silently. A too-short field shows a toast but does
                    // not stop the other valid fields from being saved, and with every field empty
                    // nothing is sent.
                    if(!inputViews.get(i).getText().toString().equals("")){
                        if(isValidAccount(inputViews.get(i).getText().toString())){
                            SosContact sosContact = new SosContact();

                            sosContact.setImei(imei);
                            // The name is a fixed label followed by the 1-based slot number, so
                            // the third field's contact ends in 3.
                            sosContact.setName("联系人"+(i+1));
                            sosContact.setMobileNo(inputViews.get(i).getText().toString());

                            pendingLinks.add(sosContact);
                            pendingCount++;
                        }else {
                            ToastUtils.show( BGAddLinkActivity.this,getString(R.string.please_input_correct_account));
                        }
                    }
                }

                // Requests start only after the counting loop, so pendingCount already equals the
                // total when the first response is handled.
                for(SosContact sosContact:pendingLinks){
                    doSaveLink(sosContact);
                }

            }
        }) ;

    }
    public void handleSaveError(ApiException error) throws Exception {
        error.show(this);
    }
    public  void  handleRequestError(ApiException error) throws Exception {
        error.show(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The IMEI has to be set before loadSosContacts runs, because that call sends it.
        imei = getIntent().getStringExtra("extra_type_code");
        // Both lists must exist before initView appends the fields and before any click uses them.
        inputViews = new ArrayList<>();
        pendingLinks = new ArrayList<>();
        initView();
        loadSosContacts();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bgadd_link;
    }

    @Override
    public void onClick(View v) {

    }
}
