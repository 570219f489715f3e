package com.belvaren.yangqu.model.usercenter;

import com.belvaren.yangqu.model.base.BaseEntity;

/**
 * 用戶的收藏列表
 */

public class CollectEntity extends BaseEntity<CollectDataEntity> {
}
