/*
 * Runs the account search for SearchPageFragment and lets the user follow or unfollow an account
 * from its row. search sends only the shared parameters and replaces the whole list each time, so
 * the refresh flag is unused and there is no paging. A tap on the row root opens the account's
 * detail page. A tap on either subscribe button, when someone is logged in, sends focusUser or
 * removeFocusUser with the account's uid and type, then runs the search again.
 */
package com.belvaren.yangqu.module.news.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondEntity;
import com.belvaren.yangqu.module.subscribe.adapter.SubscribeMoreListAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Accounts tab of SeachActivity2: the media accounts found for the keyword (writerSearch), with
 * subscribe / unsubscribe buttons; a row opens the account.
 */
public class SearchSubscribeFragment extends SearchPageFragment {

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new SubscribeMoreListAdapter(null);
    }

    @Override
    protected void search(boolean refresh) {
        Map<String, String> map = searchParams();
        Factory.provideHttpService().writerSearch(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SubscribeListSecondEntity>() {
                    @Override
                    public void call(SubscribeListSecondEntity entity) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (adapter != null) {
                            // A reply with a code other than "200" sets null, which clears the
                            // list.
                            adapter.setNewData("200".equals(entity.code) ? entity.data : null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the spinner is stopped; the rows shown before stay.
                        LogUtils.i("异常-->" + throwable.toString());
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SubscribeListSecondBean bean = (SubscribeListSecondBean) adapter.getItem(position);
        // A position with no item ends the click before any id is looked at.
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_root_id:
                // The account's uid and tid identify the page to open.
                PageCtrl.start2SubscribeDetailActivity(activity, bean.getUid(), bean.getTid(), "1");
                break;
            case R.id.img_subscribe_id:
            case R.id.img_remove_subscribe_id:
                // When nobody is logged in, the login page opens and no follow request is sent.
                if (spu.getUser() == null) {
                    PageCtrl.start2LoginActivity(activity);
                    break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("uid", spu.getUser().getUid());
                map.put("focusid", bean.getUid());
                // The account's own type goes with the request, next to the follower's uid and the
                // followed account's uid.
                map.put("type", bean.getType());
                Map<String, String> params = ParamUtils.getRequestParam(map);
                // The tapped button decides the call: img_subscribe_id follows,
                // img_remove_subscribe_id unfollows; both calls take the same parameters.
                Observable<BaseEntity> call = view.getId() == R.id.img_subscribe_id
                        ? Factory.provideHttpService().focusUser(params)
                        : Factory.provideHttpService().removeFocusUser(params);
                // The reply's code is not checked, so any answer triggers a new search; an error
                // only logs and leaves the buttons as they were.
                call.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BaseEntity>() {
                            @Override
                            public void call(BaseEntity baseEntity) {
                                // The list is searched again so the buttons show the new state.
                                search(true);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtils.i("异常-->" + throwable.toString());
                            }
                        });
                break;
        }
    }
}
