/* Stand-in for FML 1.7.10's DummyModContainer: holds the metadata; takes no part in loading unless overridden. */
package cpw.mods.fml.common;

import com.google.common.eventbus.EventBus;

public class DummyModContainer
{
	private final ModMetadata md;

	public DummyModContainer(ModMetadata md)
	{
		this.md = md;
	}

	public ModMetadata getMetadata()
	{
		return md;
	}

	public boolean registerBus(EventBus bus, LoadController controller)
	{
		return false;
	}
}
