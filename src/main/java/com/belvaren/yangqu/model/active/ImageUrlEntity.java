/*
 * A concrete BaseEntity whose payload type is one ImageUrlBeanForEntity.
 */
package com.belvaren.yangqu.model.active;

import com.belvaren.yangqu.model.base.BaseEntity;

public class ImageUrlEntity extends BaseEntity<ImageUrlBeanForEntity> {
}
