/* Stand-in for FML 1.7.10's LoadController: the mod only receives one in registerBus. */
package cpw.mods.fml.common;

public class LoadController
{
}
