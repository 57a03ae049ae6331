// Stand-in for Play Services' Task (tasks library, not served; newer name): isSuccessful, getResult, addOnCompleteListener.
package m1;

public interface k_2 {
    boolean g();

    Object e();

    void a(b_2 listener);
}
