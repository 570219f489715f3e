/*
 * Shows one subscription detail: a description line above a list of followable accounts fetched
 * from the server, with subscribe and unsubscribe actions on each row. Create it with getIntance
 * so the did argument is present, because initView reads it and builds an empty list adapter.
 * Nothing loads until refresh is called through RefreshSubScribeListListener, which sets the
 * description and requests the list. After each successful subscribe or unsubscribe the list is
 * requested again, so the row icons follow the new isfocus state.
 */
package com.belvaren.yangqu.module.subscribe.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.subscribe.FocusUserDetailBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondEntity;
import com.belvaren.yangqu.module.subscribe.RefreshSubScribeListListener;
import com.belvaren.yangqu.module.subscribe.adapter.SubscribeMoreListAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SubscribeDetailFragment extends BaseFragment implements RefreshSubScribeListListener,
    BaseQuickAdapter.OnItemChildClickListener {



    private SubscribeMoreListAdapter adapter;
    /**
     * Sent as the id parameter of every list request; nothing in this class changes it, so it
     * stays "1".
     */
    private String currentid = "1"; //默认1
    private String did;
    /**
     * Neither page nor pageSize changes in this class, so every request asks for page 1 with 15
     * entries.
     */
    private int page = 1;
    private int pageSize = 15;

    @BindView(R.id.tv_describe_id)
    TextView tvDescribeId;
    @BindView(R.id.rv_list_id)
    RecyclerView rvListId;
    Unbinder unbinder;

    /**
     * Puts did into the fragment arguments, which the system keeps when it re-creates the
     * fragment.
     */
    public static SubscribeDetailFragment getIntance(String did) {
        SubscribeDetailFragment fragment = new SubscribeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("did", did);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_subscribe_detail;
    }

    @Override
    public void initView() {
        // Depends on getIntance having set the arguments bundle.
        did = getArguments().getString("did");
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListId.setLayoutManager(manager);
        // The adapter starts with no rows; setListData2 later replaces its data, and this fragment
        // receives its child taps.
        adapter = new SubscribeMoreListAdapter(null);
        adapter.setOnItemChildClickListener(this);
        rvListId.setAdapter(adapter);

    }

    @Override
    public void initData() {
    }

    @Override
    public void refresh(FocusUserDetailBean bean) {

        // The description shows at once, while the list arrives later from the asynchronous
        // request.
        tvDescribeId.setText(bean.getDesc());
        getWriterList(currentid);
    }

    private void getWriterList(final String id) {

        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("id", id);
        map.put("did", did);
        LogUtils.e("did----" + did);
        // uid is sent only for a logged-in user, while the device id is sent in every case.
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("Page", page + "");
        map.put("PageSize", pageSize + "");

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the adapter is touched only from the UI thread.
        Factory.provideHttpService().subscribeSecondList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListSecondEntity>() {
                    @Override
                    public void call(SubscribeListSecondEntity baseEntity) {
                        // The received data replaces the whole list rather than being appended,
                        // which fits a request that always asks for page 1.
                        setListData2(baseEntity.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request leaves the current rows in place and sets the adapter's
                        // load-more state to failed.
                        adapter.loadMoreFail();
                    }
                });
    }

    public void setListData2(List<SubscribeListSecondBean> newbean) {

        adapter.setNewData(newbean);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter that reported the tap, at the tapped position.
        SubscribeListSecondBean bean = (SubscribeListSecondBean) adapter.getItem(position);
        switch (view.getId()) {

            case R.id.ll_root_id: //整体信息容器
                // Opens the account's detail screen with its uid, its tid and the fixed value "1".
                PageCtrl.start2zhuzhouVSubscribeDetailActivity(activity, bean.getUid(), bean.getTid(), "1");
                break;
            case R.id.img_subscribe_id://订阅图标
                LogUtils.i("订阅");
                focusUser(bean.getUid());

                break;
            case R.id.img_remove_subscribe_id://取消订阅图标
                LogUtils.i("取消订阅");
                removeFocusUser(bean.getUid());
                break;
        }
    }

    //订阅
    private void focusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);    //订阅对象id
        // focusUser sends type "0" on top of the fields that removeFocusUser also sends.
        map.put("type", "0");
        map.put("siteid", "1");

        Factory.provideHttpService().focusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        // Reloading after success reads isfocus again for every row, and that is
                        // what switches the visible icon.
                        getWriterList(currentid);
                    }


                }, new Action1<Throwable>() {
                    // Errors are ignored, so a failed subscribe leaves the list and its icons
                    // unchanged.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    //取消订阅
    private void removeFocusUser(String uid) {
        Map<String, String> map = new HashMap<>();
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("device", DeviceUtils.getMyUUID(activity));
        map.put("focusid", uid);    //订阅对象id
        map.put("siteid", "1");


        Factory.provideHttpService().removeFocusUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity baseEntity) {
                        getWriterList(currentid);
                    }


                }, new Action1<Throwable>() {
                    // Errors are ignored, so a failed unsubscribe leaves the list and its icons
                    // unchanged.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

}
