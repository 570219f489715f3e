package com.belvaren.yangqu.model.active;

/**
 * Payload of the beebar creation response; no member of it is read.
 */
public class BeeBarIdBean {
}
