/*
 * Runs the feedback screen: the user picks a feedback type from a picker, types up to 300
 * characters and attaches up to three photos, then submits through the presenter, which reports
 * back via onFeedbackSubmitted. The photo grid hands add, click and remove actions to this
 * activity. Adding asks for camera and storage permissions and opens the photo picker for the
 * remaining slots, and clicking opens a preview. Both pickers return through onActivityResult,
 * where the two request codes tell them apart. A TextWatcher keeps the remaining-character counter
 * current and trims extra input.
 */
package com.fenravel.xmhealth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMFeedbackContract;
import com.fenravel.xmhealth.mvp.presenter.XMFeedbackPresenter;
import com.fenravel.xmhealth.view.BGASortableNinePhotoLayout;
import com.fenravel.xmhealth.view.XMLimitEditText;

import app.util.KeyboardUtil;
import app.util.PermissionUtil;
import app.api.ToastUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XMFeedbackActivity extends XMBaseActivity<XMFeedbackContract.Presenter> implements XMFeedbackContract.FeedbackView,
        BGASortableNinePhotoLayout.Delegate {

    /**
     * Request codes that onActivityResult uses to tell a new-photo result from a preview result.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PREVIEW_PHOTO = 2;
    @BindView(R.id.tv_feedback)
    public TextView mFeedbackTv;
    @BindView(R.id.tv_feedback_content)
    public TextView mFeedbackContent;
    @BindView(R.id.et_feedback)
    public XMLimitEditText mFeedbackEt;
    @BindView(R.id.add_photos)
    public BGASortableNinePhotoLayout mAddPhotos;
    @BindView(R.id.tv_count)
    public TextView mCount;
    @BindView(R.id.btn_submit)
    public Button mSubmit;
    @BindView(R.id.rl_type)
    public RelativeLayout mTypeLayout;//类型选择
    @BindView(R.id.tv_type)
    public TextView mType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_feedback;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, XMFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public XMFeedbackContract.Presenter createPresenter() {
        // The limit of 3 set here is read back through getMaxItemCount by both the picker and the
        // preview, so changing it changes both.
        mAddPhotos.setDelegate(this);
        mAddPhotos.setMaxItemCount(3);
        mFeedbackEt.addTextChangedListener(new CountTextWatcher());
        return new XMFeedbackPresenter(this);
    }

    @Override
    public void onFeedbackSubmitted() {
        ToastUtils.show(this, "提交成功");
        finish();
    }

    @Override
    public void onPhotoItemRemoved(BGASortableNinePhotoLayout photoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid reports the removal and this call then drops the item at that position from the
        // grid's data.
        mAddPhotos.removeItem(position);
    }

    @Override
    public void onPhotoItemClick(BGASortableNinePhotoLayout photoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on all current photos, with all of them selected, at the tapped
        // position; the returned selection replaces the grid in onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this).previewPhotos(models).selectedPhotos(models).maxChooseCount(mAddPhotos.getMaxItemCount()).currentPosition(position).isFromTakePhoto(false).build(), REQUEST_PREVIEW_PHOTO);
    }

    @Override
    public void onPhotoAddClick(BGASortableNinePhotoLayout photoLayout, View view, int position, ArrayList<String> models) {
        // The picker opens only when the callback reports true; if permission is denied nothing
        // else happens.
        PermissionUtil.requestPermissions(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean permission) {
                if(permission){
                    startCameraCapture(XMFeedbackActivity.this);
                }
            }
            },Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );

    }

    @Override
    public void onPhotoOrderChanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * Static entry point that forwards to the private startTakePhoto of the given activity.
     */
    public static void startCameraCapture(XMFeedbackActivity activity) {
        activity.startTakePhoto();
    }

    private void startTakePhoto() {
        // Photos taken with the camera are stored in a "BGAPhotoPickerTakePhoto" folder at the
        // root of external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        // Only the free slots may be chosen: with a maximum of 3 and 1 photo already present, up
        // to 2 more can be picked.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this).cameraFileDir(takePhotoDir).maxChooseCount(mAddPhotos.getMaxItemCount() - mAddPhotos.getItemCount()).selectedPhotos(null).pauseOnScroll(false).build(), REQUEST_TAKE_PHOTO);
    }
    /**
     * Built lazily on first use and reused afterwards, so its listener keeps the typeList captured
     * on that first call.
     */
    public OptionsPickerView typePicker;
    private void showTypePicker() {
        final List<String> typeList = Arrays.asList(getResources().getStringArray(R.array.feedback_type));
        if (typePicker == null) {
            typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int i, int i1, int i2, View v) {
                    // i is the selected row of the first picker column and indexes into the
                    // resource list.
                    mType.setText(typeList.get(i));
                }
            }).build();
            typePicker.setPicker(typeList);
        }
        typePicker.show();
    }

    @OnClick({R.id.rl_type,R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The type text still reading 请选择 is taken to mean no type has been chosen yet.
                if(mType.getText().equals("请选择")){
                    ToastUtils.show(this,"请选择意见类型");
                }else if(TextUtils.isEmpty(mFeedbackEt.getText().toString())){
                    ToastUtils.show(this,"请输入意见");
                }else{
                    // The chosen type, the typed text and the grid's current photo list are sent
                    // together.
                    getPresenter().submitFeedback(mType.getText().toString(),mFeedbackEt.getText().toString(), mAddPhotos.getData());
                }
                break;
            case R.id.rl_type:

                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtil.hideKeyboard(this, getWindow());
                showTypePicker();
                break;
        }
    }
    /**
     * Keeps mCount showing the remaining characters and cuts input at 300.
     */
    public class CountTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            // The counter is set before trimming, so 305 characters briefly shows -5; the delete
            // below calls this method again with 300 characters, which shows 0.
            mCount.setText(String.valueOf((300 - length)));
            // 控制输入长度
            if (length > 300) {
                // Removes everything past the 300th character.
                s.delete(300, s.length());
                ToastUtils.show(XMFeedbackActivity.this,"最多输入300字");
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New photos are appended only when the picker returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PHOTO) {
            mAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
        // The preview's selection replaces the whole grid, so photos deselected in the preview are
        // dropped.
        if (requestCode == REQUEST_PREVIEW_PHOTO) {
            mAddPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));

        }
    }
}
