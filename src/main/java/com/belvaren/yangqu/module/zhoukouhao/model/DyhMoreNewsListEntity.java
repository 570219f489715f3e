/*
 * Response type that fills BaseEntity's type argument with DyhMoreNewsListBean.
 */
package com.belvaren.yangqu.module.zhoukouhao.model;

import com.belvaren.yangqu.model.base.BaseEntity;

public class DyhMoreNewsListEntity extends BaseEntity<DyhMoreNewsListBean> {
}
