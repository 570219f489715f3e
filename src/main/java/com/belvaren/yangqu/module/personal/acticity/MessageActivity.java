/*
 * Shows the message notification screen. It sets the toolbar title, then fills a ViewPager through
 * a MessageFragmentAdapter that is given the activity's fragment list, and puts one NotifyFragment
 * in that list. init runs once from onCreate.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.module.personal.adapter.MessageFragmentAdapter;
import com.belvaren.yangqu.module.personal.fragment.NotifyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知
 */

public class MessageActivity extends ToolBarActivity {
    MessageFragmentAdapter adapter;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    @BindView(R.id.vp_message)
    ViewPager vp_message;
    /**
     * Pages for vp_message. The single NotifyFragment is appended here after the adapter has
     * already been set on the pager.
     */
    private List<Fragment> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init uses the bound views, so it is called only after super.onCreate returns.
        init();
    }

    public void init() {

        setToolBarVisiable(true);
        title_toolbar.setText("消息通知");

        list = new ArrayList<>();
        adapter = new MessageFragmentAdapter(getSupportFragmentManager(),list,activity);
        vp_message.setAdapter(adapter);

        NotifyFragment notifyFragment = NotifyFragment.newInstance();

        list.add(notifyFragment);

        // Selects index 0, the first and only page.
        vp_message.setCurrentItem(0);

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_message;
    }
}
