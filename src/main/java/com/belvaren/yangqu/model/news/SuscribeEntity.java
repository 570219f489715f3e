/*
 * Binds BaseEntity's type parameter to a list of SubscribeChannelCommonBean items.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class SuscribeEntity extends BaseEntity<List<SubscribeChannelCommonBean>> {




}
