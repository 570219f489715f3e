/*
 * Response type that fills BaseEntity's type argument with one DingYueHaoBean.
 */
package com.belvaren.yangqu.module.zhoukouhao.model;

import com.belvaren.yangqu.model.base.BaseEntity;

public class DYHDetailEntity extends BaseEntity<DingYueHaoBean> {
}
