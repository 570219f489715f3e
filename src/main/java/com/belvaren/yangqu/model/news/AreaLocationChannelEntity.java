/*
 * Binds BaseEntity's type argument to an AreaLocationChannelDataBean.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

public class AreaLocationChannelEntity extends BaseEntity<AreaLocationChannelDataBean> {
}
