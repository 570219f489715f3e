/*
 * Callback through which a pager fragment receives a user's detail bean.
 */
package com.belvaren.yangqu.module.subscribe;

import com.belvaren.yangqu.model.subscribe.FocusUserDetailBean;

public interface RefreshSubScribeListListener {
    public void refresh(FocusUserDetailBean bean);
}
