/*
 * Builds a header view holding a horizontal list of DarenBean items loaded from the server, a link
 * to the full list screen, and a pair of new/hot tabs. The constructor runs initView, initData and
 * initEvent in that order, because the request's subscriber fills the adapter and initEvent sets a
 * listener on a view that initView looks up. Tapping an item opens its detail screen with the bean
 * as an extra. Switching tabs recolours both tabs and reports the change through HotorNewListener.
 */
package com.belvaren.yangqu.module.hudong_wenda;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.hudong.DarenBean;
import com.belvaren.yangqu.model.hudong.DarenListEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.DeviceUtils;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WendaTopView implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private Context context;
    private SPUtil spu;
    private View rootView;
    private DarenListAdapter adapter;
    private RecyclerView daren_list;
    private TextView viewmore, viewnew, viewhot;
    /**
     * Which tab is selected; it starts as new, and only a click on the other tab flips it.
     */
    private boolean isnew = true;
    /**
     * Receives tab changes; it must be non-null because onClick calls it without a check.
     */
    private HotorNewListener listener;

    public WendaTopView(Context context, HotorNewListener listener) {
        this.context = context;
        spu = SPUtil.getInstance();
        this.listener = listener;
        initView();
        initData();
        initEvent();
    }


    public static WendaTopView instance(Context activity, HotorNewListener listener) {
        return new WendaTopView(activity, listener);
    }

    private void initEvent() {
        viewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("view more Daren clicked!");
                Intent intent = new Intent(context, DarenListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Requests the list once, at construction, since nothing here calls it again. It sends the
     * same parameters as the question list request, but without paging.
     */
    private void initData() {
        LogUtils.i("init", "getDarenList");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("device", DeviceUtils.getMyUUID(context));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
            LogUtils.i("uid-->" + spu.getUser().getUid());
        }
        Factory.provideHttpService().getDarenList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                // Lets every response through; only logs whether the code was 200
                .filter(new Func1<DarenListEntity, Boolean>() {
                    @Override
                    public Boolean call(DarenListEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>成功");
                            return true;

                        } else {
                            LogUtils.i("200--list>失败");
                            return true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DarenListEntity>() {
                    @Override
                    public void call(DarenListEntity entity) {
                        // A non-200 reply leaves the list empty, as it was created with no data.
                        if ("200".equals(entity.code)) {
                            adapter.setNewData(entity.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the header simply shows no items.
                        LogUtils.i("异常-->" + throwable.toString());
                    }
                });
    }

    private void initView() {
        // Inflated without a parent, so the caller must attach it, for example as an adapter
        // header via getView.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_wendatop, null);
        daren_list = (RecyclerView) rootView.findViewById(R.id.daren_top_list);
        viewmore = (TextView) rootView.findViewById(R.id.viewmore_daren);
        viewnew = (TextView) rootView.findViewById(R.id.new_tv);
        viewhot = (TextView) rootView.findViewById(R.id.hot_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        daren_list.setLayoutManager(layoutManager);
        // Created with no data; the reply from initData supplies it via setNewData.
        adapter = new DarenListAdapter(R.layout.layout_darenlist_item, null, false);
        daren_list.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        viewnew.setOnClickListener(this);
        viewhot.setOnClickListener(this);
    }

    public View getView() {
        return rootView;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped bean is passed whole as the "bean" extra for the detail screen to read.
        Intent intent = new Intent(context, DarenDetailActivity.class);
        intent.putExtra("bean", (DarenBean) adapter.getData().get(position));
        context.startActivity(intent);
    }

    /**
     * Told which tab the user switched to; each call follows a real change of tab and never a
     * repeat tap.
     */
    public interface HotorNewListener {
        void doclickhot();

        void doclicknew();
    }

    @Override
    public void onClick(View v) {
        // Each case acts only when the tapped tab is not already selected. With isnew true,
        // tapping hot flips it, recolours both tabs and calls doclickhot, while tapping new again
        // does nothing.
        switch (v.getId()) {
            case R.id.hot_tv:
                if (isnew) {
                    isnew = false;
                    viewhot.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    viewnew.setTextColor(Color.parseColor("#AAAAAA"));
                    listener.doclickhot();
                }
                break;
            case R.id.new_tv:
                if (!isnew) {
                    isnew = true;
                    viewnew.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    viewhot.setTextColor(Color.parseColor("#AAAAAA"));
                    listener.doclicknew();
                }
                break;
        }
    }
}
