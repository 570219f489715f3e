package com.belvaren.yangqu.model.newspager;

/**
 * Payload item of the newspaper article list; no member of it is read.
 */
public class NewsItem {
}
