/*
 * Binds BaseEntity's type parameter to NewsTagDataBean as a concrete class.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

public class NewsTagEntity extends BaseEntity<NewsTagDataBean> {
}
