/*
 * Extends CityEntity with a public CityBean read from the JSON key data.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;
import com.belvaren.yangqu.model.CityEntity;

public class CityBeanEntity extends CityEntity {

    @SerializedName("data")
    public CityBean data;
}
