// Stand-in for CallbackToFutureAdapter.Resolver under its R8 name, named in CameraSessionHelper's merged library cases; plain, members as called.
package P;

public interface j_2 {
    Object k(i_2 completer);
}
