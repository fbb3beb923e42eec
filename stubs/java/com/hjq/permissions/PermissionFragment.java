// Stand-in for XXPermissions (com.hjq.permissions): headless fragment that asks Android for the
// permissions and hears the answer in onRequestPermissionsResult, then removes itself.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;

/**
 * Added to the caller's Activity under {@link #TAG}. Android delivers the user's answer to
 * onRequestPermissionsResult; the answer is then read back with checkSelfPermission. Under
 * Robolectric a test grants or denies (shadowOf(app).grantPermissions / denyPermissions), then
 * answers the recorded request with shadowOf(activity).receiveResult(shadowOf(activity)
 * .getNextStartedActivity(), RESULT_OK, null), or calls onRequestPermissionsResult on the fragment
 * found by TAG.
 */
public final class PermissionFragment extends Fragment {
    public static final String TAG = "com.hjq.permissions.PermissionFragment";
    static final int REQUEST_CODE = 1025;

    private Runnable onAnswer;

    static void request(Activity activity, String[] permissions, Runnable onAnswer) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.onAnswer = onAnswer;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runnable answer = onAnswer;
        onAnswer = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (answer != null) {
            answer.run();
        }
    }
}
