/*
 * Inflates a header with three tappable rows and turns each tap into a refreshData call on the
 * registered RefreshListener, with a fixed type string per row: "605", "606" or "607".
 * setRefreshListener has to be called before the first tap, because onClick calls the listener
 * without checking for null.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.utils.SPUtil;

public class ZhengwuTopView implements View.OnClickListener {

    private View rootView;
    private RelativeLayout rl_id_1, rl_id_2, rl_id_3;
    protected SPUtil spu = SPUtil.getInstance();
    RefreshListener listener;
    private Activity mActivity;

    public static ZhengwuTopView instance(Activity activity) {
        return new ZhengwuTopView(activity);
    }

    public ZhengwuTopView(Activity activity) {
        mActivity = activity;
        initView(activity);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return rootView;
    }

    private void initView(final Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.header_zhengwu, null);
        rl_id_1 = (RelativeLayout) rootView.findViewById(R.id.rl_id_1);
        rl_id_2 = (RelativeLayout) rootView.findViewById(R.id.rl_id_2);
        rl_id_3 = (RelativeLayout) rootView.findViewById(R.id.rl_id_3);
        rl_id_1.setOnClickListener(this);
        rl_id_2.setOnClickListener(this);
        rl_id_3.setOnClickListener(this);
    }

    /**
     * Taps on views other than the three rows fall through the switch and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_id_1:
                listener.refreshData("605");
                break;
            case R.id.rl_id_2:
                listener.refreshData("606");
                break;
            case R.id.rl_id_3:
                listener.refreshData("607");
                break;
        }
    }

    /**
     * Implemented by the owner of this header, which receives the type string of the tapped row.
     */
    public interface RefreshListener {
        public void refreshData(String type);
    }
}
