/*
 * Binds BaseEntity's payload type to a List of ZhengWuFlashBean records.
 */
package com.belvaren.yangqu.model.news.akszheng;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class ZhengWuFlashEntity extends BaseEntity<List<ZhengWuFlashBean>> {
}
