/*
 * Binds a two-type list of comments in which only type 0 gets full content, a like button and a
 * long-press report menu. Likes go through Priase, which checks the stored user, calls the praise
 * service and on code "200" updates the tapped row and posts a sticky CommentPraiseEvent. Reports
 * go from the CommPop popup to the picker built by ShowReport and then to ReportUser. The context
 * passed in is cast to Activity for login, popup and picker, so it has to be one.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.event.CommentPraiseEvent;
import com.belvaren.yangqu.model.news.ComResultEntity;
import com.belvaren.yangqu.model.news.CommBean;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.module.news.dialog.CommPop;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.TUtils;
import com.belvaren.yangqu.utils.TextUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 评论适配器
 */
public class NewsCommentAdapter extends BaseMultiItemQuickAdapter<CommBean,BaseViewHolder> {
    /**
     * Kept from the constructor but not read by any code shown here.
     */
    private String nid;
    private Context context;
    private String cid;
    /**
     * Shared preferences helper whose stored user decides whether a like is sent or the login page
     * is opened.
     */
    private SPUtil spu = SPUtil.getInstance();

    /**
     * Registers view type 0 as the comment row and type 1 as the header layout. An item's type
     * must be 0 or 1 to map to a layout.
     */
    public NewsCommentAdapter(List<CommBean> data, String nid, Context context) {
        super(data);
        this.nid = nid;
        this.context = context;
        addItemType(0, R.layout.item_newscomm);
        addItemType(1, R.layout.layout_comment_topview);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommBean item) {
        // Runs before the type switch, so rows of both types toggle the vip badge when mediatype
        // is "1".
        if ("1".equals(item.getMediatype())) {
            helper.getView(R.id.vip).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.vip).setVisibility(View.GONE);
        }
        // Type 1 rows get nothing beyond the vip toggle above.
        switch (helper.getItemViewType()) {
            case 0:
                Glide.with(mContext)
                        .load(item.getAvatar_path())
                        .placeholder(R.drawable.my)
                        .dontAnimate()
                        .into((ImageView) helper.getView(R.id.iv_user_comm));
                // Passes 8 as the length limit, so long nicknames are cut to fit the row.
                helper.setText(R.id.tv_name_comm, TextUtils.getLengthText(item.getNickname(), 8));
                // The trailing space is appended to the level text as it is shown.
                helper.setText(R.id.tv_lv_comm, item.getUlevel() + " ");
                helper.setText(R.id.tv_content_comm, item.getContent());
                helper.setText(R.id.tv_time_comm, item.getDateline());
                helper.setText(R.id.tv_dianzan_comm, item.getPraise());
                // A count of "0" shows the bare reply label. A count of "3" shows "回复(3)".
                if ("0".equals(item.getCount())) {
                    helper.setText(R.id.recommen_num, "回复");
                } else {
                    helper.setText(R.id.recommen_num, "回复(" + item.getCount() + ")");
                }
                final ImageView iv_Praise = (ImageView) helper.getView(R.id.iv_dianzan);
                final TextView tv_Praise = (TextView) helper.getView(R.id.tv_dianzan_comm);

                // When ispraise is null, neither branch runs and the colour and icon keep whatever
                // the view already had.
                if (item.getIspraise() != null) {
                    if ("0".equals(item.getIspraise())) {
                        tv_Praise.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        iv_Praise.setImageResource(R.drawable.item_praise);
                    } else {
                        tv_Praise.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                        iv_Praise.setImageResource(R.drawable.tabbar_like_light);
                    }
                }
                helper.setNestView(R.id.item_comm);
                // The click reads item.getIspraise() at click time. Only "0" sends a like, while
                // null or any other value shows the already-liked toast.
                helper.getView(R.id.ll_dianzan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("0".equals(item.getIspraise())) {
                            Priase(item.getCid(),tv_Praise,iv_Praise);
                        } else {
                            TUtils.toast("您已点赞");
                        }
                    }
                });

                final TextView view =(TextView) helper.getView(R.id.tv_content_comm);
                // Long-press on the text offers report (the reason picker), as in NewsCommentExpandAdapter.
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The popup is anchored to the content text view, and only its report
                        // entry is handled. Other clicks inside it do nothing here.
                        new CommPop((Activity) context, view, new CommPop.OnClickListeners() {
                            @Override
                            public void OnClicked(View clicked) {
                                if (clicked.getId() == R.id.tv_report) {
                                    SinglePicker<String> picker = ShowReport();
                                    picker.setOnItemPickListener(new OnItemPickListener<String>() {
                                        @Override
                                        public void onItemPicked(int index, String reason) {
                                            // The report targets the commenter's uid, with the
                                            // picked reason text sent as the violation item.
                                            ReportUser(item.getUid(), reason);
                                        }
                                    });
                                    picker.show();
                                }
                            }
                        }).showAsPullUp(view, 0, 0);
                        // Returning true consumes the long press, so Android does not also fire a
                        // normal click after it.
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * 点赞
     */
    public void Priase(final String cid, final TextView tv, final ImageView iv) {
        // The map holds the form fields that ParamUtils turns into the request parameters.
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() == null) {
            PageCtrl.start2LoginActivity((Activity) context);
            return;
        }
        // A logged-out user is sent to login above, so spu.getUser() is set here.
        map.put("uid", spu.getUser().getUid());
        map.put("cid", cid);
        // The request runs on the io scheduler and its result is handled on the main thread, which
        // the view updates below require.
        Factory.provideHttpService().PraiseOnComment(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ComResultEntity, Boolean>() {
                    @Override
                    public Boolean call(ComResultEntity emptyEntity) {
                        // Lets every response through, so the code check happens in the subscriber
                        // instead.
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ComResultEntity>() {
                    @Override
                    public void call(ComResultEntity emptyEntity) {
                        LogUtils.e("code---" + emptyEntity.code);
                        // Uses equals on code, so a response whose code is null would throw here
                        // rather than fall to the else branch.
                        if (emptyEntity.code.equals("200")) {
                            // Shows the praise count returned by the server, not a local
                            // increment, and switches the row to the liked colour and icon.
                            tv.setText(emptyEntity.data.getPraisenum());
                            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                            iv.setImageResource(R.drawable.tabbar_like_light);

                            CommentPraiseEvent event = new CommentPraiseEvent();
                            event.setCid(cid);
                            event.setPraisecount(emptyEntity.data.getPraisenum());
                            // Posted sticky, so a subscriber that registers later still receives
                            // the latest cid and count.
                            EventBus.getDefault().postSticky(event);

                        } else {
                            // Any non-"200" code leaves the row unchanged and shows the server's
                            // message.
                            TUtils.toast(emptyEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parse failures are only logged, and the row stays as it was.
                        LogUtils.e("praise error---" + throwable.getMessage());
                    }
                });

    }


    /**
     * 显示举报理由选择
     */
    public SinglePicker ShowReport() {
        // The order of these four reasons is the index order used by setSelectedIndex and reported
        // to onItemPicked.
        ArrayList<String> list = new ArrayList<>();
        list.add("淫秽色情");
        list.add("营销广告");
        list.add("恶意攻击谩骂");
        list.add("其他");
        SinglePicker<String> picker = new SinglePicker<>((Activity) context, list);
        // With looping off, the wheel stops at the first and last reason instead of wrapping
        // around.
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);//显示上下两条横线
        picker.setShadowVisible(true);
        picker.setTitleText("举报理由");
        //顶部标题栏高度
        picker.setTopHeight(50);
        // 顶部的线的颜色和高度
        picker.setTopLineColor(context.getResources().getColor(R.color.color_dddddd));
        // Thickness of the line under the title bar.
        picker.setTopLineHeight(1);
        // 设置标题栏的颜色字体等
        picker.setTitleTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setCancelTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(context.getResources().getColor(R.color.color_108ee9));
        picker.setSubmitTextSize(14);
        picker.setTitleTextSize(14);
        picker.setTextSize(14);

        //设置默认选中条目的项码
        picker.setSelectedIndex(1);

        // Wheel mode is turned on together with weighted width, and setWeightWidth(1) below gives
        // the selected column its share.
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        //设置选中条目的权重
        picker.setWeightWidth(1);
        //选中与未选中条目的字体颜色
        picker.setSelectedTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setUnSelectedTextColor(context.getResources().getColor(R.color.color_a9a9a9));
        // Scroll events are ignored. Only the final pick handled by the caller's
        // OnItemPickListener has an effect.
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int i, String s) {
            }
        });


        // Returned unshown, so the caller can attach its pick listener before calling show().
        return picker;
    }


    /**
     * 举报用户
     *
     * @param content 违规条目
     */
    private void ReportUser(String uid, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("optionsRadios", content);
        // siteid is always sent as "1".
        map.put("siteid", "1");

        Factory.provideHttpService().reportUser(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<EmptyEntity, Boolean>() {
                    @Override
                    public Boolean call(EmptyEntity emptyEntity) {
                        // Only responses with code "200" pass this filter, and any other code is
                        // logged here and goes no further.
                        Boolean b = true;
                        LogUtils.i("200-->" + emptyEntity.code);
                        if ("200".equals(emptyEntity.code)) {
                            LogUtils.i("200-->成功");
                            b = true;
                        } else {
                            LogUtils.i("200失败");
                            b = false;
                        }
                        return b;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity emptyEntity) {
                        // Both branches show the server message. Because of the filter above, only
                        // "200" responses reach this point.
                        if ("200".equals(emptyEntity.code)) {
                            TUtils.toast(emptyEntity.message);
                        } else {
                            TUtils.toast(emptyEntity.message);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors get no log and no toast, so a failed report gives no feedback.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
