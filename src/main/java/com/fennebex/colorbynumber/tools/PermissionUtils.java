/*
 * Checks and requests Android runtime permissions. Both check methods record the permissions still
 * missing in the shared static sPermissionList, and requestPermission asks for exactly that list.
 * A check must therefore run before each request, and the most recent check decides what gets
 * requested. Below Android M the checks report success and nothing is requested.
 * hasAllPermissionsGranted reads the grant results the system returns afterwards.
 */
package com.fennebex.colorbynumber.tools;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * This list is shared by all callers and overwritten by every check on Android M and later, so
     * checks made from different screens replace each other's list.
     */
    private static ArrayList<String> sPermissionList = new ArrayList<>();

    /**
     * check permission
     *
     * @param activity base activity
     * @return whether check permission success
     */
    public static boolean checkPermission(AppCompatActivity activity) {
        // Runtime permission checks exist from API 23 on. On older versions this returns true and
        // leaves the list untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> tempPermissionList = new ArrayList<>();
            if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                tempPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                tempPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                tempPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // Clearing first means the list holds only this call's missing permissions. If only
            // storage is denied, it holds just WRITE_EXTERNAL_STORAGE and the method returns
            // false.
            sPermissionList.clear();
            sPermissionList.addAll(tempPermissionList);
            return sPermissionList.size() == 0;
        } else
            return true;
    }

    /**
     * request permission
     *
     * @param activity    base activity
     * @param requestCode request permission request code
     */
    public static void requestPermission(AppCompatActivity activity, int requestCode) {
        // Does nothing when the last check found no missing permissions. The user's answer arrives
        // in the activity's permission-result callback under requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && sPermissionList != null && sPermissionList.size() > 0) {
            String[] permissions = new String[sPermissionList.size()];
            sPermissionList.toArray(permissions);
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * judge all permission is granted
     *
     * @param grantResults results[] when binding request permission
     * @return whether all permission is granted
     */
    public static boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty results array has nothing denied, so it yields true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkSpecialPermission(AppCompatActivity activity, String permissionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> tempPermissionList = new ArrayList<>();
            if (activity.checkSelfPermission(permissionName) != PackageManager.PERMISSION_GRANTED) {
                tempPermissionList.add(permissionName);
            }
            // Replaces the shared list with at most this one permission and discards whatever a
            // previous checkPermission recorded.
            sPermissionList.clear();
            sPermissionList.addAll(tempPermissionList);
            return sPermissionList.size() == 0;
        } else
            return true;
    }
}
