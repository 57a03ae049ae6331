// Stand-in for a CameraX ListenableFuture under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package A;

import java.util.concurrent.Future;

public interface e_2 extends Future {
}
