/*
 * Checks that the start-up sync stores both its outputs. It starts InitService with InitAction
 * under Robolectric and waits until the welcome JSON appears in SPUtil and at least one
 * NewsChannelBean row is in LitePal. It then checks the first welcome image URL, the welcome time,
 * the chosen channel names, and that every stored channel is marked chosen.
 */
package com.belvaren.yangqu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.model.welcome.ImageEntity;
import com.belvaren.yangqu.utils.FjsonUtil;
import com.belvaren.yangqu.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The start-up sync (job 4): welcome images into the settings, the channel list into LitePal. */
@RunWith(RobolectricTestRunner.class)
public class InitServiceTest {

    @Test
    public void storesWelcomeImagesAndChosenChannels() {
        Backend.ensure();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitService.class)
                .setAction(InitService.InitAction);
        // create() runs before startCommand, as in a real service start. The work may end after
        // this call returns, so the test waits below before asserting.
        Robolectric.buildService(InitService.class, intent).create().startCommand(0, 1);
        // Both conditions are needed because the assertions read both stores; waiting on only one
        // could read the other before it is written.
        Backend.waitFor(() -> SPUtil.getInstance().getWelcome() != null
                && !DataSupport.findAll(NewsChannelBean.class).isEmpty());

        ImageEntity welcome = FjsonUtil.parseObject(SPUtil.getInstance().getWelcome(), ImageEntity.class);
        assertTrue(welcome.data.get(0).getImgurl().endsWith("/files/seed/ad1.png"));
        assertEquals("3000", SPUtil.getInstance().getWelcomeTime());

        List<String> names = new ArrayList<>();
        for (NewsChannelBean c : DataSupport.where("ischoice=?", "1").find(NewsChannelBean.class)) {
            names.add(c.getCnname());
        }
        assertTrue(names.toString(), names.contains("推荐") && names.contains("本地"));
        // The rows with ischoice 1 are a subset of all rows, so equal sizes mean no channel is
        // stored unchosen.
        assertEquals(names.size(), DataSupport.findAll(NewsChannelBean.class).size());
    }
}
