/*
 * Binds BaseEntity's type argument to a single LiveItemBean.
 */
package com.belvaren.yangqu.model.live;

import com.belvaren.yangqu.model.base.BaseEntity;

public class LiveDetailEntity extends BaseEntity<LiveItemBean>{
}
