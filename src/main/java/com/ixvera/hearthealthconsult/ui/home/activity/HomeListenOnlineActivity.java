/*
 * Lists listeners page by page from HomeListenPresenter and opens a detail screen for a tapped
 * row. The page counter mPage is shared by refresh, load more and the success callback. A listener
 * changes it, request() sends it, and getListenListSuccess passes the same value to the adapter
 * with the refresh layout and empty view.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.ui.home.adapter.HomeConsultAdapter;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeRecommendBean;
import com.ixvera.hearthealthconsult.ui.home.presenter.HomeListenPresenter;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 倾听倾诉：the listener list, 10 per page, with pull to refresh and load more. A row opens the
 * listener's detail.
 */
public class HomeListenOnlineActivity extends BaseActivity implements HomeListenPresenter.IMerchantListView {
    private SmartRefreshLayout sml;
    private View emptyView;
    private HomeConsultAdapter mAdapter;
    private HomeListenPresenter mPresenter;
    /**
     * 1-based. Pull to refresh resets it to 1, and each load more raises it by one.
     */
    private int mPage = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_listen_online;
    }

    @Override
    protected void getIntentData(Intent intent) {

    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.tv_title)).setText("倾听倾诉");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        sml = findViewById(R.id.sml);
        emptyView = findViewById(R.id.empty_view);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HomeConsultAdapter(mActivity);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The row id is sent as a string extra under "index", so id 25 becomes "25".
            bundle.putString("index", mAdapter.getData().get(position).getId() + "");
            openActivity(HomeListenDetailActivity.class, bundle);
        });
        mPresenter = new HomeListenPresenter(mActivity, this);
        sml.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            request();
        });
        sml.setOnLoadMoreListener(refreshLayout -> {
            // Raised before the request, so the call fetches the next page.
            mPage++;
            request();
        });
        request();
    }

    private void request() {
        // Only the page varies. The other arguments are always the same zeros and empty string.
        mPresenter.getListenList(mPage, 0, 0, 0, 0, "");
    }

    @Override
    public void getListenListSuccess(List<HomeRecommendBean.DataBean> listBean) {
        mAdapter.showPage(mPage, listBean, sml, emptyView);
    }

    @Override
    public void mError(int flag, BaseResponseBean bean, Exception e, String msg) {
        // Both indicators are stopped, since either a refresh or a load more may have been
        // running.
        sml.finishRefresh();
        sml.finishLoadMore();
    }
}
