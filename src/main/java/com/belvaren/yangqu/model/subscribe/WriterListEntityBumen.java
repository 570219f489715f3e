/*
 * Binds BaseEntity's type argument to a single WriterListBean, not a list.
 */
package com.belvaren.yangqu.model.subscribe;

import com.belvaren.yangqu.model.base.BaseEntity;

public class WriterListEntityBumen extends BaseEntity<WriterListBean> {
}
