/* Stand-in for FML 1.7.10's IFMLLoadingPlugin, which FML finds through a jar's FMLCorePlugin manifest attribute. */
package cpw.mods.fml.relauncher;

import java.util.Map;

public interface IFMLLoadingPlugin
{
	String[] getASMTransformerClass();

	String getModContainerClass();

	String getSetupClass();

	void injectData(Map<String, Object> data);

	String getAccessTransformerClass();
}
