/*
 * Types BaseEntity's payload as a list of VideoItemBean items.
 */
package com.belvaren.yangqu.model.video;

import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class VideoItenEntity extends BaseEntity<List<VideoItemBean>> {
}
