package com.belvaren.yangqu.module.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.services.InitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 13: the channels InitService stores become the tabs of the news tab. */
@RunWith(RobolectricTestRunner.class)
public class ZixunFragmentTest {

    @Test
    public void channelsFromInitServiceBecomeTabs() {
        Backend.ensure();
        Robolectric.buildIntentService(InitService.class, new Intent(InitService.InitAction))
                .create().handleIntent();
        Backend.waitFor(() -> DataSupport.where("ischoice=?", "1").find(NewsChannelBean.class).size() > 0);
        List<NewsChannelBean> channels = DataSupport.where("ischoice=?", "1").order("sortOrder")
                .find(NewsChannelBean.class);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ZixunFragment.newInstance()).commitNow();
        ViewPager pager = host.findViewById(R.id.news_pager);
        assertEquals(channels.size(), pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertTrue(channels.size() >= 4);
    }
}
