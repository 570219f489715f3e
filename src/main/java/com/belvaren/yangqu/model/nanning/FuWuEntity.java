/*
 * Binds BaseEntity's type argument to a list of FuWuBean.
 */
package com.belvaren.yangqu.model.nanning;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class FuWuEntity extends BaseEntity<List<FuWuBean>> {
}
