/*
 * Handles clicks for a pair of TextViews tied to one date. Both views must be set before setDate,
 * which registers this object on them; otherwise setDate throws a NullPointerException. A click
 * shows a toast with the date and a no-paper message while flag is false. Otherwise it posts a
 * DateEvent carrying the date on the default EventBus and shows a switching toast.
 */
package com.belvaren.yangqu.model.newspager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.utils.TUtils;

import de.greenrobot.event.EventBus;

public class OneDay implements View.OnClickListener {

    /**
     * Starts false, so clicks only show the toast until setFlag(true) is called.
     */
    private boolean flag = false;
    private String date;
    private TextView tv1, tv2;
    private Context context;

    public OneDay(Context context) {
        this.context = context;
    }

    public TextView getTv1() {
        return tv1;
    }

    public void setTv1(TextView tv1) {
        this.tv1 = tv1;
    }

    public TextView getTv2() {
        return tv2;
    }

    public void setTv2(TextView tv2) {
        this.tv2 = tv2;
    }

    public String getDate() {
        return date;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setDate(String d) {
        this.date = d;
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!flag) {
            TUtils.toast(date + "没有报纸");
        } else {
            DateEvent de = new DateEvent();
            de.setDate(date);
            EventBus.getDefault().post(de);
            TUtils.toast("正在切换...");
        }
    }
}
