// Stand-in for Play Services' TaskApiCall.Builder (library, not served): the call is the builder itself.
package calls;

import support.CompatDelegate;

public final class CallBuilder {
    public boolean autoResolve;
    public CompatDelegate executor;
    public int methodKey;

    public CallBuilder build() {
        return this;
    }
}
