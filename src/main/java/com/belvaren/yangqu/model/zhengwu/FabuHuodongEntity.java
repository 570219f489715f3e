/*
 * Binds the generic BaseEntity wrapper to a single SqlBean, which carries one sql string.
 */
package com.belvaren.yangqu.model.zhengwu;

import com.belvaren.yangqu.model.base.BaseEntity;

public class FabuHuodongEntity extends BaseEntity<SqlBean> {
}
