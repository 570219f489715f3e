/*
 * Callback with one method whose Boolean parameter is boxed, so implementers may receive null as
 * well as true or false.
 */
package com.belvaren.yangqu.api;

/**
 * 页面之间请求网络请求的结果传递
 */

public interface I_Result {
    public void setResult(Boolean succ);
}
