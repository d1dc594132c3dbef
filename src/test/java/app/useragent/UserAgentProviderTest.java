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

        i_2 provider = new UserAgentProvider(libraries, d_2.a());

        assertEquals("fire-core/20.4.2 kotlin/" + kotlin.KotlinVersion.CURRENT, provider.getUserAgent());
    }
}
