/*
 * Binds BaseEntity's type argument to a single MySubscribeListBean, not a list.
 */
package com.belvaren.yangqu.model.subscribe;

import com.belvaren.yangqu.model.base.BaseEntity;

public class MySubscribeListEntity extends BaseEntity<MySubscribeListBean> {
}
