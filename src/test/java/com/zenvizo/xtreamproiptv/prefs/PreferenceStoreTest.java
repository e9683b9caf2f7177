/*
 * Tests PreferenceStore by reflection over its no-argument get methods instead of naming each
 * setting. Defaults are compared against a second copy of the class loaded outside the Robolectric
 * sandbox, where openPreferences never runs. That comparison requires each getter's built-in
 * fallback to equal what the opened store returns. Values are round-tripped through the matching
 * setters, and the shared preferences file is then read directly to show where they landed.
 */
package com.zenvizo.xtreamproiptv.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvizo.xtreamproiptv.models.ExternalPlayerModelClass;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings store as the app opens it at start.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private final PreferenceStore store = PreferenceStore.instance;

    private static SharedPreferences file() {
        // The file name and mode the store is expected to use. Reading the file directly shows
        // what the setters actually wrote.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("xtreamplayerPreference_helper", Context.MODE_PRIVATE);
    }

    private static List<Method> getters() {
        List<Method> getters = new ArrayList<>();
        for (Method method : PreferenceStore.class.getDeclaredMethods()) {
            // Keeps every declared get method that has no parameters, in no fixed order.
            if (method.getName().startsWith("get") && method.getParameterCount() == 0) {
                getters.add(method);
            }
        }
        return getters;
    }

    /**
     * The same class outside Robolectric's sandbox, where nothing opens it: every getter's
     * fallback before openPreferences.
     */
    private static Object unopened(Method getter) throws Exception {
        // The system class loader is not Robolectric's, so this is a separate class with its own
        // static instance that nothing has opened.
        Class<?> copy = ClassLoader.getSystemClassLoader().loadClass(PreferenceStore.class.getName());
        return copy.getMethod(getter.getName()).invoke(copy.getField("instance").get(null));
    }

    private void assertAllDefaults() throws Exception {
        for (Method getter : getters()) {
            assertEquals(getter.getName(), unopened(getter), getter.invoke(this.store));
        }
    }

    @Test
    public void gettersGiveTheSameDefaultsBeforeAndAfterOpening() throws Exception {
        assertAllDefaults();
        // Spot checks by value, because assertAllDefaults only compares the two copies with each
        // other.
        assertEquals(3, this.store.getAspectRatio());
        assertTrue(this.store.getAutoBootEnable());
        assertEquals("pt", this.store.getLanguage());
        assertEquals(".ts", this.store.getLiveFormat());
        assertEquals("SlideInBottom", this.store.getMovieCatAnimation());
    }

    /**
     * Every getter with a setter of its own type reads back what the setter stored, from the file
     * too; clearAll then brings every default back.
     */
    @Test
    public void everySettingReadsBackUntilClearAll() throws Exception {
        int settings = 0;
        for (Method getter : getters()) {
            Class<?> type = getter.getReturnType();
            Method setter;
            try {
                // The setter must take exactly the getter's return type. Getters without such a
                // setter are skipped and not counted.
                setter = PreferenceStore.class.getMethod("set" + getter.getName().substring(3), type);
            } catch (NoSuchMethodException e) {
                continue;
            }
            // Ints get 77. Booleans get the negation of their current value, so the value is sure
            // to change. Any other type gets v plus the counter, such as v0 or v1.
            Object value = type == int.class ? (Object) 77 : type == boolean.class
                    ? (Object) !((Boolean) getter.invoke(this.store)) : "v" + settings;
            setter.invoke(this.store, value);
            assertEquals(getter.getName(), value, getter.invoke(this.store));
            settings++;
        }
        // The test expects exactly 69 setter-backed settings, so adding or removing a setting
        // means changing this number.
        assertEquals(69, settings);
        // Shows that the aspect ratio is stored as an int under the key aspectratio.
        assertEquals(77, file().getInt("aspectratio", 0));
        // 5,000,000,000 exceeds Integer.MAX_VALUE, so this checks that seekTime is stored as a
        // long without being narrowed.
        this.store.setSeekTime(5_000_000_000L);
        assertEquals(5_000_000_000L, file().getLong("seekTime", 0));
        // Setting null removes the key, and the getter falls back to pt.
        this.store.setLanguage(null);
        assertFalse(file().contains("language"));
        assertEquals("pt", this.store.getLanguage());
        this.store.clearAll();
        // After clearAll, every getter must again match the unopened copy.
        assertAllDefaults();
    }

    @Test
    public void playerChoicesLandAsPairs() {
        // Each setter splits its model into a name and a package, stored as a separate pair of
        // settings for each kind.
        this.store.setMovie(new ExternalPlayerModelClass("Movie", "movie.pkg"));
        this.store.setLive(new ExternalPlayerModelClass("Live", "live.pkg"));
        this.store.setSeries(new ExternalPlayerModelClass("Series", "series.pkg"));
        this.store.setCatchUp(new ExternalPlayerModelClass("CatchUp", "catchup.pkg"));
        assertEquals("Movie movie.pkg", this.store.getMoviePlayerName() + " " + this.store.getMoviePlayerPackageName());
        assertEquals("Live live.pkg", this.store.getLivePlayerName() + " " + this.store.getLivePlayerPackageName());
        assertEquals("Series series.pkg", this.store.getSeriesPlayerName() + " " + this.store.getSeriesPlayerPackageName());
        assertEquals("CatchUp catchup.pkg", this.store.getCatchupPlayerName() + " " + this.store.getCatchupPlayerPackageName());
    }

    @Test
    public void dataLoadedDateIsToday() {
        this.store.setDataLoadedDate();
        // The stored text must equal LocalDate.toString, which is the ISO yyyy-MM-dd form.
        assertEquals(LocalDate.now().toString(), this.store.getDataLoadedDate());
    }

    @Test
    public void autoBootFlagIsReadStraightFromTheFile() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the file through the given context, so a raw edit made behind the store is seen
        // straight away. The value is true before any edit.
        assertTrue(this.store.readAutoBootEnabled(context));
        // commit writes synchronously, so the change is in place before the next read.
        file().edit().putBoolean("autoBootEnable", false).commit();
        assertFalse(this.store.readAutoBootEnabled(context));
    }
}
