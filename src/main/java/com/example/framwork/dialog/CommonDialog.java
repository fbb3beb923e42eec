/*
 * Generic prompt dialog driven by an OperatingHintsDialogConfig given at construction.
 * onCreateView inflates the layout and binds its views. setUiBeforShow then applies the config:
 * labels with string-resource fallbacks, optional colours, the title, the content, the one- or
 * two-button layout and touch-outside dismissal. Every button dismisses the dialog before calling
 * the OnClickListener.
 */
package com.example.framwork.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.example.framwork.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CommonDialog extends BaseDialog {
    private TextView cancel;
    private TextView sure;
    private TextView sureOne;
    private View llTwo;
    private View viewTwo;
    private TextView title;
    private Context context;
    private TextView sureTwo;
    private TextView tvContent;
    private OnClickListener onClickListener;
    /**
     * Held by reference, not copied, and its fields are read in setUiBeforShow.
     */
    private OperatingHintsDialogConfig config;

    public CommonDialog(Context context, OperatingHintsDialogConfig config) {
        super(context);
        this.context = context;
        this.config = config;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * leftOnClick has an empty default, so callers may implement only rightOnClick, for example as
     * a lambda.
     */
    public interface OnClickListener {
        default void leftOnClick() {
        }

        void rightOnClick();
    }

    @Override
    public View onCreateView() {
        View contentView = View.inflate(context, R.layout.dialog_common, null);
        cancel = contentView.findViewById(R.id.cancel);
        sure = contentView.findViewById(R.id.sure);
        sureOne = contentView.findViewById(R.id.sure_one);
        viewTwo = contentView.findViewById(R.id.viewTwo);
        sureTwo = contentView.findViewById(R.id.sure_one);
        llTwo = contentView.findViewById(R.id.llTwo);
        title = contentView.findViewById(R.id.title);
        tvContent = contentView.findViewById(R.id.tv_content);
        return contentView;
    }

    @Override
    public void setUiBeforShow() {
        cancel.setVisibility(config.isLeftButtonShow ? View.VISIBLE : View.GONE);
        // Empty or null labels fall back to the cancel and sure string resources.
        cancel.setText(TextUtils.isEmpty(config.textLeft) ? context.getResources().getString(R.string.cancel) : config.textLeft);
        sure.setVisibility(config.isRightButtonShow ? View.VISIBLE : View.GONE);
        sure.setText(TextUtils.isEmpty(config.textRight) ? context.getResources().getString(R.string.sure) : config.textRight);
        // Colour fields hold resolved colour ints. 0 means unset and leaves the layout's colour.
        if (config.leftButtonColor != 0) {
            cancel.setBackgroundColor(config.leftButtonColor);
        }
        if (config.rightButtonColor != 0) {
            sure.setBackgroundColor(config.rightButtonColor);
        }
        if (config.leftTextColor != 0) {
            cancel.setTextColor(config.leftTextColor);
        }
        if (config.rightTextColor != 0) {
            sure.setTextColor(config.rightTextColor);
        }
        // An empty title falls back to the alarm string, but isShowTitle decides visibility
        // separately, so a hidden title still gets its text.
        if (TextUtils.isEmpty(config.title)) {
            title.setText(R.string.alarm);
        } else {
            title.setText(config.title);
        }
        title.setVisibility(config.isShowTitle ? View.VISIBLE : View.GONE);
        // Null content keeps whatever text the layout defines.
        if (config.content != null) {
            tvContent.setText(config.content);
        }
        // Lets ClickableSpans in the content SpannableString respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Unless both buttons are shown, the two-button row is hidden and sureOne appears instead.
        // This holds even when both flags are false. sureOne takes the right button's label and
        // text colour, and always calls rightOnClick.
        if (!(config.isLeftButtonShow && config.isRightButtonShow)) {
            llTwo.setVisibility(View.GONE);
            viewTwo.setVisibility(View.GONE);
            sureOne.setVisibility(View.VISIBLE);
            // The label and colour are copied only after sure has received them above, so this
            // order must be kept.
            sureOne.setText(sure.getText());
            sureOne.setTextColor(sure.getTextColors());
        }
        // Taken from the config, whose default is false.
        setCanceledOnTouchOutside(config.isCanceledOnTouchOutside);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) onClickListener.leftOnClick();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) onClickListener.rightOnClick();
            }
        });
        sureOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) onClickListener.rightOnClick();
            }
        });
    }
}
