/*
 * Checks under Robolectric that the generated R constants and the resources behind them hold what
 * a host player reads: names, the label and icon, colours, formatted strings, the sleep timer
 * array, images, animations and a styleable enum. Each test reads through the package's own
 * Context and Resources.
 */
package skin.theme.player.music.fenvaro.musicplayer10skin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The linked skin package, read through R's constants as the host player reads it. */
@RunWith(RobolectricTestRunner.class)
public class SkinResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyConstantResolvesToItsOwnTypeAndName() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable fields are int arrays and indexes into them, not resource ids, so they are
            // checked by the second loop.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                // The nested class's simple name is the resource type, so R.string.app_name must
                // come back as string/app_name.
                String expected = type.getSimpleName() + "/" + field.getName();
                int id = field.getInt(null);
                assertEquals(expected, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            }
        }
        for (Field field : R.styleable.class.getDeclaredFields()) {
            // Skips the int[] fields, which are the attribute arrays themselves, and keeps the
            // index constants.
            if (field.getType() != int.class) {
                continue;
            }
            String name = field.getName();
            // Splits at the first underscore, so RippleView_rv_type gives array RippleView and
            // attribute rv_type; a styleable whose own name had an underscore would split wrongly.
            int cut = name.indexOf('_');
            int[] styleable = (int[]) R.styleable.class.getField(name.substring(0, cut)).get(null);
            String attr = name.substring(cut + 1);
            // Framework attributes appear in index names with an android_ prefix, so an index
            // ending android_x must name android:attr/x, and every other one an attribute of this
            // package.
            String expected = attr.startsWith("android_")
                    ? "android:attr/" + attr.substring("android_".length())
                    : context.getPackageName() + ":attr/" + attr;
            // The index picks the attribute id out of its array, and that id's full name must
            // match.
            assertEquals(name, expected, res.getResourceName(styleable[field.getInt(null)]));
        }
    }

    @Test
    public void applicationIsLabelledAndIconedBySkinResources() throws Exception {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        assertEquals("skin.theme.player.music.fenvaro.musicplayer10skin", context.getPackageName());
        assertEquals(res.getString(R.string.app_name), info.loadLabel(context.getPackageManager()).toString());
        // The manifest's icon is stored as the mipmap's resource id.
        assertEquals(R.mipmap.ic_launcher, info.icon);
    }

    @Test
    public void coloursThatTheirNamesGiveKeepTheirValues() {
        assertEquals(0xFFFFFFFF, res.getColor(R.color.white, null));
        assertEquals(0x1A000000, res.getColor(R.color.main_1a_black, null));
        assertEquals(0xE6000000, res.getColor(R.color.app_90_black, null));
        // & binds tighter than |, so the half colour must keep the RGB and take alpha 0x80:
        // 0xFF123456 would require 0x80123456.
        assertEquals(res.getColor(R.color.colorAccent, null) & 0xFFFFFF | 0x80000000,
                res.getColor(R.color.colorAccent_half, null));
        assertEquals(res.getColor(R.color.crop_bg_color, null) & 0xFFFFFF | 0x80000000,
                res.getColor(R.color.crop_bg_color_half, null));
    }

    @Test
    public void everyDrawableAndMipmapDecodes() throws Exception {
        for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
            for (Field field : type.getDeclaredFields()) {
                // decodeResource returns null for anything that is not a decodable bitmap, so
                // every drawable and mipmap must be an image file.
                assertNotNull(field.getName(), BitmapFactory.decodeResource(res, field.getInt(null)));
            }
        }
    }

    @Test
    public void countedStringsFormatTheirNumbers() {
        assertEquals("3 tracks", res.getString(R.string.counttracks, 3));
        for (int id : new int[] {R.string.counttrack, R.string.albums_count, R.string.albums_counts,
                R.string.mutil_add_to_queue_success, R.string.mutil_add_to_queue_success_one}) {
            // Only checks that the number appears, since wording around it differs per string.
            assertTrue(res.getResourceEntryName(id), res.getString(id, 3).contains("3"));
        }
        // Arguments are minutes then seconds, and 5 must print as 05.
        assertEquals("4:05", res.getString(R.string.durationformatshort, 4, 5));
        assertEquals("1:02:03", res.getString(R.string.durationformatlong, 1, 2, 3));
    }

    @Test
    public void sleepTimerListsTheTimeStrings() {
        int[] times = {R.string.time_1, R.string.time_2, R.string.time_3, R.string.time_4,
                R.string.time_5, R.string.time_6, R.string.time_7};
        String[] expected = new String[times.length];
        for (int i = 0; i < times.length; i++) {
            expected[i] = res.getString(times[i]);
        }
        // The array must list the seven time strings in this exact order.
        assertArrayEquals(expected, res.getStringArray(R.array.sleep_timer));
    }

    @Test
    public void everyAnimationLoads() throws Exception {
        for (Field field : R.anim.class.getDeclaredFields()) {
            // A zero duration fails, so each animation must set one.
            assertTrue(field.getName(), AnimationUtils.loadAnimation(context, field.getInt(null)).getDuration() > 0);
        }
    }

    @Test
    public void rippleTypeIsReadAsItsEnumValue() {
        // doubleRipple is parsed against rv_type's enum and must map to 1; -1 is returned only if
        // the attribute is not found.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.rv_type, "doubleRipple").build();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        assertEquals(1, array.getInt(R.styleable.RippleView_rv_type, -1));
        array.recycle();
    }
}
