/*
 * Shows a user's comment activity: each CommBean row lists the commenter, level, comment text,
 * time, praise count and the title of the article commented on. Tapping the praise area calls
 * Priase, which posts to the praise endpoint and, on code "200", updates that row's count and icon
 * in place. Tapping the level opens LevelActivity, and tapping the title goes through OnClick to a
 * screen chosen by rtype or contenttype. Binding a row stores its nid and type in adapter fields,
 * which the inner ReplyDialog sends with a new comment, so a reply carries the values of the most
 * recently bound row.
 */
package com.belvaren.yangqu.module.personal.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.ComResultBean;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.news.activity.NewsAlbum_Activity;
import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.belvaren.yangqu.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.yangqu.module.personal.acticity.LevelActivity;
import com.belvaren.yangqu.module.zhuantiyueyang.ZhuantiActivity_Yueyang_New;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;
import com.belvaren.yangqu.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DynamicsAdapter extends BaseMultiItemQuickAdapter<CommBean, BaseViewHolder> {
    private List<CommBean.ChildrenEntity> list;
    private String cid;
    private String type;
    /**
     * Shared by all rows: each binding overwrites it, so it holds the last bound row's nid.
     */
    private String nid;
    private Context context;
    /**
     * Gives the logged-in user for uid lookups; the reply dialog treats a null user as logged out.
     */
    private SPUtil spu = SPUtil.getInstance();

    /**
     * Only view type 0 is registered, so convert fills just that layout. The context must be an
     * Activity, because the tap handlers cast it for the start animation.
     */
    public DynamicsAdapter(List<CommBean> data, Context context) {
        super(data);
        this.context = context;
        this.list = new ArrayList<>();
        addItemType(0, R.layout.item_dynamic);//文章评论
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommBean item) {
        // The VIP badge is shown for mediatype "1" and hidden otherwise.
        if (item.getMediatype().equals("1")) {
            helper.getView(R.id.vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vip).setVisibility(View.GONE);
        }
        switch (helper.getItemViewType()) {
            case 0:
                // These two fields hold the last bound row's values, and ReplyDialog.sendComment
                // reads them.
                nid = item.getData().getNid();
                type = item.getData().getType();
                Glide.with(mContext).load(item.getAvatar_path()).into((ImageView) helper.getView(R.id.iv_user_comm));
                // The nickname goes through TextUtils.getLengthText with a limit of 8.
                helper.setText(R.id.tv_name_comm, TextUtils.getLengthText(item.getNickname(), 8));
                helper.setText(R.id.tv_lv_comm, item.getUlevel());
                helper.setText(R.id.tv_content_comm, item.getData().getComment());
                helper.setText(R.id.tv_time_comm, item.getCreate_time());
                helper.setText(R.id.tv_dianzan_comm, item.getData().getP_num());
                helper.setText(R.id.tv_title, "原文："+item.getData().getTitle());

                // Final locals let the click listener below update this row's own views after the
                // request returns.
                final ImageView iv_Praise = helper.getView(R.id.iv_dianzan);
                final TextView tv_Praise = helper.getView(R.id.tv_dianzan_comm);

                // An ispraise of "0" gives grey text and the plain icon; any other value gives the
                // primary colour and the lit icon, and the tap handler treats it as already
                // praised.
                if(item.getData().getIspraise().equals("0")){
                    tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    iv_Praise.setImageResource(R.drawable.tabbar_like);
                }else{
                    tv_Praise.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    iv_Praise.setImageResource(R.drawable.tabbar_like_light);
                }
                // Reply taps go to the adapter's item-child click listener; nothing in this class
                // handles them.
                helper.addOnClickListener(R.id.tv_reply_comm);
                helper.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the item's ispraise at tap time; Priase updates only the views,
                        // not this field.
                        if("0".equals(item.getData().getIspraise())){
                            Priase(item.getData().getCid(),tv_Praise,iv_Praise);
                        }else{
                            TUtils.toast("您已点赞");
                        }
                    }
                });
                helper.getView(R.id.tv_lv_comm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, LevelActivity.class);
                        intent.putExtra("uid",item.getUid());
                        mContext.startActivity(intent);
                        // The cast requires the constructor's context to be an Activity, or this
                        // tap throws ClassCastException.
                        AAnim.ActivityStartAnimation((Activity) context);
                    }
                });
                helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OnClick(item);
                    }
                });
                break;
        }
    }

    /**
     * Every branch below sets flag true, so each title tap starts its activity.
     */
    private boolean flag;

    /**
     * Builds a minimal NewsBean with nid, imgs and tid, adds rvalue, tid, nid and from="history"
     * extras, then picks the target screen. Branch order matters: rtype "1", "2" and "4" are
     * checked first, and contenttype "6" wins over rtype "6". For example, rtype "6" with
     * contenttype "6" opens ZhuantiActivity_Yueyang_New rather than the video page. Anything
     * unmatched falls back to NewsDetailActivity.
     */
    private void OnClick(CommBean item) {
        Intent intent = new Intent();
        NewsBean nb = new NewsBean();
        nb.setNid(item.getData().getNid());
        nb.setImgs(item.getData().getImgs());
        nb.setTid(item.getData().getTid());
        intent.putExtra("rvalue",item.getData().getRvalue());
        intent.putExtra("tid", item.getData().getTid());
        intent.putExtra("newbean", nb);
        intent.putExtra("nid", item.getData().getNid());
        intent.putExtra("from", "history");
        if ("1".equals(item.getData().getRtype())) {    //文章
            flag = true;
            intent.setClass(mContext, NewsDetailActivity.class);
        } else if ("2".equals(item.getData().getRtype())) {
            flag = true;
            intent.setClass(mContext, NewsAlbum_Activity.class);
        } else if ("4".equals(item.getData().getRtype())) {
            flag = true;
            intent.setClass(mContext, ZhuantiActivity_Yueyang_New.class);
        } else if ("6".equals(item.getData().getContenttype())) {
            flag = true;
            intent.setClass(mContext, ZhuantiActivity_Yueyang_New.class);
        } else if ("6".equals(item.getData().getRtype())) {
            flag = true;
            intent.setClass(mContext, NewsVideoActivity_H5.class);
        } else {
            flag = true;
            intent.setClass(mContext, NewsDetailActivity.class);
        }

        if (flag) {
            // 启动
            mContext.startActivity(intent);
            AAnim.ActivityStartAnimation((Activity) context);
        }
    }

    /**
     * Posts a praise for comment cid with the user's uid, the device UUID and siteid "1" on the io
     * scheduler, then handles the reply on the main thread. spu.getUser() must be non-null here,
     * since its uid is read directly.
     */
    public void Priase(String cid, final TextView tv,final ImageView iv){
        ComResultBean entity[] = new ComResultBean[1];
        entity[0] = new ComResultBean();
        final Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser().getUid());
        map.put("device", DeviceUtils.getMyUUID(mContext));
        map.put("cid", cid);
        map.put("siteid", "1");
         // This filter lets every response through; a network failure is handled by the error
         // callback.
         Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io()).filter(new Func1<ComResultEntity, Boolean>() {
             @Override
             public Boolean call(ComResultEntity emptyEntity) {
                 return true;
             }
         }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ComResultEntity>() {
             @Override
             public void call(ComResultEntity emptyEntity) {
                 LogUtils.e("code---"+emptyEntity.code);
                 // Only code "200" updates the views; the new count comes from the server's
                 // praisenum rather than a local increment.
                 if(emptyEntity.code.equals("200")){
                     tv.setText(emptyEntity.data.getPraisenum());
                     tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                     iv.setImageResource(R.drawable.tabbar_like_light);
                 }else{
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
     * Full-width input dialog anchored to the bottom of the screen. Send checks for a logged-in
     * user and non-empty text before calling sendComment with the adapter's cid, nid and type.
     */
    class ReplyDialog extends Dialog implements android.view.View.OnClickListener {

        EditText et_reply;
        TextView tv_send;

        public ReplyDialog(Context context) {
            super(context);
            init();
        }

        public ReplyDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
            init();
        }

        private void init() {
            // The display width read here is set on the window attributes after setContentView, so
            // the dialog spans the screen.
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();//屏幕宽度


            // 设置dialog宽度为屏幕宽度   位置靠屏幕下方
            View view = LayoutInflater.from(mContext).inflate(R.layout.et_reply_laout, null);
            setContentView(view);

            et_reply = (EditText) view.findViewById(R.id.et_reply);
            tv_send = (TextView) view.findViewById(R.id.tv_send);


            tv_send.setOnClickListener(this);
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // END|BOTTOM gravity together with full width pins the dialog to the bottom edge.
            dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
            lp.width = width; // 宽度
            dialogWindow.setAttributes(lp);
        }

        @Override
        public void onClick(View view) {
            // Trimmed, so whitespace-only input counts as empty.
            String msg = et_reply.getText().toString().trim();
            // Without a user, the login screen opens and the typed text stays in the field.
            if (spu.getUser() == null) {
                PageCtrl.start2LoginActivity((Activity) mContext);
            } else {
                if(msg.isEmpty()){
                    TUtils.toast("请输入内容");
                }else{
                    sendComment(msg, cid, nid, type);
                }
            }
        }

        /**
         * Only responses with code "200" pass the filter and reach the success toast, which also
         * clears the input; other codes are only logged. Transport errors toast through the error
         * callback.
         */
        private void sendComment(String content, String cid, String nid, String type) {
            Map<String, String> map = new HashMap<>();
            map.put("nid", nid);
            map.put("uid", spu.getUser().getUid());
            map.put("type", type);
            map.put("title", nid);
            map.put("content", content);
            map.put("cid", cid);
            map.put("json_url", "fsdfsdfsfs");
            map.put("siteid", "1");
             Factory.provideHttpService().newsComment(ParamUtils.getRequestParam(map)).onBackpressureBuffer().subscribeOn(Schedulers.io())
                    .filter(new Func1<ComResultEntity, Boolean>() {
                        @Override
                        public Boolean call(ComResultEntity entity) {
                            Boolean b;
                            LogUtils.i("200-->" + entity.code);
                            if ("200".equals(entity.code)) {
                                LogUtils.i("200-->成功");
                                b = true;
                            } else {
                                b = false;
                                LogUtils.i("200失败");
                            }
                            return b;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ComResultEntity>() {
                                   @Override
                                   public void call(ComResultEntity entity) {
                                       if ("200".equals(entity.code)) {
                                           TUtils.toast("评论成功");
                                           et_reply.setText("");
                                       } else {
                                           TUtils.toast(entity.message);
                                       }
                                   }
                               }
                            , new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    TUtils.toast("评论失败");
                                }
                            });


        }

    }
}
