package com.renmedor.android.data.repository;

import android.util.Log;

import java.io.IOException;

import kotlinx.coroutines.CoroutineScope;

import app.core.ContinuationHandle;
import app.core.Outcome;
import app.core.OutcomeSupport;
import app.core.SuspendLambdaBase;
import app.core.SuspendState;
import app.core.TwoArgAction;
import app.core.UnitObject;
import app.core.VectorPaths;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Suspend body that posts licenseKey and deviceId to the remove-device endpoint. Its Outcome holds
 * a message string on success and the exception on failure.
 */
public final class RemoveDeviceCoroutine extends SuspendLambdaBase implements TwoArgAction {
    public final LicenseRepository repository;
    public final String licenseKey;
    public final String deviceId;

    public RemoveDeviceCoroutine(LicenseRepository repository, String licenseKey, String deviceId, ContinuationHandle completion) {
        super(2, completion);
        this.repository = repository;
        this.licenseKey = licenseKey;
        this.deviceId = deviceId;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle completion) {
        return new RemoveDeviceCoroutine(this.repository, this.licenseKey, this.deviceId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation runs a fresh copy of the body, so a single instance is never resumed
        // twice.
        return ((RemoveDeviceCoroutine) create((CoroutineScope) scope, (ContinuationHandle) completion)).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LicenseRepository repository = this.repository;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        OutcomeSupport.throwOnFailure(result);
        Object outcome;
        try {
            String requestJson = repository.json.encode(LicenseRepository.RemoveDeviceRequest.Companion.serializer(),
                    new LicenseRepository.RemoveDeviceRequest(this.licenseKey, this.deviceId));
            Request request = new Request.Builder()
                    .url("https://backend.example/api/remove-device")
                    .post(RequestBody.Companion.create(requestJson, MediaType.Companion.get("application/json"))).build();
            // execute() is OkHttp's blocking call, so this body must run on a thread that may
            // block.
            ResponseBody body = repository.httpClient.newCall(request).execute().body();
            String responseJson;
            // A missing body becomes an IOException, so the caller sees "Network error: Empty
            // response body".
            if (body == null || (responseJson = body.string()) == null) {
                throw new IOException("Empty response body");
            }
            LicenseRepository.RemoveDeviceResponse response = (LicenseRepository.RemoveDeviceResponse) repository.json.decode(responseJson,
                    LicenseRepository.RemoveDeviceResponse.Companion.serializer());
            // An unsuccessful response that still carries only a message is treated as success.
            if (!response.getSuccess() && (response.getError() != null || response.getMessage() == null)) {
                int marker = Outcome.marker;
                String error;
                // A null error falls back to the fixed text "Failed to remove device".
                outcome = OutcomeSupport.createFailure(new Exception((error = response.getError()) == null ? "Failed to remove device" : error));
            } else {
                int marker = Outcome.marker;
                // A null message on success becomes "Device removed successfully".
                outcome = response.getMessage();
                if (outcome == null) {
                    outcome = "Device removed successfully";
                }
            }
        } catch (IOException e) {
            // Only the prefixed message reaches the caller. The original exception is logged but
            // not attached as the cause.
            Log.e("LicenseRepository", "Network error removing device", e);
            int marker = Outcome.marker;
            outcome = OutcomeSupport.createFailure(new IOException(VectorPaths.concat("Network error: ", e.getMessage())));
        } catch (Exception e) {
            // Any other Exception is returned unchanged. Throwables that are not Exceptions
            // propagate.
            Log.e("LicenseRepository", "Error removing device", e);
            int marker = Outcome.marker;
            outcome = OutcomeSupport.createFailure(e);
        }
        return Outcome.of(outcome);
    }
}
