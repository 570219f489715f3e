/*
 * Binds BaseEntity's type argument to a list of ActiveListBean items.
 */
package com.belvaren.yangqu.model.service;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class ActiveListEntity extends BaseEntity<List<ActiveListBean>> {
}
