/*
 * Asks the user for the storage-write and phone-state permissions and reports the outcome to a
 * static listener. Each resume collects the permissions still not granted. If there are any, it
 * requests them; otherwise it calls onAllow and finishes. The request result then triggers onAllow
 * or onDeny and finishes. checkPermission is a static check callers can run without starting the
 * activity.
 */
package com.iqiyi.sdk.platform;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.iqiyi.iflex.iFlex;
import com.selnorio.plugin.utils.GameLog;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckActivity extends FragmentActivity {
    private static String[] permissionGroup = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Static, so it must be set through setPermissionListener before the activity starts and it
     * outlives each instance; with none set the activity just finishes.
     */
    private static GamePlatformCheckPermissionListener permissionListener = null;
    private static final int REQUEST_CODE_PERMISSIONS = 110;
    private List<String> unauthorizedPermissions = new ArrayList<>();

    public static void setPermissionListener(GamePlatformCheckPermissionListener permissionListener) {
        PermissionCheckActivity.permissionListener = permissionListener;
    }

    /**
     * Returns true when all permissions are granted; at the first missing one it stops and returns
     * what shouldShowRequestPermissionRationale says for it, so a missing storage permission
     * yields true only when the system advises a rationale, and READ_PHONE_STATE is then not
     * checked.
     */
    public static boolean checkPermission(Activity activity) {
        boolean granted = true;
        for (String permission : permissionGroup) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                break;
            }
        }
        return granted;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (iFlex.getOrientation() >= 0) {
            setRequestedOrientation(iFlex.getOrientation());
        }
    }

    protected void onResume() {
        super.onResume();
        // Checked on every resume until the activity finishes, so when nothing is missing it
        // reports allow and closes at once.
        if (isFinishing()) {
            return;
        }
        getUnAuthorizePermission(this);
        if (this.unauthorizedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, this.unauthorizedPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        } else if (permissionListener != null) {
            permissionListener.onAllow();
            finish();
        } else {
            finish();
        }
    }

    private void getUnAuthorizePermission(Activity activity) {
        this.unauthorizedPermissions.clear();
        for (String permission : permissionGroup) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                this.unauthorizedPermissions.add(permission);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        if (REQUEST_CODE_PERMISSIONS != requestCode) {
            return;
        }
        // Starts false so empty result arrays, as on a cancelled request, count as a denial; a
        // denial of any pending permission breaks both loops with false, e.g. storage granted then
        // phone state denied ends in onDeny.
        boolean result = false;
        for (String permission : this.unauthorizedPermissions) {
            for (int i = 0; i < permissions.length; i++) {
                GameLog.log_d("permission : " + permissions[i]);
                if (TextUtils.equals(permission, permissions[i])) {
                    if (grantResult[i] == PackageManager.PERMISSION_GRANTED) {
                        result = true;
                    } else {
                        result = false;
                        break;
                    }
                }
            }
            if (!result) {
                break;
            }
        }
        if (result) {
            if (permissionListener != null) {
                permissionListener.onAllow();
            }
        } else if (permissionListener != null) {
            permissionListener.onDeny();
        }
        finish();
    }
}
