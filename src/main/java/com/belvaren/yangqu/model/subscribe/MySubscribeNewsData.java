package com.belvaren.yangqu.model.subscribe;

/**
 * Payload of the subscribed-news response; no member of it is read.
 */
public class MySubscribeNewsData {
}
