package com.belvaren.yangqu.model.news;

/**
 * A channel of the "common" (and "other") group of the area channel lists; only passed
 * around as a list, no member of it is read.
 */
public class AreaChannelBean {
}
