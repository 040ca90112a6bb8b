/*
 * Font file helpers: copy a raw resource or a stream into a file, create a uniquely named temp
 * file in the cache directory, and memory-map a font reached through a content URI. A caller can
 * get a file from createTempFontFile and fill it with copyRawResource or copyStreamToFile;
 * mapFontFile works on its own. Failures come back as false or null rather than exceptions, except
 * non-IO errors raised while mapping.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class FontFileUtils {
    public static class ContentResolverApi {
        private ContentResolverApi() {
        }

        /**
         * Opens the descriptor through ContentResolver.openFileDescriptor with the given mode and
         * cancellation signal.
         */
        public static ParcelFileDescriptor openDescriptor(ContentResolver contentResolver, Uri uri, String mode, CancellationSignal cancellationSignal) throws FileNotFoundException {
            return contentResolver.openFileDescriptor(uri, mode, cancellationSignal);
        }
    }

    private FontFileUtils() {
    }

    /**
     * Null is skipped, and an IOException from close is swallowed so cleanup in a finally block
     * does not replace the method's result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The finally block closes the resource stream on every path, including when the copy returns
     * false.
     */
    public static boolean copyRawResource(File file, Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resourceId);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Overwrites the file from its start (append is false) with the stream's bytes. Returns true
     * at end of stream, or false after logging an IOException. The input stream stays open;
     * closing it is the caller's job.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed on this thread during the copy, and the saved policy is restored
        // in finally even when the copy fails.
        StrictMode.ThreadPolicy threadPolicyAllowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            // Copies in 1024-byte chunks, e.g. a 2500-byte stream takes writes of 1024, 1024 and
            // 452 bytes.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 only at end of stream, so an empty stream yields an empty file
                // and true.
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskWrites);
        }
    }

    /**
     * Returns a new empty file in the cache dir, or null when there is no cache dir or all 100
     * candidate names are taken.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // Names take the form .font<pid>-<tid>-<i>, e.g. .font4120-4133-0, so different processes
        // and threads use different prefixes.
        StringBuilder sb = new StringBuilder(".font");
        sb.append(Process.myPid());
        sb.append("-");
        sb.append(Process.myTid());
        sb.append("-");
        String prefix = sb.toString();
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name already exists; that candidate, and
                // any that throws IOException, is passed over for the next index.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    /**
     * Maps the whole content read-only and returns the buffer, or null if the URI cannot be opened
     * or an IOException occurs. Other throwables propagate after both closes are attempted.
     */
    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        try {
            // The null cancellation signal means this open cannot be cancelled.
            ParcelFileDescriptor parcelFileDescriptorOpenDescriptor = ContentResolverApi.openDescriptor(context.getContentResolver(), uri, "r", null);
            if (parcelFileDescriptorOpenDescriptor == null) {
                if (parcelFileDescriptorOpenDescriptor != null) {
                    parcelFileDescriptorOpenDescriptor.close();
                }
                return null;
            }
            MappedByteBuffer mappedByteBufferMap;
            try {
                FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptorOpenDescriptor.getFileDescriptor());
                try {
                    FileChannel channel = fileInputStream.getChannel();
                    long size = channel.size();
                    // The mapping stays usable after the stream and descriptor are closed below,
                    // since a FileChannel mapping does not depend on its channel staying open.
                    mappedByteBufferMap = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                } catch (Throwable e) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable suppressed) {
                        // A failing close is attached to the first error, so the first error is
                        // the one thrown.
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                fileInputStream.close();
            } catch (Throwable e) {
                try {
                    parcelFileDescriptorOpenDescriptor.close();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                throw e;
            }
            // Closed here only after a successful map; the error paths close it in the catch
            // above.
            parcelFileDescriptorOpenDescriptor.close();
            return mappedByteBufferMap;
        } catch (IOException ignored) {
            return null;
        }
    }
}
