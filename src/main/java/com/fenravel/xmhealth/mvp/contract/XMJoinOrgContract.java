/*
 * Contract for joining an organisation. The presenter loads organisations and joins one by id
 * string. The view has two callbacks, showOrg and showSearchResult, and both take an XMOrgBean.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.bean.XMOrgBean;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMJoinOrgContract {

    interface JoinOrgView extends MvpView<Presenter> {
        void showOrg(XMOrgBean xmOrgBean);

        void showSearchResult(XMOrgBean xmOrgBean);
    }

    abstract class Presenter extends XMBasePresenterImpl<JoinOrgView> {
        public Presenter(@NonNull JoinOrgView view) {
            super(view);
        }


        public abstract void loadOrgs();

        public abstract void joinOrg(String orgId);
    }
}
