// The host's JUnit runner: Robolectric plus HostSetup, for the tests and the start (@RunWith(HostRunner.class)).
package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;
import java.security.Security;

/**
 * App.onCreate (SharedPreferenceUtil.initEncryptedPrefs) runs before a test's @Before, so the keystore
 * provider is registered when this runner class loads. ContentServer and AndroidKeyStoreStub stay
 * outside the sandboxes: one server and one key store for the JVM, whichever sandbox a test runs in.
 */
public class HostRunner extends RobolectricTestRunner {
    static {
        Security.addProvider(new AndroidKeyStoreStub());
    }

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Robolectric would otherwise load these two classes again in each sandbox's instrumenting
        // class loader, giving every sandbox its own copy of their static server and key map.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(ContentServer.class)
                .doNotAcquireClass(AndroidKeyStoreStub.class)
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return SetupLifecycle.class;
    }

    /** Runs in the sandbox: install() once the Application is created, reset() after the test. */
    public static class SetupLifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            HostSetup.install();
        }

        @Override
        public void afterTest(Method method) {
            try {
                HostSetup.reset();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.afterTest(method);
        }
    }
}
