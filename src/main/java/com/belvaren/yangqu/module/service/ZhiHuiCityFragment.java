/*
 * Shows the service list from getFuwuList, or an error panel when there is no active network or
 * the request fails. Tapping the error panel retries. initData and the retry tap both call
 * checkNet. checkNet shows a progress dialog and picks the list or the error panel. If a network
 * is present, it calls getData, whose RxJava chain builds a new adapter in setData. Every success,
 * error and completion path ends in disMissDialog, so the dialog never outlives a request.
 */
package com.belvaren.yangqu.module.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.BaseFragment;
import com.belvaren.yangqu.custorm.CustomProgressInDexDialog;
import com.belvaren.yangqu.model.service.FuwuEntity;
import com.belvaren.yangqu.module.service.adapter.ZhcityListAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Lists the service entries fetched from getFuwuList, or an error panel when there is no active
 * network or the request fails; tapping the panel retries.
 */
public class ZhiHuiCityFragment extends BaseFragment {

    private RecyclerView fuwurv;

    private ZhcityListAdapter adapter;

    /**
     * Created lazily by showDialog and then reused, so repeated retries show the same dialog
     * instance.
     */
    private CustomProgressInDexDialog dialog;

    /**
     * Builds the dialog only on the first call, with false as the second factory argument. Later
     * calls only show the existing instance again.
     */
    @Override
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomProgressInDexDialog.createDialog(activity,false);
        }
        dialog.show();
    }

    /**
     * Guarded so it is a no-op if the dialog was never created or is already hidden. This lets
     * several callbacks dismiss without coordinating.
     */
    @Override
    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Error panel; visible exactly when the list is hidden, and clicking it reruns checkNet.
     */
    private RelativeLayout zhsz_error_rl;

    public static ZhiHuiCityFragment newInstance() {
        ZhiHuiCityFragment fragment = new ZhiHuiCityFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.zhsz_fragment;
    }

    @Override
    public void initView() {
        fuwurv = (RecyclerView) root.findViewById(R.id.zhsz_rv);
        zhsz_error_rl = (RelativeLayout) root.findViewById(R.id.zhsz_error_rl);
        fuwurv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fuwurv.setLayoutManager(new LinearLayoutManager(activity));
        // The error panel is the retry control, so a tap repeats the whole network check and
        // fetch.
        zhsz_error_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNet();
            }
        });
    }

    @Override
    public void initData() {
        checkNet();
    }

    /**
     * Only a null active network counts as offline; any non-null NetworkInfo goes straight to the
     * fetch. The dialog is shown before the check, so the offline branch must dismiss it itself.
     */
    public void checkNet() {
        showDialog();
        ConnectivityManager mConnectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            mNetworkInfo.isAvailable();
            zhsz_error_rl.setVisibility(View.GONE);
            fuwurv.setVisibility(View.VISIBLE);
            getData();
        } else {
            disMissDialog();
            fuwurv.setVisibility(View.GONE);
            zhsz_error_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends an empty parameter map through ParamUtils.getRequestParam. The request runs on the io
     * scheduler. The filter drops every response whose code is not "200", so setData sees only
     * successes. A dropped response fires no onNext, and the completion action is then what closes
     * the dialog, leaving the list as it was.
     */
    private void getData() {
        LogUtils.e("getFuwuList");
        Map<String, String> map = new HashMap<String, String>();
        Factory.provideHttpService()
                .getFuwuList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<FuwuEntity, Boolean>() {
                    @Override
                    public Boolean call(FuwuEntity entity) {
                        LogUtils.i("flash--200-->" + entity.code);
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FuwuEntity>() {
                    @Override
                    public void call(FuwuEntity entity) {
                        setData(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure swaps to the error panel so the user can tap to retry.
                        disMissDialog();
                        fuwurv.setVisibility(View.GONE);
                        zhsz_error_rl.setVisibility(View.VISIBLE);
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        disMissDialog();
                    }
                });
    }

    /**
     * A null or empty data list keeps whatever adapter was set before. Otherwise each success
     * replaces the adapter with a new one, and the third argument is false.
     */
    private void setData(FuwuEntity entity) {
        if (entity.data != null && entity.data.size() > 0) {
            adapter = new ZhcityListAdapter(entity.data, activity, false);
            fuwurv.setAdapter(adapter);
        }
        disMissDialog();
    }
}
