// The host's setup: what Android itself gives the app on a device, for the tests and the start alike.
package host;

import android.app.Application;
import android.content.pm.Signature;
import android.provider.MediaStore;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.billingclient.api.TestStore;
import com.elterix.anime.live.observables.DataFetchObservable;
import com.elterix.anime.live.observables.ThemeChangeObservable;
import com.elterix.anime.live.purchase.MyBillingManager;
import com.elterix.anime.live.util.MenuUtil;
import com.otaku.ad.waterfall.AdsManager;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/**
 * Use: run the test class (or the start) with {@code @RunWith(HostRunner.class)}. The runner registers
 * the "AndroidKeyStore" provider before the first Application is created, calls install() after
 * each Application is created (before the test's @Before) and reset() after each test.
 * The JVM gives the rest: java.library.path holding libnative-lib.so, the SECU_* settings in its
 * environment, and javax.net.ssl.trustStore trusting the content server (see the pom's surefire setup).
 */
public class HostSetup {
    private static Application installedFor;

    /**
     * Starts the lifecycle-process initializer (Robolectric does not run library providers), registers
     * the MediaStore stand-in, gives every media data source a 5 s clip, and signs the installed
     * package with a plain test certificate (SecuLib.getSignatureHash reads it). Once per Application.
     */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == installedFor) {
            return;
        }
        installedFor = app;
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        Robolectric.setupContentProvider(MediaStoreStub.class, MediaStore.AUTHORITY);
        // Every source reports 5000 ms and prepares with no delay, whatever it names, whereas on a
        // device both come from the media itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A fixed certificate built from this hex string replaces the one the package is signed
        // with, so anything derived from it is the same on every run.
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
    }

    /**
     * Each test is a fresh process on a device; the sandbox keeps static state between tests, so the
     * process lifecycle owner starts over here (no counted activities, no observers of earlier apps),
     * and so do the singletons that hold listeners, state or an activity (billing,
     * ads, menu links, the theme and data observers, the billing stand-in's store) and Butter Knife's
     * click debouncer (re-enabled by a post that the next test's looper no longer runs).
     */
    public static void reset() throws ReflectiveOperationException {
        set(null, MyBillingManager.class.getDeclaredField("instance"), null);
        set(null, AdsManager.class.getDeclaredField("instance"), null);
        set(null, MenuUtil.class.getDeclaredField("instance"), null);
        set(null, ThemeChangeObservable.class.getDeclaredField("instance"), null);
        set(null, DataFetchObservable.class.getDeclaredField("instance"), null);
        set(null, DebouncingOnClickListener.class.getDeclaredField("enabled"), true);
        TestStore.reset();
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(owner, "mRegistry", new LifecycleRegistry(owner));
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        set(target, target.getClass().getDeclaredField(name), value);
    }

    private static void set(Object target, Field field, Object value) throws ReflectiveOperationException {
        field.setAccessible(true);
        field.set(target, value);
    }
}
