/*
 * Binds WodeFragment to the views under a source view: it assigns ten fragment fields and attaches
 * click listeners to twenty-four views that forward to the fragment's Click, QianDao or Set
 * methods. The constructor looks up each view by id, casts it where a field is assigned, keeps
 * each listener view in a numbered field and attaches a DebouncingOnClickListener. unbind walks
 * the same views to detach those listeners and null the fields. The binding can be unbound only
 * once; a second unbind throws.
 */
package com.belvaren.yangqu.module.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.yangqu.R;

public class WodeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; unbind uses a null value here to detect
     * a repeated call.
     */
    private WodeFragment target;

    /**
     * Each numbered field keeps one view that got a click listener, including views that are not
     * fragment fields, so unbind can remove that listener; which view each name holds is fixed
     * only by its assignment in the constructor.
     */
    private View view2131820931;
    private View view2131820932;
    private View view2131820935;
    private View view2131820953;
    private View view2131820950;
    private View view2131820955;
    private View view2131820956;
    private View view2131820960;
    private View view2131821373;
    private View view2131820957;
    private View view2131820946;
    private View view2131820948;
    private View view2131820959;
    private View view2131820930;
    private View view2131821374;
    private View view2131820962;
    private View view2131820958;
    private View view2131820968;
    private View view2131820966;
    private View view2131820964;
    private View view2131820947;
    private View view2131820954;
    private View view2131821375;
    private View view2131820949;

    @UiThread
    public WodeFragment_ViewBinding(final WodeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView is used when a view both fills a field and gets a
        // listener; castView throws if the view's class does not match, for example if
        // photo_usercenter_main were not an ImageView.
        view = Utils.findRequiredView(source, R.id.photo_usercenter_main, "field 'photo_usercenter_main' and method 'Click'");
        target.photo_usercenter_main = Utils.castView(view, R.id.photo_usercenter_main, "field 'photo_usercenter_main'", ImageView.class);
        view2131820931 = view;
        // DebouncingOnClickListener shares one enabled flag across all of its instances. After one
        // click is handled, further clicks on any of these views are dropped until a re-enable
        // posted to the main thread runs, so two quick taps on two different rows produce one
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Click receives the tapped view, and the twenty-one views routed to Click can be
                // told apart only through that argument.
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.name_1_usercenter_main, "field 'name_1_usercenter_main' and method 'Click'");
        target.name_1_usercenter_main = Utils.castView(view, R.id.name_1_usercenter_main, "field 'name_1_usercenter_main'", TextView.class);
        view2131820932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // qiandao_user_main is the only view routed to QianDao instead of Click.
        view = Utils.findRequiredView(source, R.id.qiandao_user_main, "field 'qiandao_user_main' and method 'QianDao'");
        target.qiandao_user_main = Utils.castView(view, R.id.qiandao_user_main, "field 'qiandao_user_main'", TextView.class);
        view2131820935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.QianDao(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dingyue_usercenter_main, "field 'dingyue_usercenter_main' and method 'Click'");
        target.dingyue_usercenter_main = Utils.castView(view, R.id.dingyue_usercenter_main, "field 'dingyue_usercenter_main'", RelativeLayout.class);
        view2131820953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // A ToggleButton flips its checked state before its click listener runs, so Click sees the
        // new state; a click dropped by the debouncer still flips the toggle without Click
        // running.
        view = Utils.findRequiredView(source, R.id.togglebutton_huyan, "field 'toggleButton_huyan' and method 'Click'");
        target.toggleButton_huyan = Utils.castView(view, R.id.togglebutton_huyan, "field 'toggleButton_huyan'", ToggleButton.class);
        view2131820950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // These three views only fill fields and get no listener, so findRequiredViewAsType does
        // the lookup and the cast in one step and no numbered field keeps them; togglebtn's clicks
        // are not routed to the fragment here.
        target.togglebtn = Utils.findRequiredViewAsType(source, R.id.togglebtn, "field 'togglebtn'", ToggleButton.class);
        target.jifenrl = Utils.findRequiredViewAsType(source, R.id.jifenrl, "field 'jifenrl'", RelativeLayout.class);
        target.jifentv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifentv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jifen_shop_activity, "field 'jifen_shop_activity' and method 'Click'");
        target.jifen_shop_activity = Utils.castView(view, R.id.jifen_shop_activity, "field 'jifen_shop_activity'", RelativeLayout.class);
        view2131820955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_goods_activity, "field 'my_goods_activity' and method 'Click'");
        target.my_goods_activity = Utils.castView(view, R.id.my_goods_activity, "field 'my_goods_activity'", RelativeLayout.class);
        view2131820956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // set_my and topright_setiv get listeners but fill no fragment field; both forward to Set,
        // so Set behaves the same for either view unless it inspects the view passed in.
        view = Utils.findRequiredView(source, R.id.set_my, "method 'Set'");
        view2131820960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Set(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topright_setiv, "method 'Set'");
        view2131821373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Set(p0);
            }
        });
        // This view and every one after it up to about_set_activity get a listener only, with no
        // fragment field, and each forwards to Click.
        view = Utils.findRequiredView(source, R.id.rl_huati_id, "method 'Click'");
        view2131820957 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jifen_id, "method 'Click'");
        view2131820946 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_baoliao_id, "method 'Click'");
        view2131820948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_active_id, "method 'Click'");
        view2131820959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_usercenter_main, "method 'Click'");
        view2131820930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_center_detail, "method 'Click'");
        view2131821374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.collection_usercenter_main, "method 'Click'");
        view2131820962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_usercenter_main, "method 'Click'");
        view2131820958 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_usercenter_main, "method 'Click'");
        view2131820968 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saoyisao_usercenter_main, "method 'Click'");
        view2131820966 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_usercenter_main, "method 'Click'");
        view2131820964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_usercenter_main, "method 'Click'");
        view2131820947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fankui_set_activity, "method 'Click'");
        view2131820954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'Click'");
        view2131821375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_set_activity, "method 'Click'");
        view2131820949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
    }

    /**
     * A subclass that overrides unbind has to call this implementation, or the listeners and
     * fields stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        WodeFragment target = this.target;
        // A second call finds target already null and throws, so the binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is cleared before the remaining steps, a retry after a later step throws
        // still fails with the already-cleared message.
        this.target = null;

        // Only the ten fields that the constructor assigned are nulled; other fields of the
        // fragment are left as they are.
        target.photo_usercenter_main = null;
        target.name_1_usercenter_main = null;
        target.qiandao_user_main = null;
        target.dingyue_usercenter_main = null;
        target.toggleButton_huyan = null;
        target.togglebtn = null;
        target.jifenrl = null;
        target.jifentv = null;
        target.jifen_shop_activity = null;
        target.my_goods_activity = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, and
        // nulling the numbered field drops this binding's reference to the view; togglebtn,
        // jifenrl and jifentv had no listener and are only nulled above.
        view2131820931.setOnClickListener(null);
        view2131820931 = null;
        view2131820932.setOnClickListener(null);
        view2131820932 = null;
        view2131820935.setOnClickListener(null);
        view2131820935 = null;
        view2131820953.setOnClickListener(null);
        view2131820953 = null;
        view2131820950.setOnClickListener(null);
        view2131820950 = null;
        view2131820955.setOnClickListener(null);
        view2131820955 = null;
        view2131820956.setOnClickListener(null);
        view2131820956 = null;
        view2131820960.setOnClickListener(null);
        view2131820960 = null;
        view2131821373.setOnClickListener(null);
        view2131821373 = null;
        view2131820957.setOnClickListener(null);
        view2131820957 = null;
        view2131820946.setOnClickListener(null);
        view2131820946 = null;
        view2131820948.setOnClickListener(null);
        view2131820948 = null;
        view2131820959.setOnClickListener(null);
        view2131820959 = null;
        view2131820930.setOnClickListener(null);
        view2131820930 = null;
        view2131821374.setOnClickListener(null);
        view2131821374 = null;
        view2131820962.setOnClickListener(null);
        view2131820962 = null;
        view2131820958.setOnClickListener(null);
        view2131820958 = null;
        view2131820968.setOnClickListener(null);
        view2131820968 = null;
        view2131820966.setOnClickListener(null);
        view2131820966 = null;
        view2131820964.setOnClickListener(null);
        view2131820964 = null;
        view2131820947.setOnClickListener(null);
        view2131820947 = null;
        view2131820954.setOnClickListener(null);
        view2131820954 = null;
        view2131821375.setOnClickListener(null);
        view2131821375 = null;
        view2131820949.setOnClickListener(null);
        view2131820949 = null;
    }
}
