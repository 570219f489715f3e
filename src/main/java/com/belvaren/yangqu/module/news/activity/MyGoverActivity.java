/*
 * Shows a titled screen with three tabs, each a MyWzFragment created with the argument "1", "2" or
 * "3", hosted in a ViewPager via GoverFragmentAdapter. onCreate builds the tabs, fires a
 * ClickMessage request, shows the toolbar and sets the title. The request runs on an IO thread and
 * delivers on the main thread. A successful response only dismisses the loading dialog, and an
 * error is only logged.
 */
package com.belvaren.yangqu.module.news.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.module.news.adapter.GoverFragmentAdapter;
import com.belvaren.yangqu.module.news.fragment.MyWzFragment;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyGoverActivity extends ToolBarActivity {

    @BindView(R.id.tablayout_message)
    TabLayout tablayout_message;
    @BindView(R.id.vp_message)
    ViewPager vp_message;

    @BindView(R.id.title_toolbar)
    TextView tv_title;

    TextView tv_1, tv_2, tv_3;
    GoverFragmentAdapter adapter;
    private List<Fragment> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab setup, the request and the title all use view fields, so they come after
        // super.onCreate.
        init();
        getReplyMessage();
        setToolBarVisiable(true);
        tv_title.setText("我的问政");

    }


    public void init() {
        list = new ArrayList<>();
        // The adapter gets the still-empty list instance, which the loop below fills.
        adapter = new GoverFragmentAdapter(getSupportFragmentManager(), list, activity);
        vp_message.setAdapter(adapter);
        tablayout_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));

        for (int i = 0; i < 3; i++) {
            MyWzFragment fragment = MyWzFragment.newInstance("" + (i + 1));
            list.add(fragment);
        }
        // Runs after all three fragments are added, because it builds the tabs from the adapter at
        // this point.
        tablayout_message.setupWithViewPager(vp_message);
    }

    @OnClick(R.id.ll_back)
    public void GoBack(View view) {
        activity.finish();
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_message;
    }


    private void getReplyMessage() {
        Map<String, String> params = new HashMap<>();
        // With no logged-in user the uid key is left out, and the request is still sent.
        if (spu.getUser() != null) params.put("uid", spu.getUser().getUid());
        // subscribeOn(io) runs the call off the main thread. observeOn(mainThread) lets
        // disMissDialog touch the UI safely.
        Factory.provideHttpService()
                .ClickMessage(ParamUtils.getRequestParam(params))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BaseEntity, Boolean>() {
                    @Override
                    public Boolean call(BaseEntity baseEntity) {
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseEntity>() {
                    @Override
                    public void call(BaseEntity s) {
                        disMissDialog();

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged, so the loading dialog is not dismissed on this
                        // path.
                        LogUtils.i("throwable--" + throwable.getMessage());
                    }
                });
    }

}
