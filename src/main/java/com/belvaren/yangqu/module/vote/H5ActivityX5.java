package com.belvaren.yangqu.module.vote;

import com.belvaren.yangqu.model.vote.VoteBean;
import com.belvaren.yangqu.module.service.activity.WebviewActivity;

/**
 * A vote's H5 page (extra "votebean"), opened for the logged-in user (uid appended as the other
 * H5 routes take it).
 */
public class H5ActivityX5 extends WebviewActivity {

    private VoteBean getVoteBean() {
        return (VoteBean) getIntent().getSerializableExtra("votebean");
    }

    @Override
    protected String getPageUrl() {
        VoteBean bean = getVoteBean();
        if (bean == null || bean.getUrl() == null) {
            return null;
        }
        // A guest gets the vote URL unchanged; for a logged-in user "/uid/" and the uid are added,
        // e.g. ".../vote/7" becomes ".../vote/7/uid/42".
        return spu.getUser() != null ? bean.getUrl() + "/uid/" + spu.getUser().getUid() : bean.getUrl();
    }

    @Override
    protected String getPageTitle() {
        VoteBean bean = getVoteBean();
        return bean != null && bean.getTitle() != null ? bean.getTitle() : "投票";
    }
}
