/*
 * An immutable set of display options copied from a mutable Builder, with five shared presets
 * created once in the static block. The Builder starts with both flags and the label true, both
 * widths at Integer.MAX_VALUE and an unconstrained CarIconConstraints style. Its copy constructor
 * lets a new preset start from an existing one.
 */
package app.core;

import java.util.Objects;

import androidx.car.app.model.constraints.CarIconConstraints;

public final class TextStyleConfig {
    public static final TextStyleConfig DEFAULT;
    public static final TextStyleConfig FIRST;
    public static final TextStyleConfig SECOND;
    public static final TextStyleConfig THIRD;
    public static final TextStyleConfig FOURTH;
    public final boolean showLabel;
    public final int maxWidth;
    public final int minWidth;
    public final boolean clickable;
    public final boolean enabled;
    public final CarIconConstraints style;

    static {
        Builder builder = new Builder();
        // DEFAULT keeps every Builder default, so both of its widths are Integer.MAX_VALUE.
        DEFAULT = new TextStyleConfig(builder);
        Builder builder2 = new Builder();
        // Presets change only the fields they set. No preset sets style, so style stays
        // UNCONSTRAINED in all five.
        builder2.minWidth = 0;
        builder2.enabled = false;
        builder2.maxWidth = 1;
        builder2.showLabel = true;
        builder2.clickable = false;
        FIRST = new TextStyleConfig(builder2);
        Builder builder3 = new Builder();
        builder3.minWidth = 2;
        builder3.enabled = true;
        builder3.maxWidth = 2;
        builder3.clickable = true;
        builder3.showLabel = false;
        SECOND = new TextStyleConfig(builder3);
        Builder builder4 = new Builder();
        builder4.minWidth = 0;
        builder4.enabled = true;
        builder4.maxWidth = 2;
        builder4.clickable = true;
        builder4.showLabel = true;
        THIRD = new TextStyleConfig(builder4);
        // FOURTH starts from a copy of THIRD, so THIRD must be built first; the copy shares
        // THIRD's style object.
        Builder builder5 = new Builder(THIRD);
        builder5.clickable = true;
        FOURTH = new TextStyleConfig(builder5);
    }

    /**
     * Each Builder field is copied, so later changes to that builder's fields do not affect a
     * config that is already built.
     */
    public TextStyleConfig(Builder builder) {
        this.showLabel = builder.showLabel;
        this.maxWidth = builder.maxWidth;
        this.minWidth = builder.minWidth;
        this.clickable = builder.clickable;
        this.enabled = builder.enabled;
        this.style = builder.style;
    }

    public static final class Builder {
        public boolean showLabel;
        public boolean clickable;
        public int maxWidth;
        public int minWidth;
        public boolean enabled;
        public CarIconConstraints style;

        public Builder() {
            this.showLabel = true;
            this.clickable = true;
            this.maxWidth = Integer.MAX_VALUE;
            this.minWidth = Integer.MAX_VALUE;
            this.enabled = true;
            this.style = CarIconConstraints.UNCONSTRAINED;
        }

        public Builder(TextStyleConfig textStyleConfig) {
            // A null source throws NullPointerException before any field is read.
            Objects.requireNonNull(textStyleConfig);
            this.showLabel = textStyleConfig.showLabel;
            this.maxWidth = textStyleConfig.maxWidth;
            this.minWidth = textStyleConfig.minWidth;
            this.clickable = textStyleConfig.clickable;
            this.enabled = textStyleConfig.enabled;
            this.style = textStyleConfig.style;
        }
    }
}
