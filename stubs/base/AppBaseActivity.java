// Stand-in for AndroidX's ComponentActivity as named in TaskRunnable's merged library case 17; plain, members as called.
package base;

public class AppBaseActivity {
    public Dispatcher dispatcher;

    // The type of dispatcher (the activity's lifecycle registry); the case names only addCallback.
    public static class Dispatcher {
        public void addCallback(Object callback) {
        }
    }
}
