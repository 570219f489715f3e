package com.belvaren.yangqu.model.jifen;

/**
 * A goods entry of the points shop; no member of it is read.
 */
public class JifenGoodsBean {
}
