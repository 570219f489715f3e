/*
 * Reads the "jzid" and "title" extras in onCreate, wires the back and retry clicks, and starts
 * with checkNet. checkNet opens the progress dialog, then either calls getData or hides the list.
 * getData runs the request off the main thread and hands each reply to setData on the main thread.
 * setData chooses between a new JuzhenItemMainAdapter and a toast by the reply code, then closes
 * the dialog. Tapping the error panel runs checkNet again, so one dialog and one error panel serve
 * the first load and every retry.
 */
package com.belvaren.yangqu.module.juzhen;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.custorm.CustomProgressInDexDialog;
import com.belvaren.yangqu.model.juzhen.JuZhenEntityWithChild;
import com.belvaren.yangqu.model.juzhen.JuZhenItemBeanWithChild;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Lists child groups for the id passed in the "jzid" extra, showing an error panel instead when
 * there is no active network or the request fails.
 */
public class JuZhenItemMainActivity extends ToolBarActivity {
    @BindView(R.id.zhsz_rv)
    RecyclerView fuwurv;
    @BindView(R.id.fuwu_toppart)
    RelativeLayout fuwu_toppart;
    @BindView(R.id.zhsz_error_rl)
    RelativeLayout zhsz_error_rl;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.title_toolbar)
    TextView tv_title ;
    /**
     * A new adapter is made on each successful load, so a retry rebuilds the list instead of
     * adding rows to it.
     */
    private JuzhenItemMainAdapter adapter;
    private String jzid,title;
    /**
     * Created lazily by showDialog and reused; null until the first checkNet.
     */
    private CustomProgressInDexDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are used right after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);
        // This screen does not use the top part of the shared zhsz_fragment layout.
        fuwu_toppart.setVisibility(View.GONE);
        setToolBarVisiable(true);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Either extra may be missing; a null title leaves the toolbar text empty.
        jzid = getIntent().getStringExtra("jzid");
        title = getIntent().getStringExtra("title");
       tv_title.setText(title);
        LogUtils.e("jzid:"+jzid);
        LogUtils.e("title:"+title);
        fuwurv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Each row is itself a titled grid, so the outer list only needs to stack rows vertically.
        fuwurv.setLayoutManager(new LinearLayoutManager(activity));
        zhsz_error_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNet();
            }
        });
        checkNet();

    }

    @Override
    public void initView() {

    }

    /**
     * A connection counts as present whenever getActiveNetworkInfo returns non-null. The dialog
     * shown here closes on the offline branch, in setData, or in the request error handler.
     */
    public void checkNet() {
        showDialog();
        //------------------检测网络
        ConnectivityManager mConnectivityManager;
        NetworkInfo mNetworkInfo;
        mConnectivityManager = (ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE);
        mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            mNetworkInfo.isAvailable();
            // 有网----------------------------
            zhsz_error_rl.setVisibility(View.GONE);
            fuwurv.setVisibility(View.VISIBLE);
            getData();
        } else {
            disMissDialog();
            //无网------------------------------
            fuwurv.setVisibility(View.GONE);
            zhsz_error_rl.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        LogUtils.e("get2juzhenList");
        Map<String, String> map = new HashMap<>();
        map.put("fid", jzid);
        // fid carries the group id from the intent; siteid is sent as the constant "1".
        map.put("siteid", "1");
        // The request runs on the io scheduler and both handlers run on the main thread, since
        // they change view visibility and the adapter.
        Factory.provideHttpService().getJuzhenItemList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<JuZhenEntityWithChild, Boolean>() {
                    @Override
                    public Boolean call(JuZhenEntityWithChild entity) {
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
                .subscribe(new Action1<JuZhenEntityWithChild>() {
                    @Override
                    public void call(JuZhenEntityWithChild entity) {
                        setData(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // After a network or parse error the dialog is closed and the retry panel
                        // is shown.
                        disMissDialog();
                        fuwurv.setVisibility(View.GONE);
                        zhsz_error_rl.setVisibility(View.VISIBLE);
                        LogUtils.i("flash--200-->失败" + throwable.toString());
                    }
                });
    }

    private void setData(JuZhenEntityWithChild juZhenEntityWithChild) {
        switch (juZhenEntityWithChild.code) {
            case "200":
                // For example, a "200" reply holding three groups gives three rows, each a title
                // over a grid of that group's members.
                List<JuZhenItemBeanWithChild> list = juZhenEntityWithChild.data;
                adapter = new JuzhenItemMainAdapter(list, activity, true);
                fuwurv.setAdapter(adapter);
                break;
            // A "209" reply is treated as an empty result: only a toast, and any adapter from an
            // earlier load stays in place.
            case "209":
                TUtils.toast("数据为空");
                LogUtils.e("无数据");
                break;
            // Any other code shows the server's message as a toast.
            default:
                TUtils.toast(juZhenEntityWithChild.message);
                break;
        }
        // Runs after every branch of the switch, so once a reply is handled, the dialog opened by
        // checkNet closes.
        disMissDialog();
    }

    @Override
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomProgressInDexDialog.createDialog(activity, false);
        }
        dialog.show();
    }

    @Override
    public void disMissDialog() {
        // Does nothing before the first showDialog or when the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public int setMyContentView() {
        // This layout must contain every id bound above.
        return R.layout.zhsz_fragment;
    }
}
