package measurement;

/** Identifies the app in calls to the service. */
public final class AppInfo {
    public final String packageName;
    public final boolean forUpload;

    public AppInfo(String packageName, boolean forUpload) {
        this.packageName = packageName;
        this.forUpload = forUpload;
    }
}
