// Stand-in for Play Services' Task (tasks library, not served; old name): only the members the app calls.
package l1;

public class k_2 {
    // isSuccessful, getResult, addOnCompleteListener (tasks.LocationResult gives them for the location tasks).
    public boolean f() {
        return false;
    }

    public Object d() {
        return null;
    }

    public void a(b_2 listener) {
    }
}
