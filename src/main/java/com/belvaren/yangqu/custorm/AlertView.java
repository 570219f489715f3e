/*
 * Builds an alert dialog in code on a white card with 8dp rounded corners. It has an optional bold
 * title, an optional message, a slot for extra views and up to two buttons. The Dialog is built
 * once in the constructor, so show and dismiss can be called more than once on the same object.
 * Each button press first calls OnItemClickListener with the button's position, then closes the
 * dialog. That close, and any close by Back or an outside touch, reaches OnDismissListener through
 * the Dialog's own dismiss listener.
 */
package com.belvaren.yangqu.custorm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.yangqu.module.version.OnDismissListener;
import com.belvaren.yangqu.module.version.OnItemClickListener;

/**
 * Centred alert: a title, an optional message, an optional extra view (addExtView) and a row of
 * buttons, cancel first. Pressing a button reports its position to the OnItemClickListener (-1 for
 * cancel, 0 for the confirm button) and closes the alert; OnDismissListener hears every close.
 */
public class AlertView {

    /**
     * Position reported for the cancel button. The confirm button reports 0.
     */
    public static final int CANCEL_POSITION = -1;

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int BUTTON_COLOR = Color.parseColor("#007AFF");
    private static final int LINE_COLOR = Color.parseColor("#DDDDDD");

    private final Activity context;
    private final OnItemClickListener onItemClickListener;
    private OnDismissListener onDismissListener;
    private final Dialog dialog;
    /**
     * Always added, even when empty. It wraps its content, so with no extra view it takes no
     * space.
     */
    private final FrameLayout extContainer;

    public AlertView(String title, String msg, String cancel, String confirm, Activity context,
                     OnItemClickListener onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;

        float density = context.getResources().getDisplayMetrics().density;
        // 16dp in pixels, used for all inner padding. At density 3 that is 48 px.
        int pad = (int) (16 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(TEXT_COLOR);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            // When a message follows, the title's bottom padding is pad/4. Added to the message's
            // top padding of pad/4, the gap is pad/2, the same gap a lone title keeps below
            // itself. At pad 48: 12 + 12 = 24.
            titleView.setPadding(pad, pad, pad, TextUtils.isEmpty(msg) ? pad / 2 : pad / 4);
            content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView msgView = new TextView(context);
            msgView.setText(msg);
            msgView.setTextColor(TEXT_COLOR);
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            msgView.setGravity(Gravity.CENTER);
            msgView.setPadding(pad, pad / 4, pad, pad);
            content.addView(msgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        extContainer = new FrameLayout(context);
        content.addView(extContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The top line and the button row are added only when at least one button label is given.
        // With neither, the alert can only be closed by dismiss() or, if cancelable, by Back or an
        // outside touch.
        if (!TextUtils.isEmpty(cancel) || !TextUtils.isEmpty(confirm)) {
            View line = new View(context);
            line.setBackgroundColor(LINE_COLOR);
            content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (!TextUtils.isEmpty(cancel)) {
                // Each button is 44dp high with weight 1 and width 0. Two buttons split the row
                // evenly, and a single button takes all of it.
                buttons.addView(makeButton(cancel, CANCEL_POSITION, density, false),
                        new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
            }
            // The 1px vertical divider goes in only when both buttons are present.
            if (!TextUtils.isEmpty(cancel) && !TextUtils.isEmpty(confirm)) {
                View divider = new View(context);
                divider.setBackgroundColor(LINE_COLOR);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (!TextUtils.isEmpty(confirm)) {
                buttons.addView(makeButton(confirm, 0, density, true),
                        new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
            }
            content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The window is 80% of the screen width. On a 1080 px wide screen that is 864 px.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(AlertView.this);
                }
            }
        });
    }

    private TextView makeButton(String text, final int position, float density, boolean bold) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(BUTTON_COLOR);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (bold) {
            button.setTypeface(Typeface.DEFAULT_BOLD);
        }
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported while the dialog is still showing, and only then is it
                // dismissed. So OnDismissListener always hears of a button close after
                // onItemClick.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        return button;
    }

    /**
     * Adds a view (e.g. a download progress panel) under the message.
     */
    public AlertView addExtView(View extView) {
        // A View can have only one parent, so it is first taken from any group it is in. Otherwise
        // addView would throw.
        if (extView.getParent() instanceof ViewGroup) {
            ((ViewGroup) extView.getParent()).removeView(extView);
        }
        extContainer.addView(extView);
        return this;
    }

    /**
     * Whether Back and a touch outside close the alert.
     */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public void show() {
        // Showing is skipped when the activity is missing or finishing, or the dialog is already
        // up. This avoids showing the window of a closing activity or showing it twice.
        if (context == null || context.isFinishing() || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
