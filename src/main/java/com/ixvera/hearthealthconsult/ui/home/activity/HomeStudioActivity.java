/*
 * Shows a paged list of studios that the user can filter by city and sort with one of four chips.
 * Every change of filter, sort, refresh or load-more reloads from HomePresenter. Page, order and
 * address are shared fields that each request reads through Networkequest. Handlers reset page to
 * 1 before a new query, which tells getStudioList to replace the list instead of appending to it.
 * getStudioList accumulates results into mBean and switches between the list and a no-data view.
 * Tapping a row opens StudioIntroduceActivity with the studio's id, and the search icon opens
 * StudioSearchActivity.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.ui.home.adapter.HomeStudioAdapter;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeCityBean;
import com.ixvera.hearthealthconsult.ui.home.bean.StudioListBean;
import com.ixvera.hearthealthconsult.ui.home.popwindow.HomeSearchAddressPopWindow;
import com.ixvera.hearthealthconsult.ui.home.presenter.HomePresenter;
import com.ixvera.hearthealthconsult.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.utils.JSONUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeStudioActivity extends BaseActivity implements HomePresenter.IMerchantListView {
  @BindView(R.id.tv_city)
  TextView tvCity;
  @BindView(R.id.left_back_iv)
  ImageView leftBackIv;
  @BindView(R.id.tv_back_text)
  TextView tvBackText;
  @BindView(R.id.ll_back)
  LinearLayout llBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.tv_right_text)
  TextView tvRightText;
  @BindView(R.id.ll_right)
  LinearLayout llRight;
  @BindView(R.id.title_bg_rl)
  RelativeLayout titleBgRl;
  @BindView(R.id.tv_synthesis)
  TextView tvSynthesis;
  @BindView(R.id.tv_good_reputation)
  TextView tvGoodReputation;
  @BindView(R.id.tv_number)
  TextView tvNumber;
  @BindView(R.id.tv_duration)
  TextView tvDuration;
  @BindView(R.id.rv_list)
  RecyclerView rvList;
  @BindView(R.id.tv_nodata)
  TextView tvNodata;
  @BindView(R.id.sml)
  SmartRefreshLayout sml;
  /**
   * This is the 1-based page index sent with each request. getStudioList clears the accumulated
   * rows only when it is 1.
   */
  private int page = 1;
  /**
   * This is the sort code sent with each request. The four sort chips set it to 1 through 4, and
   * it starts at 1, the value the tv_synthesis chip sets.
   */
  private int order = 1;

  private HomeSearchAddressPopWindow mAddressPopWindow;
  private HomeStudioAdapter studioAdapter;
  private HomePresenter mPresenter;
  /**
   * Holds every row received since the last page-1 response, in arrival order. The adapter is
   * handed this list after each non-empty response.
   */
  private ArrayList<StudioListBean.DataBean> mBean = new ArrayList<>();
  /**
   * This is the city filter sent with each request. It stays empty until a city is picked from the
   * popup.
   */
  private String mAddress = "";


  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_home_studio;
  }

  @Override
  protected void getIntentData(Intent intent) {

  }

  @Override
  protected void initViewsAndEvents() {
    // The order of these calls matters. The presenter must exist before the first request, and
    // initAdapter must run before initClick, which registers its item listener on studioAdapter.
    mPresenter = new HomePresenter(this, this);
    initTitles("工作室");
    ivRight.setImageResource(R.mipmap.icon_search_black);
    initAddress();
    initAdapter();
    Networkequest();
    initClick();
  }

  private void initClick() {
    // Both callbacks finish the loading animation right after issuing the request, without waiting
    // for its response.
    sml.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advancing page makes getStudioList append the next batch. For example, after page 1 a
        // pull-up requests page 2 and adds its rows after the first ones.
        page++;
        Networkequest();
        refreshLayout.finishLoadMore();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next response replace everything shown.
        page = 1;
        Networkequest();
        refreshLayout.finishRefresh();
      }
    });

    studioAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes the adapter's current data, which is mBean once a non-empty response
        // has arrived.
        StudioListBean.DataBean bean = studioAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        openActivity(StudioIntroduceActivity.class, bundle);

      }
    });
  }

  /**
   * All list requests go through here. It reads page, order and mAddress at call time, so callers
   * set those fields first. In this class the third argument is always an empty string.
   */
  private void Networkequest() {
    mPresenter.studioList(page, order, "", mAddress);
  }

  private void initAdapter() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    rvList.setLayoutManager(manager);
    studioAdapter = new HomeStudioAdapter();
    rvList.setAdapter(studioAdapter);

  }

  @OnClick({R.id.tv_city, R.id.iv_right, R.id.tv_synthesis, R.id.tv_good_reputation, R.id.tv_number, R.id.tv_duration})
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.tv_city:
        // Opens the city popup under the city label. Its selection callback, set in initAddress,
        // triggers the reload.
        mAddressPopWindow.showAsDropDown(tvCity);
        break;
      case R.id.iv_right:
        openActivity(StudioSearchActivity.class);
        break;
      // Each sort chip sets its order code and resets to page 1. upPattern then highlights the
      // chip and issues the request.
      case R.id.tv_synthesis:
        order = 1;
        page = 1;
        upPattern(tvSynthesis, tvGoodReputation, tvNumber, tvDuration);
        break;
      case R.id.tv_good_reputation:
        order = 2;
        page = 1;
        upPattern(tvGoodReputation, tvSynthesis, tvNumber, tvDuration);
        break;
      case R.id.tv_number:
        order = 3;
        page = 1;
        upPattern(tvNumber, tvSynthesis, tvGoodReputation, tvDuration);
        break;
      case R.id.tv_duration:
        order = 4;
        page = 1;
        upPattern(tvDuration, tvSynthesis, tvGoodReputation, tvNumber);
        break;
    }
  }

  /**
   * 初始化地址选择
   */
  private void initAddress() {
    // Parses the city list from the JSON that Util.getJson returns for "brcity". Any exception is
    // caught and printed.
    try {
      List<HomeCityBean> homeCityBeans = JSONUtils.jsonString2Beans(Util
              .getJson(mActivity, "brcity"),
          HomeCityBean.class);
      mAddressPopWindow = new HomeSearchAddressPopWindow(mActivity, homeCityBeans);
      mAddressPopWindow
          .setMyOnClick(s -> {
            // Every hyphen is removed from the picked value before it is shown and sent, so "A-B"
            // becomes "AB". The query then restarts at page 1.
            mAddress = s.replace("-", "");
            tvCity.setText(mAddress);
            tvCity.setSelected(true);
            mAddressPopWindow.dismiss();
            page = 1;
            Networkequest();
          });

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * @param thisPattern 切换到什么状态
   * @param pattern1    其他的
   */
  private void upPattern(TextView thisPattern, TextView pattern1, TextView pattern2, TextView pattern3) {
    // Gives the chosen chip the active background and text color and resets the other three to the
    // neutral style. It then requests data, so every sort change reloads through here.
    thisPattern.setBackgroundResource(R.drawable.shape_1a83c5f4_12radius_1);
    thisPattern.setTextColor(Color.parseColor("#83C5F4"));

    pattern1.setBackgroundResource(R.drawable.shape_f8f8f8_12radius);
    pattern1.setTextColor(Color.parseColor("#333333"));

    pattern2.setBackgroundResource(R.drawable.shape_f8f8f8_12radius);
    pattern2.setTextColor(Color.parseColor("#333333"));

    pattern3.setBackgroundResource(R.drawable.shape_f8f8f8_12radius);
    pattern3.setTextColor(Color.parseColor("#333333"));

    Networkequest();
  }

  @Override
  public void getStudioList(List<StudioListBean.DataBean> list) {
    // A page-1 response starts over, while later pages keep what is already shown.
    if (page == 1)
      mBean.clear();
    if (list != null && list.size() > 0) {
      tvNodata.setVisibility(View.GONE);
      rvList.setVisibility(View.VISIBLE);

      // After the new rows are appended, the adapter is handed mBean again and told that the whole
      // data set changed.
      mBean.addAll(list);
      studioAdapter.setNewInstance(mBean);
      studioAdapter.notifyDataSetChanged();
    } else {
      // An empty response shows the no-data view only when nothing has been accumulated. For
      // example, an empty page 3 after two full pages leaves those rows visible.
      if (mBean.size() < 1) {
        tvNodata.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);

      }
    }
  }

  @Override
  public void onErro(String msg) {
    // Presenter errors appear as a toast carrying the message the presenter supplied.
    toast(msg);
  }
}
