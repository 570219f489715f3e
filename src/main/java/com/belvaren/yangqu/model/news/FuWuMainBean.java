package com.belvaren.yangqu.model.news;

/**
 * An entry of the service main list; shown by FuwuMainAdapter.
 */
public class FuWuMainBean {
}
