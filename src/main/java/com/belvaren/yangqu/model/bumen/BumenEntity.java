/*
 * Binds BaseEntity's type argument to a list of BumenBean.
 */
package com.belvaren.yangqu.model.bumen;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class BumenEntity extends BaseEntity<List<BumenBean>> {
}
