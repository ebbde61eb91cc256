/*
 * Plain JUnit checks of the product bean: a JSON round trip through toJson and objectFromData
 * keeps the fields that were set, empty input reads back as null, and the video flag can be set
 * and cleared through its chaining setter.
 */
package com.tellenix.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppProductTest {

    @Test
    public void jsonKeepsTheFieldsAndEmptyInputGivesNull() {
        // Every setter returns the product, so one chain fills all the fields the round trip
        // compares.
        AppProduct product = new AppProduct("HUSHI", "护士").setFolderInSd("/sd/HUSHI")
                .setTopicDbName("topic.db").setVideoDbName("video.db").setId(7)
                .setProductServerPort(9000).setGuestUserName("guest").setGuestPassword("secret")
                .setNewsModuleEnable(true).setCircleModuelEnable(true).setCourseName("课程");
        AppProduct back = AppProduct.objectFromData(product.toJson());
        // Comparing the whole JSON also covers fields not asserted one by one.
        assertEquals(product.toJson(), back.toJson());
        assertEquals("护士", back.getProductCnName());
        assertEquals(9000, back.getProductServerPort());
        assertEquals("/sd/HUSHI", back.getFolderInSd());
        assertTrue(back.isCircleModuelEnable());
        assertNull(AppProduct.objectFromData(""));
    }

    @Test
    public void courseModuleCanBeSwitchedOnAndOff() {
        AppProduct product = new AppProduct("HUSHI", "护士").setVideoModuleEnable(true);
        assertTrue(product.isVideoModuleEnable());
        assertFalse(product.setVideoModuleEnable(false).isVideoModuleEnable());
    }
}
