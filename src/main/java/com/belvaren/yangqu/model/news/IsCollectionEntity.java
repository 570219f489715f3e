/*
 * Binds BaseEntity's type argument to a single StatusBean.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.base.StatusBean;

public class IsCollectionEntity extends BaseEntity<StatusBean>  {

}
