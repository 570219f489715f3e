/*
 * Response type that fills BaseEntity's type argument with a list of DingYueHaoBean.
 */
package com.belvaren.yangqu.module.zhoukouhao.model;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class DyhListEntity extends BaseEntity<List<DingYueHaoBean>> {
}
