/*
 * Shows the result after a successful payment. The method label is chosen from the "indexPayType"
 * extra, and the time shown is when the screen is built. The return icon only closes the screen
 * and the home button opens MainActivity. The order button routes by order type to the package
 * list, the purchased course list or the order detail. Each button closes this screen.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.hearthealthconsult.AppApplication;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.ui.MainActivity;
import com.ixvera.hearthealthconsult.ui.mine.activity.MineOrderDetailActivity;
import com.ixvera.hearthealthconsult.ui.mine.activity.MinePackageActivity;
import com.ixvera.hearthealthconsult.ui.mine.activity.MinePurchasedCourseActivity;
import com.example.framwork.utils.DateUtil;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.StatusBarUtil;

public class HomeConsultOrderPaymentActivity extends BaseActivity {
    @BindView(R.id.iv_return)      ImageView ivReturn;
    @BindView(R.id.view_top)        View     viewTop;
    @BindView(R.id.tv_title)        TextView tvTitle;
    @BindView(R.id.tv_pay_type)     TextView tvPayType;
    @BindView(R.id.tv_pay_time)     TextView tvPayTime;
    private  int    mOrderType;
    private String mOrderSn;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_consult_order_payment;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        tvTitle.setText("结果");
        // Codes 1 to 6 each have their own label, and 0 or any other value falls to the wallet
        // label. The cashier sends 0 for the card route and for unrecognised mini-program methods.
        int type = getIntent().getIntExtra("indexPayType", 0);
        mOrderType = getIntent().getIntExtra("orderType",0);
        mOrderSn = getIntent().getStringExtra("index");
        LogPlus.e("orderType==   "+mOrderType);
        if (type == 1) {
            tvPayType.setText("支付方式：微信支付");
        } else if (type == 2) {
            tvPayType.setText("支付方式：支付宝支付");
        }else if (type == 3) {
            tvPayType.setText("支付方式：优惠券");
        }else if (type == 4) {
            tvPayType.setText("支付方式：优惠券预约");
        }else if (type == 5) {
            tvPayType.setText("支付方式：套餐预约");
        }else if (type == 6) {
            tvPayType.setText("支付方式：银行卡支付");
        }else {
            tvPayType.setText("支付方式：钱包支付");
        }
        // The time comes from the current date when this screen initialises, not from the payment
        // response.
        tvPayTime.setText("支付时间："+ DateUtil.getInstance().getCurDateStr());
    }


    @OnClick({R.id.iv_return, R.id.tv_go_home, R.id.tv_go_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
               finish();
                break;
            case R.id.tv_go_home:
                AppApplication.openActivity(mActivity, MainActivity.class);
                finish();
                break;
            case R.id.tv_go_order:
                Bundle bundle = new Bundle();
                bundle.putString("index", mOrderSn);
                bundle.putInt("orderType", mOrderType);
                // Type 1 opens the package list with the bundle, and type 7 opens the purchased
                // course list without it. Any other type opens the order detail with the order
                // number.
                if(mOrderType==1){
                    AppApplication.openActivity(mActivity,MinePackageActivity.class,bundle);
                } else if(mOrderType==7){
                    AppApplication.openActivity(mActivity,MinePurchasedCourseActivity.class);
                } else {
                    AppApplication.openActivity(mActivity, MineOrderDetailActivity.class, bundle);
                }
                // This screen closes after opening the target, so Back from that page does not
                // return here.
                finish();
                break;
            default:
                break;
        }
    }
}
