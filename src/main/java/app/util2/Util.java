package app.util2;

import hd.o_2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Array;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ro.d_2;
import ro.e_2;
import ro.s;
import ro.y_2;

/**
 * Junk drawer of utility methods.
 */
public final class Util {
  public static final byte[] EMPTY_BYTES = {};
  public static final String[] EMPTY_STRING_ARRAY = {};
  public static final Charset UTF_8 = Charset.forName("UTF-8");


  /**
   * Throws when offset or count is negative, offset is past the end, or fewer than count elements
   * remain after offset. OR-ing the two is negative if either sign bit is set. Comparing
   * arrayLength - offset against count avoids the overflow offset + count could hit. Example:
   * length 10, offset 8, count 3 fails because only 2 remain.
   */
  public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
    if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
      throw new ArrayIndexOutOfBoundsException();
    }
  }

  /**
   * Null is a no-op. Checked exceptions from close are swallowed, but runtime exceptions still
   * propagate.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null)
      return;
    try {
      closeable.close();
    } catch (RuntimeException rethrown) {
      throw rethrown;
    } catch (Exception ignored) {
    }
  }

  /**
   * Closes both arguments, then rethrows the first exception thrown while closing, if any.
   */
  public static void closeAll(e_2 first, s second) throws IOException {
    Throwable thrown = null;
    try {
      first.close();
    } catch (Throwable e) {
      thrown = e;
    }
    try {
      second.close();
    } catch (Throwable e) {
      if (thrown == null)
        thrown = e;
    }
    if (thrown == null)
      return;
    if (thrown instanceof IOException)
      throw (IOException) thrown;
    if (thrown instanceof RuntimeException)
      throw (RuntimeException) thrown;
    if (thrown instanceof Error)
      throw (Error) thrown;
    // Only a checked Throwable that is not an IOException reaches here. It is wrapped because the
    // method declares only IOException.
    throw new AssertionError(thrown);
  }

  /**
   * Closes {@code socket}, ignoring any checked exceptions. Does nothing if {@code socket} is null.
   */
  public static void closeQuietly(Socket socket) {
    if (socket == null) {
      return;
    }
    try {
      socket.close();
    } catch (AssertionError e) {
      if (!isAndroidGetsocknameError(e)) {
        throw e;
      }
    } catch (RuntimeException rethrown) {
      throw rethrown;
    } catch (Exception ignored) {
    }
  }

  /**
   * Allows at most 100 timeUnit units. An IOException also yields false, so false means either a
   * timeout or a failed read.
   */
  public static boolean discardQuietly(
      y_2 source,
      TimeUnit timeUnit) {
    try {
      return skipAll(source, 100, timeUnit);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Reads and discards all bytes from {@code source}, giving up once {@code limit}
   * {@code timeUnit} have passed. Returns true if the source was exhausted, false
   * if time ran out first. The source's original deadline is restored afterwards.
   *
   * <p><strong>Warning:</strong> this will read arbitrary amounts of data from the
   * source.
   */
  public static boolean skipAll(
      y_2 source,
      int limit,
      TimeUnit timeUnit) throws IOException {
    long nowNanos = System.nanoTime();
    // Long.MAX_VALUE means there is no deadline, so the min below picks the new limit. Example: a
    // deadline 5 s away and a limit of 100 ms gives 100 ms.
    long originalDuration = source.d().e()
        ? source.d().c() - nowNanos : Long.MAX_VALUE;
    source.d().d(
        nowNanos + Math.min(originalDuration, timeUnit.toNanos(limit)));
    try {
      d_2 skipBuffer = new d_2();
      while (source.K(skipBuffer, 2048L) != -1) {
        skipBuffer.a();
      }
      return true; // Success! The source has been exhausted.
    } catch (InterruptedIOException e) {
      return false; // We ran out of time before exhausting the source.
    } finally {
      // The no-deadline case is handled separately so nowNanos + Long.MAX_VALUE, which would
      // overflow, is never computed.
      if (originalDuration == Long.MAX_VALUE) {
        source.d().a();
      } else {
        source.d().d(nowNanos + originalDuration);
      }
    }
  }

  /**
   * Returns true if {@code e} is the AssertionError that reports a failed getsockname call.
   */
  public static boolean isAndroidGetsocknameError(AssertionError e) {
    // Both a cause and a message are required; a matching message with no cause returns false.
    return e.getCause() != null && e.getMessage() != null
        && e.getMessage().contains("getsockname failed");
  }

  public static boolean equal(Object a, Object b) {
    // Null-safe: two nulls are equal, and null never equals a non-null value.
    return a == b || (a != null && a.equals(b));
  }

  /**
   * Returns the host, followed by the port if it isn't the default one for the scheme.
   */
    public static String hostHeader(o_2 url) {
      return url.e != o_2.d(url.a) ? url.d + ":" + url.e : url.d;
    }
  @SafeVarargs // Creating an immutable list copies its inputs.
  public static <T> List<T> immutableList(T... elements) {
    // The array is cloned, so later writes to the caller's array don't show in the list. The list
    // rejects modification.
    return Collections.unmodifiableList(Arrays.asList(elements.clone()));
  }
/**
 * Returns an array containing only elements found in {@code first} and also in {@code second}.
 * The returned elements are in the same order as in {@code first}.
 */
@SuppressWarnings("unchecked")
public static Object[] intersect(Object[] first, Object[] second) {
    // Requires non-null elements in first, since a.equals is called on each. Duplicates in first
    // are each kept. The result is a String[], so every match must be a String or toArray throws
    // ArrayStoreException.
    List<Object> result = new ArrayList<>();
    for (Object a : first) {
        for (Object b : second) {
            if (a.equals(b)) {
                result.add(b);
                break;
            }
        }
    }
    return result.toArray((Object[]) Array.newInstance(String.class, result.size()));
}
}
