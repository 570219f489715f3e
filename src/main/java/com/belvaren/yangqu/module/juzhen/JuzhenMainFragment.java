/*
 * Shows one titled group of items fetched from the HTTP service in a RecyclerView, with a progress
 * dialog while loading and a tappable error panel when offline or when the request fails. initView
 * sets up the list and calls checkNet, which either starts getData or shows the error panel;
 * tapping that panel runs checkNet again. getData sends the request on an io thread and delivers
 * the response on the main thread to setData, which wraps entity.data in a single parent bean and
 * installs a fresh adapter. The dialog opened in checkNet is closed on every exit path: no
 * network, setData, or the error consumer.
 */
package com.belvaren.yangqu.module.juzhen;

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
import com.belvaren.yangqu.model.juzhen.JuZhenEntity;
import com.belvaren.yangqu.model.juzhen.JuZhenItemBeanWithChild;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JuzhenMainFragment extends BaseFragment {

    /**
     * Created lazily by showDialog and then reused, so every retry through checkNet shows the same
     * dialog instance.
     */
    private CustomProgressInDexDialog dialog;


    @Override
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomProgressInDexDialog.createDialog(activity, false);
        }
        dialog.show();
    }


    @Override
    public void disMissDialog() {
        // Guarded so a call is harmless when the dialog was never created or is already closed;
        // both the success and the failure paths call it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static JuzhenMainFragment newInstance() {
        JuzhenMainFragment fragment = new JuzhenMainFragment();
        return fragment;
    }

    @Override
    public int setMyContentView() {
        return R.layout.zhsz_fragment;
    }

    /**
     * Only one of fuwurv and zhsz_error_rl is visible at a time; checkNet and the error consumer
     * switch them in opposite directions.
     */
    private RecyclerView fuwurv;
    private RelativeLayout zhsz_error_rl;

    @Override
    public void initView() {
        fuwurv = (RecyclerView) root.findViewById(R.id.zhsz_rv);
        zhsz_error_rl = (RelativeLayout) root.findViewById(R.id.zhsz_error_rl);
        fuwurv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fuwurv.setLayoutManager(new LinearLayoutManager(activity));
        // Starts the first load as soon as the views are found, so no separate call to initData is
        // needed.
        checkNet();
        // The error panel acts as a retry button by running the same connectivity check and load
        // again.
        zhsz_error_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNet();
            }
        });
    }

    @Override
    public void initData() {


    }


    /**
     * Treats any non-null active NetworkInfo as online; when there is no active network, the
     * dialog just opened is closed again right away.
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
     * Replaced by a new instance on each successful load rather than updated in place.
     */
    private JuzhenItemMainAdapter adapter;

    private void getData() {
        LogUtils.e("getJuzhenMainList");
        Map<String, String> map = new HashMap<>();
        // The site id is fixed at "1"; ParamUtils.getRequestParam turns the map into the request's
        // parameter form.
        map.put("siteid", "1");
        // On a failed request setData never runs; the error consumer closes the progress dialog
        // and shows the retry panel.
        Factory.provideHttpService()
                .getJuzhenMainList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<JuZhenEntity, Boolean>() {
                    // Both branches only log and return true, so every entity reaches setData
                    // whatever its code, and setData decides what to show.
                    @Override
                    public Boolean call(JuZhenEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("200--list>" + "成功");
                            return true;
                        } else {
                            LogUtils.i("200--list>" + "失败");
                            return true;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JuZhenEntity>() {
                    // Runs on the main thread because of observeOn, so setData may touch views.
                    @Override
                    public void call(JuZhenEntity entity) {
                        setData(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("flash--200-->" + "失败" + throwable.toString());
                        disMissDialog();
                        fuwurv.setVisibility(View.GONE);
                        zhsz_error_rl.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * For example, code "200" with three items in entity.data gives a list of one bean named "矩阵"
     * with those three children. "209" only toasts that the data is empty and leaves the current
     * adapter in place. Any other code toasts the server's message.
     */
    private void setData(JuZhenEntity entity) {
        switch (entity.code) {
            case "200":
                List<JuZhenItemBeanWithChild> list = new ArrayList<>();
                JuZhenItemBeanWithChild tempbean = new JuZhenItemBeanWithChild();
                tempbean.setChild(entity.data);
                tempbean.setName("矩阵");
                list.add(tempbean);
                adapter = new JuzhenItemMainAdapter(list, activity, false);
                fuwurv.setAdapter(adapter);
                break;
            case "209":
                TUtils.toast("数据为空");
                LogUtils.e("无数据");
                break;
            default:
                TUtils.toast(entity.message);
                break;
        }
        // Placed after the switch so the dialog closes whichever code arrives.
        disMissDialog();
    }
}
