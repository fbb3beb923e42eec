// Stand-in for AndroidX Fragment (androidx.fragment.app.FragmentManager): keeps the fragments of
// one activity, puts their views into container views and keeps each fragment at the activity's
// state (a fragment committed later is brought straight up to it).
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments live only in the added list, with no back stack and no saved state, so none come back
 * after the activity is re-created, unlike AndroidX, which restores them. Each change also moves
 * fragments at once.
 */
public class FragmentManager {
    final FragmentActivity mHost;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private int mState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Transactions run when committed, so there is never anything pending. */
    public boolean executePendingTransactions() {
        return false;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mContainerId == id) return f;
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) return f;
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(mAdded);
    }

    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (mAdded.contains(f)) f.moveToState(state);
        }
    }

    void addFragment(int containerId, Fragment fragment, String tag) {
        if (fragment.mAdded) throw new IllegalStateException("Fragment already added: " + fragment);
        fragment.mFragmentManager = this;
        fragment.mContainerId = containerId;
        if (tag != null) fragment.mTag = tag;
        fragment.mAdded = true;
        mAdded.add(fragment);
        fragment.moveToState(mState);
    }

    void removeFragment(Fragment fragment) {
        if (!mAdded.remove(fragment)) return;
        fragment.moveToState(Fragment.INITIALIZING);
        fragment.mAdded = false;
    }

    void replaceFragment(int containerId, Fragment fragment, String tag) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mContainerId == containerId && f != fragment) removeFragment(f);
        }
        if (!fragment.mAdded) addFragment(containerId, fragment, tag);
    }

    void setHidden(Fragment fragment, boolean hidden) {
        if (fragment.mHidden == hidden) return;
        fragment.mHidden = hidden;
        if (fragment.mView != null) fragment.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        fragment.onHiddenChanged(hidden);
    }
}
