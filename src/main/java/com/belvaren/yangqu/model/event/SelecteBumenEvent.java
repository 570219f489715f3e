/*
 * Wraps one BumenBean reference, and the getter returns whatever was last set.
 */
package com.belvaren.yangqu.model.event;

import com.belvaren.yangqu.model.bumen.BumenBean;

public class SelecteBumenEvent {
    private BumenBean bumenBean;

    public BumenBean getBumenBean() {
        return bumenBean;
    }

    public void setBumenBean(BumenBean bumenBean) {
        this.bumenBean = bumenBean;
    }
}
