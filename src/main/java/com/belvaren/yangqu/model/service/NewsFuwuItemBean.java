package com.belvaren.yangqu.model.service;

/**
 * An entry of FuwuChildBean.nav / list; no member of it is read.
 */
public class NewsFuwuItemBean {
}
