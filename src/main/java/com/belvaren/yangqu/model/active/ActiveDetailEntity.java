/*
 * A concrete BaseEntity whose payload type is one ActiveDetailBean.
 */
package com.belvaren.yangqu.model.active;

import com.belvaren.yangqu.model.base.BaseEntity;

public class ActiveDetailEntity extends BaseEntity<ActiveDetailBean> {

}
