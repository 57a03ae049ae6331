// Stand-in for Play Services' OnCompleteListener (tasks library, not served; old name).
package l1;

public interface b_2 {
    void g(k_2 task);
}
