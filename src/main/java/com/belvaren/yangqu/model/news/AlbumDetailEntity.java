/*
 * Binds BaseEntity's type argument to a single ImgListBean.
 */
package com.belvaren.yangqu.model.news;

import com.belvaren.yangqu.model.base.BaseEntity;

public class AlbumDetailEntity  extends BaseEntity<ImgListBean> {

}
