/*
 * Robolectric tests of the product manager: the default product loaded from the build at start,
 * switching and saving a product, restoring the choice on the next launch, and listener notices.
 * The manager lives in a static field that outlasts each test, so teardown clears it by
 * reflection, and restart() does the same mid-test to act like a fresh launch. That launch reads
 * from the SharedPreferences file named by the manager's log tag. Expected folders are built the
 * same way SdFolderUtils builds them.
 */
package com.tellenix.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as its manifest starts it: EverStarApplication.onCreate loads the product. */
@RunWith(RobolectricTestRunner.class)
public class AppProductManagerTest {
    private static final String DEFAULT = AppProductManager.DEFAULT_PRODUCT_TYPE;

    /** Drops the manager that Robolectric would keep for the next test; as a restart does. */
    @After
    public void forgetManager() throws Exception {
        // The field is looked up by its name, instance, so renaming it in AppProductManager breaks
        // teardown for every test here.
        Field instance = AppProductManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * With the field cleared, getInstance builds a new manager, which must load the saved choice
     * again as a new process would.
     */
    private AppProductManager restart() throws Exception {
        forgetManager();
        return AppProductManager.getInstance();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The manager's preferences file is named after LOG_TAG; the tests expect the current type
     * under CURRENT_PRODUCT_KEY and each saved product's JSON under its own type string.
     */
    private static SharedPreferences prefs() {
        return app().getSharedPreferences(AppProductManager.LOG_TAG, Context.MODE_PRIVATE);
    }

    /**
     * Same path rule as SdFolderUtils.getFolderPath, so a mismatch here means the manager set a
     * different folder.
     */
    private static String folder(String type) {
        return new File(app().getExternalFilesDir(null), type).getAbsolutePath();
    }

    @Test
    public void startLoadsTheDefaultProductFromTheBuild() {
        // Robolectric creates the manifest's application before the test runs, so onCreate has
        // already stored the instance and loaded the product.
        assertSame(app(), EverStarApplication.getInstance());
        AppProductManager manager = AppProductManager.getInstance();
        AppProduct product = manager.getCurrentProduct();
        assertTrue(manager.isDefaultProduct());
        assertEquals(DEFAULT, product.getProductType());
        assertEquals("口腔医学高级职称", product.getProductCnName());
        assertEquals(10080, product.getProductServerPort());
        assertEquals("guestGJKouQiangYX", product.getGuestUserName());
        assertEquals("guestGJKouQiangYX", product.getGuestPassword());
        assertFalse(product.isVideoModuleEnable());
        assertTrue(product.isNewsModuleEnable());
        assertTrue(product.isCircleModuelEnable());
        assertEquals(folder(DEFAULT), product.getFolderInSd());
        // Loading is expected to log the product's JSON under LOG_TAG.
        assertTrue(ShadowLog.getLogsForTag(AppProductManager.LOG_TAG).stream()
                .anyMatch(log -> log.msg.equals(product.toJson())));
    }

    @Test
    public void switchAppliesAndSavesOnlyANewType() {
        AppProductManager manager = AppProductManager.getInstance();
        AppProduct other = new AppProduct("HUSHI", "护士");
        // setCurrentProduct returns the manager itself, which the chained calls below rely on.
        assertSame(manager, manager.setCurrentProduct(other));
        assertSame(other, manager.getCurrentProduct());
        assertFalse(manager.isDefaultProduct());
        // The folder is filled in on the very object passed in, not on a copy.
        assertEquals(folder("HUSHI"), other.getFolderInSd());
        assertEquals("HUSHI", prefs().getString(AppProductManager.CURRENT_PRODUCT_KEY, null));
        String saved = other.toJson();
        assertEquals(saved, prefs().getString("HUSHI", null));

        // A product with the same type as the current one, then null: neither is applied, so the
        // current product and its saved JSON stay as they were.
        manager.setCurrentProduct(new AppProduct("HUSHI", "其他").setProductServerPort(1))
                .setCurrentProduct(null);
        assertSame(other, manager.getCurrentProduct());
        assertEquals(saved, prefs().getString("HUSHI", null));
    }

    @Test
    public void nextLaunchRestoresTheSavedChoice() throws Exception {
        AppProduct other = new AppProduct("HUSHI", "护士").setProductServerPort(9000);
        AppProductManager.getInstance().setCurrentProduct(other);
        // Compared as JSON because the restored product is a new object read back from
        // preferences.
        assertEquals(other.toJson(), restart().getCurrentProduct().toJson());

        // A saved default type is rebuilt from AppBuildConfig, not read from its JSON.
        AppProductManager.getInstance().setCurrentProduct(new AppProduct(DEFAULT, "旧").setProductServerPort(1));
        AppProduct rebuilt = restart().getCurrentProduct();
        // The saved JSON held port 1 and name 旧, yet the rebuilt product has the build's 10080 and
        // full name.
        assertEquals(10080, rebuilt.getProductServerPort());
        assertEquals("口腔医学高级职称", rebuilt.getProductCnName());

        // Unparseable JSON saved for the current type should leave no current product after the
        // restart and log the parse error, with its throwable, at error level.
        prefs().edit().putString(AppProductManager.CURRENT_PRODUCT_KEY, "HUSHI")
                .putString("HUSHI", "not json").commit();
        assertNull(restart().getCurrentProduct());
        assertTrue(ShadowLog.getLogsForTag(AppProductManager.LOG_TAG).stream()
                .anyMatch(log -> log.type == Log.ERROR && log.throwable != null));
    }

    @Test
    public void listenersHearEachAppliedSwitchUntilRemoved() {
        AppProductManager manager = AppProductManager.getInstance();
        Recorder recorder = new Recorder();
        manager.addListener(recorder);
        AppProduct other = new AppProduct("HUSHI", "护士");
        // The second call has the same type as the one just applied, so exactly one change is
        // heard.
        manager.setCurrentProduct(other).setCurrentProduct(new AppProduct("HUSHI", "其他"));
        assertEquals(1, recorder.changes.size());
        assertSame(other, recorder.changes.get(0));

        manager.removeListener(recorder);
        // After removal, switching back to the default product must not reach the recorder.
        manager.setCurrentProduct(AppProductManager.createDefaultProduct(app()));
        assertEquals(1, recorder.changes.size());
    }

    /**
     * Records only product changes; the other callbacks are needed to implement the listener and
     * do nothing.
     */
    private static class Recorder implements AppProductManager.AppProductListener {
        final List<AppProduct> changes = new ArrayList<>();

        public void onProductChanged(AppProduct product) {
            changes.add(product);
        }

        public void onMessage(String s) {}

        public void onLoadStart() {}

        public void onStatusChanged(String description) {}

        public void onProgress(String progress) {}

        public void onLoadFinished() {}

        public void onLoadFailed(String reason) {}

        public void onReset() {}
    }
}
