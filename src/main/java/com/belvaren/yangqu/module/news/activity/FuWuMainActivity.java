/*
 * Shows a vertical list of service entries fetched from the server. initView wires the back button
 * and attaches an adapter to an empty list. initData then calls getFuWuList, which sends the
 * request on an IO thread and appends the returned entries on the main thread. getFuWuList uses
 * the list and adapter created in initView, so it depends on initView having run before initData.
 */
package com.belvaren.yangqu.module.news.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MToolBarActivity;
import com.belvaren.yangqu.model.news.FuWuMainBean;
import com.belvaren.yangqu.model.news.FuWuMainEntity;
import com.belvaren.yangqu.module.news.adapter.FuwuMainAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FuWuMainActivity extends MToolBarActivity {
    @BindView(R.id.fuwu_recyclev)
    RecyclerView           fuwurecycleview;
    private List<FuWuMainBean> list;
    private FuwuMainAdapter    adapter;
    @BindView(R.id.ll_back)
    LinearLayout           ll_back;

    /**
     * Layout resource for this screen, returned to the base class.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_fuwu_main;
    }

    @Override
    public void initView() {
        super.initView();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fuwurecycleview.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        adapter = new FuwuMainAdapter(list, this);
        fuwurecycleview.setAdapter(adapter);
    }

    /**
     * Sends fixed parameters ("id" and "siteid", both "1") through ParamUtils.getRequestParam. The
     * call runs on the IO scheduler and is observed on the main thread, so the list is changed and
     * the adapter notified on the UI thread.
     */
    private void getFuWuList(){
        Map<String, String> map = new HashMap<>();
        map.put("id", "1");
        map.put("siteid", "1");
        Factory.provideHttpService().areamainFuWuList(ParamUtils.getRequestParam(map))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Action1<FuWuMainEntity>() {
                   @Override
                   public void call(FuWuMainEntity entity) {
                       LogUtils.i("notLike-->" + entity.code);
                       // New entries are appended, not swapped in, so a second call would show
                       // every entry twice.
                       list.addAll(entity.data);
                       adapter.notifyDataSetChanged();
                   }
               }, new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {
                       // A failed request is only logged; the list keeps whatever it held before.
                       LogUtils.i("异常-->" + throwable.toString());

                   }
               });
    }

    @Override
    public void initData() {
        super.initData();
        getFuWuList();
    }

}
