/*
 * Callback contract with one method that receives a single string.
 */
package com.belvaren.yangqu.module.news.listener;

public interface RefreshDataListener {
    void refreshData(String entity);
}
