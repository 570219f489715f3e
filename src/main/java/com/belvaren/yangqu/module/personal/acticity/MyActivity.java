/*
 * Builds the personal-center page: shows the toolbar with a back button and a title, then places a
 * WodeFragment in the wodeframel container.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.module.personal.WodeFragment;

/**
 * 新版个人中心
 */

public class MyActivity extends ToolBarActivity {


    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    private WodeFragment fragment;

    @Override
    public int setMyContentView() {
        return R.layout.activity_wodenew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setToolBarVisiable(true);
        setBackVisiable(true);
        mImmersionBar.statusBarDarkFont(true).init();

        title_toolbar.setText("我的页面");

        fm = getSupportFragmentManager();
        // Looks the fragment up by tag first, because after recreation the fragment manager
        // restores the earlier one, and adding another would stack a second copy.
        fragment = (WodeFragment) fm.findFragmentByTag("wode");
        if (fragment == null) {
            fragment = WodeFragment.newInstance();
            FragmentTransaction transaction = fm.beginTransaction();

            transaction.add(R.id.wodeframel, fragment, "wode");

            // Runs the transaction at once and does not throw if state was already saved.
            transaction.commitNowAllowingStateLoss();
        }

    }


}
