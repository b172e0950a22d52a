// Stand-in for RxPermissions: true at once when every permission is held, otherwise the activity's
// own permission request through a headless fragment, emitting whether all were granted.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.util.HashMap;
import java.util.Map;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) { this.activity = activity; }

    public Observable<Boolean> request(String... permissions) {
        return Observable.defer(() -> {
            boolean all = true;
            for (String p : permissions)
                all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            if (all) return Observable.just(true);
            FragmentManager fm = activity.getSupportFragmentManager();
            PermissionsFragment f = (PermissionsFragment) fm.findFragmentByTag(TAG);
            if (f == null) {
                f = new PermissionsFragment();
                fm.beginTransaction().add(f, TAG).commitNow();
            }
            return f.request(permissions);
        });
    }

    public static class PermissionsFragment extends Fragment {
        /**
         * The fragment is not retained, unlike the library's (setRetainInstance(true)): recreated
         * after a configuration change, it has no pending subject, so the result is dropped and
         * the request never emits.
         */
        private final Map<Integer, PublishSubject<Boolean>> pending = new HashMap<>();
        private int nextCode = 42;

        Observable<Boolean> request(String[] permissions) {
            PublishSubject<Boolean> s = PublishSubject.create();
            pending.put(nextCode, s);
            requestPermissions(permissions, nextCode++);
            return s;
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] results) {
            PublishSubject<Boolean> s = pending.remove(code);
            if (s == null) return;
            boolean all = results.length > 0;
            for (int r : results) all &= r == PackageManager.PERMISSION_GRANTED;
            s.onNext(all);
            s.onComplete();
        }
    }
}
