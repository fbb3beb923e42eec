/*
 * Collects one line of text in a bottom-anchored dialog and delivers it once through
 * OnTextSendListener. onCreate inflates the layout, wires the send button, and sizes the window to
 * full width at the bottom with the keyboard shown. dismiss always hides the keyboard first and
 * then reports the close to the listener, so a successful send produces onTextSend followed by the
 * listener's dismiss.
 */
package com.ixvera.hearthealthconsult.ui.home.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvera.hearthealthconsult.R;

/**
 * Bottom input bar for a comment or reply: an edit field and a send button. Sending hands the
 * trimmed text to the listener and closes the dialog.
 */
public class InputTextMsgDialog extends Dialog {
    /**
     * Null until onCreate runs at the first show; dismiss checks for that before touching the
     * keyboard.
     */
    private EditText etInput;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_text_msg);
        etInput = findViewById(R.id.et_input_message);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Trimmed, so input of only spaces counts as empty: the toast appears, the dialog
            // stays open and the typed spaces are kept.
            String msg = etInput.getText().toString().trim();
            if (msg.isEmpty()) {
                Toast.makeText(getContext(), "请输入文字", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mOnTextSendListener != null) {
                mOnTextSendListener.onTextSend(msg);
            }
            // Cleared before dismiss, so showing the same instance again starts with an empty
            // field.
            etInput.setText("");
            dismiss();
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        etInput.requestFocus();
    }

    @Override
    public void dismiss() {
        if (etInput != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
        super.dismiss();
        // Runs on every close, including the one after a send and one reached through
        // Dialog.cancel, so the listener's dismiss must cope with following onTextSend.
        if (mOnTextSendListener != null) {
            mOnTextSendListener.dismiss();
        }
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }
}
