package com.ixvera.hearthealthconsult.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.hearthealthconsult.R;

/**
 * Centred notice that covers the screen until one of its buttons is tapped: outside touches and
 * the back key do not close it. "查看规则" asks the callback for the full text.
 */
public class WornPopup extends PopupWindow {
    private TextView tvTitle;
    private TextView tvContent;

    public WornPopup(Context context, OnWornCallback callback) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_worn, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        view.findViewById(R.id.tv_rules).setOnClickListener(v -> callback.getExplain(1));
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> callback.submit());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> callback.cancel());
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setClippingEnabled(true);
        // Not focusable and not outside-touchable, so only the buttons can close it.
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setPlatformTitle(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    public interface OnWornCallback {
        /**
         * Asks for the rules text of the given type (1: platform rules).
         */
        void getExplain(int type);

        void submit();

        void cancel();
    }
}
