/*
 * Each run spawns the chosen cloud's particles for every online player with an entry in
 * enabledCloud. The command and listener write that map, and Main schedules this task every tick.
 */
package me.pridanix.coolclouds.tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.pridanix.coolclouds.objects.Cloud;
import me.pridanix.coolclouds.utils.Language;
import me.pridanix.coolclouds.utils.ParticleEffect;

import net.minecraft.server.v1_8_R2.EnumParticle;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Timer extends BukkitRunnable {

    /**
     * Keyed by player UUID; entries stay after a player leaves but are only read for players who
     * are online.
     */
    public static Map<UUID, Cloud> enabledCloud = new HashMap<>();

    @Override
    public void run() {
        // Iterating online players rather than the map lets the catch block remove entries during
        // the loop.
        for (Player target : Bukkit.getOnlinePlayers()) {
            if (enabledCloud.containsKey(target.getUniqueId())) {
                Cloud cloud = enabledCloud.get(target.getUniqueId());
                try {
                    // An unknown type makes valueOf throw, so the catch disables that player's
                    // cloud and reports the error once instead of failing every tick.
                    ParticleEffect.Particle particle = new ParticleEffect.Particle(EnumParticle.valueOf(cloud.getType().toUpperCase()), 16.0);
                    double x = cloud.getLocation().getX();
                    double y = cloud.getLocation().getY();
                    double z = cloud.getLocation().getZ();
                    particle.play(target.getLocation().add(x, y, z), cloud.getMotX(), cloud.getMotY(), cloud.getMotZ(), cloud.getSpeed(), cloud.getAmount());
                } catch (Exception e) {
                    enabledCloud.remove(target.getUniqueId());
                    // String.valueOf turns a null message into the text null.
                    target.sendMessage(Language.PREFIX + Language.CLOUD_ERROR.toString().replace("%error%", String.valueOf(e.getLocalizedMessage())));
                }
            }
        }
    }
}
