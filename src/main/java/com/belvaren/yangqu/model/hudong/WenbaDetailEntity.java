/*
 * Binds BaseEntity's type argument to a DetailInfoBean.
 */
package com.belvaren.yangqu.model.hudong;

import com.belvaren.yangqu.model.base.BaseEntity;

public class WenbaDetailEntity extends BaseEntity<DetailInfoBean> {
}
