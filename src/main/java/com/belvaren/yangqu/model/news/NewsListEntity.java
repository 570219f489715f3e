/*
 * Binds BaseEntity's type parameter to a list of NewsBean feed items.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class NewsListEntity extends BaseEntity<List<NewsBean>> {

}
