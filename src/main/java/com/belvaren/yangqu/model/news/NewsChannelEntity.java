/*
 * Binds BaseEntity's type parameter to a list of NewsChannelBean items.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class NewsChannelEntity extends BaseEntity<List<NewsChannelBean>> {
}
