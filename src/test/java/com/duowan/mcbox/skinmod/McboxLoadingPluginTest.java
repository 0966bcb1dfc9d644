/*
 * Checks the hand-off that FML performs with the class name from getModContainerClass. That class
 * must load, construct with no arguments and be a DummyModContainer whose metadata has mod id
 * mcboxskin and version 1.0.0.0.
 */
package com.duowan.mcbox.skinmod;

import static org.junit.Assert.*;

import com.google.common.eventbus.EventBus;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModMetadata;

import org.junit.Test;

public class McboxLoadingPluginTest {
    @Test
    public void pluginHandsFmlTheContainer() throws Exception {
        String containerClass = new McboxLoadingPlugin().getModContainerClass();
        DummyModContainer container = (DummyModContainer) Class.forName(containerClass).newInstance();
        ModMetadata meta = container.getMetadata();
        assertEquals("mcboxskin", meta.modId);
        assertEquals("1.0.0.0", meta.version);
        // DummyModContainer's own registerBus returns false, so true here requires the container
        // to override it.
        assertTrue(container.registerBus(new EventBus(), new LoadController()));
    }
}
