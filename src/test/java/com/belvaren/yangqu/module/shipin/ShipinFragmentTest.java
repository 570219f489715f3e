/*
 * One Robolectric test opens the video tab of MainActivity and finds its ShipinFragment among the
 * activity's fragments. It then waits for the channel pager to hold three pages and checks their
 * titles. The first page's list must show the server's videos, and the TV page must list live
 * channels and give the first channel's stream to the player. Finally a tap on a channel must set
 * that stream again and make the player the manager's current one. titles() reads titles from a
 * BaseQuickAdapter's data, and url() reads the player's private stream field by reflection.
 */
package com.belvaren.yangqu.module.shipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.module.news.fragment.NewsItemFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Jobs 38 and 39: the video tab's channels, a video channel's list and the TV channels' player. */
@RunWith(RobolectricTestRunner.class)
public class ShipinFragmentTest {

    @Test
    public void videoTabShowsChannelsTheirVideosAndTheTvPlayer() throws Exception {
        Backend.ensure();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.belvaren.yangqu.VideoUi.click(main.findViewById(R.id.bottom_videoll));
        // The tab switch is a fragment transaction; idling the looper commits it before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ShipinFragment tab = null;
        // If more than one ShipinFragment is attached, the last one found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShipinFragment) {
                tab = (ShipinFragment) f;
            }
        }
        assertTrue(tab.isVisible());
        final ViewPager pager = tab.getView().findViewById(R.id.videopager);
        // The pager's adapter is set once the channels are loaded, so the test waits for it to
        // report exactly three pages.
        Backend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("新闻视频", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("电视", pager.getAdapter().getPageTitle(2).toString());

        // job 38: the first video channel lists the server's videos of its tid
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Page 0 is the news-video channel; isVideo() shows it lists videos rather than plain
        // news.
        NewsItemFragment videos = (NewsItemFragment) pages.getItem(0);
        assertTrue(videos.isVideo());
        RecyclerView list = videos.getView().findViewById(R.id.city_item_recycleView);
        // Each poll moves the main looper one second on, so work posted with a delay runs before
        // the titles are read again.
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return titles(list).contains("一分钟看懂垃圾分类");
        });

        // job 39: the TV page lists the live channels and hands the first one's stream to the player
        TVFragment tv = (TVFragment) pages.getItem(2);
        RecyclerView grid = tv.getView().findViewById(R.id.tv_list);
        NiceVideoPlayer player = tv.getView().findViewById(R.id.myvideo);
        Backend.waitFor(() -> titles(grid).contains("直播：端午龙舟赛"));
        // Even before any tap, the first channel's stream URL has already been handed to the
        // player.
        assertTrue(url(player).endsWith("/files/seed/live10.m3u8"));

        // tapping a channel sets its stream up again and starts the player
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        // A RecyclerView that was never measured and laid out has no view holders; with this 1080
        // by 1920 layout, position 0 gets one to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_root).performClick();
        assertTrue(url(player).endsWith("/files/seed/live10.m3u8"));
        assertEquals(player, NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
    }

    private static java.util.List<String> titles(RecyclerView rv) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Any other adapter, or none yet, gives an empty list, so the waitFor calls keep polling.
        if (rv.getAdapter() instanceof BaseQuickAdapter) {
            for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                out.add(((NewsBean) o).getTitle());
            }
        }
        return out;
    }

    static String url(NiceVideoPlayer player) throws Exception {
        Field f = NiceVideoPlayer.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        // String.valueOf turns an unset field into "null", so the endsWith check fails instead of
        // throwing.
        return String.valueOf(f.get(player));
    }
}
