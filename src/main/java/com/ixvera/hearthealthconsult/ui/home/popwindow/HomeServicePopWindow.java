package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.hearthealthconsult.R;

/**
 * Bottom sheet showing a titled text, e.g. the platform rules. The close icon or a touch above
 * the sheet closes it.
 */
public class HomeServicePopWindow extends PopupWindow {

    public HomeServicePopWindow(Context context, String title, String content) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_home_service, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The dimmed area above the sheet is the root itself; the sheet consumes its own touches.
        view.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.llyt_pop).setOnClickListener(v -> { });
        this.setContentView(view);
        this.setClippingEnabled(true);
        this.setAnimationStyle(R.style.AppTheme);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }
}
