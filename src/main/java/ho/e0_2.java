/*
 * Extends f0_2 with values fixed in the constructor: a() returns the given length, b() the given
 * type and j() the given source. None of them is checked, so the type may be null.
 */
package ho;

import javax.annotation.Nullable;

public final class e0_2 extends f0_2 {

  public final u_2 s;
  public final long t;
  public final ro.f_2 u;

  public e0_2(final u_2 contentType, final long contentLength, final ro.d_2 source) {
    this.s = contentType;
    this.t = contentLength;
    this.u = source;
  }

  @Override
  public final long a() {
    return this.t;
  }

  @Nullable
  @Override
  public final u_2 b() {
    return this.s;
  }

  @Override
  public final ro.f_2 j() {
    return this.u;
  }
}
