/*
 * Binds BaseEntity's type argument to a list of SubscribeListBean items.
 */
package com.belvaren.yangqu.model.subscribe;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class SubscribeListEntity extends BaseEntity<List<SubscribeListBean>> {
}
