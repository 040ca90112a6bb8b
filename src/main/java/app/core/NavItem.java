/*
 * Defines the app's navigation items as singleton subclasses of an abstract base. Each item
 * carries an identifier key, a display title and an icon vector. Every nested subclass has a
 * private constructor and is reached only through its INSTANCE field. Radio uses the Radio icon,
 * and each of the other seven items uses the Settings icon.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RadioKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class NavItem {
    /**
     * Identifier string; each of the eight items below uses a distinct key.
     */
    public final String key;
    public final String title;
    public final ImageVector icon;

    /**
     * Bridge constructor that subclasses call with a null marker. It only forwards to the private
     * constructor.
     */
    public NavItem(String key, String title, ImageVector icon, DefaultConstructorMarker marker) {
        this(key, title, icon);
    }

    private NavItem(String key, String title, ImageVector icon) {
        this.key = key;
        this.title = title;
        this.icon = icon;
    }

    public static final class Radio extends NavItem {
        /**
         * Created eagerly during class initialization, which also resolves the item's icon at that
         * moment.
         */
        public static final Radio INSTANCE = new Radio();

        private Radio() {
            super("radio", "Radio", RadioKt.getRadio(Icons.INSTANCE.getDefault()), null);
        }
    }

    public static final class QuickSwitch extends NavItem {
        public static final QuickSwitch INSTANCE = new QuickSwitch();

        private QuickSwitch() {
            // The key differs from the class name, so code that resolves items must compare
            // against this exact string.
            super("profile_quick_switch", "Quick Switch", SettingsKt.getSettings(Icons.INSTANCE.getDefault()), null);
        }
    }

    public static final class QuickSelectTg extends NavItem {
        public static final QuickSelectTg INSTANCE = new QuickSelectTg();

        private QuickSelectTg() {
            // The key reverses the word order of the title, so key and title cannot be derived
            // from each other.
            super("tg_quick_select", "Quick Select TG", SettingsKt.getSettings(Icons.INSTANCE.getDefault()), null);
        }
    }

    public static final class SettingsItem extends NavItem {
        public static final SettingsItem INSTANCE = new SettingsItem();

        private SettingsItem() {
            super("settings", "Settings", SettingsKt.getSettings(Icons.INSTANCE.getDefault()), null);
        }
    }

    public static final class AdvancedAudio extends NavItem {
        public static final AdvancedAudio INSTANCE = new AdvancedAudio();

        private AdvancedAudio() {
            super("advanced_audio", "Advanced Audio", SettingsKt.getSettings(Icons.INSTANCE.getDefault()), null);
        }
    }

    public static final class LicenseActivation extends NavItem {
        public static final LicenseActivation INSTANCE = new LicenseActivation();

        private LicenseActivation() {
            // The title differs from the class name and the key, so matching on the title and
            // matching on the key are not interchangeable.
            super("license_activation", "Unlock RenmeDor", SettingsKt.getSettings(Icons.INSTANCE.getDefault()), null);
        }
    }

    public static final class Support extends NavItem {
        public static final Support INSTANCE = new Support();

        private Support() {
            // The key does not match the title here, so look this item up by key rather than by
            // title.
            super("buymeacoffee", "Support", SettingsKt.getSettings(Icons.INSTANCE.getDefault()), null);
        }
    }

    public static final class LastHeard extends NavItem {
        public static final LastHeard INSTANCE = new LastHeard();

        private LastHeard() {
            super("last_heard", "Last Heard", SettingsKt.getSettings(Icons.INSTANCE.getDefault()), null);
        }
    }
}
