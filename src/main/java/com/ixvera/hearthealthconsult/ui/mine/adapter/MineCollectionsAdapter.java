/*
 * Binds the user's collected community posts into the shared post-row layout: media thumbnail,
 * author avatar and name, optional location, title, praise count and praise icon. Taps on the
 * praise area and on the video-delete icon are registered as child clicks for the screen's
 * listener. Every row hides the user-type label and the delete icon.
 */
package com.ixvera.hearthealthconsult.ui.mine.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.framwork.adapter.CommonQuickAdapter;
import com.example.framwork.glide.ImageLoaderUtils;

public class MineCollectionsAdapter extends CommonQuickAdapter<SnsListBean.DataBean> {
    private Activity mActivity;
    private int mFromType = 0;

    public MineCollectionsAdapter(Activity context) {
        super(R.layout.item_sns);
        mActivity = context;
        // Registering these ids makes the library send taps on them to the item-child-click
        // listener rather than to the row click.
        addChildClickViewIds(R.id.ll_praise);
        addChildClickViewIds(R.id.iv_video_del);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SnsListBean.DataBean item) {
        // Upload type "2" shows the video cover with a play icon. Other types show the first
        // uploaded image, or the default image when that list is null or empty, so a reused row
        // does not keep the previous post's picture.
        if ("2".equals(item.getUpload_type())) {
            ImageLoaderUtils.display(helper.getView(R.id.iv_image), item.getVideo_first_pin());
            helper.setVisible(R.id.iv_video_play, true);
        } else {
            helper.setGone(R.id.iv_video_play, true);
            if (item.getUpload_url() != null && item.getUpload_url().size() > 0) {
                ImageLoaderUtils.display(helper.getView(R.id.iv_image), item.getUpload_url().get(0));
            } else {
                ImageLoaderUtils.display(helper.getView(R.id.iv_image), null);
            }
        }
        // When the header image is null the load is skipped, so the avatar view keeps whatever it
        // last showed.
        if (item.getHead_img() != null) {
            ImageLoaderUtils.display(helper.getView(R.id.iv_header), item.getHead_img());
        }
        // An empty or null address sets blank text and hides the view, so the row collapses
        // instead of leaving an empty line.
        helper.setText(R.id.tv_address, TextUtils.isEmpty(item.getAddress_name()) ? "" : item.getAddress_name());
        helper.setGone(R.id.tv_address, TextUtils.isEmpty(item.getAddress_name()));
        helper.setText(R.id.tv_title, "" + item.getCommunity_title());
        helper.setText(R.id.tv_user_name, "" + item.getUser_nickname());
        helper.setText(R.id.tv_praise, "" + item.getPraise_count());

        // is_praise "1" selects the green icon; any other value, including null, shows the black
        // one.
        if ("1".equals(item.getIs_praise())) {
            helper.setImageResource(R.id.iv_praise, R.mipmap.icon_praise_green);
        } else {
            helper.setImageResource(R.id.iv_praise, R.mipmap.icon_praise_black);
        }

        helper.setGone(R.id.tv_user_type, true);
        helper.setGone(R.id.iv_video_del, true);
    }
}
