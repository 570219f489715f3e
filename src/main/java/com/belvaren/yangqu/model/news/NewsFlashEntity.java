package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

/**
 * 实时新闻实体类
 */
public class NewsFlashEntity extends BaseEntity<List<NewsFlashBean>> {
}
