/*
 * Extends c0_2 over a content value b. a() reports b.l() as the length, b() returns the type given
 * to the constructor, and c passes b to the sink's L method in one call.
 */
package ho;

import java.io.IOException;

import javax.annotation.Nullable;

public final class a0_2 extends c0_2 {

  public final u_2 a;
  public final ro.g_2 b;

  public a0_2(final u_2 contentType, final ro.g_2 content) {
    this.a = contentType;
    this.b = content;
  }

  @Override
  public final long a() throws IOException {
    return this.b.l();
  }

  @Nullable
  @Override
  public final u_2 b() {
    return this.a;
  }

  @Override
  public final void c(ro.e_2 sink) throws IOException {
    sink.L(this.b);
  }
}
