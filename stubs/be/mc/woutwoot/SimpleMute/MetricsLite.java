// Stand-in for MetricsLite: sends nothing, as the stats server it reported to is gone.
package be.mc.woutwoot.SimpleMute;

import java.io.IOException;
import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite{
	public MetricsLite(JavaPlugin plugin) throws IOException{
	}
	public void start(){
	}
}
