/*
 * Links a rank view, which shows an XMRankBean and has a complete callback, to an abstract
 * presenter with a single loadRank method. The view goes to the base constructor.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMRankBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import app.mvp.view.MvpView;

public interface XMSportRankContract {
    interface SportRankView extends MvpView<Presenter> {


        void showRank(XMRankBean data);

        void complete();
    }

    abstract class Presenter extends XMBasePresenterImpl<SportRankView> {

        public abstract void loadRank();

        public Presenter(@NonNull SportRankView view) {
            super(view);
        }
    }
}
