/*
 * Submits user feedback, with or without pictures. Without pictures, a single save request runs
 * under a loading dialog. With pictures, each file is uploaded in parallel first, and the returned
 * file ids are joined. The save request is sent with those ids only after every upload has ended.
 * The loading dialog is a shared instance looked up from the activity.
 */
package com.fenravel.xmhealth.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenravel.xmhealth.bean.XMImageBean;
import com.fenravel.xmhealth.mvp.contract.XMFeedbackContract;

import com.rxjava.rxlife.RxLife;
import app.mvp.consumers.FeedbackAction;
import app.mvp.consumers.FeedbackSaveWithPicsConsumer;
import app.api.ApiException;
import app.util.ListUtils;
import g.common.app.util.JoinUtils;
import app.ui.dialog.LoadingDialog;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class XMFeedbackPresenter extends XMFeedbackContract.Presenter {
    public XMFeedbackPresenter(@NonNull XMFeedbackContract.FeedbackView view) {
        super(view);
    }

    public static void handleSaveWithPicsError(ApiException error) throws Exception {
        error.show();
    }

    @Override
    public void start() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    /**
     * @param className        意见分类
     * @param description     意见描述
     * @param feedbackImageUrls 意见图片
     */
    @Override
    public void submitFeedback(final String className, final String description, final List<String> feedbackImageUrls) {


        // With no pictures, no upload runs; ListUtils decides whether the list counts as empty.
        if (ListUtils.isEmpty(feedbackImageUrls)) {
            // The dialog is shown on subscribe and dismissed in doFinally after success, failure
            // or disposal; the success callback also dismisses it directly.
            RxHttp.postJson("/fenravel/app/feedback/save")
                    .add("type", className)
                    .add("dsc", description).asResponse(String.class).doOnSubscribe(disposable -> LoadingDialog.getInstance(getActivity()).show()).doFinally(() -> LoadingDialog.getInstance(getActivity()).dismiss()).to(RxLife.toMain(getActivity()))
                    .subscribe(unusedBody -> {
                        getView().onFeedbackSubmitted();
                        LoadingDialog.getInstance(getActivity()).dismiss();
                    }, new FeedbackAction(this));

        } else {
            LoadingDialog.getInstance(getActivity()).show();

            // One upload stream per path, kept in input order.
            Observable<XMImageBean>[] urlArray = new Observable[feedbackImageUrls.size()];
            String path;
            for (int i = 0; i < feedbackImageUrls.size(); i++) {
                path = feedbackImageUrls.get(i);
                File file = new File(path);
                // A failed upload is replaced by an empty stream, so it yields no file id and does
                // not end the merge; for example, three images with one failure give two ids.
                Observable<XMImageBean> urlObserver =
                        RxHttp.postForm("/fenravel/app/common/uploadFile")
                                .addFile("file", file).add("path", "/app/feedback")
                                .asResponse(XMImageBean.class).onErrorResumeWith(Observable.empty());
                urlArray[i] = urlObserver;
            }
            List result = new ArrayList<>();
            // mergeArray subscribes to all uploads at once and emits each id as its upload
            // finishes, so ids are collected in completion order, not path order.
            Observable.mergeArray(urlArray)
                    .doFinally(() -> LoadingDialog.getInstance(getActivity()).dismiss())

                    .to(RxLife.toMain(getActivity()))
                    .subscribe(urlBean -> result.add(urlBean.getFileId())
                            , e -> {
                            }, () -> {
                    /*当所有资源都已经上传完毕后 触发*/
                        String pics = JoinUtils.join(result);
                        // Runs only on completion, once every upload has succeeded or been
                        // dropped. The dialog closes as soon as the uploads end, so it does not
                        // cover this request.
                        RxHttp.postJson("/fenravel/app/feedback/save")
                                .add("type", className)
                                .add("dsc", description)
                                .add("pic", pics).asResponse(String.class)
                                .to(RxLife.toMain(getActivity())).subscribe(unusedBody -> getView().onFeedbackSubmitted(), FeedbackSaveWithPicsConsumer.INSTANCE);
                    });


        }
    }

    /**
     * Shows the error and closes the shared loading dialog.
     */
    public void handleSaveError(ApiException error) throws Exception {
        error.show();
        LoadingDialog.getInstance(getActivity()).dismiss();
    }
}
