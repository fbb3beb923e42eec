/*
 * The base runs in lifecycle order. onAttach records the host, onCreateView inflates
 * getContentViewLayoutID and binds views, onViewCreated registers for events and calls
 * initViewsAndEvents. The first onResume while shown calls lazyInit with the saved root view and
 * state. onDestroyView undoes the registration and the binding, so subscriptions and bound views
 * last as long as the fragment's view.
 */
package com.ixvera.hearthealthconsult.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.framwork.base.QuickActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's fragment base: inflates and binds the layout, registers with EventBus when the
 * fragment has @Subscribe methods, and calls lazyInit the first time the fragment is shown.
 */
public abstract class BaseFragment extends Fragment {
    protected AppCompatActivity mActivity;
    protected Context mContext;
    private Unbinder unbinder;
    private View rootView;
    private boolean lazyDone;
    private Bundle savedState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be an AppCompatActivity; any other host makes this cast throw
        // ClassCastException.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for lazyInit, which runs later and would not otherwise see this bundle.
        savedState = savedInstanceState;
        // EventBus throws when registering a class with no @Subscribe methods or an object that is
        // already registered, so both are checked first.
        if (QuickActivity.hasSubscriber(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewsAndEvents(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // lazyDone is never reset, so lazyInit runs once per fragment instance even if the view is
        // rebuilt; a fragment hidden at its first resume waits for a later resume while shown.
        if (!lazyDone && !isHidden()) {
            lazyDone = true;
            lazyInit(rootView, savedState);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops event delivery before the bound views are released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(View view, Bundle savedInstanceState);

    public void lazyInit(View view, Bundle savedInstanceState) {
    }

    public void toast(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
