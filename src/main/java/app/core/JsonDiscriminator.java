package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the JSON field whose value tells which subclass a serialized object is.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonDiscriminator {

    /**
     * @return field name for discrimination
     */
    String discriminator();
}
