package unnamed;

/**
 * A touch point: g and h are its x and y (l sets them); the game's viewport turns it from screen
 * into world coordinates in place.
 */
public class zp {
    public float g;
    public float h;
    public float z;

    public zp l(float x, float y, float z) {
        this.g = x;
        this.h = y;
        this.z = z;
        return this;
    }
}
