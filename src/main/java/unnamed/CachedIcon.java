package unnamed;

/**
 * One app of the more-apps list the server sends (read by Json): its name (a), icon URL (b), link
 * (c), and whether it is shown in portrait (d) and in landscape (e).
 */
public class CachedIcon {
    public String a;
    public String b;
    public String c;
    public boolean d;
    public boolean e;
}
