/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): headless fragment that receives the permission dialog's result. */
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    /** 等待系统回调的请求，按发起顺序 */
    private final List<PublishSubject<Boolean>> mPending = new ArrayList<>();

    Observable<Boolean> request(String[] permissions) {
        PublishSubject<Boolean> subject = PublishSubject.create();
        mPending.add(subject);
        requestPermissions(permissions, REQUEST_CODE);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mPending.isEmpty()) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        // One Boolean covers the whole batch here, whereas the library keeps a subject for each
        // permission name.
        PublishSubject<Boolean> subject = mPending.remove(0);
        subject.onNext(granted);
        subject.onComplete();
    }
}
