/* Stand-in for FML 1.7.10's ModMetadata: only the fields the mod fills in. */
package cpw.mods.fml.common;

import java.util.List;

public class ModMetadata
{
	public String modId;
	public String name;
	public String version;
	public List<String> authorList;
	public String description;
	public String url;
}
