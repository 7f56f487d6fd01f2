package com.guoxiaoxing.phoenix.picker.rx.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Small working replacement for Phoenix's RxPermissions: {@link #request} emits true at once when
 * every permission is already granted; otherwise it asks through a headless fragment of the
 * activity and emits whether the user granted them all.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissionsFragment";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks and asks as soon as it is called, not on subscription as the library's deferred
     * request does.
     */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            return Observable.just(true);
        }
        PermissionFragment fragment = permissionFragment();
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.result = result;
        // Requests every permission passed, granted ones included; the library requests only those
        // not yet granted.
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return result;
    }

    private PermissionFragment permissionFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that receives the permission result. */
    public static class PermissionFragment extends Fragment {

        PublishSubject<Boolean> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || result == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            PublishSubject<Boolean> subject = result;
            result = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
