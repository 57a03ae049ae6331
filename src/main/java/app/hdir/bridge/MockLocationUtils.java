/*
 * Device checks for the location report and the offline check-in: a mocked fix, installed apps that
 * can mock the location, and signs of a rooted device.
 */
package app.hdir.bridge;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MockLocationUtils {
    // Class-init marker read by CameraTaskRunnable; its value is not used.
    public static int mode;

    public static boolean isMockLocation(Location location) {
        if (location == null) {
            return false;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider();
    }

    /**
     * Labels of the other installed apps that may mock the location: allowed by the
     * android:mock_location app-op, or user apps that ask for ACCESS_MOCK_LOCATION.
     */
    public static ArrayList<String> getMockLocationApps(Context context) {
        ArrayList<String> apps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        List<PackageInfo> packages = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? packageManager.getInstalledPackages(PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS))
                : packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (PackageInfo info : packages) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            int op = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? appOps.unsafeCheckOpNoThrow("android:mock_location", app.uid, info.packageName)
                    : appOps.checkOpNoThrow("android:mock_location", app.uid, info.packageName);
            boolean asks = (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains("android.permission.ACCESS_MOCK_LOCATION");
            if (op == AppOpsManager.MODE_ALLOWED || asks) {
                apps.add(String.valueOf(app.loadLabel(packageManager)));
            }
        }
        return apps;
    }

    /** An su binary in the usual places, or a build signed with test keys. */
    public static boolean isRootedDevice(Context context) {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
                "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
