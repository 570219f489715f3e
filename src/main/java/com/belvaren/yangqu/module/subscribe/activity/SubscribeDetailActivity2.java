/*
 * Shows a user's profile: avatar, name, description and fan count at the top, a follow/unfollow
 * toggle, and a two-tab pager whose pages receive the same user detail. onCreate binds the views,
 * makes the status bar transparent over a full-screen layout and hides the action bar, then
 * initView_1 builds the pager and requests the detail. When the detail arrives, setData fills the
 * header, pushes the bean to both pager fragments through RefreshSubScribeListListener, and asks
 * the server whether the stored user follows this one. Follow and unfollow clicks send their
 * request and then query the follow status again, so the buttons are set from the server's answer
 * and not toggled locally.
 */
package com.belvaren.yangqu.module.subscribe.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.subscribe.FocusUserDetailBean;
import com.belvaren.yangqu.model.subscribe.FocusUserDetailEntity;
import com.belvaren.yangqu.model.subscribe.IsfocusUserEntity;
import com.belvaren.yangqu.module.subscribe.RefreshSubScribeListListener;
import com.belvaren.yangqu.module.subscribe.adapter.SubscribeFragmentPagerAdapter;
import com.belvaren.yangqu.module.subscribe.fragment.SubscribeDetailFragment;
import com.belvaren.yangqu.module.subscribe.fragment.SubscribeNewsListFragment;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeDetailActivity2 extends AppCompatActivity {

    @BindView(R.id.title_stilte_layout)
    TextView title_toolbar;
    @BindView(R.id.rl_sub)
    RelativeLayout rl_sub;
    @BindView(R.id.img_icon_id)
    CircleImageView imgIconId;
    @BindView(R.id.img_focususer_id)
    ImageView imgFocususerId;
    @BindView(R.id.tv_name_id)
    TextView tvNameId;
    @BindView(R.id.tv_describe_id)
    TextView tvDescribeId;
    @BindView(R.id.tv_subscribe_num_id)
    TextView tvSubscribeNumId;
    @BindView(R.id.tablayout_id)
    TabLayout tablayoutId;
    @BindView(R.id.viewpager_id)
    ViewPager viewpagerId;
    @BindView(R.id.img_removefocususer_id)
    ImageView imgRemovefocususerId;
    @BindView(R.id.share_subscribe)
    ImageView share_subscribe;
    protected ImmersionBar mImmersionBar;
    /**
     * Taken from SPUtil.getInstance() in onCreate; when getUser() returns null, requests go
     * without the viewer's uid.
     */
    private SPUtil spu;
    /**
     * The profile's uid from the intent extra "focusUid"; it is used for the own-profile check,
     * the detail request and the detail fragment.
     */
    private String focusId;
    /**
     * Set by setData from the response; the follow, unfollow and status requests use this value,
     * not focusId.
     */
    private String currentUid;
    private SubscribeFragmentPagerAdapter adapter;
    /**
     * Only the detail request is held, so onDestroy can unsubscribe it.
     */
    private Subscription detailSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_detail);
        ButterKnife.bind(this);
        spu = SPUtil.getInstance();
        // On API 21 and above the layout extends under a transparent status bar; initView_1
        // applies the same settings again.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        ActionBar actionBar = getSupportActionBar();
        // The action bar is hidden; back navigation goes through the goback click handler.
        actionBar.hide();

        initView_1();
        // ImmersionBar sizes top_view to the status bar, uses dark status icons and a transparent
        // navigation bar over the full-screen layout.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(R.id.top_view).navigationBarColor(R.color.transparent).fullScreen(true).statusBarDarkFont(true).init();
    }

    public void initView_1() {

        focusId = getIntent().getStringExtra("focusUid");
        // On the stored user's own profile the rl_sub block is hidden.
        if (spu.getUser() != null && focusId.equals(spu.getUser().getUid())) {
            rl_sub.setVisibility(View.GONE);
        }
        share_subscribe.setVisibility(View.GONE);
        adapter = new SubscribeFragmentPagerAdapter(getSupportFragmentManager());
        // The order matters: setData casts items 0 and 1 to RefreshSubScribeListListener, so both
        // fragments must implement it and stay at these positions.
        List<Fragment> list = new ArrayList<>();
        list.add(new SubscribeNewsListFragment());
        // Only the second fragment gets focusId when it is created; the first one gets the user
        // solely through refresh(bean).
        list.add(SubscribeDetailFragment.getIntance(focusId));
        adapter.setFragmentList(list);
        viewpagerId.setAdapter(adapter);
        // The tabs take their titles and count from the pager adapter.
        tablayoutId.setupWithViewPager(viewpagerId);
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getFocusUserDetail(focusId);

    }

    private void setFocusData(String status) {
        // "0" means not followed and shows the follow button; any other value, including null,
        // shows the remove button instead.
        if ("0".equals(status)) {
            imgFocususerId.setVisibility(View.VISIBLE);
            imgRemovefocususerId.setVisibility(View.GONE);

        } else {
            imgFocususerId.setVisibility(View.GONE);
            imgRemovefocususerId.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sends only uid and, when a user is stored, nowuid; no siteid, type or device as in
     * SubscribeDetailActivity.
     */
    private void getFocusUserDetail(String focusId) {
        final Map<String, String> map = new HashMap<>();
        map.put("uid", focusId);
        if (spu.getUser() != null) {
            map.put("nowuid", spu.getUser().getUid());
        }
        detailSubscription = Factory.provideHttpService().focusUserDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusUserDetailEntity>() {
                    @Override
                    public void call(FocusUserDetailEntity entity) {
                        setData(entity.data);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    public void setData(FocusUserDetailBean bean) {
        // Saves the uid returned by the server for the later follow, unfollow and status requests.
        currentUid = bean.getUid();
        // The follow-status request starts before the header is filled; the two run independently.
        isFocus(bean.getUid());
        Glide.with(this).load(bean.getAvatarPath()).crossFade().placeholder(R.drawable.default_bg).into(imgIconId);
        tvNameId.setText(bean.getNickname());
        tvDescribeId.setText("介绍:" + bean.getDesc());
        tvSubscribeNumId.setText(bean.getFans());
        // Both fragments receive the same bean, in pager order.
        RefreshSubScribeListListener refreshSubScribeListListener = (RefreshSubScribeListListener) this.adapter.getItem(0);
        RefreshSubScribeListListener refreshSubScribeListListener1 = (RefreshSubScribeListListener) this.adapter.getItem(1);
        refreshSubScribeListListener.refresh(bean);
        refreshSubScribeListListener1.refresh(bean);


    }

    /**
     * Both follow buttons are routed here, and the view id decides which request to send.
     */
    @OnClick({R.id.img_focususer_id, R.id.img_removefocususer_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_focususer_id:
                focusUser(currentUid);
                break;

            case R.id.img_removefocususer_id:
                removeFocusUser(currentUid);
                break;

        }
    }

    @OnClick(R.id.back_stitle_layout)
    public void goback(View view) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 关注用户
     *
     * @param uid
     */
    private void focusUser(String uid) {

        // uid is the stored user who acts and focusid is the profile user; type is sent as the
        // fixed string "0".
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("focusid", uid);
        map.put("type", "0");
        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // Once the server confirms, the follow status is queried again so
                        // setFocusData swaps the buttons.
                        isFocus(currentUid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 移除关注
     *
     * @param uid
     */
    private void removeFocusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("focusid", uid);
        // The same request shape as focusUser, without the type parameter.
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

    /**
     * 是否关注  0-未关注 1-已关注
     */
    private void isFocus(String focusid) {
        // focusid is the profile user and uid the stored viewer, when present; the returned status
        // drives setFocusData.
        HashMap<String, String> map = new HashMap<>();
        map.put("focusid", focusid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().isFocusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsfocusUserEntity>() {
                    @Override
                    public void call(IsfocusUserEntity isfocusUserEntity) {
                        setFocusData(isfocusUserEntity.data.getStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

}
