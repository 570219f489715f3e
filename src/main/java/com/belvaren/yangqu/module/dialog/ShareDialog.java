/*
 * Shows a share dialog in which each row picks a platform. onClick passes that platform's name to
 * showShare and then dismisses the dialog. showShare builds a OnekeyShare from the title, text,
 * link and image fields and shows it. When a NewsBean has been set, it first reports the share to
 * the server through addShare. Share outcomes reach a static Handler as codes 112, 113 and 114,
 * and the static rtype, written by each constructor just before init, decides whether the code
 * image is shown.
 */
package com.belvaren.yangqu.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareDialog extends Dialog implements View.OnClickListener {

    private ShareDialog shareDialog;
    private View view;

    public NewsBean getBean() {
        return bean;
    }

    /**
     * A non-null bean makes each showShare also send the share-count request in addShare.
     */
    public void setBean(NewsBean bean) {
        this.bean = bean;
    }

    private LinearLayout ll_qqhy;
    private LinearLayout ll_qqkj;
    private LinearLayout ll_xlwb;
    private LinearLayout ll_wxhy;
    private LinearLayout ll_wxpyq;
    private LinearLayout ll_wxsc;
    private ImageView iv_cancle;
    private ImageView iv_code;
    private TextView share_cancel_tv;
    private Activity activity;
    private NewsBean bean;

    /**
     * Leaves title, link and image null and does not touch rtype, so the code image follows
     * whatever value the last constructed dialog stored.
     */
    public ShareDialog(@NonNull Context context) {
        super(context);
        this.activity = (Activity) context;
        init();
    }

    private String title;
    private String text;
    private String link;
    private String imgurl;
    /**
     * Static, so all instances share it; init reads it right after a constructor writes it. 0
     * shows the code image and any other value hides it.
     */
    private static int rtype = 0;
    private String sharelogo;

    public ShareDialog(@NonNull Context context, @StyleRes int themeResId, String title, String link, String imgurl, int type) {
        super(context, themeResId);
        this.activity = (Activity) context;
        this.title = title;
        this.link = link;
        this.imgurl = imgurl;
        rtype = type;
        init();
    }

    /**
     * Here the last argument, hidecode, fills rtype, and this is the only constructor that sets
     * text.
     */
    public ShareDialog(@NonNull Context context, @StyleRes int themeResId, String title, String text, String link, String imgurl, int hidecode) {
        super(context, themeResId);
        this.activity = (Activity) context;
        this.title = title;
        this.link = link;
        this.imgurl = imgurl;
        rtype = hidecode;
        this.text = text;
        init();
    }

    /**
     * sharelogo affects only the first image choice in showShare.
     */
    public ShareDialog(@NonNull Context context, @StyleRes int themeResId, String title, String link, String imgurl, int type, String sharelogo) {
        super(context, themeResId);
        this.activity = (Activity) context;
        this.title = title;
        this.link = link;
        this.imgurl = imgurl;
        rtype = type;
        this.sharelogo = sharelogo;
        init();
    }

    /**
     * Called from every constructor: all views are found and wired before setContentView, and the
     * code image's visibility is set last, from rtype.
     */
    public void init() {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        // Assigned here because addShare reads the user from spu.
        spu = SPUtil.getInstance();
        ll_qqhy = (LinearLayout) view.findViewById(R.id.ll_qqhy);
        ll_qqkj = (LinearLayout) view.findViewById(R.id.ll_qqkj);
        ll_xlwb = (LinearLayout) view.findViewById(R.id.ll_xlwb);
        ll_wxhy = (LinearLayout) view.findViewById(R.id.ll_wxhy);
        ll_wxpyq = (LinearLayout) view.findViewById(R.id.ll_wxpyq);
        ll_wxsc = (LinearLayout) view.findViewById(R.id.ll_wxsc);
        iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        share_cancel_tv = (TextView) view.findViewById(R.id.share_cancel_tv);
        iv_code = (ImageView) view.findViewById(R.id.iv_code);

        ll_qqhy.setOnClickListener(this);
        ll_qqkj.setOnClickListener(this);
        ll_xlwb.setOnClickListener(this);
        ll_wxhy.setOnClickListener(this);
        ll_wxpyq.setOnClickListener(this);
        ll_wxsc.setOnClickListener(this);
        iv_cancle.setOnClickListener(this);
        share_cancel_tv.setOnClickListener(this);
        setContentView(view);
        if (rtype == 0) {
            iv_code.setVisibility(View.VISIBLE);
        } else {
            iv_code.setVisibility(View.GONE);
        }
    }


    public void showShare(String type, Context context) {
        // The count request runs in the background, and the share sheet opens without waiting for
        // it.
        if (bean != null) {
            addShare();
        }
        OnekeyShare oks = new OnekeyShare();

        // First image choice: imgurl if it is non-empty, otherwise the default logo when sharelogo
        // is non-empty.
        if (!StringUtils.isEmpty(imgurl)) {
            oks.setImageUrl(imgurl);
        } else if (!StringUtils.isEmpty(sharelogo)) {
            oks.setImageUrl("http://203.0.113.10:8095/files/jhxt/logo/logo.png");
        }
        LogUtils.i("link-->" + link);
        LogUtils.i("img-->" + imgurl);
        LogUtils.i("title-->" + title);
        LogUtils.i("text-->" + text);
        oks.setTitleUrl(link);
        // Null or empty text falls back to the app name string.
        if (text != null && text.length() > 0) {
            oks.setText(text);
        } else {
            oks.setText(context.getString(R.string.app_name));
        }
        oks.setTitle(title);

        oks.setUrl(link);
        // This later assignment overrides the choice above: a non-null imgurl is used as it is,
        // and null gives the default logo. For example, a null imgurl with sharelogo set ends on
        // the default logo either way.
        if (imgurl != null) {
            oks.setImageUrl(imgurl);
        } else {
            oks.setImageUrl("http://203.0.113.10:8095/files/jhxt/logo/logo.png");
        }
        // type is one of the platform NAME constants passed from onClick, so the sheet targets
        // that single platform.
        oks.setPlatform(type);

        // Each outcome is posted to handler as a code instead of touching the UI here, so any
        // toast is shown on the handler's looper thread.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                handler.sendEmptyMessage(112);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                handler.sendEmptyMessage(113);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.sendEmptyMessage(114);
            }
        });

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 启动分享GUI
        oks.show(context);
    }

    private SPUtil spu;

    /**
     * Builds the request with nid from bean, num and siteid fixed at "1", and uid only when a user
     * exists; ParamUtils.getRequestParam wraps the map for newsAddShare.
     */
    private void addShare() {
        Map<String, String> map = new HashMap<>();
        map.put("nid", bean.getNid());
        map.put("num", "1");
        map.put("siteid", "1");
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().newsAddShare(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity baseEntity) {
                        LogUtils.i("200-->" + baseEntity.code);
                        if ("200".equals(baseEntity.code)) {
                            LogUtils.i("200-->成功");
                            return true;
                        } else {
                            LogUtils.i("200失败");
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity data) {
                        if ("200".equals(data.code)) {
                            LogUtils.e("分享统计+1");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Each platform row shares first and then dismisses; the two cancel views only dismiss.
        switch (view.getId()) {
            case R.id.ll_wxpyq:
                showShare(WechatMoments.NAME, activity);
                dismiss();
                break;
            case R.id.ll_wxhy:
                showShare(Wechat.NAME, activity);
                dismiss();
                break;
            case R.id.ll_xlwb:
                showShare(SinaWeibo.NAME, activity);
                dismiss();
                break;
            case R.id.ll_qqhy:
                showShare(QQ.NAME, activity);
                dismiss();
                break;
            case R.id.ll_qqkj:
                showShare(QZone.NAME, activity);
                dismiss();
                break;
            case R.id.ll_wxsc:
                showShare(WechatFavorite.NAME, activity);
                dismiss();
                break;
            case R.id.iv_cancle:
            case R.id.share_cancel_tv:
                dismiss();
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * first initializes this class. Being static, one handler serves every instance.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 112 is failure, 113 is success and 114 is cancel, which shows nothing.
            switch (msg.what) {
                case 112:
                    TUtils.toast("分享失败");
                    break;
                case 113:
                    TUtils.toast("分享成功");
                    break;
                case 114:
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(null);
    }
}
