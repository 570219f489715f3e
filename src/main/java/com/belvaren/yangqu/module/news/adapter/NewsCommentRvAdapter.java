/*
 * Turns the child comments of one parent comment into RecyclerView rows and handles two actions on
 * them: praising a comment and replying to it. convert fills each type 0 row with its 1-based
 * index, nickname, level, praise count and state, and content. It also wires two taps: the content
 * sends a CommentActivity.SEND_MSG broadcast, and the praise area calls Priase. Priase and
 * ReplyDialog.sendComment both need a logged-in SPUtil user. Each builds a parameter map through
 * ParamUtils, calls the Factory HTTP service on the io scheduler and handles the reply on the
 * Android main thread.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.ComResultBean;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.module.news.activity.CommentActivity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;
import com.belvaren.yangqu.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsCommentRvAdapter extends
        BaseMultiItemQuickAdapter<CommBean.ChildrenEntity, BaseViewHolder> {
    private SPUtil spu = SPUtil.getInstance();
    /**
     * Written on every bind in convert and again when a praise button is tapped, just before
     * Priase reads it for the "position" extra.
     */
    private int position;
    private String cid;
    /**
     * News id from the constructor. sendComment sends it as both the nid and the title parameter.
     */
    private String nid;
    /**
     * Used only for color lookups in convert. Broadcasts, the login redirect and ReplyDialog use
     * the adapter's own mContext instead.
     */
    private Context context;
    /**
     * Index of the parent comment in the outer list. It goes out as the f_position extra with each
     * successful praise, next to this row's own index.
     */
    private int parent_position;

    public NewsCommentRvAdapter(List<CommBean.ChildrenEntity> data, String nid, Context context, int parent_position) {
        super(data);
        this.nid = nid;
        this.context = context;
        this.parent_position = parent_position;
        // View type 0 is the only type registered here and the only one convert fills in. A row of
        // any other type gets just the vip badge.
        addItemType(0, R.layout.item_comm_recycler);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommBean.ChildrenEntity item) {
        // The vip badge is shown for mediatype "1" and hidden otherwise, so a recycled row does
        // not keep it.
        if (item.getMediatype().equals("1")) {
            helper.getView(R.id.vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vip).setVisibility(View.GONE);
        }
        switch (helper.getItemViewType()) {
            case 0:
                position = helper.getLayoutPosition();

                // The layout position is zero-based, so the first row shows "1", the second "2",
                // and so on.
                helper.setText(R.id.num_com, (helper.getLayoutPosition() + 1) + "");

                helper.setText(R.id.tv_name_comm_recycler, TextUtils.getLengthText(item.getNickname(), 8));

                helper.setText(R.id.tv_dianzan_comm, item.getPraise());
                // The level is shown with one trailing space appended.
                helper.setText(R.id.tv_lv_comm_recycler, item.getUlevel() + " ");

                final ImageView iv_Praise = helper.getView(R.id.iv_dianzan);
                final TextView tv_Praise = helper.getView(R.id.tv_dianzan_comm);
                // An ispraise value of "0" gives the grey count and the outline icon. Any other
                // value gives the red count and the selected icon. Both branches set the color and
                // the image, so a recycled row never keeps the previous item's praise look.
                if (item.getIspraise().equals("0")) {
                    tv_Praise.setTextColor(context.getResources().getColor(R.color.color_999999));
                    iv_Praise.setImageResource(R.drawable.dianzan);

                } else {
                    tv_Praise.setTextColor(context.getResources().getColor(R.color.color_df3031));
                    iv_Praise.setImageResource(R.drawable.dianzan_selected);
                }

                //评论列表
                if (item.getReplyto().getContent() != null) {
                    helper.setText(R.id.tv_content_comm_recycler, item.getContent() + " /回复/ " + item.getReplyto().getNickname() + " : " + item.getReplyto().getContent());
                } else {
                    helper.setText(R.id.tv_content_comm_recycler, item.getContent());
                }

                helper.setText(R.id.tv_time_comm_recycler, item.getDateline());
                helper.addOnClickListener(R.id.tv_content_comm_recycler);
                // A View holds a single OnClickListener, so on a tap Android calls the listener
                // set here, which was set after addOnClickListener.
                helper.getView(R.id.tv_content_comm_recycler).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends an implicit broadcast with action CommentActivity.SEND_MSG that
                        // carries the tapped comment's cid and nickname.
                        Intent intent = new Intent();
                        intent.putExtra("cid", item.getCid());
                        intent.putExtra("username", item.getNickname());
                        intent.setAction(CommentActivity.SEND_MSG);
                        mContext.sendBroadcast(intent);
                    }
                });
                helper.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row's position is read again at tap time, because the value stored
                        // during binding may belong to a row bound later.
                        position = helper.getLayoutPosition();
                        Priase(item.getCid(), tv_Praise, iv_Praise);
                    }
                });
                break;

            default:
                break;
        }


    }

    /**
     * 点赞
     */
    public void Priase(String cid, final TextView tv, final ImageView iv) {
        final ComResultBean resultBean[] = {new ComResultBean()};
        // position is copied now, so the PRASE broadcast reports the tapped row even if a later
        // bind or tap overwrites the field before the response arrives.
        final int pos = position;
        Map<String, String> mMap = new HashMap<>();
        // With no stored user, the praise goes no further and the login screen opens. The cast
        // requires mContext to be an Activity, or it throws ClassCastException.
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity((Activity) mContext);
            return;
        }
        // A logged-out user is sent to login above, so spu.getUser() is set here.
        mMap.put("uid", spu.getUser().getUid());
        mMap.put("cid", cid);
        // The request is subscribed on the io scheduler and observed on the main thread, because
        // the success handler changes the row's TextView and ImageView.
        Factory.provideHttpService()
                .PraiseOnComment(ParamUtils.getRequestParam(mMap))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity emptyEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity emptyEntity) {
                        LogUtils.e("code---" + emptyEntity.code);
                        // A "200" response takes the count from the server's praisenum and always
                        // switches to the selected style. Nothing on this path returns the row to
                        // the unpraised look.
                        if (emptyEntity.code.equals("200")) {
                            tv.setText(emptyEntity.data.getPraisenum());
                            tv.setTextColor(mContext.getResources().getColor(R.color.color_df3031));
                            iv.setImageResource(R.drawable.dianzan_selected);
                            Intent intent = new Intent();
                            // The receiver gets both indexes: pos for the row in this child list
                            // and f_position for the parent comment.
                            intent.putExtra("position", pos);
                            intent.putExtra("f_position", parent_position);
                            intent.setAction(CommentActivity.PRASE);
                            mContext.sendBroadcast(intent);
                        } else {
                            // Any code other than "200" shows the server's message. Transport
                            // errors and exceptions reach the error action below, which shows a
                            // fixed failure toast instead.
                            TUtils.toast(emptyEntity.message);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        TUtils.toast("点赞失败");
                    }
                });
    }

    /**
     * Bottom-aligned dialog for typing a reply to item. Sending goes through sendComment with the
     * item's cid.
     */
    class ReplyDialog extends Dialog implements View.OnClickListener {

        EditText et_reply;
        TextView tv_send;
        CommBean.ChildrenEntity item;

        public ReplyDialog(Context context) {
            super(context);
            init();
        }

        /**
         * item is assigned before init runs, and init needs it because it reads the item's
         * nickname for the prefilled text.
         */
        public ReplyDialog(@NonNull Context context, @StyleRes int themeResId, CommBean.ChildrenEntity i) {
            super(context, themeResId);
            this.item = i;
            init();
        }

        private void init() {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // This is the display width in pixels. It is later assigned to the window's layout
            // width, so the dialog spans the screen.
            int width = wm.getDefaultDisplay().getWidth();
            View view = LayoutInflater.from(mContext).inflate(R.layout.et_reply_laout, null);
            setContentView(view);
            et_reply = (EditText) view.findViewById(R.id.et_reply);

            tv_send = (TextView) view.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(this);
            // The reply prefix is part of the editable text, so it is sent as part of the content
            // unless the user deletes it.
            et_reply.setText("回复 " + item.getNickname() + "：");
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
            lp.width = width; // 宽度
            dialogWindow.setAttributes(lp);
        }

        @Override
        public void onClick(View v) {
            CharSequence msg2 = et_reply.getText().toString().trim();
            if (msg2 instanceof Spannable) {
                Spannable spanText = (Spannable) msg2;
                Selection.setSelection(spanText, msg2.length());
            }
            final String msg = et_reply.getText().toString().trim();
            et_reply.setSelection(msg.length());
            // The login check comes before the content check. A message that is empty after
            // trimming only shows a prompt and sends nothing.
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity((Activity) mContext);
            } else if (msg == null || msg.isEmpty()) {
                TUtils.toast("请输入内容");
            } else {
                LogUtils.e("message--" + msg + item.getCid());
                sendComment(msg, item.getCid());
            }

        }

        /**
         * The title parameter is filled with nid. The filter lets every response through, so a
         * non-"200" code shows the server message.
         */
        private void sendComment(String content, String cid) {
            Map<String, String> params = new HashMap<>();
            params.put("nid", nid);
            params.put("title", nid);
            // onClick only calls this when SPUtil has a user, so getUser() is non-null here.
            params.put("uid", spu.getUser().getUid());
            params.put("content", content);
            params.put("cid", cid);
            params.put("json_url", "fsdfsdfsfs");
            Factory.provideHttpService()
                    .newsComment(ParamUtils.getRequestParam(params))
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
                            // On success the input is cleared but the dialog stays open. On
                            // failure the typed text is kept.
                            if ("200".equals(entity.code)) {
                                TUtils.toast("评论成功");
                                et_reply.setText("");
                            } else {
                                TUtils.toast(entity.message);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            TUtils.toast("评论失败");
                        }
                    });
        }

    }
}
