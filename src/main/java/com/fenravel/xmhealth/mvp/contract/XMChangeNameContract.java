/*
 * Contract for renaming the user. changeName sends the new name to the presenter, and
 * onNameChanged hands a name String back to the view.
 */
package com.fenravel.xmhealth.mvp.contract;

import androidx.annotation.NonNull;

import app.mvp.view.MvpView;
import com.fenravel.xmhealth.mvp.XMBasePresenterImpl;

public interface XMChangeNameContract {

    interface ChangeNameView extends MvpView<Presenter> {
        void onNameChanged(String name);
    }

    abstract class Presenter extends XMBasePresenterImpl<ChangeNameView> {
        public Presenter(@NonNull ChangeNameView view) {
            super(view);
        }

        public abstract void changeName(String userName);
    }
}
