package com.belvaren.yangqu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * WendaDetailActivity names its click targets by number (@OnClick({2131820589, ...})): res/values/public.xml
 * keeps those numbers on the ids its switch compares with.
 */
public class PublicIdsTest {

    @Test
    public void pinnedIdsKeepTheNumbersTheCodeUses() {
        // 2131820589 is 0x7f11002d, written in decimal as the annotation names it. It is in the
        // same 0x7f11 block as the others.
        assertEquals(2131820589, R.id.ll_back);
        assertEquals(0x7f110147, R.id.ll_newdetail_comments);
        assertEquals(0x7f11014a, R.id.ll_newdetail_praise);
        assertEquals(0x7f1101aa, R.id.ll_newdetail_collection);
        assertEquals(0x7f11014d, R.id.ll_newdetail_share);
        assertEquals(0x7f110126, R.id.img_back);
    }
}
