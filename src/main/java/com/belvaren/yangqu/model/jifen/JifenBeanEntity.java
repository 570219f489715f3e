/*
 * Binds BaseEntity's type argument to a list of JifenGoodsBean.
 */
package com.belvaren.yangqu.model.jifen;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class JifenBeanEntity extends BaseEntity<List<JifenGoodsBean>> {}
