/*
 * Sends particle packets straight to nearby players' connections, using the server internals of
 * this game version. Each constant pairs a particle type with a range in blocks. The play
 * overloads that take no player collection call getNearbyPlayers with that range, then build one
 * PacketPlayOutWorldParticles and send it to every collected player. The subclasses reuse the
 * offset fields to carry a colour, a size or a note instead of spread. Several ranges read
 * Bukkit.getViewDistance() during class initialisation, so the server must be running when this
 * class first loads, and those ranges stay fixed after that.
 */
package me.pridanix.coolclouds.utils;

import java.awt.Color;
import java.util.Collection;
import java.util.HashSet;

import net.minecraft.server.v1_8_R2.EnumParticle;
import net.minecraft.server.v1_8_R2.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ParticleEffect {
	
	public static final Particle BARRIER = new Particle(EnumParticle.BARRIER,16);
	public static final Particle CLOUD = new Particle(EnumParticle.CLOUD,16);
	public static final Particle CRITICAL = new Particle(EnumParticle.CRIT,16);
	public static final Particle CRITICAL_MAGIC = new Particle(EnumParticle.CRIT_MAGIC,16);
	public static final Particle DRIP_LAVA = new Particle(EnumParticle.DRIP_LAVA,16);
	public static final Particle DRIP_WATER = new Particle(EnumParticle.DRIP_WATER,16);
	public static final Particle ENCHANTMENT = new Particle(EnumParticle.ENCHANTMENT_TABLE,16);
	public static final Particle EXPLOSION = new Particle(EnumParticle.EXPLOSION_NORMAL,16);
	/**
	 * View distance is counted in chunks and a chunk is 16 blocks wide, so a view distance of 10
	 * gives a range of 160 blocks.
	 */
	public static final ParticleSizeable EXPLOSION_HUGE = new ParticleSizeable(EnumParticle.EXPLOSION_HUGE,Bukkit.getViewDistance() * 16);
	public static final ParticleSizeable EXPLOSION_LARGE = new ParticleSizeable(EnumParticle.EXPLOSION_LARGE,Bukkit.getViewDistance() * 16);
	public static final Particle FIREWORK_SPARK = new Particle(EnumParticle.FIREWORKS_SPARK,Bukkit.getViewDistance() * 16);
	public static final Particle FLAME = new Particle(EnumParticle.FLAME,16);
	public static final Particle FOOTSTEP = new Particle(EnumParticle.FOOTSTEP,16);
	public static final Particle HEART = new Particle(EnumParticle.HEART,16);
	public static final Particle LAVA = new Particle(EnumParticle.LAVA,16);
	public static final Particle ELDER_GUARDIAN = new Particle(EnumParticle.MOB_APPEARANCE,16);
	public static final ParticleEffectNote NOTE = new ParticleEffectNote(EnumParticle.NOTE,16);
	public static final Particle PORTAL = new Particle(EnumParticle.PORTAL,16);
	public static final ParticleColorable REDSTONE = new ParticleColorable(EnumParticle.REDSTONE,16);
	public static final Particle SLIME = new Particle(EnumParticle.SLIME,16);
	public static final Particle SMOKE = new Particle(EnumParticle.SMOKE_NORMAL,16);
	public static final Particle LARGE_SMOKE = new Particle(EnumParticle.SMOKE_LARGE,16);
	public static final Particle SNOW_SHOVEL = new Particle(EnumParticle.SNOW_SHOVEL,16);
	public static final Particle SPELL = new Particle(EnumParticle.SPELL,16);
	public static final ParticleColorable SPELL_INSTANT = new ParticleColorable(EnumParticle.SPELL_INSTANT,16);
	public static final ParticleColorable SPELL_MOB = new ParticleColorable(EnumParticle.SPELL_MOB,16);
	public static final ParticleColorable SPELL_MOB_AMBIENT = new ParticleColorable(EnumParticle.SPELL_MOB_AMBIENT,16);
	public static final Particle SPELL_WITCH = new Particle(EnumParticle.SPELL_WITCH,16);
	public static final Particle SUSPENDED = new Particle(EnumParticle.SUSPENDED,16);
	public static final Particle SUSPENDED_DEPTH = new Particle(EnumParticle.SUSPENDED_DEPTH,16);
	public static final Particle TOWN_AURA = new Particle(EnumParticle.TOWN_AURA,16);
	public static final Particle VILLAGER_ANGRY = new Particle(EnumParticle.VILLAGER_ANGRY,16);
	public static final Particle VILLAGER_HAPPY = new Particle(EnumParticle.VILLAGER_HAPPY,16);
	public static final Particle WATER_BUBBLE = new Particle(EnumParticle.WATER_BUBBLE,16);
	public static final Particle WATER_DROP = new Particle(EnumParticle.WATER_DROP,16);
	public static final Particle WATER_SPLASH = new Particle(EnumParticle.WATER_SPLASH,16);
	public static final Particle WATER_WAKE = new Particle(EnumParticle.WATER_WAKE,16);

    /**
     * Compares squared distances to avoid a square root: a range of 16 accepts players up to 256
     * squared blocks away, with the boundary included. Only players in the location's own world
     * are checked, so distanceSquared never compares two different worlds.
     */
    public static HashSet<Player> getNearbyPlayers(Location location, double range) {
        HashSet<Player> players = new HashSet<Player>();
        double squared = range * range;
        for (Player player : location.getWorld().getPlayers()) {
            if (player.getLocation().distanceSquared(location) <= squared) {
                players.add(player);
            }
        }
        return players;
    }
	
	public static class Particle {
		protected final EnumParticle particleType;
		/**
		 * Radius in blocks, used by the overloads that find their own recipients.
		 */
		protected final double range;

		public Particle(EnumParticle particleType, double range) {
			this.particleType = particleType;
			this.range = range;
		}

		public EnumParticle getParticleType() {
			return particleType;
		}

		public double getRange() {
			return range;
		}

		/**
		 * Shorthand with no offset and a speed of 1.
		 */
		public void play(Location location, int amount) {
			play(location, 0, 0, 0, 1, amount);
		}

		/**
		 * Keeps a zero offset but lets the caller choose the speed.
		 */
		public void play(Location location, float speed, int amount) {
			play(location, 0, 0, 0, speed, amount);
		}

		/**
		 * Recipients are worked out again on each call from the world's current players.
		 */
		public void play(Location location, float motX, float motY, float motZ, float speed, int amount) {
            HashSet<Player> players = getNearbyPlayers(location, range);
            play(players, location, motX, motY, motZ, speed, amount);
		}

		public void play(Collection<Player> players, Location location, float motX, float motY, float motZ, float speed, int amount) {
			// The packet is built once and shared by all recipients. The count field gets amount
			// minus one, so an amount of 1 sends 0, and no extra data follows. Each player must be
			// a CraftPlayer for the cast to succeed.
			PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(particleType, false, (float) location.getX(), (float) location.getY(), (float) location.getZ(), motX, motY, motZ, speed, amount - 1, new int[0]);
			for (Player player : players) {
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
			}
		}
	}
	
	/**
	 * Colour particles take no spread, because their offsets carry the RGB value instead.
	 */
	public static class ParticleColorable extends Particle {
		
		public ParticleColorable(EnumParticle particleType, double range) {
			super(particleType, range);
		}
		
		public void play(Location location, Color color, float speed, int amount) {
            HashSet<Player> players = getNearbyPlayers(location, range);
            play(players, location, color, speed, amount);
		}
		
		public void play(Collection<Player> players, Location location, Color color, float speed, int amount) {
			// The colour is sent as the offset values, scaled to 0-1
			PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(particleType, false, (float) location.getX(), (float) location.getY(), (float) location.getZ(), (float) color.getRed() / 255, (float) color.getGreen() / 255, (float) color.getBlue() / 255, speed, amount - 1, new int[0]);
			for (Player player : players) {
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
			}
		}
		
	}
	
	/**
	 * Explosion particles whose size travels in the X offset.
	 */
	public static class ParticleSizeable extends Particle {
		
		public ParticleSizeable(EnumParticle particleType, double range) {
			super(particleType, range);
		}
		
		public void play(Location location, float size, float speed, int amount) {
            HashSet<Player> players = getNearbyPlayers(location, range);
            play(players, location, size, speed, amount);
		}
		
		public void play(Collection<Player> players, Location location, float size, float speed, int amount) {
			// The size is sent through the X offset
			float motX = (1F - Math.max(size, 0F)) / 0.5F;
			PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(particleType, false, (float) location.getX(), (float) location.getY(), (float) location.getZ(), motX, 0F, 0F, speed, amount - 1, new int[0]);
			for (Player player : players) {
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
			}
		}
		
	}
	
	/**
	 * Note particles take a pitch value through the X offset, while Y and Z stay zero.
	 */
	public static class ParticleEffectNote extends Particle {
		
		public ParticleEffectNote(EnumParticle particleType, double range) {
			super(particleType, range);
		}
		
		public void play(Location location, float note, float speed, int amount) {
            HashSet<Player> players = getNearbyPlayers(location, range);
            play(players, location, note, speed, amount);
		}
		
		public void play(Collection<Player> players, Location location, float note, float speed, int amount) {
			// The note (up to 24) is sent through the X offset
			float motX = Math.min(24F, note) / 24F;
			PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(particleType, false, (float) location.getX(), (float) location.getY(), (float) location.getZ(), motX, 0F, 0F, speed, amount - 1, new int[0]);
			for (Player player : players) {
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
			}
		}
		
	}
	
}
