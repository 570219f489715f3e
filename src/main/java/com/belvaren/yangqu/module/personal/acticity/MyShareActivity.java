/*
 * Shows the invite-friends screen: a two-page ViewPager with an invite page and an enter-code
 * page, and two tab layouts above it whose selected state follows the current page. Tapping a tab
 * moves the pager, and selecting a page updates the tabs, so both paths end in showinvitepage or
 * showinputcodepage. A broadcast receiver for the SHOW action is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.module.personal.adapter.CodeFragmentadapter;
import com.belvaren.yangqu.module.personal.fragment.InputCodeFragment;
import com.belvaren.yangqu.module.personal.fragment.InviteFragment;

import java.util.ArrayList;
import java.util.List;

public class MyShareActivity extends ToolBarActivity {
    /**
     * Action string that the LoginQuitBR receiver is registered for.
     */
    public static String SHOW="MyShareActivity.show";
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    @BindView(R.id.inviterl)
    RelativeLayout inviterl;
    @BindView(R.id.inputcoderl)
    RelativeLayout inputcoderl;
    @BindView(R.id.share_img_1)
    ImageView share_img_1;
    @BindView(R.id.share_img_2)
    ImageView share_img_2;
    @BindView(R.id.myscrollimg1)
    ImageView myscrollimg1;
    @BindView(R.id.invitepager)
    ViewPager invitepager;

    /**
     * Pager pages in a fixed order: index 0 is invite and index 1 is enter code. onRestart keeps
     * that order.
     */
    List<Fragment> list;
    CodeFragmentadapter adapter;

    LoginQuitBR br=new LoginQuitBR();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarVisiable(true);
        tv_title.setText("邀请好友");

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        list = new ArrayList<>();

        adapter = new CodeFragmentadapter(getSupportFragmentManager(), list, activity);
        invitepager.setAdapter(adapter);

        InviteFragment invitefragment = InviteFragment.newInstance();
        InputCodeFragment inputcodefragment = InputCodeFragment.newInstance();

        list.add(invitefragment);
        list.add(inputcodefragment);

        initbr();

        initViewpager();
        // Marks the invite tab selected to match the pager's starting page, index 0.
        showinvitepage();

    }

    @Override
    protected void onRestart() {

        // Each time the activity returns from stopped, the list is refilled with new fragment
        // instances in the same order, and the adapter is told the data changed before
        // super.onRestart runs.
        list.clear();
        list.add(InviteFragment.newInstance());
        list.add(InputCodeFragment.newInstance());

        adapter.notifyDataSetChanged();

        super.onRestart();
    }

    private void initViewpager() {
        invitepager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    // While moving between page 0 and page 1, shifts the indicator image right by
                    // half the scrolled pixels, keeping its top at 0; for example, 400 px scrolled
                    // puts its left edge at 200 px.
                    myscrollimg1.layout(positionOffsetPixels / 2, 0, positionOffsetPixels / 2 + myscrollimg1.getWidth(), myscrollimg1.getHeight());
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page is changed by a swipe.
                if (position == 0) {
                    showinvitepage();
                } else if (position == 1) {
                    showinputcodepage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initbr() {
        br=new LoginQuitBR();

        IntentFilter filter=new IntentFilter();
        filter.addAction(SHOW);

       // Registered once per onCreate. onDestroy must unregister this same instance, since
       // unregistering a receiver that is not registered throws IllegalArgumentException.
       activity.registerReceiver(br,filter);

    }


    @Override
    public int setMyContentView() {
        return R.layout.activity_my_share;
    }

    @OnClick({R.id.inviterl, R.id.inputcoderl})
    public void showpage(View v) {
        switch (v.getId()) {
            case R.id.inviterl:
                // setCurrentItem also fires onPageSelected when the page changes, which applies
                // the same tab state again.
                invitepager.setCurrentItem(0);
                showinvitepage();
                break;
            case R.id.inputcoderl:
                invitepager.setCurrentItem(1);
                showinputcodepage();
                break;
        }
    }

    private void showinvitepage() {
        inviterl.setSelected(true);
        inputcoderl.setSelected(false);
    }

    private void showinputcodepage() {
        inviterl.setSelected(false);
        inputcoderl.setSelected(true);
    }
    @Override
    protected void onDestroy() {
        // br is set at construction and again in initbr, so here it holds the instance registered
        // in onCreate.
        if(br!=null){
            activity.unregisterReceiver(br);
        }
        super.onDestroy();
    }

    public class LoginQuitBR extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if(action.equals(SHOW)){

            }
        }
    }
}
