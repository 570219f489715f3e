/*
 * Shows a pull-to-refresh vertical list of channel entries fetched from the HTTP service and keeps
 * the avatar button in step with login state. initView wires the list, the adapter and a custom
 * refresh header; initData registers a broadcast receiver once and then requests the list, and
 * onRefresh simply re-runs initData. The request runs on the io scheduler, drops any response
 * whose code is not "200", and delivers on the main thread, where the adapter's data is replaced
 * and the refresh header is stopped. Tapping an item's root opens the detail screen with that
 * item, and the receiver swaps the avatar image when user or quit broadcasts arrive.
 */
package com.belvaren.yangqu.module.xianrongmei;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.CircleImageView;
import com.belvaren.yangqu.custorm.smartrefreshalayout.CircleHeader_yong;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.model.news.NewsChannelEntityForXRM;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class XRMFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.home_my)
    CircleImageView home_my;
    @BindView(R.id.main_newspaper_iv)
    ImageView main_newspaper_iv;
    @BindView(R.id.xrm_smartrefresh)
    SmartRefreshLayout xrm_smartrefresh;
    @BindView(R.id.xrm_list)
    RecyclerView xrm_list;

    /**
     * Created in initView with no data; its contents are replaced wholesale by each successful
     * fetch.
     */
    private XRMListAdapter adapter;
    /**
     * Null until the first initData and reset to null in onDestroyView, so a recreated view
     * registers a fresh receiver.
     */
    private LoginQuitBR br_login;

    @Override
    public int setMyContentView() {
        return R.layout.layout_xianrongmei_fragment;
    }

    public static XRMFragment newInstance() {
        XRMFragment meFragment = new XRMFragment();
        return meFragment;
    }

    @Override
    public void initView() {
        // With no stored user the avatar keeps the layout's image; otherwise the user's avatar
        // path loads, with the default avatar drawable as placeholder.
        if (spu.getUser() != null)
            Glide.with(activity).load(spu.getUser().getAvatar_path()).dontAnimate().placeholder(R.drawable.home_mynew).into(home_my);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        xrm_list.setLayoutManager(linearLayoutManager);
        xrm_smartrefresh.setOnRefreshListener(this);
        // Starts with null data; setNewData in the fetch callback fills it later.
        adapter = new XRMListAdapter(null);
        xrm_list.setAdapter(adapter);

        CircleHeader_yong header_yong = new CircleHeader_yong(activity);
        header_yong.setBackgroundColor(getResources().getColor(R.color.color_circle_headerbg));
        xrm_smartrefresh.setRefreshHeader(header_yong);

        // Child clicks arrive only for views the adapter registers in convert, here each item's
        // root.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        // initData also runs on every refresh; register the receiver only once
        if (br_login == null) {
            br_login = new LoginQuitBR();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.belvaren.cms.quit.login");
            intentFilter.addAction("com.belvaren.cms.quit");
            intentFilter.addAction("com.belvaren.cms.user");
            activity.registerReceiver(br_login, intentFilter);
        }

        LogUtils.i("init", "getXRMList");
        // Fixed request parameters flag=1 and tid=4, passed through ParamUtils before the call.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "1");
        map.put("tid", "4");
        Factory.provideHttpService().getXrmList(ParamUtils.getRequestParam(map)).
                subscribeOn(Schedulers.io()).
                filter(new Func1<NewsChannelEntityForXRM, Boolean>() {
                    @Override
                    public Boolean call(NewsChannelEntityForXRM newsChannelEntityForXRM) {
                        LogUtils.e("code--" + newsChannelEntityForXRM.code);
                        // A response with any other code is dropped, so onNext never runs for it
                        // and the list is left unchanged; the header then stops only through the
                        // completion callback.
                        return "200".equals(newsChannelEntityForXRM.code);
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<NewsChannelEntityForXRM>() {
                    @Override
                    public void call(NewsChannelEntityForXRM xrmChannelEntity) {
                        // finishRefresh is called in all three callbacks so the header stops
                        // whether the call succeeds, fails, or completes after a filtered
                        // response.
                        xrm_smartrefresh.finishRefresh();
                        adapter.setNewData(xrmChannelEntity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the list keeps its previous contents; only the error is
                        // logged.
                        LogUtils.i("throwable-->" + throwable.toString());
                        xrm_smartrefresh.finishRefresh();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        xrm_smartrefresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-down re-runs the whole load; the null check in initData keeps the receiver from
        // registering twice.
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.xrm_item_root:
                Intent intent = new Intent(activity, XRMDetailActivity.class);
                // position indexes the adapter's current data list, whose items are
                // NewsChannelBean as XRMListAdapter's type declares, so the cast holds.
                NewsChannelBean newsChannelBean = (NewsChannelBean) adapter.getData().get(position);
                intent.putExtra("bean", newsChannelBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * Both header icons share this handler and branch on the view id.
     */
    @OnClick({R.id.home_my, R.id.main_newspaper_iv})
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.home_my:
                PageCtrl.start2HomeMyActivity(activity);
                break;
            case R.id.main_newspaper_iv:
                PageCtrl.start2NewsPaperNewActivity(activity);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initData; nulling the field lets the next initData
        // register again.
        activity.unregisterReceiver(br_login);
        br_login = null;
        super.onDestroyView();
    }


    private void setQuit() {
        // The receiver can fire while home_my is not set, so the reset is skipped then.
        if (home_my != null) {
            home_my.setImageResource(R.drawable.home_mynew);
        }
    }

    private void setLogin() {
        // Same avatar load as initView, guarded against a missing user or an unset view.
        if (spu.getUser() != null && home_my != null)
            Glide.with(activity).load(spu.getUser().getAvatar_path()).dontAnimate().placeholder(R.drawable.home_mynew).into(home_my);
    }

    /**
     * Maps the user action to reloading the avatar and both quit actions to resetting it to the
     * default drawable; any other action does nothing.
     */
    public class LoginQuitBR extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belvaren.cms.user")) {
                setLogin();
            } else if (action.equals("com.belvaren.cms.quit")) {
                setQuit();
            } else if (action.equals("com.belvaren.cms.quit.login")) {
                setQuit();
            }
        }
    }
}
