package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.nanning.FuWuBean;

/**
 * An entry of the service main list (picture, name and link, as a column-strip service entry);
 * shown by FuwuMainAdapter.
 */
public class FuWuMainBean extends FuWuBean {
}
