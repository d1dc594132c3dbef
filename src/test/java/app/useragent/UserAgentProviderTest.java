package app.useragent;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class UserAgentProviderTest {

    @Test
    public void listsTheRegisteredLibraries() {
        Set<f_2> libraries = new LinkedHashSet<>();
        libraries.add(f_2.a("fire-core", "20.4.2"));
        libraries.add(f_2.a("kotlin", KotlinVersionHelper.getKotlinVersion()));

        i_2 provider = UserAgentProvider.component().getFactory().create(new n8.d_2() {
            @Override
            public <T> T a(Class<T> type) {
                return null;
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> d(Class<T> type) {
                return (Set<T>) libraries;
            }
        });

        assertEquals("fire-core/20.4.2 kotlin/" + kotlin.KotlinVersion.CURRENT, provider.getUserAgent());
    }
}
