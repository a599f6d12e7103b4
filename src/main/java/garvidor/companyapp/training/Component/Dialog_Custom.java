/*
 * Shows a small confirm dialog from its own layout, filled with a title, a message and button
 * texts that the caller stores through the setters before the dialog is shown. The two-listener
 * constructor always shows both buttons. The mode constructor hides the cancel button only for
 * MODE_SINGLE_BUTTON. The listeners are attached as given, and the dialog does not dismiss itself,
 * so closing it is up to them.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import garvidor.companyapp.training.R;

/**
 * The app's confirm dialog: a title, a message and an OK button, with a cancel button unless it
 * is built in the single-button mode (2).
 */
public class Dialog_Custom extends Dialog {
    /**
     * The only mode value onCreate checks; the two-listener constructor stores 0.
     */
    public static final int MODE_SINGLE_BUTTON = 2;

    private final View.OnClickListener okListener;
    private final View.OnClickListener cancelListener;
    private final int mode;
    private String title = "";
    private String message = "";
    private String okText = "";
    private String cancelText = "";

    public Dialog_Custom(Context context, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        super(context);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
        this.mode = 0;
    }

    public Dialog_Custom(Context context, View.OnClickListener okListener, int mode) {
        super(context);
        this.okListener = okListener;
        this.cancelListener = null;
        this.mode = mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        // A clear window background lets the layout's own shape show instead of the default dialog
        // frame.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tv_title_dialog)).setText(title);
        ((TextView) findViewById(R.id.tv_message_dialog)).setText(message);
        TextView tvOk = findViewById(R.id.tv_ok_dialog);
        TextView tvCancel = findViewById(R.id.tv_cancel_dialog);
        tvOk.setText(okText);
        tvOk.setOnClickListener(okListener);
        // For any other mode the cancel button stays and gets the stored cancelListener, which the
        // mode constructor sets to null.
        if (mode == MODE_SINGLE_BUTTON) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelText);
            tvCancel.setOnClickListener(cancelListener);
        }
    }

    /**
     * Only stores the text; onCreate reads these fields once, so the setters must be called before
     * the first show. This String overload is chosen over Dialog's setTitle(CharSequence) only
     * when the argument's static type is String.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessag(String message) {
        this.message = message;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
}
