// Stands in for RxPermissions (com.github.tbruyelle:rxpermissions, RxJava 3 flavour): asks Android for
// runtime permissions through a headless fragment and emits one Permission per requested name, or one
// for the whole request.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Granted names are answered at once; the others after the system dialog, in request order. */
    public Observable<Permission> requestEach(String... permissions) {
        // All names that are already granted are emitted before any name that has to be asked for,
        // so a request for A (to be asked) then B (granted) gives B first; RxPermissions itself
        // emits in the requested order.
        return Observable.defer(() -> {
            List<Permission> granted = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(new Permission(name, true, false));
                } else {
                    missing.add(name);
                }
            }
            Observable<Permission> now = Observable.fromIterable(granted);
            if (missing.isEmpty()) {
                return now;
            }
            String[] ask = missing.toArray(new String[0]);
            return now.concatWith(Observable.create(emitter -> fragment().request(ask, emitter)));
        });
    }

    /** One Permission for the whole request: granted when every name is, rationale when any asks. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        // With no names this emits one granted Permission with an empty name, whereas
        // RxPermissions itself throws IllegalArgumentException on an empty request.
        return requestEach(permissions).toList().map(all -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : all) {
                names.append(names.length() == 0 ? "" : ", ").append(p.name);
                granted &= p.granted;
                rationale |= p.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        }).toObservable();
    }

    private RequestFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new RequestFragment();
            fm.beginTransaction().add(f, TAG).commitNow();
        }
        return f;
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private ObservableEmitter<Permission> pending;

        void request(String[] names, ObservableEmitter<Permission> emitter) {
            pending = emitter;
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            ObservableEmitter<Permission> emitter = pending;
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            pending = null;
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            emitter.onComplete();
        }
    }
}
