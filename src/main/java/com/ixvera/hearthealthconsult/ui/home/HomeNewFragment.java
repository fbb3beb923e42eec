/*
 * Home screen fragment. Presenter callbacks fill a four-column category grid, a scrollable tab
 * strip and a paged list of recommended topics, and they also set up the banner and a
 * platform-rules popup. mPageNum and mTitleID are shared state: every recommend request reads
 * them, whether it comes from a tab click, pull-to-refresh or load-more, and initRecommend checks
 * mPageNum to decide between replacing the list and appending to it. Tapping the address asks for
 * location permission and then takes one location fix. A scanned code arrives as an event and is
 * parsed into a detail id and a screen type.
 */
package com.ixvera.hearthealthconsult.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvera.hearthealthconsult.AppApplication;
import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.common.BaseFragment;
import com.ixvera.hearthealthconsult.pop.WornPopup;
import com.ixvera.hearthealthconsult.ui.city.CityListActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.HomeConsultDetailActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.HomeGrowthCenterActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.HomeListenDetailActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.HomeListenOnlineActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.HomePsychologicalTestActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.HomePublicBenefitActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.HomeSearchActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.HomeSearchResultActivity;
import com.ixvera.hearthealthconsult.ui.home.activity.HomeStudioActivity;
import com.ixvera.hearthealthconsult.ui.home.adapter.HomeConsultAdapter;
import com.ixvera.hearthealthconsult.ui.home.adapter.HomeVajraAdapter;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeArticleBean;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeBannerBean;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeDailyStyleBean;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeForumBean;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeRecommendBean;
import com.ixvera.hearthealthconsult.ui.home.popwindow.HomeServicePopWindow;
import com.ixvera.hearthealthconsult.ui.home.presenter.HomePresenter;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsClassBean;
import com.ixvera.hearthealthconsult.util.ToolBean;
import com.example.framwork.base.BaseGoto;
import com.example.framwork.baseapp.AppManager;
import com.example.framwork.bean.TabEntity;
import com.example.framwork.glide.ImageLoaderUtils;
import com.example.framwork.noHttp.Bean.BaseResponseBean;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.LogPlus;
import com.example.framwork.utils.SPUtils;
import com.example.framwork.widget.StatusBarView;
import com.example.framwork.widget.tablayout.listener.CustomTabEntity;
import com.example.framwork.zxing.ui.ZXingScanActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewFragment extends BaseFragment {
    @BindView(R.id.startb)
    StatusBarView startb;
    @BindView(R.id.iv_pour_out)
    LinearLayout ivPourOut;
    @BindView(R.id.iv_public_consultation)
    LinearLayout ivPublicConsultation;
    @BindView(R.id.li_psychological_test)
    LinearLayout liPsychologicalTest;
    @BindView(R.id.li_growth_center)
    LinearLayout liGrowthCenter;
    @BindView(R.id.li_selected_studio)
    LinearLayout liSelectedStudio;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_list_vajra)
    RecyclerView rvListVajra;
    @BindView(R.id.tab_home)
    MagicIndicator tabHome;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    @BindView(R.id.li_sweep)
    LinearLayout liSweep;

    /**
     * Created lazily by initAMap and reused on later taps. onDestroyView releases it and sets it
     * to null, so a recreated view builds a new client.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private HomePresenter mPresenter;
    /**
     * One-based page index for recommend requests. A tab click and pull-to-refresh reset it to 1,
     * and load-more increments it.
     */
    private int mPageNum = 1;
    private HomeVajraAdapter mVajraAdapter;//金刚区适配器
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private HomeConsultAdapter mAdapter;//咨询话题适配器
    /**
     * Full category list from the last type response. Tab index i greater than 0 reads entry i-1,
     * because tab 0 is the fixed leading tab.
     */
    private List<SnsClassBean> mClassBean;
    /**
     * Parallel arrays, each sized to the category count plus one, so that index 0 can hold the
     * leading tab.
     */
    private String[] mTitles;
    private int[] mIconUnselectIds;
    private int[] mIconSelectIds;

    private List<HomeArticleBean.DataBean> mArticleBean = new ArrayList<>();
    /**
     * Category filter sent with every recommend request: "0" for the leading tab, otherwise the
     * chosen category's id as a string.
     */
    private String mTitleID = "0";
    /**
     * Kept in a field so that the popup's own submit and cancel callbacks can dismiss it.
     */
    private WornPopup mWornPopup;

    // 定位及存储权限
    public final String[] neededPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,//模糊定位
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homenew_layout;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        // Both privacy calls run before initAMap can construct a location client.
        AMapLocationClient.updatePrivacyShow(getActivity(), true, true);
        AMapLocationClient.updatePrivacyAgree(getActivity(), true);
        // Runs before the presenter exists because the success callbacks write into both adapters.
        // The refresh listeners set up there only reach mPresenter after a user gesture, and by
        // then it is assigned.
        initAdapter();
        mPresenter = new HomePresenter(mActivity, new HomePresenter.IMerchantListView() {
            @Override
            public void getBannerSuccess(List<HomeBannerBean> data) {
                initBenner(data);
            }

            // Builds the rules popup around the server text. Accepting stores "isAppPlatform" as
            // "true", so the check further down skips this request on later launches. Cancelling
            // closes every activity. The inner getExplain opens a second popup at the bottom of
            // the screen showing the same text.
            @Override
            public void getExplain(String msg) {
                try {
                    mWornPopup = new WornPopup(mActivity, new WornPopup.OnWornCallback() {
                        @Override
                        public void getExplain(int type) {
                            HomeServicePopWindow mPopWindow = new HomeServicePopWindow(mActivity, "平台使用规则", msg);
                            mPopWindow.showAtLocation(tvAddress, Gravity.BOTTOM, 0, 0);
                        }

                        @Override
                        public void submit() {
                            mWornPopup.dismiss();
                            SPUtils.getInstance().put(mActivity, "isAppPlatform", "true");
                        }

                        @Override
                        public void cancel() {
                            mWornPopup.dismiss();
                            AppManager.getAppManager().finishAllActivity();
                        }
                    });
                    mWornPopup.setPlatformTitle("平台使用规则", msg + "\n\n" + "请同意《使用规则》");
                    mWornPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The grid gets at most seven categories plus a trailing "more" entry, and the tabs
            // get every category plus a leading tab. With 10 categories, the grid shows 7 + 1 = 8
            // items (two rows of four) and there are 11 tabs. With no categories, the grid shows
            // only the extra entry and there is a single tab.
            @Override
            public void getRecommendTypeSuccess(List<SnsClassBean> data) {
                mClassBean = data;
                List<SnsClassBean> stringList = new ArrayList<>();
                if (data.size() > 7) {
                    stringList.addAll(data.subList(0, 7));
                } else {
                    stringList.addAll(data);
                }
                // This extra entry has id 0. Clicking it goes through the same grid click handler
                // as the other items and passes this bean on.
                stringList.add(new SnsClassBean(0, "查看更多", 0, "", false));
                mVajraAdapter.setNewInstance(stringList);
                mTitles = new String[data.size() + 1];
                mIconSelectIds = new int[data.size() + 1];
                mIconUnselectIds = new int[data.size() + 1];
                mTitles[0] = "热门";
                mIconSelectIds[0] = R.mipmap.icon_tab;
                mIconUnselectIds[0] = 0;
                for (int i = 0; i < data.size(); i++) {
                    mTitles[i + 1] = data.get(i).getCategory_name();
                    mIconSelectIds[i + 1] = R.mipmap.icon_tab;
                    mIconUnselectIds[i + 1] = 0;
                }
                // Cleared first so that a repeated type response rebuilds the tabs instead of
                // appending duplicates.
                mTabEntities.clear();
                for (int i = 0; i < mTitles.length; i++) {
                    mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
                }
                initTab(mTabEntities);
            }

            @Override
            public void getArticleSuccess(List<HomeArticleBean.DataBean> data) {

            }


            @Override
            public void getRecommendSuccess(List<HomeRecommendBean.DataBean> data) {
                initRecommend(data);
            }

            @Override
            public void getPlanSuccess(List<HomeRecommendBean.DataBean> data) {

            }

            @Override
            public void getForumSuccess(List<HomeForumBean.DataBean> data) {

            }

            @Override
            public void getDailyStyleSuccess(List<HomeDailyStyleBean> data) {

            }

            @Override
            public void getHomeImageSuccess(List<HomeBannerBean> data, String mdImage) {
            }

            @Override
            public void mError(int code, BaseResponseBean bean, Exception e, String msg) {
            }
        });
        mPresenter.getBanner();
        mPresenter.getDailyStyle();
        mPresenter.getArticle(1);
        mPresenter.getForum(1);
        // mPageNum is still 1 here, so the first recommend response replaces the list contents.
        mPresenter.getRecommend(mPageNum, mTitleID);
        mPresenter.getRecommendType(1);
        mPresenter.getPlan();
        // The default "" applies when the user has never accepted, so the rules text is requested
        // on every start until submit stores "true".
        String isAppPlatform = (String) SPUtils.getInstance().get(mActivity, "isAppPlatform", "");
        LogPlus.e(isAppPlatform);
        if (!"true".equals(isAppPlatform)) {
            mPresenter.getExplain(71);
        }
        // Address taps go through the location-permission request, and only then to locating.
        tvAddress.setOnClickListener(v -> initPermissionApplication());
    }

    /**
     * 点击地址时先申请定位权限，授权后开始定位
     */
    private void initPermissionApplication() {
        // The callback runs on grant and starts a one-shot location request.
        PermissionToolUtils.getInstance().requestLocation(mActivity, (permissions, all) -> initAMap());
    }

    @Override
    public void onDestroyView() {
        // The location client is released with the view, so its listener no longer holds it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    /**
     * 获取定位
     */
    private void initAMap() {
        // The option object is reused, but all four settings are re-applied on every call. Each
        // tap asks for one fresh high-accuracy fix with caching off, and the client stops after
        // that fix.
        if (mLocationOption == null) {
            mLocationOption = new AMapLocationClientOption();
        }
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setOnceLocationLatest(true);
        try {
            // The client is built once per view and reused. Each call replaces its listener and
            // restarts location.
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(getActivity());
            }
            if (mLocationClient != null) {
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (null != aMapLocation) {
                            // A non-zero error code shows a fixed placeholder. On success, the
                            // city goes into the address view and is also stored under "UserCity"
                            // for later reads.
                            if (aMapLocation.getErrorCode() != 0) {
                                tvAddress.setText("未知");
                            } else if (null != aMapLocation) {
                                String city = aMapLocation.getCity();
                                String outDistrict = aMapLocation.getDistrict();
                                double latitude = aMapLocation.getLatitude();
                                double longitude = aMapLocation.getLongitude();
                                tvAddress.setText(city);
                                SPUtils.getInstance().put(mActivity, "UserCity", city);

                            }
                        }
                    }
                });
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one title view per tab entity in a non-adjusting (scrollable) navigator, with no
     * indicator drawn beneath it. Selection state is shown only by swapping the label's background
     * and text colour in onSelected and onDeselected.
     */
    private void initTab(final ArrayList<CustomTabEntity> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView dyTabView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.tab_home_layout, null);
                TextView tabtv = view.findViewById(R.id.tv_tab_name);
                tabtv.setText(titles.get(index).getTabTitle());
                dyTabView.setContentView(view);
                dyTabView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tabtv.setBackgroundResource(R.drawable.bg_round_4_83c5f4);
                        tabtv.setTextColor(getActivity().getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tabtv.setBackgroundResource(R.drawable.bg_round_4_f8f8f8);
                        tabtv.setTextColor(getActivity().getResources().getColor(R.color.color_333333));

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                dyTabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tells the indicator which tab is selected so that the selected and
                        // deselected styles switch. The page is then reset so that the new
                        // category starts from its first page.
                        tabHome.onPageSelected(index);
                        mPageNum = 1;
                        if (index == 0) {
                            mTitleID = "0";
                        } else {
                            // Maps the tab back to a category. For example, tab index 3 reads
                            // mClassBean.get(2) and sends that id as a string.
                            mTitleID = mClassBean.get(index - 1).getId() + "";
                        }
                        mPresenter.getRecommend(mPageNum, mTitleID);
                    }
                });
                return dyTabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                return null;
            }
        });
        tabHome.setNavigator(commonNavigator);
        tabHome.onPageScrolled(1, 0f, 0);
    }

    @Override
    public void lazyInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Each bound view opens its screen directly, except the address (which starts the city list
     * with request code 101) and the scan entry (which first asks for camera permission).
     */
    @OnClick({R.id.iv_pour_out, R.id.iv_public_consultation, R.id.li_psychological_test, R.id.li_growth_center, R.id.li_selected_studio,
            R.id.ly_search, R.id.tv_address, R.id.li_sweep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pour_out:
                AppApplication.openActivity(mActivity, HomeListenOnlineActivity.class);
                break;//首页- 听众倾诉
            case R.id.iv_public_consultation:
                AppApplication.openActivity(mActivity, HomePublicBenefitActivity.class);
                break;//首页- 公益咨询
            case R.id.li_psychological_test:
                AppApplication.openActivity(mActivity, HomePsychologicalTestActivity.class);
                break;//首页 - 心理测试
            case R.id.li_growth_center:
                AppApplication.openActivity(mActivity, HomeGrowthCenterActivity.class);
                break;//成长中心
            case R.id.li_selected_studio:
                AppApplication.openActivity(mActivity, HomeStudioActivity.class);
                break;//首页 - 精选工作室
            case R.id.ly_search:
                AppApplication.openActivity(mActivity, HomeSearchActivity.class);
                break;//搜索框
            case R.id.tv_address:
                Intent intent = new Intent(getContext(), CityListActivity.class);
                startActivityForResult(intent, 101);
                break;//选择城市
            case R.id.li_sweep://扫一扫
                PermissionToolUtils.getInstance().requestCamera(mActivity, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The scanner opens only when every requested permission is granted. The
                        // tag "ivScan" is the value onReceiveEvent matches to claim the scan
                        // result.
                        if (all) {
                            BaseGoto.toQRCode(mActivity, 0, "ivScan");
                        }
                    }
                });
                break;
        }
    }

    /**
     * Delivered on the main thread, so the detail activities can be started directly. Results
     * whose type tag differs from "ivScan" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ZXingScanActivity.QRCodeInfo qrCodeInfo) {
        try {
            LogPlus.e(qrCodeInfo);
            if ("ivScan".equals(qrCodeInfo.getType())) {
                String identityText = "";
                try {
                    // 两个 & 之间为 id，最后一位为类型
                    int indexOf = qrCodeInfo.getQrCode().indexOf("&");
                    int lastIndexOf = qrCodeInfo.getQrCode().lastIndexOf("&");
                    String detailId = qrCodeInfo.getQrCode().substring(indexOf + 1, lastIndexOf);
                    identityText = qrCodeInfo.getQrCode().substring(qrCodeInfo.getQrCode().length() - 1);
                    int identity = Integer.parseInt(identityText);
                    if (identity == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("index", detailId);
                        AppApplication.openActivity(this.mActivity, HomeConsultDetailActivity.class, bundle);
                    } else if (identity == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("index", detailId);
                        AppApplication.openActivity(this.mActivity, HomeListenDetailActivity.class, bundle);
                    }
                } catch (Exception e) {
                    LogPlus.e(e);
                }

            }
        } catch (Exception e) {
            LogPlus.e(e);
        }
    }

    /**
     * The category grid uses four columns, which matches the seven categories plus one extra entry
     * that the type callback produces.
     */
    private void initAdapter() {
        rvListVajra.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mVajraAdapter = new HomeVajraAdapter(mActivity);
        rvListVajra.setAdapter(mVajraAdapter);
        mVajraAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("index", mVajraAdapter.getData().get(position));
            AppApplication.openActivity(mActivity, HomeSearchResultActivity.class, bundle);
        });
        // Refresh goes back to page 1 of the current category and also re-requests the daily
        // style. The spinner is closed right away rather than waiting for the responses.
        sml.setOnRefreshListener(refreshLayout -> {
            mPageNum = 1;
            mPresenter.getRecommend(mPageNum, mTitleID);
            mPresenter.getDailyStyle();
            refreshLayout.finishRefresh();
        });
        // Load-more asks for the next page of the same category. initRecommend then appends the
        // result because mPageNum is above 1.
        sml.setOnLoadMoreListener(refreshLayout -> {
            mPageNum++;
            mPresenter.getRecommend(mPageNum, mTitleID);
            refreshLayout.finishLoadMore();
        });
        // Vertical scrolling is disabled on this RecyclerView's own layout manager, so it does not
        // consume vertical scroll gestures itself.
        rvList.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new HomeConsultAdapter(mActivity);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes the topic id as a string under "index", which is the same key the scan
            // handler uses to open this detail screen.
            bundle.putString("index", mAdapter.getData().get(position).getId() + "");
            AppApplication.openActivity(mActivity, HomeConsultDetailActivity.class, bundle);
        });
    }

    /**
     * 头部图片
     */
    private void initBenner(List<HomeBannerBean> data) {
        // Each slide loads its thumb through ToolBean.sentencedEmpty and falls back to the course
        // banner placeholder image. The lifecycle observer ties the banner to this fragment's
        // lifecycle.
        banner.setAdapter(new BannerImageAdapter<HomeBannerBean>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeBannerBean data, int position, int size) {
                //图片加载自己实现
                ImageLoaderUtils.display(getActivity(), holder.imageView, ToolBean.sentencedEmpty(data.getThumb()), R.mipmap.bg_course_banner);
            }
        })
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getActivity()));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
            }
        });
    }

    /**
     * 推荐话题
     */
    private void initRecommend(List<HomeRecommendBean.DataBean> data) {
        // Page 1 replaces the whole list, which covers the first load, refresh and tab switches.
        // Any later page appends.
        if (mPageNum == 1) {
            mAdapter.setNewInstance(data);
        } else {
            mAdapter.addData(data);
        }
        // A page with fewer than 10 items is treated as the last one. For example, if page 2
        // returns 4 items, they are appended and load-more is disabled. A full page clears that
        // state again, for instance after switching to a tab that has more data.
        if (data.size() < 10) {
            sml.finishLoadMoreWithNoMoreData();
        } else {
            sml.setNoMoreData(false);
        }
        // The empty view depends on the adapter's total size, not on this page. An empty page 1
        // shows it, while an empty later page leaves the earlier items on screen.
        if (mAdapter.getData().size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
