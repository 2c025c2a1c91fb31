package me.pridanix.coolclouds.objects;

/**
 * Offset from the player's position where a cloud's particles appear, as read from clouds.yml.
 */
public class Loc {

    private final double x;
    private final double y;
    private final double z;

    public Loc(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

}
