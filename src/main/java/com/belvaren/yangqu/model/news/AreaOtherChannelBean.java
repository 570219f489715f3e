package com.belvaren.yangqu.model.news;

/**
 * A channel of the "other" group of the area channel list; no member of it is read.
 */
public class AreaOtherChannelBean {
}
