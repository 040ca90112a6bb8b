/*
 * Decides whether a run of text reads right to left. Each heuristic pairs an optional scanning
 * algorithm with a fallback flag: isRtl validates its arguments, runs the algorithm over the first
 * count characters, and maps its result of 0, 1 or 2 to true, false or the fallback. LTR and RTL
 * carry no algorithm, so they answer their flag; LOCALE scans for the first strong character and
 * falls back to left to right.
 */
package app.core;

import java.util.Locale;

public final class TextDirectionHeuristics {
    public static final FixedDirectionHeuristic LTR;
    public static final FixedDirectionHeuristic RTL;
    public static final FixedDirectionHeuristic LOCALE;

    static {
        FirstStrongHeuristic firstStrong = FirstStrongHeuristic.INSTANCE;
        LTR = new FixedDirectionHeuristic(null, false);
        RTL = new FixedDirectionHeuristic(null, true);
        LOCALE = new FixedDirectionHeuristic(firstStrong, false);
        new FixedDirectionHeuristic(firstStrong, true);
        new FixedDirectionHeuristic(AnyStrongHeuristic.RTL_INSTANCE, false);
        // Reading the field makes LocaleHeuristic initialize.
        int flag = LocaleHeuristic.FLAG;
    }

    private TextDirectionHeuristics() {
    }

    // Results: 0 means right-to-left, 1 left-to-right, 2 undetermined.
    public static class AnyStrongHeuristic implements DirectionAlgorithm {
        public static final AnyStrongHeuristic RTL_INSTANCE = new AnyStrongHeuristic(true);
        public final boolean defaultRtl;

        private AnyStrongHeuristic(boolean defaultRtl) {
            this.defaultRtl = defaultRtl;
        }

        @Override
        public final int checkRtl(CharSequence charSequence, int count) {
            int index = 0;
            boolean found = false;
            while (index < count) {
                // Directionality 0 is Character.DIRECTIONALITY_LEFT_TO_RIGHT; 1 and 2 are the
                // right-to-left and Arabic right-to-left classes.
                byte directionality = Character.getDirectionality(charSequence.charAt(index));
                if (directionality != 0) {
                    if (directionality == 1 || directionality == 2) {
                        if (this.defaultRtl) {
                            return 0;
                        }
                        found = true;
                    }
                } else if (!this.defaultRtl) {
                    return 1;
                } else {
                    found = true;
                }
                index++;
            }
            // A character of the default's own direction returns at once, while one of the other
            // direction only sets found. So with defaultRtl true, "ab" ends here with found set
            // and yields 1, while empty text yields 2.
            return found ? this.defaultRtl ? 1 : 0 : 2;
        }
    }

    // Results: 0 means right-to-left, 1 left-to-right, 2 undetermined.
    public static class FirstStrongHeuristic implements DirectionAlgorithm {
        public static final FirstStrongHeuristic INSTANCE = new FirstStrongHeuristic();

        private FirstStrongHeuristic() {
        }

        @Override
        public final int checkRtl(CharSequence charSequence, int count) {
            int index = 0;
            int state = 2;
            // Stops at the first character that settles the direction; weak and neutral characters
            // leave the state at 2.
            while (index < count && state == 2) {
                switch (Character.getDirectionality(charSequence.charAt(index))) {
                    case 0:
                    // 14 and 15 are the left-to-right embedding and override codes; 16 and 17
                    // below are their right-to-left counterparts.
                    case 14:
                    case 15:
                        state = 1;
                        break;
                    case 1:
                    case 2:
                    case 16:
                    case 17:
                        state = 0;
                        break;
                    default:
                        state = 2;
                        break;
                }
                index++;
            }
            return state;
        }
    }

    public static class LocaleHeuristic extends BaseDirectionHeuristic {
        public static final int FLAG;

        static {
            FLAG = 0;
            new LocaleHeuristic();
        }

        public LocaleHeuristic() {
            super(null);
        }

        @Override
        public final boolean defaultIsRtl() {
            // Consulted only as a fallback, so the default locale is read again on each undecided
            // call.
            Locale locale = Locale.getDefault();
            int flag = LayoutDirectionUtils.FLAG;
            return LayoutDirectionUtils.Impl.getLayoutDirection(locale) == 1;
        }
    }

    public static class FixedDirectionHeuristic extends BaseDirectionHeuristic {
        public final boolean result;

        public FixedDirectionHeuristic(DirectionAlgorithm algorithm, boolean rtl) {
            super(algorithm);
            this.result = rtl;
        }

        @Override
        public final boolean defaultIsRtl() {
            return this.result;
        }
    }

    public static abstract class BaseDirectionHeuristic implements DirectionHeuristic {
        public final DirectionAlgorithm heuristic;

        public BaseDirectionHeuristic(DirectionAlgorithm heuristic) {
            this.heuristic = heuristic;
        }

        public final boolean isRtl(CharSequence charSequence, int count) {
            // Rejects a null text, a negative count, or a count past the end: for "abc" with count
            // 5, 3 - 5 is negative and this throws.
            if (charSequence == null || count < 0 || charSequence.length() - count < 0) {
                throw new IllegalArgumentException();
            } else if (this.heuristic == null) {
                return defaultIsRtl();
            } else {
                int state = this.heuristic.checkRtl(charSequence, count);
                if (state != 0) {
                    // An algorithm result of 1 gives false and 2 falls back; for LOCALE, "123" has
                    // no strong character, so it is undecided and the answer is false.
                    return state != 1 ? defaultIsRtl() : false;
                }
                return true;
            }
        }

        public abstract boolean defaultIsRtl();
    }
}
