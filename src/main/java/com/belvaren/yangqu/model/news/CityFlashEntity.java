/*
 * Binds BaseEntity's type argument to a CityFlashDataEntity.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

public class CityFlashEntity extends BaseEntity<CityFlashDataEntity> {
}
