/*
 * Shows one comment with its like count and the replies to it, and lets a logged-in user like the
 * comment or post a reply. The comment arrives as a serialized CommBean under "bean" and the news
 * id under "nid"; initData fills the header from them and loads replies through the same comment
 * endpoint the list uses, filtered by the comment's cid. The cid field holds the current reply
 * target: it starts as this comment, a tap on a reply row switches it to that reply, a tap on the
 * comment text switches it back, and dofabu posts to it. A successful like posts a sticky
 * CommentPraiseEvent with the new count.
 */
package com.belvaren.yangqu.module.news.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.event.CommentPraiseEvent;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.model.news.CommEntity;
import com.belvaren.yangqu.module.news.adapter.ReplyListAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 单条评论详情
 */
public class CommentDetailActivity extends ToolBarActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.fabu_bu)
    TextView fabu_bu;
    @BindView(R.id.fabu_edit)
    EditText fabu_edit;
    @BindView(R.id.reply_list)
    RecyclerView reply_list;

    private ReplyListAdapter adapter;
    /**
     * Comment shown at the top, read from the intent in initData; the header views and the like
     * request all use it.
     */
    private CommBean bean;
    /**
     * Comment the next reply goes to; it starts as bean's cid and is reset to it after each
     * successful reply.
     */
    private String cid;
    private String nid;
    @BindView(R.id.tv_content_comm)
    TextView tv_content_comm;
    @BindView(R.id.tv_dianzan_comm)
    TextView tv_dianzan_comm;
    @BindView(R.id.tv_name_comm)
    TextView tv_name_comm;
    @BindView(R.id.tv_time_comm)
    TextView tv_time_comm;
    @BindView(R.id.iv_dianzan)
    ImageView iv_dianzan;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.iv_user_comm)
    CircleImageView iv_user_comm;

    @Override
    public int setMyContentView() {
        return R.layout.layout_comment_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setToolBarVisiable(true);
        title_toolbar.setText("评论详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reply_list.setLayoutManager(layoutManager);
        // Starts with no data; getCommentData fills it with setNewData.
        adapter = new ReplyListAdapter(null);
        reply_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Cast with no null check, so the starter must put a CommBean under "bean", as
        // CommentActivity does.
        bean = (CommBean) getIntent().getSerializableExtra("bean");
            cid = bean.getCid();
            // The reply button starts disabled and greyed; the TextWatcher below enables it once
            // the box holds any text.
            fabu_bu.setTextColor(Color.parseColor("#cccccc"));
            fabu_bu.setEnabled(false);
            fabu_edit.setHint("回复：" + bean.getNickname());
            // nid must be set before getCommentData runs at the end of this method, because that
            // request and every reply send it.
            nid = getIntent().getStringExtra("nid");
            Glide.with(activity).load(bean.getAvatar_path()).dontAnimate().placeholder(R.drawable.home_mynew).into(iv_user_comm);
            tv_name_comm.setText(bean.getNickname());
            tv_time_comm.setText(bean.getCreate_time());
            // getPraise is shown as-is, and getIspraise equal to "1" picks the liked icon and
            // primary colour; any other value shows the plain style.
            tv_dianzan_comm.setText(bean.getPraise());
            if ("1".equals(bean.getIspraise())) {
                iv_dianzan.setImageResource(R.drawable.tabbar_like_light);
                tv_dianzan_comm.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                iv_dianzan.setImageResource(R.drawable.item_praise);
                tv_dianzan_comm.setTextColor(Color.parseColor("#AAAAAA"));
            }
            tv_content_comm.setText(bean.getContent());
            fabu_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the box rather than s; clearing it with setText("") also lands here
                    // and disables the button again. Text made only of spaces still enables it,
                    // because isEmpty does not trim.
                    if (TextUtils.isEmpty(fabu_edit.getText().toString())) {
                        fabu_bu.setTextColor(Color.parseColor("#cccccc"));
                        fabu_bu.setEnabled(false);
                    } else {
                        fabu_bu.setTextColor(getResources().getColor(R.color.colorPrimary));
                        fabu_bu.setEnabled(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        getCommentData();
    }


    /**
     * Loads the replies to bean's comment by sending its cid with nid to the endpoint
     * CommentActivity pages through, without page or pageSize, and replaces the reply list with
     * the result. Errors are only logged, so the list keeps its earlier rows.
     */
    private void getCommentData(){
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("siteid", "1");
        // uid is sent only for a logged-in user.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("cid", bean.getCid());
        Factory.provideHttpService().AllNewsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<CommEntity, Boolean>() {
                    @Override
                    public Boolean call(CommEntity commEntity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommEntity>() {
                               @Override
                               public void call(CommEntity commEntity) {

                                   // The response code is not checked here; whatever data came
                                   // back replaces all rows.
                                   adapter.setNewData(commEntity.data);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e(throwable + "", this.toString());
                            }
                        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.reply_root:
                // Logs the tapped reply; the uid is logged as null when no user is logged in.
                LogUtils.e("nid:" + nid + ",uid:" + (spu.getUser() == null ? null : spu.getUser().getUid()) + ",cid:" + ((CommBean) adapter.getData().get(position)).getCid() + ",content:" + ((CommBean) adapter.getData().get(position)).getContent());
                // Clearing the box before switching the target drops any half-typed reply, and the
                // watcher disables the button again.
                fabu_edit.setText("");
                fabu_edit.setHint("回复：" + ((CommBean) adapter.getData().get(position)).getNickname());
                // Replies from dofabu go to this reply's cid until another target is chosen.
                cid = ((CommBean) adapter.getData().get(position)).getCid();
                break;

        }
    }

    /**
     * One handler for the like area, the comment text and the send button, chosen by view id.
     */
    @OnClick({R.id.ll_dianzan,R.id.tv_content_comm,R.id.fabu_bu})
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.ll_dianzan:
                dopraise();
                break;
            case R.id.tv_content_comm:
                fabu_edit.setText("");
                fabu_edit.setHint("回复：" + bean.getNickname());
                // Tapping the comment text makes the main comment the reply target again.
                cid = bean.getCid();
                break;
            case R.id.fabu_bu:
                dofabu();
                break;
        }
    }
    //点赞功能
    private void dopraise() {
        // Liking needs a logged-in user; otherwise the login screen opens and nothing is sent.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        // Always likes bean's comment, never a reply from the list.
        map.put("cid", bean.getCid());
        map.put("siteid", "1");
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity emptyEntity) {
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                               @Override
                               public void call(ComResultEntity emptyEntity) {
                                   LogUtils.e("code---" + emptyEntity.code);
                                   // On "200" the count from the response replaces the shown one
                                   // and the liked style is applied; nothing here switches it
                                   // back. Any other code shows the server message.
                                   if (emptyEntity.code.equals("200")) {

                                       tv_dianzan_comm.setText(emptyEntity.data.getPraisenum());
                                       tv_dianzan_comm.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                                       iv_dianzan.setImageResource(R.drawable.tabbar_like_light);
                                       CommentPraiseEvent event = new CommentPraiseEvent();
                                       event.setCid(bean.getCid());
                                       event.setPraisecount(emptyEntity.data.getPraisenum());
                                       // Posted sticky, so a subscriber that registers after this
                                       // still receives the latest cid and count.
                                       EventBus.getDefault().postSticky(event);

                                   } else {
                                       TUtils.toast(emptyEntity.message);
                                   }

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.e(throwable + "", this.toString());
                            }
                        }
                );
    }
    //回复功能
    private void dofabu(){
        // Same login rule as dopraise; the dialog shows only once a request will be sent.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
            return;
        }
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("nid", nid);
        map.put("uid", spu.getUser().getUid());
        // The current reply target, either bean's comment or a tapped reply.
        map.put("cid", cid);
        // The text is sent untrimmed, while CommentActivity trims its own.
        map.put("content", fabu_edit.getText().toString());
        map.put("siteid", "1");
        Factory.provideHttpService()
                .newsComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity entity) {
                        LogUtils.i("200-->" + entity.code);
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200-->成功");
                        } else {
                            LogUtils.i("200失败");
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                               @Override
                               public void call(ComResultEntity entity) {
                                   disMissDialog();
                                   if ("200".equals(entity.code)) {
                                       TUtils.toast(entity.message);
                                       fabu_edit.setText("");
                                       // After a successful reply the target returns to the main
                                       // comment and the replies reload so the new one can show.
                                       cid = bean.getCid();
                                       fabu_edit.setHint("回复：" + bean.getNickname());
                                       getCommentData();
                                   } else {
                                       TUtils.toast(entity.message);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // When the request fails, the typed text stays in the box for
                                // another try.
                                TUtils.toast("评论失败");
                                disMissDialog();
                            }
                        });
    }

}
