package app.useragent;

/**
 * A library's name and version, one part of the user agent.
 */
public final class f_2 {

    private final String name;

    private final String version;

    private f_2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static f_2 a(String name, String version) {
        return new f_2(name, version);
    }

    /** The library name. */
    public String b() {
        return name;
    }

    /** The library version. */
    public String c() {
        return version;
    }
}
