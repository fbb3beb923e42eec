/*
 * Bottom sheet that lists BottomListBean rows under an optional title, with a cancel label.
 * Setters only store values. onCreateView binds the views, and setUiBeforShow then copies the
 * stored values onto them, so configure the dialog before show(). A row tap dismisses the sheet
 * and then reports the row's position, which follows the order of the list passed to the
 * constructor. The cancel label only dismisses the sheet.
 */
package com.example.framwork.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.framwork.R;
import com.example.framwork.adapter.BottomListAdapter;
import com.example.framwork.bean.BottomListBean;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CommonBottomListDialog extends BottomBaseDialog {

    private BottomListAdapter adapter;
    private List<BottomListBean> list;
    private TextView tvTitle;
    private TextView tvCancel;
    private RecyclerView rcv;
    private String cancelText;
    private String title;
    private int titleColor;
    private int cancelColor;
    private OnClickListener onClickListener;
    private Context context;

    public CommonBottomListDialog(Context context, List<BottomListBean> list) {
        super(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(context, R.layout.dialog_bottom_list, null);
        rcv = inflate.findViewById(R.id.rcv);
        tvTitle = inflate.findViewById(R.id.tv_title);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // A null list becomes empty, so the sheet shows no rows.
        if (list == null) list = new ArrayList<>();
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BottomListAdapter();
        rcv.setAdapter(adapter);
        adapter.addNewData(list);
        // An empty title hides the title row. Colours are colour resources; 0 keeps the layout's.
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if (titleColor != 0) tvTitle.setTextColor(ContextCompat.getColor(context, titleColor));
        // cancelText stays null unless setCancelText is called, which keeps the layout's label.
        // setCancelText(null) stores "" and so blanks the label.
        if (cancelText != null) tvCancel.setText(cancelText);
        if (cancelColor != 0) tvCancel.setTextColor(ContextCompat.getColor(context, cancelColor));
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        // Dismissal runs before the callback, so a listener that opens another dialog does so
        // while this sheet is already closing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            if (onClickListener != null) onClickListener.onItemClick(position);
        });
    }

    public void setTitle(String title) {
        // Null becomes "", which setUiBeforShow treats as no title and hides the title row.
        this.title = title == null ? "" : title;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onItemClick(int position);
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText == null ? "" : cancelText;
    }
}
