/*
 * Interface whose only member is n, one f_2 instance created when the interface is initialized and
 * shared by all users.
 */
package ho;

import a9.f_2;

public interface b_2 {

    f_2 n = new f_2();
}
