/*
 * Form for adding a contact, or for editing one passed in as a TelBean. onCreate reads the bean,
 * and fillForm copies its name, phone and SOS flag into the fields; with no bean the form stays
 * empty and the switch off. On confirm, isNameValid checks the name and then calls isPhoneValid,
 * so both must pass before submit posts to the add or the edit endpoint. Success posts
 * ContactChangedEvent, which makes the contact list reload, and then closes the form.
 */
package com.fenravel.xmhealth.device.xiaoxin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.SPUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.bean.xiaoxin.TelBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMLimitEditText;
import com.fenravel.xmhealth.view.XMSwitchView;

import common.health.app.device.xiaoxin.SaveTelErrorHandler;
import app.api.ApiException;
import common.health.app.event.ContactChangedEvent;
import app.util.StringUtils;
import app.api.ToastUtils;
import com.rxjava.rxlife.RxLife;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class XxTelUpdateActivity extends XMBaseActivity {

  @BindView(R.id.name)
  public XMLimitEditText mName;
  @BindView(R.id.phone)
  public XMLimitEditText mPhone;
  @BindView(R.id.switch_view)
  public XMSwitchView mSwitchView;
  @BindView(R.id.confirm)
  public Button confirm;
  /**
   * Null means add mode. It decides the endpoint, whether an id is sent and which success toast is
   * shown.
   */
  public TelBean tel;


  /**
   * An empty number is rejected first. Otherwise the whole string must match the phone_regular
   * pattern, because matches() fails on partial matches.
   */
  private boolean isPhoneValid() {
    String account = mPhone.getText().toString();
    if (TextUtils.isEmpty(account)) {
      ToastUtils.show(this, "请输入联系人手机号码");
      return false;
    }

    if (!Pattern.compile(getString(R.string.phone_regular)).matcher(account).matches()) {
      ToastUtils.show(this, getString(R.string.please_input_correct_account));
      return false;
    }
    return true;
  }

  /**
   * Does nothing in add mode, leaving the fields empty and the switch as onCreate set it.
   */
  private void fillForm() {
    if (tel == null) return;
    mName.setText(tel.getName());
    mPhone.setText(tel.getPhone());
    mSwitchView.setChecked(tel.isIsSos());
  }

  /**
   * Checks run in order and the first failure shows its own toast. More than five characters
   * fails, so a six-character name is rejected and a five-character one passes. When the name
   * passes, the phone check decides the result, so one call validates both fields.
   */
  private boolean isNameValid() {
    String contactName = mName.getText().toString();
    if (TextUtils.isEmpty(contactName)) {
      ToastUtils.show(this, "请输入联系人姓名");
      return false;
    } else if (StringUtils.containsInvalidChar(contactName) || StringUtils.containsForbiddenChar(contactName)) {
      ToastUtils.show(this, "联系人姓名不能包含非法字符");
      return false;
    } else if (contactName.length() > 5) {
      ToastUtils.show(this, "联系人姓名长度不得超过5位");
      return false;
    }
    return isPhoneValid();
  }

  public static void start(Context context, TelBean tel) {
    Intent intent = new Intent(context, XxTelUpdateActivity.class);
    intent.putExtra("extra_tel", tel);
    context.startActivity(intent);
  }

  @OnClick(R.id.confirm)
  public void onViewClicked() {
    if (isNameValid())
      submit();
  }

  /**
   * Builds an imei field, a contact object with name, phone and isSos, and an id only when
   * editing. A JSONException is printed and the request is still sent with whatever fields were
   * added.
   */
  private void submit() {
    JSONObject jsonObject = new JSONObject();
    JSONObject contact = new JSONObject();
    try {
      jsonObject.put("imei", SPUtils.getInstance().getString("valsarex-watch-0001"));
      contact.put("name", mName.getText().toString());
      contact.put("phone", mPhone.getText().toString());
      contact.put("isSos", mSwitchView.isChecked());
      jsonObject.put("contact", contact);

      if (tel != null)
        jsonObject.put("id", tel.getId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // addAll takes the serialized object, so imei, contact and id become top-level fields of the
    // posted body.
    RxHttp.postJson(tel == null ? "/acme/app/device/watch/addContactPhonePro" : "/acme/app/device/watch/editContactPhonePro").addAll(jsonObject.toString()).asResponse(String.class).to(RxLife.toMain(this)).subscribe(
          s -> {
            ToastUtils.show(this, tel==null? "新增成功":"修改成功");
            EventBus.getDefault().post(new ContactChangedEvent());
            finish();
          }, new SaveTelErrorHandler(this));
  }

  // Shows the error of a failed save request
  public void handleRequestError(ApiException e) throws Exception {
    e.show(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before fillForm, so add mode starts unchecked and edit mode then takes the bean's SOS
    // flag.
    mSwitchView.setChecked(false);
    tel = getIntent().getParcelableExtra("extra_tel");
    fillForm();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_tel_update;
  }

}
