/*
 * Reads, writes, checks and deletes text files under named directories at the root of external
 * storage. Each path is built by getExternalStorageDirectoryPath, so a directory argument is
 * relative to that root. The write and read methods first require the storage state to be mounted.
 * They return null when it is not, or when an exception is caught; the existence and delete
 * helpers skip that check. Reading goes through readFile(InputStream), which closes the stream it
 * is given.
 */
package mobile.ble.weather.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED passes, so a read-only mount fails this check too.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public static File getExternalStorageDirectoryPath(String directory) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The path is a plain join of root, separator and directory, so a nested value such as a/b
        // passes through unchanged.
        return new File(path + File.separator + directory);
    }

    public static boolean isFileExist(String directoryPath, String fileName) {
        File directory = getExternalStorageDirectoryPath(directoryPath);
        if (directory.exists()) {
            File file = new File(directory, fileName);
            // Returns false when the name refers to a directory, not only when nothing is there.
            if (file.exists() && file.isFile()) {
                return true;
            }
        }
        return false;
    }

    public static File getFile(String directoryPath, String filePath) {
        File storeDirectory = getExternalStorageDirectoryPath(directoryPath);
        if (!storeDirectory.exists()) {
            // Only the directory is created; the returned File may not exist yet.
            storeDirectory.mkdirs();
        }
        return new File(storeDirectory, filePath);
    }

    public static boolean writeStringToExternalStorage(Context context, String directory, String filename, String content) {
        File file = writeFileExternalStorage(context, directory, filename, content);
        return file != null;
    }

    public static File writeFileExternalStorage(Context context, String directory, String filename, String content) {
        if (isExternalStorageWritable()) {
            try {
                File storeDirectory = getExternalStorageDirectoryPath(directory);
                if (!storeDirectory.exists()) {
                    storeDirectory.mkdirs();
                }
                // If the first mkdirs failed, this tries once more. If the directory still cannot
                // be made, the method falls through and returns null.
                if ((storeDirectory.exists() || storeDirectory.mkdirs())) {
                    File outFile = new File(storeDirectory, filename);
                    // FileWriter truncates an existing file, so content replaces it rather than
                    // being appended. Try-with-resources closes the writer even if write throws.
                    try (FileWriter writer = new FileWriter(outFile)) {
                        writer.write(content);
                        writer.flush();
                    }
                    // Asks the media scanner to index the written file; the call is asynchronous
                    // and no completion callback is given.
                    MediaScannerConnection.scanFile(context, new String[]{outFile.toString()}, null, null);
                    return outFile;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String readFileFromExternalStorage(String directoryPath, String filePath) {
        String dataReadStr = null;
        if (isExternalStorageWritable()) {
            FileInputStream fReader = null;
            try {
                File storeDirectory = getExternalStorageDirectoryPath(directoryPath);
                // Reading also creates the directory when it is missing, as a side effect.
                if ((storeDirectory.exists() || storeDirectory.mkdirs())) {
                    File inFile = new File(storeDirectory, filePath);
                    // A missing file throws FileNotFoundException here, which is caught below and
                    // leaves the result null.
                    fReader = new FileInputStream(inFile.getPath());
                    dataReadStr = readFile(fReader);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dataReadStr;
    }

    public static String readFile(File file) {
        String dataReadStr = null;
        try {
            InputStream is = new FileInputStream(file);
            // The stream is handed over and closed by readFile(InputStream). A missing file yields
            // null, but a read error inside yields the empty string.
            dataReadStr = readFile(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return dataReadStr;
    }

    public static String readFile(InputStream inputStream) {
        String dataReadStr = "";
        try (InputStream in = inputStream) {
            // The buffer is sized from available() and filled by a single read call. Bytes are
            // decoded with the platform default charset.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            dataReadStr = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataReadStr;
    }

    public static boolean deleteFileFromExternalStorage(String directoryPath, String filePath) {
        File storeDirectory = getExternalStorageDirectoryPath(directoryPath);
        File file = new File(storeDirectory, filePath);
        // Short-circuits: false for a missing path or a directory, otherwise the result of
        // delete().
        return file.exists() && file.isFile() && file.delete();
    }
}
