// Stand-in for XXPermissions (com.hjq.permissions): checks with Context.checkSelfPermission and asks
// Android (Fragment.requestPermissions) for what is missing.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * All granted: the callback hears onGranted(all, true) at once. Otherwise Android is asked
     * through a {@link PermissionFragment} in the caller's Activity; afterwards the granted ones go
     * to onGranted (all = nothing denied) and the denied ones to onDenied (never = Android will not
     * ask again for one of them).
     */
    public void request(OnPermissionCallback callback) {
        IPermissionInterceptor chain = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || isGranted(context, permissions.toArray(new String[0]))) {
            answer(activity, chain, callback);
            return;
        }
        PermissionFragment.request(activity, permissions.toArray(new String[0]),
                () -> answer(activity, chain, callback));
    }

    private void answer(Activity activity, IPermissionInterceptor chain, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(context, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            chain.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                never |= activity != null && !activity.shouldShowRequestPermissionRationale(permission);
            }
            chain.deniedPermissionRequest(activity, permissions, denied, never, callback);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            // Every permission is checked here with checkSelfPermission, special ones included;
            // XXPermissions itself checks special permissions, such as overlay or all-files
            // access, through their own system calls and asks for them through settings pages, not
            // through requestPermissions.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
