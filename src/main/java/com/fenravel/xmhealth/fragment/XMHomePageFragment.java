/*
 * Drives the health app's home screen, which shows the user's avatar and name, a grid of bound
 * devices, a news list with paging and a promo banner, and keeps a Bluetooth watch in sync. The
 * presenter calls the show methods to fill the views. Device taps, Bluetooth state messages and a
 * 5-minute timer each ask for location permission and then connect or sync. Once connected, the
 * watch's replies reach onData, which fills five record lists type by type and hands them to the
 * presenter when the last type ends. The connecting, deviceId and timerState fields are shared
 * between these paths.
 */
package com.fenravel.xmhealth.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.XMAddDeviceActivity;
import com.fenravel.xmhealth.activity.XMWarmHeartHomeActivity;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.adapter.XMHealthNewsAdapter;
import com.fenravel.xmhealth.adapter.XMMyDeviceAdapter;
import com.fenravel.xmhealth.base.XMApplication;
import com.fenravel.xmhealth.bean.HeartRateData;
import com.fenravel.xmhealth.bean.HrvData;
import com.fenravel.xmhealth.bean.SleepData;
import com.fenravel.xmhealth.bean.TempData;
import com.fenravel.xmhealth.bean.TotalData;
import com.fenravel.xmhealth.bean.XMDeviceBean;
import com.fenravel.xmhealth.bean.XMNewsBean2;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMHomePageContract;
import com.fenravel.xmhealth.mvp.presenter.XMHomePagePresenter;
import com.fenravel.xmhealth.social.umeng.share.WebLink;
import com.fenravel.xmhealth.util.statusbar.StatusBarLinearLayout;
import com.fenravel.xmhealth.view.XMCircleImageView;
import com.fenravel.xmhealth.view.banner.XMBannerView;
import com.fenravel.xmhealth.warmheart.ble.WatchDevice;

import app.ble.BleCallback;
import app.ble.BleManager;
import app.ble.BleMessage;
import health.app.core.ble.DicParser;
import app.event.EventBus2;
import app.core.lib.ble.helper.ActivityLauncher;
import app.ble.device.util.BleLogger;
import app.ble.device.util.CurrentDeviceHolder;
import app.watch.model.BloodOxygenRecord;
import app.watch.model.CalorieRecord;
import app.watch.model.DeviceHolder;
import app.watch.model.PressureRecord;
import app.watch.model.ScoreBundle;
import app.chart.NewsNavigator;
import health.app.core.receiver.BleBroadcastReceiver;
import app.util.ListUtils;
import app.util.LocationPermissionChecker;
import app.util.PermissionUtil;
import app.util.TimerUtils;
import app.api.ToastUtils;
import app.util.UrlUtil;
import app.ad.banner.loader.ImageBannerItem;
import app.ad.banner.loader.IndexBannerLoader;
import app.ui.dialog.MessageDialog;
import app.command.BleCommand;
import app.model.DeviceTime;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter comes from initView, which also wires the lists, the EventBus registration and the
 * Bluetooth message subscription, so every other callback assumes initView has already run.
 */
public class XMHomePageFragment extends XMBaseFragment<XMHomePageContract.Presenter> implements XMHomePageContract.HomePageView,
        BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "XMHomePageFragment";
    /**
     * This request code goes with the system Bluetooth-enable intent launched through
     * ActivityLauncher when a non-silent connect finds Bluetooth off.
     */
    public static final int REQUEST_ENABLE_BT = 100;

    @BindView(R.id.banner_home)
    public XMBannerView mBanner;
    @BindView(R.id.tv_device_count)
    public TextView mDeviceCount;
    @BindView(R.id.rv_device)
    public RecyclerView mDevices;
    @BindView(R.id.tv_name)
    public TextView mName;
    @BindView(R.id.rv_news)
    public RecyclerView mNews;
    @BindView(R.id.rootView)
    public StatusBarLinearLayout mRootView;
    @BindView(R.id.iv_user_icon)
    public XMCircleImageView mUserIcon;

    /**
     * Grid adapter for device cards, created in initDeviceList; a card with item type 0 is the
     * add-device entry, and type 1 is a bound device.
     */
    public XMMyDeviceAdapter deviceAdapter;
    public XMHealthNewsAdapter newsAdapter;
    /**
     * Set in onAttach, which runs before onCreate, so onCreate and onDestroy can register and
     * unregister the Bluetooth state receiver on it.
     */
    public Context context;

    //蓝牙状态改变的广播接收者
    public BleBroadcastReceiver bleReceiver;
    /**
     * Subscription to BleMessage events made in initView and disposed in releaseSubscriptions when
     * the fragment is destroyed.
     */
    public Disposable busSubscription;
    /**
     * Created lazily by the first refresh tap and reused after that; showDevice cancels it once
     * device data arrives.
     */
    public ObjectAnimator rotationAnimator;

    /**
     * 0 when a sync is started by the device list or a refresh tap, 1 when it is started by a
     * timer tick; onData passes it to updateCharts with the finished lists.
     */
    public int timerState;
    /**
     * Holds the 5-minute sync timer, so a new timer starts only when this is null or disposed,
     * which keeps a single timer running.
     */
    public Disposable timerDisposable;
    /**
     * Id of the connected device's list entry, set by findDeviceId on connect; 0 means no entry
     * matched, and then no card updates in onData case 23.
     */
    public int deviceId;
    /**
     * True from the start of a connect attempt until the bus reports a descriptor write or a
     * disconnect; while true, refresh taps are ignored and unbinding is refused.
     */
    public boolean connecting;

    /**
     * Record buffers filled one batch at a time by onData; showSelectedDay and data type 0 clear
     * all five so one pass never mixes with an earlier one.
     */
    public  List<TotalData> totalList=new ArrayList<>();
    public  List<TempData> tempList=new ArrayList<>();
    public List<HeartRateData> heartRateList=new ArrayList<>();
    public List<SleepData> sleepList=new ArrayList<>();
    public List<HrvData> hrvList=new ArrayList<>();

    /**
     * Counts batches toward the 50-batch chunk in onData. It is shared by all five record types
     * and is cleared when it reaches 50 and when a type ends.
     */
    public int loadedCount=0;

    /**
     * 请求蓝牙打开
     */
    private void connectOrRequestBluetooth(boolean slient) {
        // If Bluetooth is off, a silent call does nothing, and a non-silent call asks the user to
        // turn it on; connecting then waits for a later trigger, such as the Bluetooth state
        // messages handled in initView.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.isEnabled()) {
            connectDevice();
        } else {
            if (!slient) {
                //启动蓝牙打开请求
                Intent intent_bluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                ActivityLauncher.startForResult(getActivity(), intent_bluetooth, REQUEST_ENABLE_BT);
            }
        }
    }

    /**
     * 连接当前设备
     */
    private void connectDevice() {
        // With no current device nothing happens; an unconnected device starts a connection whose
        // success arrives later as a bus message, and a connected device only gets its card marked
        // and its clock synced.
        BleLogger.getInstance().log("connectDevice");
        WatchDevice device = CurrentDeviceHolder.getDevice();
        if (device != null) {
            if (!BleManager.getInstance().isConnected()) {
                // Set before connectDevice so a repeated tap or timer tick during the attempt sees
                // the connection in progress.
                connecting = true;
                BleManager.getInstance().connectDevice(device.deviceAddress);
                ToastUtils.show(getActivity(), "蓝牙连接中...");
            } else {
                deviceAdapter.markConnected(device.deviceAddress);
                syncTime();
            }
        }
    }

    /**
     * 请求权限,并自动打开蓝牙
     */
    private void requestLocationPermission(boolean slient) {
        String[] perms;
        // Both API-level branches request the same fine and coarse location pair; the connect only
        // proceeds when the callback reports a grant.
        int deviceVersion = Build.VERSION.SDK_INT;
        if (deviceVersion >= 29) {
            perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        // The silent flag is passed through, so timer ticks never open the Bluetooth-enable prompt
        // while user actions can.
        PermissionUtil.requestPermissions(getActivity(), granted -> {
            if (granted) {
                connectOrRequestBluetooth(slient);
            }
        }, perms);
    }

    /**
     * 查找设备编号
     */
    private int findDeviceId(WatchDevice device) {
        // Linear search by MAC address; an empty list or no match returns 0, so a device missing
        // from the grid leaves deviceId at 0.
        List<XMDeviceBean> data = deviceAdapter.getData();
        if (!ListUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (device.deviceAddress.equals(data.get(i).getBlMacAddress())) {
                    return data.get(i).getId();
                }
            }
        }
        return 0;
    }

    /**
     * The cards use a two-column grid with nested scrolling off, so the list scrolls with the page
     * instead of on its own.
     */
    private void initDeviceList() {
        deviceAdapter = new XMMyDeviceAdapter();
        deviceAdapter.bindToRecyclerView(mDevices);
        // Item type 0 is the add-device card, so tapping it opens the add-device screen.
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XMDeviceBean item = deviceAdapter.getData().get(position);
                if (item.getItemType() == 0) {
                    XMAddDeviceActivity.start(getActivity());
                }
            }
        });
        deviceAdapter.setOnItemLongClickListener(this);
        deviceAdapter.setOnItemChildClickListener(this);
        // BaseQuickAdapter keeps one item-click listener, and this call runs after the anonymous
        // one above, so onItemClick is the one taps reach.
        deviceAdapter.setOnItemClickListener(this);


        mDevices.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mDevices.setAdapter(deviceAdapter);
        mDevices.setNestedScrollingEnabled(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the refresh icon on a card triggers a sync; other child views of a card do nothing
        // here.
        if (view.getId() == R.id.refresh) {
            if (connecting) //正在连接时忽略操作
                return;
            // Without a current device, this card's MAC becomes the connect target; if a device is
            // already current, that device stays the target even when another card's refresh is
            // tapped.
            if (CurrentDeviceHolder.getDevice() == null) {
                WatchDevice device = new WatchDevice();
                device.deviceAddress = deviceAdapter.getItem(position).getBlMacAddress();
                CurrentDeviceHolder.setDevice(device);
            }
            // The sync starts from the animation's start listener, so the spin and the connect
            // begin together.
            startRefreshAnimation(view);

        }
    }

    @Override
    public void showSelectedDay(int pos) {
        // All five buffers are cleared before loading the chosen day, so its records are not added
        // to those of the day shown before; pos 3 is sent as the string "3".
        totalList.clear();
        tempList.clear();
        heartRateList.clear();
        sleepList.clear();
        hrvList.clear();
        getPresenter().loadDeviceInfo("" + pos);
    }

    @Override
    public void showBanner(XMNewsBean2 bean, boolean slient, boolean isLoadMore) {
        // A null or empty record list counts as size 0, so both paths below handle it without a
        // null check.
        int size = ListUtils.isEmpty(bean.getRecords()) ? 0 : bean.getRecords().size();
        if (isLoadMore) {
            //新闻加载更多
            if (size > 0) {
                newsAdapter.addData(bean.getRecords());
            }

        } else {
            // On a first page with no records the adapter is cleared rather than keeping old news.
            if (size == 0) {
                newsAdapter.setNewData(null);
            } else {
                newsAdapter.setNewData(bean.getRecords());
            }
        }
        // Ten is the page size, so a short page ends paging: 7 records call loadMoreEnd, while
        // exactly 10 leave load-more on for the next page.
        if (size < 10) {
            //没有加载更多,显示完成:
            newsAdapter.loadMoreEnd(true);
        } else {
            //当前大小达到10,还可能有更多数据:
            newsAdapter.loadMoreComplete();
        }

    }

    @Override
    public void showDevice(XMDeviceBean bean) {
        // Device data arriving ends the refresh spin; Android's cancel also calls onAnimationEnd,
        // which starts the sync timer if none is running.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more step moves the presenter one day on before loading, and passes 7, false,
        // true to loadHomeData.
        getPresenter().nextDay().loadHomeData(7, false, true);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        XMDeviceBean xmDeviceBean = deviceAdapter.getData().get(position);
        // Only bound-device cards (type 1) offer unbinding; a long press on the add card is
        // consumed and nothing else happens.
        if (xmDeviceBean.getItemType() == 1) {
            MessageDialog messageDialog = new MessageDialog(getActivity());
            messageDialog.setButtonsVisibility(View.VISIBLE);
            messageDialog.showConfirm(getString(R.string.make_sure_unbind_device), new MessageDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // The connecting flag is read when the user confirms, not when the dialog
                    // opens, so a connect that starts in between still blocks the switch.
                    if (connecting){
                        ToastUtils.show(getActivity(), "蓝牙连接中，请稍后重试");
                    }else {
                        getPresenter().switchDevice(deviceAdapter.getItem(position));
                    }

                }
            });
        }
        // Returning true consumes the long press, so the card does not also get a click.
        return true;
    }

    @Override
    public void showDevices(List<XMDeviceBean> list) {
        deviceAdapter.setNewData(list);
        if (ListUtils.isEmpty(list)) {
            mDeviceCount.setVisibility(View.GONE);
        } else {
            mDeviceCount.setVisibility(View.VISIBLE);
            // The list includes the add-device card, so the shown count is one less: 3 entries
            // display "(2)".
            mDeviceCount.setText("(" + (list.size() - 1) + ")");

            // With fewer than two entries there is only the add card and no watch to reach, so no
            // permission request or timer is started.
            if (list.size() < 2) {
                return;
            }

            // The first sync after the list loads is not silent and counts as a user sync (state
            // 0), so the user may be asked to enable Bluetooth.
            timerState = 0;
            requestLocationPermission(false);

            //每5分钟静默同步一次
            if (timerDisposable == null || timerDisposable.isDisposed()) {
                // Ticks run with arguments 5 and 5 minutes; each marks the sync as timer-driven
                // and connects silently.
                TimerUtils.interval(5, 5, TimeUnit.MINUTES, new TimerUtils.TickListener() {
                    @Override
                    public void onTick(long l) {
                        Log.d("onTimer: ", l + "");
                        timerState = 1;
                        requestLocationPermission(true);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeping the disposable lets the null-or-disposed check stop later device
                        // reloads from starting a second timer, and lets releaseSubscriptions stop
                        // it.
                        timerDisposable = disposable;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

        }
    }

    @Override
    public void showNoDevice() {
        // The banner only starts auto-playing when the presenter reports that no device is bound.
        mBanner.setAutoPlay(true)
                .setItemFactory(new ImageBannerItem())
                .setLoader(new IndexBannerLoader(getActivity()))
                .setShowIndicator(true)
                .setScrollable(true)
                .start();
    }

    @Override
    public XMHomePageContract.Presenter initView(View view) {
        // Registration pairs with the unregister in onDestroy; the onEvent methods below receive
        // nothing before this line runs.
        EventBus.getDefault().register(this);
        mRootView.applyStatusBar();
        loadUserInfo();
        initDeviceList();
        initNewsList();

        // BleMessage events are watched on the io scheduler and handled on the main thread,
        // because the handler touches the adapter and shows toasts.
        busSubscription = EventBus2.getInstance()
                .observeSubject(BleMessage.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BleMessage>() {
                    @Override
                    public void accept(BleMessage bleMessage) throws Exception {

                        // The message's address field carries the action name, which the branches
                        // below compare against four fixed strings.
                        String action = bleMessage.getAddress();
                        // A descriptor write with a bound device counts as connected: the device's
                        // list id is resolved, its card is marked, the connecting guard clears and
                        // the watch clock is synced.
                        if (action.equals("com.fenravel.xmhealth.ble.service.onDescriptorWrite") && CurrentDeviceHolder.isBound()) {//连接成功
                            WatchDevice currentDevice = CurrentDeviceHolder.getDevice();
                            deviceId = findDeviceId(currentDevice);
                            deviceAdapter.markConnected(currentDevice.deviceAddress);
                            connecting = false;
                            ToastUtils.show(getActivity(), "蓝牙连接成功");
                            syncTime();

                        } else if (action.equals("com.fenravel.xmhealth.ble.service.ACTION_GATT_DISCONNECTED")) {//连接断开
                            connecting = false;
                            // Passing null unmarks every card, since no device is connected any
                            // more.
                            deviceAdapter.markConnected(null);
                        } else if (action.equals("com.fenravel.xmhealth.ble.service.ACTION_GATT_OPEN")) {
                            // Bluetooth opening retries the connect; this call is not silent, but
                            // Bluetooth is on at that point, so no enable prompt follows.
                            requestLocationPermission(false);
                        } else if (action.equals("com.fenravel.xmhealth.ble.service.ACTION_GATT_CLOSE")) {

                        }

                    }
                });
        // The fragment itself is handed to the presenter as its view.
        return new XMHomePagePresenter(this);
    }


    private IntentFilter createBluetoothStateFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Only Bluetooth on/off changes reach the receiver registered in onCreate.
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }


    //把当前时间同步到设备
    private void syncTime() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar months start at 0, so March comes back as 2 and is sent as 3; HOUR_OF_DAY gives
        // the 24-hour hour.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);

        DeviceTime deviceTime = new DeviceTime();
        deviceTime.setYear(year);
        deviceTime.setMonth(month);
        deviceTime.setDay(day);
        deviceTime.setHour(hour);
        deviceTime.setMinute(min);
        deviceTime.setSecond(sec);

        // The filled DeviceTime goes to BleCommand.buildStepGoal, and the bytes are sent only
        // through sendDataIfPaired.
        byte[] bytes = BleCommand.buildStepGoal(deviceTime);
        sendDataIfPaired(bytes);
    }

    private void startRefreshAnimation(View v) {

        if (rotationAnimator == null) {
            // Built once; its target is set to the tapped view on each call. One turn takes 1000 ms and
            // repeats 20 times, so up to 21 turns, about 21 s, unless showDevice cancels it first.
            rotationAnimator = ObjectAnimator.ofFloat(v, "rotation", 360);
            // Each turn lasts 1000 ms, and a repeat count of 20 means up to 21 turns in total.
            rotationAnimator.setRepeatCount(20);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(1000);
            rotationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Log.d(TAG, "onAnimationStart: ");
                    // Each spin starts a non-silent user sync, which may ask the user to turn on
                    // Bluetooth.
                    timerState=0;
                    requestLocationPermission(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Log.d(TAG, "onAnimationEnd: ");
                    // Android calls onAnimationEnd after a normal finish and after cancel, so
                    // every spin that stops leaves a 5-minute timer running if there was none.
                    if (timerDisposable == null || timerDisposable.isDisposed()) {
                        TimerUtils.interval(5, 5, TimeUnit.MINUTES, new TimerUtils.TickListener() {

                            @Override
                            public void onTick(long l) {
                                Log.d("onTimer: ", l + "");
                                timerState = 1;
                                requestLocationPermission(true);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                                timerDisposable = disposable;
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    Log.d(TAG, "onAnimationCancel: ");
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    Log.d(TAG, "onAnimationRepeat: ");
                }
            });
        }
        // Cancelling first stops a spin that may still be running on another card, so isRunning is
        // then false and start always runs, which restarts the sync for the newly tapped view.
        rotationAnimator.cancel();
        rotationAnimator.setTarget(v);
        if (!rotationAnimator.isRunning())
            rotationAnimator.start();
    }

    private void initNewsList() {
        newsAdapter = new XMHealthNewsAdapter();
        newsAdapter.bindToRecyclerView(mNews);
        mNews.setNestedScrollingEnabled(false);
        mNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNews.setAdapter(newsAdapter);
        // A tapped news item opens its content URL in the web screen with share data (title,
        // description, thumbnail), then NewsNavigator is called with the item's id; a null item is
        // skipped.
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XMNewsBean2.RecordsBean item = newsAdapter.getItem(position);
                if (item == null)
                    return;
                WebLink webLink = new WebLink();
                webLink.setTitle(item.getTitle());
                webLink.setDesc(item.getShareDescription());
                webLink.setUrl(item.getContent());
                webLink.setThumbUrl(UrlUtil.resolveUrl(item.getShareUrl()));
                XMH5Activity.start(getActivity(), item.getContent(), webLink);
                NewsNavigator.openNewsInfo(getActivity(), item.getId());
            }
        });
    }

    private void loadUserInfo() {
        // With no logged-in user, the avatar and name keep their layout defaults.
        if (XMApplication.user != null) {
            Glide.with(this).load(UrlUtil.resolveUrl(XMApplication.user.getAvator())).into(mUserIcon);
            mName.setText(XMApplication.user.getNickname());
        }
    }

    @Override
    public void onData(Map<String, Object> data) {
        super.onData(data);

        // The data type selects the branch, and the end flag marks the last batch of that type.
        String dataType = getDataType(data);
        boolean over = isDataEnd(data);
        //每收到50条重置计数；数据结束时发送下一步请求
        switch (dataType) {
            // Type 0 starts a new pass: the buffers are cleared and buildSetPattern(0) is sent,
            // and case 24 sends buildSetPattern(2) for its own further chunks.
            case "0":
                totalList.clear();
                tempList.clear();
                heartRateList.clear();
                sleepList.clear();
                hrvList.clear();
                sendDataIfPaired(BleCommand.buildSetPattern(0));
                break;
            // Each record type follows one pattern: it sends the next builder with 0 when it ends,
            // and sends the builder that began it with 2 every 50 batches. For 120 batches of type
            // 24, batches 50 and 100 send buildSetPattern(2), and batch 120 ends with
            // buildPairCommand(0).
            case "24"://总数据
                List<Map<String, String>> total = (List<Map<String, String>>) data.get("dicData");
                totalList.addAll(DicParser.parseTotal(total));
                loadedCount++;
                // The end check runs first and clears the count, so the 50-batch check below only
                // fires on batches that are not the last.
                if (over){
                    loadedCount=0;
                    sendDataIfPaired(BleCommand.buildPairCommand(0));
                }
                if(loadedCount==50){
                    loadedCount=0;
                    if (over){
                        sendDataIfPaired(BleCommand.buildPairCommand(0));
                    }else {
                        sendDataIfPaired(BleCommand.buildSetPattern(2));
                    }
                }
                break;
            // Temperature batches follow the same steps as case 24: buildTestCommand(0) is sent at
            // the end, and buildPairCommand(2) every 50 batches.
            case "36"://体温
                List<Map<String, String>> test = (List<Map<String, String>>) data.get("dicData");
                tempList.addAll(DicParser.parseTemp(test));
                loadedCount++;

                if (over){
                    loadedCount=0;
                    sendDataIfPaired(BleCommand.buildTestCommand(0));
                }
                if(loadedCount==50){
                    loadedCount=0;
                    if (over){
                        sendDataIfPaired(BleCommand.buildTestCommand(0));
                    }else {
                        sendDataIfPaired(BleCommand.buildPairCommand(2));
                    }
                }
                break;
            // Heart-rate batches end by sending buildSetCommandId(0) and use buildTestCommand(2)
            // for each 50-batch chunk.
            case "28"://心率
                List<Map<String, String>> heart = (List<Map<String, String>>) data.get("dicData");
                heartRateList.addAll(DicParser.parseHeartRate(heart));
                loadedCount++;
                if (over){
                    loadedCount=0;
                    sendDataIfPaired(BleCommand.buildSetCommandId(0));
                }
                if(loadedCount==50){
                    loadedCount=0;
                    if (over){
                        sendDataIfPaired(BleCommand.buildSetCommandId(0));
                    }else {
                        sendDataIfPaired(BleCommand.buildTestCommand(2));
                    }
                }
                break;
            // Sleep batches end by sending buildLanguageCommand(0) and use buildSetCommandId(2)
            // for each 50-batch chunk.
            case "26"://睡眠
                List<Map<String, String>> sleep = (List<Map<String, String>>) data.get("dicData");
                sleepList.addAll(DicParser.parseSleep(sleep));
                loadedCount++;
                if (over){
                    loadedCount=0;
                    sendDataIfPaired(BleCommand.buildLanguageCommand(0));
                }
                if(loadedCount==50){
                    loadedCount=0;
                    if (over){
                        sendDataIfPaired(BleCommand.buildLanguageCommand(0));
                    }else {
                        sendDataIfPaired(BleCommand.buildSetCommandId(2));
                    }
                }
                break;
            // HRV is the last type: when it ends, all five buffers go to the presenter with
            // deviceId and timerState, a CalorieRecord event is posted, and buildSwitchFlags(true,
            // true) closes the pass.
            case "37"://hrv
                List<Map<String, String>> hrv = (List<Map<String, String>>) data.get("dicData");
                hrvList.addAll(DicParser.parseHrv(hrv));
                loadedCount++;
                if (over){
                    loadedCount=0;
                    getPresenter().updateCharts(deviceId, timerState, totalList, heartRateList, sleepList, tempList, hrvList);
                    EventBus.getDefault().post(new CalorieRecord());
                    sendDataIfPaired(BleCommand.buildSwitchFlags(true,true));
                }
                if(loadedCount==50){
                    loadedCount=0;
                    if (over){
                        getPresenter().updateCharts(deviceId, timerState, totalList, heartRateList, sleepList, tempList, hrvList);
                        EventBus.getDefault().post(new CalorieRecord());
                        sendDataIfPaired(BleCommand.buildSwitchFlags(true,true));
                    }else {
                        sendDataIfPaired(BleCommand.buildLanguageCommand(2));
                    }
                }
                break;

            // Type 23 is a single live reading and not part of the batched pass, so it leaves
            // loadedCount and the five lists untouched.
            case "23"://智能手表推送信息
                Map<String, String> stringStringMap = parseDicData(data);
                String step = stringStringMap.get("step");// 返回步数
                String calories = stringStringMap.get("calories");//返回卡路里
                String distance = stringStringMap.get("distance");//返回距离
                String exerciseMinutes = stringStringMap.get("exerciseMinutes");//运动分钟
                String exerciseTime = stringStringMap.get("ExerciseTime");//运动时间
                String heartRate = stringStringMap.get("heartRate");//heartRate
                String temperature = stringStringMap.get("temperature");

                //首页实时蓝牙数据刷新处理
                for (int i = 0; i < deviceAdapter.getData().size(); i++) {
                    // Only the card whose id matches the connected deviceId is updated, and only
                    // fields with non-empty strings are parsed; a temperature of "36.5" becomes
                    // 36.5.
                    if (deviceId==deviceAdapter.getItem(i).getId()) {
                        if (!TextUtils.isEmpty(temperature)) {
                            deviceAdapter.getItem(i).getCollectData().setTemperature(Double.parseDouble(temperature));
                        }
                        if (!TextUtils.isEmpty(heartRate)) {
                            deviceAdapter.getItem(i).getCollectData().setHeartRate(Integer.parseInt(heartRate));
                        }
                        if (!TextUtils.isEmpty(step)) {
                            deviceAdapter.getItem(i).getCollectData().setSteps(Integer.parseInt(step));
                        }
                        deviceAdapter.updateDevice(deviceAdapter.getItem(i));
                    }
                }

                // The raw strings go to the presenter as they are, including empty or missing
                // ones, even when the card update above skipped them.
                getPresenter().bindDevice(temperature);
                getPresenter().queryRange(distance, calories, step);
                getPresenter().unbindDevice(heartRate);
                break;
            default:
                break;
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for onCreate, which runs after onAttach, to register the Bluetooth receiver.
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 1 cards need the Bluetooth and location check before the device screen opens; any
        // other type opens the add-device screen.
        XMDeviceBean item = deviceAdapter.getItem(position);
        if (item != null) {
            if (item.getItemType() == 1) {//类型，0-添加设备, 1-显示设备。
                // Only cards with type code "xm-01" that are keyed by Bluetooth MAC are opened;
                // other bound devices ignore the tap.
                if ("xm-01".equals(item.getTypeCode()) && "blMacAddress".equals(item.getTypeUniqueColumn())) {

                    // The device screen opens only if the check reports a connection for this
                    // card's MAC; otherwise the user is told to connect first.
                    LocationPermissionChecker.checkBluetoothAndLocation(getActivity(), item.getBlMacAddress(), new BleCallback() {
                        @Override
                        public void onConnected() {
                            XMWarmHeartHomeActivity.start(getActivity(), item);
                        }

                        @Override
                        public void onDisconnected() {
                            ToastUtils.show(getActivity(), "请先连接此设备");
                        }
                    });


                }
            } else {
                //添加设备
                XMAddDeviceActivity.start(getActivity());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScoreBundle healthInfo) {
        // A ScoreBundle event only refreshes the displayed nickname from the current user.
        mName.setText(XMApplication.user.getNickname());

    }

    @Override
    public void onRefreshDone() {
        // A finished refresh reloads the home data through the presenter.
        getPresenter().loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceHolder bindDevice) {
        // DeviceHolder and PressureRecord events both reload the whole home page, which refreshes
        // the device list and the timer setup in showDevices.
        getPresenter().loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PressureRecord bindDevice) {
        getPresenter().loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BloodOxygenRecord bindDevice) {
        // This event only reloads the avatar image.
        Glide.with(this).load(UrlUtil.resolveUrl(XMApplication.user.getAvator())).into(mUserIcon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate on the same context, so the two calls
        // stay paired.
        context.unregisterReceiver(bleReceiver);
        EventBus.getDefault().unregister(this);
        releaseSubscriptions();
        // Leaving the home page drops any open watch connection.
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disconnect();
        }
    }

    private void releaseSubscriptions() {
        if (timerDisposable != null) {
            // Nulling the field, together with the null-or-disposed checks, lets a later fragment
            // start its own timer.
            timerDisposable.dispose();
            timerDisposable = null;
        }
        // Disposing the bus subscription stops BleMessage handling after the views are gone.
        if (busSubscription != null && !busSubscription.isDisposed()) {
            busSubscription.dispose();
            Log.i(TAG, "unSubscribe: ");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner scrolls only while the fragment is resumed; onPause stops it.
        mBanner.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.pauseAutoScroll();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bleReceiver = new BleBroadcastReceiver();
        // The receiver is created and registered here so it lives from onCreate to onDestroy,
        // where it is unregistered.
        context.registerReceiver(bleReceiver, createBluetoothStateFilter());
    }
}
