/*
 * Binds BaseEntity's type argument to a single FocusUserDetailBean, not a list.
 */
package com.belvaren.yangqu.model.subscribe;

import com.belvaren.yangqu.model.base.BaseEntity;

public class FocusUserDetailEntity extends BaseEntity<FocusUserDetailBean> {
}
