/*
 * NativeAudioEngine natives of librenmedor_audio (com.renmedor.android.audio.NativeAudioEngine).
 *
 * The engine runs at 16 kHz mono, the rate of the Opus codec and of AudioTrackPlayer.
 * TX: samples from the capture are cut into 20 ms frames (320 samples); each frame goes through mic gain,
 * voice enhancement (a high-pass filter against hum and rumble), in HD voice mode the AGC, then the
 * limiter, in HD voice mode the clipper, and the output level. A finished frame goes up to
 * onTXAudioReady(frame, peak, rms) on the object given to nativeSetTXCallback, or, with no such object,
 * into a queue that nativeGetTXProcessedAudio reads.
 * RX: decoded audio is queued by nativeQueueRXAudio and pulled by the player; while muted, the queue is
 * still drained but the player gets silence.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define RATE 16000
#define FRAME 320                  /* 20 ms */
#define QUEUE 16000                /* 1 s; when full, the oldest samples give way */
#define HIGH_PASS 0.96f            /* one-pole high-pass, corner near 100 Hz at 16 kHz */
#define AGC_FLOOR 0.003f           /* about -50 dBFS: quieter frames don't move the AGC */
#define AGC_MIN 0.1f               /* -20 dB */
#define AGC_MAX 10.0f              /* +20 dB */
#define AGC_SPEED 0.1f             /* share of the way to the wanted gain per frame */
#define LIMITER_RELEASE 0.9995f    /* per sample, about 125 ms */

typedef struct {
  float data[QUEUE];
  int head;   /* oldest sample */
  int count;
} Queue;

typedef struct {
  pthread_mutex_t lock;
  int txRunning;
  jobject txTarget;                /* global reference, or NULL */
  jmethodID onTXAudioReady;
  float frame[FRAME];
  int frameFill;
  float micGain, agcTarget, agcGain, limiter, limiterEnv, clipper, outputLevel;
  int hdVoice, enhancement;
  float hpIn, hpOut;
  Queue txOut;
  float txPeak, txRms;
  int rxRunning, rxMuted;
  Queue rx;
} Engine;

/* The last mute choice, also made before there is an engine; a new engine starts with it. */
static volatile int pendingRxMuted = 0;

static float dbToLinear(float db) { return powf(10.0f, db / 20.0f); }

static void queuePut(Queue *q, const float *in, int n) {
  for (int i = 0; i < n; i++) {
    if (q->count == QUEUE) {
      q->head = (q->head + 1) % QUEUE;
      q->count--;
    }
    q->data[(q->head + q->count) % QUEUE] = in[i];
    q->count++;
  }
}

static int queueTake(Queue *q, float *out, int n) {
  if (n > q->count) n = q->count;
  for (int i = 0; i < n; i++) out[i] = q->data[(q->head + i) % QUEUE];
  q->head = (q->head + n) % QUEUE;
  q->count -= n;
  return n;
}

static Engine *engineOf(jlong handle) { return (Engine *)(intptr_t)handle; }

/* The TX chain on one whole frame; returns its peak and RMS after processing. */
static void processFrame(Engine *e, float *f, float *peak, float *rms) {
  for (int i = 0; i < FRAME; i++) {
    float x = f[i] * e->micGain;
    if (e->enhancement) {
      float y = HIGH_PASS * (e->hpOut + x - e->hpIn);
      e->hpIn = x;
      e->hpOut = y;
      x = y;
    }
    f[i] = x;
  }
  if (e->hdVoice) {
    float sum = 0;
    for (int i = 0; i < FRAME; i++) sum += f[i] * f[i];
    float level = sqrtf(sum / FRAME);
    if (level > AGC_FLOOR) {
      float wanted = fminf(fmaxf(e->agcTarget / level, AGC_MIN), AGC_MAX);
      e->agcGain += (wanted - e->agcGain) * AGC_SPEED;
    }
  }
  float p = 0, sum = 0;
  for (int i = 0; i < FRAME; i++) {
    float x = e->hdVoice ? f[i] * e->agcGain : f[i];
    float a = fabsf(x);
    e->limiterEnv = a > e->limiterEnv ? a : e->limiterEnv * LIMITER_RELEASE;
    if (e->limiterEnv > e->limiter) x *= e->limiter / e->limiterEnv;
    if (e->hdVoice) x = fminf(fmaxf(x, -e->clipper), e->clipper);
    x *= e->outputLevel;
    f[i] = x;
    if (fabsf(x) > p) p = fabsf(x);
    sum += x * x;
  }
  *peak = p;
  *rms = sqrtf(sum / FRAME);
}

/* Feeds capture samples into the TX pipeline; each finished frame goes up to Java or into txOut. */
static void txFeed(JNIEnv *env, Engine *e, const float *in, int n) {
  pthread_mutex_lock(&e->lock);
  for (int i = 0; i < n && e->txRunning; i++) {
    e->frame[e->frameFill++] = in[i];
    if (e->frameFill < FRAME) continue;
    e->frameFill = 0;
    float out[FRAME], peak, rms;
    memcpy(out, e->frame, sizeof(out));
    processFrame(e, out, &peak, &rms);
    if (e->txTarget == NULL) {
      queuePut(&e->txOut, out, FRAME);
      e->txPeak = peak;
      e->txRms = rms;
      continue;
    }
    jobject target = (*env)->NewLocalRef(env, e->txTarget);
    jmethodID method = e->onTXAudioReady;
    pthread_mutex_unlock(&e->lock);
    jfloatArray frame = (*env)->NewFloatArray(env, FRAME);
    if (frame != NULL) {
      (*env)->SetFloatArrayRegion(env, frame, 0, FRAME, out);
      (*env)->CallVoidMethod(env, target, method, frame, peak, rms);
      (*env)->DeleteLocalRef(env, frame);
    }
    (*env)->DeleteLocalRef(env, target);
    if ((*env)->ExceptionCheck(env)) return;   /* thrown on in the caller */
    pthread_mutex_lock(&e->lock);
  }
  pthread_mutex_unlock(&e->lock);
}

/* Puts up to count samples from the RX queue into out (silence while muted); returns how many. */
static int rxTake(Engine *e, float *out, int count, int rate) {
  pthread_mutex_lock(&e->lock);
  int n = 0;
  if (e->rxRunning && rate > 0) {
    if (rate == RATE) {
      n = queueTake(&e->rx, out, count);
    } else {
      /* another output rate: linear interpolation over the samples this call consumes */
      double step = (double)RATE / rate;
      n = (int)((e->rx.count - 1) / step);
      if (n > count) n = count;
      if (n > 0) {
        int used = (int)ceil(n * step);
        if (used > e->rx.count) used = e->rx.count;
        float *src = malloc(sizeof(float) * used);
        if (src == NULL) {
          n = 0;
        } else {
          queueTake(&e->rx, src, used);
          for (int i = 0; i < n; i++) {
            double pos = i * step;
            int k = (int)pos;
            float frac = (float)(pos - k);
            out[i] = k + 1 < used ? src[k] + (src[k + 1] - src[k]) * frac : src[k];
          }
          free(src);
        }
      } else {
        n = 0;
      }
    }
    if (e->rxMuted) memset(out, 0, sizeof(float) * n);
  }
  pthread_mutex_unlock(&e->lock);
  return n;
}

#define ENGINE(name) Java_com_renmedor_android_audio_NativeAudioEngine_##name

JNIEXPORT jlong JNICALL ENGINE(nativeCreate)(JNIEnv *env, jobject self) {
  Engine *e = calloc(1, sizeof(Engine));
  if (e == NULL) return 0;
  pthread_mutex_init(&e->lock, NULL);
  /* the AppSettings defaults, until the settings are applied */
  e->micGain = 1.0f;
  e->agcTarget = dbToLinear(-14.0f);
  e->agcGain = 1.0f;
  e->limiter = dbToLinear(-1.0f);
  e->clipper = dbToLinear(-1.0f);
  e->outputLevel = 0.75f;
  e->hdVoice = 1;
  e->enhancement = 1;
  e->rxMuted = pendingRxMuted;
  return (jlong)(intptr_t)e;
}

JNIEXPORT void JNICALL ENGINE(nativeDestroy)(JNIEnv *env, jobject self, jlong handle) {
  Engine *e = engineOf(handle);
  if (e == NULL) return;
  if (e->txTarget != NULL) (*env)->DeleteGlobalRef(env, e->txTarget);
  pthread_mutex_destroy(&e->lock);
  free(e);
}

JNIEXPORT jint JNICALL ENGINE(nativeGetHardwareSampleRate)(JNIEnv *env, jobject self, jlong handle) {
  return RATE;
}

JNIEXPORT void JNICALL ENGINE(nativeSetTXCallback)(JNIEnv *env, jobject self, jlong handle, jobject target) {
  Engine *e = engineOf(handle);
  jmethodID method = NULL;
  if (target != NULL) {
    jclass cls = (*env)->GetObjectClass(env, target);
    method = (*env)->GetMethodID(env, cls, "onTXAudioReady", "([FFF)V");
    (*env)->DeleteLocalRef(env, cls);
    if (method == NULL) return;   /* NoSuchMethodError is thrown on */
  }
  jobject ref = target != NULL ? (*env)->NewGlobalRef(env, target) : NULL;
  pthread_mutex_lock(&e->lock);
  jobject old = e->txTarget;
  e->txTarget = ref;
  e->onTXAudioReady = method;
  pthread_mutex_unlock(&e->lock);
  if (old != NULL) (*env)->DeleteGlobalRef(env, old);
}

JNIEXPORT jint JNICALL ENGINE(nativeGetTXProcessedAudio)(JNIEnv *env, jobject self, jlong handle,
    jfloatArray buffer, jint maxSamples, jfloatArray levels) {
  Engine *e = engineOf(handle);
  jsize size = (*env)->GetArrayLength(env, buffer);
  int n = maxSamples < size ? maxSamples : size;
  if (n <= 0) return 0;
  float *out = malloc(sizeof(float) * n);
  if (out == NULL) return 0;
  pthread_mutex_lock(&e->lock);
  n = queueTake(&e->txOut, out, n);
  float lv[2] = {e->txPeak, e->txRms};
  pthread_mutex_unlock(&e->lock);
  (*env)->SetFloatArrayRegion(env, buffer, 0, n, out);
  if (levels != NULL && (*env)->GetArrayLength(env, levels) >= 2) (*env)->SetFloatArrayRegion(env, levels, 0, 2, lv);
  free(out);
  return n;
}

/* startOffset and numSamples pick the part of audioData to take; a part outside the array is ignored. */
JNIEXPORT void JNICALL ENGINE(nativeProcessTXAudioFromKotlin)(JNIEnv *env, jobject self, jlong handle,
    jshortArray audioData, jint startOffset, jint numSamples) {
  jsize size = (*env)->GetArrayLength(env, audioData);
  if (startOffset < 0 || numSamples < 0 || startOffset > size - numSamples) return;
  jshort in[FRAME];
  float f[FRAME];
  for (int done = 0; done < numSamples;) {
    int k = numSamples - done < FRAME ? numSamples - done : FRAME;
    (*env)->GetShortArrayRegion(env, audioData, startOffset + done, k, in);
    for (int i = 0; i < k; i++) f[i] = in[i] / 32768.0f;
    txFeed(env, engineOf(handle), f, k);
    if ((*env)->ExceptionCheck(env)) return;
    done += k;
  }
}

JNIEXPORT void JNICALL ENGINE(nativeProcessTXAudioFromKotlinFloat)(JNIEnv *env, jobject self, jlong handle,
    jfloatArray audioData, jint startOffset, jint numSamples) {
  jsize size = (*env)->GetArrayLength(env, audioData);
  if (startOffset < 0 || numSamples < 0 || startOffset > size - numSamples) return;
  float f[FRAME];
  for (int done = 0; done < numSamples;) {
    int k = numSamples - done < FRAME ? numSamples - done : FRAME;
    (*env)->GetFloatArrayRegion(env, audioData, startOffset + done, k, f);
    txFeed(env, engineOf(handle), f, k);
    if ((*env)->ExceptionCheck(env)) return;
    done += k;
  }
}

/* Each start begins clean: no partial frame, AGC at unity, limiter and filter at rest, empty queues. */
JNIEXPORT void JNICALL ENGINE(nativeStartTXPipeline)(JNIEnv *env, jobject self, jlong handle) {
  Engine *e = engineOf(handle);
  pthread_mutex_lock(&e->lock);
  e->frameFill = 0;
  e->agcGain = 1.0f;
  e->limiterEnv = e->hpIn = e->hpOut = 0;
  e->txOut.count = 0;
  e->txPeak = e->txRms = 0;
  e->txRunning = 1;
  pthread_mutex_unlock(&e->lock);
}

/* A partial frame at stop is dropped. */
JNIEXPORT void JNICALL ENGINE(nativeStopTXPipeline)(JNIEnv *env, jobject self, jlong handle) {
  Engine *e = engineOf(handle);
  pthread_mutex_lock(&e->lock);
  e->txRunning = 0;
  e->frameFill = 0;
  pthread_mutex_unlock(&e->lock);
}

JNIEXPORT void JNICALL ENGINE(nativeStartRXPipeline)(JNIEnv *env, jobject self, jlong handle) {
  Engine *e = engineOf(handle);
  pthread_mutex_lock(&e->lock);
  e->rx.count = 0;
  e->rxRunning = 1;
  pthread_mutex_unlock(&e->lock);
}

JNIEXPORT void JNICALL ENGINE(nativeStopRXPipeline)(JNIEnv *env, jobject self, jlong handle) {
  Engine *e = engineOf(handle);
  pthread_mutex_lock(&e->lock);
  e->rxRunning = 0;
  e->rx.count = 0;
  pthread_mutex_unlock(&e->lock);
}

/* Samples waiting in the RX queue. */
JNIEXPORT jint JNICALL ENGINE(nativeGetRXBufferLevel)(JNIEnv *env, jobject self, jlong handle) {
  Engine *e = engineOf(handle);
  pthread_mutex_lock(&e->lock);
  int n = e->rx.count;
  pthread_mutex_unlock(&e->lock);
  return n;
}

/*
 * The player (AudioTrackPlayer) calls these as (buffer, buffer.size, its sample rate) and writes what they
 * return from index 0, so the two ints are read that way: how many samples to give at most, and the rate
 * to give them at.
 */
JNIEXPORT jint JNICALL ENGINE(nativeGetRXAudioForKotlin)(JNIEnv *env, jobject self, jlong handle,
    jshortArray buffer, jint numSamples, jint sampleRate) {
  jsize size = (*env)->GetArrayLength(env, buffer);
  int count = numSamples < size ? numSamples : size;
  if (count <= 0) return 0;
  float *f = malloc(sizeof(float) * count);
  jshort *s = malloc(sizeof(jshort) * count);
  int n = 0;
  if (f != NULL && s != NULL) {
    n = rxTake(engineOf(handle), f, count, sampleRate);
    for (int i = 0; i < n; i++) s[i] = (jshort)lrintf(fminf(fmaxf(f[i], -1.0f), 1.0f) * 32767.0f);
    (*env)->SetShortArrayRegion(env, buffer, 0, n, s);
  }
  free(f);
  free(s);
  return n;
}

JNIEXPORT jint JNICALL ENGINE(nativeGetRXAudioForKotlinFloat)(JNIEnv *env, jobject self, jlong handle,
    jfloatArray buffer, jint numSamples, jint sampleRate) {
  jsize size = (*env)->GetArrayLength(env, buffer);
  int count = numSamples < size ? numSamples : size;
  if (count <= 0) return 0;
  float *f = malloc(sizeof(float) * count);
  if (f == NULL) return 0;
  int n = rxTake(engineOf(handle), f, count, sampleRate);
  (*env)->SetFloatArrayRegion(env, buffer, 0, n, f);
  free(f);
  return n;
}

/* Audio queued while the RX pipeline is stopped is dropped. */
JNIEXPORT void JNICALL ENGINE(nativeQueueRXAudio)(JNIEnv *env, jobject self, jlong handle, jfloatArray audioData) {
  Engine *e = engineOf(handle);
  jsize n = (*env)->GetArrayLength(env, audioData);
  float f[FRAME];
  pthread_mutex_lock(&e->lock);
  for (int done = 0; done < n && e->rxRunning;) {
    int k = n - done < FRAME ? n - done : FRAME;
    (*env)->GetFloatArrayRegion(env, audioData, done, k, f);
    queuePut(&e->rx, f, k);
    done += k;
  }
  pthread_mutex_unlock(&e->lock);
}

#define SETTER(name, type, field, value)                                                  \
  JNIEXPORT void JNICALL ENGINE(name)(JNIEnv *env, jobject self, jlong handle, type v) { \
    Engine *e = engineOf(handle);                                                         \
    pthread_mutex_lock(&e->lock);                                                         \
    e->field = value;                                                                     \
    pthread_mutex_unlock(&e->lock);                                                       \
  }

SETTER(nativeSetHDVoiceEnabled, jboolean, hdVoice, v == JNI_TRUE)
SETTER(nativeSetVoiceEnhancementEnabled, jboolean, enhancement, v == JNI_TRUE)
SETTER(nativeSetMicrophoneGain, jfloat, micGain, dbToLinear(v))
SETTER(nativeSetAGCTargetLevel, jfloat, agcTarget, dbToLinear(v))
SETTER(nativeSetLimiterThreshold, jfloat, limiter, dbToLinear(v))
SETTER(nativeSetClipperThreshold, jfloat, clipper, dbToLinear(v))
SETTER(nativeSetTXOutputLevel, jfloat, outputLevel, v)

JNIEXPORT void JNICALL ENGINE(nativeSetRXMuted)(JNIEnv *env, jobject self, jlong handle, jboolean muted) {
  Engine *e = engineOf(handle);
  pendingRxMuted = muted == JNI_TRUE;
  if (e == NULL) return;
  pthread_mutex_lock(&e->lock);
  e->rxMuted = muted == JNI_TRUE;
  pthread_mutex_unlock(&e->lock);
}
