/*
 * Extends c0_2 over a byte array. The length is the count given to the constructor, the type is
 * always null and the start offset d is always zero.
 */
package ho;

import java.io.IOException;

import javax.annotation.Nullable;

public final class b0_2 extends c0_2 {

  public final u_2 a;
  public final int b;
  public final byte[] c;
  public final int d;

  /**
   * The array is stored as given, not copied, so later changes to it change what c writes.
   */
  public b0_2(final int contentLength, final byte[] content) {
    this.a = null;
    this.b = contentLength;
    this.c = content;
    this.d = 0;
  }

  @Override
  public final long a() {
    return this.b;
  }

  @Nullable
  @Override
  public final u_2 b() {
    return this.a;
  }

  // Writes b bytes of c, starting at offset d.
  @Override
  public final void c(ro.e_2 sink) throws IOException {
    sink.write(this.c, this.d, this.b);
  }
}
