/*
 * Shows a vertically paged list of videos and plays the selected page with one shared player view,
 * which is moved into that page. The list and the start index come in through the launch intent.
 * createPresenter reads them, builds the player, fills the adapter and then installs a paging
 * layout manager whose callbacks drive playback. Selecting a page calls switchToPosition, which
 * moves the player into that page's rootView and calls startPlay. The page's cover is hidden once
 * the video is prepared and shown again when that page is released. currentPosition and coverImage
 * carry state between these callbacks, and lifecycle events pause, resume and release playback.
 */
package com.fenravel.xmhealth.activity.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.VideoAdapter;
import com.fenravel.xmhealth.bean.XMVideoBean;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.XMBasePresenter;
import com.fenravel.xmhealth.view.video.ViewPagerLayoutManager;

import app.util.statusbar.StatusBarUtils;
import app.health.common.widget.pager.OnViewPagerListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.ArrayList;
import java.util.List;

public class XMVideoDetailActivity extends XMBaseActivity {

    /**
     * Despite its name, this key carries the whole video list; start writes it and createPresenter
     * reads it back.
     */
    public static final String VIDEO_URL = "video_url";
    public static final String VIDEO_POSITION = "video_position";

    @BindView(R.id.video_list)
    public RecyclerView mVideoListView;

    /**
     * Cover of the page that is playing. It is set only when the player reports it is prepared,
     * and onPageRelease uses it to show that cover again.
     */
    public ImageView coverImage;
    public List<XMVideoBean.RecordsBean> videos;
    public VideoAdapter adapter;
    /**
     * Index of the page holding the player. It starts at -1 so that switchToPosition never treats
     * the first page as already active.
     */
    public int currentPosition = -1;
    public int initialPosition;
    public StandardGSYVideoPlayer player;
    public OrientationUtils orientationUtils;

    public ViewPagerLayoutManager layoutManager;

    public String videoUrl, videoTitle;

    public static void start(Context context, List<XMVideoBean.RecordsBean> vedios, int position){
        Intent intent = new Intent(context, XMVideoDetailActivity.class);
        // The cast requires the caller's list to be an ArrayList; any other List implementation
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra(VIDEO_URL, (ArrayList<? extends Parcelable>) vedios);
        intent.putExtra(VIDEO_POSITION, position);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_video_detail;
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtils.setStatusBar(this, 2, getResources().getColor(R.color.color_black), 255, false);
    }


    @Override
    public XMBasePresenter createPresenter() {

        // initialPosition falls back to 0 when the launching intent did not supply a position.
        videos = getIntent().getParcelableArrayListExtra(VIDEO_URL);
        initialPosition = getIntent().getIntExtra(VIDEO_POSITION, 0);

        // The player must exist before initViewPager runs, because the pager's onInitComplete
        // leads to attachPlayer and startPlay, which both use it.
        initPlayer();

        adapter = new VideoAdapter();
        adapter.bindToRecyclerView(mVideoListView);
        mVideoListView.setAdapter(adapter);
        adapter.setNewData(videos);

        // The layout manager is installed after the adapter has data, so that
        // scrollToPosition(initialPosition) has items to scroll to.
        initViewPager();
        return super.createPresenter();
    }

    private void startPlay(ImageView cover) {

        // Reads the item at currentPosition, so callers must set that index before calling this
        // method.
        videoUrl = videos.get(currentPosition).getUrl();
        videoTitle = videos.get(currentPosition).getTitle();
        String img = videos.get(currentPosition).getImg();

        // A new thumbnail view is built on each start, and Glide loads the item's image into it
        // asynchronously.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(img).into(imageView);


        player.setThumbImageView(imageView);

        player.setUp(videoUrl,true, videoTitle);
        player.startPlayLogic();
        // Only onPrepared acts; every other player event is left empty.
        player.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Hides the page's static cover once the video is ready, so it no longer sits over
                // the player. Keeps a reference so onPageRelease can restore it when the user
                // swipes away.
                cover.setVisibility(View.GONE);
                coverImage = cover;
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
    }

    /**
     * 将“播放器容器”移除老位置加到“新位置”（注意，并不涉及播放器暂停、销毁等操作）
     */
    private void attachPlayer(ViewGroup view) {

        //从上一个位置移除
        ViewGroup rootView = (ViewGroup) player.getParent();
        // A view can have only one parent, and addView throws IllegalStateException if the player
        // is still attached elsewhere, so the old parent must release it first.
        if (rootView != null) {
            rootView.removeView(player);
        }

        // 挂到新位置
        view.addView(player, 0);
    }

    /**
     * Builds the single player instance reused for every page and hides its title, back button and
     * fullscreen button.
     */
    private void initPlayer() {
        player = new StandardGSYVideoPlayer(this);

        //隐藏title
        player.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回按键
        player.getBackButton().setVisibility(View.GONE);

        player.getFullscreenButton().setVisibility(View.GONE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, player);

        //设置旋转
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fullscreen button is hidden above, so this rotation handler runs only if
                // that button is made visible again.
                orientationUtils.resolveByClick();
            }
        });
        player.setIsTouchWiget(false);
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 根据下标切换 视频
     */
    private void switchToPosition(int position) {

        // Selecting the page that is already playing is ignored, so its video does not restart.
        if (position == currentPosition) {
            return;
        }


        View view = layoutManager.findViewByPosition(position);
        // findViewByPosition returns null when the page is not laid out yet. The switch is then
        // skipped and currentPosition stays unchanged, so a later selection of that index can
        // still start playback.
        if (view == null) {
            return;
        }
        ViewGroup rootView = view.findViewById(R.id.rootView);
        ImageView coverViewImage = view.findViewById(R.id.cover);

        // Set before startPlay because startPlay reads the item at currentPosition. For example, a
        // swipe from page 2 to page 3 sets currentPosition to 3, moves the player into page 3's
        // rootView and plays item 3's URL.
        currentPosition = position;
        attachPlayer(rootView);
        startPlay(coverViewImage);

    }


    /**
     * 准备第position个的item的播放地址
     */
    private void prepareItem(final int position) {
        // Moves the player into the given page and loads that item's URL, title and thumbnail
        // through setUp, without calling startPlayLogic.
        if (position < 0) { //第一个的时候，prev=-1,此时不需要prepare
            return;
        }

        //随后准备好前一个视频
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        ViewGroup rootView = view.findViewById(R.id.rootView);
        ViewGroup oldBeforeVideoView = (ViewGroup) player.getParent();

        if (oldBeforeVideoView != null) {
            oldBeforeVideoView.removeView(player);
        }
        rootView.addView(player, 0);

        String videoUrl = videos.get(position).getUrl();
        String videoTitle = videos.get(position).getTitle();
        String img = videos.get(position).getImg();

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(img).into(imageView);

        player.setThumbImageView(imageView);

        player.setUp(videoUrl, false, videoTitle);
    }

    /**
     * 准备第position个的item的播放地址
     */
    private void prepareNextItem(final int position) {

        // For a list of 5 items, any position of 4 or more returns early, so only indices 0 to 3
        // are prepared.
        if (position >= adapter.getData().size() - 1) { //最后一个的时候，next=-1,此时不需要prepare
            return;
        }

        //随后准备好后一个视频
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        ViewGroup rootView = view.findViewById(R.id.rootView);
        ViewGroup oldBeforeVideoView = (ViewGroup) player.getParent();

        if (oldBeforeVideoView != null) {
            oldBeforeVideoView.removeView(player);
        }
        rootView.addView(player, 0);

        String videoUrl = videos.get(position).getUrl();
        String videoTitle = videos.get(position).getTitle();
        String img = videos.get(position).getImg();

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(img).into(imageView);

        player.setThumbImageView(imageView);

        player.setUp(videoUrl, false, videoTitle);
    }


    private void initViewPager(){
        layoutManager = new ViewPagerLayoutManager(this);
        mVideoListView.setLayoutManager(layoutManager);
        // Makes the requested item the first page laid out; onInitComplete then starts playing it.
        mVideoListView.scrollToPosition(initialPosition);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                switchToPosition(position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Restores the cover only when the released page is the one that was playing and
                // onPrepared has recorded its cover.
                if (currentPosition == position && coverImage != null) {
                    coverImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onInitComplete() {
                // Starts the first video only after the layout manager reports its first page is
                // ready, because findViewByPosition could return null before then.
                switchToPosition(initialPosition);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all player instances and then detaches the orientation listener, so neither
        // keeps working after this activity is gone.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Depends on createPresenter having created the player. Pausing here stops playback while
        // the activity is in the background, and onResume continues it.
        player.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onVideoResume();
    }
}
