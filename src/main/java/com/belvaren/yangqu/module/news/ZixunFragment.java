/*
 * Top-level news screen. initData reads the chosen channels from the LitePal table in sortOrder,
 * builds one page fragment per channel according to its type, and hands the pages to a
 * NewsFragmentPagerAdapter. A QMUITabSegment bound to the ViewPager shows one tab per page. A
 * ChannelSortedList event from EventBus later reorders those pages and selects one. initView and
 * initData register EventBus and two broadcast receivers; onDestroyView releases all three, plus
 * the ButterKnife unbinder created in onCreateView, so each register must come before its release.
 */
package com.belvaren.yangqu.module.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.event.ChannelSortedList;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.yangqu.module.news.fragment.NewsColumnsItemFragment;
import com.belvaren.yangqu.module.news.fragment.NewsColumnsItemFragmentWithLocation;
import com.belvaren.yangqu.module.news.fragment.NewsHtmlFragment;
import com.belvaren.yangqu.module.news.fragment.NewsItemFragment;
import com.belvaren.yangqu.module.news.fragment.NewsItemFragmentMain;
import com.belvaren.yangqu.module.news.fragment.News_LeaderAndNews_Fragment;
import com.belvaren.yangqu.module.news.fragment.ZhengWuFragment;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ZixunFragment extends BaseFragment
{


	@BindView(R.id.news_tablepage_ll)
	RelativeLayout newsTablepageLl;
	@BindView(R.id.tabs)
	QMUITabSegment tabs;
	@BindView(R.id.home_my)
	CircleImageView home_my;
	@BindView(R.id.ll_head_id)
	LinearLayout ll_head_id;
	@BindView(R.id.news_pager)
	ViewPager newsPager;
	/**
	 * Channels currently shown, in page order; replaced wholesale when a ChannelSortedList event
	 * arrives.
	 */
	private List<NewsChannelBean> mList;


	private NewsFragmentPagerAdapter adapter;
	public ZixunFragment()
	{
	}


	@Override
	public int setMyContentView() {

		return R.layout.fragment_news_main_new;
	}

	/**
	 * No arguments are put in a Bundle; everything is read from the database in initData.
	 */
	public static ZixunFragment newInstance()
	{
		ZixunFragment newsFragment = new ZixunFragment();
		return newsFragment;
	}

	private void initTab() {

		// Tabs are grey when unselected and blue when selected, with an underline indicator that
		// matches the title width and a strip that scrolls when titles overflow.
		tabs.setDefaultNormalColor(Color.parseColor("#777777"));
		tabs.setDefaultSelectedColor(Color.parseColor("#00A1E9"));
		tabs.setHasIndicator(true);
		tabs.setMode(QMUITabSegment.MODE_SCROLLABLE);
		tabs.setIndicatorPosition(false);//底部
		tabs.setIndicatorWidthAdjustContent(true);//自适应长度
		// Must run after the adapter is set in initData, because the tab titles are taken from the
		// adapter's pages.
		tabs.setupWithViewPager(newsPager, true, true);//绑定ViewPager，自动创建title


	}

	@OnClick({R.id.main_newspaper_iv, R.id.news_search, R.id.news_button})
	public void onViewClicked(View view) {
		// Each of the three views opens a different activity through PageCtrl, passing the host
		// activity.
		switch (view.getId()){
			case R.id.main_newspaper_iv:    //报纸

				PageCtrl.start2NewsPaperNewActivity(activity);
				break;
			case R.id.news_search:
				PageCtrl.start2SearchActivity(activity);
				break;
			case R.id.news_button:
				PageCtrl.start2EditColumnActivity(activity);
				break;
		}
	}


	@Override
	public void initView()
	{
		// Registration here is matched by the unregister in onDestroyView; a second register
		// without it would make EventBus reject the duplicate subscriber.
		EventBus.getDefault().register(this);
	}

	/**
	 * Receivers kept as fields so onDestroyView can unregister the same instances.
	 */
	ImageShowBR br;
	LoginQuitBR br_login;

	@Override
	public void initData()
	{
		// 注册图片查看广播
		br = new ImageShowBR();
		IntentFilter filter = new IntentFilter();
		filter.addAction("SHOW.IMAGEVIEW");
		filter.addAction("UNSHOW.IMAGEVIEW");
		activity.registerReceiver(br, filter);
		// 注册登录-注销广播
		br_login = new LoginQuitBR();
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("com.belvaren.cms.quit.login");
		filter1.addAction("com.belvaren.cms.quit");
		filter1.addAction("com.belvaren.cms.user");
		activity.registerReceiver(br_login, filter1);

        // Only rows with ischoice equal to "1" become pages, ordered ascending by sortOrder; the
        // null check below leaves an empty list, so no pages and no tabs.
        mList = DataSupport.where("ischoice=?", "1").order("sortOrder").find(NewsChannelBean.class);
		if(mList==null)
		{
			mList = new ArrayList<>();
		}
		LogUtils.i("mlist_size-->"+mList.size());
		List<NewsBaseFragment> newsItemFragmentList = new ArrayList<>();
		for(int i = 0; i < mList.size(); i++)
		{
			NewsChannelBean ncb = mList.get(i);
			// The channel type picks the page class, and a null or unknown type falls through to
			// NewsItemFragment. For example, a channel at index 3 of type "4" with tid "824"
			// becomes NewsColumnsItemFragmentWithLocation.newInstance(3, ncb), while the same type
			// with any other tid becomes NewsColumnsItemFragment.
			if("2".equals(ncb.getType()))
			{
				NewsHtmlFragment newsHtmlFragment = NewsHtmlFragment.newInstance(i, ncb);
				newsHtmlFragment.setTitle(ncb.getCnname());
				newsItemFragmentList.add(newsHtmlFragment);
			}
			else if("3".equals(ncb.getType())){

				NewsItemFragmentMain suFm = NewsItemFragmentMain.newInstance(i, ncb);
				suFm.setTitle(ncb.getCnname());
				newsItemFragmentList.add(suFm);
			}

			else if("4".equals(ncb.getType()))
			{
				if("824".equals(ncb.getTid()))
				{
					NewsColumnsItemFragmentWithLocation locationfragment = NewsColumnsItemFragmentWithLocation.newInstance(i, ncb);
					locationfragment.setTitle(ncb.getCnname());
					newsItemFragmentList.add(locationfragment);
				}
				else
				{
					NewsColumnsItemFragment itemFragment = NewsColumnsItemFragment.newInstance(i, ncb);
					itemFragment.setTitle(ncb.getCnname());
					newsItemFragmentList.add(itemFragment);
				}


			}
			else if("5".equals(ncb.getType())){
				// Unlike the other branches, this factory receives no page index.
				ZhengWuFragment zhengWuFragment = ZhengWuFragment.newInstance(ncb);
				zhengWuFragment.setTitle(ncb.getCnname());
				newsItemFragmentList.add(zhengWuFragment);

			}
			else if("7".equals(ncb.getType()))
			{
				News_LeaderAndNews_Fragment news_leaderAndNews_fragment = News_LeaderAndNews_Fragment.newInstance(i,ncb);
				news_leaderAndNews_fragment.setTitle(ncb.getCnname());
				newsItemFragmentList.add(news_leaderAndNews_fragment);

			}
			else
			{
				NewsItemFragment itemFragment = NewsItemFragment.newInstance(i, ncb);
				itemFragment.setTitle(ncb.getCnname());
				newsItemFragmentList.add(itemFragment);
			}

    	}
		// The tab-and-pager area is only ever made visible here; with zero channels it keeps
		// whatever visibility the layout gave it.
		if(newsItemFragmentList.size()>0)
		{
			newsTablepageLl.setVisibility(View.VISIBLE);
		}
        adapter = new NewsFragmentPagerAdapter(fm, activity);
        newsPager.setAdapter(adapter);
        adapter.setFragments(newsItemFragmentList);
		// A limit equal to the page count keeps every page alive once built. For example, with 6
		// channels the limit is 6, so swiping never destroys and recreates a page.
		newsPager.setOffscreenPageLimit(adapter.getCount());
		newsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The cast relies on every adapter page being a NewsBaseFragment, which the list
				// built above guarantees. init() runs on every selection, including repeat visits
				// to the same page.
				NewsBaseFragment frag = (NewsBaseFragment) adapter.getItem(position);
				frag.init();
				adapter.setSelectedPosition(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		initTab();

	}

	@Subscribe
	public void onEventMainThread(ChannelSortedList csl)
	{
		// The new order comes from the event; the offscreen limit is recomputed because the page
		// count may have changed, and the adapter's selected position is set before the pager
		// scrolls to it.
		mList = csl.getSaveTitleList();
		adapter.sortChannel(csl.getSaveTitleList());
		newsPager.setOffscreenPageLimit(adapter.getCount());
		adapter.setSelectedPosition(csl.getCurretPosition());
		newsPager.setCurrentItem(csl.getCurretPosition(), true);
	}

	/**
	 * Set in onCreateView; it is null if onDestroyView runs without onCreateView having bound the
	 * views.
	 */
	Unbinder unbinder1;
	@Override
	public void onDestroyView()
	{
		Log.e("yong", "fragment destroyview");
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so initData must have run before this view is destroyed.
		activity.unregisterReceiver(br_login);
		EventBus.getDefault().unregister(this);
		activity.unregisterReceiver(br);
		unbinder1.unbind();
		super.onDestroyView();
	}

	public class ImageShowBR extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if(adapter != null && !action.equals("SHOW.IMAGEVIEW"))
			{
				if(action.equals("UNSHOW.IMAGEVIEW"))
				{
				}
			}
		}
	}

	public class LoginQuitBR extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// Both quit actions lead to the same handling; "com.belvaren.cms.user" means a login.
			if(action.equals("com.belvaren.cms.user"))
			{
				// Only the three actions registered in initData reach this receiver; an action
				// matching none of them is ignored.
				setLogin();
			}
			else if(action.equals("com.belvaren.cms.quit"))
			{
				setQuit();
			}
			else if(action.equals("com.belvaren.cms.quit.login"))
			{
				setQuit();
			}
		}
	}

	private void setLogin()
	{
	}

	private void setQuit()
	{
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent builds the root view, apparently from setMyContentView's layout; binding here
		// gives the @BindView fields their views before they are used.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		//绑定到butterknife
		unbinder1 = ButterKnife.bind(this, rootView);

		return rootView;
	}
}
