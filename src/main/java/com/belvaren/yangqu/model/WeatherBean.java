package com.belvaren.yangqu.model;

/**
 * Response type of the weather request; no member of it is read.
 */
public class WeatherBean {
}
