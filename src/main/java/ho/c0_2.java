package ho;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Base for written content. The length defaults to -1, and subclasses must supply b() and c().
 */
public abstract class c0_2 {

  // Content length; -1 unless a subclass knows it.
  public long a() throws IOException {
    return -1L;
  }

  // Content type, may be null.
  @Nullable
  public abstract u_2 b();

  // Writes the content to the given sink.
  public abstract void c(ro.e_2 sink) throws IOException;

}
