/*
 * Guards against use after release: setReleased sets a volatile flag, so the change is visible
 * across threads, and checkNotReleased throws IllegalStateException while the flag is true. create
 * returns that implementation.
 */
package unnamed;

public abstract class ReleaseGuard {

    public abstract void setReleased(boolean released);

    public abstract void checkNotReleased();

    public static class ReleaseGuardImpl extends ReleaseGuard {
        public volatile boolean released;

        public void setReleased(boolean released) {
            this.released = released;
        }

        public void checkNotReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }

    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

}
