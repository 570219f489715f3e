/*
 * Drives the government-affairs screens end to end under Robolectric against the test backend:
 * asking a department a question and finding it in the user's own list, browsing the public
 * questions and their sub-lists, the 政务 news channel, and the Party dues shortcut. Each step
 * builds the next activity from the Intent the previous screen started, so the screens chain as a
 * user would tap through them. Data arrives asynchronously, so assertions wait on adapter contents
 * through Backend.waitFor, and the main looper is idled where a click posts its work. The stored
 * user is shared singleton state that every test may change.
 */
package com.belvaren.yangqu.module.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.VideoUi;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuBean;
import com.belvaren.yangqu.module.news.NewsTabs;
import com.belvaren.yangqu.module.news.fragment.AllWenZhengFragment;
import com.belvaren.yangqu.module.news.fragment.MyWzFragment;
import com.belvaren.yangqu.module.news.fragment.ZhengWuFragment;
import com.belvaren.yangqu.module.news.view.TopDangwuView;
import com.belvaren.yangqu.module.personal.acticity.LoginActivity;
import com.belvaren.yangqu.module.wenzheng.SelectBumenActivity;
import com.belvaren.yangqu.module.zhengwu.activity.ZhengListActivity;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 51-55: ask a department, browse the Q&A, my questions, government news, Party dues through the partner app. */
@RunWith(RobolectricTestRunner.class)
public class GovernmentJobsTest {

    /**
     * Runs after every test so that a user logged in by one test cannot leak into the next through
     * the SPUtil singleton.
     */
    @After
    public void logout() {
        SPUtil.getInstance().setUser(null);
    }

    /** Jobs 51 and 53: from the 掌上问政 header, ask a department (with a photo), then find it under 我的问政 / 未审核. */
    @Test
    public void askQuestionAndFindItInMyQuestions() throws Exception {
        // Called before any screen is built, because the screens request their data as soon as
        // they are set up.
        Backend.ensure();
        // A fresh uid per run keeps this user's 未审核 list down to the one question sent below,
        // which the size check further down relies on; for example, a nanoTime ending in 123456789
        // gives "9456789".
        String uid = "9" + System.nanoTime() % 1000000;
        // A UserBean holding only a uid is enough for the form to treat the user as logged in.
        SPUtil.getInstance().setUser(new Gson().fromJson("{\"uid\":\"" + uid + "\"}", UserBean.class));
        AskZhengActivity ask = Robolectric.buildActivity(AskZhengActivity.class).setup().get();
        ask.findViewById(R.id.ll_id_3).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after this one.
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertEquals(WenZhengDetialActivity.class.getName(), next.getComponent().getClassName());
        WenZhengDetialActivity form = Robolectric.buildActivity(WenZhengDetialActivity.class, next).setup().get();
        // Runs the work the form posted while it was set up, before its buttons are pressed.
        idle();

        // the rules before sending: a department, then a title
        form.findViewById(R.id.btn_commit).performClick();
        // With an empty form, the department check fires before the title check, so this toast
        // comes first.
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.goto_select_bumen).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectBumenActivity.class.getName(), pick.getComponent().getClassName());
        SelectBumenActivity bumen = Robolectric.buildActivity(SelectBumenActivity.class, pick).setup().get();
        GridView grid = bumen.findViewById(R.id.bumen_listview);
        // The picker fills its grid from the backend, so the test waits for all three departments
        // before picking position 1, which should be 教育局.
        Backend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 1, 1);
        idle();
        bumen.findViewById(R.id.select_bumen_bu).performClick();
        // Confirming the choice closes the picker, and the chosen name then shows on the form
        // without any further call from the test.
        assertTrue(bumen.isFinishing());
        assertEquals("教育局", ((android.widget.TextView) form.findViewById(R.id.selected_bumen_tv)).getText().toString());
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());

        // Adding the uid makes the title unique, so it can be matched exactly in the user's list
        // later on.
        String title = "学校门口早高峰拥堵" + uid;
        ((EditText) form.findViewById(R.id.et_title_id)).setText(title);
        ((EditText) form.findViewById(R.id.et_content_id)).setText("建议增派交通协管员。");
        // A real 30×30 PNG is written to the cache directory, so the upload has an existing file
        // with content behind its path.
        File photo = new File(form.getCacheDir(), "wz.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());
        ((cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) form.findViewById(R.id.nine_photo)).setData(photos);
        form.findViewById(R.id.btn_commit).performClick();
        // Sending is asynchronous, so the test waits for the success toast; a successful send also
        // clears the title field.
        Backend.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) form.findViewById(R.id.et_title_id)).getText().toString());

        // 我的问政: the new question waits in 未审核 (tab 2), with its photo, and is not in 已审核 (tab 1)
        ask.findViewById(R.id.ll_id_2).performClick();
        Intent mine = shadowOf(ask).getNextStartedActivity();
        assertEquals(MyGoverActivity.class.getName(), mine.getComponent().getClassName());
        MyGoverActivity gover = Robolectric.buildActivity(MyGoverActivity.class, mine).setup().get();
        ViewPager pager = gover.findViewById(R.id.vp_message);
        // instantiateItem forces the pager to create each fragment; index 0 is the reviewed list
        // and index 1 is the waiting list.
        BaseQuickAdapter reviewed = adapter(((MyWzFragment) pager.getAdapter().instantiateItem(pager, 0)).getView());
        BaseQuickAdapter waiting = adapter(((MyWzFragment) pager.getAdapter().instantiateItem(pager, 1)).getView());
        // Only the waiting list is waited on; the reviewed list is checked as empty once this one
        // has loaded.
        Backend.waitFor(() -> waiting.getData().size() == 1);
        AllZhengWuBean q = (AllZhengWuBean) waiting.getData().get(0);
        assertEquals(title, q.getTitle());
        assertEquals(1, q.getImgs().size());
        assertTrue(reviewed.getData().isEmpty());

        // logged out, sending leads to the login screen
        SPUtil.getInstance().setUser(null);
        // The form builds its intent from the user stored at the moment of the click, so clearing
        // the user here sends the same screen to LoginActivity.
        form.findViewById(R.id.btn_commit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 52: 掌上问政 shows the banner and the public questions; an item opens its page; the full, ranking and pending lists. */
    @Test
    public void browseQuestions() {
        Backend.ensure();
        AskZhengActivity ask = Robolectric.buildActivity(AskZhengActivity.class).setup().get();
        // Advances the main looper clock by 900 ms, so that delayed tasks scheduled during setup
        // get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        RecyclerView rv = ask.findViewById(R.id.recycler_id);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // row 0 holds the headers: the banner (once the flash list arrived) above the four entries
        Backend.waitFor(() -> adapter.getData().size() > 0 && ((android.view.ViewGroup) VideoUi.row(rv, 0)).getChildCount() == 2);
        List<String> titles = new ArrayList<>();
        for (Object o : adapter.getData()) {
            titles.add(((AllZhengWuBean) o).getTitle());
        }
        assertTrue(titles.contains("建议增加夜间公交班次"));
        AllZhengWuBean first = (AllZhengWuBean) adapter.getData().get(0);
        // Row 1 is the first data row because row 0 is the header, which is why its page URL is
        // compared with getData().get(0).
        VideoUi.row(rv, 1).findViewById(R.id.item).performClick();
        Intent page = shadowOf(ask).getNextStartedActivity();
        assertEquals(NWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address is built as the backend base URL, then "/h5/wenzheng/", then the
        // question's id.
        assertEquals(Backend.ensure().baseUrl() + "/h5/wenzheng/" + first.getId(), page.getStringExtra("url"));
        NWebViewActivity web = Robolectric.buildActivity(NWebViewActivity.class, page).setup().get();
        // The X5 WebView wraps a platform WebView; getView exposes it so that Robolectric's shadow
        // can report the last URL loaded.
        assertEquals(page.getStringExtra("url"),
                shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.mywebview))
                        .getView()).getLastLoadedUrl());

        ask.findViewById(R.id.ll_id_1).performClick();
        Intent all = shadowOf(ask).getNextStartedActivity();
        assertEquals(AllZhengActivity.class.getName(), all.getComponent().getClassName());
        AllZhengActivity allList = Robolectric.buildActivity(AllZhengActivity.class, all).setup().get();
        // The list activities are searched from their decor view because the test does not rely on
        // any id for the RecyclerView.
        BaseQuickAdapter allAdapter = adapter(allList.getWindow().getDecorView());
        Backend.waitFor(() -> allAdapter.getData().size() > 0);

        ask.findViewById(R.id.ll_id_4).performClick();
        Intent rank = shadowOf(ask).getNextStartedActivity();
        assertEquals(ZhengListActivity.class.getName(), rank.getComponent().getClassName());
        ZhengListActivity rankList = Robolectric.buildActivity(ZhengListActivity.class, rank).setup().get();
        BaseQuickAdapter rankAdapter = adapter(rankList.getWindow().getDecorView());
        Backend.waitFor(() -> rankAdapter.getData().size() > 0);

        // the 待办理 (pending) page lists no finished question, the 已回复 page only finished ones
        for (String finished : new String[]{"0", "1"}) {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            AllWenZhengFragment f = AllWenZhengFragment.newInstance1("", finished);
            // commitNow attaches the fragment synchronously, so that its view exists before the
            // adapter is looked up.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            BaseQuickAdapter list = adapter(f.getView());
            Backend.waitFor(() -> !list.getData().isEmpty());
            for (Object o : list.getData()) {
                assertEquals(finished, ((AllZhengWuBean) o).getIsFinish());
            }
        }
    }

    /** Job 54: the 政务 channel lists its news; ZhengWuActivity's switches reload it by column. */
    @Test
    public void governmentNews() {
        NewsTabs tabs = NewsTabs.open();
        ZhengWuFragment page = (ZhengWuFragment) tabs.select("政务");
        // The channel fragment may have no view yet when it is selected, so the check waits for it
        // to exist and then to list article 501.
        VideoUi.waitFor(() -> page.getView() != null && nids(adapter(page.getView())).contains("501"));

        ZhengWuActivity a = Robolectric.buildActivity(ZhengWuActivity.class).setup().get();
        BaseQuickAdapter list = adapter(a.getWindow().getDecorView());
        // The two articles may come back in either order, so both orders of nids' output are
        // accepted.
        Backend.waitFor(() -> nids(list).equals("[501, 504]") || nids(list).equals("[504, 501]"));
        // Switching to the second column reloads the same adapter, which then holds only article
        // 502.
        a.findViewById(R.id.rl_id_2).performClick();
        Backend.waitFor(() -> nids(list).equals("[502]"));
    }

    /** Job 55: 缴党费 opens the installed partner app, else downloads it from the backend and hands it to the installer. */
    @Test
    public void partyDuesThroughPartnerApp() {
        Backend.ensure();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The view is attached as the host's content, so that its click handlers run inside an
        // activity that can start others.
        TopDangwuView view = TopDangwuView.instance(host);
        host.setContentView(view.getView());

        // With no partner app installed, the tap asks for confirmation before downloading.
        view.getView().findViewById(R.id.handlemoneytv).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("应用未安装，要下载吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download runs asynchronously; peek waits without removing the intent, and the next
        // line then takes it.
        Backend.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is handed a content URI from the app's FileProvider authority rather than
        // a raw file path.
        assertEquals("com.belvaren.yangqu.fileProvider", install.getData().getAuthority());
        File apk = new File(host.getExternalCacheDir(), "jiaodangfei_update.apk");
        assertTrue(apk.length() > 0);

        // installed: the partner app is launched instead
        AppCompatActivity host2 = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A second host with the partner package installed in Robolectric's package manager, and a
        // launcher activity registered for it, so that an ACTION_MAIN/LAUNCHER query for the
        // package resolves.
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.ggjpay.app";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        shadowOf(host2.getPackageManager()).installPackage(pkg);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg.packageName);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg.packageName;
        ri.activityInfo.name = "com.ggjpay.app.Main";
        shadowOf(host2.getPackageManager()).addResolveInfoForIntent(launcher, ri);
        TopDangwuView view2 = TopDangwuView.instance(host2);
        view2.getView().findViewById(R.id.handlemoneytv).performClick();
        Intent launched = shadowOf(host2).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals("com.ggjpay.app", launched.getComponent().getPackageName());
    }

    // ---- helpers ----

    private static void idle() {
        // Runs every task already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The adapter of the first RecyclerView with a BaseQuickAdapter in the tree. */
    private static BaseQuickAdapter adapter(android.view.View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof BaseQuickAdapter) {
            return (BaseQuickAdapter) ((RecyclerView) root).getAdapter();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                BaseQuickAdapter a = adapter(g.getChildAt(i));
                if (a != null) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Relies on List.toString formatting, so two nids come out as "[501, 504]", which is the form
     * the governmentNews test compares against.
     */
    private static String nids(BaseQuickAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (Object o : adapter.getData()) {
            out.add(((NewsBean) o).getNid());
        }
        return out.toString();
    }
}
