/*
 * Header view for a followed user's detail page. refreshData fills in the name, description, fan
 * count and banner background from a FocusUserDetailBean, then asks the server whether the current
 * user follows that uid. The follow and unfollow buttons share one spot, and setFocusData shows
 * one and hides the other according to the returned status. When a user is logged in, tapping
 * either button sends the matching request and posts a PublishEventForPublisher on EventBus. Each
 * request's success triggers a fresh status query, which updates the buttons. With no logged-in
 * user, a tap opens the login page instead.
 */
package com.belvaren.yangqu.module.subscribe.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.event.PublishEventForPublisher;
import com.belvaren.yangqu.model.subscribe.FocusUserDetailBean;
import com.belvaren.yangqu.model.subscribe.IsfocusUserEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TopViewSubscribeDetail implements View.OnClickListener{
    private View rootView;
    /**
     * img_unsubscribe_id acts as the follow button and img_subscribe_id as the unfollow button,
     * judging by which request each one's click sends.
     */
    private TextView img_unsubscribe_id,img_subscribe_id,tv_introduce_id,tv_title_id,fensi_id;
    protected SPUtil spu = SPUtil.getInstance();
    private Activity mActivity;
    private LinearLayout ll_bg_id;
    /**
     * Uid of the user shown, set by refreshData; the status, follow and unfollow requests all
     * target it.
     */
    private String currentUid;
    public static TopViewSubscribeDetail instance(Activity activity){
       return new TopViewSubscribeDetail(activity);
    }
    public  TopViewSubscribeDetail(Activity activity){
        this.mActivity = activity;
        initView(activity);
    }

    public View getView(){
        return rootView;
    }

    private void initView(Activity context){
        rootView = LayoutInflater.from(context).inflate(R.layout.view_subscribedetail, null);
        tv_title_id = (TextView) rootView.findViewById(R.id.tv_title_id);
        tv_introduce_id = (TextView) rootView.findViewById(R.id.tv_introduce_id);
        img_subscribe_id = (TextView) rootView.findViewById(R.id.img_subscribe_id);
        img_unsubscribe_id = (TextView) rootView.findViewById(R.id.img_unsubscribe_id);
        ll_bg_id = (LinearLayout) rootView.findViewById(R.id.ll_bg_id);
        fensi_id = (TextView)rootView.findViewById(R.id.fensi_id);
        img_unsubscribe_id.setOnClickListener(this);
        img_subscribe_id.setOnClickListener(this);
        tv_introduce_id.setOnClickListener(this);
    }
    public void refreshData(FocusUserDetailBean bean){
        // Stored first, so the click handlers and request callbacks act on the user now shown.
        currentUid = bean.getUid();
        tv_title_id.setText(bean.getNickname());
        tv_introduce_id.setText(bean.getDesc());
        fensi_id.setText("粉丝 "+bean.getFans());
        LogUtils.i("banner-->"+bean.getBanner());
       // A custom ViewTarget is used because the banner becomes the LinearLayout's background
       // rather than an image view's content; resource.getCurrent() supplies the drawable to set.
       Glide.with(mActivity).load(bean.getBanner()).into(new ViewTarget<View, GlideDrawable>(ll_bg_id) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                view.setBackground(resource.getCurrent());
            }
        });
       // The buttons keep whatever visibility the layout gave them until this status query
       // answers.
       isFocus(bean.getUid());
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_unsubscribe_id://订阅
                // A null result from spu.getUser() is treated as not logged in.
                if (spu.getUser() != null) {
                    LogUtils.i("dingyue");
                    focusUser(currentUid);
                    // The event is posted as soon as the request is started, not after the server
                    // replies; published is 1 for a follow.
                    PublishEventForPublisher followEvent = new PublishEventForPublisher();
                    followEvent.setUid(currentUid);
                    followEvent.setPublished(1);
                    EventBus.getDefault().post(followEvent);
                } else {
                    PageCtrl.start2LoginActivity(mActivity);
                }
                break;
            case R.id.img_subscribe_id://取消订阅
                if (spu.getUser() != null) {
                    LogUtils.i("quxiao ");
                    removeFocusUser(currentUid);
                    // Same as the follow branch, but with published set to 0.
                    PublishEventForPublisher unfollowEvent = new PublishEventForPublisher();
                    unfollowEvent.setUid(currentUid);
                    unfollowEvent.setPublished(0);
                    EventBus.getDefault().post(unfollowEvent);
                } else {
                    PageCtrl.start2LoginActivity(mActivity);
                }
                break;
            case R.id.tv_introduce_id:
                // Expanding the description is one-way here; no tap restores the earlier line
                // limit.
                tv_introduce_id.setMaxLines(5);
                break;
            default:
                break;
        }
    }
    private void isFocus(String focusid) {
        // The parameters are the device id, the viewed uid as focusid, the logged-in uid when
        // there is one, and siteid "1". They are passed through ParamUtils.getRequestParam.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        map.put("focusid", focusid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteid", "1");
        // The request runs on the io scheduler and the result arrives on the main thread, which
        // setFocusData needs because it changes view visibility.
        Factory.provideHttpService().isFocusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsfocusUserEntity>() {
                    @Override
                    public void call(IsfocusUserEntity isfocusUserEntity) {
                        setFocusData(isfocusUserEntity.data.getStatus());
                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored, so the buttons stay as they were.
                    @Override
                    public void call(final Throwable throwable) {
                    }
                });

    }
    private void focusUser(final String uid) {
        Map<String, String> map = new HashMap<String, String>();
        if (null != spu.getUser()) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        map.put("focusid", uid);
        // Only the follow request sends type "0"; removeFocusUser sends no type.
        map.put("type", "0");
        map.put("siteid", "1");
        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // The buttons are refreshed from the server rather than toggled locally,
                        // so they show what the server now reports.
                        isFocus(currentUid);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void removeFocusUser(final String uid) {
        Map<String, String> map = new HashMap<String, String>();
        if (null != spu.getUser()) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(mActivity));
        map.put("focusid", uid);
        map.put("siteid", "1");
        Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        isFocus(currentUid);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
    private void setFocusData(String status){
        LogUtils.i("status-->"+status);
         // Status "0" shows the button whose click follows; any other value, null included, shows
         // the one that unfollows.
         if("0".equals(status)){
             img_unsubscribe_id.setVisibility(View.VISIBLE);
             img_subscribe_id.setVisibility(View.GONE);
         }else{
             img_unsubscribe_id.setVisibility(View.GONE);
             img_subscribe_id.setVisibility(View.VISIBLE);
         }
    }
}
