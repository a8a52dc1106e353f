package com.iqiyi.sdk.platform;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.iqiyi.iflex.iFlex;
import com.selnorio.plugin.utils.GameLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the storage and phone-state permissions, reports allow or deny to the static listener,
 * then finishes.
 */
public class PermissionCheckActivity extends FragmentActivity {
    private static String[] permissionGroup = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    private static GamePlatformCheckPermissionListener permissionListener = null;
    private static final int requestPermission = 110;
    private List<String> unauthorionGroup = new ArrayList();

    public static void setPermissionListener(GamePlatformCheckPermissionListener permissionListener) {
        PermissionCheckActivity.permissionListener = permissionListener;
    }

    /**
     * True when all are granted. Otherwise returns the rationale flag of the first missing
     * permission only.
     */
    public static boolean checkPermission(Activity activity) {
        boolean granted = true;
        for (String permission : permissionGroup) {
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                granted = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                break;
            }
        }
        return granted;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A negative value leaves the orientation unchanged.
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
        if (this.unauthorionGroup.size() > 0) {
            // The request code must match the 110 checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, (String[]) this.unauthorionGroup.toArray(new String[0]), 110);
        } else if (permissionListener != null) {
            permissionListener.onAllow();
            finish();
        } else {
            finish();
        }
    }

    private void getUnAuthorizePermission(Activity activity) {
        this.unauthorionGroup.clear();
        for (String permission : permissionGroup) {
            if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                this.unauthorionGroup.add(permission);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        if (110 != requestCode) {
            return;
        }
        // Every pending permission must come back granted; the first denial stops the scan and
        // reports deny. An empty pending list also ends in onDeny.
        boolean result = false;
        for (String permission : this.unauthorionGroup) {
            for (int i = 0; i < permissions.length; i++) {
                GameLog.log_d("permission : " + permissions[i]);
                if (TextUtils.equals(permission, permissions[i])) {
                    if (grantResult[i] == 0) {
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
