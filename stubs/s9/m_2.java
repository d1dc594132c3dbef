// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings, not served here) under
// the first commit's obfuscated names: m_2 with its builder b_2, d(long) the minimum fetch interval
// in seconds, c() build.
package s9;

public class m_2 {

    private final long minimumFetchIntervalInSeconds;

    m_2(b_2 builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class b_2 {

        private long minimumFetchIntervalInSeconds;

        public b_2 d(long seconds) {
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public m_2 c() {
            return new m_2(this);
        }
    }
}
