/*
 * Shows one followed user's page: a header with name, description, fan count and banner
 * background, a pair of follow/unfollow buttons, and a ViewPager of category tabs below it.
 * initView asks for the user's categories and fills the pager with one SubscribeItemFragment per
 * category, or with a single untitled fragment when the list is empty or the request fails.
 * initData asks for the user detail; setData fills the header and then asks whether the current
 * user already follows that uid, and setFocusData shows the matching button. A button click sends
 * the follow or unfollow request and posts a PublishEventForPublisher on EventBus; a successful
 * reply swaps the buttons. Every response is observed on the main thread, so the callbacks touch
 * views directly.
 */
package com.belvaren.yangqu.module.subscribe.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MToolBarActivity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.event.PublishEventForPublisher;
import com.belvaren.yangqu.model.news.SubscribeChannelCommonBean;
import com.belvaren.yangqu.model.news.SuscribeEntity;
import com.belvaren.yangqu.model.subscribe.FocusUserDetailBean;
import com.belvaren.yangqu.model.subscribe.FocusUserDetailEntity;
import com.belvaren.yangqu.model.subscribe.IsfocusUserEntity;
import com.belvaren.yangqu.module.news.NewsBaseFragment;
import com.belvaren.yangqu.module.subscribe.fragment.SubscribeItemFragment;
import com.belvaren.yangqu.module.subscribe.view.TopViewSubscribeDetail;
import com.belvaren.yangqu.module.video.adapter.FragmentVideoAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeDetailActivityTaps extends MToolBarActivity implements View.OnClickListener {

    private TopViewSubscribeDetail detailview;
    private FragmentVideoAdapter adapter;

    @BindView(R.id.video_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.video_tab_viewpager)
    ViewPager viewpager;
    /**
     * Titles and fragments share one index, so tab i is labelled by mTabTitles at i and shows
     * mFragmentArrays at i; both are filled only inside the getTabs callbacks.
     */
    private List<String> mTabTitles;


    private List<NewsBaseFragment> mFragmentArrays;

    @BindView(R.id.tv_title_id)
    TextView tv_title_id;
    @BindView(R.id.tv_introduce_id)
    TextView tv_introduce_id;
    @BindView(R.id.img_subscribe_id)
    TextView img_subscribe_id;
    @BindView(R.id.img_unsubscribe_id)
    TextView img_unsubscribe_id;
    @BindView(R.id.ll_bg_id)
    LinearLayout ll_bg_id;
    @BindView(R.id.fensi_id)
    TextView fensi_id;
    /**
     * tid is set from the focusUid extra in initView, from the tid extra in initData and from the
     * detail response in setData. getTabs takes it as a parameter that shadows this field, so
     * later assignments do not change a tab request already in flight.
     */
    private String focusId, tid;
    private String type;
    /**
     * Uid from the detail response that the follow buttons act on; it is null until that response
     * arrives.
     */
    private String currentUid;
    /**
     * Only the detail request is kept, so it is the one onDestroy cancels; the other requests are
     * not held here.
     */
    private Subscription detailSubscription;

    @Override
    protected void initView() {
        tid = getIntent().getStringExtra("focusUid");
        // The request starts before the lists and adapter below exist, which works because its
        // callbacks are posted to the main thread and cannot run until this method has returned.
        getTabs(tid);
        mFragmentArrays = new ArrayList<>();
        adapter = new FragmentVideoAdapter(getSupportFragmentManager());
        mTabTitles = new ArrayList<>();


        // onPageScrolled calls init on the fragment at the scrolled position each time it fires,
        // so it runs many times during a single swipe; the other two callbacks do nothing.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                NewsBaseFragment frag = adapter.getItem(position);
                frag.init();

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends the id as celebrityid and adds the current user's uid only when someone is logged in,
     * then builds the pager from the reply on the main thread.
     */
    private void getTabs(final String tid) {

        Map<String, String> map = new HashMap<>();
        LogUtils.i("celebrityid--00>" + tid);
        map.put("celebrityid", tid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        Factory.provideHttpService().cateList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SuscribeEntity>() {
                               @Override
                               public void call(SuscribeEntity entity) {
                                   List<SubscribeChannelCommonBean> lists = entity.data;
                                   LogUtils.i("celebrityid--00>" + lists.size());
                                   // A non-empty list gives one title and one fragment per
                                   // category in server order; for example three categories make
                                   // three fixed-width tabs, with fragment i created from category
                                   // i and its index.
                                   if (lists != null && lists.size() > 0) {

                                       for (int i = 0; i < lists.size(); i++) {
                                           mTabTitles.add(lists.get(i).getCategoryName());
                                       }
                                       tabLayout.setTabMode(TabLayout.MODE_FIXED);

                                       for (int i = 0; i < lists.size(); i++) {
                                           SubscribeChannelCommonBean bean = lists.get(i);
                                           SubscribeItemFragment itemFragment = SubscribeItemFragment.newInstance(i, bean);
                                           itemFragment.setTitle(bean.getCategoryName());
                                           mFragmentArrays.add(itemFragment);

                                       }

                                   } else {
                                       // no categories: hide the tabs and show a single page
                                       tabLayout.setVisibility(View.GONE);
                                       // With no categories a single bean with id "0" and the
                                       // user's id stands for the whole page; mTabTitles stays
                                       // empty and the tab strip is hidden.
                                       SubscribeChannelCommonBean bean = new SubscribeChannelCommonBean();
                                       bean.setId("0");
                                       bean.setCelebrityid(tid);
                                       SubscribeItemFragment itemFragment = SubscribeItemFragment.newInstance(0, bean);
                                       itemFragment.setTitle(bean.getCategoryName());
                                       mFragmentArrays.add(itemFragment);


                                   }

                                   // The adapter receives both lists before it is attached, and
                                   // setupWithViewPager then builds the tabs from the adapter's
                                   // titles.
                                   adapter.setData(mFragmentArrays, mTabTitles);
                                   viewpager.setAdapter(adapter);
                                   tabLayout.setupWithViewPager(viewpager);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed category request falls back to the same single untitled
                                // page as an empty list and logs the error.
                                tabLayout.setVisibility(View.GONE);
                                tabLayout.setVisibility(View.GONE);
                                SubscribeChannelCommonBean bean = new SubscribeChannelCommonBean();
                                bean.setId("0");
                                bean.setCelebrityid(tid);
                                SubscribeItemFragment itemFragment = SubscribeItemFragment.newInstance(0, bean);
                                itemFragment.setTitle(bean.getCategoryName());
                                mFragmentArrays.add(itemFragment);
                                adapter.setData(mFragmentArrays, mTabTitles);
                                viewpager.setAdapter(adapter);
                                tabLayout.setupWithViewPager(viewpager);
                                LogUtils.i("异常-->" + throwable.toString());
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    @Override
    public void initData() {
        // The tid extra replaces the focusUid value that initView stored in tid; focusId keeps the
        // focusUid value and is the user whose detail is requested.
        focusId = getIntent().getStringExtra("focusUid");
        tid = getIntent().getStringExtra("tid");
        type = getIntent().getStringExtra("type");
        getFocusUserDetail(focusId);
        img_unsubscribe_id.setOnClickListener(this);
        img_subscribe_id.setOnClickListener(this);
        tv_introduce_id.setOnClickListener(this);
    }

    /**
     * Sends site id "1", the followed user's uid, the type extra, the device id, and the current
     * user's uid as nowuid only when logged in; a failed request is ignored and the header keeps
     * its layout contents.
     */
    private void getFocusUserDetail(String focusId) {
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("uid", focusId);
        map.put("type", type);
        if (spu.getUser() != null) {
            map.put("nowuid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(this));
        detailSubscription = Factory.provideHttpService().focusUserDetail(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FocusUserDetailEntity>() {
                               @Override
                               public void call(FocusUserDetailEntity entity) {
                                   setData(entity.data);

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {


                            }
                        }
                );

    }

    /**
     * Fills the header from the detail response, records tid and currentUid, loads the banner as a
     * background and then checks the follow state for that uid, so the buttons are only set after
     * the detail has arrived.
     */
    public void setData(FocusUserDetailBean bean) {
        tid = bean.getTid();
        currentUid = bean.getUid();
        tv_title_id.setText(bean.getNickname());
        tv_introduce_id.setText(bean.getDesc());
        // The fan count is shown after a fixed label and a single space.
        fensi_id.setText("粉丝" + " " + bean.getFans());
        LogUtils.i("banner-->" + bean.getBanner());
        // A ViewTarget is used because ll_bg_id is a LinearLayout and not an ImageView; the loaded
        // drawable's current frame becomes the layout's background.
        Glide.with(activity).load(bean.getBanner()).into(new ViewTarget<View, GlideDrawable>(ll_bg_id) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                this.view.setBackground(resource.getCurrent());
            }
        });
        isFocus(bean.getUid());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancels the detail request so its callback cannot write into the views of a destroyed
        // activity.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_subscribedetailtabs;
    }

    /**
     * Both button branches need a logged-in user and otherwise open the login screen; the event is
     * posted right after the request is sent, before its reply, with published 1 for follow and 0
     * for unfollow.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_unsubscribe_id:
                if (spu.getUser() != null) {
                    LogUtils.i("dingyue");
                    focusUser(currentUid);
                    PublishEventForPublisher event = new PublishEventForPublisher();
                    event.setUid(currentUid);
                    event.setPublished(1);
                    EventBus.getDefault().post(event);

                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.img_subscribe_id:
                if (spu.getUser() != null) {
                    LogUtils.i("quxiao ");
                    removeFocusUser(currentUid);
                    PublishEventForPublisher event = new PublishEventForPublisher();
                    event.setUid(currentUid);
                    event.setPublished(0);
                    EventBus.getDefault().post(event);
                } else {
                    PageCtrl.start2LoginActivity(activity);
                }
                break;
            case R.id.tv_introduce_id:
                // Tapping the description only raises its line limit to five.
                tv_introduce_id.setMaxLines(5);
                break;
        }
    }

    /**
     * Asks the server whether the current user follows focusid, sending the device id, site id "1"
     * and the user's uid when logged in, and passes the returned status to setFocusData; errors
     * leave the buttons unchanged.
     */
    private void isFocus(String focusid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", focusid);
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("siteid", "1");
        Factory.provideHttpService().isFocusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IsfocusUserEntity>() {
                               @Override
                               public void call(IsfocusUserEntity isfocusUserEntity) {
                                   setFocusData(isfocusUserEntity.data.getStatus());
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        }
                );
    }

    /**
     * Follows uid with type "1" and site id "1"; on success the buttons switch to the followed
     * state by passing "1", and a failure leaves them as they were.
     */
    private void focusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        map.put("type", "1");
        map.put("siteid", "1");

        Factory.provideHttpService().focusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity baseEntity) {
                                   setFocusData("1");

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {


                            }
                        }
                );

    }

    /**
     * Same parameters as focusUser but calls the remove endpoint; on success it passes "0", which
     * brings back img_unsubscribe_id.
     */
    private void removeFocusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);
        map.put("type", "1");
        map.put("siteid", "1");

        Factory.provideHttpService().removeFocusUser(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                               @Override
                               public void call(BaseEntity baseEntity) {
                                   setFocusData("0");

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {


                            }
                        }
                );
    }

    /**
     * "0" shows img_unsubscribe_id and hides img_subscribe_id; any other status, null included
     * since the comparison is called on the literal, shows img_subscribe_id instead.
     */
    private void setFocusData(String status) {
        LogUtils.i("status-->" + status);
        if ("0".equals(status)) {
            img_unsubscribe_id.setVisibility(View.VISIBLE);
            img_subscribe_id.setVisibility(View.GONE);
        } else {
            img_unsubscribe_id.setVisibility(View.GONE);
            img_subscribe_id.setVisibility(View.VISIBLE);
        }

    }
}
