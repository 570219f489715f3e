/*
 * Binds BaseEntity's type argument to a list of LiveItemBean.
 */
package com.belvaren.yangqu.model.live;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class LiveListEntity extends BaseEntity<List<LiveItemBean>> {
}
