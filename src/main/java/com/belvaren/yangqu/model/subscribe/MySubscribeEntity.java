/*
 * Binds BaseEntity's type argument to a single MySubscribeNewsData object, adding no members.
 */
package com.belvaren.yangqu.model.subscribe;

import com.belvaren.yangqu.model.base.BaseEntity;

public class MySubscribeEntity extends BaseEntity<MySubscribeNewsData> {


}
