/*
 * Add-device screen: an auto-playing image banner above a three-column grid of device types.
 * createPresenter sets up the banner and grid, registers on EventBus and returns the presenter.
 * The presenter later pushes the device list through showDevices. Tapping a tile routes by the
 * item's app handle to Bluetooth binding, QR scanning, or a toast. Any DeviceHolder event closes
 * the screen, and the banner's auto scroll follows onPause and onResume.
 */
package com.fenravel.xmhealth.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMValsaRexActivity;
import com.fenravel.xmhealth.adapter.XMAddDeviceAdapter;
import com.fenravel.xmhealth.bean.XMAddDeviceBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMAddDeviceContract;
import com.fenravel.xmhealth.mvp.presenter.XMAddDevicePresenter;
import com.fenravel.xmhealth.view.banner.XMBannerView;
import com.fenravel.xmhealth.warmheart.DeviceBindingActivity;

import app.ad.banner.loader.ImageBannerItem;
import app.ad.banner.loader.IndexBannerLoader;
import app.api.ToastUtils;
import app.watch.model.DeviceHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XMAddDeviceActivity extends XMBaseActivity<XMAddDeviceContract.Presenter> implements XMAddDeviceContract.AddDeviceView, XMAddDeviceAdapter.OnItemClickListener {

    @BindView(R.id.banner_device) public XMBannerView mBanner;
    @BindView(R.id.rv_add_device) public RecyclerView mDevices;
    public XMAddDeviceAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, XMAddDeviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * getAppHandle must not be null, since a switch on a null String throws NullPointerException.
     * Values other than the two cases fall to the toast.
     */
    @Override
    public void onItemClick(List<XMAddDeviceBean> mBeans, int position) {
        XMAddDeviceBean bean = mBeans.get(position);
        switch (mBeans.get(position).getAppHandle()){
            case "bluetooth":
                DeviceBindingActivity.startWithTypeId(this, bean.getId());
                break;
            case "qrcode":
                // Appending "" turns the id into the String that launch expects, for example 7
                // becomes "7".
                XMValsaRexActivity.launch(this,mBeans.get(position).getId()+"");
                break;
            default:
                ToastUtils.show(this,"后端绑定");
                break;
        }
    }

    @Override
    public void showDevices(List<XMAddDeviceBean> mBeans) {
        // The adapter is created in createPresenter, so this must not be called before that method
        // has run.
        adapter.setData(mBeans);
    }

    @Override
    public XMAddDeviceContract.Presenter createPresenter() {
        EventBus.getDefault().register(this);

        // Starts the banner with image items, the index loader, manual swiping and an indicator.
        mBanner.setAutoPlay(true).setItemFactory(new ImageBannerItem()).setLoader(new IndexBannerLoader(this)).setScrollable(true).setShowIndicator(true).start();

        adapter = new XMAddDeviceAdapter(this);
        adapter.setListener(this::onItemClick);
        // A span count of 3 lays the devices out three per row.
        mDevices.setLayoutManager(new GridLayoutManager(this, 3));
        mDevices.setAdapter(adapter);
        // Drags over the grid are not passed on as nested scroll events.
        mDevices.setNestedScrollingEnabled(false);

        return new XMAddDevicePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceHolder deviceHolder){
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto scroll while hidden; onResume restarts it.
        mBanner.pauseAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.resume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_add_device;
    }
}
