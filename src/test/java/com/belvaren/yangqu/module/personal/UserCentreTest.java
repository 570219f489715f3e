/*
 * Covers the personal centre's logged-in entries against the backend: daily sign-in and the points
 * level page, the points shop and redeemed goods, and the collection, history and my-comments
 * lists. It also checks that every entry sends a logged-out user to login. Tests seed state with
 * Users.post calls to the backend API and open each entry with Users.open. They then poll the list
 * adapters with Backend.waitFor until the asynchronous load has filled them. The package-visible
 * data helper reads the list of any ListPageActivity, and the level, goods and history screens all
 * use it.
 */
package com.belvaren.yangqu.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.usercenter.ComBean;
import com.belvaren.yangqu.model.usercenter.HistoryDataEntity;
import com.belvaren.yangqu.model.usercenter.LevelBean;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.module.jifen.JifenShopActivity;
import com.belvaren.yangqu.module.jifen.MyGoodsActivity;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.personal.acticity.CollectionActivity;
import com.belvaren.yangqu.module.personal.acticity.HistoryActivity;
import com.belvaren.yangqu.module.personal.acticity.LevelActivity;
import com.belvaren.yangqu.module.personal.acticity.ListPageActivity;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.personal.acticity.MyCommActivity;
import com.belvaren.yangqu.model.jifen.JifenGoodsBean;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 87-92: sign-in, points level, points shop and goods, collections, history, comments. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @Test
    public void dailySignInGivesPointsOnceADay() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        WodeFragment wode = Users.openTab();
        TextView sign = wode.getView().findViewById(R.id.qiandao_user_main);
        // The sign-in label changes only after the fragment has fetched the status, so the
        // not-yet-signed label is awaited before tapping.
        Backend.waitFor(() -> "签到 >>".equals(sign.getText().toString()));
        sign.performClick();
        Backend.waitFor(() -> "已签到".equals(sign.getText().toString()));
        // Idling clears work left over from the first sign-in before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        sign.performClick();
        // The server answers a second sign-in on the same day with this message instead of points.
        Backend.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));

        // the sign-in shows on the points level page (job 88)
        LevelActivity level = Users.open(wode, R.id.rl_jifen_id, LevelActivity.class);
        Backend.waitFor(() -> !data(level).isEmpty());
        // The first rule listed on the level page is the daily sign-in one.
        assertEquals("每日签到", ((LevelBean.CreditruleEntity) data(level).get(0)).getRulename());
        TextView header = level.findViewById(R.id.tv_empty_collection_activity);
        // The header text doubles as the failure message, and must begin with the level prefix.
        assertTrue(header.getText().toString(), header.getText().toString().startsWith("等级 Lv"));
    }

    @Test
    public void pointsShopAndMyGoods() throws Exception {
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        WodeFragment wode = Users.openTab();
        JifenShopActivity shop = Users.open(wode, R.id.jifen_shop_activity, JifenShopActivity.class);
        // the shop is the H5 page for this user
        android.webkit.WebView web = shop.findViewById(R.id.webview_id);
        // The shop address ends with site id 21 and the current uid, so each user gets their own
        // page.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/ScoreShop/goodsList/siteid/21/uid/" + me.getUid()));

        MyGoodsActivity mine = Users.open(wode, R.id.my_goods_activity, MyGoodsActivity.class);
        TextView header = mine.findViewById(R.id.tv_empty_collection_activity);
        // A reader who has redeemed nothing gets this empty-list text in the header.
        Backend.waitFor(() -> "还没有兑换过物品".equals(header.getText().toString()));

        // the seed user has redeemed goods
        SPUtil.getInstance().setUser(new com.google.gson.Gson().fromJson("{\"uid\":\"1\"}", UserBean.class));
        MyGoodsActivity seeded = Users.open(wode, R.id.my_goods_activity, MyGoodsActivity.class);
        Backend.waitFor(() -> !data(seeded).isEmpty());
        assertEquals("阳区定制帆布袋", ((JifenGoodsBean) data(seeded).get(0)).getName());
    }

    @Test
    public void collectionsHistoryAndCommentsListWhatTheUserDid() throws Exception {
        Backend.ensure();
        UserBean me = Readers.loggedIn();
        // Favourite 502, a view of 503 and a comment on 504 are seeded through the API before the
        // tab opens, so each list has exactly one known item.
        Users.post("Favorite/setFavorite", "typeid", "502", "uid", me.getUid());
        Users.post("Stat/setView", "nid", "503", "num", "1", "uid", me.getUid());
        Users.post("Comment/submit", "nid", "504", "uid", me.getUid(), "content", "出行指引很实用");
        WodeFragment wode = Users.openTab();

        CollectionActivity fav = Users.open(wode, R.id.collection_usercenter_main, CollectionActivity.class);
        RecyclerView favList = fav.findViewById(R.id.ptrlistview_activity_collection);
        Backend.waitFor(() -> ((BaseQuickAdapter<?, ?>) favList.getAdapter()).getData().size() == 1);
        assertEquals("政务服务“一网通办”事项再扩容",
                ((NewsBean) ((BaseQuickAdapter<?, ?>) favList.getAdapter()).getData().get(0)).getTitle());

        HistoryActivity history = Users.open(wode, R.id.history_usercenter_main, HistoryActivity.class);
        Backend.waitFor(() -> !data(history).isEmpty());
        // History is grouped, with each entry holding a newslist; the seeded view of 503 is the
        // first news of the first group.
        HistoryDataEntity day = (HistoryDataEntity) data(history).get(0);
        assertEquals("市场监管局发布夏季食品安全提示", day.getNewslist().get(0).getTitle());

        MyCommActivity comments = Users.open(wode, R.id.message_usercenter_main, MyCommActivity.class);
        RecyclerView commList = comments.findViewById(R.id.ptrlistview_activity_collection);
        Backend.waitFor(() -> ((BaseQuickAdapter<?, ?>) commList.getAdapter()).getData().size() == 1);
        assertEquals("出行指引很实用",
                ((ComBean) ((BaseQuickAdapter<?, ?>) commList.getAdapter()).getData().get(0)).getContent());
    }

    @Test
    public void loggedOutEntriesAskForLogin() {
        // No Backend.ensure here, since only the local redirect is checked and no list is loaded.
        SPUtil.getInstance().setUser(null);
        WodeFragment wode = Users.openTab();
        for (int id : new int[]{R.id.qiandao_user_main, R.id.collection_usercenter_main, R.id.history_usercenter_main,
                R.id.message_usercenter_main, R.id.jifen_shop_activity, R.id.my_goods_activity}) {
            // Each of the six entries is tapped in turn on the same fragment.
            wode.getView().findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the recorded intent, so each pass sees only its own
            // tap's start.
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(wode.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    static List<?> data(ListPageActivity a) {
        // Every ListPageActivity keeps its list under this same id, which lets one helper serve
        // all of them.
        RecyclerView list = a.findViewById(R.id.ptrlistview_activity_collection);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
