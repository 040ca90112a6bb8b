/*
 * Static wrappers that each call a single platform or java.util.concurrent method. They fetch a
 * system pointer icon, set an accessibility flag, and complete or attach handlers to
 * CompletableFuture and CompletionStage instances, including Retrofit responses and HTTP errors.
 */
package app.core;

import android.content.Context;
import android.view.PointerIcon;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.BiFunction;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class FutureHelpers {
    public static PointerIcon getSystemPointerIcon(Context context) {
        // 1000 is the platform's constant for the default arrow pointer.
        return PointerIcon.getSystemIcon(context, 1000);
    }

    public static void makeImportant(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setImportantForAccessibility(true);
    }

    public static void completeFuture(CompletableFuture completableFuture, Object obj) {
        // complete has an effect only if the future is not already done, and its boolean result is
        // dropped here.
        completableFuture.complete(obj);
    }

    public static void failFuture(CompletableFuture completableFuture, Throwable th) {
        completableFuture.completeExceptionally(th);
    }

    public static void handleFuture(CompletableFuture completableFuture, BiFunction biFunction) {
        // handle runs the BiFunction with either the value or the throwable. The new stage it
        // returns is discarded, so only the handler's side effects matter.
        completableFuture.handle(biFunction);
    }

    public static void handleFutureWithCallback(CompletableFuture completableFuture, BiFunction completionHandler) {
        completableFuture.handle(completionHandler);
    }

    public static void failFutureWithHttp(CompletableFuture completableFuture, HttpException httpException) {
        // Dependent stages see the HTTP error as the future's exception.
        completableFuture.completeExceptionally(httpException);
    }

    public static void completeFutureWithResponse(CompletableFuture completableFuture, Response response) {
        completableFuture.complete(response);
    }

    public static void handleStage(CompletionStage completionStage, BiFunction biFunction) {
        completionStage.handle(biFunction);
    }

    public static void handleStageWithCallback(CompletionStage completionStage, BiFunction completionHandler) {
        completionStage.handle(completionHandler);
    }
}
