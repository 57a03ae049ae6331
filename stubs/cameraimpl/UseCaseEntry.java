// Stand-in for a camera2 internal named in TaskRunnable's merged library cases; plain, members as called.
package cameraimpl;

public class UseCaseEntry {
    public boolean active;
    public boolean retained;
}
