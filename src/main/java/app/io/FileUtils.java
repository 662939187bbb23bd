package app.io;

import app.streams.Streams;

import app.reporting.ErrorReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileUtils {

    /**
     * Reads complete file.
     *
     * @param aFile the file
     * @return String content, or an empty string if reading failed
     */
    public static String readFile(File aFile) {
        String result = "";
        RandomAccessFile file = null;

        try {
            file = new RandomAccessFile(aFile, "r");
            // The buffer is sized from the file's current length, and the whole file is read in
            // one pass.
            byte[] bFile = new byte[(int) file.length()];
            file.readFully(bFile);
            result = new String(bFile, "UTF-8");
        } catch (Exception ex) {
           	ErrorReporter.report(FileUtils.class, ex);
        } finally {
            Streams.closeQuietly(FileUtils.class, file);
        }

        return result;
    }

    /**
     * Write text to a File.
     *
     * @param aFile the file, {@link FileOutputStream}
     * @param aContent the text to write
     */
    public static void writeFile(File aFile, String aContent) {
        FileOutputStream output = null;
        try {
            // An existing file is overwritten. Failures are reported and swallowed, so callers get
            // no signal.
            output = new FileOutputStream(aFile);
            output.write(aContent.getBytes("UTF-8"));

        } catch (Exception ex) {
         	ErrorReporter.report(FileUtils.class, ex);
        } finally {
            Streams.closeQuietly(FileUtils.class, output);
        }

    }

    /**
     * Read the file contents line by line.
     *  <p/>
     * The lines are joined without separators. If reading fails, "-403" is
     * appended to what was read so far.
     *
     * @param aFile the file to read
     * @return String content, or null if nothing was read
     */
    public static String readFileLines(File aFile) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();

        try {
            reader = new BufferedReader(new FileReader(aFile));
            String line;
            while ((line = reader.readLine()) != null) sb.append(line);
        } catch (IOException ex) {
            // Because the marker is appended, a failed read still returns a non-null string. Only
            // IOException is caught here.
            sb.append(-403);
         	ErrorReporter.report(FileUtils.class, ex);
        } finally {
            Streams.closeQuietly(FileUtils.class, reader);
        }

        // An empty file, or one with only blank lines, yields null rather than "".
        return sb.toString().isEmpty() ? null : sb.toString();
    }
}
