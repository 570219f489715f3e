/*
 * Builds a six-tab channel screen. initData pairs each channel entry with a fragment: type "1"
 * gives a HuodongFragment, type "2" gives a BeeBarFragment built from the entry's bar type. It
 * hands those fragments and a separate title list to a pager adapter, then links a tab indicator
 * to the pager. Selecting a page records its index in currentPos and calls init() on that page's
 * fragment. The send button reads currentPos to open the publishing screen for the visible tab.
 * initData depends on fm, which initView sets.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.active.ActivityChannelBean;
import com.belvaren.yangqu.module.actives.HuodongFragment;
import com.belvaren.yangqu.module.actives.adapter.FragmentHuodongAdapter;
import com.belvaren.yangqu.module.actives.fragment.BeeBarFragment;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HuodongActivityNew extends ToolBarActivity {

    @BindView(R.id.news_tablepage_ll)
    RelativeLayout newsTablepageLl;
    @BindView(R.id.news_indicator)
    TabPageIndicator indicator;
    @BindView(R.id.news_pager)
    ViewPager newsPager;
    @BindView(R.id.title_toolbar)
    TextView tv_title;
    private FragmentHuodongAdapter adapter;
    @BindView(R.id.img_send_id)
    ImageView img_send_id;
    protected FragmentManager fm;
    private List<NewsBaseFragment> huodngFragmentList;
    /**
     * Index of the selected tab, changed only in onPageSelected; it starts at 0, so before any
     * page change the send button opens the first channel's screen.
     */
    private int currentPos = 0;

    @Override
    public void initView() {
        setToolBarVisiable(true);
        tv_title.setText("活动");
        fm = getSupportFragmentManager();
    }

    @Override
    public void initData() {
        // These titles reach the adapter apart from the fragments, so their order and count must
        // match the channel list below; title i labels fragment i.
        List<String> title = new ArrayList<>();
        title.add("活动");
        title.add("志愿者");
        title.add("红娘");
        title.add("换购");
        title.add("招聘");
        title.add("租房");
        List<ActivityChannelBean> list = new ArrayList<>();

        list.add(new ActivityChannelBean("活动", "1", ""));
        list.add(new ActivityChannelBean("志愿者", "2", "VolunteerRecruit"));
        list.add(new ActivityChannelBean("红娘", "2", "MatchMaker"));
        list.add(new ActivityChannelBean("换购", "2", "PurchaseExchange"));
        list.add(new ActivityChannelBean("招聘", "2", "JobRecruit"));
        list.add(new ActivityChannelBean("租房", "2", "HouseRent"));

        huodngFragmentList = new ArrayList<NewsBaseFragment>();
        for (int i = 0; i < list.size(); i++) {
            ActivityChannelBean bean = list.get(i);
            // An entry whose type is neither "1" nor "2" adds no fragment, which would shift the
            // titles out of line with the fragments.
            if ("1".equals(bean.getType())) {
                HuodongFragment fragment = new HuodongFragment();
                fragment.setTitle(bean.getTitle());
                huodngFragmentList.add(fragment);
            } else if ("2".equals(bean.getType())) {
                LogUtils.i("beetype-->" + bean.getBeebartype());
                BeeBarFragment fragment = BeeBarFragment.newInstance(bean.getBeebartype());
                fragment.setTitle(bean.getTitle());
                huodngFragmentList.add(fragment);
            }
        }
        // The tab bar is shown only when at least one fragment was built; with the six fixed
        // entries above that always holds.
        if (huodngFragmentList.size() > 0) {
            newsTablepageLl.setVisibility(View.VISIBLE);
        }
        adapter = new FragmentHuodongAdapter(fm, huodngFragmentList, title);
        newsPager.setAdapter(adapter);
        adapter.setFragments(huodngFragmentList);
        // With the limit equal to the page count (6), every page is kept alive once created
        // instead of being torn down when it scrolls out of range.
        newsPager.setOffscreenPageLimit(adapter.getCount());
        indicator.setViewPager(newsPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // init() runs on every selection, so a fragment is re-initialised each time its
                // tab is chosen, not just the first time.
                currentPos = position;
                NewsBaseFragment frag = adapter.getItem(position);
                frag.init();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_huodong_main;
    }

    @OnClick({R.id.img_send_id})
    public void imgClick(View view) {
        // Cases 0–5 follow the channel order in initData; any other position opens nothing.
        switch (currentPos) {
            case 0:
                PageCtrl.start2FabuHuodongActivity(this);
                break;
            case 1:
                PageCtrl.start2FabuZhiyuanzhe(this);
                break;
            case 2:
                PageCtrl.start2FabuHongniangActivity(this);
                break;
            case 3:
                PageCtrl.start2FabuHuangouActivity(this);
                break;
            case 4:
                PageCtrl.start2FabuZhaopin(this);
                break;
            case 5:
                PageCtrl.start2FabuZufangActivity(this);
                break;
        }
    }
}
