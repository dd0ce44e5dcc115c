/*
 * Contract for sending feedback. submitFeedback takes the text, a wxNumber string and a list of
 * image URL strings, and the view is told through onFeedbackSubmitted.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

import java.util.List;

public interface XMFeedbackContract {

    interface FeedbackView extends MvpView<Presenter> {
        void onFeedbackSubmitted();
    }

    abstract class Presenter extends XMBasePresenterImpl<FeedbackView> {
        public Presenter(@NonNull FeedbackView view) {
            super(view);
        }

        public abstract void submitFeedback(String content, String wxNumber, List<String> imageUrls);
    }
}
