/*
 * Hosts a single WodeFragment with the toolbar and back button hidden. The base class calls the
 * layout, view and data hooks; initView reuses an existing fragment tagged "wode" or adds a new
 * one into wodeframel.
 */
package com.belvaren.yangqu.module.personalnew;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.module.personal.WodeFragment;

public class WodeActivity extends ToolBarActivity {


    private WodeFragment wodeFragment;
    protected FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackVisiable(false);
        setToolBarVisiable(false);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_wodenew;
    }

    @Override
    public void initView() {
        fm = getSupportFragmentManager();
        // Looking the fragment up by tag first keeps a second copy from being added when the
        // activity is recreated and the manager has already restored the old one.
        wodeFragment = (WodeFragment) fm.findFragmentByTag("wode");
        if (wodeFragment == null) {
            wodeFragment = WodeFragment
                    .newInstance();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.wodeframel, wodeFragment, "wode");
            // Committing at once attaches the fragment before initView returns, and still succeeds
            // after state has been saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void initData() {

    }

}
