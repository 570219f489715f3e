/*
 * Reaches each screen's JavaScript bridge objects and calls their methods by reflection, the way a
 * page's script would. It then checks the resulting Intent, ShareSDK record, measured height or
 * return value. setUp runs before every test, calling Backend.ensure and clearing the stored user,
 * so each test starts logged out. engine unwraps an X5 WebView to the platform WebView, whose
 * Robolectric shadow holds the registered interfaces. js only calls methods marked
 * @JavascriptInterface and idles the main looper after each call, so posted work lands before the
 * asserts.
 */
package com.belvaren.yangqu.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.module.MainActivity;
import com.belvaren.yangqu.model.active.ActiveListBean;
import com.belvaren.yangqu.model.active.BeeBarBean;
import com.belvaren.yangqu.model.hudong.WendaItemBean;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.model.zhengwu.WenbaDetailBean;
import com.belvaren.yangqu.module.actives.activity.BeeBarDetailActivity;
import com.belvaren.yangqu.module.actives.activity.HuodongDetailActivity;
import com.belvaren.yangqu.module.hudong_wenda.H5CommentDetailActivity;
import com.belvaren.yangqu.module.hudong_wenda.WendaDetailActivity;
import com.belvaren.yangqu.module.news.view.MyWebView;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.personal.acticity.PersonPageActivity;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeDetailActivity;
import com.belvaren.yangqu.module.zhengwu.activity.WenBaDetailActivity;
import com.belvaren.yangqu.utils.SPUtil;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/** Job 11: the objects each screen hands its WebView, called by name as the page's script calls them. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgesTest {

    @Before
    public void setUp() {
        Backend.ensure();
        SPUtil.getInstance().setUser(null);
    }

    private static <T extends Activity> T open(Class<T> screen, String extra, Serializable value) {
        // setup runs the activity through create, start and resume with a single Serializable
        // extra under the given key.
        return Robolectric.buildActivity(screen, new Intent().putExtra(extra, value)).setup().get();
    }

    private static <T> T bean(Class<T> type, String json) {
        // Gson fills only the fields named in the JSON, which is all these screens need from their
        // beans.
        return new Gson().fromJson(json, type);
    }

    /** The object registered under the script name on the WebView (an X5 WebView's engine view). */
    private static Object bridge(View webView, String name) {
        // Returns whatever object was registered under name with addJavascriptInterface, or null
        // if none was.
        return shadowOf(engine(webView)).getJavascriptInterface(name);
    }

    private static android.webkit.WebView engine(View webView) {
        // A platform WebView is used as is. Otherwise the view must be an X5 WebView, or the cast
        // throws ClassCastException.
        return webView instanceof android.webkit.WebView ? (android.webkit.WebView) webView
                : (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) webView).getView();
    }

    /** Calls a method the page can see (only @JavascriptInterface ones), as window.name.method(args). */
    private static Object js(Object bridge, String method, Object... args) throws Exception {
        // getMethods includes inherited public methods. The first one matching the name and
        // annotation is invoked, so args must fit that overload or invoke throws
        // IllegalArgumentException.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                Object result = m.invoke(bridge, args);
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        throw new AssertionError(method + " is not visible to the page");
    }

    private static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses.
        // setAccessible opens private fields.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static NewsBean news(String nid) {
        // Only nid is set. The screens fetch the rest of the article by that id.
        NewsBean b = new NewsBean();
        b.setNid(nid);
        return b;
    }

    @Test
    public void pageCallsOpenNativeScreens() throws Exception {
        // imagelistner of the article page (MyWebView in NewsDetailActivity)
        NewsDetailActivity article = open(NewsDetailActivity.class, "newbean", news("1"));
        // The private field is polled until it is non-null, since the bridge is only reachable
        // through that view.
        Backend.waitFor(() -> field(article, "mywebview") != null);
        Object imagelistner = bridge(((MyWebView) field(article, "mywebview")).getWebview(), "imagelistner");
        // openImages takes the current image and a comma-separated list. With "b.png" current in
        // "a.png,b.png", the album opens at position 1 with 2 images.
        js(imagelistner, "openImages", "http://p/b.png", "http://p/a.png,http://p/b.png");
        Intent album = next(article);
        assertEquals(Album_Activity.class.getName(), album.getComponent().getClassName());
        assertEquals(1, album.getIntExtra("position", -1));
        assertEquals(2, album.getStringArrayListExtra("imags").size());
        js(imagelistner, "goForMediaList", "7", "1");
        assertEquals(SubscribeDetailActivity.class.getName(), next(article).getComponent().getClassName());
        // Clearing the ShareSDK record first makes index 0 the share made by this call.
        ShareSDK.clearSent();
        js(imagelistner, "shareTo", "Wechat");
        assertEquals(Wechat.NAME, ShareSDK.sent().get(0).platform);
        js(imagelistner, "doLogin");
        assertEquals(LoginActivity.class.getName(), next(article).getComponent().getClassName());
        // the page reports its height: the next layout pass gives the web view that height
        js(imagelistner, "resize", 300f);
        View page = ((MyWebView) field(article, "mywebview")).getWebview();
        ((View) page.getParent()).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The reported height is in dp, scaled by density. At density 1.0, 300 gives 300 px. At
        // 2.0, it gives 600 px.
        assertEquals((int) (300 * article.getResources().getDisplayMetrics().density), page.getMeasuredHeight());

        // MediaList of the community post and the 问吧 topic pages
        BeeBarDetailActivity post = open(BeeBarDetailActivity.class, "bean",
                bean(BeeBarBean.class, "{\"id\":\"1\",\"praiseNum\":\"2\",\"showUrl\":\"/h5/beebar/1\"}"));
        // goPersonPager passes the id through as the "uid" extra of PersonPageActivity.
        js(bridge(post.findViewById(R.id.webview_id), "MediaList"), "goPersonPager", "5");
        Intent person = next(post);
        assertEquals(PersonPageActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("5", person.getStringExtra("uid"));
        WenBaDetailActivity topic = open(WenBaDetailActivity.class, "bean",
                bean(WenbaDetailBean.class, "{\"id\":\"1\",\"topicurl\":\"/h5/topics/1\"}"));
        js(bridge(topic.findViewById(R.id.webiew_id), "MediaList"), "goPersonPager", "6");
        assertEquals("6", next(topic).getStringExtra("uid"));

        // zkwenda of the Q&A page
        WendaDetailActivity ask = open(WendaDetailActivity.class, "bean",
                bean(WendaItemBean.class, "{\"id\":\"1\",\"detail_url\":\"/h5/asks/1\"}"));
        // gotoDetail forwards the URL unchanged as the "url" extra of H5CommentDetailActivity.
        js(bridge(ask.findViewById(R.id.webview_id), "zkwenda"), "gotoDetail", "http://h/c/1");
        Intent comment = next(ask);
        assertEquals(H5CommentDetailActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("http://h/c/1", comment.getStringExtra("url"));

        // szbListner of the newspaper page
        NewsPagerActivity paper = Robolectric.buildActivity(NewsPagerActivity.class).setup().get();
        // getInfo takes a JSON string. Its url field becomes the "SZBuRL" extra of
        // NewsSzbDetailActivity.
        js(bridge(paper.findViewById(R.id.webview_news_szb), "szbListner"), "getInfo",
                "{\"title\":\"头版\",\"url\":\"http://szb/1.html\"}");
        Intent szb = next(paper);
        assertEquals(NewsSzbDetailActivity.class.getName(), szb.getComponent().getClassName());
        assertEquals("http://szb/1.html", szb.getStringExtra("SZBuRL"));
    }

    @Test
    public void pagesAskWhoIsLoggedIn() throws Exception {
        // imagelistner of the link page answers only to its own host
        NewsHtmlActivity link = open(NewsHtmlActivity.class, "newbean", news("1"));
        // The "ndb" field is polled because it holds the loaded detail bean whose newsurl is
        // needed next.
        Backend.waitFor(() -> field(link, "ndb") != null);
        View x5 = link.findViewById(R.id.webview_id);
        Object imagelistner = bridge(x5, "imagelistner");
        android.webkit.WebView engine = engine(x5);
        String newsurl = (String) ((com.belvaren.yangqu.model.news.NewsDetailBean) field(link, "ndb")).getNewsurl();
        // Starting the page at the screen's own newsurl makes that URL current. Logged out,
        // checkUserLogin then returns an empty string.
        shadowOf(engine).getWebViewClient().onPageStarted(engine, newsurl, null);
        assertEquals("", js(imagelistner, "checkUserLogin"));
        js(imagelistner, "doLogin");
        assertEquals(LoginActivity.class.getName(), next(link).getComponent().getClassName());
        SPUtil.getInstance().setUser(bean(UserBean.class, "{\"uid\":\"1\"}"));
        // With a stored user of uid "1", the answer begins with "1,".
        assertTrue(((String) js(imagelistner, "checkUserLogin")).startsWith("1,"));
        shadowOf(engine).getWebViewClient().onPageStarted(engine, "http://elsewhere.test/x", null);
        // After a start on another host, the answer is empty again even though the user is still
        // stored.
        assertEquals("", js(imagelistner, "checkUserLogin"));

        // MediaList of the album and video pages answers only to its own host too
        for (Class<? extends Activity> screen : java.util.Arrays.asList(NewsHtmlActivityForAlbum.class,
                NewsHtmlActivityForVideo.class)) {
            Activity page = open(screen, "newbean", news("4"));
            Backend.waitFor(() -> field(page, "ndb") != null);
            View view = page.findViewById(R.id.webview_id);
            Object mediaList = bridge(view, "MediaList");
            android.webkit.WebView web = engine(view);
            String url = ((com.belvaren.yangqu.model.news.NewsDetailBean) field(page, "ndb")).getNewsurl();
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            // The uid "1" user stored earlier is still set, so both the album and the video pages
            // answer with "1,".
            assertTrue(((String) js(mediaList, "checkUserLogin")).startsWith("1,"));
            shadowOf(web).getWebViewClient().onPageStarted(web, "http://elsewhere.test/x", null);
            assertEquals("", js(mediaList, "checkUserLogin"));
        }

        // yangqubanshilistener of the 办事 tab
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // bottom_bigiv selects the 办事 tab. The idle lets its web view and bridge be set up before
        // the lookup.
        main.findViewById(R.id.bottom_bigiv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Object banshi = bridge(main.findViewById(R.id.mywebview), "yangqubanshilistener");
        assertEquals("1", js(banshi, "getUserId"));
        SPUtil.getInstance().setUser(null);
        // getUserId reads the stored user at each call, so clearing it turns "1" into an empty
        // string.
        assertEquals("", js(banshi, "getUserId"));
        js(banshi, "gotoLogin");
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        // sonic of the activity page reports when the user opened it
        Intent open = new Intent().putExtra("bean", bean(ActiveListBean.class, "{\"nid\":\"1\",\"url\":\"/h5/news/1\"}"))
                .putExtra("clickTime", 1234L);
        HuodongDetailActivity huodong = Robolectric.buildActivity(HuodongDetailActivity.class, open).setup().get();
        JSONObject perf = new JSONObject((String) js(bridge(huodong.findViewById(R.id.webview_id), "sonic"),
                "getPerformance"));
        assertEquals(1234L, perf.getLong("clickTime"));
    }
}
