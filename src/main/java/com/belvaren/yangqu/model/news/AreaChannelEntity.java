/*
 * Binds BaseEntity's type argument to an AreaChannelDataBean.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

public class AreaChannelEntity extends BaseEntity<AreaChannelDataBean> {
}
