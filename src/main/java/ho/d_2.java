/*
 * Interface with no methods that extends Cloneable and holds an empty nested interface a_2.
 */
package ho;

public interface d_2 extends Cloneable {

    interface a_2 {}
}
