/*
 * A concrete BaseEntity whose payload type is one BeeBarIdBean.
 */
package com.belvaren.yangqu.model.active;

import com.belvaren.yangqu.model.base.BaseEntity;

public class BeebarCreatEntity extends BaseEntity<BeeBarIdBean> {
}
