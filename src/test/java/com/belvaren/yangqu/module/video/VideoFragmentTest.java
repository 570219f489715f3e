/*
 * Hosts VideoFragment for one video type, waits for its list to fill from the seeded backend, then
 * checks the single seeded row. Tapping the row's play area must hand that video's file to the
 * shared VideoPlayerHelper. Tapping its info area must start NewsVideoActivity_H5 with the video
 * id in the rvalue extra and leave the player with no URL.
 */
package com.belvaren.yangqu.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.video.VideoItemBean;
import com.belvaren.yangqu.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 41: the latest-videos list of a video type, inline play and the video page. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void listsVideosOfItsTypeAndOpensOne() {
        Backend.ensure();
        FragmentActivity act = VideoUi.host(VideoFragment.newInstance("341"));
        RecyclerView rv = act.findViewById(R.id.recycler_list_id);
        // The list loads asynchronously, so the assertions below run only once the adapter holds
        // data; reading getData straight away could see an empty list.
        VideoUi.waitFor(() -> VideoUi.data(rv).size() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("一分钟看懂垃圾分类", ((VideoItemBean) adapter.getData().get(0)).getTitle());

        // the row plays inline
        VideoUi.click(VideoUi.find(rv, R.id.rl_id));
        // VideoPlayerHelper is a singleton, so the URL set by the inline play stays readable here
        // after the click.
        assertTrue(VideoPlayerHelper.getInstance().getUrl().endsWith("/files/seed/v8.mp4"));
        // its info opens the video page with the video's id
        VideoUi.click(VideoUi.find(rv, R.id.video_info_rl));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(NewsVideoActivity_H5.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("rvalue"));
        // The player's URL is expected to be null once the page has opened, so the inline playback
        // does not carry over into the next screen.
        assertEquals(null, VideoPlayerHelper.getInstance().getUrl());
    }
}
