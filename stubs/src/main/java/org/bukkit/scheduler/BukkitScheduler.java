/* Part of the stand-in for the Minecraft server (CraftBukkit 1.8, v1_8_R2) in stubs/: not the real API. */
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    /** Each task with its delay and period, in ticks. */
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {delay, Math.max(period, 1)});
        return tasks.size();
    }

    public void tick() {
        for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
            long[] timing = task.getValue();
            if (tick >= timing[0] && (tick - timing[0]) % timing[1] == 0) {
                task.getKey().run();
            }
        }
        tick++;
    }
}
