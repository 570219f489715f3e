/*
 * A concrete BaseEntity whose payload type is a List of HuodongChannelBean, taken from the huodong
 * model package.
 */
package com.belvaren.yangqu.model.active;

import com.belvaren.yangqu.model.base.BaseEntity;
import com.belvaren.yangqu.model.huodong.HuodongChannelBean;

import java.util.List;

public class ActiveTypeListEntity extends BaseEntity<List<HuodongChannelBean>> {
}
