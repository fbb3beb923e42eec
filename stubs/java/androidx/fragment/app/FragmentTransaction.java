// Stand-in for AndroidX Fragment (androidx.fragment.app.FragmentTransaction): records add / replace
// / remove / show / hide and carries them out on commit.
package androidx.fragment.app;

import java.util.ArrayList;

/**
 * Commit runs the recorded operations at once on the calling thread, unlike AndroidX, which posts
 * them to run later on the main thread. It never checks for saved state, so commit() does not
 * throw after onSaveInstanceState as it does in AndroidX.
 */
public class FragmentTransaction {
    private static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_SHOW = 4, OP_HIDE = 5;

    private final FragmentManager mManager;
    private final ArrayList<Object[]> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, int containerId, Fragment fragment, String tag) {
        mOps.add(new Object[]{cmd, containerId, fragment, tag});
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(OP_ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(OP_ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(OP_ADD, 0, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(OP_REPLACE, containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(OP_REPLACE, containerViewId, fragment, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(OP_REMOVE, 0, fragment, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(OP_SHOW, 0, fragment, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(OP_HIDE, 0, fragment, null);
    }

    /** Carries the operations out at once; returns -1 as no back stack entry is made. */
    public int commit() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
        for (Object[] o : mOps) {
            int containerId = (Integer) o[1];
            Fragment f = (Fragment) o[2];
            String tag = (String) o[3];
            switch ((Integer) o[0]) {
                case OP_ADD: mManager.addFragment(containerId, f, tag); break;
                case OP_REPLACE: mManager.replaceFragment(containerId, f, tag); break;
                case OP_REMOVE: mManager.removeFragment(f); break;
                case OP_SHOW: mManager.setHidden(f, false); break;
                case OP_HIDE: mManager.setHidden(f, true); break;
            }
        }
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public void commitNow() {
        commit();
    }

    public void commitNowAllowingStateLoss() {
        commit();
    }
}
