/*
 * Adapts a decorated custom-view notification style for NotificationCompatStyle. On API 24 and
 * above, apply sets a platform Notification.DecoratedCustomViewStyle on the wrapped
 * Notification.Builder; on older versions apply does nothing. The three lifecycle hooks return at
 * once on API 24 and above. Below that level they only require this.builder to be non-null and
 * throw NullPointerException otherwise.
 */
package app.core;

import android.app.Notification;
import android.os.Build;

import java.util.Objects;

public class NotificationStyleCompat extends NotificationCompatStyle {

        @Override
        public void apply(NotificationBuilderAccessor notificationBuilder) {
            if (Build.VERSION.SDK_INT >= 24) {
                StyleSetter.setStyle(notificationBuilder.builder, DecoratedCustomViewStyleFactory.create());
            }
        }

        @Override
        public String getCompatTemplate() {
            // The fully qualified name of androidx's NotificationCompat.DecoratedCustomViewStyle,
            // returned as the compat template name.
            return "androidx.core.app.NotificationCompat$DecoratedCustomViewStyle";
        }

    @Override
    public void onBuilderSet() {
        if (Build.VERSION.SDK_INT >= 24) {
            return;
        }
        Objects.requireNonNull(this.builder);
        Objects.requireNonNull(this.builder);
    }

    @Override
    public void onPrepared() {
        if (Build.VERSION.SDK_INT >= 24) {
            return;
        }
        Objects.requireNonNull(this.builder);
    }

    @Override
    public void onBuilderCleared() {
        if (Build.VERSION.SDK_INT >= 24) {
            return;
        }
        Objects.requireNonNull(this.builder);
        Objects.requireNonNull(this.builder);
    }

    public static class DecoratedCustomViewStyleFactory {
        private DecoratedCustomViewStyleFactory() {
        }

        public static Notification.DecoratedCustomViewStyle create() {
            return new Notification.DecoratedCustomViewStyle();
        }
    }

    public static class StyleSetter {
        private StyleSetter() {
        }

        /**
         * The Object argument is cast to Notification.Style, so any other type throws
         * ClassCastException.
         */
        public static Notification.Builder setStyle(Notification.Builder builder, Object obj) {
            return builder.setStyle((Notification.Style) obj);
        }
    }
}
