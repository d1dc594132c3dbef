package app.useragent;

/**
 * A library's name and version, one part of the user agent.
 */
public final class LibraryVersion {

    private final String name;

    private final String version;

    private LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static LibraryVersion create(String name, String version) {
        return new LibraryVersion(name, version);
    }

    /** The library name. */
    public String getLibraryName() {
        return name;
    }

    /** The library version. */
    public String getVersion() {
        return version;
    }
}
