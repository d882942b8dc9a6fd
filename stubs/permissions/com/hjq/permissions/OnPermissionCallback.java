// Stand-in for the hjq XXPermissions library's OnPermissionCallback (not served here), a small
// stand-in written from this app's calls: told which of the asked permissions were granted and
// which denied, and whether only the settings page can still grant them.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * Must be implemented here; in the library this method has an empty default body.
     */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
