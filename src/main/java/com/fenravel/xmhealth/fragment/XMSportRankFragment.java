/*
 * Shows a step ranking list with pull-to-refresh, plus a bar for the user's own entry that appears
 * only when the user is not among the listed ranks. On refresh, the presenter returned from
 * initView loads the data and hands it back through showRank, and complete stops the spinner.
 * While the own-rank bar is shown, a touch listener on the list slides the bar out or back
 * depending on the drag direction.
 */
package com.fenravel.xmhealth.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.adapter.XMRankAdapter;
import com.fenravel.xmhealth.bean.XMRankBean;
import com.fenravel.xmhealth.mvp.XMBaseFragment;
import com.fenravel.xmhealth.mvp.contract.XMSportRankContract;
import com.fenravel.xmhealth.mvp.presenter.XMSportRankPresenter;
import com.fenravel.xmhealth.view.XMCircleImageView;

import app.util.UrlUtil;

public class XMSportRankFragment extends XMBaseFragment<XMSportRankContract.Presenter>
        implements XMSportRankContract.SportRankView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rank_list)
    public RecyclerView mRankList;

    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;

    public XMRankAdapter adapter;


    @BindView(R.id.rank_no)
    public TextView rankNo;

    @BindView(R.id.head)
    public XMCircleImageView head;

    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.steps)
    public TextView steps;

    @BindView(R.id.self_layout)
    public ConstraintLayout selfLayout;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_rank;
    }

    @Override
    public XMSportRankContract.Presenter initView(View view) {
        mRefresh.setOnRefreshListener(this);
        adapter = new XMRankAdapter();
        adapter.bindToRecyclerView(mRankList);
        mRankList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRankList.setAdapter(adapter);

        return new XMSportRankPresenter(this);
    }

    @Override
    public void showRank(final XMRankBean bean) {
        adapter.setNewData(bean.getRankingList());

        // Becomes true if any listed rank has the same userId as the self entry; the loop always
        // scans the whole list.
        boolean hasContain = false;
        for (XMRankBean.RankBean rank : bean.getRankingList()) {
            if (rank.getUserId() == bean.getSelf().getUserId()){
                hasContain = true;
            }
        }


        if (hasContain) {
            selfLayout.setVisibility(View.GONE);
        }
        else {

            selfLayout.setVisibility(View.VISIBLE);
            // The self entry's sort value is shown as the user's rank number, turned into text by
            // concatenation.
            rankNo.setText(bean.getSelf().getSort() + "");
            // The avatar path goes through UrlUtil.resolveUrl before Glide loads it, and the
            // launcher default image shows while it loads.
            Glide.with(getActivity())
                    .load(UrlUtil.resolveUrl(bean.getSelf().getAvator()))
                    .placeholder(R.drawable.ic_launch_default)
                    .into(head);

            name.setText(bean.getSelf().getUserName());
            steps.setText(bean.getSelf().getSteps() + "步");

            // Only onSingleTapUp returns true, so the detector reports an event as handled only on
            // the release of a tap; every other gesture callback does nothing.
            final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            });

            // slide the own-rank bar out while dragging up and back in while dragging down
            mRankList.setOnTouchListener(new View.OnTouchListener() {

                // Kept across onTouch calls: downY is set on ACTION_DOWN, and each ACTION_MOVE
                // compares the current y with it.
                public float currentY;
                public float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            downY = event.getY();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            currentY = event.getY();

                            // The 3-pixel dead zone ignores small jitter. Example: down at y=200
                            // and a move to 205 gives +5, so the bar slides back to 0; a move to
                            // 190 gives -10, so it slides down by its own height, out of view.
                            if (currentY - downY > 3f){
                                selfLayout.animate().translationY(0);
                            }
                            else if (currentY - downY < -3f){
                                selfLayout.animate().translationY(selfLayout.getHeight());
                            }

                            break;
                    }

                    // The detector's result is the listener's return value, so a tap's release is
                    // consumed here and does not reach the list, while downs, moves and scrolls
                    // still reach it.
                    return detector.onTouchEvent(event);
                }
            });
        }
    }

    @Override
    public void complete() {
        // Only stops the refresh spinner; the list contents stay as they are.
        mRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The result arrives later through showRank and complete.
        getPresenter().loadRank();
    }

}
