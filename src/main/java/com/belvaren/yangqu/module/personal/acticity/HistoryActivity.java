/*
 * Lists the reading history through ListPageActivity. Each loadPage sends the uid, the 1-based
 * page and PAGE_SIZE to the history request. showPageOf then fills the HistoryDayAdapter and shows
 * 暂无浏览记录 when the whole list is empty.
 */
package com.belvaren.yangqu.module.personal.acticity;

import com.belvaren.yangqu.module.personal.adapter.HistoryDayAdapter;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.ParamUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;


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
        // Without a stored user, the uid is sent as an empty string rather than left out.
        map.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "");
        map.put("page", page + "");
        map.put("pageSize", PAGE_SIZE + "");
        showPageOf(Factory.provideHttpService().history(ParamUtils.getRequestParam(map)), "暂无浏览记录", "history");
    }
}
