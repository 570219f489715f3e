/*
 * Binds BaseEntity's type argument to a single ComResultBean.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

public class ComResultEntity extends BaseEntity<ComResultBean> {
}
