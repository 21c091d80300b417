package unnamed;

/** Where a presenter is created; the no-op presenter needs nothing from it. */
public class Context2 {
}
