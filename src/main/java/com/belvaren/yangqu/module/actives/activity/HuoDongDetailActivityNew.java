/*
 * Shows the detail page of one activity from the serialized bean passed in the intent. A web view
 * loads the bean's url, a share button opens a share dialog, and an apply button asks the server
 * whether the user may apply. The apply button is hidden when the "ismyactive" extra is true. It
 * is greyed out as already applied when a user is logged in and the bean's is_apply is "1". A
 * successful check opens FabuDetailActivity with request code 0x110. When that screen returns
 * 0x777, the button switches to the applied state and the same result is passed on to this page's
 * caller.
 */
package com.belvaren.yangqu.module.actives.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.SuperEntity;
import com.belvaren.yangqu.model.active.ActiveBeanNew;
import com.belvaren.yangqu.model.usercenter.EmptyEntity;
import com.belvaren.yangqu.module.dialog.ShareDialog;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HuoDongDetailActivityNew extends ToolBarActivity {

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.ll_newdetail_topshare)
    LinearLayout ll_newdetail_topshare;
    @BindView(R.id.webview_id)
    WebView webview_id;
    @BindView(R.id.active_apply)
    TextView active_apply;
    /**
     * Set once in onCreate from the "bean" extra; the web view, share and apply steps all read it.
     */
    private ActiveBeanNew bean;
    /**
     * Read from the intent with a default of false; true hides the apply button entirely.
     */
    private boolean ismyactive = false;

    @Override
    public int setMyContentView() {
        return R.layout.layout_huodong_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarVisiable(true);
        ll_newdetail_topshare.setVisibility(View.VISIBLE);
        title_toolbar.setText("活动详情");
        // The bean must be read before the is_apply and url checks below use it.
        this.bean = (ActiveBeanNew) getIntent().getSerializableExtra("bean");
        ismyactive = getIntent().getBooleanExtra("ismyactive", false);
//        如果是我的活动管理入口 则无报名按钮
        if (ismyactive) {
            active_apply.setVisibility(View.GONE);
        } else {
//        判断是不是已报名
            if (spu.getUser() != null) {
                // The applied state is shown only to a logged-in user; a logged-out user sees an
                // enabled button, and tapping it shows a login toast.
                if ("1".equals(bean.getIs_apply())) {
                    active_apply.setText("已报名");
                    active_apply.setBackgroundResource(R.drawable.bg_45_corner_cccccc);
                    active_apply.setEnabled(false);
                }
            }
            active_apply.setVisibility(View.VISIBLE);
        }
        initWebview();
        // A null or empty url leaves the web view blank instead of loading anything.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            webview_id.loadUrl(bean.getUrl());
        }
//        报名
        active_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spu.getUser() != null) {
                    checkCanApply();
                } else {
                    TUtils.toast("请先登录！");
                }

            }
        });
//        分享
        ll_newdetail_topshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doshare();
            }
        });
    }

    /**
     * Builds the share dialog from the bean's title, url and header image, with an empty string as
     * the second text argument.
     */
    private void doshare() {
        ShareDialog dialog = new ShareDialog(activity, R.style.Sharedialog, bean.getTitle(),
                "", bean.getUrl(), bean.getHeader_img(), 1);
        dialog.show();
    }

    /**
     * Sends the site, device id and activity id, plus the uid when a user is logged in, to the
     * eligibility check. The response code is checked in the subscriber. A code other than "200"
     * shows the server's message as a toast, and "200" opens FabuDetailActivity for this bean.
     */
    private void checkCanApply() {
        LogUtils.i("init", "checkcanapply");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("aid", bean.getId());
        if (spu.getUser() != null) {
            // With no logged-in user the uid key is left out of the request instead of being sent
            // empty.
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService()
                .checkCanApply(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<SuperEntity, Boolean>() {
                    @Override
                    public Boolean call(SuperEntity activeListEntity) {
                        LogUtils.i("gettab filter code:" + activeListEntity.code);
                        return "200".equals(activeListEntity.code) ? true : true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmptyEntity>() {
                    @Override
                    public void call(EmptyEntity listEntity) {
                        if (!"200".equals(listEntity.code)) {
                            TUtils.toast(listEntity.message);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(activity, FabuDetailActivity.class);
                            intent.putExtra("bean", bean);
                            // Request code 0x110 is what onActivityResult matches to recognize a
                            // finished application.
                            startActivityForResult(intent, 0x110);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network error is only logged; the user sees no message and the button
                        // stays enabled, so tapping again repeats the check.
                        LogUtils.i("get huodongtabs throwable:" + throwable.toString());


                    }
                });
    }

    /**
     * Turns JavaScript on and password saving off, enables zoom with built-in controls, and uses a
     * wide viewport with overview mode so pages open fitted to the screen width. Setting a plain
     * WebViewClient keeps link navigation inside this web view instead of handing it to an
     * external browser.
     */
    private void initWebview() {
        WebSettings webSettings = webview_id.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //两者合用
        webSettings.setLoadWithOverviewMode(true);
        webview_id.setWebViewClient(new WebViewClient());
        webview_id.setWebChromeClient(new WebChromeClient());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result leaves the button as it was. Setting 0x777 here
        // lets the screen that opened this page learn that the user has applied.
        if (requestCode == 0x110 && resultCode == 0x777) {
            active_apply.setText("已报名");
            active_apply.setBackgroundResource(R.drawable.bg_45_corner_cccccc);
            active_apply.setEnabled(false);
            setResult(0x777);
        }
    }
}
