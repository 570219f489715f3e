/*
 * Loads one questionnaire's questions, shows them one at a time, records the user's picks and
 * posts every answer together. initData fetches the questions, and setQuestions builds one option
 * adapter per question; showQuestion then swaps the shared RecyclerView between those adapters.
 * Single-choice picks live in each adapter's selected position, while multi-choice picks live in
 * the question bean's own selection list. submit reads both kinds back through answerOf, so every
 * adapter must still be at the same index as its question.
 */
package com.belvaren.yangqu.module.wenjuan;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.model.wenjuan.OptionsItem;
import com.belvaren.yangqu.model.wenjuan.QuestionBean;
import com.belvaren.yangqu.model.wenjuan.QuestionListEntity;
import com.belvaren.yangqu.model.wenjuan.WenjuanListBean;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Answers a questionnaire (extra "bean", a WenjuanListBean): its questions (getQuestionList) one
 * at a time, one option or several ("type" 2) each, with previous / next; on the last question
 * "next" submits (submitAnswer) once every question has an answer.
 * The answer goes as "answer": a JSON object from question id to the chosen option ids, comma
 * separated.
 */
public class WenjuanDetailActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Read in initView; initData closes the screen when it is null, so later code can use it
     * without a check.
     */
    private WenjuanListBean bean;
    /**
     * Replaced whole by setQuestions. It is empty until the fetch succeeds.
     */
    private List<QuestionBean> questions = new ArrayList<>();
    /**
     * One adapter per question, at the same index as the question. Each adapter is kept for the
     * screen's lifetime, so a choice survives moving back and forth between questions.
     */
    private List<QuestionListAdapter> adapters = new ArrayList<>();
    /**
     * Index of the question on screen. Only showQuestion sets it, and only to a valid index.
     */
    private int current;

    private TextView tv_question;
    private RecyclerView recycler_options;
    private TextView btn_prev;
    private TextView btn_next;

    @Override
    public int setMyContentView() {
        return R.layout.activity_wenjuan_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        bean = (WenjuanListBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.title_toolbar)).setText(bean != null ? bean.getTitle() : "问卷");
        tv_question = (TextView) findViewById(R.id.tv_question_wenjuan);
        recycler_options = (RecyclerView) findViewById(R.id.recycler_options_wenjuan);
        recycler_options.setLayoutManager(new LinearLayoutManager(activity));
        btn_prev = (TextView) findViewById(R.id.btn_prev_wenjuan);
        btn_next = (TextView) findViewById(R.id.btn_next_wenjuan);
        btn_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestion(current - 1);
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last question the same button submits. showQuestion has already
                // relabelled it to match.
                if (current < questions.size() - 1) {
                    showQuestion(current + 1);
                } else {
                    submit();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (bean == null) {
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        // The uid is sent only for a logged-in user; otherwise the key is left out entirely.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().getQuestionList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QuestionListEntity>() {
                    @Override
                    public void call(QuestionListEntity entity) {
                        // A success code with a null or empty list counts as "no questions", and
                        // nothing is shown.
                        if ("200".equals(entity.code) && entity.data != null && !entity.data.isEmpty()) {
                            setQuestions(entity.data);
                        } else {
                            TUtils.toast("暂无问题");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("getQuestionList-->" + throwable.toString());
                        TUtils.toast("加载失败");
                    }
                });
    }

    private void setQuestions(List<QuestionBean> data) {
        questions = data;
        adapters.clear();
        for (QuestionBean question : data) {
            // The flag is true for single choice, so type "2" builds a multi-select adapter.
            QuestionListAdapter adapter = new QuestionListAdapter(question, !isMultiChoice(question));
            adapter.setOnItemChildClickListener(this);
            adapters.add(adapter);
        }
        // Starts at the first question, which also hides "previous" and sets the button label.
        showQuestion(0);
    }

    private boolean isMultiChoice(QuestionBean question) {
        return "2".equals(question.getType());
    }

    private void showQuestion(int index) {
        // Out-of-range indexes are ignored. So "previous" on the first question does nothing, and
        // current is never left pointing past the list.
        if (index < 0 || index >= questions.size()) {
            return;
        }
        current = index;
        QuestionBean question = questions.get(index);
        // For example, index 2 of 5 reads "3/5  " followed by the title, plus a multi-choice
        // marker when the type is "2".
        tv_question.setText((index + 1) + "/" + questions.size() + "  " + question.getTitle()
                + (isMultiChoice(question) ? "（多选）" : ""));
        recycler_options.setAdapter(adapters.get(index));
        btn_prev.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        btn_next.setText(index < questions.size() - 1 ? "下一题" : "提交");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses current rather than the adapter argument to find the question. This works because
        // only the current adapter is attached to the list.
        QuestionBean question = questions.get(current);
        QuestionListAdapter questionAdapter = adapters.get(current);
        if (isMultiChoice(question)) {
            // The adapter shows the bean's own selection list.
            String id = ((OptionsItem) adapter.getItem(position)).getId();
            // Toggles the option: remove returns false when the id was absent, and then it is
            // added. Tapping "7" twice leaves it unselected.
            if (!question.getSelectedArr().remove(id)) {
                question.getSelectedArr().add(id);
            }
        } else {
            // Single choice keeps only the tapped row's position, which replaces any earlier pick.
            questionAdapter.setSelectedposition(position);
        }
        // Redraws every row so the old pick is unmarked as well.
        questionAdapter.notifyDataSetChanged();
    }

    /**
     * The chosen option ids of question i, comma separated; empty when nothing is chosen.
     */
    private String answerOf(int i) {
        QuestionBean question = questions.get(i);
        if (isMultiChoice(question)) {
            StringBuilder sb = new StringBuilder();
            for (String id : question.getSelectedArr()) {
                // Joins ids in selection order, so ["4","7"] gives "4,7".
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
            }
            return sb.toString();
        }
        int selected = adapters.get(i).getSelectedposition();
        // A position of -1, or one beyond the options, gives "", which submit treats as
        // unanswered.
        return selected >= 0 && selected < question.getOption().size() ? question.getOption().get(selected).getId() : "";
    }

    private void submit() {
        JSONObject answer = new JSONObject();
        for (int i = 0; i < questions.size(); i++) {
            String chosen = answerOf(i);
            // Stops at the first unanswered question, jumps to it and sends nothing.
            if (chosen.length() == 0) {
                TUtils.toast("请回答第" + (i + 1) + "题");
                showQuestion(i);
                return;
            }
            try {
                // A failing put is only logged, so that question is left out of the answer and the
                // loop goes on.
                answer.put(questions.get(i).getId(), chosen);
            } catch (JSONException e) {
                LogUtils.e(e.toString());
            }
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        // A user who is not logged in is sent as an empty uid, not as a missing key.
        map.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "");
        map.put("answer", answer.toString());
        Factory.provideHttpService().submitAnswer(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity entity) {
                        if ("200".equals(entity.code)) {
                            TUtils.toast("提交成功，感谢参与！");
                            // Closes only on success. A server refusal shows its message and keeps
                            // the answers so the user can retry.
                            finish();
                        } else {
                            TUtils.toast(entity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("submitAnswer-->" + throwable.toString());
                        TUtils.toast("提交失败，请重试");
                    }
                });
    }
}
