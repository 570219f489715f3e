/*
 * Binds BaseEntity's type argument to a single JuZhenItemBean.
 */
package com.belvaren.yangqu.model.juzhen;

import com.belvaren.yangqu.model.base.BaseEntity;

public class JuZhenTopEntity extends BaseEntity<JuZhenItemBean> {
}
