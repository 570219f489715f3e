/*
 * Bottom-anchored, full-width dialog offering two choices for behaviour on non-Wifi networks: for
 * type 0, whether images are downloaded; for other types, how often playback reminders appear. A
 * click stores the choice in SPUtil, sends a broadcast from the activity and closes the dialog.
 * Every dismiss posts a ChangeVideoStartEvent on EventBus, so closing by any route, cancel
 * included, notifies subscribers.
 */
package com.belvaren.yangqu.module.personal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.event.ChangeVideoStartEvent;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.SPUtil;

import de.greenrobot.event.EventBus;

public class WifiDialog extends Dialog implements View.OnClickListener {

    private View view;
    private Activity activity;
    TextView cancel;
    @BindView (R.id.tv_1)
    TextView tv_1;
    @BindView (R.id.tv_2)
    TextView tv_2;
    @BindView (R.id.tv_title)
    TextView tv_title;
    @BindView (R.id.tv_3)
    TextView tv_3;
    private SPUtil spu;
    /**
     * 0 selects the image setting and any other value the reminder setting. The one-argument
     * constructor leaves it at 0.
     */
    private int type;


    public WifiDialog(Context context) {
        super(context);
        activity = (Activity) context;
        spu = SPUtil.getInstance();
    }
    public WifiDialog(Context context, int dialogstyle,int type) {
        super(context, dialogstyle);
        this.activity = (Activity) context;
        spu = SPUtil.getInstance();
        this.type=type;
        // init also runs from onCreate, so the layout is inflated and set again when the dialog is
        // first created.
        init();
    }

    @Override
    protected void onCreate(Bundle savedinstance){
        super.onCreate(savedinstance);
        init();
    }
    private void init() {
        WindowManager mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = mWindowManager.getDefaultDisplay().getWidth();
        LogUtils.i("width-->"+width);

        view = LayoutInflater.from(activity).inflate(R.layout.dialog_wifi, null);
        setContentView(view);

        tv_1= (TextView) view.findViewById(R.id.tv_1);
        tv_2= (TextView) view.findViewById(R.id.tv_2);

        tv_title= (TextView) view.findViewById(R.id.wifi_title);

        cancel= (TextView) view.findViewById(R.id.cancel);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        cancel.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.END);
        lp.width = width;
        dialogWindow.setAttributes(lp);
        // Only the texts differ by type; both modes use the same two buttons and the same handler.
        if (type==0){
            tv_title.setText("非Wifi网络流量");
            tv_1.setText("最佳效果(下载大图)");
            tv_2.setText("极省流量(不下载图)");
        }else{
            tv_title.setText("非Wifi网络播放提醒");
            tv_1.setText("每次提醒");
            tv_2.setText("提醒一次");
        }

    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.tv_1:
                // In reminder mode the first option stores "1" and sets the need-notify flag. The
                // second stores "0" and leaves the flag unchanged.
                if (type==1){
                    spu.setWifi("1");
                    spu.setIsNeedNotity(true);
                }else{
                    // The stored image value is the opposite of the option number: the first
                    // option stores "0" and broadcasts SHOW.IMAGEVIEW, the second stores "1" and
                    // broadcasts UNSHOW.IMAGEVIEW.
                    spu.setShowImage("0");
                    intent.setAction("SHOW.IMAGEVIEW");
                }
                dismiss();
                break;
            case R.id.tv_2:

                if (type==1){
                    spu.setWifi("0");
                }else{
                    spu.setShowImage("1");
                    intent.setAction("UNSHOW.IMAGEVIEW");
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
        // Runs after the switch for every click, so reminder choices and cancel send the intent
        // with no action set.
        activity.sendBroadcast(intent);
    }



    @Override
    public void dismiss() {
        // Posting here rather than in onClick means back presses and any other dismiss calls also
        // post the event.
        super.dismiss();
        ChangeVideoStartEvent videoStartEvent = new ChangeVideoStartEvent();
        videoStartEvent.setVideoChange(true);
        EventBus.getDefault().post(videoStartEvent);
    }
}
