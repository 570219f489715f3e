package com.belvaren.yangqu.model.newspager;

import com.belvaren.yangqu.model.base.BaseEntity;

/**
 * 新闻版面结构实体
 */
public class NewsPagerEntityNew extends BaseEntity<NewspagerBean> {
}
