// Stand-in for Bukkit's EventHandler: marks a listener's event methods.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler{
}
