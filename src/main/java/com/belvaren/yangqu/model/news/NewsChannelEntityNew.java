/*
 * Binds BaseEntity's type parameter to NewsChannelCommonBeanNew, the wrapper holding the common
 * list.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

public class NewsChannelEntityNew extends BaseEntity<NewsChannelCommonBeanNew> {
}
