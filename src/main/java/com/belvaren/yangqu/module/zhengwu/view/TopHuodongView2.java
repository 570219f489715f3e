/*
 * Inflates a header layout with two tappable rows and hands its root to the host through getView.
 * All wiring happens in the constructor, so the view is ready once Instance or the constructor
 * returns. The first row always calls PageCtrl.start2FabuHuodongActivity. The second row reads the
 * stored user from the shared SPUtil at tap time and opens either the my-activity page or the
 * login page.
 */
package com.belvaren.yangqu.module.zhengwu.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;

public class TopHuodongView2 {
    private Activity mActivity;
    private View rootView;
    private SPUtil spu;

    public static TopHuodongView2 Instance(Activity context) {
        return new TopHuodongView2(context);
    }

    public TopHuodongView2(Activity context) {
        this.mActivity = context;
        // spu must be set before initView runs, because the second row's listener reads it.
        spu = SPUtil.getInstance();
        initView(context);
    }

    public View getView() {
        return rootView;
    }

    private void initView(final Activity context) {
        // Inflating with a null parent means the layout root gets its layout params only when the
        // host adds rootView to a container.
        rootView = LayoutInflater.from(context).inflate(
                R.layout.view_news_huodong, null);
        ll_2_id = (LinearLayout) rootView.findViewById(R.id.ll_2_id);
        ll_3_id = (LinearLayout) rootView.findViewById(R.id.ll_3_id);
        ll_2_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageCtrl.start2FabuHuodongActivity(context);
            }
        });
        ll_3_id.setOnClickListener(new View.OnClickListener() {//我的活动
            @Override
            public void onClick(View v) {
                // The user is checked on every tap rather than once at build time. A login
                // finished later is picked up without rebuilding this view.
                if (spu.getUser() != null) {
                    PageCtrl.start2MyHuodongActivity(context);
                } else {
                    PageCtrl.start2LoginActivity(context);
                }
            }
        });
    }

    /**
     * These fields are declared below initView but assigned inside it; field order in the class
     * has no effect on that.
     */
    private LinearLayout ll_2_id;
    private LinearLayout ll_3_id;
}
