/*
 * Base screen that runs a fixed start-up sequence in onCreate and undoes it in onDestroy. First
 * the screen joins the AppManager stack and the status bar gets its colour, then the subclass
 * reads its intent. After that the layout is set and bound with ButterKnife, EventBus registration
 * follows, and initViewsAndEvents runs last with everything in place. The helpers for toasts,
 * starting screens, hiding the keyboard and the two-button dialog share one dialog field and one
 * click timestamp.
 */
package com.example.framwork.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.framwork.baseapp.AppManager;
import com.example.framwork.dialog.CommonDialog;
import com.example.framwork.dialog.OperatingHintsDialogConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The framework's screen base: layout id, intent data, ButterKnife binding, status bar colour,
 * EventBus registration for screens with @Subscribe methods, toast, dialogs, openActivity and a
 * fast-click guard.
 */
public abstract class QuickActivity extends AppCompatActivity {
    protected AppCompatActivity mActivity;
    protected Context mContext;
    private Unbinder unbinder;
    private CommonDialog quickDialog;
    /**
     * Time of the last isFastClick call in milliseconds; it is 0 until the first call, so the
     * first tap is never fast.
     */
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        if (getStatusBarColor() != 0) {
            getWindow().setStatusBarColor(getResources().getColor(getStatusBarColor()));
        }
        if (getIntent() != null) {
            // getIntentData runs before setContentView, so it must not touch views; bound fields
            // are still null here.
            getIntentData(getIntent());
        }
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
            // Binding needs the inflated layout, so it follows setContentView. A layout id of 0
            // skips both steps and leaves the content to the subclass.
            unbinder = ButterKnife.bind(this);
        }
        // EventBus throws when a class without @Subscribe methods registers, so the check comes
        // first; isUseEventBus lets a subclass opt out.
        if (isUseEventBus() && hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        // Runs last so that views, intent data and event registration are all ready.
        initViewsAndEvents();
    }

    @Override
    protected void onDestroy() {
        // Asks the bus itself rather than repeating the registration test, so screens that never
        // registered are left alone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Whether the class has @Subscribe methods, which EventBus needs before it registers it.
     */
    public static boolean hasSubscriber(Class<?> clazz) {
        // getMethods lists only public methods, inherited ones included, so a subscriber declared
        // in a superclass also counts.
        for (Method method : clazz.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void getIntentData(Intent intent);

    protected abstract void initViewsAndEvents();

    /**
     * Colour resource of the status bar, 0 leaves the theme's.
     */
    public int getStatusBarColor() {
        return 0;
    }

    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Shows the title in the title bar's tv_title; its ll_back closes the screen.
     */
    protected void initTitles(String title) {
        android.widget.TextView tvTitle = findViewById(com.example.framwork.R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View back = findViewById(com.example.framwork.R.id.ll_back);
        // Both views are looked up by id and may be absent; a layout without them is left
        // untouched.
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * The text, or "" for null.
     */
    public String sentencedEmpty(String text) {
        return text == null ? "" : text;
    }

    public void toast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * True when the last tap was under half a second ago.
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Every call records its time, fast or not. Taps at 1000, 1300 and 1900 ms give false,
        // true, false, since 1900 - 1300 = 600.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token; a null view does nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showTwoBtnDialog(String content, IDialogListener listener) {
        // The zeros and nulls leave every colour and text to the dialog, and the title is hidden.
        showTwoBtnDialog(null, content, null, null, 0, 0, 0, 0, 0, 0, false, listener, null);
    }

    /**
     * Colours are resource ids, 0 keeps the dialog's own.
     */
    public void showTwoBtnDialog(String title, String content, String leftText, String rightText,
                                 int leftTextColor, int rightTextColor, int leftButtonColor, int rightButtonColor,
                                 int titleColor, int contentColor, boolean isShowTitle,
                                 IDialogListener listener, DialogInterface.OnDismissListener dismissListener) {
        // Only one quick dialog exists at a time: a dialog that is still showing is closed before
        // the new one replaces the field.
        dismissQuickDialog();
        OperatingHintsDialogConfig config = new OperatingHintsDialogConfig();
        config.title = title == null ? null : new SpannableString(title);
        config.content = content == null ? null : new SpannableString(content);
        config.textLeft = leftText;
        config.textRight = rightText;
        config.leftTextColor = color(leftTextColor);
        config.rightTextColor = color(rightTextColor);
        config.leftButtonColor = color(leftButtonColor);
        config.rightButtonColor = color(rightButtonColor);
        config.isShowTitle = isShowTitle;
        quickDialog = new CommonDialog(this, config);
        quickDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void leftOnClick() {
                if (listener != null) listener.leftClick();
            }

            @Override
            public void rightOnClick() {
                if (listener != null) listener.rightClick();
            }
        });
        quickDialog.setOnDismissListener(dismissListener);
        quickDialog.show();
        // Title and content colours are set on the dialog's views after show(), once its content
        // has been created. The title and tv_content ids must exist in the dialog layout.
        if (titleColor != 0 || contentColor != 0) {
            View root = quickDialog.getWindow().getDecorView();
            if (titleColor != 0) ((android.widget.TextView) root.findViewById(com.example.framwork.R.id.title)).setTextColor(color(titleColor));
            if (contentColor != 0) ((android.widget.TextView) root.findViewById(com.example.framwork.R.id.tv_content)).setTextColor(color(contentColor));
        }
    }

    private int color(int res) {
        // Turns a colour resource id into a colour value; 0 passes through unchanged.
        return res == 0 ? 0 : getResources().getColor(res);
    }

    public void dismissQuickDialog() {
        if (quickDialog != null && quickDialog.isShowing()) {
            quickDialog.dismiss();
        }
    }

    /**
     * leftClick has an empty default, so a lambda can implement just rightClick.
     */
    public interface IDialogListener {
        default void leftClick() {
        }

        void rightClick();
    }
}
