// Stand-in for RxLife's com.rxjava.rxlife.Scope: what ends a subscription.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.disposables.Disposable;

interface Scope {
    void onScopeStart(Disposable d);

    void onScopeEnd();
}
