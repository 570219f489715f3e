/*
 * A concrete BaseEntity whose payload type is a List of ActiveListBean.
 */
package com.belvaren.yangqu.model.active;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class ActiveListEntity extends BaseEntity<List<ActiveListBean>> {
}
