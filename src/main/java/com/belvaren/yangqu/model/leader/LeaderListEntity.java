/*
 * Binds BaseEntity's type argument to a list of LeaderListBean.
 */
package com.belvaren.yangqu.model.leader;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class LeaderListEntity extends BaseEntity<List<LeaderListBean>> {
}
