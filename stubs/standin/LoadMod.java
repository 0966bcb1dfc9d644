/*
 * Example that does FML's part in loading the mod, and no more: it reads FMLCorePlugin from the
 * mod jar's manifest, creates that plugin and the container it names, prints the container's
 * metadata, and hands it an event bus. Usage: LoadMod path/to/mod.jar
 */
package standin;

import com.google.common.eventbus.EventBus;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;

public class LoadMod {

    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]);
        String pluginName;
        try (JarFile jarFile = new JarFile(jar)) {
            pluginName = jarFile.getManifest().getMainAttributes().getValue("FMLCorePlugin");
        }
        ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, LoadMod.class.getClassLoader());
        IFMLLoadingPlugin plugin = (IFMLLoadingPlugin) loader.loadClass(pluginName).newInstance();
        DummyModContainer container = (DummyModContainer) loader.loadClass(plugin.getModContainerClass()).newInstance();
        ModMetadata meta = container.getMetadata();
        System.out.println(meta.modId + " " + meta.version + ": " + meta.name + " by " + meta.authorList
                + " (" + meta.url + ") " + meta.description);
        System.out.println("registerBus: " + container.registerBus(new EventBus(), new LoadController()));
    }
}
