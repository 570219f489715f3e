package com.belvaren.yangqu.model.news;

/**
 * Payload of the city response; no member of it is read.
 */
public class CityBean {
}
