/*
 * Mutable settings with public fields. AppDialogUtils fills a new instance for each dialog, and
 * CommonDialog reads it in setUiBeforShow. The defaults show both buttons and the title and block
 * touch-outside dismissal.
 */
package com.example.framwork.dialog;

import android.text.SpannableString;

public class OperatingHintsDialogConfig {

    /**
     * 是否显示左边按钮
     */
    public boolean isLeftButtonShow=true;

    /**
     * Null or empty makes CommonDialog use the sure string; textLeft falls back to the cancel
     * string in the same way.
     */
    public String textRight;

    public String textLeft;

    /**
     * 标题
     */
    public SpannableString title;

    /**
     * 内容
     */
    public SpannableString content;

    /**
     * 输入框提示内容
     */
    public String hintContentInput;

    /**
     * 输入框长度
     */
    public int inputLength;

    /**
     * 是否显示右边按钮
     */
    public boolean isRightButtonShow = true;

    /**
     * 右边的icon res
     */
    public int rightIconRes;
    /**
     * 左边文字颜色
     * */
    public int leftTextColor;
    /**
     * 右边文字颜色
     * */
    public int rightTextColor;
    /**
     * 左边按钮背景色
     */
    public int leftButtonColor;
    /**
     * 右边按钮背景色
     */
    public int rightButtonColor;
    /**
     * 输入模式
     */
    public boolean isInput = false;

    /**
     * 是否显示标题
     */
    public boolean isShowTitle = true;

    public int inputType = -1;
    public boolean isShowRightIcon = true;
    public boolean isCanceledOnTouchOutside=false;

}
