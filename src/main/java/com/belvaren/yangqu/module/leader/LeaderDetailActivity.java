/*
 * Shows one leader's photo, name and post, read from the LeaderInfo passed in the Intent extra
 * "leaderbean". Below them, a two-page ViewPager holds a news list filtered by the leader's tid
 * and a LeaderLvliFragment built from the leader's introduction URL. Two tab TextViews stay in
 * step with the pager: tapping a tab moves to page 0 or 1, and swiping updates which tab is marked
 * selected. The page indices used by the listeners depend on the order in which initData adds the
 * fragments.
 */
package com.belvaren.yangqu.module.leader;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.leader.LeaderInfo;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.yangqu.module.news.fragment.NewsItemFragment;

import java.util.ArrayList;
import java.util.List;

public class LeaderDetailActivity extends ToolBarActivity {

    @BindView(R.id.leader_pic)
    ImageView leader_pic;
    @BindView(R.id.leader_name_tv)
    TextView leader_name_tv;
    @BindView(R.id.leader_desc_tv)
    TextView leader_desc_tv;
    @BindView(R.id.leader_detail_news_tv)
    TextView leader_detail_news_tv;
    @BindView(R.id.leader_detail_desc_tv)
    TextView leader_detail_desc_tv;
    @BindView(R.id.leader_detail_viewpager)
    ViewPager leader_detail_viewpager;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    private NewsFragmentPagerAdapter adapter;
    private LeaderInfo leaderinfo;
    private String mTitle;

    @Override
    public int setMyContentView() {
        return R.layout.activity_leader_detail_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisiable(true);
        title_toolbar.setText("详情");
    }

    @Override
    public void initView() {
        super.initView();
    }


    /**
     * Order is fixed: index 0 is the news fragment and index 1 is LeaderLvliFragment, and the tab
     * handlers and onPageSelected rely on these indices.
     */
    List<NewsBaseFragment> newsItemFragmentList = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        adapter = new NewsFragmentPagerAdapter(fm, activity);
        // The starting Intent must carry a LeaderInfo under this key, since the lines that follow
        // dereference it without a check.
        leaderinfo = (LeaderInfo) getIntent().getSerializableExtra("leaderbean");
        // default_bg shows until the logo loads, and dontAnimate drops Glide's fade-in.
        Glide.with(activity).load(leaderinfo.getLogo()).placeholder(R.drawable.default_bg).dontAnimate().into(leader_pic);
        leader_name_tv.setText(leaderinfo.getCnname());
        leader_desc_tv.setText(leaderinfo.getGovernmentpost());
        // The bean carries only the leader's tid, which the news fragment uses to choose what to
        // list.
        NewsChannelBean newsChannelBean = new NewsChannelBean();
        newsChannelBean.setTid(leaderinfo.getTid());
        NewsItemFragment newsItemFragment = NewsItemFragment.newInstance(0, newsChannelBean);
        newsItemFragmentList.add(newsItemFragment);

        LeaderLvliFragment fragment2 = LeaderLvliFragment.newInstance(0, leaderinfo.getIntroductionurl());
        newsItemFragmentList.add(fragment2);
        adapter.setFragments(newsItemFragmentList);
        leader_detail_viewpager.setAdapter(adapter);
        leader_detail_viewpager.setCurrentItem(0);
        // Sets the starting tab state by hand to match page 0, because setting the initial item
        // does not reach the listener added afterwards.
        leader_detail_news_tv.setSelected(true);
        leader_detail_desc_tv.setSelected(false);

        leader_detail_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page other than 0 marks the description tab; with two pages that means only
                // page 1.
                if (position == 0) {
                    leader_detail_news_tv.setSelected(true);
                    leader_detail_desc_tv.setSelected(false);
                } else {
                    leader_detail_news_tv.setSelected(false);
                    leader_detail_desc_tv.setSelected(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        leader_detail_news_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab state is set directly here as well, because onPageSelected does not fire
                // when the tapped tab's page is already current.
                leader_detail_news_tv.setSelected(true);
                leader_detail_desc_tv.setSelected(false);
                leader_detail_viewpager.setCurrentItem(0);
            }
        });
        leader_detail_desc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leader_detail_news_tv.setSelected(false);
                leader_detail_desc_tv.setSelected(true);
                leader_detail_viewpager.setCurrentItem(1);
            }
        });
    }
}
