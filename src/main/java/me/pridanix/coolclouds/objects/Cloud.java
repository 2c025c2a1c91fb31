/*
 * Holds one cloud as read from clouds.yml: its name, permission, menu icon and slot, plus the
 * particle type, motion values, speed, count and position offset that Timer uses each tick. All
 * fields are final and set only by the constructor. Cloud does not override equals, so the
 * comparisons in the command and listener are by identity.
 */
package me.pridanix.coolclouds.objects;

import org.bukkit.inventory.ItemStack;

public class Cloud {

    private final String name;
    private final String permission;
    private final ItemStack icon;
    private final int itemSlot;

    /**
     * Upper-cased and looked up as an EnumParticle name by Timer.
     */
    private final String type;
    private final float motX;
    private final float motY;
    private final float motZ;
    private final float speed;
    private final int amount;

    /**
     * An offset added to the player's location, not an absolute position.
     */
    private final Loc location;

    public Cloud(String name, String permission, ItemStack icon, int itemSlot, String type, float motX, float motY, float motZ, float speed, int amount, Loc location) {
        this.name = name;
        this.permission = permission;
        this.icon = icon;
        this.itemSlot = itemSlot;
        this.type = type;
        this.motX = motX;
        this.motY = motY;
        this.motZ = motZ;
        this.speed = speed;
        this.amount = amount;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public ItemStack getIcon() {
        return icon;
    }

    public int getItemSlot() {
        return itemSlot;
    }

    public String getType() {
        return type;
    }

    public float getMotX() {
        return motX;
    }

    public float getMotY() {
        return motY;
    }

    public float getMotZ() {
        return motZ;
    }

    public float getSpeed() {
        return speed;
    }

    public int getAmount() {
        return amount;
    }

    public Loc getLocation() {
        return location;
    }

}
