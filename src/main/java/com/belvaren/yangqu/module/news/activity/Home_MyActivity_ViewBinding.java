/*
 * Binds the views of the Home_MyActivity layout to fields of that activity and sends their clicks
 * to its Click, QianDao, myClick and ThirdLogin methods. The constructor looks up each id under a
 * root view. It stores twelve of the views on the activity and gives thirty views a click listener
 * that calls back into the activity. Each view that got a listener is also kept in a field here,
 * so unbind can detach every listener and drop every reference. unbind may run only once after
 * binding, because a second call throws.
 */
package com.belvaren.yangqu.module.news.activity;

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

/**
 * Holds the bound activity until unbind. It implements Unbinder so the caller can release the
 * bindings later.
 */
public class Home_MyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. A null value marks the bindings as
     * already released.
     */
    private Home_MyActivity target;

    /**
     * This field and the twenty-nine after it each hold one view that received a click listener.
     * Keeping them here lets unbind reach views that were never stored on the activity.
     */
    private View view2131820931;
    private View view2131820932;
    private View view2131820953;
    private View view2131820935;
    private View view2131820950;
    private View view2131820955;
    private View view2131820956;
    private View view2131820960;
    private View view2131820936;
    private View view2131820937;
    private View view2131820938;
    private View view2131820838;
    private View view2131820957;
    private View view2131820946;
    private View view2131820948;
    private View view2131820959;
    private View view2131820930;
    private View view2131820962;
    private View view2131820958;
    private View view2131820968;
    private View view2131820966;
    private View view2131820964;
    private View view2131820947;
    private View view2131820954;
    private View view2131820944;
    private View view2131820945;
    private View view2131820949;
    private View view2131820943;
    private View view2131820942;
    private View view2131820941;

    /**
     * Uses the window's decor view as the search root, so every bound id must be found somewhere
     * in the activity's window.
     */
    @UiThread
    public Home_MyActivity_ViewBinding(Home_MyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every id under source in a fixed order. A missing id or a view of the wrong type
     * throws at once, so a layout change that removes or retypes one of these views fails here and
     * not later.
     */
    @UiThread
    public Home_MyActivity_ViewBinding(final Home_MyActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is fetched once with findRequiredView and
        // then cast to the field's type. The quoted text goes into the error message if the id is
        // absent.
        view = Utils.findRequiredView(source, R.id.photo_usercenter_main, "field 'photo_usercenter_main' and method 'Click'");
        target.photo_usercenter_main = Utils.castView(view, R.id.photo_usercenter_main, "field 'photo_usercenter_main'", ImageView.class);
        // Kept so that unbind can clear this listener.
        view2131820931 = view;
        // DebouncingOnClickListener ignores a repeated click that arrives before the previous one
        // has been processed, so a fast double tap reaches Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures target, which is why unbind has to detach it.
                target.Click(p0);
            }
        });
        // Fields with no click handler use findRequiredViewAsType, which finds and casts in one
        // call. No extra reference to the view is kept here.
        target.name_usercenter_main = Utils.findRequiredViewAsType(source, R.id.name_usercenter_main, "field 'name_usercenter_main'", TextView.class);
        view = Utils.findRequiredView(source, R.id.name_1_usercenter_main, "field 'name_1_usercenter_main' and method 'Click'");
        target.name_1_usercenter_main = Utils.castView(view, R.id.name_1_usercenter_main, "field 'name_1_usercenter_main'", TextView.class);
        view2131820932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // dingyue_usercenter_main is cast to RelativeLayout, so the layout must declare it as that
        // type or a subclass.
        view = Utils.findRequiredView(source, R.id.dingyue_usercenter_main, "field 'dingyue_usercenter_main' and method 'Click'");
        target.dingyue_usercenter_main = Utils.castView(view, R.id.dingyue_usercenter_main, "field 'dingyue_usercenter_main'", RelativeLayout.class);
        view2131820953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // This view calls QianDao instead of Click, and it is the only one sent there.
        view = Utils.findRequiredView(source, R.id.qiandao_user_main, "field 'qiandao_user_main' and method 'QianDao'");
        target.qiandao_user_main = Utils.castView(view, R.id.qiandao_user_main, "field 'qiandao_user_main'", TextView.class);
        view2131820935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.QianDao(p0);
            }
        });
        // The field name differs in case from its id, desc_usercenter_main. The lookup uses the id
        // and the assignment uses the field.
        target.Desc_usercenter_main = Utils.findRequiredViewAsType(source, R.id.desc_usercenter_main, "field 'Desc_usercenter_main'", TextView.class);
        // Here too, the field toggleButton_huyan and the id togglebutton_huyan differ in case.
        view = Utils.findRequiredView(source, R.id.togglebutton_huyan, "field 'toggleButton_huyan' and method 'Click'");
        target.toggleButton_huyan = Utils.castView(view, R.id.togglebutton_huyan, "field 'toggleButton_huyan'", ToggleButton.class);
        view2131820950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        // These three views are stored on the activity but get no listener, so unbind only nulls
        // their fields.
        target.togglebtn = Utils.findRequiredViewAsType(source, R.id.togglebtn, "field 'togglebtn'", ToggleButton.class);
        target.jifenrl = Utils.findRequiredViewAsType(source, R.id.jifenrl, "field 'jifenrl'", RelativeLayout.class);
        target.jifentv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifentv'", TextView.class);
        // jifen_shop_activity and my_goods_activity follow the same find, cast, store and listen
        // steps as photo_usercenter_main.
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
        // From here on, each view is only a click target. It is kept in a field of this class but
        // never assigned to the activity. set_my and the three ll_ views after it call myClick,
        // and the rest up to about_set_activity call Click.
        view = Utils.findRequiredView(source, R.id.set_my, "method 'myClick'");
        view2131820960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wangzhan, "method 'myClick'");
        view2131820936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weibo, "method 'myClick'");
        view2131820937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'myClick'");
        view2131820938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // img_back shares Click with many other views. Click receives the pressed view as its
        // argument, which is the only thing that tells these callers apart.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'Click'");
        view2131820838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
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
        // login_usercenter_main is only a click target. Its field here is the only reference this
        // class holds to it.
        view = Utils.findRequiredView(source, R.id.login_usercenter_main, "method 'Click'");
        view2131820930 = view;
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
        // ll_baoliao and ll_mbaoliao are separate ids, and both go to Click.
        view = Utils.findRequiredView(source, R.id.ll_baoliao, "method 'Click'");
        view2131820944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mbaoliao, "method 'Click'");
        view2131820945 = view;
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
        // The three login views all call ThirdLogin with the pressed view, so that argument is the
        // only thing that tells them apart.
        view = Utils.findRequiredView(source, R.id.login_qq, "method 'ThirdLogin'");
        view2131820943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ThirdLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weibo, "method 'ThirdLogin'");
        view2131820942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ThirdLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weixin, "method 'ThirdLogin'");
        view2131820941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ThirdLogin(p0);
            }
        });
    }

    /**
     * Releases the bindings. The activity's fields are nulled here, and every stored view loses
     * both its listener and its reference.
     */
    @Override
    @CallSuper
    public void unbind() {
        Home_MyActivity target = this.target;
        // A second call finds target null and throws, so the caller must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so this object no longer points at the activity even if a
        // later step throws.
        this.target = null;

        // Only the twelve views assigned in the constructor are nulled on the activity. The
        // click-only views were never stored there.
        target.photo_usercenter_main = null;
        target.name_usercenter_main = null;
        target.name_1_usercenter_main = null;
        target.dingyue_usercenter_main = null;
        target.qiandao_user_main = null;
        target.Desc_usercenter_main = null;
        target.toggleButton_huyan = null;
        target.togglebtn = null;
        target.jifenrl = null;
        target.jifentv = null;
        target.jifen_shop_activity = null;
        target.my_goods_activity = null;

        // Each listener is removed before its reference is dropped. The listeners hold the
        // activity, so a view that outlives the activity would otherwise keep the activity
        // reachable.
        view2131820931.setOnClickListener(null);
        view2131820931 = null;
        view2131820932.setOnClickListener(null);
        view2131820932 = null;
        view2131820953.setOnClickListener(null);
        view2131820953 = null;
        view2131820935.setOnClickListener(null);
        view2131820935 = null;
        view2131820950.setOnClickListener(null);
        view2131820950 = null;
        view2131820955.setOnClickListener(null);
        view2131820955 = null;
        view2131820956.setOnClickListener(null);
        view2131820956 = null;
        view2131820960.setOnClickListener(null);
        view2131820960 = null;
        view2131820936.setOnClickListener(null);
        view2131820936 = null;
        view2131820937.setOnClickListener(null);
        view2131820937 = null;
        view2131820938.setOnClickListener(null);
        view2131820938 = null;
        view2131820838.setOnClickListener(null);
        view2131820838 = null;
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
        view2131820944.setOnClickListener(null);
        view2131820944 = null;
        view2131820945.setOnClickListener(null);
        view2131820945 = null;
        view2131820949.setOnClickListener(null);
        view2131820949 = null;
        view2131820943.setOnClickListener(null);
        view2131820943 = null;
        view2131820942.setOnClickListener(null);
        view2131820942 = null;
        // This is the last of the thirty. After it, no view bound here points back to the activity
        // through a listener.
        view2131820941.setOnClickListener(null);
        view2131820941 = null;
    }
}
