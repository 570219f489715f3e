/*
 * Binds BaseEntity's type argument to a list of SubscribeListSecondBean items.
 */
package com.belvaren.yangqu.model.subscribe;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class SubscribeListSecondEntity extends BaseEntity<List<SubscribeListSecondBean>>{
}
