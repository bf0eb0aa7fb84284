/*
 * Checks a list of runtime permissions and asks the system only for those not yet held. When none
 * are missing, onPermissionsGranted runs at once and no dialog is shown. Otherwise it runs from
 * the system's answer, and only if every permission asked for was granted. The message resource
 * passed to requestAppPermissions is saved so the answer can show it, which means
 * requestAppPermissions must run before that answer arrives.
 */
package com.zenvonia.my.name.pics;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: onPermissionsGranted runs once all are granted, else stringId shows.
 */
public abstract class AbsRuntimePermission extends Activity {

    /**
     * Carries the message between the request and its asynchronous answer; a second request
     * overwrites it.
     */
    private int stringId;

    public abstract void onPermissionsGranted(int requestCode);

    public void requestAppPermissions(String[] permissions, int stringId, int requestCode) {
        this.stringId = stringId;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionsGranted(requestCode);
        } else {
            requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty answer means the request was cancelled.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // A single refusal makes granted false for good; for example {GRANTED, DENIED} ends
            // false and shows the toast.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onPermissionsGranted(requestCode);
        } else {
            Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
        }
    }
}
