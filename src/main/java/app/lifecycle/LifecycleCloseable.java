/*
 * Closeable that is also a q_2 and ModuleApi, with close() annotated B_2 for l_2.ON_DESTROY.
 */
package app.lifecycle;

import modules.ModuleApi;

import androidx.lifecycle.B_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.q_2;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, q_2, ModuleApi {

    @Override
    @B_2(l_2.ON_DESTROY)
    void close();
}
