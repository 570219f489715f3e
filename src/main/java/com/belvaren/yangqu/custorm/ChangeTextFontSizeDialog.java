/*
 * A bottom-docked dialog where the user picks one of five text sizes with a seek bar, sees a
 * preview and has the choice posted as a FontSizeEvent on EventBus. onCreate reads the stored size
 * for the given type, places the thumb on the matching stop and only then attaches itself as the
 * listener. Snapping and posting happen only when a drag is released. Subclasses supply
 * canceled(), which runs when the dialog is cancelled, for example by a tap outside it.
 */
package com.belvaren.yangqu.custorm;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.config.CODE;
import com.belvaren.yangqu.model.event.FontSizeEvent;
import com.belvaren.yangqu.utils.SPUtil;

import de.greenrobot.event.EventBus;

public abstract class ChangeTextFontSizeDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {


    private TextView yulantv;
    private SeekBar textfont_seekbar;
    /**
     * 1 reads the news-detail size and 2 the newspaper size; any other value leaves textsize at 0,
     * which the switch in onCreate treats as the default stop.
     */
    private int type;//type 1 正常新闻
    private int quota;
    /**
     * Set as the seek bar maximum, so the five stops sit 20 apart at 0, 20, 40, 60 and 80.
     */
    private int maxAmount = 80;//最大刻度
    private int default_unit = 25;//默认刻度
    private int defAmount = 0;
    private int textsize;
    private Activity activity;

    public ChangeTextFontSizeDialog(Activity context, int type) {
        super(context, R.style.MyDialogTheme);
        this.type = type;
        this.activity = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_textfont_layout);
        yulantv = (TextView) findViewById(R.id.yulantext);
        textfont_seekbar = (SeekBar) findViewById(R.id.textfont_seekbar);
        textfont_seekbar.setMax(maxAmount);

        if (type == 1) {
            textsize = SPUtil.getInstance().getNewsDetailTextSize();
        } else if (type == 2) {
            textsize = SPUtil.getInstance().getNewsPaperTextSize();
        }
        // Maps the stored size to its stop: 20 to 80, 18 to 60, 16 to 40, 14 to 20 and 12 to 0.
        // Any other value, including 0, lands on the middle stop 40.
        switch (textsize) {
            case CODE.textSize_huge:
                textfont_seekbar.setProgress(80);
                break;
            case CODE.textSize_big:
                textfont_seekbar.setProgress(60);
                break;
            case CODE.textSize_normal:
                textfont_seekbar.setProgress(40);
                break;
            case CODE.textSize_small:
                textfont_seekbar.setProgress(20);
                break;
            case CODE.textSize_smallest:
                textfont_seekbar.setProgress(0);
                break;
            default:
                textfont_seekbar.setProgress(40);
                break;
        }
        yulantv.setTextSize(SPUtil.getInstance().getNewsDetailTextSize());
        // setProgress never triggers onStopTrackingTouch, so placing the thumb on open posts no
        // event.
        textfont_seekbar.setOnSeekBarChangeListener(this);

        setViewLocation();
        setCanceledOnTouchOutside(true);

        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                canceled();
            }
        });

    }

    public abstract void canceled();

    /**
     * Makes the window full width and wrap its content. The y offset equals the screen height,
     * which pushes the window as far down as the window manager allows.
     */
    private void setViewLocation() {
        //得到屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = mScreenHeight; // 新位置Y坐标
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT; // 高度
        onWindowAttributesChanged(lp);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snaps the released position to the nearest stop, with boundaries at 10, 30, 50 and 70.
        // For example, a release at 47 snaps to 40 and size 16, while a release at 50 snaps to 60
        // and size 18.
        int seekProgress = textfont_seekbar.getProgress();
        if (seekProgress < 10) {
            textfont_seekbar.setProgress(0);
            yulantv.setTextSize(12);
            // Each posted size equals one of the CODE constants, so a stored value maps back to
            // the same stop when the dialog reopens.
            postEvent(12);
        } else if (seekProgress >= 10 && seekProgress < 30) {
            textfont_seekbar.setProgress(20);
            yulantv.setTextSize(14);
            postEvent(14);
        } else if (seekProgress >= 30 && seekProgress < 50) {
            textfont_seekbar.setProgress(40);
            yulantv.setTextSize(16);
            postEvent(16);
        } else if (seekProgress >= 50 && seekProgress < 70) {
            textfont_seekbar.setProgress(60);
            yulantv.setTextSize(18);
            postEvent(18);
        } else if (seekProgress >= 70) {
            textfont_seekbar.setProgress(80);
            yulantv.setTextSize(20);
            postEvent(20);
        }
    }

    /**
     * Posts on the default bus to every subscriber registered for FontSizeEvent. The dialog stores
     * nothing itself, so any persistence is up to those subscribers.
     */
    private void postEvent(int size) {
        FontSizeEvent event = new FontSizeEvent();
        event.setFontSize(size);
        EventBus.getDefault().post(event);
    }


}
