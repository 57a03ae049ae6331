// Stand-in for Play Services' OnCompleteListener (tasks library, not served; newer name).
package m1;

public interface b_2 {
    void f(k_2 task);
}
