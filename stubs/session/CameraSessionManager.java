// Stand-in for camera2's Camera2CameraImpl as named in TaskRunnable's merged library cases; plain, members as called.
package session;

public class CameraSessionManager {
    public UseCaseKey lastKey;
    public Registry registry;

    public static String toKey(UseCaseKey key) {
        return null;
    }

    public void log(String message, Throwable error) {
    }

    public void refresh() {
    }

    // The type of registry (camera2's use-case attach state); the case names only these members.
    public static class Registry {
        public Object entries;

        public Object lookup(String key) {
            return null;
        }
    }
}
