/*
 * Builds the news channel ViewPager pages from a channel list and provides their titles for tabs.
 * sortChannel removes every current fragment in one transaction and runs it at once. It then
 * creates one fragment per channel, choosing the class by channel type, and passes the new list to
 * setFragments. getItemPosition returns POSITION_NONE so the pager re-creates its pages after each
 * data set change instead of keeping removed ones. getPageTitle and getTabView read the title that
 * sortChannel sets on each fragment.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.app.FragmentVPAdapter;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.news.fragment.NewsColumnsItemFragment;
import com.belvaren.yangqu.module.news.fragment.NewsColumnsItemFragmentWithLocation;
import com.belvaren.yangqu.module.news.fragment.NewsHtmlFragment;
import com.belvaren.yangqu.module.news.fragment.NewsItemFragment;
import com.belvaren.yangqu.module.news.fragment.NewsItemFragmentMain;
import com.belvaren.yangqu.module.news.fragment.News_LeaderAndNews_Fragment;
import com.belvaren.yangqu.module.news.fragment.ZhengWuFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentPagerAdapter extends FragmentVPAdapter<NewsBaseFragment> {
    private int selectedPosition = 0;
    Context context;

    public void setSelectedPosition(int mselectedPosition) {
        this.selectedPosition = mselectedPosition;
    }

    public NewsFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Must run on the main thread. executePendingTransactions applies the removals right away, so
     * the old fragments are gone from the manager before the new list is set.
     */
    public void sortChannel(List<NewsChannelBean> saveTitleList) {
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment entry : fragments) {
            ft.remove(entry);
        }
        ft.commit();
        fm.executePendingTransactions();

        List<NewsBaseFragment> list = new ArrayList<>();
        // The loop index is passed to most newInstance calls as the page index, but
        // ZhengWuFragment gets none. Type "2" gives an HTML page, "3" NewsItemFragmentMain, "4" a
        // column page, "5" ZhengWuFragment and "7" News_LeaderAndNews_Fragment. Any other type,
        // including null, gives NewsItemFragment.
        for (int i = 0; i < saveTitleList.size(); i++) {
            NewsChannelBean ncb = saveTitleList.get(i);
            if ("2".equals(ncb.getType())) {//含有webview的fragment
                NewsHtmlFragment newsHtmlFragment = NewsHtmlFragment.newInstance(i, ncb);
                newsHtmlFragment.setTitle(ncb.getCnname());
                list.add(newsHtmlFragment);
            } else if ("3".equals(ncb.getType())) {//频道二级栏目（除系统的频道）
                NewsItemFragmentMain suFm = NewsItemFragmentMain.newInstance(i, ncb);
                suFm.setTitle(ncb.getCnname());
                list.add(suFm);
            } else if ("4".equals(ncb.getType())) {//专栏
                // Within type "4", only tid "824" picks the location variant.
                if ("824".equals(ncb.getTid())) {
                    NewsColumnsItemFragmentWithLocation locationfragment = NewsColumnsItemFragmentWithLocation.newInstance(i, ncb);
                    locationfragment.setTitle(ncb.getCnname());
                    list.add(locationfragment);
                } else {
                    NewsColumnsItemFragment itemFragment = NewsColumnsItemFragment.newInstance(i, ncb);
                    itemFragment.setTitle(ncb.getCnname());
                    list.add(itemFragment);
                }

            } else if ("5".equals(ncb.getType())) {//政务
                ZhengWuFragment zhengWuFragment = ZhengWuFragment.newInstance(ncb);
                zhengWuFragment.setTitle(ncb.getCnname());
                list.add(zhengWuFragment);
            } else if ("7".equals(ncb.getType())) {//领导新闻
                News_LeaderAndNews_Fragment news_leaderAndNews_fragment = News_LeaderAndNews_Fragment.newInstance(i, ncb);
                news_leaderAndNews_fragment.setTitle(ncb.getCnname());
                list.add(news_leaderAndNews_fragment);
            } else {
                NewsItemFragment itemFragment = NewsItemFragment.newInstance(i, ncb);
                itemFragment.setTitle(ncb.getCnname());
                list.add(itemFragment);
            }
        }

        setFragments(list);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so after sortChannel the pager drops its old pages and
        // asks for new ones at every position.
        return POSITION_NONE;
    }

    View view;
    TextView tv;

    /**
     * Inflates a new view on every call. The view and tv fields keep only the view from the latest
     * call.
     */
    public View getTabView(int position) {
        view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null, false);
        tv = (TextView) view.findViewById(R.id.comment_mine);
        NewsBaseFragment frag = fragments.get(position);
        String ti = frag.getTitle();
        tv.setText(ti);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        NewsBaseFragment frag = fragments.get(position);
        String ti = frag.getTitle();
        return ti;
    }

    public BaseFragment getCurrentFragment(int selectedPosition) {
        return fragments.get(selectedPosition);
    }

}
