// Stand-in for CameraX's CallbackToFutureAdapter.Completer under its R8 name, named in MainThreadTask's merged library default case; plain, members as called.
package P;

public class i_2 {
    public void b(Throwable error) {
    }

    public h_2 c;
}
