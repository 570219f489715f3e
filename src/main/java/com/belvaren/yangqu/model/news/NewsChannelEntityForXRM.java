/*
 * Binds BaseEntity's type parameter to a list of NewsChannelBean, as NewsChannelEntity does.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class NewsChannelEntityForXRM extends BaseEntity<List<NewsChannelBean>> {
}
