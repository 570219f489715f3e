/*
 * Binds BaseEntity's type parameter to PraiseNumBean as a concrete class.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

public class PraiseNumEntity extends BaseEntity<PraiseNumBean> {
}
