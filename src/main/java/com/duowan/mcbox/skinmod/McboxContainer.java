/*
 * Gives FML a mod container with no separate mod class: the constructor fills in the mod's
 * metadata, and the container then joins the loader's event bus.
 */
package com.duowan.mcbox.skinmod;

import com.google.common.eventbus.EventBus;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModMetadata;

import java.util.Arrays;

public class McboxContainer extends DummyModContainer
{
	public McboxContainer()
	{
		super(new ModMetadata());
		ModMetadata meta = getMetadata();
		meta.modId = "mcboxskin";
		meta.name = "mcbox skin mod";
		meta.version = "1.0.0.0";
		meta.authorList = Arrays.asList("skinteam");
		meta.description = "更换皮肤，在服务器可见";
		meta.url = "http://skinmod.example";
	}

	@Override
	public boolean registerBus(EventBus bus, LoadController controller)
	{
		bus.register(this);
		// Returning true tells FML that this container takes part in loading.
		return true;
	}
}
