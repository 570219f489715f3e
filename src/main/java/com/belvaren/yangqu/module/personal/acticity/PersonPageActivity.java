/*
 * Shows another user's page for the "uid" extra. initData stores the uid and then starts two
 * independent requests: getUserInfo for the header, and, through ListPageActivity, the first page
 * of the UserDyNamic stream. The nickname replaces the toolbar title and the bio fills the text
 * line above the list. Pull-to-refresh and load-more only reload the stream. Stream pages pass no
 * empty notice to showPageOf, so the bio line is never replaced by one.
 */
package com.belvaren.yangqu.module.personal.acticity;

import android.view.View;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.usercenter.UserBean;
import com.belvaren.yangqu.model.usercenter.UserEntity;
import com.belvaren.yangqu.module.personal.adapter.DynamicsAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Another user's page (extra "uid"): name and bio (getUserInfo) above the user's comment stream
 * (UserDyNamic), whose rows can be liked, replied to and opened.
 */
public class PersonPageActivity extends ListPageActivity {

    private String uid;

    @Override
    protected String getPageTitle() {
        return "个人主页";
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new DynamicsAdapter(null, activity);
    }

    @Override
    public void initData() {
        // Must come first: loadUser and loadPage both read uid, and super.initData is what
        // triggers the first loadPage.
        uid = getIntent().getStringExtra("uid");
        loadUser();
        super.initData();
    }

    private void loadUser() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Factory.provideHttpService().getUserInfo(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEntity>() {
                    @Override
                    public void call(UserEntity entity) {
                        if ("200".equals(entity.code) && entity.data != null) {
                            UserBean user = entity.data;
                            ((TextView) findViewById(R.id.title_toolbar)).setText(user.getNickname());
                            headerText.setVisibility(View.VISIBLE);
                            // A null bio shows an empty but visible line rather than the text
                            // "null".
                            headerText.setText(user.getDesc() == null ? "" : user.getDesc());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed profile request is only logged; the page keeps its default
                        // title and the header line stays hidden.
                        LogUtils.i("getUserInfo-->" + throwable.toString());
                    }
                });
    }

    @Override
    protected void loadPage(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // This endpoint takes the capitalised keys Page and PageSize, unlike the page and pageSize
        // keys that history uses.
        map.put("Page", page + "");
        map.put("PageSize", PAGE_SIZE + "");
        showPageOf(Factory.provideHttpService().UserDyNamic(ParamUtils.getRequestParam(map)), null, "UserDyNamic");
    }
}
