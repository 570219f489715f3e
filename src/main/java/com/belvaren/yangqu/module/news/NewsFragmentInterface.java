/*
 * Contract for news pages: a title getter and setter, init(), which ZixunFragment calls on the
 * selected page, and a refresh hook.
 */
package com.belvaren.yangqu.module.news;

public interface NewsFragmentInterface{
	public void setIsNeedRefresh();
	public void init();
	public String getTitle();
	public void setTitle(String name);

}
