/*
 * Binds BaseEntity's type argument to a list of NewsBean from the news package.
 */
package com.belvaren.yangqu.model.subscribe;

import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.news.NewsBean;

import java.util.List;

public class WriterListEntity extends BaseEntity<List<NewsBean>> {
}
