/*
 * Binds BaseEntity's type argument to a list of DarenBean.
 */
package com.belvaren.yangqu.model.hudong;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class DarenListEntity extends BaseEntity<List<DarenBean>> {
}
