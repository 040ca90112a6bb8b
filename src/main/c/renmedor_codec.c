/*
 * Opus natives of librenmedor_audio: OpusEncoder and OpusDecoder (com.renmedor.android.audio.codec),
 * over libopus. A handle is the address of the libopus state; 0 means failure.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <opus/opus.h>

#define MAX_PACKET 1500      /* one Opus packet is at most 1275 bytes */
#define MAX_FRAME 5760       /* 120 ms at 48 kHz, the longest frame libopus decodes */

/* ---- OpusEncoder ---- */

JNIEXPORT jlong JNICALL Java_com_renmedor_android_audio_codec_OpusEncoder_nativeCreate(
    JNIEnv *env, jobject self, jint sampleRate, jint channels, jint bitrate, jint bandwidth) {
  int err;
  OpusEncoder *enc = opus_encoder_create(sampleRate, channels, OPUS_APPLICATION_VOIP, &err);
  if (err != OPUS_OK || enc == NULL) return 0;
  if (opus_encoder_ctl(enc, OPUS_SET_BITRATE(bitrate)) != OPUS_OK ||
      opus_encoder_ctl(enc, OPUS_SET_BANDWIDTH(bandwidth)) != OPUS_OK ||
      opus_encoder_ctl(enc, OPUS_SET_SIGNAL(OPUS_SIGNAL_VOICE)) != OPUS_OK) {
    opus_encoder_destroy(enc);
    return 0;
  }
  return (jlong)(intptr_t)enc;
}

/* Encodes one frame (the array's whole length); null when libopus refuses it. */
JNIEXPORT jbyteArray JNICALL Java_com_renmedor_android_audio_codec_OpusEncoder_nativeEncode(
    JNIEnv *env, jobject self, jlong handle, jfloatArray pcmData) {
  OpusEncoder *enc = (OpusEncoder *)(intptr_t)handle;
  if (enc == NULL || pcmData == NULL) return NULL;
  jsize n = (*env)->GetArrayLength(env, pcmData);
  jfloat *pcm = (*env)->GetFloatArrayElements(env, pcmData, NULL);
  if (pcm == NULL) return NULL;
  unsigned char out[MAX_PACKET];
  opus_int32 len = opus_encode_float(enc, pcm, n, out, MAX_PACKET);
  (*env)->ReleaseFloatArrayElements(env, pcmData, pcm, JNI_ABORT);
  if (len < 0) return NULL;
  jbyteArray result = (*env)->NewByteArray(env, len);
  if (result != NULL) (*env)->SetByteArrayRegion(env, result, 0, len, (const jbyte *)out);
  return result;
}

JNIEXPORT void JNICALL Java_com_renmedor_android_audio_codec_OpusEncoder_nativeDestroy(
    JNIEnv *env, jobject self, jlong handle) {
  if (handle != 0) opus_encoder_destroy((OpusEncoder *)(intptr_t)handle);
}

/* ---- OpusDecoder ---- */

typedef struct {
  OpusDecoder *dec;
  int channels;
} Decoder;

JNIEXPORT jlong JNICALL Java_com_renmedor_android_audio_codec_OpusDecoder_nativeCreate(
    JNIEnv *env, jobject self, jint sampleRate, jint channels) {
  int err;
  OpusDecoder *dec = opus_decoder_create(sampleRate, channels, &err);
  if (err != OPUS_OK || dec == NULL) return 0;
  Decoder *d = malloc(sizeof(Decoder));
  if (d == NULL) {
    opus_decoder_destroy(dec);
    return 0;
  }
  d->dec = dec;
  d->channels = channels;
  return (jlong)(intptr_t)d;
}

/* data == NULL asks libopus for packet-loss concealment of frameSize samples. */
static jfloatArray decode(JNIEnv *env, Decoder *d, const unsigned char *data, opus_int32 len, jint frameSize) {
  if (d == NULL || frameSize <= 0 || frameSize > MAX_FRAME) return NULL;
  float *pcm = malloc(sizeof(float) * frameSize * d->channels);
  if (pcm == NULL) return NULL;
  int samples = opus_decode_float(d->dec, data, len, pcm, frameSize, 0);
  jfloatArray result = NULL;
  if (samples >= 0) {
    result = (*env)->NewFloatArray(env, samples * d->channels);
    if (result != NULL) (*env)->SetFloatArrayRegion(env, result, 0, samples * d->channels, pcm);
  }
  free(pcm);
  return result;
}

/* frameSize is the most samples per channel the packet may hold; the result has as many as it holds. */
JNIEXPORT jfloatArray JNICALL Java_com_renmedor_android_audio_codec_OpusDecoder_nativeDecode(
    JNIEnv *env, jobject self, jlong handle, jbyteArray opusData, jint frameSize) {
  if (opusData == NULL) return NULL;
  jsize len = (*env)->GetArrayLength(env, opusData);
  if (len == 0) return NULL;
  jbyte *data = (*env)->GetByteArrayElements(env, opusData, NULL);
  if (data == NULL) return NULL;
  jfloatArray result = decode(env, (Decoder *)(intptr_t)handle, (const unsigned char *)data, len, frameSize);
  (*env)->ReleaseByteArrayElements(env, opusData, data, JNI_ABORT);
  return result;
}

JNIEXPORT jfloatArray JNICALL Java_com_renmedor_android_audio_codec_OpusDecoder_nativeDecodePLC(
    JNIEnv *env, jobject self, jlong handle, jint frameSize) {
  return decode(env, (Decoder *)(intptr_t)handle, NULL, 0, frameSize);
}

JNIEXPORT void JNICALL Java_com_renmedor_android_audio_codec_OpusDecoder_nativeDestroy(
    JNIEnv *env, jobject self, jlong handle) {
  Decoder *d = (Decoder *)(intptr_t)handle;
  if (d == NULL) return;
  opus_decoder_destroy(d->dec);
  free(d);
}
