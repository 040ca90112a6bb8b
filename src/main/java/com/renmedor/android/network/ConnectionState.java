/*
 * Models connection status as a closed set: the private outer constructor lets only the nested
 * classes extend it. Idle and Terminated carry no data and are shared singletons, while
 * Reconnecting holds an attempt count, a reason and the delay to the next retry, and compares by
 * value.
 */
package com.renmedor.android.network;

import java.util.Objects;

/**
 * 密封类管理连接状态流转
 */
public abstract class ConnectionState {
    private ConnectionState() {}

    public static final class Idle extends ConnectionState {
        /**
         * Matched by identity, since Idle has no equals override; the private constructor keeps
         * this the only Idle.
         */
        public static final Idle INSTANCE = new Idle();
        private Idle() {}
    }

    public static final class Terminated extends ConnectionState {
        public static final Terminated INSTANCE = new Terminated();
        private Terminated() {}
    }

    public static final class Reconnecting extends ConnectionState {
        public final int attempt;
        public final String reason;
        public final int nextRetryIn;

        public Reconnecting(int attempt, String reason, int nextRetryIn) {
            this.attempt = attempt;
            this.reason = reason;
            this.nextRetryIn = nextRetryIn;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Reconnecting)) {
                return false;
            }
            Reconnecting that = (Reconnecting) other;
            if (attempt != that.attempt) {
                return false;
            }
            if (!Objects.equals(reason, that.reason)) {
                return false;
            }
            return nextRetryIn == that.nextRetryIn;
        }

        @Override
        public final int hashCode() {
            // Folds the same three fields that equals compares, with multiplier 31: for attempt 2,
            // a reason hash h and nextRetryIn 5 this gives (62 + h) * 31 + 5.
            return (attempt * 31 + reason.hashCode()) * 31 + nextRetryIn;
        }

        @Override
        public String toString() {
            return "Reconnecting(attempt=" + attempt + ", reason=" + reason + ", nextRetryIn=" + nextRetryIn + ")";
        }
    }
}
