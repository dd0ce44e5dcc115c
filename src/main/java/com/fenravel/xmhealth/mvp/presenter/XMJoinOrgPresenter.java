/*
 * Looks up an organization by code and then binds the current user to it. joinOrg fetches the
 * organization, stores it in org and shows it. loadOrgs then posts a bind request built from that
 * org's id, and on success passes the same org to showSearchResult. loadOrgs therefore needs a
 * successful joinOrg first; with org still null, building the URL throws. Failures of the two
 * requests go to JoinOrgConsumer and JoinOrgAltConsumer.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.api.ApiException;
import app.mvp.consumers.JoinOrgAltConsumer;
import app.mvp.consumers.JoinOrgConsumer;

import com.fenravel.xmhealth.bean.XMOrgBean;
import com.fenravel.xmhealth.mvp.contract.XMJoinOrgContract;

import com.rxjava.rxlife.RxLife;

import rxhttp.RxHttp;

public class XMJoinOrgPresenter extends XMJoinOrgContract.Presenter {
    /**
     * Null until a joinOrg request succeeds; loadOrgs reads it.
     */
    public XMOrgBean org;

    public XMJoinOrgPresenter(@NonNull XMJoinOrgContract.JoinOrgView view) {
        super(view);
    }

    // Binds the user to the organization found last
    @Override
    public void loadOrgs() {
        RxHttp.postJson("/fenravel/app/user/bind/" + org.getId())
                .asResponse(String.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        result -> getView().showSearchResult(org),
                        JoinOrgAltConsumer.INSTANCE
                );
    }

    public static void onBindError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void joinOrg(String code) {
        RxHttp.postJson("/fenravel/app/user/findOrgByCode/" + code)
                .asResponse(XMOrgBean.class)
                .to(RxLife.toMain(getActivity()))
                .subscribe(
                        org -> {
                            // Kept so that a later loadOrgs binds to exactly this organization.
                            this.org = org;
                            getView().showOrg(org);
                        },
                        JoinOrgConsumer.INSTANCE
                );
    }

    public static void onFindError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void start() {
    }

    @Override
    public void restoreState(Bundle state) {

    }
}
