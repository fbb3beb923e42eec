/*
 * Shows consultants matching a keyword, a sort tab and several filters, and opens a detail screen
 * for a tapped row. Filter state lives in fields. Each change writes a field and calls research(),
 * which resets mPage to 1 and calls getSearch; results arrive in getSearchSuccess. Style and price
 * options are fetched from the presenter on each tap and shown in a shared list popup when their
 * success callbacks run. City options come from a bundled JSON asset, and the choose options from
 * their own popup.
 */
package com.ixvera.hearthealthconsult.ui.home.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseActivity;
import com.ixvera.hearthealthconsult.ui.home.adapter.HomeConsultAdapter;
import com.ixvera.hearthealthconsult.ui.home.adapter.HomeSearchTypeTextAdapter;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeCityBean;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeRecommendBean;
import com.ixvera.hearthealthconsult.ui.home.popwindow.HomeSearchAddressPopWindow;
import com.ixvera.hearthealthconsult.ui.home.popwindow.HomeSearchChoosePopWindow;
import com.ixvera.hearthealthconsult.ui.home.presenter.HomeSearchPresenter;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsClassBean;
import com.ixvera.hearthealthconsult.util.Util;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.utils.JSONUtils;
import com.example.framwork.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Consultant search results: a keyword, four sort tabs and the style / city / price / choose
 * filters. Every change reloads page 1 through HomeSearchPresenter.getSearch. Opened from the
 * home category grid with the category under "index".
 */
public class HomeSearchResultActivity extends BaseActivity implements HomeSearchPresenter.IMerchantListView {
    /**
     * ButterKnife binding fills these fields, and onClick is its click target for the ids listed
     * on it.
     */
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;
    @BindView(R.id.tv_tab_num)
    TextView tvTabNum;
    @BindView(R.id.tv_tab_price_down)
    TextView tvTabPriceDown;
    @BindView(R.id.tv_tab_price_up)
    TextView tvTabPriceUp;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.ll_search_style)
    View llSearchStyle;

    private HomeSearchPresenter mPresenter;
    private HomeConsultAdapter mAdapter;
    /**
     * Both popups are built on first use and then reused.
     */
    private HomeSearchAddressPopWindow mAddressPopWindow;
    private HomeSearchChoosePopWindow mChoosePopWindow;
    /**
     * 1-based page shared by search() and getSearchSuccess.
     */
    private int mPage = 1;
    /**
     * Filters sent to getSearch; "" or "0" means no filter. Order: "0" all, "1" consult count,
     * "2" price high to low, "3" price low to high.
     */
    private String mCategoryId = "";
    private String mAddress = "";
    private String mPriceSection = "";
    private String mTime = "";
    private String mSex = "";
    private String mAge = "";
    /**
     * "0" matches the all tab, which initViewsAndEvents highlights at start.
     */
    private String mOrderType = "0";
    private String mKeyword = "";
    /**
     * Null when the intent carried no "index" extra.
     */
    private SnsClassBean mClassBean;
    /**
     * The layout's original labels, restored when the first row ("全部" or "不限") is picked.
     */
    private CharSequence mStyleLabel;
    private CharSequence mPriceLabel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_search_result;
    }

    @Override
    protected void getIntentData(Intent intent) {
        mClassBean = (SnsClassBean) intent.getSerializableExtra("index");
    }

    @Override
    protected void initViewsAndEvents() {
        // Sizes the top spacer to the status bar height.
        viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mActivity);
        // Read before the category name can replace the style label, so the default text is kept.
        mStyleLabel = tvStyle.getText();
        mPriceLabel = tvPrice.getText();
        // The grid's "查看更多" cell has id 0, which searches every category.
        if (mClassBean != null && mClassBean.getId() != 0) {
            // A category with id 5 becomes the filter "5", and the style label shows its name as
            // selected.
            mCategoryId = mClassBean.getId() + "";
            tvStyle.setText(mClassBean.getCategory_name());
            tvStyle.setSelected(true);
        }
        mPresenter = new HomeSearchPresenter(mActivity, this);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HomeConsultAdapter(mActivity);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("index", mAdapter.getData().get(position).getId() + "");
            openActivity(HomeConsultDetailActivity.class, bundle);
        });
        refreshLayout.setOnRefreshListener(layout -> {
            mPage = 1;
            search();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            mPage++;
            search();
        });
        // The keyboard's search key does what the search icon does.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search action. Other actions fall through to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onClick(ivSearch);
                return true;
            }
            return false;
        });
        // Colours the all tab as selected to match the initial mOrderType.
        upTab(tvTabAll);
        search();
    }

    private void search() {
        // Arguments are positional: the page, two fixed values, then category, address, price,
        // time, sex, age, order and keyword.
        mPresenter.getSearch(mPage, "0", "1", mCategoryId, mAddress, mPriceSection, mTime, mSex, mAge, mOrderType, mKeyword);
    }

    /**
     * Any filter change starts again at page 1.
     */
    private void research() {
        // Without this reset, a filter change after a load more would ask for a later page of the
        // new results.
        mPage = 1;
        search();
    }

    @OnClick({R.id.iv_return, R.id.iv_search, R.id.tv_tab_all, R.id.tv_tab_num, R.id.tv_tab_price_down,
            R.id.tv_tab_price_up, R.id.tv_style, R.id.tv_city, R.id.tv_price, R.id.tv_choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_search:
                // A box holding only spaces yields "", which clears the keyword filter.
                mKeyword = etSearch.getText().toString().trim();
                hideSoftInput(etSearch);
                research();
                break;
            case R.id.tv_tab_all:
                // Each tab stores its order code, recolours the tabs and reloads from page 1.
                setOrder("0", tvTabAll);
                break;
            case R.id.tv_tab_num:
                setOrder("1", tvTabNum);
                break;
            case R.id.tv_tab_price_down:
                setOrder("2", tvTabPriceDown);
                break;
            case R.id.tv_tab_price_up:
                setOrder("3", tvTabPriceUp);
                break;
            case R.id.tv_style:
                // The category list is fetched on each tap and shown when it arrives.
                mPresenter.getRecommendType(1);
                break;
            case R.id.tv_city:
                showAddress();
                break;
            case R.id.tv_price:
                // Like the style list, price sections are requested on each tap and shown in
                // getPriceTypeSuccess.
                mPresenter.getPriceType(1);
                break;
            case R.id.tv_choose:
                // Created once. Later taps only show it again.
                if (mChoosePopWindow == null) {
                    mChoosePopWindow = new HomeSearchChoosePopWindow(mActivity);
                    // The callback stores all three choices, marks the choose label, closes the
                    // popup and reloads page 1.
                    mChoosePopWindow.setMyOnClick((timeType, sexType, ageType) -> {
                        mTime = timeType;
                        mSex = sexType;
                        mAge = ageType;
                        tvChoose.setSelected(true);
                        mChoosePopWindow.dismiss();
                        research();
                    });
                }
                mChoosePopWindow.showAsDropDown(llSearchStyle);
                break;
        }
    }

    private void setOrder(String orderType, TextView tab) {
        mOrderType = orderType;
        upTab(tab);
        research();
    }

    /**
     * Only the text colour changes: the tab identical to selected turns green, and the other three
     * get the dark colour.
     */
    private void upTab(TextView selected) {
        for (TextView tab : new TextView[]{tvTabAll, tvTabNum, tvTabPriceDown, tvTabPriceUp}) {
            tab.setTextColor(getResources().getColor(tab == selected ? R.color.color_green_3FAEA7 : R.color.color_333333));
        }
    }

    private void showAddress() {
        if (mAddressPopWindow == null) {
            // The "brcity" asset is parsed on each tap until it yields at least one city. A null
            // or empty result opens nothing and leaves the popup null, so the next tap tries
            // again.
            List<HomeCityBean> cityBeans = JSONUtils.jsonString2Beans(Util.getJson(mActivity, "brcity"), HomeCityBean.class);
            if (cityBeans == null || cityBeans.isEmpty()) {
                return;
            }
            mAddressPopWindow = new HomeSearchAddressPopWindow(mActivity, cityBeans);
            mAddressPopWindow.setMyOnClick(s -> {
                // "Province-City" is sent without the dash, as on the studio list.
                mAddress = s.replace("-", "");
                // A pick of "A-B" is stored and shown as "AB". Every dash is removed, not only the
                // first.
                tvCity.setText(mAddress);
                tvCity.setSelected(true);
                mAddressPopWindow.dismiss();
                research();
            });
        }
        mAddressPopWindow.showAsDropDown(llSearchStyle);
    }

    /**
     * A one-column list under the filter bar; a tap reports the row and closes it, a touch
     * outside closes it.
     */
    private void showListPopup(List<SnsClassBean> rows, OnRowPicked picked) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_home_search_list, null);
        // The popup is focusable, so a touch outside or the back key dismisses it.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so outside touches can dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        HomeSearchTypeTextAdapter adapter = new HomeSearchTypeTextAdapter(mActivity, 2);
        recyclerView.setAdapter(adapter);
        // The adapter is given rows, and the click handler reads rows by index, so both see the
        // same order.
        adapter.setNewInstance(rows);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Dismissed before the callback, so the reload it starts happens with the popup
            // closed.
            popupWindow.dismiss();
            picked.onPicked(rows.get(position), position);
        });
        popupWindow.showAsDropDown(llSearchStyle);
    }

    private interface OnRowPicked {
        void onPicked(SnsClassBean bean, int position);
    }

    @Override
    public void getRecommendTypeSuccess(List<SnsClassBean> listBean) {
        List<SnsClassBean> rows = new ArrayList<>();
        // A leading "全部" row with id 0 stands for no category filter.
        rows.add(new SnsClassBean(0, "全部", 0, "", false));
        rows.addAll(listBean);
        // An unset category counts as "0", so "全部" is checked. With mCategoryId "5", only the row
        // with id 5 is.
        String current = mCategoryId.isEmpty() ? "0" : mCategoryId;
        for (SnsClassBean row : rows) {
            row.setCheck(current.equals(row.getId() + ""));
        }
        showListPopup(rows, (bean, position) -> {
            // Choosing "全部" stores "0" rather than the initial "".
            mCategoryId = bean.getId() + "";
            tvStyle.setText(position == 0 ? mStyleLabel : bean.getCategory_name());
            tvStyle.setSelected(position != 0);
            research();
        });
    }

    @Override
    public void getPriceTypeSuccess(List<String> listBean) {
        List<SnsClassBean> rows = new ArrayList<>();
        List<String> sections = new ArrayList<>();
        // The empty section heads the list as "不限" and means no price filter.
        sections.add("");
        sections.addAll(listBean);
        for (String section : sections) {
            SnsClassBean row = new SnsClassBean();
            row.setCategory_name(section.isEmpty() ? "不限" : section);
            // While mPriceSection is still "", only the "不限" row starts checked.
            row.setCheck(section.equals(mPriceSection));
            rows.add(row);
        }
        showListPopup(rows, (bean, position) -> {
            // sections and rows share positions, so the picked row maps straight to its raw
            // section string.
            mPriceSection = sections.get(position);
            tvPrice.setText(position == 0 ? mPriceLabel : mPriceSection);
            tvPrice.setSelected(position != 0);
            research();
        });
    }

    @Override
    public void getSearchSuccess(List<HomeRecommendBean.DataBean> listBean) {
        // Passes the current page, the results and both views to the adapter.
        mAdapter.showPage(mPage, listBean, refreshLayout, emptyView);
    }

    @Override
    public void mError(int flag, BaseResponseBean bean, Exception e, String msg) {
        // Stops both indicators, since either a refresh or a load more may have been running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
