/*
 * Shows the points level of the user given in the "uid" extra. The list is not paged: one MyLevel
 * request fills both the header line (level, points, points still needed) and the list of point
 * rules via showPage. Pull-to-refresh repeats the same request. A code other than "200", or
 * missing data, toasts the server's message and ends the refresh through showPageFailed.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.view.View;

import com.belvaren.yangqu.model.usercenter.LevelBean;
import com.belvaren.yangqu.model.usercenter.LevelEntity;
import com.belvaren.yangqu.module.personal.adapter.LevelAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.belvaren.yangqu.utils.TUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Points level of the user in the "uid" extra (MyLevel): level, points and points still needed
 * above the list of the rules that earn points.
 */
public class LevelActivity extends ListPageActivity {

    @Override
    protected String getPageTitle() {
        return "积分等级";
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new LevelAdapter(null);
    }

    /**
     * Load-more stays switched off, so loadPage only ever runs for page 1 and its page argument is
     * not sent.
     */
    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected void loadPage(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getIntent().getStringExtra("uid"));
        map.put("siteid", "1");
        Factory.provideHttpService().MyLevel(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LevelEntity>() {
                    @Override
                    public void call(LevelEntity entity) {
                        if ("200".equals(entity.code) && entity.data != null) {
                            LevelBean.UserinfoEntity info = entity.data.getUserinfo();
                            if (info != null) {
                                // The header reuses ListPageActivity's empty-notice text view;
                                // showPage gets a null emptyText below, so it never hides or
                                // overwrites this line.
                                headerText.setVisibility(View.VISIBLE);
                                // With level 3, 120 points and 80 still needed, the line reads 等级
                                // Lv3    积分 120    升级还需 80 分.
                                headerText.setText("等级 Lv" + info.getLevel() + "    积分 " + info.getExp1()
                                        + "    升级还需 " + info.getNeedscore() + " 分");
                            }
                            // A null rule list is turned into an empty list by showPage, which
                            // then ends load-more since it is shorter than PAGE_SIZE.
                            showPage(entity.data.getCreditrule(), null);
                        } else {
                            TUtils.toast(entity.message);
                            // Since page stays 1, showPageFailed only stops the refresh spinner
                            // and the previous list stays shown.
                            showPageFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("MyLevel-->" + throwable.toString());
                        showPageFailed();
                    }
                });
    }
}
