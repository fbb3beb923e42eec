/*
 * Builds and shows the app's prompt dialogs and a photo-source picker. Each show method fills a
 * fresh OperatingHintsDialogConfig, hosts a CommonDialog on ActivityUtils.getTopActivity() rather
 * than on a passed context, attaches the caller's listener, calls show() and returns the dialog so
 * the caller can dismiss it. The picker lists two rows in a CommonBottomListDialog. A tap requests
 * the matching permission through PermissionToolUtils and, once every permission is granted, hands
 * off to PictureSelectorTools with the caller's OnResultCallbackListener. A refusal leads to the
 * app settings only when it is permanent.
 */
package com.example.framwork.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvera.picture.selectgvimage.picture.PictureSelectorTools;
import com.blankj.utilcode.util.ActivityUtils;
import com.example.framwork.R;
import com.example.framwork.bean.BottomListBean;
import com.example.framwork.permission.PermissionToolUtils;
import com.example.framwork.utils.PerMissionMannger;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class AppDialogUtils {
    /**
     * Delegates to the five-argument showTwoBTDialog with a resource title, a fixed message and a
     * custom right label. mContext only supplies string resources; the dialog itself is hosted on
     * the top activity.
     */
    public static void showLoginDialog(Context mContext) {
        AppDialogUtils.showTwoBTDialog(mContext.getResources().getString(R.string.alarm), "您还未登录，请您先登录", mContext.getResources().getString(R.string.cancel), "登录", new CommonDialog.OnClickListener() {
            @Override
            public void rightOnClick() {

            }

            @Override
            public void leftOnClick() {

            }
        });
    }

    /**
     * Message-only dialog with the title and both button flags turned off. CommonDialog still
     * shows its single button, labelled with the sure string, and tapping it calls rightOnClick.
     * Empty or null desc leaves content unset, so the layout's own text stays.
     */
    public static CommonDialog showDescDialog(String desc, CommonDialog.OnClickListener onClickListener) {
        OperatingHintsDialogConfig dialogConfig = new OperatingHintsDialogConfig();
        if (!TextUtils.isEmpty(desc)) {
            dialogConfig.content = new SpannableString(desc);
        }
        dialogConfig.isShowTitle = false;
        dialogConfig.isInput = false;
        dialogConfig.isLeftButtonShow = false;
        dialogConfig.isRightButtonShow = false;
        CommonDialog operatingHintsDialog = new CommonDialog(ActivityUtils.getTopActivity(), dialogConfig);
        operatingHintsDialog.setOnClickListener(onClickListener);
        operatingHintsDialog.show();
        return operatingHintsDialog;
    }

    /**
     * Untitled confirm prompt that keeps both buttons, since the right one is on by default in the
     * config. The right label colour is resolved against the top activity, so the config holds a
     * colour int, not a resource id.
     */
    public static CommonDialog showTwoBTDialog(String content, CommonDialog.OnClickListener onClickListener) {
        OperatingHintsDialogConfig dialogConfig = new OperatingHintsDialogConfig();
        if (!TextUtils.isEmpty(content)) {
            dialogConfig.content = new SpannableString(content);
        }
        dialogConfig.isShowTitle = false;
        dialogConfig.isInput = false;
        dialogConfig.isLeftButtonShow = true;
        dialogConfig.rightTextColor = ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.main_color);
        CommonDialog operatingHintsDialog = new CommonDialog(ActivityUtils.getTopActivity(), dialogConfig);
        operatingHintsDialog.setOnClickListener(onClickListener);
        operatingHintsDialog.show();
        return operatingHintsDialog;
    }

    /**
     * Same as the untitled overload but with a title, and isShowTitle keeps its default of true.
     * An empty title makes CommonDialog show the alarm string instead, and empty content is
     * skipped.
     */
    public static CommonDialog showTwoBTDialog(String title, String content, CommonDialog.OnClickListener onClickListener) {
        OperatingHintsDialogConfig dialogConfig = new OperatingHintsDialogConfig();
        dialogConfig.title = new SpannableString(title);
        if (!TextUtils.isEmpty(content)) {
            dialogConfig.content = new SpannableString(content);
        }

        dialogConfig.isInput = false;
        dialogConfig.isLeftButtonShow = true;
        dialogConfig.rightTextColor = ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.main_color);
        CommonDialog operatingHintsDialog = new CommonDialog(ActivityUtils.getTopActivity(), dialogConfig);
        operatingHintsDialog.setOnClickListener(onClickListener);
        operatingHintsDialog.show();
        return operatingHintsDialog;
    }
    /**
     * Sets the title, the content and both button labels. Empty labels are skipped, so
     * CommonDialog falls back to the cancel and sure strings. The left label comes before the
     * right one here.
     */
    public static CommonDialog showTwoBTDialog(String title, String content, String textleft, String textright, CommonDialog.OnClickListener onClickListener) {
        OperatingHintsDialogConfig dialogConfig = new OperatingHintsDialogConfig();
        dialogConfig.title = new SpannableString(title);
        if (!TextUtils.isEmpty(content)) {
            dialogConfig.content = new SpannableString(content);
        }

        dialogConfig.isInput = false;
        if (!TextUtils.isEmpty(textright))
            dialogConfig.textRight = textright;
        if (!TextUtils.isEmpty(textleft))
            dialogConfig.textLeft = textleft;
        dialogConfig.isLeftButtonShow = true;
        dialogConfig.rightTextColor = ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.main_color);
        CommonDialog operatingHintsDialog = new CommonDialog(ActivityUtils.getTopActivity(), dialogConfig);
        operatingHintsDialog.setOnClickListener(onClickListener);
        operatingHintsDialog.show();
        return operatingHintsDialog;
    }
    /**
     * Takes only the right label. A call with three strings and a listener resolves here, so ("T",
     * "C", "OK", l) shows the default cancel label on the left and OK on the right.
     */
    public static CommonDialog showTwoBTDialog(String title, String content, String textright, CommonDialog.OnClickListener onClickListener) {
        OperatingHintsDialogConfig dialogConfig = new OperatingHintsDialogConfig();
        dialogConfig.title = new SpannableString(title);
        if (!TextUtils.isEmpty(content)) {
            dialogConfig.content = new SpannableString(content);
        }

        dialogConfig.isInput = false;
        if (!TextUtils.isEmpty(textright))
            dialogConfig.textRight = textright;
        dialogConfig.isLeftButtonShow = true;
        dialogConfig.rightTextColor = ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.main_color);
        CommonDialog operatingHintsDialog = new CommonDialog(ActivityUtils.getTopActivity(), dialogConfig);
        operatingHintsDialog.setOnClickListener(onClickListener);
        operatingHintsDialog.show();
        return operatingHintsDialog;
    }
    /**
     * Adds touch-outside dismissal and isShowRightIcon to the five-argument form; both are copied
     * into the config before the texts. CommonDialog applies isCanceledOnTouchOutside in
     * setUiBeforShow.
     */
    public static CommonDialog showTwoBTDialog(String title, String content, String textLeft, String textright, boolean isCanceledOnTouchOutside, boolean isShowRightIcon, CommonDialog.OnClickListener onClickListener) {
        OperatingHintsDialogConfig dialogConfig = new OperatingHintsDialogConfig();
        dialogConfig.title = new SpannableString(title);
        dialogConfig.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
        dialogConfig.isShowRightIcon = isShowRightIcon;
        if (!TextUtils.isEmpty(content)) {
            dialogConfig.content = new SpannableString(content);
        }

        dialogConfig.isInput = false;
        if (!TextUtils.isEmpty(textright))
            dialogConfig.textRight = textright;
        if (!TextUtils.isEmpty(textLeft))
            dialogConfig.textLeft = textLeft;
        dialogConfig.isLeftButtonShow = true;
        dialogConfig.rightTextColor = ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.main_color);
        CommonDialog operatingHintsDialog = new CommonDialog(ActivityUtils.getTopActivity(), dialogConfig);
        operatingHintsDialog.setOnClickListener(onClickListener);
        operatingHintsDialog.show();
        return operatingHintsDialog;
    }

    /**
     * Single-button notice with the left flag off, so CommonDialog hides the two-button row and
     * shows sureOne. sureOne carries the right label, or the sure string when textright is empty.
     */
    public static CommonDialog showOneBTDialog(String title, String content, String textright, CommonDialog.OnClickListener onClickListener) {
        OperatingHintsDialogConfig dialogConfig = new OperatingHintsDialogConfig();
        dialogConfig.title = new SpannableString(title);

        if (!TextUtils.isEmpty(content)) {
            dialogConfig.content = new SpannableString(content);
        }

        dialogConfig.isInput = false;
        if (!TextUtils.isEmpty(textright))
            dialogConfig.textRight = textright;


        dialogConfig.isLeftButtonShow = false;
        dialogConfig.rightTextColor = ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.main_color);
        CommonDialog operatingHintsDialog = new CommonDialog(ActivityUtils.getTopActivity(), dialogConfig);
        operatingHintsDialog.setOnClickListener(onClickListener);
        operatingHintsDialog.show();
        return operatingHintsDialog;
    }
    /**
     * Same single-button notice, with cancellation controlled by the caller.
     */
    public static CommonDialog showOneBTDialog(String title, String content, String textright, boolean cancelable, CommonDialog.OnClickListener onClickListener) {
        OperatingHintsDialogConfig dialogConfig = new OperatingHintsDialogConfig();
        dialogConfig.title = new SpannableString(title);

        if (!TextUtils.isEmpty(content)) {
            dialogConfig.content = new SpannableString(content);
        }

        dialogConfig.isInput = false;
        if (!TextUtils.isEmpty(textright))
            dialogConfig.textRight = textright;


        dialogConfig.isLeftButtonShow = false;
        dialogConfig.rightTextColor = ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.main_color);
        CommonDialog operatingHintsDialog = new CommonDialog(ActivityUtils.getTopActivity(), dialogConfig);
        operatingHintsDialog.setOnClickListener(onClickListener);
        // Called before show() so the cancel behaviour is already set when the dialog appears.
        // With false, the back key does not close the dialog.
        operatingHintsDialog.setCancelable(cancelable);
        operatingHintsDialog.show();
        return operatingHintsDialog;
    }

    /**
     * 带拒绝/授权按钮的提示框
     */
    public static void selectorPictureAccredit(Context mContext, String title, String content, CommonDialog.OnClickListener onClickListener) {
        // Permission rationale prompt with refuse on the left and accredit on the right, both
        // taken from resources. The dialog is not returned, so the caller cannot dismiss it
        // directly.
        AppDialogUtils.showTwoBTDialog(title, content, mContext.getString(R.string.refuse), mContext.getString(R.string.accredit), onClickListener);
    }

    public static void selectorHeadPicture(Context mContext, OnResultCallbackListener<LocalMedia> listener) {
        // Avatar pick: images only, at most one, with cropping on.
        AppDialogUtils.selectorPicture(mContext, 1, SelectMimeType.ofImage(), true, listener);
    }

    /**
     * Public entry that takes isCrop before type and swaps them for the private overload, which
     * takes type before isCrop. type is a SelectMimeType value such as ofImage().
     */
    public static void selectorPicture(Context mContext, int maxNumber, boolean isCrop, int type, OnResultCallbackListener<LocalMedia> listener) {
        AppDialogUtils.selectorPicture(mContext, maxNumber, type, isCrop, listener);
    }

    public static void selectorPicture(Context mContext, int maxNumber, boolean isCrop, int type, OnResultCallbackListener<LocalMedia> listener, int language) {
        // Same swap as the overload above, and it also passes language on to the six-argument
        // private overload.
        AppDialogUtils.selectorPicture(mContext, maxNumber, type, isCrop, listener, language);
    }

    public static void selectorPictureVideo(Context mContext, int maxNumber, OnResultCallbackListener<LocalMedia> listener) {
        // Video picks never crop.
        selectorPicture(mContext, maxNumber, SelectMimeType.ofVideo(), false, listener);
    }

    public static void selectorPictureAll(Context mContext, int maxNumber, OnResultCallbackListener<LocalMedia> listener) {
        // Mixed image and video picks never crop.
        selectorPicture(mContext, maxNumber, SelectMimeType.ofAll(), false, listener);
    }

    /**
     * Shows the two-row source sheet. The empty title hides the title row. Row positions follow
     * list order: 0 is camera and 1 is album. mContext must be an Activity, because every
     * permission callback casts it. result is passed on only to PictureSelectorTools, so a
     * cancelled sheet or a refused permission reports nothing to the caller.
     */
    private static void selectorPicture(final Context mContext, int maxNumber, int type, boolean isCrop, OnResultCallbackListener<LocalMedia> result) {
        List<BottomListBean> list = new ArrayList<>();
        list.add(new BottomListBean(mContext.getResources().getString(R.string.camera)));
        list.add(new BottomListBean(mContext.getResources().getString(R.string.pictrue_selector)));
        CommonBottomListDialog commonBottomListDialog = new CommonBottomListDialog(mContext, list);
        commonBottomListDialog.setTitle("");
        commonBottomListDialog.setCancelText(mContext.getResources().getString(R.string.cancel));
        // setCancelColor expects a colour resource id; CommonBottomListDialog resolves it with
        // ContextCompat.getColor.
        commonBottomListDialog.setCancelColor(R.color.color_999999);
        commonBottomListDialog.setOnClickListener(new CommonBottomListDialog.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    // Camera row: the capture screen opens only after every requested camera
                    // permission is granted. isCrop chooses between the cropping and non-cropping
                    // capture paths, and type is passed along.
                    case 0:
//                            拍照
                        PermissionToolUtils.getInstance().requestCamera(mContext, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant (all false) does nothing, and no dialog stays
                                // open, because the sheet dismissed itself before calling
                                // onItemClick.
                                if (all) {
                                    if (isCrop) {
                                        PictureSelectorTools.goTakePhotosActivity((Activity) mContext, type, result);
                                    } else {
                                        PictureSelectorTools.goTakePhotosNoCropActivity((Activity) mContext, type, result);
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // Only a permanent denial sends the user to the app settings; an
                                // ordinary denial just ends the flow.
                                if (never) {
                                    PerMissionMannger.goToSetting((Activity) mContext);
                                }
                            }
                        });
                        break;
                    // Album row: requestPicture also receives type. On a full grant the album
                    // opens with the selection limit, type and crop flag.
                    case 1:
//                            相册
                        PermissionToolUtils.getInstance().requestPicture(mContext, type, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    PictureSelectorTools.goAlbumActivity((Activity) mContext, maxNumber, type, isCrop, result);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    PerMissionMannger.goToSetting((Activity) mContext);
                                }
                            }
                        });
                        break;
                }
            }
        });
        commonBottomListDialog.show();
    }

    /**
     * Same flow and the same two rows as the overload above.
     */
    private static void selectorPicture(final Context mContext, int maxNumber, int type, boolean isCrop, OnResultCallbackListener<LocalMedia> result, int language) {
        List<BottomListBean> list = new ArrayList<>();
        list.add(new BottomListBean(mContext.getResources().getString(R.string.camera)));
        list.add(new BottomListBean(mContext.getResources().getString(R.string.pictrue_selector)));
        CommonBottomListDialog commonBottomListDialog = new CommonBottomListDialog(mContext, list);
        commonBottomListDialog.setTitle("");
        commonBottomListDialog.setCancelText(mContext.getResources().getString(R.string.cancel));
        commonBottomListDialog.setCancelColor(R.color.color_999999);
        commonBottomListDialog.setOnClickListener(new CommonBottomListDialog.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
//                            拍照
                        PermissionToolUtils.getInstance().requestCamera(mContext, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    if (isCrop) {
                                        PictureSelectorTools.goTakePhotosActivity((Activity) mContext, type, result);
                                    } else {
                                        PictureSelectorTools.goTakePhotosNoCropActivity((Activity) mContext, type, result);
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    PerMissionMannger.goToSetting((Activity) mContext);
                                }
                            }
                        });
                        break;
                    case 1:
//                            相册
                        PermissionToolUtils.getInstance().requestPicture(mContext, type, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    PictureSelectorTools.goAlbumActivity((Activity) mContext, maxNumber, type, isCrop, result);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    PerMissionMannger.goToSetting((Activity) mContext);
                                }
                            }
                        });
                        break;
                }
            }
        });
        commonBottomListDialog.show();
    }
}
