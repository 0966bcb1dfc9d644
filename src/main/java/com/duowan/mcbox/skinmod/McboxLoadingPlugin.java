/*
 * Named by the mod jar's FMLCorePlugin manifest attribute; hands McboxContainer to FML.
 */
package com.duowan.mcbox.skinmod;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.util.Map;

public class McboxLoadingPlugin implements IFMLLoadingPlugin
{
	@Override
	public String[] getASMTransformerClass()
	{
		return null;
	}

	@Override
	public String getModContainerClass()
	{
		return McboxContainer.class.getName();
	}

	@Override
	public String getSetupClass()
	{
		return null;
	}

	@Override
	public void injectData(Map<String, Object> data)
	{
	}

	@Override
	public String getAccessTransformerClass()
	{
		return null;
	}
}
