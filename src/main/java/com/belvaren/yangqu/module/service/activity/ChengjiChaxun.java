/*
 * Asks for an exam or ID number and queries searchChengji with it. On code "200" it hands
 * entity.data to PageCtrl to open the detail screen; otherwise it toasts an error. The submit
 * button's listener validates the input and calls searchData, which runs the request on the io
 * scheduler and handles the result on the main thread.
 */
package com.belvaren.yangqu.module.service.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ToolBarActivity;
import com.belvaren.yangqu.model.zhengwu.ChengjiEntity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.StringUtils;
import com.belvaren.yangqu.utils.TUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChengjiChaxun extends ToolBarActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @BindView(R.id.tv_commit_id)
    TextView tv_commit_id;

    @BindView(R.id.et_num_id)
    TextView et_num_id;

    @Override
    public int setMyContentView() {
        return R.layout.activity_chengji;
    }

    @Override
    public void initView() {
        setToolBarVisiable(true);
        title_toolbar.setText("株洲市初中体育成绩查询");
        tv_commit_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = et_num_id.getText().toString();
                // Empty input stops here with a prompt and sends no request; anything non-empty is
                // sent unchanged as the "id" parameter.
                if (StringUtils.isEmpty(num)) {
                    TUtils.toast("请输入考号(身份证号)");
                } else {
                    TUtils.toast("正在查询");
                    searchData(num);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    private void searchData(String num) {
        Map<String, String> map = new HashMap<>();
        map.put("id", num);

        // Buffers emissions under backpressure. The filter only logs code and message and always
        // passes, so the decision on "200" is made in onNext. A failed request is only logged, so
        // the user sees the earlier in-progress toast and nothing else.
        Factory.provideHttpService()
                .searchChengji(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<ChengjiEntity, Boolean>() {
                    @Override
                    public Boolean call(ChengjiEntity picentity) {
                        LogUtils.e("code-->", picentity.code);
                        LogUtils.e("message-->", picentity.message);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChengjiEntity>() {
                    @Override
                    public void call(ChengjiEntity entity) {
                        if ("200".equals(entity.code)) {
                            LogUtils.i("data-->" + String.valueOf(entity.data));
                            PageCtrl.start2ChengjiDetailActivity(ChengjiChaxun.this,entity.data);
                        } else {
                            TUtils.toast("请输入正确考号");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.e("异常-->" + throwable.toString());
                    }
                });
    }

}
