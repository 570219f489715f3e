/*
 * Binds BaseEntity's type argument to a single StatusBean from the base package.
 */
package com.belvaren.yangqu.model.subscribe;

import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.base.StatusBean;

public class IsfocusUserEntity extends BaseEntity<StatusBean> {
}
