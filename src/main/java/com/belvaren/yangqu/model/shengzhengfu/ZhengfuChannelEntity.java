/*
 * Binds BaseEntity's type argument to a list of ZhengfuChannelBean items.
 */
package com.belvaren.yangqu.model.shengzhengfu;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class ZhengfuChannelEntity extends BaseEntity<List<ZhengfuChannelBean>> {
}
