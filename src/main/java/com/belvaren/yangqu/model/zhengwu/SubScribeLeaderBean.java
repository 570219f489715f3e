package com.belvaren.yangqu.model.zhengwu;

/**
 * Payload item of the subscribed leaders response; no member of it is read.
 */
public class SubScribeLeaderBean {
}
