/*
 * Types BaseEntity's payload as a single VideoItemBean rather than a VideoDetailBean.
 */
package com.belvaren.yangqu.model.video;

import com.belvaren.yangqu.model.base.BaseEntity;

public class VideoDetialEntity extends BaseEntity<VideoItemBean> {
}
