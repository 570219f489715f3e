/*
 * Hosts two tabs in one container, the activity list and "my activities" (a channel bean with id
 * "1"), switching between them by showing one fragment and hiding the other, so both stay alive.
 * onCreate reuses fragments found under the tags "listfra" and "listfra2" when both exist with the
 * expected types, otherwise it adds the new instances, and always starts on the list tab. The
 * click handler resets both tabs to grey, then highlights the clicked tab and shows its fragment.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.huodong.HuodongChannelBean;
import com.belvaren.yangqu.module.actives.fragment.HuoDongListFragmentMain;
import com.belvaren.yangqu.module.actives.fragment.HuodongFragmentNew;

/**
 * 活动的主页面
 */
public class HuodongMainActivity extends ToolBarActivity {

    /**
     * The click handler shows and hides these instances; onCreate swaps in the tagged fragments
     * when both are found.
     */
    private HuoDongListFragmentMain fragmentMain;
    private HuodongFragmentNew mylistfragment;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.huodong_list_tv)
    TextView huodong_list_tv;
    @BindView(R.id.huodong_my_tv)
    TextView huodong_my_tv;
    @BindView(R.id.huodong_list_iv)
    ImageView huodong_list_iv;
    @BindView(R.id.huodong_my_iv)
    ImageView huodong_my_iv;

    @Override
    public int setMyContentView() {
        return R.layout.layout_huodong_main;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarVisiable(true);
        title_toolbar.setText("活动");

        fragmentMain = HuoDongListFragmentMain.newInstance();
        HuodongChannelBean bean=new HuodongChannelBean();
        bean.setId("1");
        bean.setName("我的活动");
        mylistfragment = HuodongFragmentNew.newInstance(bean, true);

        // Selected tab text is #00A1E9 and unselected is #777777; the icons follow through their
        // selected state.
        huodong_list_tv.setTextColor(Color.parseColor("#00A1E9"));
        huodong_my_tv.setTextColor(Color.parseColor("#777777"));

        huodong_list_iv.setSelected(true);
        huodong_my_iv.setSelected(false);

        // fm is the field the click handler uses for its own transactions.
        fm = getSupportFragmentManager();
        FragmentTransaction transation = fm.beginTransaction();
        // Reuse needs both tags to match; if either is missing, both new instances are added.
        if (fm.findFragmentByTag("listfra") instanceof HuoDongListFragmentMain
                && fm.findFragmentByTag("listfra2") instanceof HuodongFragmentNew) {
            fragmentMain = (HuoDongListFragmentMain) fm.findFragmentByTag("listfra");
            mylistfragment = (HuodongFragmentNew) fm.findFragmentByTag("listfra2");
        } else {
            transation.add(R.id.myframe, fragmentMain, "listfra");
            transation.add(R.id.myframe, mylistfragment, "listfra2");
        }
        transation.show(fragmentMain);
        transation.hide(mylistfragment);
        // Committed immediately so fm and both fragments are ready before any tab click; state
        // loss is allowed because the shown tab is set again on every create.
        transation.commitNowAllowingStateLoss();
    }


    @OnClick({R.id.huodong_list, R.id.my_huodong})
    public void doclick(View view) {

        // Both tabs are reset first so only the clicked one ends up highlighted.
        huodong_list_tv.setTextColor(Color.parseColor("#777777"));
        huodong_my_tv.setTextColor(Color.parseColor("#777777"));

        huodong_list_iv.setSelected(false);
        huodong_my_iv.setSelected(false);

        switch (view.getId()) {
            case R.id.huodong_list:
                huodong_list_tv.setTextColor(Color.parseColor("#00A1E9"));
                huodong_list_iv.setSelected(true);
                // The same show/hide pair as onCreate, committed at once so the switch is visible
                // immediately.
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.show(fragmentMain);
                transaction.hide(mylistfragment);
                transaction.commitNowAllowingStateLoss();
                break;

            case R.id.my_huodong:

                huodong_my_tv.setTextColor(Color.parseColor("#00A1E9"));
                huodong_my_iv.setSelected(true);

                FragmentTransaction transaction2 = fm.beginTransaction();
                transaction2.hide(fragmentMain);
                transaction2.show(mylistfragment);
                transaction2.commitNowAllowingStateLoss();
                break;
        }
    }

}
