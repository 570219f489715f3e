package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

/**
 * 获取专题列表数据的实体Entity
 */
public class SubjectTypeEntity extends BaseEntity<SubJectTypeBean> {
}
