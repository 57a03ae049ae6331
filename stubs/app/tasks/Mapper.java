// Stand-in for a library lambda holder named in TaskRunnable's and DispatchRunnable's merged library cases; plain, members as called.
package app.tasks;

public final class Mapper {
    public Object value;

    public Mapper(int mode, Object value) {
        this.value = value;
    }
}
