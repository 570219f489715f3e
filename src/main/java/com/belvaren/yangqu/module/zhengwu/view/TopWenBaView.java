/*
 * Inflates a header layout with two rows and returns it through getView for the host to place. The
 * constructor builds everything, so the view is usable as soon as Instance returns. The first row
 * opens the question square page. The second row opens the send-question page inside a try block
 * that prints any exception instead of letting it escape the click handler.
 */
package com.belvaren.yangqu.module.zhengwu.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;

public class TopWenBaView {
    private Activity mActivity;
    private View rootView;
    private SPUtil spu;

    public static TopWenBaView Instance(Activity context) {
        return new TopWenBaView(context);
    }

    public TopWenBaView(Activity context) {
        this.mActivity = context;
        // spu is fetched here, but neither listener reads it in this class.
        spu = SPUtil.getInstance();
        initView(context);
    }

    public View getView() {
        return rootView;
    }

    private void initView(final Activity context) {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.view_news_wenba, null);
        // Both ids must exist in view_news_wenba. findViewById returning null would make the
        // setOnClickListener calls below throw.
        ll_2_id = (LinearLayout) rootView.findViewById(R.id.ll_2_id);
        ll_3_id = (LinearLayout) rootView.findViewById(R.id.ll_3_id);
        ll_2_id.setOnClickListener(new View.OnClickListener() {//问答广场
            @Override
            public void onClick(View v) {
                PageCtrl.start2WenDaguangchangActivity(context);
            }
        });
        ll_3_id.setOnClickListener(new View.OnClickListener() {//我要提问
            @Override
            public void onClick(View v) {
                // Any exception from starting the page is printed, and the tap then does nothing
                // visible.
                try {
                    PageCtrl.start2SendQuestionActivity(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private LinearLayout ll_2_id;
    private LinearLayout ll_3_id;
}
