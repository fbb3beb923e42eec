package com.ixvera.hearthealthconsult.ui.home.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsClassBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;

/**
 * 首页金刚区：one cell per category, its icon over its name. A cell without an icon (the
 * "查看更多" cell) shows the default entry icon.
 */
public class HomeVajraAdapter extends CommonQuickAdapter<SnsClassBean> {
    private Activity mActivity;

    public HomeVajraAdapter(Activity activity) {
        super(R.layout.item_home_vajra);
        mActivity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SnsClassBean item) {
        ImageLoaderUtils.display(mActivity, (ImageView) helper.getView(R.id.iv_icon), item.getImage(), R.drawable.ic_entry);
        helper.setText(R.id.tv_name, "" + item.getCategory_name());
    }
}
