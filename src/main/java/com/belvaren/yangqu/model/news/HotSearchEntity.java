/*
 * Binds BaseEntity's type argument to a list of HotSearchBean.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class HotSearchEntity extends BaseEntity<List<HotSearchBean>> {
}
