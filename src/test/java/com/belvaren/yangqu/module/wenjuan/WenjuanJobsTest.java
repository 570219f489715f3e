/*
 * Drives a questionnaire from the function menu's 问卷 entry through WenjuanDetailActivity's two
 * questions. Submitting with a question unanswered must be refused. A finished submission must
 * close the screen and raise the participant count by one; count reads that number from the
 * backend's survey page before and after. A freshly built list must then block reopening with a
 * toast and start no activity. The user is cleared at the end.
 */
package com.belvaren.yangqu.module.wenjuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvaren.yangqu.Backend;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.wenjuan.WenjuanListBean;
import com.belvaren.yangqu.module.hudong_wenda.WendaJobsTest;
import com.belvaren.yangqu.module.news.Readers;
import com.belvaren.yangqu.module.news.view.TopViewMain;
import com.belvaren.yangqu.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 79: answer a questionnaire from the function menu's 问卷 list; the replacement counts the answers. */
@RunWith(RobolectricTestRunner.class)
public class WenjuanJobsTest {

    @Test
    public void answerAQuestionnaireOnce() throws Exception {
        Backend.ensure();
        Readers.loggedIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView menu = (RecyclerView) TopViewMain.instance(host).getView().findViewById(R.id.function_list);
        WendaJobsTest.click(WendaJobsTest.rowWith(menu, "问卷", R.id.function_root));
        WenjuanMainActivity surveys = Robolectric.buildActivity(WenjuanMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = surveys.findViewById(R.id.recycler_list_id);
        Backend.waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() > 0);
        WendaJobsTest.click(WendaJobsTest.rowWith(list, "公共交通满意度调查", R.id.huodong_list_item_root));
        Intent open = shadowOf(surveys).getNextStartedActivity();
        WenjuanListBean bean = (WenjuanListBean) open.getSerializableExtra("bean");
        // Read before the detail screen exists, so the baseline cannot include this user's answer.
        int before = count(bean);

        WenjuanDetailActivity detail = Robolectric.buildActivity(WenjuanDetailActivity.class, open).setup().get();
        TextView question = detail.findViewById(R.id.tv_question_wenjuan);
        // The questions arrive asynchronously; a header starting with 1/2 means the first of two
        // questions is on screen.
        Backend.waitFor(() -> question.getText().toString().startsWith("1/2"));
        RecyclerView options = detail.findViewById(R.id.recycler_options_wenjuan);
        TextView next = detail.findViewById(R.id.btn_next_wenjuan);
        WendaJobsTest.click(WendaJobsTest.rowWith(options, "3-5次", R.id.option_root));
        WendaJobsTest.click(next);
        assertTrue(question.getText().toString().contains("对公交准点率是否满意？"));
        // On the last question the next button reads 提交, so the following click submits rather
        // than advances.
        assertEquals("提交", next.getText().toString());
        // Question 2 is still unanswered here, so the submission is refused with a toast naming it
        // and the screen stays open.
        WendaJobsTest.click(next);
        assertEquals("请回答第2题", ShadowToast.getTextOfLatestToast());
        WendaJobsTest.click(WendaJobsTest.rowWith(options, "满意", R.id.option_root));
        WendaJobsTest.click(next);
        // The screen finishes only after the submission is handled, so this wait orders the toast
        // and count checks after it.
        Backend.waitFor(detail::isFinishing);
        assertEquals("提交成功，感谢参与！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, count(bean));

        // The list now marks it answered and does not open it again.
        WenjuanMainActivity again = Robolectric.buildActivity(WenjuanMainActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(R.id.recycler_list_id);
        Backend.waitFor(() -> ((BaseQuickAdapter) list2.getAdapter()).getData().size() > 0);
        WendaJobsTest.click(WendaJobsTest.rowWith(list2, "公共交通满意度调查", R.id.huodong_list_item_root));
        assertEquals("您已参与过此次问卷调查！", ShadowToast.getTextOfLatestToast());
        // A null intent means the tap on the answered questionnaire started nothing.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
        SPUtil.getInstance().setUser(null);
    }

    /** The questionnaire's participant count as its page on the replacement shows it. */
    private static int count(WenjuanListBean bean) throws Exception {
        // Backend.ensure() is used here for its return value, whose baseUrl is the root of the
        // survey page /h5/surveys/<id>.
        String url = Backend.ensure().baseUrl() + "/h5/surveys/" + bean.getId();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("参与人数：(\\d+)").matcher(Backend.read(url));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }
}
