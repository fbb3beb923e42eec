/*
 * Shows a two-column location picker in a full-width popup. The left column lists the stored user
 * city, followed by one row per HomeCityBean. The right column lists the city entries of the
 * HomeCityBean chosen on the left. Both columns are rebuilt as SnsClassBean rows with a check
 * flag, and each tap clears every flag in its column before setting the tapped one. mPosition is
 * the state the two click listeners share: the left listener sets it, and the right listener reads
 * it to build the reported text. Results leave only through the MyOnClick given to setMyOnClick,
 * as a single string.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.hearthealthconsult.R;
import com.ixvera.hearthealthconsult.ui.home.adapter.HomeSearchTypeTextAdapter;
import com.ixvera.hearthealthconsult.ui.home.bean.HomeCityBean;
import com.ixvera.hearthealthconsult.ui.sns.bean.SnsClassBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.framwork.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchAddressPopWindow extends PopupWindow {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_list2)
    RecyclerView rvList2;

    /**
     * Held as an Activity so that init can reach the inflater, the shared-preference store and
     * both adapters.
     */
    private Activity mContext;
    /**
     * Both item listeners call this directly, so setMyOnClick is expected to have run before the
     * user taps any row.
     */
    public MyOnClick mClick;
    /**
     * Index into the constructor's list, not into the left column: left row n maps to list entry n
     * - 1, and row 0 has no entry. It starts at 0, so the right column first shows the cities of
     * list entry 0.
     */
    private int mPosition = 0;

    public HomeSearchAddressPopWindow(AppCompatActivity context, List<HomeCityBean> list) {
        super(context);
        this.mContext = context;
        init(list);
    }

    private void init(List<HomeCityBean> list) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        View view = inflater.inflate(R.layout.pop_home_search_type2, null);
        // Binding has to follow inflation and come before any use of rvList or rvList2 below,
        // because it is what assigns those two fields.
        ButterKnife.bind(this, view);

        // Both measure specs of 0 mean MeasureSpec.UNSPECIFIED, so the view measures at its
        // natural size before it becomes the content view.
        view.measure(0, 0);
        //设置弹出窗体的视图
        this.setContentView(view);

        this.setClippingEnabled(true);
        //弹出窗的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //弹出窗的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //弹出窗可点击
        this.setFocusable(true);
        //动画效果
        this.setAnimationStyle(R.style.AppTheme);
        //设置背景色
        this.setBackgroundDrawable(new ColorDrawable(0));
        //单击弹出窗口以外的地方消失
        view.setOnTouchListener(new View.OnTouchListener() {
            //实现点击PopupWindow外屏幕其它地方弹出框消失
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are tested against the llyt_pop rectangle with inclusive edges. Inside
                // it, the listener returns false so the rows still receive the touch; anywhere
                // else, the popup dismisses and the event is consumed.
                int height = v.findViewById(R.id.llyt_pop).getTop();
                int left = v.findViewById(R.id.llyt_pop).getLeft();
                int right = v.findViewById(R.id.llyt_pop).getRight();
                int bottom = v.findViewById(R.id.llyt_pop).getBottom();
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (y >= height && y <= bottom) {
                    if (x >= left && x <= right) {
                        return false;
                    }
                    dismiss();
                    return true;
                }
                dismiss();
                return true;
            }
        });

        List<SnsClassBean> dataBeans = new ArrayList<>();
        SnsClassBean bean0 = new SnsClassBean();
        // The first left row shows the city stored under UserCity, or the supplied default when
        // none is stored, and it starts checked.
        String s = SPUtils.getInstance().get(mContext, "UserCity", "全国").toString();
        bean0.setCheck(true);
        bean0.setCategory_name(s);
        dataBeans.add(bean0);
        // Left rows 1..n copy their names from list entries 0..n-1 and start unchecked.
        for (int i = 0; i < list.size(); i++) {
            HomeCityBean cityBean = list.get(i);
            SnsClassBean classBean = new SnsClassBean();
            classBean.setCategory_name(cityBean.getName());
            dataBeans.add(classBean);
        }
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        HomeSearchTypeTextAdapter typeAdapter = new HomeSearchTypeTextAdapter(mContext, 1);
        rvList.setAdapter(typeAdapter);
        typeAdapter.setNewInstance(dataBeans);

        List<SnsClassBean> dataBeans2 = new ArrayList<>();
        // The list must hold at least one entry, since entry mPosition (0 here) is read
        // unconditionally. Its first city starts checked.
        for (int i = 0; i < list.get(mPosition).getCityList().size(); i++) {
            HomeCityBean.CityListBean cityBean = list.get(mPosition).getCityList().get(i);
            SnsClassBean classBean = new SnsClassBean();
            if (i == 0) {
                classBean.setCheck(true);
            } else {
                classBean.setCheck(false);
            }
            classBean.setCategory_name(cityBean.getName());
            dataBeans2.add(classBean);
        }
        rvList2.setLayoutManager(new LinearLayoutManager(mContext));
        HomeSearchTypeTextAdapter typeChildAdapter = new HomeSearchTypeTextAdapter(mContext, 2);
        rvList2.setAdapter(typeChildAdapter);
        typeChildAdapter.setNewInstance(dataBeans2);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    typeAdapter.getData().get(i).setCheck(false);
                }
                typeAdapter.getData().get(position).setCheck(true);
                typeAdapter.notifyDataSetChanged();
                List<SnsClassBean> dataBeans2 = new ArrayList<>();
                // Row 0 has no sub-cities: the right column is emptied, the stored city name is
                // reported at once, and mPosition is left unchanged.
                if (position == 0) {
                    typeChildAdapter.setNewInstance(dataBeans2);
                    mClick.ivConfirm(typeAdapter.getData().get(position).getCategory_name());
                } else {
                    // the first row is the user's city, so list entries are shifted by one
                    mPosition = position - 1;
                    // Example: tapping row 3 sets mPosition to 2 and fills the right column from
                    // list entry 2, with its first city checked. Tapping a row other than 0
                    // reports nothing by itself.
                    for (int i = 0; i < list.get(mPosition).getCityList().size(); i++) {
                        HomeCityBean.CityListBean cityBean = list.get(mPosition).getCityList().get(i);
                        SnsClassBean classBean = new SnsClassBean();
                        if (i == 0) {
                            classBean.setCheck(true);
                        } else {
                            classBean.setCheck(false);
                        }
                        classBean.setCategory_name(cityBean.getName());
                        dataBeans2.add(classBean);
                    }
                    typeChildAdapter.setNewInstance(dataBeans2);
                }

            }
        });
        typeChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                for (int i = 0; i < typeChildAdapter.getData().size(); i++) {
                    typeChildAdapter.getData().get(i).setCheck(false);
                }
                typeChildAdapter.getData().get(position).setCheck(true);
                typeChildAdapter.notifyDataSetChanged();
                // Reported as province-hyphen-city text. With mPosition 2 and right row 1 tapped,
                // the string is the name of left row 3, a hyphen, then the second city name.
                // Because mPosition + 1 skips the user-city row, the prefix always names the entry
                // whose cities are shown.
                mClick.ivConfirm(typeAdapter.getData().get(mPosition + 1).getCategory_name() + "-" + typeChildAdapter.getData().get(position).getCategory_name());
            }
        });
    }

    /**
     * Passes straight through to PopupWindow with the same arguments.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Callback for the picker's result: str is either the stored city name alone or a
     * province-hyphen-city pair.
     */
    public interface MyOnClick {
        void ivConfirm(String str);
    }

    public void setMyOnClick(MyOnClick onClick) {
        this.mClick = onClick;
    }
}
