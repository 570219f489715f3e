/*
 * Types BaseEntity's payload as a list of NewsChannelBean, reusing the news channel type for
 * videos.
 */
package com.belvaren.yangqu.model.video;

import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.news.NewsChannelBean;

import java.util.List;

public class VideoChnelEntity extends BaseEntity<List<NewsChannelBean>> {
}
