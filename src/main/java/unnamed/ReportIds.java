package unnamed;

/**
 * The fixed report ids.
 */
public enum ReportIds {
    UNCAUGHT_EXCEPTION_ID("uncaught");

    public final String id;

    ReportIds(String id) {
        this.id = id;
    }
}
