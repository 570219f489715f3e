package com.belvaren.yangqu.module.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.news.adapter.NewsFragmentPagerAdapter;
import com.belvaren.yangqu.services.InitService;

import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;

/** Test support: the news tab as the app builds it (channels stored by InitService, then ZixunFragment). */
public final class NewsTabs {

    public final AppCompatActivity host;
    public final ZixunFragment zixun;
    public final ViewPager pager;

    private NewsTabs(AppCompatActivity host, ZixunFragment zixun) {
        this.host = host;
        this.zixun = zixun;
        // The pager is looked up only after open() has committed the fragment with commitNow, so
        // it is already in the host's view tree.
        this.pager = host.findViewById(R.id.news_pager);
    }

    /** Runs InitService against the backend replacement, then shows ZixunFragment in a plain activity. */
    public static NewsTabs open() {
        Backend.ensure();
        // handleIntent runs the service's intent handling on the test thread, but the channels may
        // be stored after a backend reply, so the next line polls for them.
        Robolectric.buildIntentService(InitService.class, new Intent(InitService.InitAction)).create().handleIntent();
        // The tab adapter is expected to be built from chosen (ischoice=1) channels, so the
        // fragment must not be created before at least one exists.
        Backend.waitFor(() -> DataSupport.where("ischoice=?", "1").find(NewsChannelBean.class).size() > 0);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ZixunFragment zixun = ZixunFragment.newInstance();
        // commitNow, not commit, so the fragment's view and pager exist before the constructor
        // looks the pager up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, zixun).commitNow();
        return new NewsTabs(host, zixun);
    }

    /** Selects the tab of the named channel as a tap on it does, and returns its page. */
    public Fragment select(String cnname) {
        // This assumes ZixunFragment installs a NewsFragmentPagerAdapter.
        NewsFragmentPagerAdapter adapter = (NewsFragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getPageTitle returns a CharSequence, so it is turned into a String before comparing.
            if (cnname.equals(String.valueOf(adapter.getPageTitle(i)))) {
                // false skips the smooth scroll, so the page changes at once rather than after an
                // animation.
                pager.setCurrentItem(i, false);
                return adapter.getItem(i);
            }
        }
        // An unknown channel name fails the test instead of returning null.
        throw new AssertionError("no tab " + cnname);
    }
}
