/*
 * Connects LoginActivity's layout to its fields and click handling, and later disconnects them.
 * The constructor looks up each id in source, casts it to the field's type and stores it on
 * target. The clickable views also get a debouncing listener that passes the clicked view to the
 * one shared handler, so onViewClicked must tell them apart by id. Those views are kept in this
 * object, and unbind clears target's fields and their listeners; it may be called only once.
 */
package com.ixvera.hearthealthconsult.ui.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.util.VerifyCodeButton;
import com.ixvera.hearthealthconsult.widget.DrawableTextView;

/**
 * Binds LoginActivity's views and routes its seven clickable ids to target.onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private LoginActivity target;

  /**
   * Views that were given click listeners, kept so unbind() can detach them.
   */
  private View tvLoginGetCodeClickView;
  private View togglePwdClickView;
  private View tvForgetPasswordClickView;
  private View tvLoginClickView;
  private View ivWxLoginClickView;
  private View tvRegisterAccountClickView;
  private View tvSwitchWayClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has a different type, and
   * names the field in its message. The layout therefore must contain all twenty bound ids.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, remember it
    // and attach the listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // Found as a plain View first, so the same reference is both cast into the field and stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login_get_code, "field 'tvLoginGetCode' and method 'onViewClicked'");
    target.tvLoginGetCode = Utils.castView(view, R.id.tv_login_get_code, "field 'tvLoginGetCode'", VerifyCodeButton.class);
    tvLoginGetCodeClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, across all such listeners; p0 is the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.togglePwd, "field 'togglePwd' and method 'onViewClicked'");
    target.togglePwd = Utils.castView(view, R.id.togglePwd, "field 'togglePwd'", ToggleButton.class);
    togglePwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'onViewClicked'");
    target.ivWxLogin = Utils.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'", ImageView.class);
    ivWxLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAliLogin and ivTiktokLogin are bound as fields only; clicks on them are not routed to
    // onViewClicked.
    target.ivAliLogin = Utils.findRequiredViewAsType(source, R.id.iv_ali_login, "field 'ivAliLogin'", ImageView.class);
    target.ivTiktokLogin = Utils.findRequiredViewAsType(source, R.id.iv_tiktok_login, "field 'ivTiktokLogin'", ImageView.class);
    target.rlBottoms = Utils.findRequiredViewAsType(source, R.id.rl_bottoms, "field 'rlBottoms'", LinearLayout.class);
    target.liPassword = Utils.findRequiredViewAsType(source, R.id.li_password, "field 'liPassword'", LinearLayout.class);
    // view1, view and viewTop are bound as plain View, with no cast.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    view = Utils.findRequiredView(source, R.id.tv_register_account, "field 'tvRegisterAccount' and method 'onViewClicked'");
    target.tvRegisterAccount = Utils.castView(view, R.id.tv_register_account, "field 'tvRegisterAccount'", TextView.class);
    tvRegisterAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_way, "field 'tvSwitchWay' and method 'onViewClicked'");
    target.tvSwitchWay = Utils.castView(view, R.id.tv_switch_way, "field 'tvSwitchWay'", TextView.class);
    tvSwitchWayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", CheckBox.class);
    target.dtvAgreement = Utils.findRequiredViewAsType(source, R.id.dtv_agreement, "field 'dtvAgreement'", DrawableTextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the views are cleared.
    LoginActivity target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops target's references to the views, so an activity that outlives its layout does not
    // keep them alive.
    target.ivBack = null;
    target.ivLogo = null;
    target.edtPhone = null;
    target.tvLoginGetCode = null;
    target.edtPassword = null;
    target.togglePwd = null;
    target.tvForgetPassword = null;
    target.tvLogin = null;
    target.ivWxLogin = null;
    target.ivAliLogin = null;
    target.ivTiktokLogin = null;
    target.rlBottoms = null;
    target.liPassword = null;
    target.view1 = null;
    target.tvRegisterAccount = null;
    target.tvSwitchWay = null;
    target.view = null;
    target.user = null;
    target.dtvAgreement = null;
    target.viewTop = null;

    // The listeners capture target. Clearing them stops the views from keeping it reachable.
    tvSwitchWayClickView.setOnClickListener(null);
    tvSwitchWayClickView = null;
    tvLoginGetCodeClickView.setOnClickListener(null);
    tvLoginGetCodeClickView = null;
    togglePwdClickView.setOnClickListener(null);
    togglePwdClickView = null;
    tvForgetPasswordClickView.setOnClickListener(null);
    tvForgetPasswordClickView = null;
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    ivWxLoginClickView.setOnClickListener(null);
    ivWxLoginClickView = null;
    tvRegisterAccountClickView.setOnClickListener(null);
    tvRegisterAccountClickView = null;
  }
}
