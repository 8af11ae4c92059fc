/*
 * Opens the installed skin package's resources through the host's package manager and prints each
 * resource named in the skin.resources property. loadSkin resolves each requested type/name to an
 * id and hands every id it finds to read. read switches on the id's type name to fetch and format
 * the value.
 */
package skin.theme.player.music.fenvaro.musicplayer10skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example, not a test: it plays the host music player's part under Robolectric, which plays
 * Android. It opens the installed skin's resources and prints each resource that the comma-separated
 * system property {@code skin.resources} names as type/name, for example
 * {@code mvn -B -q test -Dtest=SkinHostExample -Dskin.resources=string/app_name,color/white}.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinHostExample {
    private static final String SKIN = "skin.theme.player.music.fenvaro.musicplayer10skin";

    @Test
    public void loadSkin() throws Exception {
        Context host = RuntimeEnvironment.getApplication();
        // The skin is read as another package's Resources, not through R, so lookups go by name at
        // run time; an uninstalled package makes getResourcesForApplication throw
        // NameNotFoundException.
        Resources skin = host.getPackageManager().getResourcesForApplication(SKIN);
        for (String wanted : System.getProperty("skin.resources", "").split(",")) {
            // With both defType and package arguments null-free only for package, the entry itself
            // must carry its type, as in string/app_name; getIdentifier answers 0 when nothing
            // matches.
            int id = skin.getIdentifier(wanted.trim(), null, SKIN);
            if (id == 0) {
                System.out.println(wanted + ": not in the skin");
                continue;
            }
            // The id is printed zero-padded to eight hex digits so its package, type and entry
            // bytes line up.
            System.out.printf("%s 0x%08x %s%n", wanted, id, read(host, skin, id));
        }
    }

    private static String read(Context host, Resources skin, int id) throws Exception {
        switch (skin.getResourceTypeName(id)) {
            case "string":
                return skin.getString(id);
            case "color":
                // Prints as #AARRGGBB, so opaque white, -1, becomes #FFFFFFFF.
                return String.format("#%08X", skin.getColor(id, null));
            case "dimen":
                return skin.getDimensionPixelSize(id) + "px";
            case "array":
                return Arrays.toString(skin.getStringArray(id));
            case "drawable":
            case "mipmap":
                Drawable drawable = skin.getDrawable(id, null);
                return drawable.getClass().getSimpleName() + " "
                        + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
            case "anim":
                // AnimationUtils resolves the id through the given Context's resources, so it
                // needs a context of the skin package; the host's own context would look in the
                // host's resources.
                Animation animation = AnimationUtils.loadAnimation(host.createPackageContext(SKIN, 0), id);
                return animation.getClass().getSimpleName() + " " + animation.getDuration() + "ms";
            default:
                // Other types, such as layout, print an empty value.
                return "";
        }
    }
}
