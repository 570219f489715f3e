package com.belvaren.yangqu.module.personal.acticity;

import com.belvaren.yangqu.model.usercenter.HistoryEntity;
import com.belvaren.yangqu.module.personal.adapter.HistoryDayAdapter;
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
 * My reading history (history), grouped by day; a row opens the article.
 */
public class HistoryActivity extends ListPageActivity {

    @Override
    protected String getPageTitle() {
        return "历史记录";
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new HistoryDayAdapter(null, activity);
    }

    @Override
    protected void loadPage(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "");
        map.put("page", page + "");
        map.put("pageSize", PAGE_SIZE + "");
        Factory.provideHttpService().history(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HistoryEntity>() {
                    @Override
                    public void call(HistoryEntity entity) {
                        if ("200".equals(entity.code) || "209".equals(entity.code)) {
                            showPage("200".equals(entity.code) ? entity.data : null, "暂无浏览记录");
                        } else {
                            showPageFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtils.i("history-->" + throwable.toString());
                        showPageFailed();
                    }
                });
    }
}
